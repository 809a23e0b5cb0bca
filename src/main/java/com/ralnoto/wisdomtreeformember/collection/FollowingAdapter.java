/*
 * Feeds the followed-school list: each FollowingSchool becomes a swipeable row built from
 * following_item_layout, showing a badge, a name and a comma-grouped follower count, with a delete
 * button revealed by horizontal scrolling. The adapter also acts as the OnScrollEventListener for
 * every row's MyHorizontalScrollView. In that role it keeps the row currently tracked as scrolled
 * and an is-scrolling flag, which the scroll views set through the interface methods. Row taps
 * reach the OnRecycleViewItemClick callback only while no scroll is in progress. Delete taps go to
 * the shared click listener, with the row position as the view tag.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.OnRecycleViewItemClick;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.xutils.x;

public class FollowingAdapter extends BaseAdapter implements
        InterfaceUtil.OnScrollEventListener {
    /**
     * The row tracked through setScrollView; doScroll drives only this one and does nothing while
     * it is null.
     */
    private MyHorizontalScrollView currentScroll = null;
    /**
     * True while a horizontal scroll is in progress; onClick checks it so that a swipe is not
     * taken as a tap.
     */
    private boolean isScroll = false;
    private boolean isScrolled = false;
    private OnRecycleViewItemClick itemclickListener;
    /**
     * This is the same list object the caller holds, with no copy kept, so the caller's edits
     * appear after notifyDataSetChanged.
     */
    private ArrayList<FollowingSchool> data;
    private View.OnClickListener clickListener;
    private Context ctx;

    public FollowingAdapter(Context ctx, ArrayList<FollowingSchool> data, OnRecycleViewItemClick itemclickListener,View.OnClickListener onClickListener){
        this.ctx=ctx;
        this.data=data;
        this.itemclickListener=itemclickListener;
        clickListener=onClickListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowingHolder followingHolder;
        // Holder pattern: the child views are looked up once when a row is inflated and kept in
        // the row's tag for later reuse.
        if (convertView == null) {
            followingHolder= new FollowingHolder();
            convertView=View.inflate(ctx, R.layout.following_item_layout,null);
            followingHolder.iv_school_pic=(ImageView)convertView.findViewById(R.id.iv_school_pic);
            followingHolder.tv_shool_name=(TextView) convertView.findViewById(R.id.tv_shool_name);
            followingHolder.tv_following_num=(TextView) convertView.findViewById(R.id.tv_following_num);
            followingHolder.delete_btn=(ImageView) convertView.findViewById(R.id.delete_btn);
            followingHolder.hsv_following = (MyHorizontalScrollView)convertView.findViewById(R.id.hsv_following);
            convertView.setTag(followingHolder);
        }else {
            followingHolder=(FollowingHolder)convertView.getTag();
        }

        FollowingSchool school = data.get(position);
        followingHolder.hsv_following.setOnScrollEventListener(this);
        followingHolder.hsv_following.setTag(position);
        followingHolder.hsv_following.setPosition(position);
        // A recycled row may still be scrolled open from the item it showed before, so it is reset
        // to the left edge.
        followingHolder.hsv_following.scrollTo(0, 0);
        followingHolder.delete_btn.setOnClickListener(clickListener);
        // The delete button carries the data position, which the click listener uses to pick the
        // school.
        followingHolder.delete_btn.setTag(position);
        x.image().bind(followingHolder.iv_school_pic, school.schoolBadge);
        followingHolder.tv_shool_name.setText(school.schoolName);
        // A null or empty focusCount counts as 0; for example, "12345" is shown as 12,345人关注. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        followingHolder.tv_following_num.setText(showWatchNum(Integer.parseInt(TextUtils.isEmpty(school.focusCount)?"0":school.focusCount))+"人关注");
        return convertView;
    }

    private String showWatchNum(int num) {
        // The #,### pattern groups digits in threes with the default locale's separator, so
        // 1234567 becomes 1,234,567.
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(num);
    }

    public class FollowingHolder{
        public ImageView iv_school_pic,delete_btn;
        public TextView tv_shool_name,tv_following_num;
        public MyHorizontalScrollView hsv_following;
    }

    @Override
    public MyHorizontalScrollView getScrollView() {
        return currentScroll;
    }

    @Override
    public void setScrollView(MyHorizontalScrollView scrollView) {
        currentScroll = scrollView;
    }

    @Override
    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean isScroll() {
        return isScroll;
    }

    @Override
    public void doScroll(int i) {
        if (currentScroll != null) {
            currentScroll.scrollView(i);
        }
    }

    @Override
    public void onClick(MyHorizontalScrollView v, int position) {
        if (itemclickListener!=null&&!isScroll) {
            itemclickListener.onItemClick(position, position);
        }
    }

    @Override
    public void setScrolled(boolean is) {
        isScrolled = is;
    }

    @Override
    public boolean getScrolled() {
        return isScrolled;
    }
}
