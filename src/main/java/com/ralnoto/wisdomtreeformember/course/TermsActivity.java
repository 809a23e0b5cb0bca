/*
 * Lists all terms and returns the tapped term to the caller. initData sends getTerms, and
 * handleMessage appends the reply, reverses the whole list and refreshes the adapter. Tapping a
 * row, the title close button and the back key all end in back(). back() finishes with result code
 * 564, carrying term and termId extras only for a tapped row with a name.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.adapter.TermsAdapter;
import com.ralnoto.wisdomtreeformember.course.url.TermUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Term;
import com.ralnoto.wisdomtreeformember.course.vo.Terms;
import com.ralnoto.wisdomtreeformember.util.OnScrollTopListener;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.widget.MoveScrollView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.ralnoto.wisdomtreeformember.widget.NoScrollListView;
import com.ralnoto.wisdomtreeformember.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 学年学期列表页面
 * 
 */
public class TermsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, OnTitleClickListener, PullToRefreshLayout.OnRefreshListener, OnScrollTopListener {

	private MyTitleView tv_title = null;
	private MoveScrollView sv = null;
	private View line = null;
	private PullToRefreshLayout pull = null;
	private NoScrollListView lv_terms = null;
	private TermsAdapter adapter = null;
	/**
	 * Backs the adapter; each successful reply is appended to it and it is never cleared.
	 */
	private List<Term> data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms);
		findView();
		initData();
		setListener();
	}

	// 分类
	@Override
	public boolean handleMessage(Message msg) {
		if ((msg.obj != null) && (gson != null)) {
			switch (msg.what) {
			// GET_TERMS_SUCCESS is the good reply to getTerms. The failure arg1 GET_TERMS_FAIL is left
			// to the base class.
			case TermUrl.GET_TERMS_SUCCESS: // 正常
				Terms ts = gson.fromJson(msg.obj.toString(), Terms.class);
				if (ts.rt != null) {
					data.addAll(ts.rt);
					// Reverses the whole list, not only the new items; for example, a reply of A,
					// B, C shows as C, B, A.
					Collections.reverse(data);// 反转
					adapter.update(data);
				}
				msg.arg1 = -1;// 停止转圈
				break;
			}
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void findView() {
		pull = (PullToRefreshLayout) findViewById(R.id.pull);
		sv = (MoveScrollView) findViewById(R.id.terms_sv);// 大滚动条
		tv_title = (MyTitleView) findViewById(R.id.terms_title);// 标题
		lv_terms = (NoScrollListView) findViewById(R.id.terms);// 学期列表
		line = findViewById(R.id.terms_line);// 线
	}

	@Override
	protected void initData() {
		data = new ArrayList<Term>();
		adapter = new TermsAdapter(getApplicationContext(), data);
		lv_terms.setAdapter(adapter);
		lv_terms.setFocusable(false);// 不获得焦点
		// Scrolls the outer scroll view to the top before the list loads.
		sv.smoothScrollTo(0, 0);
		TermUrl.getTerms(hand, TermUrl.GET_TERMS_SUCCESS, TermUrl.GET_TERMS_FAIL);// 获取全部学期
	}

	@Override
	protected void setListener() {
		tv_title.setTitleClickListener(this);
		lv_terms.setOnItemClickListener(this);
		pull.setOnRefreshListener(this);
		sv.setToplistener(this);
	}

	@Override
	protected void releaseMemory() {

	}

	// 点击列表项设置上去
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes data directly; termId is turned into a string for the extra.
		back(data.get(position).termName, data.get(position).termId + "");
	}

	/**
	 * 返回上一个界面
	 */
	private void back(String termName, String termId) {
		Intent i = new Intent();
		// Extras are added only for a non-empty term name, so closing with null returns 564 with
		// no extras and the caller keeps its term.
		if (!TextUtils.isEmpty(termName)) {
			i.putExtra("term", termName);
			i.putExtra("termId", termId + "");
		}
		this.setResult(564, i);
		finish();
		overridePendingTransition(R.anim.slid_left_in, R.anim.slid_right_out);
	}

	// 标题关闭操作
	@Override
	public void onTitleClick(View v) {
		back(null, null);
	}

	// 下拉刷新
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Ends the pull at once without a new request; the list loads only in initData.
		pullToRefreshLayout.refreshFinish(0);
	}

	// 上拉加载
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}

	// 滚动到顶部
	@Override
	public void onScrollTop(int top) {
		// The divider line shows once the scroll view has moved down and hides again at top 0.
		if (top > 0) {
			line.setVisibility(View.VISIBLE);
		} else {
			line.setVisibility(View.GONE);
		}
	}

	/**
	 * 回退消息
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 回退
			back(null, null);
			break;
		}
		// Every key returns false here, the back key after back() has already finished the
		// activity.
		return false;
	}
}
