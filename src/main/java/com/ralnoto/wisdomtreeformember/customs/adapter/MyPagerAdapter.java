/*
 * Pages a ViewPager through FindPage2CJson.VideoInfo items, inflating one image page per video on
 * demand and removing it when the pager discards it. Each page view stores its VideoInfo in its
 * tag. The adapter itself is the click listener and forwards that VideoInfo to the
 * OnCourseClickListener set through setVideoClickListener.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.FindPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.prerenter.NewMainCourseView;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private final Context context;
    private ArrayList<FindPage2CJson.VideoInfo> videos;
    private NewMainCourseView.OnCourseClickListener videoClickListener;
    private final ViewUtil vUtil;

    public MyPagerAdapter(Context context, ArrayList<FindPage2CJson.VideoInfo> videos) {
        super();
        this.context = context;
        this.videos = videos;
        vUtil = ViewUtil.init();

    }

    public ArrayList<FindPage2CJson.VideoInfo> getData() {
        return videos;
    }

    public void setVideoClickListener(NewMainCourseView.OnCourseClickListener listener) {
        videoClickListener = listener;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FindPage2CJson.VideoInfo videoInfo = videos.get(position);

        View view = LayoutInflater.from(context).inflate(R.layout.new_main_course_vip_viewpager_item, container, false);
        ImageView courseIV = (ImageView) view.findViewById(R.id.imageview);
        // Image paths ending in gif go unchanged to CommonUtil.loadImage; all others are mapped
        // through CommonTool.formSmallImagePath and shown with defaul_icon as the default
        // drawable.
        if (videoInfo.videoImg.endsWith("gif")) {
            CommonUtil.loadImage(context, videoInfo.videoImg, courseIV);
        } else {
            vUtil.showImageView(context, courseIV, CommonTool.formSmallImagePath(videoInfo.videoImg), R.drawable.defaul_icon);
        }
        view.setTag(videoInfo);
        view.setOnClickListener(this);
        // The view must be added to the container here, because the pager does not attach the
        // returned object itself.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so removing it undoes the addView done
        // there.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when no listener is set or when the view's tag is not a VideoInfo.
        if (v.getTag() != null && v.getTag() instanceof FindPage2CJson.VideoInfo) {
            if (videoClickListener != null) {
                videoClickListener.onCourseClick((FindPage2CJson.VideoInfo) v.getTag());
            }
        }
    }

}
