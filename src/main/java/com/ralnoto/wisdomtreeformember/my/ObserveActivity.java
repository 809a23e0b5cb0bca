/*
 * Shows the courses a member is observing, loads them over the network, and lets a server-side
 * user add or delete them. onCreate runs findView, initData and setListener in that order.
 * initData sends the list request, and each reply comes back through handleMessage, which sorts by
 * start time, puts status "1" courses first into sortData and hands sortData to the adapter. The
 * same request is sent again on pull-to-refresh and when a child screen returns a course. Each
 * delete tap queues its item in deleting, and each reply or failure takes the oldest one.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.AddObserveCourseActivity;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.collection.ObserveCourseInfo;
import com.ralnoto.wisdomtreeformember.collection.ObserveCourseJson;
import com.ralnoto.wisdomtreeformember.course.ShowNetPageActivity;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.my.adapter.ObserveAdapter;
import com.ralnoto.wisdomtreeformember.my.vo.ObserveDelete;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 观摩部分
 * 
 */
public class ObserveActivity extends MyBaseActivity implements
		OnTitleClickListener, View.OnClickListener,
		InterfaceUtil.OnListViewRefreshListener, OnWhichItemClickListener,
		OnCourseClickListener {

	/**
	 * Request codes passed with hand to the network calls; handleMessage switches on them as
	 * msg.what.
	 */
	private static final int GET_OBSERVE = 0x16;
	private static final int DELETE_OBSERVE_SUCCESS = 0x17;

	private MyTitleView tv_title = null; // 标题
	private MyListView lv_observes = null; // 观摩课程列表
	private TextView tv_add = null; //添加按钮
	private ObserveAdapter adapter = null; // 观摩课程适配器
	private TextView tv_empty = null; //空时显示

	/**
	 * data takes the raw reply for sorting, while the adapter is built on sortData, so sortData is
	 * what the list shows.
	 */
	private List<ObserveCourseInfo> data = null; // 数据集
	private LinkedList<ObserveCourseInfo> sortData = null; // 将正在观摩的排在前面
	private TimeUtils timeUtils = null; // 时间工具
	private Bundle cache = null; // 缓存
	private UserShared sp = null; // 用户信息缓存

	/**
	 * onCourseClick opens a screen only while this is 0. onActivityResult sets it back to 0 when
	 * the child returns no data, so quick repeated taps open a single screen.
	 */
	private int num = 0; //记录进入详情次数
	/**
	 * Index into sortData taken when the delete request is sent.
	 */
	private int deletePosition = 0; //记录被删除项
	/**
	 * Items of sortData whose delete request is sent, oldest first; each response (or failure)
	 * takes the oldest.
	 */
	private LinkedList<ObserveCourseInfo> deleting = new LinkedList<>();
	/**
	 * Read from the "server" extra and left false when the intent has no extras. It decides
	 * whether the add header and the delete listener are set.
	 */
	private boolean isServer; //true为服务端初始化，false为用户端初始化
	/**
	 * Counted again by each sortIngFirst. onClick refuses to open the add screen when it is above
	 * 4, so at most five courses are observed at once.
	 */
	private int ingNum = 0; //正在观摩的课程的数量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_observe);
		findView();
		initData();
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(ObserveActivity.this,"我的观摩课程页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(ObserveActivity.this,"我的观摩课程页面");
	}

	@Override
	protected void findView() {
		tv_title = (MyTitleView) findViewById(R.id.observe_title);
		lv_observes = (MyListView) findViewById(R.id.observes);
		tv_empty = (TextView) findViewById(R.id.observer_empty);
	}

	/**
	 * 初始化头尾布局
	 */
	private void findHead() {
		View v = View.inflate(getApplicationContext(),R.layout.head_observe,null);
		tv_add = (TextView) v.findViewById(R.id.observe_add);
		lv_observes.addHeaderView(v);
	}

	@Override
	protected void initData() {
		//判断是否为管理员登录
		if (getIntent().getExtras() != null) {
			cache = getIntent().getExtras();
			isServer = cache.getBoolean("server");
		}

		//如果是管理员登录添加操作按钮
		if (isServer) {
			// The header is added here, before setAdapter is called below.
			findHead();
		}

		tv_title.setTitle("观摩课程");
		data = new ArrayList<>();
		sortData = new LinkedList<>();
		adapter = new ObserveAdapter(getApplicationContext(), sortData, isServer);
		lv_observes.setAdapter(adapter);
		lv_observes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
			}
		});

		sp = new UserShared(this);
		// Fetches for the chosen user when server-side, otherwise for the logged-in user. The
		// reply comes back to handleMessage as GET_OBSERVE.
		CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(cache.getBoolean("server") ? cache.getString("userIdVIP"):sp.getId(), hand, GET_OBSERVE);
		timeUtils = TimeUtils.getInstance();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.obj != null && gson != null) {
			switch (msg.what) {
			case GET_OBSERVE:
				ObserveCourseJson ocJson = gson.fromJson(msg.obj.toString(), ObserveCourseJson.class);
				// A missing or empty rt leaves the previous list on screen; only the empty view
				// below is then updated.
				if (ocJson.rt != null && ocJson.rt.size() > 0) {
					//更新观摩课程
					data.clear();
					sortData.clear();
					data.addAll(ocJson.rt);
					// Sorting by time must come first. sortIngFirst keeps the order inside each
					// group, so the result is the observing courses by start time, then the rest
					// by start time.
					SortByStartTime(data); // 按课表时间对课程进行排序
					sortIngFirst(data); // 将正在观摩的排在前面
					adapter.update(sortData);
				}


				//如果没有观摩课程显示空布局
				if (sortData.size() <= 0) {
					tv_empty.setVisibility(View.VISIBLE);
					// Users of type 1 or 2 see the text about opening courses for another user,
					// and all other types see the text for their own account, each with its own
					// top padding.
					if (sp.getType()!=1 && sp.getType() != 2) {
						tv_empty.setText("您没有观摩过任何课程，如果想观摩具体课程请联系服务工程师提交申请哦！");
						tv_empty.setPadding(0, DensityUtil.dip2px(30), 0, 0);
					} else {
						tv_empty.setText("您还没有为该用户开通过观摩课程。");
						tv_empty.setPadding(0, DensityUtil.dip2px(110), 0, 0);

					}
				} else {
					tv_empty.setVisibility(View.GONE);
				}
				break;
			case DELETE_OBSERVE_SUCCESS:
				ObserveDelete delete = gson.fromJson(msg.obj.toString(), ObserveDelete.class);
				// Replies come in the order of the taps, so this one is for the oldest course still
				// waiting.
				ObserveCourseInfo deleted = deleting.poll();
				if (delete.resultCode != null) {
					if ("1".equals(delete.resultCode)) {
						//更新观摩课程
						sortData.remove(deleted);
						SortByStartTime(sortData); // 按课表时间对课程进行排序
						sortIngFirst(sortData); // 将正在观摩的排在前面
						adapter.update(sortData);
						toast("删除成功");
						if (sortData.size() == 0) {
							tv_empty.setVisibility(View.VISIBLE);
						}
					}else {
						toast("删除失败,请稍后重试");
					}
				}

				if (sortData.size() <= 0) {
					tv_empty.setVisibility(View.VISIBLE);
				}else {
					tv_empty.setVisibility(View.GONE);
				}

				msg.arg1 = -1;
				break;
			}
		}
		// A failed request arrives with a negative what and the request code in arg1. Dropping the
		// oldest pending delete keeps later replies matched to their own taps.
		if (msg.what < 0 && msg.arg1 == DELETE_OBSERVE_SUCCESS) { // 删除请求失败
			deleting.poll();
		}
		// Null after releaseMemory, so late replies skip the refresh reset.
		if (lv_observes != null) {
			lv_observes.onRefreshComplete();
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void setListener() {
		tv_title.setTitleClickListener(this);

		// tv_add only exists when findHead ran, which happens on the same "server" flag.
		if (getIntent().getBooleanExtra("server", false)) { // 服务器端初始化
			tv_add.setOnClickListener(this);
		}

		lv_observes.setOnListViewRefreshListener(this);
		adapter.setCourseListener(this);
		if (isServer) {
			adapter.setDeleteListener(this);
		}
	}

	/** 【用途】将正在观摩的课程排在最前面
	 * @param data 已经根据课表时间排序好的课程集合
	 */
	private void sortIngFirst (List<ObserveCourseInfo> data) {
		ingNum = 0; //先清空
		List<ObserveCourseInfo> ing = new ArrayList<>();
		List<ObserveCourseInfo> overdue = new ArrayList<>();
		int len = data.size();
		for (int i = 0; i < len; i++) {
			//状态为"1"的是正在观摩的
			if (data.get(i).watchStatus.equals("1")) {
				ing.add(data.get(i));
				ingNum++;
			}else {
				overdue.add(data.get(i));
			}
		}

		// ing and overdue are filled before the clear, so sortData itself can be passed in as
		// data. For example, statuses [2, 1, 2] become [1, 2, 2].
		sortData.clear();
		sortData.addAll(ing);
		sortData.addAll(overdue);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			if (data.getSerializableExtra("course") != null) {
				//重新发送请求更新请求内容
				CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(cache.getBoolean("server") ? cache.getString("userIdVIP"):sp.getId(), hand, GET_OBSERVE);
			}
		}else num = 0; //再次点击听课
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 将观摩课程通过开始的课表时间进行排序，由早到晚
	 * @param list
	 */
	private void SortByStartTime(List<ObserveCourseInfo> list) {
		// Sorts the given list in place, then stores the ids of the courses being observed as a
		// side effect.
		Collections.sort(list, new SortByStartTime());

		//筛选正在观摩的课程
		String observeCourseIds = "";//联合Id
		String observedIds = "";// 纯课程Id
		for (ObserveCourseInfo observeCourseInfo : list) {
			if (TextUtils.equals(observeCourseInfo.watchStatus, "1") && observeCourseInfo.courseInfo != null) {
				if (!TextUtils.isEmpty(observeCourseIds)) {
					observeCourseIds += ",";
				}
				observeCourseIds += observeCourseInfo.courseInfo.courseId + "," + observeCourseInfo.courseInfo.rootCourseId;	
				observedIds += observeCourseInfo.courseInfo.courseId + ",";
			}
		}
		sp.setOberserId(cache.getString("userIdVIP"), observedIds);
		// With no userIdVIP, the ids are saved under the logged-in user's id; otherwise they are
		// saved under the chosen user's id.
		if ( TextUtils.isEmpty( cache.getString("userIdVIP"))){
			ConfigUtil.init(this).setString("config_temp", "key_ObserveCourseIds" + sp.getId(), observeCourseIds);
		}else {
			ConfigUtil.init(this).setString("config_temp", "key_ObserveCourseIds" + cache.getString("userIdVIP"), observeCourseIds);
		}
		
	}

	/**
	 * 通过课表时间时间戳比较大小
	 * 
	 */
	class SortByStartTime implements Comparator<ObserveCourseInfo> {
		@Override
		public int compare(ObserveCourseInfo oc1, ObserveCourseInfo oc2) {
			// Orders by start time converted to milliseconds, earliest first. An earlier oc1 gives
			// -1, a later one 1 and an equal one 0.
			return timeUtils.strToMillio(oc1.startTime) > timeUtils
					.strToMillio(oc2.startTime) ? 1
					: (timeUtils.strToMillio(oc1.startTime) < timeUtils
							.strToMillio(oc2.startTime) ? -1 : 0);
		}

	}

	@Override
	public void onTitleClick(View v) {
		back();
	}



	/**
	 * 给上一个activity传值
	 */
	private void back(){

		// Only a server-side caller gets result 102 with the course count; others just finish.
		if (cache.getBoolean("server")) {
			Intent i = new Intent();
			int ocListSize = caculateCourseNum(sortData);
			i.putExtra("ocListSize", ocListSize);
			setResult(102, i);
		}
		finish();
	}



	/**
	 * @param data
	 * @return 去除课程Id相同的元素，返回剩余的课程数量
	 */
	private int caculateCourseNum(List<ObserveCourseInfo> data){
		
		// Removes later entries with a repeated courseId from the passed list itself, which is
		// sortData. For example, ids [7, 9, 7] lose the last entry, and 2 is returned.
		for (int i = 0; i < data.size(); i++) {
			String courseId = data.get(i).courseInfo.courseId;
			for (int j = i+1; j < data.size(); j++) {
				if (data.get(j).courseInfo.courseId.equals(courseId)) {
					data.remove(j);
					j--;
				}
			}
		}
		return data.size();
	}

	private void remoSameCourse (List<ObserveCourseInfo> data) {
		for (int i = 0; i < data.size(); i++) {
			Course course = data.get(i).courseInfo;
			if (course != null) {
				for (int x = 0; x < data.size(); x++) {
					for (int y = data.size()-1; y > x;y--) {
						if (data.get(x).courseInfo.courseId == data.get(y).courseInfo.courseId) {
							data.remove(y);
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View arg0) {
			if (cache != null) {
				if (ingNum > 4) {
					toast("最多同时观摩5门课程");
				} else {
					Bundle bun = new Bundle();
					bun.putString("userIdVIP", cache.getString("userIdVIP"));
					// Passes the current list so the next screen can see what is already observed; it
					// reads an ArrayList.
					bun.putSerializable("观摩课程列表", new ArrayList<>(sortData));
					openFor(AddObserveCourseActivity.class, bun);
				}

			}
	}

	@Override
	public void onRefresh(MyListView myListView) {
			CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(cache.getBoolean("server") ? cache.getString("userIdVIP"):sp.getId(), hand, GET_OBSERVE);
	}

	@Override
	protected void releaseMemory() {
		tv_add = null;
		tv_title = null;
		lv_observes = null;
		adapter = null;
		data = null;
		sp = null;
		cache = null;
		sortData = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return false;
	}

	@Override
	public void onWhichItemClick(final int position) {
		// Status "2" courses are refused here; any other status sends the delete request.
		if ("2".equals(sortData.get(position).watchStatus)) {
			toast("已观摩失效的课程不允许删除");
		}else {
			// The item is queued after the request is sent; handleMessage takes the queue's oldest
			// item for each reply.
			CollectionUrlUtil.init().removeObserveCourse(sp.getId(),cache.getString("userIdVIP"),sortData.get(position).courseInfo.courseName , sortData.get(position).recordId, hand, DELETE_OBSERVE_SUCCESS);
			deletePosition = position;
			deleting.add(sortData.get(position));
		}
	}

	@Override
	public void onCourseClick(int group, int position) {
		if (num == 0) {
			ObserveCourseInfo courseInfo = sortData.get(position);
			Bundle bun = new Bundle();
			bun.putSerializable("Course",courseInfo.courseInfo);
			num ++;
			// Courses without a courseHomeH5 open the native detail screen; the rest open the web
			// page screen.
			if (TextUtils.isEmpty(courseInfo.courseInfo.courseHomeH5)) {
				openFor(CourseDetailActivity.class,bun);
			}else {
				openFor(ShowNetPageActivity.class,bun);
			}
		}

	}
}
