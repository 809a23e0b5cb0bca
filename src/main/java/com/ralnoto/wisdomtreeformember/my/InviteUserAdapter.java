/*
 * Binds a list of CollectionResponse.ApplyInfo records to rows inflated from item_invit_user, one
 * row per record. Rows are recycled through a Holder kept in the view tag, so getView rewrites
 * every bound field on each call. The visit label, the edit label and the phone number all share
 * the one click listener passed to the constructor. Each of them carries the row position as its
 * tag, so that listener can look up the clicked record.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.collection.CollectionResponse;

import java.util.ArrayList;

public class InviteUserAdapter extends BaseAdapter {
	private int greenC;
	private int grayC;
	private int yBg;
	private Context ctx = null;
	private ArrayList<CollectionResponse.ApplyInfo> applys = null;
	private Drawable greenBg;
	private View.OnClickListener onClickListener;

	public InviteUserAdapter(ArrayList<CollectionResponse.ApplyInfo> applys, Context mContext, View.OnClickListener onClickListener) {
		this.ctx = mContext;
		this.applys = applys;
		this.onClickListener=onClickListener;
        // Colors and the drawable are resolved once here, so getView only applies cached values.
        greenC = ctx.getResources().getColor(R.color.green00);
        grayC = ctx.getResources().getColor(R.color.gray_color1);
		yBg = ctx.getResources().getColor(R.color.yellow);
        greenBg = ctx.getResources().getDrawable(R.drawable.green_rect_bg);
	}

	@Override
	public int getCount() {
		// The list is stored as given and not copied, so caller changes show after
		// notifyDataSetChanged.
		return applys.size();
	}

	@Override
	public Object getItem(int position) {
		return applys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View views, ViewGroup parent) {
		Holder holder = null;
		// A row is inflated only when there is no recycled view; otherwise the Holder in its tag
		// supplies the child views without new lookups.
		if (views == null) {
			views = View.inflate(ctx, R.layout.item_invit_user, null);
			holder = new Holder();
			holder.schoolName = (TextView) views
					.findViewById(R.id.schoolName);
			holder.phoneNum = (TextView) views.findViewById(R.id.phoneNum);
			holder.job = (TextView) views.findViewById(R.id.job);
			holder.user_power= (TextView) views.findViewById(R.id.user_power);
			holder.applicationName = (TextView) views
					.findViewById(R.id.applicationName);
			holder.other_iv = (ImageView) views.findViewById(R.id.other_iv);
			holder.other_tv = (TextView) views.findViewById(R.id.other_tv);
			holder.tv_login_time = (TextView) views.findViewById(R.id.tv_login_time);
			holder.tv_visit = (TextView) views.findViewById(R.id.visit);
			holder.edit_account= (TextView) views.findViewById(R.id.edit_account);
			holder.edit_red_point= views.findViewById(R.id.edit_red_point);
			views.setTag(holder);
		} else {
			holder = (Holder) views.getTag();
		}
		CollectionResponse.ApplyInfo ai = applys.get(position);
		// The listener and the position tag are reset on every bind because a recycled row may
		// have held another position.
		holder.tv_visit.setOnClickListener(onClickListener);
		holder.tv_visit.setText("观摩课程(" + ai.courseNum + ")");
		holder.tv_visit.setTextColor(greenC);
		holder.tv_visit.setBackground(greenBg);
		holder.tv_visit.setTag(position);
		holder.edit_account.setOnClickListener(onClickListener);
		// Only isNewUser equal to 1 shows the red dot; any other value hides it, which also clears
		// a dot left on a recycled row.
		if (ai.isNewUser == 1) {
			holder.edit_red_point.setVisibility(View.VISIBLE);
		}else {
			holder.edit_red_point.setVisibility(View.GONE);
		}
		// An empty deptName gives just the school name; otherwise the two are joined with a middle
		// dot, as in school · dept.
		holder.schoolName.setText(ai.schoolName + (TextUtils.isEmpty(ai.deptName) ? "" : (" · " + ai.deptName)));
		holder.phoneNum.setText(ai.phoneNumber);
		holder.phoneNum.setOnClickListener(onClickListener);
		holder.job.setText(ai.positions);
		// A null or empty userName shows empty text; otherwise surrounding whitespace is trimmed.
		holder.applicationName.setText(TextUtils.isEmpty(ai.userName)?"":ai.userName.trim());
		holder.tv_login_time.setVisibility(View.VISIBLE);
		// Keeps at most the first 10 characters of loginTime; shorter values are shown whole.
		if (!TextUtils.isEmpty(ai.loginTime)){
			holder.tv_login_time.setText("上次登录时间"
					+ ai.loginTime.substring(0,Math.min(10, ai.loginTime.length())) + "," + "共登录" + ai.loginTimes +"次");
		}else {
			holder.tv_login_time.setText("尚未登录");
		};
		// userPower 0 gets the gray background, and 1 to 3 the yellow one, each with its own role
		// label.
		if (ai.userPower==0){
			holder.user_power.setText("游客");
			holder.user_power.setBackgroundColor(grayC);
		}else if (ai.userPower==1){
			holder.user_power.setText("普通老师");
			holder.user_power.setBackgroundColor(yBg);
		}else if (ai.userPower==2){
			holder.user_power.setText("院级领导");
			holder.user_power.setBackgroundColor(yBg);
		}else if (ai.userPower==3){
			holder.user_power.setText("校级领导");
			holder.user_power.setBackgroundColor(yBg);
		}
		// These tags let the shared listener tell which record's edit or phone view was clicked.
		holder.edit_account.setTag(position);
		holder.phoneNum.setTag(position);
		return views;
	}

	private class Holder {
		private TextView schoolName;
		private TextView phoneNum;
		private TextView job;
		private TextView applicationName;
		private ImageView other_iv;
		private TextView other_tv;
		private TextView tv_visit = null;
		private TextView tv_login_time;
		public TextView edit_account;
		private View edit_red_point = null;
		public TextView user_power;
	}

}
