/*
 * Binds a list of BackBean replay entries to rows of a shared recommendation layout in an
 * AdapterView. Each row shows speaker, title, watch count and a logo, and hides the time and tag
 * views. Rows are recycled through a ViewHolder stored as the view's tag. Tapping a row's image
 * reports the entry and its position to an optional OnVideoEventListener through doListener, but
 * only when the entry has a liveId. refreshData swaps in a new list and triggers a redraw, and
 * click handlers read the list at click time, so they see whichever list is current then.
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

public class HighlightReplayAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced wholesale by refreshData and may be null, which getCount treats as an empty list.
     */
    List<BackBean> nameArray;

    public HighlightReplayAdapter(Context context, List<BackBean> nameArray) {
        this.context = context;
        this.nameArray = nameArray;
    }

    public void refreshData(List<BackBean> nameArray) {
        this.nameArray = nameArray;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nameArray != null && nameArray.size() > 0 ? nameArray.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hot_recommend_item, null, false);

            holder.imageView = (ImageView) convertView.findViewById(R.id.adapter_hot_recommend_item_image);
            holder.name = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_name);
            holder.time = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_time);
            holder.tag = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_tag);
            holder.title = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_title);
            holder.count = (TextView) convertView.findViewById(R.id.adapter_hot_recommend_item_count);
            holder.adapter_hot_recommend_item_count_view = convertView.findViewById(R.id.adapter_hot_recommend_item_count_view);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The extra count view is shown only on the last row; with five entries only position 4
        // shows it. Every other row hides it explicitly because a recycled view may still carry
        // the visible state.
        if (position == nameArray.size() - 1) {
            holder.adapter_hot_recommend_item_count_view.setVisibility(View.VISIBLE);
        } else {
            holder.adapter_hot_recommend_item_count_view.setVisibility(View.GONE);
        }
        // An empty or null name becomes an empty string so a recycled row does not keep the
        // previous entry's text; the title below follows the same rule.
        if (!TextUtils.isEmpty(nameArray.get(position).speakerName)) {
            holder.name.setText(nameArray.get(position).speakerName);
        } else {
            holder.name.setText("");
        }
        holder.time.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(nameArray.get(position).liveName)) {
            holder.title.setText(nameArray.get(position).liveName);
        } else {
            holder.title.setText("");
        }
        holder.tag.setVisibility(View.GONE);
        // watchCount is formatted by CommonUtil.getStringNum and followed by a fixed suffix.
        holder.count.setText(CommonUtil.getStringNum(nameArray.get(position).watchCount) + "人看过");
        CommonUtil.loadImage(context, nameArray.get(position).logoPic, holder.imageView);
        // A new listener is attached on every bind, so the captured position always matches the
        // entry this recycled view currently shows.
        holder.imageView.setOnClickListener(new MyOnClick(position));

        return convertView;
    }

    class MyOnClick implements View.OnClickListener {
        int position;

        public MyOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Entries without a liveId ignore the tap entirely and no event is sent.
            if (!TextUtils.isEmpty(nameArray.get(position).liveId)) {
                doListener(nameArray.get(position), position);
            }
        }
    }

    class ViewHolder {

        ImageView imageView;
        TextView name;
        TextView time;
        TextView title;
        TextView tag;
        TextView count;
        View adapter_hot_recommend_item_count_view;
    }

    public interface OnVideoEventListener {
        void onVideoEvent(BackBean videoInfo, Object... objs);
    }

    private OnVideoEventListener onVideoEventListener;

    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        this.onVideoEventListener = onVideoEventListener;
    }

    /**
     * Forwards the entry and the extra arguments to the registered listener, and does nothing when
     * none is set. When called from MyOnClick, the extras arrive as a one-element array holding
     * the boxed position.
     */
    public void doListener(BackBean videoInfo, Object... obj) {
        if (null != onVideoEventListener) {
            onVideoEventListener.onVideoEvent(videoInfo, obj);
        }
    }
}
