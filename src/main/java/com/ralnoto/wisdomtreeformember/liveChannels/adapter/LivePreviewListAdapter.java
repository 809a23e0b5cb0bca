/*
 * Feeds a list that mixes rows live now (type 0) with upcoming previews (type 1), choosing the
 * layout from each LivePreviewListBean's type. getView inflates a layout only for a new view,
 * keeps its widgets in a holder tag, then binds. Live rows get title, speaker, watch count, an
 * animated GIF and a rounded logo; preview rows get planned date and time, a booking button,
 * speaker and count. Binding also updates adapter-wide state (isLive, isFirst and maps), which
 * decides which preview row shows the preview label, so the order in which rows are bound matters.
 * Clicks leave through OnPreListener and OnVideoEventListener.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.LivePreviewListBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GlideRoundTransform;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.HashMap;
import java.util.List;

public class LivePreviewListAdapter extends BaseAdapter {
    /**
     * These values of LivePreviewListBean.type double as view-type ids, so they must stay within 0
     * to getViewTypeCount() minus 1.
     */
    public static final int VALUE_LIVE_LIST = 0;
    public static final int VALUE_LIVE_PREVIEW = 1;
    /**
     * Under the key "tag", holds the position of the first preview row bound after a live row;
     * only that row shows the preview label.
     */
    HashMap<String, Integer> maps = new HashMap<String, Integer>();
    /**
     * isFirst stays true until that position is stored, and isLive turns true the first time any
     * live row is bound; nothing in this class resets either one.
     */
    boolean isFirst = true;
    boolean isLive = false;

    List<LivePreviewListBean> datas;
    Context context;
    public OnPreListener mOnPreListener;

    /**
     * onPreListener fires from a preview row's booking button and onItemclick from its content
     * area; both receive the adapter position.
     */
    public interface OnPreListener {
        void onPreListener(int position);

        void onItemclick(int position);
    }

    public LivePreviewListAdapter(List<LivePreviewListBean> datas, Context context, OnPreListener listener) {
        this.datas = datas;
        this.context = context;
        mOnPreListener = listener;
    }

    /**
     * Swaps in a new list and redraws; isLive, isFirst and maps keep their values, so the stored
     * label position carries over to the new data.
     */
    public void adapterRefresh(List<LivePreviewListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        if (datas != null && datas.size() > 0) {
            count = datas.size();
        }
        return count;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        LivePreviewListBean bean = datas.get(position);
        ViewHolderLiveList holder1 = null;
        ViewHolderLivePreview holder2 = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case VALUE_LIVE_LIST:
                    holder1 = new ViewHolderLiveList();
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_live_preview_item, viewGroup, false);
                    holder1.mTitle = (TextView) convertView.findViewById(R.id.banner_title);
                    holder1.mContent = (TextView) convertView.findViewById(R.id.banner_content);
                    holder1.mCount = (TextView) convertView.findViewById(R.id.banner_count);
                    holder1.mStaterl = (RelativeLayout) convertView.findViewById(R.id.banner_right_rl);
                    holder1.mState = (TextView) convertView.findViewById(R.id.banner_state);
                    holder1.mGif = (ImageView) convertView.findViewById(R.id.banner_gif);
                    holder1.image = (ImageView) convertView.findViewById(R.id.image_banner);
                    holder1.image_banner_view1 = convertView.findViewById(R.id.image_banner_view1);
                    convertView.setTag(holder1);
                    break;
                case VALUE_LIVE_PREVIEW:
                    holder2 = new ViewHolderLivePreview();
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_live_preview_list_item, viewGroup, false);
                    holder2.image = (ImageView) convertView.findViewById(R.id.adapter_live_preview_list_item_image_view);
                    holder2.date = (TextView) convertView.findViewById(R.id.adapter_live_preview_list_item_date);
                    holder2.time = (TextView) convertView.findViewById(R.id.adapter_live_preview_list_item_time);
                    holder2.change = (TextView) convertView.findViewById(R.id.adapter_live_preview_list_item_cancel);
                    holder2.content = (TextView) convertView.findViewById(R.id.adapter_live_preview_list_item_content);
                    holder2.name = (TextView) convertView.findViewById(R.id.adapter_live_preview_list_item_name);
                    holder2.count = (TextView) convertView.findViewById(R.id.adapter_live_preview_list_item_count);
                    holder2.preview = (TextView) convertView.findViewById(R.id.adapter_live_preview_list_item_preview);
                    holder2.adapter_live_preview_list_ite_view = convertView.findViewById(R.id.adapter_live_preview_list_ite_view);
                    holder2.adapter_live_preview_list_item_rl_content = (RelativeLayout) convertView.findViewById(R.id.adapter_live_preview_list_item_rl_content);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            switch (type) {
                case VALUE_LIVE_LIST:
                    holder1 = (ViewHolderLiveList) convertView.getTag();
                    break;
                case VALUE_LIVE_PREVIEW:
                    holder2 = (ViewHolderLivePreview) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case VALUE_LIVE_LIST:
                holder1.mTitle.setText(bean.liveName);
                holder1.mContent.setText(bean.speakerName);
                // Marks that a live row has been bound, which enables the label logic for any
                // preview row bound after it.
                isLive = true;
                holder1.mCount.setText(CommonUtil.getStringNum(bean.watchCount) + "人观看");
                holder1.mState.setText("直播中");
                Glide.with(context).load(R.drawable.live_animation).asGif().into(holder1.mGif);
                // Only the row at position 0 shows image_banner_view1; setting GONE on the others
                // clears it from recycled rows.
                if (position == 0) {
                    holder1.image_banner_view1.setVisibility(View.VISIBLE);
                } else {
                    holder1.image_banner_view1.setVisibility(View.GONE);
                }
                // A tap on the logo goes through doListener to OnVideoEventListener with the bean
                // at the captured position.
                holder1.image.setOnClickListener(new LiveOnClickListener(position));
                // GlideRoundTransform rounds the logo, and DiskCacheStrategy.RESULT stores the
                // transformed image on disk rather than the source.
                Glide.with(context).load(bean.logoPic).diskCacheStrategy(DiskCacheStrategy.RESULT).transform(new BitmapTransformation[]{new GlideRoundTransform(context, 1)}).into(holder1.image);
                break;
            case VALUE_LIVE_PREVIEW:
                // Example: rows [live, preview, preview] bound top-down. Position 0 sets isLive;
                // position 1 finds isFirst true, stores 1 and shows the label; position 2 hides
                // it. Later binds show it only where position equals the stored 1. Preview rows
                // bound before any live row always hide it.
                if (isLive) {
                    LogUtil.e("是否有直播 = " + isLive);
                    if (isFirst) {
                        holder2.preview.setVisibility(View.VISIBLE);
                        maps.put("tag", position);
                        isFirst = false;
                    } else {
                        holder2.preview.setVisibility(View.GONE);
                    }
                    // This check overrides the visibility set just above, so the isFirst branch
                    // matters only for storing the position; Integer.equals is avoided by
                    // auto-unboxing the stored value.
                    if (position == maps.get("tag")) {
                        holder2.preview.setVisibility(View.VISIBLE);
                    } else {
                        holder2.preview.setVisibility(View.GONE);
                    }
                } else {
                    holder2.preview.setVisibility(View.GONE);
                }

                // The separator view appears only under the last row in the list.
                if (position == datas.size() - 1) {
                    holder2.adapter_live_preview_list_ite_view.setVisibility(View.VISIBLE);
                } else {
                    holder2.adapter_live_preview_list_ite_view.setVisibility(View.GONE);
                }
                holder2.content.setText(bean.liveName);
                holder2.name.setText(bean.speakerName);
                holder2.count.setText(bean.watchCount + "人预约");
                if (!TextUtils.isEmpty(bean.planStartTime)) {
                    // If the formatted date contains the marker, only the marker is shown.
                    // Otherwise the full formatted string is shown. The date and time are
                    // cleared when planStartTime is empty.
                    if (CommonUtil.formatDateTime(bean.planStartTime).contains("今天")) {
                        holder2.date.setText("今天");
                    } else
                        holder2.date.setText(CommonUtil.formatDateTime(bean.planStartTime));
                    holder2.time.setText(CommonUtil.formatDateTime2(bean.planStartTime));
                } else {
                    holder2.date.setText("");
                    holder2.time.setText("");
                }
                // isPreview picks the button's text, colour and background: green00 with
                // live_round when true, black9 with live_round_normal when false.
                if (bean.isPreview) {
                    holder2.change.setText("预约");
                    holder2.change.setTextColor(context.getResources().getColor(R.color.green00));
                    holder2.change.setBackground(context.getResources().getDrawable(R.drawable.live_round));
                } else {
                    holder2.change.setText("已预约");
                    holder2.change.setTextColor(context.getResources().getColor(R.color.black9));
                    holder2.change.setBackground(context.getResources().getDrawable(R.drawable.live_round_normal));
                }
                // The button only reports the position to onPreListener; changing isPreview and
                // refreshing is left to the caller.
                holder2.change.setOnClickListener(new MyOnClick(position));
                CommonUtil.loadImage(context, bean.logoPic, holder2.image);
                holder2.adapter_live_preview_list_item_rl_content.setOnClickListener(new PreOnClickListener(position));
                break;
        }
        return convertView;
    }

    class ViewHolderLiveList {
        private ImageView image;
        private TextView mTitle;
        private TextView mContent;
        private TextView mCount;
        RelativeLayout mStaterl;
        private TextView mState;
        private ImageView mGif;
        private View image_banner_view1;
    }

    class ViewHolderLivePreview {
        private View adapter_live_preview_list_ite_view;
        private RelativeLayout adapter_live_preview_list_item_rl_content;
        private ImageView image;
        private TextView date;
        private TextView time;
        private TextView change;
        private TextView content;
        private TextView name;
        private TextView count;
        private TextView preview;
    }

    class LiveOnClickListener implements View.OnClickListener {
        int position;

        public LiveOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            doListener(datas.get(position));
        }
    }

    class MyOnClick implements View.OnClickListener {
        int position;

        public MyOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            mOnPreListener.onPreListener(position);
        }
    }

    class PreOnClickListener implements View.OnClickListener {
        int position;

        public PreOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            mOnPreListener.onItemclick(position);
        }
    }

    /**
     * The listener is read when a tap happens, so it can be set at any time after the rows are
     * bound.
     */
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        this.onVideoEventListener = onVideoEventListener;
    }

    private OnVideoEventListener onVideoEventListener;

    public interface OnVideoEventListener {
        void onVideoEvent(LivePreviewListBean msg, Object... args);
    }

    /**
     * Passes the bean and any extra args through unchanged; with no listener set, the call does
     * nothing.
     */
    public void doListener(LivePreviewListBean livePreviewListBean, Object... args) {
        if (onVideoEventListener != null) {
            onVideoEventListener.onVideoEvent(livePreviewListBean, args);
        }
    }

    /**
     * Logs each lookup and returns the bean's type as the view type; getView calls this once per
     * bind, and the list view can call it too.
     */
    @Override
    public int getItemViewType(int position) {
        LivePreviewListBean msg = datas.get(position);
        int type = msg.type;
        Log.e("TYPE:", "" + type);
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
