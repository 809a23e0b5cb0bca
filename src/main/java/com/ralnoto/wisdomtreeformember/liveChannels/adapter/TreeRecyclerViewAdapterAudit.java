/*
 * RecyclerView adapter over TreeSalonRecyclerBean rows with the same item layout as the tree salon
 * list. A live row ("2") counts as live now when status is "1" or when TimeUtils.timeToThisTime on
 * its planned start returns true. It shows as scheduled only when status is "0" and that check is
 * false, and as ended otherwise. Non-live rows show a duration, and show a vip badge only for
 * source "4" with vipVido 1. Taps on the whole row container go to the caller's listener, which
 * finds the bean in the view's default tag.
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
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonRecyclerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class TreeRecyclerViewAdapterAudit extends RecyclerView.Adapter<TreeRecyclerViewAdapterAudit.ViewHolder> {
    private List<TreeSalonRecyclerBean> mDatas;
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * The TimeUtils singleton is fetched once and reused on every bind.
     */
    private final TimeUtils timeUtil;


    public TreeRecyclerViewAdapterAudit(Context context, List<TreeSalonRecyclerBean> datats, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        mDatas = datats;
        timeUtil = TimeUtils.getInstance();
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tree_salon_recycler_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        //设置头顶布局
        if (position == 0) {
            // The spacer is visible only on the first row and hidden for the rest, because holders
            // are reused.
            viewHolder.vie.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vie.setVisibility(View.GONE);
        }
        viewHolder.name.setText(mDatas.get(position).speakerName);
        if ("2".equals(mDatas.get(position).videoSource)) {//直播
            //直播课程不显示vip
            viewHolder.vip.setVisibility(View.GONE);
            // The start-time check can promote a row to live even when status is not "1". For
            // example, status "0" with timeToThisTime returning true takes this branch, not the
            // scheduled one.
            if ("1".equals(mDatas.get(position).status) || timeUtil.timeToThisTime(mDatas.get(position).planStartTime)) {//现在有人直播
                viewHolder.tag.setVisibility(View.GONE);
                viewHolder.time.setVisibility(View.GONE);
                viewHolder.rightRl.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.live_animation).asGif().into(viewHolder.gifImg);
                viewHolder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人观看");
            }else if ("0".equals(mDatas.get(position).status) && !timeUtil.timeToThisTime(mDatas.get(position).planStartTime)) {//未有人直播
                viewHolder.rightRl.setVisibility(View.GONE);
                viewHolder.tag.setVisibility(View.VISIBLE);
                viewHolder.time.setVisibility(View.GONE);
                viewHolder.tag.setText(CommonUtil.formatDateTime1(mDatas.get(position).planStartTime));
                viewHolder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人想看");
            }  else {//直播结束
                viewHolder.rightRl.setVisibility(View.GONE);
                viewHolder.tag.setVisibility(View.GONE);
                viewHolder.time.setVisibility(View.GONE);
                viewHolder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人看过");
            }
        } else {//回放
            viewHolder.rightRl.setVisibility(View.GONE);
            viewHolder.tag.setVisibility(View.GONE);
            // The badge needs both conditions. A vipVido of 1 on a source other than "4" stays
            // hidden.
            if(TextUtils.equals(mDatas.get(position).videoSource,"4")&& mDatas.get(position).vipVido==1){
                viewHolder.vip.setVisibility(View.VISIBLE);
            }else {
                viewHolder.vip.setVisibility(View.GONE);
            }
            viewHolder.time.setVisibility(View.VISIBLE);
            // Unlike the other tree adapter, an empty or null duration hides the time label
            // instead of blanking it. The label is made visible first, so a reused holder shows it
            // again when a duration exists.
            if (!TextUtils.isEmpty(mDatas.get(position).duration)) {
                viewHolder.time.setText(CommonUtil.millisToStringShort(Long.valueOf(mDatas.get(position).duration) * 1000, false, true));
            } else {
                viewHolder.time.setVisibility(View.GONE);
            }
            viewHolder.count.setText(CommonUtil.getStringNum(mDatas.get(position).watchCount) + "人看过");
        }
        viewHolder.title.setText(mDatas.get(position).liveName);
        CommonUtil.loadImage(context, mDatas.get(position).logoPic, viewHolder.imageView);
        // The same listener is set on every row. The keyed tag under R.id.tag_channel holds a
        // fixed string, and the default tag holds the row's bean. Both are reset on each bind so a
        // reused holder points to its current row.
        viewHolder.adapter_tree_salon_item_fl.setOnClickListener(clickListener);
        viewHolder.adapter_tree_salon_item_fl.setTag(R.id.tag_channel,"蹭课");
        viewHolder.adapter_tree_salon_item_fl.setTag(mDatas.get(position));

    }

    /**
     * Public fields are looked up once per inflated row. vip is the badge image toggled in
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView gifImg,vip;
        public TextView name;
        public TextView title;
        public TextView count;
        public TextView time;
        public TextView tag;
        public TextView tag1;
        public RelativeLayout rightRl;
        public View vie;
        public RelativeLayout adapter_tree_salon_item_fl;

        public ViewHolder(View convertView) {
            super(convertView);
            imageView = (ImageView) convertView.findViewById(R.id.adapter_tree_salon_item_image);
            name = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_name);
            time = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_time);
            tag = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_tag);
            tag1 = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_tag1);
            gifImg = (ImageView) convertView.findViewById(R.id.adapter_tree_salon_item_tag_gif);
            vip = (ImageView) convertView.findViewById(R.id.vip);
            rightRl = (RelativeLayout) convertView.findViewById(R.id.adapter_tree_salon_item_tag_right_rl);
            title = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_title);
            count = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_count);
            vie = convertView.findViewById(R.id.adapter_tree_salon_item_fl_view);
            adapter_tree_salon_item_fl = (RelativeLayout) convertView.findViewById(R.id.adapter_tree_salon_item_fl);
        }

    }
}
