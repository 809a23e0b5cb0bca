/*
 * Shows a picked-course page with a title bar, a fixed term label, a scroll view and a course
 * list. Leaving through the back key or the title returns result code 564 to the caller. The
 * scroll view reports its top offset to onScrollTop, which shows the divider line only while the
 * content is scrolled down.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.util.OnScrollTopListener;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.widget.MoveScrollView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.ralnoto.wisdomtreeformember.widget.NoScrollListView;

import java.util.List;

public class SelectActivity extends MyBaseActivity implements View.OnClickListener,OnTitleClickListener,OnScrollTopListener {
	private MyTitleView tv_title = null;
	private MoveScrollView sv = null;
	private View line = null;
	private TextView tv_section = null;
	private TextView tv_other = null;
	private NoScrollListView lv_course = null;
	private List<Recommand> data = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_selects);
		findView();
		initData();
		setListener();
	}
	
	@Override
	protected void findView() {
		tv_title = (MyTitleView) findViewById(R.id.selects_title);
		sv = (MoveScrollView) findViewById(R.id.selects_sv);
		tv_section = (TextView) findViewById(R.id.selects_section);
		tv_other = (TextView) findViewById(R.id.selects_other);
		line = findViewById(R.id.selects_line);
		lv_course = (NoScrollListView) findViewById(R.id.selects_course);
	}

	@Override
	protected void initData() {
		this.tv_title.setTitleBackPic(R.drawable.back_black);
		tv_section.setText("2016年春夏学期");
	    // Starts the scroll view 10 pixels down.
	    sv.smoothScrollTo(0, 10);
		// Keeps the list from taking focus, so the enclosing scroll view is not pulled to it.
		lv_course.setFocusable(false);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		return super.handleMessage(msg);
	}

	@Override
	protected void setListener() {
		this.tv_other.setOnClickListener(this);
		this.tv_title.setTitleClickListener(this);
		this.sv.setToplistener(this);
	}
	
	@Override
	protected void releaseMemory() {
		tv_other = null;
		tv_section = null;
		tv_title = null;
		lv_course = null;
		data = null;
		line = null;
		sv = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
			back();
		return super.onKeyDown(keyCode, event);
	}
	private void back(){
		// Both ways out give the caller this same result code.
		this.setResult(564);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selects_other:
			toast("哈哈");
			break;
		default:
			break;
		}
	}

	@Override
	public void onTitleClick(View v) {
		// Any title view, not only the back arrow, leaves through back().
		back();
	}

	@Override
	public void onScrollTop(int top) {
		// The divider shows for any positive offset and hides at zero or below.
		if(top > 0)
			line.setVisibility(View.VISIBLE);
		else
			line.setVisibility(View.GONE);
		
	}

}
