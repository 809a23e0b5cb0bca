/*
 * Binds a list of TreeSalonRecyclerBean items into rows inflated from
 * adapter_tree_salon_recycler_item, picking which badges, timer and counter text appear from each
 * bean's videoSource and status. RecyclerView asks getItemCount for the size, then
 * onCreateViewHolder inflates a row and caches its views in ViewHolder, and onBindViewHolder fills
 * a holder for one position. Every bound row gets the constructor's click listener plus two tags,
 * the bean and the channel label "倾听", so one shared listener can tell which item and channel were
 * tapped.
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
import com.bumptech.glide.Glide;

import java.util.List;

public class TreeRecyclerViewAdapterListener extends RecyclerView.Adapter<TreeRecyclerViewAdapterListener.ViewHolder> {

    private Context context;
    /**
     * The list is stored by reference as passed in, so binding reads whatever the caller's list
     * holds at that moment.
     */
    private List<TreeSalonRecyclerBean> mDatas;
    private View.OnClickListener clickListener;


    /**
     * The same listener goes on every row, so it must use the row's tags to tell items apart.
     */
    public TreeRecyclerViewAdapterListener(Context context, List<TreeSalonRecyclerBean> datats, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.mDatas = datats;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked to index into it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public TreeRecyclerViewAdapterListener.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve.
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_tree_salon_recycler_item, parent, false);
        TreeRecyclerViewAdapterListener.ViewHolder holder = new TreeRecyclerViewAdapterListener.ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(TreeRecyclerViewAdapterListener.ViewHolder holder, int position) {
        // Both branches set visibility because holders are recycled: a holder reused from position
        // 0 would otherwise keep vie shown on a later row.
        if (position == 0) {
            holder.vie.setVisibility(View.VISIBLE);
        } else {
            holder.vie.setVisibility(View.GONE);
        }
        holder.name.setText(mDatas.get(position).speakerName);
        // Putting the constant first avoids a NullPointerException when videoSource is null; such
        // items fall to the else branch.
        if("2".equals(mDatas.get(position).videoSource)){
            holder.vip.setVisibility(View.GONE);
            // Status "1" shows the right-side GIF area with a "watching" count, "0" shows the
            // planned start time in tag with a "want to watch" count, and any other status,
            // including null, hides all three views with a "watched" count.
            if("1".equals(mDatas.get(position).status)){
                holder.tag.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.rightRl.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.live_animation).asGif().into(holder.gifImg);
                holder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人观看");
            } else  if("0".equals(mDatas.get(position).status)){
                holder.rightRl.setVisibility(View.GONE);
                holder.tag.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.GONE);
                holder.tag.setText(CommonUtil.formatDateTime1(mDatas.get(position).planStartTime));
                holder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人想看");
            } else {
                holder.rightRl.setVisibility(View.GONE);
                holder.tag.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人看过");
            }
        } else {
            holder.rightRl.setVisibility(View.GONE);
            holder.tag.setVisibility(View.GONE);
            // The VIP badge needs videoSource "4" and vipVido equal to 1 together; any other case
            // hides it, so a recycled row drops a stale badge.
            if(TextUtils.equals(mDatas.get(position).videoSource, "4") && mDatas.get(position).vipVido == 1){
                holder.vip.setVisibility(View.VISIBLE);
            } else {
                holder.vip.setVisibility(View.GONE);
            }
            holder.time.setVisibility(View.VISIBLE);
            // duration is a decimal string of whole seconds scaled to milliseconds, so "90"
            // becomes 90000 before formatting; an empty or null value clears the text instead, and
            // a non-numeric one makes Long.valueOf throw NumberFormatException.
            if(!TextUtils.isEmpty(mDatas.get(position).duration)){
                holder.time.setText(CommonUtil.millisToStringShort(Long.valueOf(mDatas.get(position).duration)*1000, false, true));
            } else {
                holder.time.setText("");
            }

            holder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人看过");
        }
        holder.title.setText(mDatas.get(position).liveName);
        CommonUtil.loadImage(context, mDatas.get(position).logoPic, holder.imageView);
        holder.adapter_tree_salon_item_fl.setOnClickListener(clickListener);
        // The keyed tag and the plain tag are separate slots on the view: the listener reads the
        // channel label through R.id.tag_channel and the bean through getTag().
        holder.adapter_tree_salon_item_fl.setTag(R.id.tag_channel, "倾听");
        holder.adapter_tree_salon_item_fl.setTag(mDatas.get(position));
    }


    /**
     * Looks each row view up once when the holder is created, so binding does not repeat
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView name;
        public TextView time;
        public TextView tag;
        public TextView tag1;
        public ImageView gifImg;
        public ImageView vip;
        public RelativeLayout rightRl;
        public RelativeLayout adapter_tree_salon_item_fl;
        public TextView title;
        public TextView count;
        public View vie;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.adapter_tree_salon_item_image);
            name = (TextView) itemView.findViewById(R.id.adapter_tree_salon_item_name);
            time = (TextView) itemView.findViewById(R.id.adapter_tree_salon_item_time);
            tag = (TextView) itemView.findViewById(R.id.adapter_tree_salon_item_tag);
            tag1 = (TextView) itemView.findViewById(R.id.adapter_tree_salon_item_tag1);
            gifImg = (ImageView) itemView.findViewById(R.id.adapter_tree_salon_item_tag_gif);
            vip = (ImageView) itemView.findViewById(R.id.vip);
            rightRl = (RelativeLayout) itemView.findViewById(R.id.adapter_tree_salon_item_tag_right_rl);
            adapter_tree_salon_item_fl = (RelativeLayout) itemView.findViewById(R.id.adapter_tree_salon_item_fl);
            title = (TextView) itemView.findViewById(R.id.adapter_tree_salon_item_title);
            count = (TextView) itemView.findViewById(R.id.adapter_tree_salon_item_count);
            vie = itemView.findViewById(R.id.adapter_tree_salon_item_fl_view);

        }
    }
}
