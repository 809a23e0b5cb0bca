/*
 * Activity whose onCreate only calls the base class and whose find, init, listener and release
 * hooks are empty, so its declared fields are never assigned here. The back key closes it with
 * custom animations, and messages go straight to the base handler.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.adapter.CharpterAdapter;
import com.ralnoto.wisdomtreeformember.widget.MoveScrollView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.ralnoto.wisdomtreeformember.widget.NoScrollListView;

import java.util.List;

public class CharpterActivity extends MyBaseActivity {
	private MyTitleView tv_title = null;
	private MoveScrollView sv = null;
	private NoScrollListView lv_charpter = null;
	private CharpterAdapter adapter = null;
	private List<Character> data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};

	@Override
	protected void findView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void releaseMemory() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Called right after finish so the two given animation resources replace the default
			// exit transition.
			overridePendingTransition(R.anim.slid_top_in, R.anim.slid_bottom_out);
			return true;// 返回true表示事件已处理，不再向下传递
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean handleMessage(Message msg) {
		return super.handleMessage(msg);
	}
}
