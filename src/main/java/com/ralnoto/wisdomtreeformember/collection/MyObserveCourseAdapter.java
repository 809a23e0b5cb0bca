/*
 * Read-only list adapter that shows observed courses, one row each. A row shows the course name
 * and image, a validity range made of the start and end values trimmed to their date part, and a
 * two-colour status label. The two status labels are built once in the constructor and shared by
 * every row. Rows are recycled through a view holder stored as the row's tag. The adapter keeps
 * the caller's list object, not a copy, so changes the caller makes appear after
 * notifyDataSetChanged.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseEventAdapter;

import java.util.ArrayList;

import org.xutils.x;

public class MyObserveCourseAdapter extends BaseEventAdapter {
    private Context context;
    private ArrayList<ObserveCourseInfo> ocList;
    private SpannableStringBuilder observeIng;
    private SpannableStringBuilder observeed;

    public MyObserveCourseAdapter(Context context, ArrayList<ObserveCourseInfo> ocList, View.OnClickListener onClickListener) {
        super(context, onClickListener);
        this.context = context;
        this.ocList = ocList;

        int textColor = context.getResources().getColor(R.color.black3);
        int textColor_ = context.getResources().getColor(R.color.green);
        // The label "观摩状态:进行中" is 8 characters long: span 0-4 colours the four-character caption,
        // index 4 (the colon) keeps the default colour, and span 5-8 colours the three-character
        // value.
        observeIng = new SpannableStringBuilder("观摩状态:进行中");
        observeIng.setSpan(new ForegroundColorSpan(textColor), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        observeIng.setSpan(new ForegroundColorSpan(textColor_), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same layout and span offsets as the in-progress label, so both labels must keep a
        // four-character caption, a colon and a three-character value.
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

    /**
     * Reuses convertView when it is given and inflates a new row only when it is null, then
     * rebinds every field so a recycled row keeps nothing from its earlier position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_myobserve_course, null);
            holder = new ViewHolde();
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
            // Each new row's content layout takes the param field inherited from BaseEventAdapter.
            holder.contentLayout.setLayoutParams(param);
            holder.iv_observe_icon = (ImageView) convertView.findViewById(R.id.iv_observe_icon);
            holder.tv_observe_name = (TextView) convertView.findViewById(R.id.tv_observe_name);
            holder.tv_observe_status = (TextView) convertView.findViewById(R.id.tv_observe_status);
            holder.tv_observe_time = (TextView) convertView.findViewById(R.id.tv_observe_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolde) convertView.getTag();
        }

        ObserveCourseInfo ocInfo = ocList.get(position);
        // When courseInfo is null the name and image are cleared; otherwise a recycled row would
        // still show the course it held before.
        if (ocInfo.courseInfo != null) {
            holder.tv_observe_name.setText(ocInfo.courseInfo.courseName);
            x.image().bind(holder.iv_observe_icon, ocInfo.courseInfo.courseImage);
        } else {
            holder.tv_observe_name.setText("");
            holder.iv_observe_icon.setImageDrawable(null);
        }
        // checkTime calls length() on both values, so startTime and endTime must not be null.
        holder.tv_observe_time.setText("观摩有效期:" + checkTime(ocInfo.startTime) + " 至 " + checkTime(ocInfo.endTime));

        // Only watchStatus "1" gets the in-progress label; every other value, null included, gets
        // the expired label, because TextUtils.equals accepts null.
        if (TextUtils.equals(ocInfo.watchStatus, "1")) {
            holder.tv_observe_status.setText(observeIng);
        } else {
            holder.tv_observe_status.setText(observeed);
        }

        return convertView;
    }

    // 只保留日期部分
    private String checkTime(String time) {
        // A 19-character value such as a date with a time is cut to its first 10 characters; a
        // value of 10 characters or fewer is returned unchanged.
        return time.length() >= 11 ? time.substring(0, 10) : time;
    }

    /**
     * Holds the child views looked up once when a row is inflated, so later binds skip
     * findViewById.
     */
    class ViewHolde {
        public LinearLayout contentLayout;
        public ImageView iv_observe_icon;
        public TextView tv_observe_name, tv_observe_status, tv_observe_time;
    }

}
