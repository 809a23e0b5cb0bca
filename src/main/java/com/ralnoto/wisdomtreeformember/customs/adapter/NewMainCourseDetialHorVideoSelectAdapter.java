/*
 * Shows each CourseDirToCInfo as a numbered cell and reports taps on it to an
 * OnVideoDirClickListener. setData supplies the list and refreshes. onBindViewHolder styles each
 * cell from the item's VIP and playing flags and stores the item as the view's tag. The adapter's
 * own onClick reads that tag back and hands the item to the listener. Until a non-empty list is
 * set, the adapter reports zero items.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.base.OnVideoDirClickListener;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;

import java.util.ArrayList;

public class NewMainCourseDetialHorVideoSelectAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private ArrayList<CourseDirToCInfo> list;
    private Context context;
    private OnVideoDirClickListener clickListener;

    public NewMainCourseDetialHorVideoSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        View view = LayoutInflater.from(context).inflate(R.layout.new_forum_course_detial_video_select_item, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CourseDirToCInfo courseDirToCInfo = list.get(position);
        // Cells show a 1-based index rather than any field of the item, so position 0 reads "1"
        // and the number follows list order only.
        viewHolder.num.setText(position + 1 + "");
        // Both branches set a background because a recycled cell would otherwise keep the previous
        // item's style.
        if (courseDirToCInfo.isVipVideo) {
            viewHolder.itemView.setBackgroundResource(R.drawable.detail_bg_vip);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.detail_bg);
        }

        // The playing cell gets the highlight text color and every other cell the grey one; both
        // are set on each bind for the same recycling reason.
        if (courseDirToCInfo.isPlaying) {
            viewHolder.num.setTextColor(Color.parseColor("#FD7352"));
        } else {
            viewHolder.num.setTextColor(Color.parseColor("#9A9A9A"));
        }
        // The tag is how onClick learns which item was tapped, since this adapter is the single
        // click listener for every cell.
        viewHolder.itemView.setTag(courseDirToCInfo);
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setOnItemClickListener(OnVideoDirClickListener listener) {
        clickListener = listener;
    }

    public void setData(ArrayList<CourseDirToCInfo> videoList) {
        // An empty or missing list is ignored, so the previous list and display stay as they were
        // instead of being cleared.
        if (!CollectionsUtil.isListEmpty(videoList)) {
            list = videoList;
            notifyDataSetChanged();
        }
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

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView num;

        public ViewHolder(View itemView) {
            super(itemView);
            num = (TextView) itemView.findViewById(R.id.num);
        }
    }
}
