/*
 * Shows an empty-state page whose tip text depends on the PAGETYPE extra and on the user's
 * permission. For "选课榜" it builds a styled tip with a clickable " 推荐单 " link. The link opens the
 * recommendation list when RecommandUtil finds entries, and otherwise switches the page to the
 * "推荐单" wording. The select button either broadcasts "Select_Course" and closes other activities
 * except MainFragmentGroupActivity, or, when the GO2SELCOURSE extra is 888, returns 888 as the
 * result code and finishes.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.course.vo.Recommands;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.util.RecommandUtil;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;

import java.util.ArrayList;

/**
 * 无选课
 */
public class RecommandEmptyActivity extends MyBaseActivity implements View.OnClickListener,
		OnTitleClickListener {

	private MyTitleView tv_title = null;
	private TextView tv_select, tv_tip;
	private TextView pageTypeTv;
	/**
	 * This count goes to RecommandTeacherActivity; it stays 0 until a GET_NUM response sets it.
	 */
	private int num = 0;
	/**
	 * Stays 0 when the extra is absent; only the value 888 changes what the select button and
	 * back() do.
	 */
	private int reqNum;
	private UserShared sp = null;
	private final static int GET_NUM = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommand_empty);
		findView();
		initData();
		setListener();
	}

	@Override
	protected void findView() {
		tv_select = (TextView) findViewById(R.id.empty_select);
		tv_tip = (TextView) findViewById(R.id.empty_tip);
		pageTypeTv = (TextView) findViewById(R.id.empty_help);
		tv_title = (MyTitleView) findViewById(R.id.empty_title);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null && intent.getSerializableExtra("GO2SELCOURSE") != null) {
			// The extra is unboxed to int, so it must be stored as an Integer.
			reqNum = (int) intent.getSerializableExtra("GO2SELCOURSE");
		}
		String pageType = intent.getStringExtra("PAGETYPE");
		sp = new UserShared(getApplicationContext());
		pageTypeTv.setText(pageType);
		if (TextUtils.equals("选课榜", pageType)) {
			StringBuilder sb = new StringBuilder();
			String recommandStr = " 推荐单 ";
			String str1, str2;
			// A permission of 3 picks the review wording; every other value gets the personal
			// wording.
			if (sp.getPermission() == 3) {
				str1 = "啊哦，什么都没有，快点击";
				str2 = "审核选课吧！还没有选过课？点击下方按钮即刻选课！";
			} else {
				str1 = "您推荐的课程还没有上榜,或还没有推荐过课程哦，点击";
				str2 = "查看您推荐过的课程，或点击下方按钮开始选课吧!";
			}
			sb.append(str1);
			sb.append(recommandStr);
			sb.append(str2);
			SpannableStringBuilder ss = new SpannableStringBuilder(sb.toString());
			// Span ranges come from the string lengths, so the pieces stay aligned if the text
			// changes: str1 covers 0 to L, where L is the length of str1. The 5-character link
			// covers L to L+5, and str2 covers the rest.
			ss.setSpan(
					new TextAppearanceSpan(getApplicationContext(), R.style.small_size),
					0,
					str1.length(),
					SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View arg0) {
					Bundle bun = new Bundle();
					RecommandUtil recommandUtil = new RecommandUtil(RecommandEmptyActivity.this,
							new UserShared(RecommandEmptyActivity.this));
					// A non-empty result opens the list screen that matches the permission and
					// finishes this one; otherwise the tip changes in place.
					ArrayList<Recommand> recommandsNum = recommandUtil.getRecommandsNum("", gson,
							RecommandEmptyActivity.this);
					if (recommandsNum != null && recommandsNum.size() > 0) {
						UserShared sp = new UserShared(getApplicationContext());
						if (sp.getPermission() == 3)
							openFor(RecommandManagerActivity.class);
						else {
							bun.putInt("num", num);
							openFor(RecommandTeacherActivity.class, bun);
						}
						RecommandEmptyActivity.this.finish();
					} else {
						pageTypeTv.setText("推荐单");
						showTip();
					}
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					// The link is drawn green with its underline removed.
					ds.setColor(getResources().getColor(R.color.green));
					ds.setUnderlineText(false);
				}
			}, str1.length(), str1.length() + recommandStr.length(),
					SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new TextAppearanceSpan(getApplicationContext(), R.style.small_size),
					str1.length() + recommandStr.length(),
					str1.length() + recommandStr.length() + str2.length(),
					SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
			tv_tip.setText(ss);
			// Without LinkMovementMethod the ClickableSpan would not receive taps.
			tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
		} else if (TextUtils.equals("推荐单", pageType)) {
			showTip();
		}
		RecommandUtil recommand = new RecommandUtil(getApplicationContext(), sp);
		// This runs on every creation, whatever the page type.
		recommand.updateLocle();
	}

	private void showTip() {
		if (sp.getPermission() == 3)
			tv_tip.setText("还没有人推荐过课程，快点击下方按钮开始选课吧！");
		else
			tv_tip.setText("您还没有推荐过课程，快点击下方按钮开始选课吧！");
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.obj != null && gson != null) {
			switch (msg.what) {
			case GET_NUM:
				// Only the size of rt is kept; a response with no rt leaves num unchanged.
				Recommands rs = gson.fromJson(msg.obj.toString(), Recommands.class);
				if (rs != null && rs.rt != null)
					num = rs.rt.size();
				msg.arg1 = -1;
				break;
			default:
				break;
			}
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void setListener() {
		tv_select.setOnClickListener(this);
		tv_title.setTitleClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// Any reqNum other than 888, including the default 0, takes the broadcast path.
		if (reqNum != 888) {
			Intent i = new Intent();
			i.setAction("Select_Course");
			sendBroadcast(i);
			killOtherExcept(MainFragmentGroupActivity.class);
		} else
			back(true);
	}

	@Override
	protected void releaseMemory() {
		tv_select = null;
		tv_tip = null;
		tv_title = null;
		sp = null;
	}

	@Override
	public void onTitleClick(View v) {
		back(false);
	}

	private void back(boolean need2SelCourse) {
		// A result code is set only when reqNum is 888 and the call comes from the select button;
		// the title and the back key pass false and just finish.
		if(reqNum == 888 && need2SelCourse)
			setResult(reqNum);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back-key presses go only through back(false), so they never set a result; the method
		// returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back(false);
		}
		return false;
	}
}
