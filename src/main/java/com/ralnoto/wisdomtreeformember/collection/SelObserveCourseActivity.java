/*
 * Lets the user pick one course to observe and hands it back to the caller. initView adds a search
 * header, and initData fills a pull-to-refresh list from a request answered on the handler with
 * code 1. When a user id is stored, initData also sends a second request with code 56. Tapping a
 * row, or getting a course back from the search screen, ends the activity with result code 101 and
 * the course in the extras.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.AllCourseInfo;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.Shared;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择观摩课程
 */
public class SelObserveCourseActivity extends BaseActivity implements View.OnClickListener {
	private CanWatchAllCourseAdapter watchallAdapter;
	private ArrayList<AllCourseInfo.CourseInfo> acInfoList;
	private MyListView lvCanWatchAllCourse;
	private List<ObserveCourseInfo> visits = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selobserve_layout);
		// initView must run first, because initData uses lvCanWatchAllCourse and only initView
		// assigns it.
		initView();
		initData();
	}

	private void initData() {
		acInfoList = new ArrayList<>();
		watchallAdapter = new CanWatchAllCourseAdapter(acInfoList, this);
		// The adapter wraps acInfoList itself, so handleMessage only has to refill that list and
		// call notifyDataSetChanged.
		lvCanWatchAllCourse.setAdapter(watchallAdapter);
		lvCanWatchAllCourse.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {
			@Override
			public void onRefresh(MyListView myListView) {
				// Pull-to-refresh repeats the first request under the same code 1, so the reply
				// lands in the same branch of handleMessage, which also ends the refresh
				// animation.
				CollectionUrlUtil.init().getAllCanWatchallCourse(handler, 1);
			}
		});
		lvCanWatchAllCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the list has two header rows before the course items
				if (position >= 2 && (position - 2) <= (acInfoList.size() - 1)) {
					// Positions are shifted past the header rows: position 2 is acInfoList[0], and
					// with 5 courses only positions 2 to 6 are accepted, so taps on headers do
					// nothing.
					AllCourseInfo.CourseInfo courseInfo = acInfoList.get(position - 2);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("观摩课程", courseInfo);
					intent.putExtras(bundle);
					// Result code 101 is what the caller receives; onActivityResult uses the same
					// code and extra key when it forwards a course from the search screen.
					setResult(101, intent);
					finish();
				}
			}
		});

		visits = new ArrayList<ObserveCourseInfo>();
		CollectionUrlUtil.init().getAllCanWatchallCourse(handler, 1);
		Shared sp = new Shared(getApplicationContext());
		if (!TextUtils.isEmpty(sp.getUserId())) {
			CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(sp.getUserId(), handler, 56);
		}
	}

	private void initView() {
		View lvHeard = View.inflate(this, R.layout.sel_observe_course_heard, null);
		lvHeard.findViewById(R.id.rl_search_course).setOnClickListener(this);
		findViewById(R.id.leftBtn).setOnClickListener(this);

		lvCanWatchAllCourse = (MyListView) findViewById(R.id.lv_sel_observe_course);
		lvCanWatchAllCourse.setHeadBackground(getResources().getColor(R.color.dynamic_background));//设置刷新背景
		lvCanWatchAllCourse.addHeaderView(lvHeard);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			// The raw JSON is cached under config_temp before parsing, so a reply is stored even
			// when it parses to nothing.
			ConfigUtil.init(this).setString("config_temp", "key_CanWatchAllCourse", msg.obj.toString());
			CanWatchAllCourseJson cwaJson = gson.fromJson(msg.obj.toString(), CanWatchAllCourseJson.class);
			// The list is replaced only when the reply has at least one course; an empty or null
			// rt keeps the rows already shown.
			if (cwaJson != null && cwaJson.rt != null && cwaJson.rt.size() > 0) {
				acInfoList.clear();
				acInfoList.addAll(cwaJson.rt);
			}
		} else if (msg.what == 56) {
			ObserveCourseJson ocJson = gson.fromJson(msg.obj.toString(), ObserveCourseJson.class);
			if (ocJson != null) {
				if (ocJson.rt != null && ocJson.rt.size() > 0) {
					Log.i("LLL--->", "LLL--->1  " + msg.obj);
					visits.clear();
					int len = ocJson.rt.size();
					for (int i = 0; i < len; i++) {
						visits.add(ocJson.rt.get(i));
					}
				}
			}
		}
		// This runs for both message codes, so any reply stops the refresh indicator and redraws
		// the list.
		lvCanWatchAllCourse.onRefreshComplete();
		watchallAdapter.notifyDataSetChanged();
		return super.handleMessage(msg);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_search_course) {
			Intent intent = new Intent();
			intent.setClass(this, SearchCanWatchAllCourseActivity.class);
			// Request code 101 ties the search screen's result back to onActivityResult.
			startActivityForResult(intent, 101);
		} else if (v.getId() == R.id.leftBtn) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a search result with code 101 and data is forwarded; a cancelled search leaves this
		// screen open.
		if (requestCode == 101 && resultCode == 101 && data != null) {
			AllCourseInfo.CourseInfo courseInfo = (AllCourseInfo.CourseInfo) data.getSerializableExtra("观摩课程");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("观摩课程", courseInfo);
			intent.putExtras(bundle);
			setResult(101, intent);
			Shared sp = new Shared(getApplicationContext());
			// The stored user id becomes an empty string before finishing, so a later initData
			// that reads it skips the code-56 request.
			sp.setUserId("");
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start here and page end in onPause use the same page name, so StatService pairs
		// them.
		StatService.onPageStart(this, "添加观摩课程页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "添加观摩课程页面");
	}

}
