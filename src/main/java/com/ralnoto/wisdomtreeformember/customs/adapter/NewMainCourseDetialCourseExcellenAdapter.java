/*
 * Lists CourseDirToCInfo videos in a RecyclerView, each card showing the name, a formatted
 * duration, the play count, a cover image loaded with Glide and a VIP badge. Each item view
 * carries its info object as a tag and uses this adapter as its click listener, so onClick reads
 * the tag and forwards it to the OnVideoDirClickListener set through setOnItemClickListener.
 * setData ignores empty input, so the list stays null and the count stays zero until a non-empty
 * list arrives.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.base.OnVideoDirClickListener;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class NewMainCourseDetialCourseExcellenAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private ArrayList<CourseDirToCInfo> list;
    private OnVideoDirClickListener clickListener;

    public NewMainCourseDetialCourseExcellenAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_main_course_detial_course_excellent_item, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        CourseDirToCInfo courseDirToCInfo = list.get(position);
        myHolder.videoName.setText(courseDirToCInfo.videoName);
        myHolder.videoTime.setText(FileUtil.formatTime(courseDirToCInfo.duration, true));
        // The count is followed by a fixed text suffix.
        myHolder.playCount.setText(courseDirToCInfo.videoWatchCount + "次播放");
        //加载网络图片
        Glide.with(context)
                .load(courseDirToCInfo.videoPic)
                .asBitmap()
                .placeholder(R.drawable.defaul_icon)
                .error(R.drawable.defaul_icon)
                .centerCrop()
                .into(myHolder.videoPic);
        // Set both ways because holders are recycled; otherwise a badge from an earlier VIP item
        // would stay visible.
        if (courseDirToCInfo.isVipVideo) {
            myHolder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            myHolder.vipIcon.setVisibility(View.GONE);
        }
        // The tag is how onClick finds the item, so it is reset on every bind of a recycled
        // holder.
        myHolder.itemView.setTag(courseDirToCInfo);
        myHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * When CollectionsUtil.isListEmpty reports the list as empty, the call does nothing and the
     * previous items stay on screen.
     */
    public void setData(ArrayList<CourseDirToCInfo> courseWonderfulVideoList) {
        if (!CollectionsUtil.isListEmpty(courseWonderfulVideoList)) {
            list = courseWonderfulVideoList;
            notifyDataSetChanged();
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public TextView videoTime;
        public ImageView vipIcon;
        public ImageView videoPic;
        public TextView playCount;
        public TextView videoName;

        /**
         * Looks up each child view once per holder so binding does not search again.
         */
        public MyHolder(View itemView) {
            super(itemView);
            videoPic = (ImageView) itemView.findViewById(R.id.pic);
            playCount = (TextView) itemView.findViewById(R.id.count);
            videoName = (TextView) itemView.findViewById(R.id.title);
            videoTime = (TextView) itemView.findViewById(R.id.time);
            vipIcon = (ImageView) itemView.findViewById(R.id.vip_ico);
        }
    }

    public void setOnItemClickListener(OnVideoDirClickListener videoClickListener) {
        this.clickListener = videoClickListener;
    }

    @Override
    public void onClick(View view) {
        // The type check skips views without a CourseDirToCInfo tag, and clicks are dropped while
        // no listener is set.
        if (view.getTag() instanceof CourseDirToCInfo) {
            CourseDirToCInfo courseDirToCInfo = (CourseDirToCInfo) view.getTag();
            if (clickListener != null) {
                clickListener.onVideoClick(courseDirToCInfo);
            }
        }
    }
}
