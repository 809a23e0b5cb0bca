/*
 * Fills rows of a shared recommendation layout from HotRecommendBean entries for an AdapterView,
 * reusing inflated rows through a ViewHolder kept in the view tag. Each bind sets text and
 * visibility for the time, tag and vip views in both outcomes, so recycled rows keep nothing from
 * an earlier entry. A row shows speaker, title, a formatted duration, an optional channel tag, a
 * watch count and a logo. It also shows a badge, but only for one pairing of source and flag.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.HotRecommendBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;

import java.util.List;

public class HotRecommendAdapter extends BaseAdapter {

    private Activity context;
    /**
     * May be null, which getCount reports as zero rows.
     */
    private List<HotRecommendBean> nameArray;

    public HotRecommendAdapter(Activity context, List<HotRecommendBean> nameArray) {
        this.context = context;
        this.nameArray = nameArray;
    }

    @Override
    public int getCount() {
        return nameArray != null && nameArray.size() > 0 ? nameArray.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against parent without attaching lets the row's layout parameters resolve
            // from the parent, while the AdapterView does the attaching itself.
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.adapter_hot_recommend_item, parent, false);

            holder.imageView = (ImageView) convertView.findViewById(R.id.adapter_hot_recommend_item_image);
            holder.vip = (ImageView) convertView.findViewById(R.id.vip);
            holder.name = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_name);
            holder.time = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_time);
            holder.tag = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_tag);
            holder.title = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_title);
            holder.count = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_count);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tag.setVisibility(View.VISIBLE);
        holder.name.setText(nameArray.get(position).speakerName);
        // duration must parse as a long; for example "90" becomes 90000 ms before formatting. An
        // empty or null duration clears the time text instead of leaving the old value.
        if (!TextUtils.isEmpty(nameArray.get(position).duration)) {
            // duration is given in seconds
            holder.time.setText(CommonUtil.millisToStringShort((Long.valueOf(nameArray.get(position).duration)) * 1000L, false, true));
        } else {
            holder.time.setText("");
        }
        // When channelName is empty the tag is set to GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(nameArray.get(position).channelName)) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(nameArray.get(position).channelName);
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        holder.title.setText(nameArray.get(position).liveName);
        holder.title.setTextScaleX(1f);
        // watchCount goes through CommonUtil.getStringNum and gets a fixed suffix appended.
        holder.count.setText(CommonUtil.getStringNum(nameArray.get(position).watchCount) + "人看过");
        CommonUtil.loadImage(context, nameArray.get(position).logoPic, holder.imageView);
        // The vip badge needs both videoSource equal to "4" and vipVido equal to 1. Any other
        // pairing hides it, which also clears a badge left on a recycled row.
        if (TextUtils.equals(nameArray.get(position).videoSource, "4") && nameArray.get(position).vipVido == 1) {
            holder.vip.setVisibility(View.VISIBLE);
        } else {
            holder.vip.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {

        ImageView imageView;
        ImageView vip;
        TextView name;
        TextView time;
        TextView title;
        TextView tag;
        TextView count;
    }
}
