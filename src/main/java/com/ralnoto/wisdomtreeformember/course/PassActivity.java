/*
 * Confirmation screen shown after a review succeeds, reporting how many courses passed, with the
 * count taken from the intent extra num. The message is built in three parts and styled with
 * TextAppearanceSpan, so the number uses R.style.large_size and the text around it uses
 * R.style.middle_size. The next button opens TermActivity and back opens RecommandManagerActivity,
 * both through openThenKill.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.baidu.mobstat.StatService;

public class PassActivity extends MyBaseActivity implements View.OnClickListener{
	private TextView tv_num = null;
	private TextView tv_next = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pass);
		findView();
		initData();
		setListener();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openThenKill(RecommandManagerActivity.class,false);
		}
		// Returns false for every key and never calls super.onKeyDown, so no key here reaches the
		// default handling.
		return false;
	}
	@Override
	public boolean handleMessage(Message msg) {
		return super.handleMessage(msg);
	}
	@Override
	protected void findView() {
		tv_next = (TextView) findViewById(R.id.pass_next);
		tv_num = (TextView) findViewById(R.id.pass_num);
	}
	@Override
	protected void initData() {
		// Without extras, the text view keeps the text from its layout.
		if (getIntent().getExtras() != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("此次总计审核成功");
			// The offsets taken before and after appending the number bound the large span; the
			// prefix is 8 characters, so num 15 spans 8 to 10.
			int length1 = sb.toString().length();
			sb.append(getIntent().getExtras().getInt("num"));
			int length2 = sb.toString().length();
			sb.append("门课程，课程名单已成功录入智慧树平台！");
			SpannableString ss = new SpannableString(sb.toString());
			ss.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.middle_size), 0, length1 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.large_size), length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.middle_size), length2, sb.toString().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_num.setText(ss);
		}
	}
	@Override
	protected void setListener() {
		tv_next.setOnClickListener(this);
	}
	@Override
	protected void releaseMemory() {
		tv_next = null;
		tv_num = null;
	}
	@Override
	public void onClick(View v) {
		// Every click routed here opens TermActivity, and tv_next is the only view registered.
		openThenKill(TermActivity.class,true);
	}
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "审核通过后的页面");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "审核通过后的页面");
	}
}
