/*
 * Screen for one VIP user, whose id comes from the "userIdVIP" intent extra. It lists that user's
 * observed courses with swipe-to-delete rows and has a header row that opens the add screen.
 * Requests go through CollectionUrlUtil with this activity's handler. Replies come back to
 * handleMessage: code 1 replaces and sorts the list, and code 12 removes a deleted row. Each sort
 * also saves the in-progress course ids in config. Leaving through the back button or the back key
 * removes duplicate courses and, when the data changed, returns result 102 with the remaining
 * count.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * @类描述：已观摩的课程列表和添加观摩码页面
 */
public class ObserveCourseActivity extends BaseActivity implements View.OnClickListener {
    private MyListView lvObserveCourse;
    private TextView tvNoObserveCourse;
    private ArrayList<ObserveCourseInfo> ocList;
    private ObserveCourseAdapter ocAdapter;
    /**
     * Set to true only by a delete reply or by a return from the add screen with result 101;
     * finishPage sets a result only when this is true.
     */
    private boolean isRefreshedData = false;
    /**
     * Row of the last delete tap.
     */
    private ObserveCourseInfo ocInfoDel;
    /**
     * Rows whose delete request is pending, oldest first. Message 12 (or a failure) takes the
     * oldest.
     */
    private LinkedList<ObserveCourseInfo> pendingDels = new LinkedList<>();
    /**
     * Used by SortByStartTime and assigned in initData; no sort runs before that because loading
     * also starts in initData.
     */
    private TimeUtils timeUtils;
    private String userIdVIP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observe_course_layout);
        // initView must run first, because initData uses lvObserveCourse, which initView assigns.
        initView();
        initData();
    }

    private void initData() {
        userIdVIP = getIntent().getStringExtra("userIdVIP");

        ocList = new ArrayList<>();
        ocAdapter = new ObserveCourseAdapter(this, ocList, this);
        timeUtils = TimeUtils.getInstance();
        // Gives the list view the adapter's scroll-event listener so swipes on rows reach the
        // adapter's swipe state.
        lvObserveCourse.setOnScrollEventListener(ocAdapter.getOnScrollEventListener());
        lvObserveCourse.setIsScrollDelete(true);
        lvObserveCourse.setAdapter(ocAdapter);
        // Pull-to-refresh sends the same load request with code 1 as the first load, so both go
        // through the same branch in handleMessage.
        lvObserveCourse.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {
            @Override
            public void onRefresh(MyListView listView) {
                CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(userIdVIP, handler, 1);
            }
        });
        CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(userIdVIP, handler, 1);
    }

    private void initView() {
        findViewById(R.id.leftBtn).setOnClickListener(this);
        View ocListHeard = View.inflate(this, R.layout.observe_list_heard_layout, null);
        RelativeLayout rl_add_courseName = (RelativeLayout) ocListHeard.findViewById(R.id.rl_add_courseName);
        rl_add_courseName.setOnClickListener(this);

        lvObserveCourse = (MyListView) findViewById(R.id.lv_observe_course);
        tvNoObserveCourse = (TextView) findViewById(R.id.tv_noObserveCourse);

        lvObserveCourse.setHeadBackground(getResources().getColor(R.color.dynamic_background));
        lvObserveCourse.addHeaderView(ocListHeard);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A load reply replaces the whole list; a reply with a null obj skips the parse and only
        // updates the empty text and the refresh state below.
        if (msg.what == 1 && msg.obj != null) {
            // Further down, arg1 equal to 12 marks a failed delete, so a handled reply sets arg1
            // to -1 to keep it out of that branch.
            msg.arg1 = -1;
            ObserveCourseJson ocJson = gson.fromJson(msg.obj.toString(), ObserveCourseJson.class);
            ocList.clear();
            if (ocJson.rt != null && ocJson.rt.size() > 0) {
                ocList.addAll(ocJson.rt);
                sortByStartTime(ocList);
                if (tvNoObserveCourse.getVisibility() == View.VISIBLE) {
                    tvNoObserveCourse.setVisibility(View.GONE);
                }
            } else {
                // An empty list is still sorted so the saved in-progress ids are rewritten as an
                // empty string.
                sortByStartTime(ocList);
            }
        } else if (msg.what == 12) {
            msg.arg1 = -1;
            // Replies come in the order of the taps. ObserveCourseInfo has no equals of its own, so
            // this removes the very object tagged on the button tapped for this request.
            ocList.remove(pendingDels.poll());
            // Marks the list as changed so leaving the screen returns the new count.
            isRefreshedData = true;
            // Sorts again so the saved in-progress ids no longer include the removed course.
            sortByStartTime(ocList);
        }
        // Runs for every message, so the empty text always matches the current size of the list.
        if (ocList.size() <= 0) {
            tvNoObserveCourse.setVisibility(View.VISIBLE);
        } else {
            tvNoObserveCourse.setVisibility(View.GONE);
        }
        if (msg.arg1 == 12) {
            showToast("删除失败");
            // A failed delete also takes the oldest pending row, leaving the queue in line with
            // later replies while the row stays in the list.
            pendingDels.poll();
        }
        // Stops the refresh indicator and redraws for every message, whether it succeeded or
        // failed.
        lvObserveCourse.onRefreshComplete();
        ocAdapter.notifyDataSetChanged();

        return super.handleMessage(msg);
    }

    private void finishPage() {
        remoSameCourse(ocList);
        if (isRefreshedData) {
            Intent it = new Intent();
            //保存的是当前已观摩的课程的数目
            it.putExtra("ocListSize", ocList.size());
            setResult(102, it);
        }
        finish();
    }

    // 所有相同课程过滤，只留一个
    private void remoSameCourse(List<ObserveCourseInfo> data) {
        // Each pass keeps the first row of each courseId and removes later rows with the same
        // courseId. Worked example: courseIds [5,7,5,5] become [5,7], because x=0 removes index 3
        // and then index 2. The outer loop repeats the whole pass once for each row that has a
        // course. Rows with a null courseInfo are never removed.
        for (int i = 0; i < data.size(); i++) {
            Course course = data.get(i).courseInfo;
            if (course != null) {
                for (int x = 0; x < data.size(); x++) {
                    // y counts down, so removing data[y] does not shift the lower indexes that are
                    // still to be checked.
                    for (int y = data.size() - 1; y > x; y--) {
                        if (data.get(x).courseInfo != null && data.get(y).courseInfo != null
                                && data.get(x).courseInfo.courseId == data.get(y).courseInfo.courseId) {
                            data.remove(y);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftBtn) {
            finishPage();
        } else if (v.getId() == R.id.rl_add_courseName) {
            Intent intent = new Intent();
            intent.setClass(this, AddObserveCourseActivity.class);
            // Sends the current list as a Serializable extra; ArrayList and ObserveCourseInfo are
            // both Serializable.
            intent.putExtra("观摩课程列表", ocList);
            intent.putExtra("userIdVIP", userIdVIP);
            // onActivityResult reloads only when this request code 101 comes back with result 101
            // and data.
            this.startActivityForResult(intent, 101);
        } else if (v.getId() == R.id.delete_observe) {
            // The adapter tags each delete button with its row's ObserveCourseInfo.
            ocInfoDel = (ObserveCourseInfo) v.getTag();
            if (ocInfoDel != null) {
                // Rows with watchStatus "2" cannot be deleted. The redraw makes the adapter scroll
                // every bound row back to its start.
                if (TextUtils.equals(ocInfoDel.watchStatus, "2")) {
                    showToast("已观摩失效的课程不允许删除");
                    ocAdapter.notifyDataSetChanged();
                } else {
                    // ocInfoDel.courseInfo is read here, so a row sent for deletion must have a
                    // course.
                    CollectionUrlUtil.init().removeObserveCourse(getUserId_2(), userIdVIP, ocInfoDel.courseInfo.courseName, ocInfoDel.recordId, handler, 12);
                    // Queued in tap order; handleMessage takes the oldest entry for each reply
                    // with code 12 and for each failure.
                    pendingDels.add(ocInfoDel);
                }
                // Clears the adapter's swipe state and its current row, so the next swipe starts
                // fresh.
                ocAdapter.setIsScroll(false);
                ocAdapter.setScrolled(false);
                ocAdapter.setScrollView(null);
            }
        }
    }

    private void sortByStartTime(ArrayList<ObserveCourseInfo> list) {
        // Ascending by start time. Then each in-progress course appends its courseId, a comma and
        // its rootCourseId, entries joined by commas, to the string stored under "key_ObserveCourseIds" plus userIdVIP.
        Collections.sort(list, new SortByStartTime());

        // Worked example: two in-progress rows with courseId 3 and rootCourseId 1, and courseId 8
        // and rootCourseId 2, give "3,1,8,2". Rows without a course are skipped.
        String observeCourseIds = "";
        for (ObserveCourseInfo observe : list) {
            if (TextUtils.equals(observe.watchStatus, "1") && observe.courseInfo != null) {
                if (!TextUtils.isEmpty(observeCourseIds)) {
                    observeCourseIds = observeCourseIds + ",";
                }
                observeCourseIds = observeCourseIds + observe.courseInfo.courseId + "," + observe.courseInfo.rootCourseId;
            }
        }
        // Written on every sort, even when empty, so the stored value always matches the current
        // list.
        ConfigUtil.init(this).setString("config_temp", "key_ObserveCourseIds" + userIdVIP, observeCourseIds);
    }

    class SortByStartTime implements Comparator<ObserveCourseInfo> {

        @Override
        public int compare(ObserveCourseInfo oc1, ObserveCourseInfo oc2) {
            // Returns 1, 0 or -1 after comparing the two millisecond values, instead of casting
            // their difference to int, which could overflow.
            return timeUtils.strToMillio(oc1.startTime) > timeUtils.strToMillio(oc2.startTime) ? 1 :
                    (timeUtils.strToMillio(oc1.startTime) == timeUtils.strToMillio(oc2.startTime) ? 0 : -1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finishPage calls finish(), and the key event still goes on to super afterwards.
            finishPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, result or a null data leaves the list and isRefreshedData unchanged.
        if (requestCode == 101 && resultCode == 101 && data != null) {
            isRefreshedData = true;
            CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(userIdVIP, handler, 1);
        }
    }

    /**
     * onPageStart and onPageEnd use the same page name so the statistics service can pair each
     * resume with its pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(ObserveCourseActivity.this, "已观摩课程列表页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(ObserveCourseActivity.this, "已观摩课程列表页面");
    }
}
