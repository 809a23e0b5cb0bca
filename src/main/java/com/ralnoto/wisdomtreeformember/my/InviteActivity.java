/*
 * Shows the invite-account list. Views are looked up, an empty Invite list is handed to
 * InviteAdapter, and InviteUrl.getInvite is started with the activity's hand handler and the
 * stored user id. The reply comes back as a Message to handleMessage, where what 1 pushes the list
 * into the adapter. The title bar back icon and the back key close the screen, and the create text
 * opens EditInfoActivity.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.my.adapter.InviteAdapter;
import com.ralnoto.wisdomtreeformember.my.url.InviteUrl;
import com.ralnoto.wisdomtreeformember.my.vo.Invite;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends MyBaseActivity implements
		OnTitleClickListener, View.OnClickListener {

	private MyTitleView tv_title = null;
	private TextView tv_create = null;
	private ListView lv_invite = null;
	private InviteAdapter adapter = null;
	private List<Invite> data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		// findView must run first because initData and setListener both use the views it fills;
		// any other order would dereference null view fields.
		findView();
		initData();
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "邀请用户页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "邀请用户页面");
	}

	@Override
	public boolean handleMessage(Message msg) {
		// what 1 is the reply to the request sent in initData; returning true marks it handled, so
		// the base handleMessage never sees it.
		if (msg.what == 1) {
			adapter.update(data);
			msg.arg1 = -1;
			return true;
		} else if (msg.arg1 == 2) {

		}
		return super.handleMessage(msg);
	}

	@Override
	protected void findView() {
		tv_title = (MyTitleView) findViewById(R.id.invite_title);
		tv_create = (TextView) findViewById(R.id.invite_create);
		lv_invite = (ListView) findViewById(R.id.invite_account);
	}

	@Override
	protected void initData() {
		tv_title.setTitleBackPic(R.drawable.back_black);
		tv_title.setTitle("邀请账号");
		data = new ArrayList<Invite>();
		// The adapter is given the same list object as data, so handleMessage can hand data back
		// to it through update.
		adapter = new InviteAdapter(getApplicationContext(), data);
		lv_invite.setAdapter(adapter);

		UserShared sp = new UserShared(getApplicationContext());
		InviteUrl.getInvite(hand, sp.getId());
	}

	@Override
	protected void setListener() {
		tv_title.setTitleClickListener(this);
		tv_create.setOnClickListener(this);
	}

	@Override
	protected void releaseMemory() {
		tv_create = null;
		tv_title = null;
		adapter = null;
		data = null;
		lv_invite = null;
	}


	@Override
	public void onTitleClick(View v) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// false is returned for every key and super is never called, so no key event is reported
		// as consumed here.
		return false;
	}

	@Override
	public void onClick(View v) {
		openFor(EditInfoActivity.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
