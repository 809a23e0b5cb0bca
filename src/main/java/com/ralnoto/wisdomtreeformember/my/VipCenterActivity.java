/*
 * Lists the membership services passed in through the vipCenters intent extra, and opens the
 * tapped one in VipCenterDetailActivity under the key service. Both the hardware back key and the
 * rl_backBlack view simply finish the activity.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.my.adapter.VipCenterAdapter;
import com.ralnoto.wisdomtreeformember.my.vo.VipCenter;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class VipCenterActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, android.view.View.OnClickListener {
	private MyListView lv_infos = null;
	private VipCenterAdapter adapter = null;
	private List<VipCenter> data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_center);
		findView();
		initData();
		setListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			// Returning true consumes the key, so the base class does not handle it again.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this,"会员服务详情页面");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "会员服务详情页面");
	}

	@Override
	protected void findView() {
		lv_infos = (MyListView) this.findViewById(R.id.vip_centers);
		this.findViewById(R.id.rl_backBlack).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		data = new ArrayList<>();
		if (this.getIntent() != null) {
			// The parcelable elements are added to a new list owned by this activity, which the
			// adapter then displays.
			data.addAll(this.getIntent().getParcelableArrayListExtra("vipCenters"));
		}
		adapter = new VipCenterAdapter(getApplicationContext(), data);
		lv_infos.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		lv_infos.setOnItemClickListener(this);
	}

	@Override
	protected void releaseMemory() {
		lv_infos = null;
		adapter = null;
		data = null;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// List positions are shifted by one relative to data: position 1 opens data.get(0) and
		// position data.size() opens the last item, while position 0 and anything past the end are
		// ignored.
		if (arg2 < 1 || arg2 > data.size()) {
			return;
		} else {
			Bundle bun = new Bundle();
			bun.putParcelable("service", data.get(arg2 - 1));
			this.openFor(VipCenterDetailActivity.class, bun);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.rl_backBlack) {
			this.finish();
		}
	}

}
