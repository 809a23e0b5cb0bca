/*
 * Lists playback entries from BackBean items using the hot-recommendation row layout, keeping one
 * holder per recycled view in its tag. Each bind fills speaker and title, hides the time and tag
 * views, shows the formatted watch count followed by a fixed suffix, and loads the logo through
 * CommonUtil.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;

import java.util.List;

public class PlayBackAdapter extends BaseAdapter {
    private Context context;
    private List<BackBean> nameArray;

    public PlayBackAdapter(Context context, List<BackBean> nameArray) {
        this.context = context;
        this.nameArray = nameArray;
    }

    /**
     * Returns 0 for a null or empty list, so no row is requested before data is set.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (nameArray != null && nameArray.size() > 0) {
            count = nameArray.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return nameArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hot_recommend_item, null, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.adapter_hot_recommend_item_image);
            holder.name = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_name);
            holder.time = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_time);
            holder.tag = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_tag);
            holder.title = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_title);
            holder.count = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty speakerName clears the name view's text. The same is true of
        // liveName and the title below.
        if (!TextUtils.isEmpty(nameArray.get(position).speakerName)) {
            holder.name.setText(nameArray.get(position).speakerName);
        } else {
            holder.name.setText("");
        }
        // Hidden on every bind rather than once at inflation; nothing in this adapter makes the
        // time or tag views visible again.
        holder.time.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(nameArray.get(position).liveName)) {
            holder.title.setText(nameArray.get(position).liveName);
        } else {
            holder.title.setText("");
        }
        holder.tag.setVisibility(View.GONE);
        // CommonUtil.getStringNum formats watchCount before the suffix is appended, so the shown
        // text depends on that helper's number format.
        holder.count.setText(CommonUtil.getStringNum(nameArray.get(position).watchCount) + "人看过");

        // Loading on every bind replaces the image left in a recycled row by whatever bean it
        // showed before.
        CommonUtil.loadImage(context, nameArray.get(position).logoPic, holder.imageView);
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView name;
        TextView time;//直播时间
        TextView title;
        TextView tag;//标签
        TextView count;
    }
}
