/*
 * Binds a list of TreeSalonRecyclerBean rows to recycled list item views and sends taps on a row's
 * image to a BannerClickListener. getView reuses a holder kept in the view's tag, then picks a
 * display state from videoSource. "2" rows show a planned start time, an animated badge or a
 * viewer count, depending on status and planStartTime. Other rows show a duration and an optional
 * VIP badge. setRefreshData swaps the backing list and redraws, and getCount treats a null list as
 * empty. Each bind installs a MyOnClick that remembers the row position and, on tap, picks a
 * listener callback by videoSource.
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
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonRecyclerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.BannerClickListener;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class TreeSalonFragmentAdapter extends BaseAdapter {
    /**
     * A shared TimeUtils instance, used in getView to test planStartTime.
     */
    private final TimeUtils timeUtil;
    private List<TreeSalonRecyclerBean> mDatas;
    private Context context;
    /**
     * Receives the position of a tapped row through one of its click methods, as chosen in
     * MyOnClick.
     */
    private BannerClickListener bannerClickListener;

    /**
     * Keeps the given list reference, not a copy, and redraws. Passing null gives an empty list
     * view through getCount.
     */
    public void setRefreshData(List<TreeSalonRecyclerBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public TreeSalonFragmentAdapter(List<TreeSalonRecyclerBean> mDatas, Context context, BannerClickListener bannerClickListener) {
        this.mDatas = mDatas;
        this.context = context;
        this.bannerClickListener = bannerClickListener;
        timeUtil = TimeUtils.getInstance();
    }

    /**
     * Returns 0 for a null or empty list, so the list view stays empty until data arrives.
     */
    @Override
    public int getCount() {
        int retSize = 0;
        if (mDatas != null && mDatas.size() > 0) {
            retSize = mDatas.size();
        }

        return retSize;
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    /**
     * The position serves as the id, so ids stay tied to a row only while the list order does not
     * change.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a row only when the list view offers no recycled view, and otherwise reuses the
     * holder attached by setTag. Every branch below must therefore reset the visibility of each
     * view it toggles, or a recycled row keeps the previous row's state.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        holder vh = null;
        if (view == null) {
            // Passes the parent for layout parameters but false for attach, because the list view
            // adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_tree_salon_child_item, viewGroup, false);
            vh = new holder();
            vh.imageView = (ImageView) view.findViewById(R.id.adapter_tree_salon_child_item_image);
            vh.name = (TextView) view.findViewById(R.id.adapter_tree_salon_child_item_name);
            vh.time = (TextView) view.findViewById(R.id.adapter_tree_salon_child_item_time);
            vh.tag = (TextView) view.findViewById(R.id.adapter_tree_salon_child_item_tag);
            vh.title = (TextView) view.findViewById(R.id.adapter_tree_salon_child_item_title);
            vh.count = (TextView) view.findViewById(R.id.adapter_tree_salon_child_item_count);
            vh.tag1 = (TextView) view.findViewById(R.id.adapter_tree_salon_item_tag1);
            vh.gifImg = (ImageView) view.findViewById(R.id.adapter_tree_salon_item_tag_gif);
            vh.vip = (ImageView) view.findViewById(R.id.vip);
            vh.rightRl = (RelativeLayout) view.findViewById(R.id.adapter_tree_salon_item_tag_right_rl);
            view.setTag(vh);
        } else {
            vh = (holder) view.getTag();
        }
        // 直播、录播区分
        vh.name.setText(mDatas.get(i).speakerName);
        // videoSource "2" marks a live row. Any other value, including null, takes the on-demand
        // branch.
        if ("2".equals(mDatas.get(i).videoSource)) {
            // 直播
            vh.vip.setVisibility(View.GONE);
            // A live row gets the animated-badge state when status is "1" or timeToThisTime
            // returns true for planStartTime. Otherwise it shows a pre-start or a watched state.
            if (!"1".equals(mDatas.get(i).status) && !timeUtil.timeToThisTime(mDatas.get(i).planStartTime)) {
                // Status "0" shows the formatted planned start time in the tag and a want-to-watch
                // count. Any other status hides the tag and shows a watched count.
                if ("0".equals(mDatas.get(i).status) && !timeUtil.timeToThisTime(mDatas.get(i).planStartTime)) {
                    vh.rightRl.setVisibility(View.GONE);
                    vh.tag.setVisibility(View.VISIBLE);
                    vh.time.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(mDatas.get(i).planStartTime)) {
                        vh.tag.setText(CommonUtil.formatDateTime1(mDatas.get(i).planStartTime));
                    }
                    vh.count.setText(CommonUtil.getStringNum(mDatas.get(i).watchCount) + "人想看");
                } else {
                    vh.rightRl.setVisibility(View.GONE);
                    vh.tag.setVisibility(View.GONE);
                    vh.time.setVisibility(View.GONE);
                    vh.count.setText(CommonUtil.getStringNum(mDatas.get(i).watchCount) + "人看过");
                }
            } else {
                vh.tag.setVisibility(View.GONE);
                vh.time.setVisibility(View.GONE);
                vh.rightRl.setVisibility(View.VISIBLE);
                // Glide loads the animated drawable resource as a GIF into the badge view on every
                // bind of such a row.
                Glide.with(context).load(R.drawable.live_animation).asGif().into(vh.gifImg);
                vh.count.setText(CommonUtil.getStringNum(mDatas.get(i).watchCount) + "人观看");
            }
        } else {
            // 点播
            if (TextUtils.equals(mDatas.get(i).videoSource, "4") && mDatas.get(i).vipVido == 1) {
                vh.vip.setVisibility(View.VISIBLE);
            } else {
                vh.vip.setVisibility(View.GONE);
            }
            vh.rightRl.setVisibility(View.GONE);
            vh.tag.setVisibility(View.GONE);
            vh.time.setVisibility(View.VISIBLE);
            // duration holds seconds and is scaled to milliseconds for the formatter, so "90"
            // becomes 90000. An empty value clears text left from a recycled row, and a
            // non-numeric value makes Long.valueOf throw.
            if (!TextUtils.isEmpty(mDatas.get(i).duration))
                vh.time.setText(CommonUtil.millisToStringShort(Long.valueOf(mDatas.get(i).duration) * 1000, false, true));
            else
                vh.time.setText("");
            vh.count.setText(CommonUtil.getStringNum(mDatas.get(i).watchCount) + "人看过");
        }
        vh.title.setText(mDatas.get(i).liveName);
        CommonUtil.loadImage(context, mDatas.get(i).logoPic, vh.imageView);
        // A new listener on each bind captures the current position, so a recycled image view
        // reports the row it now shows.
        vh.imageView.setOnClickListener(new MyOnClick(i));
        return view;
    }

    /**
     * Caches the child views found once at inflation, so later binds of a recycled row skip
     * findViewById.
     */
    public static class holder {
        public TextView name;
        public TextView title;
        public TextView tag;
        public TextView tag1;
        public ImageView imageView;
        public ImageView vip;
        public TextView time;
        public TextView count;
        public RelativeLayout rightRl;
        public ImageView gifImg;

    }

    class MyOnClick implements View.OnClickListener {
        int position;

        public MyOnClick(int i) {
            position = i;
        }

        /**
         * Calls one BannerClickListener method with the stored position, chosen by videoSource.
         * "2" goes to clickLive, "0" or "1" to clickSalon, "3" to clickActivity and "4" to
         * click2cCourse. Any other value, including null, calls nothing.
         */
        @Override
        public void onClick(View view) {
            // 直播、录播区分
            if ("2".equals(mDatas.get(position).videoSource)) {
                // 直播
                if ("1".equals(mDatas.get(position).videoSource)) {
                    bannerClickListener.clickReplay(position);
                } else {
                    bannerClickListener.clickLive(position);
                }
            } else if ("1".equals(mDatas.get(position).videoSource)
                    || TextUtils.equals("0", mDatas.get(position).videoSource)) {
                // 沙龙录播
                bannerClickListener.clickSalon(position);
            } else if (TextUtils.equals("3", mDatas.get(position).videoSource)) {
                // 点播活动
                bannerClickListener.clickActivity(position);
            } else if (TextUtils.equals("4", mDatas.get(position).videoSource)) {
                // 点播C端课程
                bannerClickListener.click2cCourse(position);
            }
        }
    }

}
