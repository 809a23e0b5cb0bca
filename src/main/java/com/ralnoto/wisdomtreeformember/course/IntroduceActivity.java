/*
 * Shows a course's summary, background and goals passed in as intent extras, and hides each
 * section whose text is empty or missing. A divider line appears once the MoveScrollView reports a
 * top offset above zero. Both the back button and the back key close the screen with a slide-down
 * transition. onCreate runs findView, initData and setListener in that order, because the last two
 * use the views found first.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.util.OnScrollTopListener;
import com.ralnoto.wisdomtreeformember.widget.MoveScrollView;
import com.baidu.mobstat.StatService;

/**   
 * 类描述:课程的介绍页面
*  
 */

public class IntroduceActivity extends MyBaseActivity implements View.OnClickListener, OnScrollTopListener {
	private MoveScrollView sv = null;
	private TextView tv_introduce = null;
	private LinearLayout ll_introduce,ll_courseBackGround,ll_courseTarget;
	private View line = null;
	private TextView tvcourseBackGround,tvcourseTarget;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		findView();
		initData();
		setListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes with the custom animation, then still passes the key on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slid_top_in, R.anim.slid_bottom_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

		default:
			break;
		}
		return super.handleMessage(msg);
	}
	
	@Override
	protected void findView() {
		findViewById(R.id.rl_backBlack).setOnClickListener(this);
		sv = (MoveScrollView) findViewById(R.id.introduce_sv);
		tv_introduce = (TextView) findViewById(R.id.introduces);
		ll_introduce = (LinearLayout) findViewById(R.id.ll_introduces);
		tvcourseBackGround = (TextView) findViewById(R.id.courseBackGround);
		ll_courseBackGround = (LinearLayout) findViewById(R.id.ll_courseBackGround);
		tvcourseTarget = (TextView) findViewById(R.id.courseTarget);
		ll_courseTarget = (LinearLayout) findViewById(R.id.ll_courseTarget);
		line = findViewById(R.id.introduce_line);
	}
	
	@Override
	protected void initData() {
		// Extras are read as Serializable and cast to String; TextUtils.isEmpty treats null and ""
		// alike, so a missing extra hides its section.
		String summary = (String) getIntent().getSerializableExtra("summary");
		String courseBackground = (String) getIntent().getSerializableExtra("courseBackground");
		String courseTarget = (String) getIntent().getSerializableExtra("courseTarget");
		if(!TextUtils.isEmpty(summary)){
			ll_introduce.setVisibility(View.VISIBLE);
			tv_introduce.setText(summary);
		}else{
			ll_introduce.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(courseBackground)){
			ll_courseBackGround.setVisibility(View.VISIBLE);
			tvcourseBackGround.setText(courseBackground);
		}else{
			ll_courseBackGround.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(courseTarget)){
			ll_courseTarget.setVisibility(View.VISIBLE);
			tvcourseTarget.setText(courseTarget);
		}else{
			ll_courseTarget.setVisibility(View.GONE);
		}
		
		
	}
	
	@Override
	protected void setListener() {
		sv.setToplistener(this);
	}
	
	@Override
	protected void releaseMemory() {
	}
	
	@Override
	public void onScrollTop(int top) {
		// Any scroll below the top shows the divider, and a top offset of 0 hides it again.
		if (top > 0) {
			line.setVisibility(View.VISIBLE);
		}else{
			line.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.rl_backBlack){
			finish();
			overridePendingTransition(R.anim.slid_top_in, R.anim.slid_bottom_out);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page timing starts here and ends in onPause under the same page name.
		StatService.onPageStart(this, "课程简介页面");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "课程简介页面");
	}

}
