/*
 * Shows at most four videos from a list in a two-column grid and rotates through the list four at
 * a time. setData replaces the list and resets the page to zero. updatePage moves to the next page
 * and rebinds each shown item. onBindViewHolder maps each of the four positions to list index
 * position + page * 4 and wraps past the end with a modulo. Each bound item carries its VideoInfo
 * as the view tag, and the adapter, as the shared click handler, passes that tag to the registered
 * course listener.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.customs.bean.FindPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.prerenter.NewMainCourseView;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;

public class NewMainCourseRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private final Context context;
    private final int mVerticalSpace;
    private final int mPicWidth, mPicHeight;

    private final ColorDrawable mOnLoadingDrawable;
    private final ViewUtil vUtil;
    private NewMainCourseView.OnCourseClickListener videoClickListener;
    private ArrayList<FindPage2CJson.VideoInfo> list;
    private int page;

    public NewMainCourseRecyclerAdapter(Context context) {
        this.context = context;
        // Gap between the two columns: 10dp converted to pixels.
        mVerticalSpace = DensityUtil.dip2px(10);
        // Each picture takes half the screen width left after one gap; for example, sWidth 1080
        // with a 30px gap gives (1080 - 30) / 2 = 525.
        mPicWidth = (MemberApplication.sWidth - mVerticalSpace) / 2;
        // Keeps a 370:212 width-to-height ratio with integer division; 525 * 212 / 370 = 111300 /
        // 370 = 300.
        mPicHeight = mPicWidth * 212 / 370;
        mOnLoadingDrawable = new ColorDrawable(Color.parseColor("#33c6c6c6"));
        vUtil = ViewUtil.init();
    }

    public void setVideoClickListener(NewMainCourseView.OnCourseClickListener listener) {
        this.videoClickListener = listener;
    }

    public void setData(ArrayList<FindPage2CJson.VideoInfo> list) {
        this.list = list;
        // A new list always starts from its first four items.
        this.page = 0;
        notifyDataSetChanged();
    }

    public ArrayList<FindPage2CJson.VideoInfo> getData() {
        return list;
    }

    /**
     * With four or fewer items, every item is already on screen, so the page stays 0. Otherwise
     * page grows on each call without a bound, and onBindViewHolder's modulo keeps the index
     * inside the list. A null or empty list leaves page unchanged and rebinds nothing.
     */
    public void updatePage() {
        if (!CollectionsUtil.isListEmpty(list)) {

            if (list.size() <= 4) {
                page = 0;
            } else {
                page++;
            }

            // Rebinds each of the at most four positions in place so that they pick up the new
            // page offset.
            for (int i = 0; i < getItemCount(); i++) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.new_main_course_recycleview_item, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Trace with 10 items at page 2, position 3: 3 + 8 = 11, which is past the end, so 11 % 10
        // = 1. Binding only happens when getItemCount is above 0, so the list here is non-null and
        // non-empty.
        int i = position + page * 4;
        if (i >= list.size()) {
            i = i % list.size();
        }

        final FindPage2CJson.VideoInfo videoInfo = list.get(i);
        MyHolder myHolder = (MyHolder) holder;

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) myHolder.picture.getLayoutParams();
        llp.width = mPicWidth;
        llp.height = mPicHeight;
        // Even positions fill the left column with no margin; odd positions fill the right column
        // and take the gap as a left margin.
        if (position % 2 == 0) {
            llp.setMargins(0, 0, 0, 0);
        } else {
            llp.setMargins(mVerticalSpace, 0, 0, 0);
        }
        myHolder.picture.setLayoutParams(llp);

        // URLs ending in "gif" load the raw URL through CommonUtil.loadImage. Others load the
        // small-image path from CommonTool.formSmallImagePath through ViewUtil, with defaul_icon
        // as the drawable argument.
        if (videoInfo.videoImg.endsWith("gif")) {
            CommonUtil.loadImage(context, videoInfo.videoImg, myHolder.picture);
        } else {
            vUtil.showImageView(context, myHolder.picture, CommonTool.formSmallImagePath(videoInfo.videoImg), R.drawable.defaul_icon);
        }
        myHolder.name.setText(videoInfo.videoName);
        // The duration label appears only for a positive duration; zero or negative hides it with
        // GONE.
        if (videoInfo.videoDuration > 0) {
            myHolder.time.setVisibility(View.VISIBLE);
            myHolder.time.setText(FileUtil.formatTime(videoInfo.videoDuration, true));
        } else {
            myHolder.time.setVisibility(View.GONE);
        }
        if (videoInfo.isVipVideo) {
            myHolder.vip.setVisibility(View.VISIBLE);
        } else {
            myHolder.vip.setVisibility(View.GONE);
        }

        // onClick reads this tag back to find which video was tapped.
        holder.itemView.setTag(videoInfo);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (list == null || list.isEmpty()) {
            size = 0;
        } else {
            size = 4;
            if (list.size() < 4) {
                size = list.size();
            }
        }
        return size;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null || !(v.getTag() instanceof FindPage2CJson.VideoInfo) || videoClickListener == null) {
            return;
        }
        FindPage2CJson.VideoInfo videoInfo = (FindPage2CJson.VideoInfo) v.getTag();
        videoClickListener.onCourseClick(videoInfo);
    }

    /**
     * Caches the four child views found once when the item view is created.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView picture;
        private ImageView vip;
        private TextView time;
        private TextView name;

        public MyHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.picture);
            vip = (ImageView) itemView.findViewById(R.id.vip);
            time = (TextView) itemView.findViewById(R.id.time);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
