/*
 * Binds a list of SearchBean rows into a ListView, and a shared mode value picks which of three
 * stacked sub-layouts each row shows. Mode 1 shows the default block with a title and a
 * Glide-loaded image. Mode 2 shows the key block, but this adapter binds no data into it. Mode 3
 * shows the play block with name, title, date and image. updateListView swaps the list and the
 * mode together and refreshes the list. Taps on the image or the row root go through MyOnClick,
 * which reads the row's videoSource1 code and calls one of five BannerClickListener methods.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.SearchBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.BannerClickListener;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    List<SearchBean> datas;
    Context context;
    /**
     * Display mode read by getView, 1, 2 or 3, and 0 until updateListView sets it. With 0 or any
     * other value no switch case matches, so the row keeps whatever visibility the inflated or
     * recycled view already has, and no text or image is bound.
     */
    int type;
    private BannerClickListener onClickListener;

    public SearchAdapter(List<SearchBean> datas, Context context, BannerClickListener onClickListener) {
        this.datas = datas;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Sets the list and mode in one call because getView reads both. Setting one without the other
     * would render rows in the wrong sub-layout.
     */
    public void updateListView(List<SearchBean> list, int type) {
        this.datas = list;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows, so the ListView never calls getView on
        // a missing list.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This is the holder pattern. The first inflation looks up every child view once and
        // stores the holder as the view's tag. Recycled views skip those lookups and fetch the
        // holder back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_one_item, parent, false);
            holder.adapter_search_one_item_rl_root = (RelativeLayout) convertView.findViewById(R.id.adapter_search_one_item_rl_root);
            holder.play = (RelativeLayout) convertView.findViewById(R.id.adapter_search_one_item_rl);
            holder.image = (ImageView) convertView.findViewById(R.id.adapter_search_one_item_image_view);
            holder.title = (TextView) convertView.findViewById(R.id.adapter_search_one_item_content);
            holder.name = (TextView) convertView.findViewById(R.id.adapter_live_preview_list_item_name);
            holder.date = (TextView) convertView.findViewById(R.id.adapter_search_one_item_count);
            holder.adapter_search_one_item_rl_view = convertView.findViewById(R.id.adapter_search_one_item_rl_view);

            holder.rdefault = (RelativeLayout) convertView.findViewById(R.id.adapter_search_one_item_rl1);
            holder.imageDefault = (ImageView) convertView.findViewById(R.id.adapter_search_one_item_image);
            holder.titleDefault = (TextView) convertView.findViewById(R.id.adapter_search_one_item_title);

            holder.key = (RelativeLayout) convertView.findViewById(R.id.adapter_search_one_item_rl2);
            holder.textKey = (TextView) convertView.findViewById(R.id.adapter_search_one_item_title_key1);
            holder.content = (TextView) convertView.findViewById(R.id.adapter_search_one_item_title_key);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is reset on every bind because a recycled row may still show the sub-layout
        // of an earlier mode.
        switch (type) {
            case 1:
                holder.rdefault.setVisibility(View.VISIBLE);
                holder.key.setVisibility(View.GONE);
                holder.play.setVisibility(View.GONE);
                break;
            case 2:
                holder.rdefault.setVisibility(View.GONE);
                holder.key.setVisibility(View.VISIBLE);
                holder.play.setVisibility(View.GONE);
                break;
            case 3:
                holder.rdefault.setVisibility(View.GONE);
                holder.key.setVisibility(View.GONE);
                holder.play.setVisibility(View.VISIBLE);
                break;
        }
        // A fresh MyOnClick is attached on each bind so that it captures this row's position.
        // Otherwise a recycled view would keep reporting the row it was first bound to.
        holder.image.setOnClickListener(new MyOnClick(position));
        holder.adapter_search_one_item_rl_root.setOnClickListener(new MyOnClick(position));
        // The spacer view appears only above the first row. It is hidden explicitly for every
        // other position because recycled views may have it visible.
        if (position == 0) {
            holder.adapter_search_one_item_rl_view.setVisibility(View.VISIBLE);
        } else {
            holder.adapter_search_one_item_rl_view.setVisibility(View.GONE);
        }
        // Each missing field is cleared explicitly, with empty text and a null drawable. Without
        // that, a recycled row would keep the previous row's text and picture.
        if (type == 3) {
            if (!TextUtils.isEmpty(datas.get(position).name)) {
                holder.name.setText(datas.get(position).name);
            } else {
                holder.name.setText("");
            }
            if (!TextUtils.isEmpty(datas.get(position).title)) {
                holder.title.setText(datas.get(position).title);
            } else {
                holder.title.setText("");
            }
            if (!TextUtils.isEmpty(datas.get(position).date)) {
                holder.date.setText(datas.get(position).date);
            } else {
                holder.date.setText("");
            }
            if (!TextUtils.isEmpty(datas.get(position).image)) {
                CommonUtil.loadImage(context, datas.get(position).image, holder.image);
            } else {
                holder.image.setImageDrawable(null);
            }
        }


        // In mode 1 the title and image get their own click listeners too. imageDefault is passed
        // to Glide with no emptiness check, unlike the mode-3 image.
        if (type == 1) {
            if (!TextUtils.isEmpty(datas.get(position).title)) {
                holder.titleDefault.setText(datas.get(position).title);
            } else {
                holder.titleDefault.setText("");
            }
            holder.titleDefault.setOnClickListener(new MyOnClick(position));
            holder.imageDefault.setOnClickListener(new MyOnClick(position));
            Glide.with(context).load(datas.get(position).imageDefault).into(holder.imageDefault)
            ;
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated row. The play group serves mode 3, rdefault serves
     * mode 1 and key serves mode 2.
     */
    static class ViewHolder {
        //专场，回放，直播，活动，课程
        RelativeLayout adapter_search_one_item_rl_root;
        View adapter_search_one_item_rl_view;
        RelativeLayout play;
        ImageView image;
        TextView title;
        TextView name;
        TextView date;
        // 按关键字搜索加载系统推荐的课程
        RelativeLayout rdefault;
        ImageView imageDefault;
        TextView titleDefault;
        // 搜索结果为空
        RelativeLayout key;
        TextView content;
        TextView textKey;
    }

    class MyOnClick implements View.OnClickListener {
        int position;

        public MyOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The range check runs against the current list, which updateListView may have
            // replaced after this listener was created. For example, position 5 against a new
            // 3-item list does nothing. Codes "0" to "4" each map to one callback. Any other
            // value, including null, calls none.
            if (position >= 0 && position < datas.size()) {
                if (TextUtils.equals("0", datas.get(position).videoSource1)) {//专场
                    onClickListener.clickSalon(position);
                } else if (TextUtils.equals("1", datas.get(position).videoSource1)) {//回放
                    onClickListener.clickReplay(position);
                } else if (TextUtils.equals("2", datas.get(position).videoSource1)) {//直播
                    onClickListener.clickLive(position);
                } else if (TextUtils.equals("3", datas.get(position).videoSource1)) {//活动
                    onClickListener.clickActivity(position);
                } else if (TextUtils.equals("4", datas.get(position).videoSource1)) {//课程
                    onClickListener.click2cCourse(position);
                }
            }
        }
    }


}
