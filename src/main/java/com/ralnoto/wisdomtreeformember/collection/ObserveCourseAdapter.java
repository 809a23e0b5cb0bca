/*
 * Swipe-to-delete adapter for the observed-course list. Each row is a horizontal scroll view that
 * holds the content and a delete button. The adapter is also the scroll-event listener for every
 * row: it stores the row set as current and two flags, which the rows and the activity read and
 * reset through the listener methods. Delete taps go to the activity's click listener with the
 * row's ObserveCourseInfo as the button's tag. As in the read-only adapter, the two status labels
 * are built once and shared by every row.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseEventAdapter;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;

import java.util.ArrayList;

import org.xutils.x;

public class ObserveCourseAdapter extends BaseEventAdapter implements InterfaceUtil.OnScrollEventListener {

    /**
     * Row set through setScrollView; doScroll moves only this row, and the activity sets it back
     * to null after a delete tap.
     */
    public MyHorizontalScrollView currentScroll;
    private Context context;
    private SpannableStringBuilder observeIng;
    private SpannableStringBuilder observeed;
    private ArrayList<ObserveCourseInfo> ocList;
    /**
     * Read and written only through setIsScroll and isScroll; the activity sets it to false after
     * a delete tap.
     */
    public boolean isScroll = false;
    /**
     * Read and written only through setScrolled and getScrolled, and also set to false by the
     * activity after a delete tap.
     */
    public boolean isScroll_ = false;

    public ObserveCourseAdapter(Context context, ArrayList<ObserveCourseInfo> ocList, View.OnClickListener onClickListener) {
        super(context, onClickListener);
        this.context = context;
        this.ocList = ocList;

        int textColor = context.getResources().getColor(R.color.black3);
        int textColor_ = context.getResources().getColor(R.color.green);
        observeIng = new SpannableStringBuilder("观摩状态:进行中");
        observeIng.setSpan(new ForegroundColorSpan(textColor), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        observeIng.setSpan(new ForegroundColorSpan(textColor_), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        observeed = new SpannableStringBuilder("观摩状态:已失效");
        observeed.setSpan(new ForegroundColorSpan(textColor), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        observeed.setSpan(new ForegroundColorSpan(textColor_), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    @Override
    public int getCount() {
        return ocList.size();
    }

    @Override
    public Object getItem(int position) {
        return ocList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolde holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_observe_course, null);
            holder = new ViewHolde();
            // The root view of the inflated item layout is cast to the scroll view, so the
            // layout's root must be a MyHorizontalScrollView.
            holder.scrollLayout = (MyHorizontalScrollView) convertView;
            // Every row reports its scroll events to this adapter, which is why the adapter tracks
            // a single current row.
            holder.scrollLayout.setOnScrollEventListener(this);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
            holder.contentLayout.setLayoutParams(param);
            holder.iv_observe_icon = (ImageView) convertView.findViewById(R.id.iv_observe_icon);
            holder.tv_observe_name = (TextView) convertView.findViewById(R.id.tv_observe_name);
            holder.tv_observe_status = (TextView) convertView.findViewById(R.id.tv_observe_status);
            holder.tv_observe_time = (TextView) convertView.findViewById(R.id.tv_observe_time);
            holder.delete_observe = (Button) convertView.findViewById(R.id.delete_observe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolde) convertView.getTag();
        }

        // Each bind scrolls the row back to its start, so a recycled row does not show another
        // row's swiped-open state.
        holder.scrollLayout.scrollTo(0, 0);

        ObserveCourseInfo ocInfo = ocList.get(position);
        // The listener and the tag are set again on every bind, so a tap reports the item now at
        // this position and not one from before the row was recycled.
        holder.delete_observe.setOnClickListener(onClickListener);
        holder.delete_observe.setTag(ocInfo);
        if (ocInfo.courseInfo != null) {
            holder.tv_observe_name.setText(ocInfo.courseInfo.courseName);
            x.image().bind(holder.iv_observe_icon, ocInfo.courseInfo.courseImage);
        } else {
            holder.tv_observe_name.setText("");
            holder.iv_observe_icon.setImageDrawable(null);
        }

        holder.tv_observe_time.setText("观摩有效期:" + checkTime(ocInfo.startTime) + " 至 " + checkTime(ocInfo.endTime));

        if (TextUtils.equals(ocInfo.watchStatus, "1")) {
            holder.tv_observe_status.setText(observeIng);
        } else {
            holder.tv_observe_status.setText(observeed);
        }

        // The keyed tag keeps the row's item without replacing the holder stored under the default
        // tag.
        convertView.setTag(R.id.tag_observe_course, ocInfo);

        return convertView;
    }

    // 只保留日期部分
    private String checkTime(String time) {
        // Same trimming as in the read-only adapter: 11 or more characters are cut to the first
        // 10.
        return time.length() >= 11 ? time.substring(0, 10) : time;
    }

    /**
     * Holds the row's scroll view, delete button and child views looked up when the row is
     * inflated.
     */
    class ViewHolde {
        public LinearLayout contentLayout;
        public Button delete_observe;
        public MyHorizontalScrollView scrollLayout;
        public ImageView iv_observe_icon;
        public TextView tv_observe_name, tv_observe_status, tv_observe_time;
    }

    @Override
    public MyHorizontalScrollView getScrollView() {
        return currentScroll;
    }

    @Override
    public void setScrollView(MyHorizontalScrollView scroll) {
        currentScroll = scroll;
    }

    @Override
    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean isScroll() {
        return isScroll;
    }

    /**
     * Does nothing when no row is current; otherwise the value is passed unchanged to that row's
     * scrollView.
     */
    @Override
    public void doScroll(int delete_observe) {
        if (null != currentScroll) {
            currentScroll.scrollView(delete_observe);
        }
    }

    @Override
    public void onClick(MyHorizontalScrollView v, int position) {
        // The row's view id is set to 101 before forwarding, so the activity's listener receives
        // the row view with id 101.
        v.setId(101);
        onClickListener.onClick(v);
    }

    @Override
    public void setScrolled(boolean isScroll) {
        isScroll_ = isScroll;
    }

    @Override
    public boolean getScrolled() {
        return isScroll_;
    }
}
