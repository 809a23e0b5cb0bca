/*
 * Renders a course directory as one flat list that mixes chapter headings and video rows, choosing
 * the row layout from each item's isChapter flag. setData installs the list, getItemViewType picks
 * the layout, and onBindViewHolder fills either the chapter text with its top margin or the video
 * name, duration, VIP icon and watch or playing color. Every row, chapter or video, carries its
 * item as the view tag and forwards taps through onClick to the OnVideoDirClickListener.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.base.OnVideoDirClickListener;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;

public class NewMainCourseDetialVideoListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private ArrayList<CourseDirToCInfo> list;
    /**
     * View-type codes returned by getItemViewType: chapters get 0 and videos 1.
     */
    private final int TYPE_CHAPTER = 0, TYPE_VIDEO = 1;
    private OnVideoDirClickListener clickListener;
    /**
     * Pixel sizes converted once in the constructor from 20dp and 10dp.
     */
    private int chapterMaginTop, firstChapterMaginTop;

    public NewMainCourseDetialVideoListAdapter(Context context) {
        this.context = context;
        chapterMaginTop = DensityUtil.dip2px(20);
        firstChapterMaginTop = DensityUtil.dip2px(10);
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks for positions below getItemCount, and that count is above zero
        // only once a non-null list is set.
        CourseDirToCInfo courseDirToCInfo = list.get(position);
        return courseDirToCInfo.isChapter ? TYPE_CHAPTER : TYPE_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder;
        if (viewType == TYPE_CHAPTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.new_forum_course_detial_video_list_chapter_item, parent, false);
            holder = new MyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.new_forum_course_detial_video_list_video_item, parent, false);
            holder = new MyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseDirToCInfo courseDirToCInfo = list.get(position);
        MyHolder myHolder = (MyHolder) holder;
        if (getItemViewType(position) == TYPE_CHAPTER) {
            myHolder.chapter.setText(courseDirToCInfo.chapterTextNum + courseDirToCInfo.chapterName);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myHolder.chapter.getLayoutParams();
            // The margin is reassigned on every bind because holders are recycled. A chapter at
            // position 0 gets the smaller 10dp top gap, and any later chapter gets 20dp.
            if (position == 0) {
                params.topMargin = firstChapterMaginTop;
            } else {
                params.topMargin = chapterMaginTop;
            }
            myHolder.chapter.setLayoutParams(params);
        } else {
            myHolder.videoName.setText(courseDirToCInfo.videoTextNum + courseDirToCInfo.videoName);
            myHolder.videoLength.setText(FileUtil.formatTime(courseDirToCInfo.duration, true));
            if (courseDirToCInfo.isVipVideo) {
                myHolder.bofangIco.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so non-VIP rows line up with
                // VIP rows.
                myHolder.bofangIco.setVisibility(View.INVISIBLE);
            }
            // A watchState of 0 gives the darker name color, and any other value gives the lighter
            // one.
            if (courseDirToCInfo.watchState == 0) {
                myHolder.videoName.setTextColor(Color.parseColor("#333333"));
            } else {
                myHolder.videoName.setTextColor(Color.parseColor("#999999"));
            }
            // This check runs after the watch-state color so that a playing video's green
            // overrides it; swapping the order would let the watch color win.
            if (courseDirToCInfo.isPlaying) {
                myHolder.videoName.setTextColor(context.getResources().getColor(R.color.green));
            }
        }
        // Chapter rows get the tag and listener too, so tapping a heading also reaches
        // onVideoClick with its chapter item.
        myHolder.itemView.setTag(courseDirToCInfo);
        myHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setData(ArrayList<CourseDirToCInfo> dirList) {
        // An empty or missing list is ignored and the current rows stay displayed.
        if (!CollectionsUtil.isListEmpty(dirList)) {
            list = dirList;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnVideoDirClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof CourseDirToCInfo) {
            CourseDirToCInfo courseDirToCInfo = (CourseDirToCInfo) v.getTag();
            if (clickListener != null) {
                clickListener.onVideoClick(courseDirToCInfo);
            }
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView chapter, videoName, videoLength;
        private ImageView bofangIco;

        public MyHolder(View itemView) {
            super(itemView);
            chapter = (TextView) itemView.findViewById(R.id.chapter_name);
            videoName = (TextView) itemView.findViewById(R.id.video_name);
            videoLength = (TextView) itemView.findViewById(R.id.video_length);
            bofangIco = (ImageView) itemView.findViewById(R.id.bofang);
        }
    }
}
