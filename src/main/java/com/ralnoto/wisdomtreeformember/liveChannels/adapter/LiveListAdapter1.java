/*
 * Feeds a list whose rows come in two layouts, chosen by each LiveListBean's flag. Flag 0 shows a
 * bounce grid of hot recommendations with a banner image and a count; flag 1 shows a titled,
 * horizontally scrolling RecyclerView strip. getView inflates a layout only when no recycled view
 * is given, keeps its widgets in a holder stored as the view's tag, and binds the bean at that
 * position on every call. Taps on the look_look text go back to the caller through
 * OnClickLookListener, while the banner image and the "more" text start TreeSalonActivity
 * directly.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.LiveListBean;
import com.ralnoto.wisdomtreeformember.liveChannels.view.TreeSalonActivity;
import com.bumptech.glide.Glide;
import com.peldevo.refreshlibrary.view.scrollview.BounceGridView;

import java.util.List;

public class LiveListAdapter1 extends BaseAdapter{

    List<LiveListBean> liveLists;
    Activity context;
    private OnClickLookListener mOnClickLookListener;

    /**
     * Callback for the look_look text in flag-0 rows; it receives the adapter position of the
     * tapped row, not an index into that row's grid.
     */
    public interface OnClickLookListener {
        void onClickLookListener(int position);
    }

    public LiveListAdapter1(List<LiveListBean> liveLists, Activity context, OnClickLookListener onClickLookListener) {
        this.liveLists = liveLists;
        this.context = context;
        this.mOnClickLookListener = onClickLookListener;
    }

    /**
     * Returns 0 when the list is null or empty, so an adapter built before data arrives shows no
     * rows.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (liveLists != null && liveLists.size() > 0) {
            count = liveLists.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return liveLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder1 viewHolder1 = null;
        ViewHolderOne viewHolderone = null;
        // The type is read before the reuse check because it picks both the layout to inflate and
        // the holder class the recycled view's tag is cast to; the list only hands back a
        // convertView inflated for the same type.
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == 0) {
                viewHolder1 = new ViewHolder1();
                convertView = LayoutInflater.from(context).inflate(R.layout.group_fragment_channel_other, viewGroup, false);
                viewHolder1.gridView = (BounceGridView) convertView.findViewById(R.id.live_list_grid);
                viewHolder1.look_look = (TextView) convertView.findViewById(R.id.live_list_change_see);
                viewHolder1.image = (ImageView) convertView.findViewById(R.id.live_list_tree_image);
                viewHolder1.count = (TextView) convertView.findViewById(R.id.live_list_tree_salon_count);
                convertView.setTag(viewHolder1);
            } else if (type == 1) {
                viewHolderone = new ViewHolderOne();
                convertView = LayoutInflater.from(context).inflate(R.layout.group_fragment_channel, viewGroup, false);
                viewHolderone.mRecyclerView = (RecyclerView) convertView.findViewById(R.id.adapter_tree_salon_item_recycler_view);
                viewHolderone.type = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_title_type);
                viewHolderone.tag = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_title_tag);
                viewHolderone.more = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_title_more);
                // A horizontal linear layout turns the nested RecyclerView into a sideways strip,
                // and over-scroll effects are switched off for it.
                viewHolderone.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                viewHolderone.mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                viewHolderone.mRecyclerView.smoothScrollBy(0, 0);
                convertView.setTag(viewHolderone);
            }
        } else {
            if (type == 0) {
                viewHolder1 = (ViewHolder1) convertView.getTag();
            } else if (type == 1) {
                viewHolderone = (ViewHolderOne) convertView.getTag();
            }
        }
        if (type == 0) {
            // A new child adapter is built on every bind, so a recycled row always shows the grid
            // items of the bean now at this position, not those of the row it held before.
            HotRecommendAdapter mHotRecommendAdapter = new HotRecommendAdapter(context, liveLists.get(position).hotRecommendLists);
            viewHolder1.gridView.setAdapter(mHotRecommendAdapter);
            viewHolder1.mHotRecommendAdapter = mHotRecommendAdapter;
            // Each listener captures the position at bind time; rebinding a recycled row replaces
            // it, so a tap reports the row currently shown.
            viewHolder1.look_look.setOnClickListener(new MyOnClick(position));
            viewHolder1.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TreeSalonActivity.class);
                    context.startActivity(intent);
                }
            });

            // Falls back to the bundled tree_banner_image when the bean has no image URL;
            // dontAnimate skips Glide's fade-in for that local drawable.
            if (!TextUtils.isEmpty(liveLists.get(position).image)) {
                Glide.with(context).load(liveLists.get(position).image).asBitmap().into(viewHolder1.image);
            } else {
                Glide.with(context).load(R.mipmap.tree_banner_image).asBitmap().dontAnimate().into(viewHolder1.image);
            }
            viewHolder1.count.setText(liveLists.get(position).count);

        } else if (type == 1) {
            viewHolderone.type.setText(liveLists.get(position).type);
            viewHolderone.tag.setText(liveLists.get(position).tag);
            viewHolderone.more.setOnClickListener(new MoreOnClick(position));
            // The row position is passed to TreeRecyclerViewAdapter along with the bean's
            // recyclers list.
            TreeRecyclerViewAdapter mAdapter = new TreeRecyclerViewAdapter(context, liveLists.get(position).recyclers, position);
            viewHolderone.mRecyclerView.setAdapter(mAdapter);
        }
        return convertView;
    }

    /**
     * Returns the bean's flag unchanged; it must be 0 or 1, because getViewTypeCount reports two
     * types and getView builds holders only for those two values.
     */
    @Override
    public int getItemViewType(int position) {
        LiveListBean liveListBean = liveLists.get(position);
        int flag = liveListBean.flag;
        return flag;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    class ViewHolder1 {
        BounceGridView gridView;
        TextView look_look;
        HotRecommendAdapter mHotRecommendAdapter;
        private ImageView image;
        private TextView count;

    }

    class ViewHolderOne {
        TextView more;
        TextView tag;
        TextView type;
        RecyclerView mRecyclerView;
        private TreeRecyclerViewAdapter secondAdapter;
    }

    /**
     * Opens TreeSalonActivity with the bean's type1 value under the "type" extra, whereas the
     * banner image in flag-0 rows opens it with no extra.
     */
    class MoreOnClick implements View.OnClickListener {
        int position;

        public MoreOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, TreeSalonActivity.class);
            intent.putExtra("type", liveLists.get(position).type1);
            context.startActivity(intent);
        }
    }

    /**
     * Forwards the captured position to the listener given to the constructor.
     */
    class MyOnClick implements View.OnClickListener {
        int position;

        public MyOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            mOnClickLookListener.onClickLookListener(position);
        }
    }
}
