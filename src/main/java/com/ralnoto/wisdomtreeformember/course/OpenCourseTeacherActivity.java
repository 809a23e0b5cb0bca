/*
 * Lists the teachers of one course, passed in through the intent extra speakerInfos, under a
 * header that shows their count. onCreate runs findView, which adds the header to the ListView,
 * before initData, which fills the header and attaches OpenCourseTeacherAdapter. The activity is
 * passed to that adapter as its CourseCallBackInterface, so liveCourseShowMore can change an item
 * and redraw the list. Back and rl_backBlack both finish with the same slide transition.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.adapter.OpenCourseTeacherAdapter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseTeacherWebDto;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseTeacherActivity extends MyBaseActivity implements View.OnClickListener,CourseCallBackInterface {
	private ListView lv_teacher = null;
	private OpenCourseTeacherAdapter adapter = null;
	private int screenWidth;
	/**
	 * initData replaces this empty list with the intent's list, which is null when the extra is
	 * absent.
	 */
	private List<CourseTeacherWebDto> speakerInfos = new ArrayList<>();
	private TextView speakerNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_course_teacher);
		findView();
		initData();
		setListener();
	}
	@Override
	public boolean handleMessage(Message msg) {
		// No message type is handled here; every message goes to MyBaseActivity.
		switch (msg.what) {
		default:
			return super.handleMessage(msg);
		}
	}
	@Override
	protected void findView() {
		findViewById(R.id.rl_backBlack).setOnClickListener(this);
		lv_teacher = (ListView) findViewById(R.id.open_teachers);
		// The header is added here, before initData calls setAdapter, which is the order ListView
		// requires on older platform versions.
		findHead();

	}

	private void findHead(){
		View v = View.inflate(getApplicationContext(),R.layout.head_open_course_teacher,null);
		speakerNum = (TextView) v.findViewById(R.id.speaker_num);
		lv_teacher.addHeaderView(v);
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {
		speakerInfos.clear();
		speakerInfos = (List<CourseTeacherWebDto>) getIntent().getSerializableExtra("speakerInfos");
		screenWidth = FileUtil.init().getScreenWidth(this);
		// A missing extra shows 0人; otherwise the count is the list size, so three teachers give
		// 3人.
		speakerNum.setText((speakerInfos == null ? 0 : speakerInfos.size()) + "人");
		adapter = new OpenCourseTeacherAdapter(getApplicationContext(), speakerInfos, screenWidth, this);
		lv_teacher.setAdapter(adapter);
		lv_teacher.setFocusable(false);
	}
	@Override
	protected void setListener() {

	}
	@Override
	protected void releaseMemory() {

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes with the same slide animation as rl_backBlack. Other keys reach the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slid_left_in, R.anim.slid_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void liveCourseShowMore(int position) {
		// Clears isShowMore only on the item at position; a position outside the list changes
		// nothing before the redraw.
		for (int i = 0; i < speakerInfos.size(); i++) {
			if (i == position) {
				speakerInfos.get(position).isShowMore = false;
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void collectCourse(int position, boolean isCollect) {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_backBlack:
				finish();
				overridePendingTransition(R.anim.slid_left_in, R.anim.slid_right_out);
				break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "某一门课程的所有开课老师页面");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "某一门课程的所有开课老师页面");
	}
}
