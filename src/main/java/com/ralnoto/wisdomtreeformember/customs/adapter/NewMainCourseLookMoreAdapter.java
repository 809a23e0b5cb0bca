/*
 * Supplies rows of ConsumerTypeJson.VideoInfo to an AdapterView through the BaseAdapter contract,
 * holding the list passed to its constructor. getView inflates a row only when no recycled view is
 * offered, caching its child views in a ViewHolder stored as the row's tag. It then fills the
 * title, duration, play count, thumbnail and VIP badge for the item at that position.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.ConsumerTypeJson;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class NewMainCourseLookMoreAdapter extends BaseAdapter {

    private ArrayList<ConsumerTypeJson.VideoInfo> list;
    private ColorDrawable mOnLoadingDrawable;
    private Context context;

    public NewMainCourseLookMoreAdapter(Context context, ArrayList<ConsumerTypeJson.VideoInfo> list) {
        this.context = context;
        this.list = list;
        mOnLoadingDrawable = new ColorDrawable(Color.parseColor("#33c6c6c6"));
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just the positions, so they shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ConsumerTypeJson.VideoInfo videoInfo = list.get(position);
        // A recycled convertView already carries its ViewHolder as its tag, so findViewById runs
        // only when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.new_main_course_lookmore_item, parent, false);
            viewHolder.videoPic = (ImageView)convertView.findViewById(R.id.pic);
            viewHolder.playCount = (TextView)convertView.findViewById(R.id.count);
            viewHolder.videoName = (TextView)convertView.findViewById(R.id.title);
            viewHolder.videoTime = (TextView)convertView.findViewById(R.id.time);
            viewHolder.vipIcon = (ImageView)convertView.findViewById(R.id.vip_ico);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.videoName.setText(videoInfo.videoName);
        viewHolder.videoTime.setText(FileUtil.formatTime(videoInfo.videoDuration, true));
        // The count is shown as watchCount with a fixed Chinese suffix appended.
        viewHolder.playCount.setText(videoInfo.watchCount + "次播放");
        // Glide crops the image to fill the view and shows the default icon both while loading and
        // when loading fails.
        Glide.with(context).load(videoInfo.videoImg).asBitmap().centerCrop().placeholder(R.drawable.defaul_icon).error(R.drawable.defaul_icon).into(viewHolder.videoPic);
        // Both visibility states are set on every call because rows are reused; GONE removes the
        // badge's space for non-VIP videos.
        if(videoInfo.isVipVideo){
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView videoPic, vipIcon;
        public TextView videoTime, playCount, videoName;
    }

}
