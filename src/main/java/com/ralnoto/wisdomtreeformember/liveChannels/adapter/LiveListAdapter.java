/*
 * Drives a ListView of mixed sections from LiveListBean entries, where each entry's flag selects
 * one of three row layouts: a count row, a titled horizontal RecyclerView, or a playback grid with
 * a see-all link. getItemViewType returns the flag directly and getViewTypeCount declares three
 * types. As a result, rows are recycled only among rows with the same layout, and the tag cast in
 * getView matches. Each bind of the two nested-list types builds a new inner adapter from that
 * entry's own list. The click handlers open TreeSalonActivity with the entry's type1 extra, or
 * PlayBackActivity with no extras.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.LiveListBean;
import com.ralnoto.wisdomtreeformember.liveChannels.view.PlayBackActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.TreeSalonActivity;
import com.peldevo.refreshlibrary.view.scrollview.BounceGridView;

import java.util.ArrayList;

public class LiveListAdapter extends BaseAdapter {

    /**
     * View type codes compared against LiveListBean.flag. They must stay 0, 1 and 2, the range
     * AdapterView accepts from getItemViewType when getViewTypeCount returns 3.
     */
    public static final int TWO = 0;
    public static final int THREE = 1;
    public static final int FOUR = 2;
    ArrayList<LiveListBean> liveLists;
    Context context;

    public LiveListAdapter(ArrayList<LiveListBean> liveLists, Context context) {
        this.liveLists = liveLists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return liveLists != null && liveLists.size() > 0 ? liveLists.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Only the holder for this row's type gets assigned; the other two stay null and are not
        // touched by the matching switch cases below.
        ViewHolderTwo viewHolderTwo = null;
        ViewHolderThree viewHolderThree = null;
        ViewHolderFour viewHolderFour = null;
        final LiveListBean bean = liveLists.get(position);
        int type = getItemViewType(position);
        // A fresh row inflates the layout for its type and caches its child views in a holder
        // stored as the tag.
        if (convertView == null) {
            switch (type) {
                case TWO:
                    viewHolderTwo = new ViewHolderTwo();
                    convertView = LayoutInflater.from(context).inflate(R.layout.live_list_first, viewGroup, false);
                    viewHolderTwo.tree = (RelativeLayout) convertView.findViewById(R.id.live_list_tree_salon);
                    viewHolderTwo.count = (TextView) convertView.findViewById(R.id.live_list_tree_salon_count);

                    convertView.setTag(viewHolderTwo);
                    break;
                case THREE:
                    viewHolderThree = new ViewHolderThree();
                    convertView = LayoutInflater.from(context).inflate(R.layout.live_list_two, viewGroup, false);
                    viewHolderThree.mRecyclerView = (RecyclerView) convertView.findViewById(R.id.adapter_tree_salon_item_recycler_view);
                    viewHolderThree.type = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_title_type);
                    viewHolderThree.tag = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_title_tag);
                    viewHolderThree.more = (TextView) convertView.findViewById(R.id.adapter_tree_salon_item_title_more);
                    viewHolderThree.myView = convertView.findViewById(R.id.adapter_tree_salon_item_view);

                    convertView.setTag(viewHolderThree);
                    break;
                case FOUR:
                    viewHolderFour = new ViewHolderFour();
                    convertView = LayoutInflater.from(context).inflate(R.layout.foot_live_change, viewGroup, false);
                    viewHolderFour.live_list_grid_playback = (BounceGridView) convertView.findViewById(R.id.live_list_grid_playback);
                    viewHolderFour.live_list_see_all = (TextView) convertView.findViewById(R.id.live_list_see_all);
                    convertView.setTag(viewHolderFour);
                    break;
            }
        } else {
            // The ListView hands back a convertView only from a row of the same view type, so the
            // tag is the holder class cast here.
            switch (type) {
                case TWO:
                    viewHolderTwo = (ViewHolderTwo) convertView.getTag();
                    break;
                case THREE:
                    viewHolderThree = (ViewHolderThree) convertView.getTag();
                    break;
                case FOUR:
                    viewHolderFour = (ViewHolderFour) convertView.getTag();
                    break;
            }
        }

        switch (type) {

            case TWO:
                viewHolderTwo.count.setText(bean.count);
                break;
            case THREE:
                viewHolderThree.type.setText(liveLists.get(position).type);
                viewHolderThree.tag.setText(liveLists.get(position).tag);

                // The more link captures this row's position, so the click reads type1 from the
                // entry shown here.
                viewHolderThree.more.setOnClickListener(new MyOnClick(position));

                // A new horizontal LinearLayoutManager replaces whatever the recycled row used
                // before, and the over-scroll effect is turned off.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolderThree.mRecyclerView.setLayoutManager(linearLayoutManager);
                viewHolderThree.mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                viewHolderThree.mRecyclerView.smoothScrollBy(0, 0);
                // The inner adapter receives this entry's recyclers list together with the outer
                // position.
                TreeRecyclerViewAdapter mAdapter = new TreeRecyclerViewAdapter(context, liveLists.get(position).recyclers, position);
                viewHolderThree.mRecyclerView.setAdapter(mAdapter);
                break;
            case FOUR:
                viewHolderFour = (ViewHolderFour) convertView.getTag();
                // The playback grid gets a new PlayBackAdapter over this entry's playBackLists on
                // every bind.
                PlayBackAdapter mPlayBackAdapter = new PlayBackAdapter(context, liveLists.get(position).playBackLists);
                viewHolderFour.live_list_grid_playback.setAdapter(mPlayBackAdapter);
                viewHolderFour.live_list_see_all.setOnClickListener(new AllOnClick(position));
                break;

        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's flag unchanged, so every flag must be TWO, THREE or FOUR.
        LiveListBean liveListBean = liveLists.get(position);
        int flag = liveListBean.flag;
        return flag;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    class MyOnClick implements View.OnClickListener {
        int position;

        public MyOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Opens TreeSalonActivity and passes the entry's type1 under the "type" key, using the
            // adapter's context to start it.
            Intent intent = new Intent(context, TreeSalonActivity.class);
            intent.putExtra("type", liveLists.get(position).type1);
            context.startActivity(intent);
        }
    }

    class AllOnClick implements View.OnClickListener {
        int position;

        public AllOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Every view id falls through to default, so any click opens PlayBackActivity without
            // extras. The stored position is not passed on.
            switch (view.getId()) {
                default:
                    context.startActivity(new Intent(context, PlayBackActivity.class));
            }
        }
    }

    /**
     * Holder for the TWO layout: the salon block and its count text.
     */
    class ViewHolderTwo {

        private RelativeLayout tree;
        private TextView count;

    }

    /**
     * Holder for the THREE layout: the horizontal list plus its type, tag and more texts.
     */
    class ViewHolderThree {
        RecyclerView mRecyclerView;
        TextView type;
        TextView tag;
        TextView more;
        View myView;
    }

    /**
     * Holder for the FOUR layout: the playback grid and its see-all link.
     */
    class ViewHolderFour {
        TextView live_list_see_all;
        BounceGridView live_list_grid_playback;
    }

}
