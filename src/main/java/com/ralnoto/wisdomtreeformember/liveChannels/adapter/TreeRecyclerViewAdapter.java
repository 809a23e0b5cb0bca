/*
 * RecyclerView adapter over TreeSalonRecyclerBean rows, all using one item layout. A videoSource
 * of "2" marks a live item, and its status picks one of three displays: live now with an animated
 * GIF, scheduled with the planned start time, or ended. Every other source is shown as a replay
 * with its duration. A tap on a row's image posts an EventCenter on the default EventBus, with a
 * code chosen from videoSource and the row's bean as payload.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonRecyclerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TreeRecyclerViewAdapter extends RecyclerView.Adapter<TreeRecyclerViewAdapter.ViewHolder> {
    private List<TreeSalonRecyclerBean> mDatas;
    private Context context;
    private int type;


    public TreeRecyclerViewAdapter(Context context, List<TreeSalonRecyclerBean> datats, int type) {
        this.context = context;
        this.type = type;
        mDatas = datats;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder is never reached with a missing list.
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflates with attachToRoot false because RecyclerView attaches the returned view itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tree_salon_recycler_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        //设置头顶布局
        if (position == 0) {
            // The top spacer appears only on the first row. Other rows hide it explicitly because
            // holders are reused.
            viewHolder.vie.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vie.setVisibility(View.GONE);
        }
        viewHolder.name.setText(mDatas.get(position).speakerName);
        // Inside the live branch, status "1" shows the animated right block and a watching count.
        // Status "0" shows the formatted planned start time and a wanting-to-watch count. Any
        // other status, including null, shows only a watched count.
        if ("2".equals(mDatas.get(position).videoSource)) {//直播
            if ("1".equals(mDatas.get(position).status)) {//现在有人直播
                viewHolder.tag.setVisibility(View.GONE);
                viewHolder.time.setVisibility(View.GONE);
                viewHolder.rightRl.setVisibility(View.VISIBLE);
                // The GIF is loaded from a drawable resource on each bind into the reused gifImg
                // view.
                Glide.with(context).load(R.drawable.live_animation).asGif().into(viewHolder.gifImg);
                viewHolder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人观看");
            } else if ("0".equals(mDatas.get(position).status)) {//未有人直播
                // Each branch sets all three of rightRl, tag and time, so a reused holder never
                // keeps indicators from a row in another state.
                viewHolder.rightRl.setVisibility(View.GONE);
                viewHolder.tag.setVisibility(View.VISIBLE);
                viewHolder.time.setVisibility(View.GONE);
                viewHolder.tag.setText(CommonUtil.formatDateTime1(mDatas.get(position).planStartTime));
                viewHolder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人想看");
            } else {//直播结束
                viewHolder.rightRl.setVisibility(View.GONE);
                viewHolder.tag.setVisibility(View.GONE);
                viewHolder.time.setVisibility(View.GONE);
                viewHolder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人看过");
            }
        } else {//回放
            // Every non-"2" source lands here, and only the time label and watched count are
            // shown.
            viewHolder.rightRl.setVisibility(View.GONE);
            viewHolder.tag.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.VISIBLE);
            // The duration is a string of seconds, converted to milliseconds for formatting. For
            // example, "90" becomes 90000 ms. An empty or null duration blanks the label.
            if (!TextUtils.isEmpty(mDatas.get(position).duration)) {
                viewHolder.time.setText(CommonUtil.millisToStringShort(Long.valueOf(mDatas.get(position).duration) * 1000, false, true));
            } else {
                viewHolder.time.setText("");
            }
            viewHolder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人看过");
        }
        viewHolder.title.setText(mDatas.get(position).liveName);
        CommonUtil.loadImage(context, mDatas.get(position).logoPic, viewHolder.imageView);
        // The listener captures this row's position and reads mDatas at click time.
        viewHolder.imageView.setOnClickListener(new MyOnClick(position));
    }

    class MyOnClick implements View.OnClickListener {
        int position;

        public MyOnClick(int position) {
            this.position = position;
        }

        /**
         * Picks the event code from videoSource: "1" posts 25, "2" posts 23, and any other value,
         * including null, posts 27. Each event carries the clicked bean.
         */
        @Override
        public void onClick(View v) {
            //回放，直播
            if ("1".equals(mDatas.get(position).videoSource) || "2".equals(mDatas.get(position).videoSource)) {
                //回放
                if ("1".equals(mDatas.get(position).videoSource)) {
                    EventBus.getDefault().post(new EventCenter<TreeSalonRecyclerBean>(25, mDatas.get(position)));
                } else {
                    EventBus.getDefault().post(new EventCenter<TreeSalonRecyclerBean>(23, mDatas.get(position)));
                }
            } else {
                EventBus.getDefault().post(new EventCenter<TreeSalonRecyclerBean>(27, mDatas.get(position)));
            }
        }
    }

    /**
     * Public fields are filled once in the constructor, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView gifImg;
        public TextView name;
        public TextView title;
        public TextView count;
        public TextView time;
        public TextView tag;
        public TextView tag1;
        public RelativeLayout rightRl;
        public View vie;

        public ViewHolder(View convertView) {
            super(convertView);
            imageView = (ImageView) convertView.findViewById(R.id.adapter_tree_salon_item_image);
            name = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_name);
            time = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_time);
            tag = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_tag);
            tag1 = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_tag1);
            gifImg = (ImageView) convertView.findViewById(R.id.adapter_tree_salon_item_tag_gif);
            rightRl = (RelativeLayout) convertView.findViewById(R.id.adapter_tree_salon_item_tag_right_rl);
            title = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_title);
            count = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_count);
            vie = convertView.findViewById(R.id.adapter_tree_salon_item_fl_view);
        }

    }
}
