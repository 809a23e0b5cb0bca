/*
 * Binds a list of application records to rows showing school, phone, position, applicant name and
 * course count, and switches the action controls by each record's status. One click listener from
 * the caller handles refuse, commit, other, delete and visit taps. Each tappable view is tagged
 * with its row position on every bind, so the listener can find the record through getItem. Rows
 * are recycled through a Holder stored in the view's tag.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

import java.util.ArrayList;

public class AccountManagementAdapter extends BaseAdapter {
    private Context ctx;
    /**
     * Kept as given; changes to the list show only after notifyDataSetChanged.
     */
    private ArrayList<CollectionResponse.ApplyInfo> applys;
    private View.OnClickListener onClickListener;

    public AccountManagementAdapter(ArrayList<CollectionResponse.ApplyInfo> applys, Context mContext, View.OnClickListener onClickListener) {
        this.ctx = mContext;
        this.applys = applys;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return applys.size();
    }

    @Override
    public Object getItem(int position) {
        return applys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        Holder h;
        // Inflation and listener wiring happen only for a new row, since the listeners do not
        // depend on position.
        if (v == null) {
            v = View.inflate(ctx, R.layout.item_account_affair, null);
            h = new Holder();
            h.schoolName = (TextView) v.findViewById(R.id.schoolName);
            h.phoneNum = (TextView) v.findViewById(R.id.phoneNum);
            h.job = (TextView) v.findViewById(R.id.job);
            h.applicationName = (TextView) v.findViewById(R.id.applicationName);

            h.refuse_application = (TextView) v.findViewById(R.id.refuse_application);
            h.refuse_application.setOnClickListener(onClickListener);
            h.refuse_line = v.findViewById(R.id.refuse_line);
            h.commit_application = (TextView) v.findViewById(R.id.commit_application);
            h.commit_application.setOnClickListener(onClickListener);
            h.commit_line = v.findViewById(R.id.commit_line);
            h.other = (LinearLayout) v.findViewById(R.id.other);
            h.other.setOnClickListener(onClickListener);
            h.other_iv = (ImageView) v.findViewById(R.id.other_iv);
            h.other_tv = (TextView) v.findViewById(R.id.other_tv);
            h.deleteItem = (LinearLayout) v.findViewById(R.id.deleteItem);
            h.deleteTv = (TextView) v.findViewById(R.id.deleteTv);
            h.tv_login_time = (TextView) v.findViewById(R.id.tv_login_time);
            h.tv_visit = (TextView) v.findViewById(R.id.visit);
            h.line = v.findViewById(R.id.visit_no);
            h.deleteTv.setOnClickListener(onClickListener);
            v.setTag(h);
        } else {
            h = (Holder) v.getTag();
        }
        // Reset on every bind so a recycled row from a status-2 record does not keep its delete
        // area for another record.
        h.deleteItem.setVisibility(View.GONE);
        h.tv_visit.setOnClickListener(onClickListener);
        CollectionResponse.ApplyInfo ai = applys.get(position);
        // Names longer than 7 characters after trimming get the smaller 11dp size; an 8-character
        // name drops to 11, a 7-character one stays at 13. schoolName must not be null.
        if (ai.schoolName.trim().length() > 7) {
            h.schoolName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        } else {
            h.schoolName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        }
        h.schoolName.setText(ai.schoolName);
        h.phoneNum.setText(ai.phoneNumber);
        h.job.setText(ai.positions);
        h.applicationName.setText(ai.userName);
        // The label shows the record's course count in brackets.
        h.tv_visit.setText("观摩课程(" + ai.courseNum + ")");

        // Status 0 shows the refuse and commit buttons and hides the login and visit views. Other
        // status values match no branch, so their rows keep whatever visibility a recycled view
        // had.
        if (ai.status == 0) {
            h.refuse_application.setVisibility(View.VISIBLE);
            h.refuse_line.setVisibility(View.VISIBLE);
            h.commit_application.setVisibility(View.VISIBLE);
            h.commit_line.setVisibility(View.VISIBLE);
            h.tv_login_time.setVisibility(View.GONE);
            h.line.setVisibility(View.GONE);
            h.tv_visit.setVisibility(View.GONE);
        } else if (ai.status == 1) {
            h.tv_login_time.setVisibility(View.VISIBLE);
            if (!(TextUtils.isEmpty(ai.loginTime))) {
                // Keeps at most the first 10 characters of loginTime; shorter values are shown whole.
                h.tv_login_time.setText("上次登录时间" + ai.loginTime.substring(0, Math.min(10, ai.loginTime.length())) + ",共登录" + ai.loginTimes + "次");
            } else {
                h.tv_login_time.setText("尚未登录");
            }
            h.refuse_application.setVisibility(View.GONE);
            h.refuse_line.setVisibility(View.GONE);
            h.commit_application.setVisibility(View.GONE);
            h.commit_line.setVisibility(View.GONE);
            h.tv_visit.setVisibility(View.VISIBLE);
            h.line.setVisibility(View.VISIBLE);
        } else if (ai.status == 2) {
            h.tv_login_time.setVisibility(View.GONE);
            h.refuse_application.setVisibility(View.GONE);
            h.refuse_line.setVisibility(View.GONE);
            h.commit_application.setVisibility(View.GONE);
            // Status 2 keeps the commit divider visible while both buttons are hidden, and shows
            // the delete area.
            h.commit_line.setVisibility(View.VISIBLE);
            h.deleteItem.setVisibility(View.VISIBLE);
            h.tv_visit.setVisibility(View.GONE);
            h.line.setVisibility(View.GONE);
        }

        // Tags are refreshed on every bind because a recycled view may have served another
        // position.
        h.refuse_application.setTag(position);
        h.commit_application.setTag(position);
        h.deleteTv.setTag(position);
        h.other.setTag(position);
        h.tv_visit.setTag(position);

        return v;
    }

    private class Holder {
        private TextView schoolName;
        private TextView phoneNum;
        private TextView applicationName;
        private TextView job;
        private TextView refuse_application;
        private View refuse_line;
        private TextView commit_application;
        private View commit_line;
        private ImageView other_iv;
        private LinearLayout other;
        private TextView other_tv;
        private LinearLayout deleteItem;
        private TextView deleteTv;
        private TextView tv_login_time;
        private TextView tv_visit = null;
        private View line = null;
    }

}
