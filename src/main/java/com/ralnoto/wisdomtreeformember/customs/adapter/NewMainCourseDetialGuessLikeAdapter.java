/*
 * Lists GussessLiskJson.VideoInfo videos in a RecyclerView, each card showing a cover loaded with
 * Glide, the name, a formatted duration and a VIP badge. The list can come from the constructor or
 * from setData; a null list shows nothing. Each item view carries its VideoInfo as a tag and uses
 * this adapter as its click listener, so onClick reads the tag and passes it to
 * OnLikeItemClickListener.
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
import com.ralnoto.wisdomtreeformember.customs.bean.GussessLiskJson;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class NewMainCourseDetialGuessLikeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private ArrayList<GussessLiskJson.VideoInfo> list;
    private OnLikeItemClickListener onLikeItemClickListener;

    /**
     * The reference is stored as given and may be null, in which case getItemCount reports zero.
     */
    public NewMainCourseDetialGuessLikeAdapter(Context context, ArrayList<GussessLiskJson.VideoInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Any list, including null or empty, replaces the current one and triggers a full redraw.
     */
    public void setData(ArrayList<GussessLiskJson.VideoInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnLikeItemClickListener(OnLikeItemClickListener onLikeItemClickListener) {
        this.onLikeItemClickListener = onLikeItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_main_course_detial_guess_like_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GussessLiskJson.VideoInfo videoInfo = list.get(position);
        // The placeholder shows while the cover loads, and the same drawable stays if the load
        // fails.
        Glide.with(context)
                .load(videoInfo.videoImg)
                .asBitmap()
                .placeholder(R.drawable.default_react)
                .error(R.drawable.default_react)
                .centerCrop()
                .into(viewHolder.picture);
        viewHolder.videoName.setText(videoInfo.videoName);
        viewHolder.time.setText(FileUtil.formatTime(videoInfo.duration,true));
        // Both branches are needed because a recycled holder may still show the badge from a
        // previous VIP item.
        if (videoInfo.isVipVideo) {
            viewHolder.vipIco.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipIco.setVisibility(View.GONE);
        }
        // Refreshing the tag on every bind keeps clicks on recycled views pointing at the item now
        // shown.
        holder.itemView.setTag(videoInfo);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView picture;
        private ImageView vipIco;
        private TextView time;
        private TextView videoName;

        public ViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.pic);
            vipIco = (ImageView) itemView.findViewById(R.id.vip_ico);
            time = (TextView) itemView.findViewById(R.id.time);
            videoName = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Views without a VideoInfo tag are ignored, and with no listener registered the click has no
     * effect.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof GussessLiskJson.VideoInfo) {
            GussessLiskJson.VideoInfo videoInfo = (GussessLiskJson.VideoInfo) view.getTag();
            if (onLikeItemClickListener != null) {
                onLikeItemClickListener.onLikeVideoClick(videoInfo);
            }
        }
    }

    /**
     * Receives the VideoInfo taken from the clicked item's tag.
     */
    public interface OnLikeItemClickListener {
        void onLikeVideoClick(GussessLiskJson.VideoInfo videoInfo);
    }
}
