/*
 * Feeds the followed-teacher list: each FollowingTeacher.RtEntity becomes a swipeable row built
 * from followingteacher_item_layout. The row shows a circular portrait, the teacher's name, a
 * comma-grouped follower count and the school name, with a delete button revealed by horizontal
 * scrolling. As the OnScrollEventListener of every row's MyHorizontalScrollView, the adapter keeps
 * the row tracked as scrolled and an is-scrolling flag, both set through the interface methods.
 * Row taps reach the OnRecycleViewItemClick callback only while no scroll is in progress. Delete
 * taps go to the shared click listener, tagged with the row position.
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
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingTeacher;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FollowingTeacherAdapter extends BaseAdapter implements
        InterfaceUtil.OnScrollEventListener {
    /**
     * The row set through setScrollView; doScroll forwards only to it and is skipped while it is
     * null.
     */
    private MyHorizontalScrollView currentScroll = null;
    /**
     * Set by the scroll views while a swipe is in progress; onClick ignores taps while it is true.
     */
    private boolean isScroll = false;
    private boolean isScrolled = false;
    private OnRecycleViewItemClick itemclickListener;
    /**
     * This is the caller's own list, which FollowingSchoolActivity edits in place, so changed rows
     * appear only after notifyDataSetChanged.
     */
    private ArrayList<FollowingTeacher.RtEntity> data;
    private View.OnClickListener clickListener;
    private Context ctx;

    public FollowingTeacherAdapter(Context ctx, ArrayList<FollowingTeacher.RtEntity> data, OnRecycleViewItemClick itemclickListener, View.OnClickListener onClickListener) {
        this.ctx = ctx;
        this.data = data;
        this.itemclickListener = itemclickListener;
        clickListener = onClickListener;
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
        FollowingTeacherAdapter.FollowingTeacherHolder followingHolder;
        // Views are found once per inflated row and kept in a FollowingTeacherHolder tag for
        // recycled rows.
        if (convertView == null) {
            followingHolder = new FollowingTeacherAdapter.FollowingTeacherHolder();
            convertView = View.inflate(ctx, R.layout.followingteacher_item_layout, null);
            followingHolder.iv_school_pic = (ImageView) convertView.findViewById(R.id.iv_school_pic);
            followingHolder.tv_shool_name = (TextView) convertView.findViewById(R.id.tv_shool_name);
            followingHolder.tv_following_num = (TextView) convertView.findViewById(R.id.tv_following_num);
            followingHolder.delete_btn = (ImageView) convertView.findViewById(R.id.delete_btn);
            followingHolder.hsv_following = (MyHorizontalScrollView) convertView.findViewById(R.id.hsv_following);
            followingHolder.tv_teacher_name = (TextView)convertView.findViewById(R.id.tv_teacher_name);
            convertView.setTag(followingHolder);
        } else {
            followingHolder = (FollowingTeacherHolder) convertView.getTag();
        }

        FollowingTeacher.RtEntity school = data.get(position);
        followingHolder.hsv_following.setOnScrollEventListener(this);
        followingHolder.hsv_following.setTag(position);
        followingHolder.hsv_following.setPosition(position);
        // Reset so that a recycled row does not stay scrolled open from the teacher it showed
        // before.
        followingHolder.hsv_following.scrollTo(0, 0);
        followingHolder.delete_btn.setOnClickListener(clickListener);
        // The tag is the data position, which the click listener uses to pick the teacher to
        // unfollow.
        followingHolder.delete_btn.setTag(position);
        new ViewUtil().showCircleImage(school.teacherImage,followingHolder.iv_school_pic);
        // Here tv_shool_name holds the teacher's name and tv_teacher_name holds the school name.
        followingHolder.tv_shool_name.setText(school.teacherName);
        // A null or empty focusCount shows as 0, and "2500" shows as 2,500人关注. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        followingHolder.tv_following_num.setText(showWatchNum(Integer.parseInt(TextUtils.isEmpty(school.focusCount) ? "0" : school.focusCount)) + "人关注");
        followingHolder.tv_teacher_name.setText(school.schoolName);
        return convertView;
    }

    private String showWatchNum(int num) {
        // Groups digits in threes with the default locale's separator, so 1000000 becomes
        // 1,000,000.
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(num);
    }

    public class FollowingTeacherHolder {
        public ImageView iv_school_pic, delete_btn;
        public TextView tv_shool_name, tv_following_num;
        public MyHorizontalScrollView hsv_following;
        public TextView tv_teacher_name;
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
        // Both onItemClick arguments receive the row's position.
        if (itemclickListener != null && !isScroll) {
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
