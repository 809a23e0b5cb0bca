/*
 * Lists every recommender of a course, with a header that shows the count. The list comes from the
 * "recommandPerson" intent extra, which must hold an ArrayList of RecommendUser. The static
 * toUsers converts RecommandPerson lists into that type for other screens. The title's back button
 * closes the screen, and onResume and onPause report page start and end to StatService.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.adapter.RecommandAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.RecommandPerson;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendUser;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有推荐人
 */
public class RecommandActivity extends MyBaseActivity implements OnTitleClickListener {

	private MyTitleView tv_TitleView = null;
	private TextView tv_num = null;
	private MyListView lv_recommand = null;
	private RecommandAdapter adapter = null;
	/**
	 * This list is owned by the activity and passed to the adapter; initData fills it once from
	 * the intent.
	 */
	private List<RecommendUser> data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommand);
		findView();
		initData();
		setListener();
	}

	@Override
	public boolean handleMessage(Message msg) {

		return super.handleMessage(msg);
	}

	@Override
	protected void findView() {
		tv_TitleView = (MyTitleView) findViewById(R.id.recommand_title);
		lv_recommand = (MyListView) findViewById(R.id.recommands);
		// findView runs before initData, so the header view is added before the adapter is set.
		findHead();
	}

	private void findHead() {
		View v = View.inflate(getApplicationContext(), R.layout.head_recommand, null);
		tv_num = (TextView) v.findViewById(R.id.recommand_num);
		lv_recommand.addHeaderView(v);
	}

	@Override
	protected void initData() {
		data = new ArrayList<>();
		
			if(getIntent().getSerializableExtra("recommandPerson")!=null){
				// The cast is unchecked: callers must put an ArrayList of RecommendUser under this
				// key, or the cast fails here.
				ArrayList<RecommendUser> rPersonList = (ArrayList<RecommendUser>) getIntent().getSerializableExtra("recommandPerson");
				data.clear();
				data.addAll(rPersonList);
			}
		adapter = new RecommandAdapter(this, data);
		lv_recommand.setAdapter(adapter);
		// The count is the number of users passed in, so three users show as "3人"; the header row
		// is not counted.
		tv_num.setText(data.size() + "人");
		
	}

	/**
	 * TermActivity and RecommandManagerActivity hold RecommandPerson items: they hand them over
	 * under "recommandPerson" as RecommendUser, the type read here.
	 */
	public static ArrayList<RecommendUser> toUsers(List<RecommandPerson> persons) {
		// A null input gives an empty list. uid is turned into a string so it compares with the
		// String userId used elsewhere, and pos becomes department.
		ArrayList<RecommendUser> users = new ArrayList<>();
		if (persons != null) {
			for (RecommandPerson person : persons) {
				RecommendUser user = new RecommendUser();
				user.userId = "" + person.uid;
				user.userName = person.name;
				user.headImage = person.imgUrl;
				user.department = person.pos;
				users.add(user);
			}
		}
		return users;
	}

	@Override
	protected void setListener() {
		tv_TitleView.setTitleClickListener(this);
	}

	@Override
	protected void releaseMemory() {
		// Clears the view, adapter and data references; nothing here may be used after this runs.
		tv_num = null;
		tv_TitleView = null;
		adapter = null;
		lv_recommand = null;
		data = null;
	}

	@Override
	public void onTitleClick(View v) {
		// Only the back button in the title is handled; every other id is ignored.
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "推荐课程列表页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "推荐课程列表页面");
	}
}
