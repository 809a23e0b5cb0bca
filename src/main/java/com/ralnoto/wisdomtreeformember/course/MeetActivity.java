/*
 * Lists one course's meet-up sessions grouped by term, and lets the user join a live session,
 * watch a replay, or book and cancel a session. initData reads course ids and a session list from
 * the Intent, then asks for all terms' sessions. Replies come back to handleMessage keyed by
 * msg.what: 6 is the list, 7 a replay, 33 live line info, and 98 and 99 booking results. Row taps
 * go through go2PlayLive, which picks replay or live by status and schedule. Tagged button taps go
 * through onClick, which books or joins against meetCourseInfos.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.collection.CollectedUtil;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.course.adapter.MeetAdapter;
import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackInfoBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.my.vo.ReplayVideoEnterty;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.player.LivePlayerActivity;
import com.ralnoto.wisdomtreeformember.studydetail.LiveCourseItemPack;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.MoudleTransformation;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MeetActivity extends MyBaseActivity implements
		AdapterView.OnItemClickListener, OnWhichItemClickListener,
		View.OnClickListener {

	private MyListView lv_course = null;
	private MeetAdapter adapter = null;
	private ArrayList<LiveCourseInfo.LiveCourse> meetCourseInfos = null;
	/**
	 * Created once in initData and reused for every replay: go2PlayLive sets liveName, and the
	 * what-7 reply fills videos.
	 */
	private LiveCourseInfo1.LiveCourse toPlayInfo;
	private TimeUtils tUtil;
	/**
	 * Field counter raised by arg1 value 2 messages. It stops at 3, because it only rises while it
	 * is at most 2.
	 */
	private int num = 0;
	private CollectedUtil collectedUtil;
	private UserShared sp;
	private String courseName, courseImg, courseId;
	/**
	 * Index into meetCourseInfos that the what-98 and what-99 replies update, so it must be set
	 * before a booking request is sent.
	 */
	private int positionOrder;
	private CollectionUrlUtil collectionUrlUtil;

	/**
	 * Built by go2PlayLive just before the what-33 request, and completed by that reply, so the
	 * request must come first.
	 */
	private LiveCourseInfo.LiveCourse temLPB;
	/**
	 * Flat adapter rows: each term title is followed by that term's matching courses, in reply
	 * order.
	 */
	private List<LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>> mContentList;
	/**
	 * Only sessions whose root course id equals this value are listed.
	 */
	private String rootCourseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet);
		findView();
		initData();
		setListener();
	}

	@Override
	protected void findView() {
		this.findViewById(R.id.rl_backBlack).setOnClickListener(this);
		lv_course = (MyListView) findViewById(R.id.meet_courses);
		lv_course
				.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {

					@Override
					public void onRefresh(MyListView view) {
						// A pull to refresh repeats the initial list request, and the what-6 reply
						// ends the refresh.
						collectionUrlUtil.getAllTermMeetCourseList(courseId,
								hand, 6);
					}
				});
		findHead();
	}

	private void findHead() {
		View v = View.inflate(getApplicationContext(), R.layout.head_meet, null);
		lv_course.addHeaderView(v);
	}

	@Override
	@SuppressLint("NewApi")
	protected void initData() {
		tUtil = TimeUtils.getInstance();
		meetCourseInfos = new ArrayList<LiveCourseInfo.LiveCourse>();
		sp = new UserShared(this);
		collectionUrlUtil = CollectionUrlUtil.init();
		collectedUtil = new CollectedUtil(sp.getId(), gson, this);
		toPlayInfo = new LiveCourseInfo1.LiveCourse();
		// Replaces the empty list created above, so meetCourseInfos holds whatever list the caller
		// passed.
		meetCourseInfos = (ArrayList<LiveCourseInfo.LiveCourse>) getIntent()
				.getSerializableExtra("meetCourseInfos");
		courseName = getIntent().getStringExtra("courseName");
		courseImg = getIntent().getStringExtra("courseImg");
		courseId = getIntent().getStringExtra("courseId");
		rootCourseId = getIntent().getStringExtra("rootCourseId");
		collectionUrlUtil
				.getAllTermMeetCourseList(courseId, hand, 6);
		// Sorts the Intent list in place and does not wait for the request sent above.
		sortByliveTime(meetCourseInfos);
	}

	/**
	 * Fills each course's t from liveTime, then sorts ascending, so every t is current before the
	 * comparator reads it.
	 */
	private void sortByliveTime(ArrayList<LiveCourseInfo.LiveCourse> list) {
		for (LiveCourseInfo.LiveCourse liveInfo : list) {
			liveInfo.t = tUtil.strToMillio(liveInfo.liveTime);
		}
		Collections.sort(list, new SortByliveTime());
	}

	@Override
	protected void setListener() {
		lv_course.setOnItemClickListener(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.obj != null) {
			if (gson != null) {
				SearchLiveCourseInfo dataList;
				switch (msg.what) {
				case 7:
					// Marks the message as consumed so the arg1 switch below ignores it; every
					// handled what-case does the same.
					msg.arg1 = -1;
					ReplayVideoEnterty data = gson.fromJson(msg.obj.toString(),
							ReplayVideoEnterty.class);
					if (data != null) {
						toPlayInfo.videos = MoudleTransformation.getVideos(
								msg.obj.toString(), gson);
						if (toPlayInfo.videos != null
								&& toPlayInfo.videos.size() > 0) {
							// Network type 2 is the one that first asks the user for confirmation
							// in a dialog; any other type plays at once.
							if (NetUtil.init().getNetType(MeetActivity.this) == 2) {
								showReplayDialog(toPlayInfo);
							} else {
								goPlayLive(toPlayInfo);
							}
						} else {
							Toast.makeText(this, "视频转码中请稍后再试",
									Toast.LENGTH_SHORT).show();
						}
					}
					break;
				case 33:
					msg.arg1 = -1;
					BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(),
							BackInfoBean.class);
					if (sJson != null && sJson.getRt() != null) {
						// Completes temLPB from the line-list reply, then starts live playback
						// with it.
						temLPB.advanceJoinTime = sJson.getRt()
								.getAdvanceJoinTime();
						// Worked: an empty liveBear becomes "1" and parses to 1, while "3" stays
						// 3. The interval below defaults to 0 in the same way.
						temLPB.liveBear = Integer
								.parseInt(TextUtils.isEmpty(sJson.getRt()
										.getLiveBear()) ? "1" : sJson.getRt()
										.getLiveBear());
						temLPB.liveBaerTimeInterval = Integer
								.parseInt(TextUtils.isEmpty(sJson.getRt()
										.getLiveBaerTimeInterval()) ? "0"
										: sJson.getRt()
												.getLiveBaerTimeInterval());

						temLPB.initLive = sJson.getRt().getInitLive();
						temLPB.uuid = sJson.getRt().getInitLive().uuid;
						LiveVideoUtil.init().toPlayLiveCourse(temLPB,
								MeetActivity.this);
					} else {
						toast("视频转码中请稍后再试！");
					}
					break;
				case 98:
					msg.arg1 = -1;
					// Applies a cancelled booking to the entry chosen in onClick, then redraws the
					// list and broadcasts the change.
					meetCourseInfos.get(positionOrder).isCollected = false;
					toast("预约已取消！");
					adapter.notifyDataSetChanged();
					Action.sendCollectionChangeBroadcast(
							MeetActivity.this,
							"collection_live_course");
					break;
				case 99: {
					msg.arg1 = -1;
					LiveCourseInfo.LiveCourse meetCourseInfoDel = meetCourseInfos
							.get(positionOrder);
					// A confirmed booking also sets this entry's type to 5, the same type code
					// sent with the booking request.
					meetCourseInfoDel.livecourseType = 5;
					meetCourseInfoDel.isCollected = true;
					toast("预约成功！");
					adapter.notifyDataSetChanged();
					Action.sendCollectionChangeBroadcast(
							MeetActivity.this,
							"collection_live_course");
				}
					break;
				case 6:
					msg.arg1 = -1;
					dataList = gson.fromJson(msg.obj.toString(),
							SearchLiveCourseInfo.class);
					mContentList = new ArrayList<>();
					// Local count of listed courses, separate from the field num.
					int num = 0;
					// An empty term is skipped, and the terms after it are still listed.
					for (SearchLiveCourseInfo.RtEntity rt : dataList.getRt()) {
						if (rt.getList() == null || rt.getList().size() == 0) {
							continue;
						}
						int cSize = 0;
						for (int i = 0, len = rt.getList().size(); i < len; i++) {
							SearchLiveCourseInfo.RtEntity.ListEntity courseEntity = rt.getList().get(i);
							// A null entry is skipped.
							if (courseEntity == null) {
								continue;
							} else if (TextUtils.equals(courseEntity.getRootCourseId(), rootCourseId)) {
								// Courses from other root courses are dropped, so a term can end
								// with zero rows.
								mContentList.add(new LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>(MeetAdapter.TYPE_COURSE, courseEntity));
								num++;
								cSize++;
							}
						}
						// term title goes in front of the term's courses
						if (cSize > 0) {
							// Worked: with 3 rows already listed and 2 matching courses just
							// added, size is 5, so the title goes to index 3, right before those
							// two.
							mContentList.add(mContentList.size() - cSize, new LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>(MeetAdapter.TYPE_TITLE, rt.getTermName()));
						}
					}
					adapter = new MeetAdapter(this, mContentList, this, courseName, courseImg);
					lv_course.setAdapter(adapter);
					lv_course.setFocusable(false);
					adapter.setListener(this);
					lv_course.onRefreshComplete();
					break;
				default:
					break;
				}
			}
		}
		// Handled replies set arg1 to -1 above, so this switch acts only on messages not consumed
		// there.
		switch (msg.arg1) {
		case 2:
			if (num <= 2) {
				num++;
			}
			break;
		case 4:
			toast("预约失败，请稍后重试");
			break;
		case 6:
			lv_course.onRefreshComplete();
			break;
		default:
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void releaseMemory() {
		lv_course = null;
		adapter = null;
		meetCourseInfos = null;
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
		// Gives the caller result code 564 before the screen closes.
		setResult(564);
		finish();
		overridePendingTransition(R.anim.slid_top_in, R.anim.slid_bottom_out);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int actPosition,
			long arg3) {
		// Positions 0 and 1 are the list's refresh header and the head_meet heading.
		if (actPosition > 1) {
			// The two header rows offset the adapter rows, so the list position minus 2 indexes
			// mContentList.
			if(mContentList.get(actPosition - 2).getItemType()!=0){
				positionOrder = actPosition;
				SearchLiveCourseInfo.RtEntity.ListEntity meetCourseInfo = mContentList.get(actPosition - 2).getData();
				go2PlayLive(meetCourseInfo);
			}
		}
	}

	/**
	 * Shows a notice when the session's join window, from liveTime and advanceJoinTime, has not
	 * been reached. Otherwise it picks replay for status "2" or a passed planned end time, and
	 * live for the rest.
	 */
	private void go2PlayLive(SearchLiveCourseInfo.RtEntity.ListEntity meetCourseInfo) {
		if (!tUtil.timeToThisTime(meetCourseInfo.getLiveTime(),
				meetCourseInfo.getAdvanceJoinTime())) {
			showImageToast(this, "本次见面课未开始！", R.drawable.icon_smile, 1);
		} else {
			// Worked: status "2" selects replay even before the planned end time. Any other status
			// selects replay only once livePlanEndTime has passed.
			if ((!TextUtils.isEmpty(meetCourseInfo.getStatus()) && TextUtils
					.equals(meetCourseInfo.getStatus(), "2"))
					|| tUtil.timeToThisTime(meetCourseInfo.getLivePlanEndTime())) {
				toPlayInfo.liveName = meetCourseInfo.getMeetName();
				// The reply comes back as what 7 and fills toPlayInfo.videos.
				collectionUrlUtil.getSeeBeforeCourse("" + meetCourseInfo.getLiveId(), hand, 7);
			} else if (tUtil.timeToThisTime(meetCourseInfo.getLiveTime(),
					meetCourseInfo.getAdvanceJoinTime())) {

				// A fresh temLPB for each live tap, so data from an earlier tap cannot leak into
				// this one.
				temLPB = new LiveCourseInfo.LiveCourse();
				temLPB.advanceJoinTime = meetCourseInfo.getAdvanceJoinTime();
				temLPB.courseName = meetCourseInfo.getCourseName();
				temLPB.liveId = meetCourseInfo.getLiveId();
				temLPB.liveName = meetCourseInfo.getMeetName();
				temLPB.livePlanEndTime = meetCourseInfo.getLivePlanEndTime();
				temLPB.liveTime = meetCourseInfo.getLiveTime();
				// Fetches line and bear settings for this live id; the reply returns as what 33.
				RequestInter.getLineListAndBear(hand, new UserShared(
								MeetActivity.this).getId(), "" + meetCourseInfo.getLiveId(),
						1, "", 33);

			}
		}
	}

	@Override
	public void onWhichItemClick(int which) {
		new UserShared(this.getApplicationContext());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_backBlack) {
			back();
			return;
		}
		// Each button's tag is its index in meetCourseInfos; an index past the end does nothing.
		positionOrder = (Integer) v.getTag();
		if (positionOrder <= meetCourseInfos.size() - 1) {
			LiveCourseInfo.LiveCourse meetCourseInfo = meetCourseInfos
					.get(positionOrder);
			if (meetCourseInfo.canOrder == -1) {
				toast("本次见面课未对外开放！");
			} else {
				if (tUtil.timeToThisTime(meetCourseInfo.liveTime,
						meetCourseInfo.advanceJoinTime)) {

					// Inside the join window the session is joined directly, which needs at least
					// one live stream.
					if (meetCourseInfo.liveStreams != null) {
						if (meetCourseInfo.liveStreams.size() > 0) {
							Intent intent = new Intent();
							intent.setClass(this, LivePlayerActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("LiveCourse", meetCourseInfo);
							intent.putExtras(bundle);
							intent.putExtra("VideoSource", "直播");
							startActivity(intent);
						} else
							toast("视频转码中请稍后再试！");
					} else
						toast("视频转码中请稍后再试！");
				} else {
					// Outside the window the tap toggles the booking: isCollected flips before the
					// request, and reply 98 or 99 sets it again. Both calls use type 5.
					if (meetCourseInfo.isCollected) {
						meetCourseInfo.isCollected = false;
						collectionUrlUtil.deleteCollected(sp.getId(), ""
								+ meetCourseInfo.liveId, "5", hand,
								98);
					} else {
						meetCourseInfo.isCollected = true;
						collectionUrlUtil.addCollected(sp.getId(), 5,
								"" + meetCourseInfo.liveId, hand,
								99);
					}
				}
			}
		}
	}

	/**
	 * Plays the replay clips held in rInfo.videos.
	 */
	public void goPlayLive(LiveCourseInfo1.LiveCourse rInfo) {
		LiveVideoUtil.init().playReplayeVideo(rInfo, MeetActivity.this);
	}

	/**
	 * Plays only when the user presses the positive button; the negative button just closes the
	 * dialog.
	 */
	private void showReplayDialog(final LiveCourseInfo1.LiveCourse rInfo) {
		final MyAlertDialog videoPlayDialog = new MyAlertDialog.Builder(this)
				.setTitle("温馨提示").setMessage("当前不是WIFI网络环境，是否继续观看视频？")
				.setPositiveButton("继续", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						goPlayLive(rInfo);
					}
				}).setNegativeButton("取消", null).create();
		videoPlayDialog.show();
	}

	/**
	 * Orders courses by t, earliest first.
	 */
	private class SortByliveTime implements Comparator<LiveCourseInfo.LiveCourse> {

		@Override
		public int compare(LiveCourseInfo.LiveCourse lhs,
				LiveCourseInfo.LiveCourse rhs) {
			// Worked: t of 100 against 200 gives -1, so the 100 course comes first. Equal t gives
			// 0, and Collections.sort keeps such courses in their earlier order.
			return lhs.t > rhs.t ? 1 : lhs.t == rhs.t ? 0 : -1;
		}

	}

}
