/*
 * Shows a pull-to-refresh, paged list of ended live courses and opens the replay player for a
 * tapped row. Page requests go through UrlUtilRePlay with what 1, and a tapped row's video lookup
 * goes through UrlUtilMy with what 2. Both answers come back to handleMessage. For a page, it
 * merges watch counts, re-sorts and redraws the list. For a video lookup, it decides whether to
 * play. pageNo and loadMore are shared by the refresh, footer and handler code, and together they
 * decide which page is asked for next.
 */
package com.ralnoto.wisdomtreeformember.player;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.my.UrlUtilMy;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.MoudleTransformation;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ReplayListActivity extends BaseActivity implements View.OnClickListener{

	private MyListView lv_replay = null;
	private ReplayAdapter adapter = null;
	private ArrayList<LiveCourseInfo1.LiveCourse> replayInfos = null;
	/**
	 * The row whose video lookup is in flight; handleMessage case 2 and the mobile-network dialog
	 * both play this course.
	 */
	private LiveCourseInfo1.LiveCourse toPlayInfo;
	private TimeUtils tUtil;
	private int pageSize = 20;
	/**
	 * Index of the next page to request. At 0, the next response replaces the list instead of
	 * adding to it.
	 */
	private int pageNo = 0;
	/**
	 * Set once a footer click has requested a later page. It is cleared when a later page (pageNo > 0) arrives,
	 * which lets the next footer click request again.
	 */
	private boolean loadMore = false;
	private NetUtil netUtil;
	private UrlUtilMy urlUtil;
	private UrlUtilRePlay urlUtilRePlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_replay);
		initView();
		initData();
	}

	protected void initView() {
		findViewById(R.id.rl_backBlack).setOnClickListener(this);
		lv_replay = (MyListView) findViewById(R.id.meet_courses);
		findHead();
	}

	@Override
	public void onResume(){
		super.onResume();
		StatService.onPageStart(this, "直播回看列表页面");
	}

	@Override
	public void onPause(){
		super.onPause();
		StatService.onPageEnd(this, "直播回看列表页面");
	}

	private void findHead(){
		View v = View.inflate(getApplicationContext(), R.layout.head_meet, null);
		((TextView)v.findViewById(R.id.tv_page_type)).setText("直播回看");
		lv_replay.addHeaderView(v);
	}

	@SuppressLint("NewApi")
	private void initData() {
		tUtil = TimeUtils.getInstance();
		replayInfos = new ArrayList<LiveCourseInfo1.LiveCourse>();
		netUtil = NetUtil.init();
		urlUtil = UrlUtilMy.init();
		adapter = new ReplayAdapter(this, replayInfos);
		lv_replay.setAdapter(adapter);
		lv_replay.setFocusable(false);
		lv_replay.addFoot(true);
		lv_replay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the first two rows are list headers
				if(position < 2 || position - 2 > replayInfos.size()-1)return;
				// Example: tapping position 5 opens replayInfos.get(3), and the lookup answer
				// arrives as what 2.
				toPlayInfo = replayInfos.get(position - 2);
				urlUtil.getEndedLiveVideoById(toPlayInfo.liveId+"", handler, 2);
			}
		});
		lv_replay.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {
			@Override
			public void onRefresh(MyListView listView) {
				// Restarting at page 0 makes the next response clear the list before adding rows.
				pageNo = 0;
				loadMore = false;
				urlUtilRePlay.getLivingReplayList(handler, tUtil.getCurrentTimeStr(), pageNo, pageSize, 1);
			}
		});
		lv_replay.setOnListViewFootClickListener(new InterfaceUtil.OnListViewFootClickListener() {
			@Override
			public void onFootClick(MyListView listView) {
				// Requests only after the first page has loaded and while no later page is
				// pending. Example: after the first load pageNo is 1, so a click asks for page 1
				// and sets loadMore; further clicks do nothing until that page arrives.
				if(!loadMore){
					if(pageNo > 0)urlUtilRePlay.getLivingReplayList(handler, tUtil.getCurrentTimeStr(), pageNo, pageSize, 1);
				}
				if(pageNo > 0)loadMore = true;
				// The footer's loading state ends right away; the handler updates the footer again
				// when the page arrives.
				lv_replay.onLoadComplete();
			}
		});
		// The listeners above only use urlUtilRePlay once they fire, which is after this
		// assignment. The first page, pageNo 0, is requested here.
		urlUtilRePlay = UrlUtilRePlay.init();
		urlUtilRePlay.getLivingReplayList(handler, tUtil.getCurrentTimeStr(), pageNo, pageSize, 1);
	}

	/**
	 * Fills each course's t from its liveTime string, then sorts the whole list, so every page
	 * merges into one newest-first order.
	 */
	private void sortByliveTime(ArrayList<LiveCourseInfo1.LiveCourse> list){
		for (LiveCourseInfo1.LiveCourse liveInfo : list) {
			liveInfo.t = tUtil.strToMillio(liveInfo.liveTime);
		}
		Collections.sort(list, new SortByliveTime());
	}

	// newest live time first
	private class SortByliveTime implements Comparator<LiveCourseInfo1.LiveCourse> {
		public int compare(LiveCourseInfo1.LiveCourse liveInfo1, LiveCourseInfo1.LiveCourse liveInfo2) {
			// Example: t values 200 and 100 return -1, so the course with 200 comes first.
			return liveInfo1.t < liveInfo2.t ? 1 : liveInfo1.t == liveInfo2.t ? 0 : -1;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// releaseMemory sets replayInfos to null in onDestroy, so responses that arrive later are
		// dropped here.
		if(replayInfos == null)return false;
		if (msg.obj != null && gson != null) {
			switch (msg.what) {
			case 1:
				if(msg.obj==null)break;
				// Setting arg1 to -1 keeps the refresh and failure checks after the switch from
				// firing for a handled response.
				msg.arg1 = -1;
				if(pageNo == 0)replayInfos.clear();
				if(pageNo > 0)loadMore = false;
				// Every page response moves the index on, including an empty one.
				pageNo++;
				RePlayEnterty rInfo = gson.fromJson(msg.obj.toString(), RePlayEnterty.class);
				if(rInfo.rt != null && rInfo.rt.size() > 0){
					// Copies each course's watch count from the first entry whose courseId matches
					// its liveId, comparing both as strings.
					if(rInfo.endedLivePeopleMap != null && rInfo.endedLivePeopleMap.size() > 0){
						for (int i = 0; i < rInfo.rt.size(); i++) {
							LiveCourseInfo1.LiveCourse rePlayInfo = rInfo.rt.get(i);
							for (int j = 0; j < rInfo.endedLivePeopleMap.size(); j++) {
								RePlayEnterty.WatchNum watchNum = rInfo.endedLivePeopleMap.get(j);
								if(TextUtils.equals(rePlayInfo.liveId+"", watchNum.courseId+"")){
									rePlayInfo.loginNumber = watchNum.sessionNumber;
									break;
								}
							}
						}
					}
					replayInfos.addAll(rInfo.rt);
					lv_replay.onLoadComplete();
				}else{
					// An empty page marks the footer as having no more data.
					lv_replay.onLoadFinal();
				}
				sortByliveTime(replayInfos);
				adapter.notifyDataSetChanged();
				lv_replay.onRefreshComplete();
				break;
			case 2:
				msg.arg1 = -1;
				// Whatever the lookup returns replaces the pending course's videos; playback needs
				// at least one video.
				toPlayInfo.videos = MoudleTransformation.getVideos(msg.obj.toString(), gson);
				if(toPlayInfo.videos != null && toPlayInfo.videos.size() > 0){
					// When getNetType reports 2, the user confirms in a dialog before playback
					// starts.
					if(netUtil.getNetType(this) == 2){
						showPlayDialog();
					}else{
						go2PlayLive(toPlayInfo);
					}
				}else{
					showToast("暂无回看信息");
				}
				break;

			default:
				break;
			}
		}
		// These arg1 values come from the message's sender and are only seen when the switch above
		// did not reset arg1.
		if(msg.arg1 == 1){
			lv_replay.onRefreshComplete();
		}else if(msg.arg1 == 2){
			showToast("获取回看信息失败");
		}
		return super.handleMessage(msg);
	}

	/**
	 * Drops the view, adapter, list and time helper; handleMessage checks replayInfos against
	 * this.
	 */
	protected void releaseMemory() {
		lv_replay = null;	
		adapter = null;
		replayInfos = null;
		tUtil = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back() {
		// Result code 564 is passed back to the activity that started this list.
		setResult(564);
		finish();
		overridePendingTransition(R.anim.slid_top_in, R.anim.slid_bottom_out);
	}

	private void showPlayDialog(){
		MyAlertDialog videoPlayDialog = new MyAlertDialog.Builder(this)
				.setTitle("温馨提示").setMessage("当前不是WIFI网络环境，是否继续播放视频？")
				.setPositiveButton("继续",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						go2PlayLive(toPlayInfo);
					}
				}).setNegativeButton("取消", null).create();
		videoPlayDialog.show();
	}

	/**
	 * Hands the whole course, including its videos, to RePlayerActivity as the serializable extra
	 * RePlayInfo.
	 */
	private void go2PlayLive(LiveCourseInfo1.LiveCourse rInfo){
		Intent intent = new Intent();
		intent.setClass(this, RePlayerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("RePlayInfo", rInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_backBlack:
			back();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseMemory();
	}

}
