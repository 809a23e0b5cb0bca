/*
 * Shows a school-level reviewer the recommended courses that are waiting for review, and lets them
 * approve a selection in bulk or reject one entry at a time. Each request goes out through
 * CourseUrl or UrlUtilCourseDetail with the activity's handler. Every reply comes back to
 * handleMessage, which tells them apart by GETALL_RECOMMAND, REFUSE_RECOMMAND or GET_COURSE. The
 * fetched rows live in data, which the adapter renders. Their isSel2Verify flags, together with
 * checkNum and isAll, track the bulk selection. The adapter reports row taps back through
 * onClickWhichType, onWhichItemClick and onCourseClick, and a confirmed approve or reject reloads
 * the whole list.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.adapter.RecommandManagerAdapter;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.course.vo.RecommandPerson;
import com.ralnoto.wisdomtreeformember.course.vo.Recommands;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.UrlUtilCourseDetail;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.OnClickWhichTypeListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.ralnoto.wisdomtreeformember.util.RecommandUtil;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyExpandableListView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class RecommandManagerActivity extends MyBaseActivity implements
        View.OnClickListener, OnTitleClickListener, OnWhichItemClickListener,
        OnClickWhichTypeListener, OnCourseClickListener {
    private MyTitleView tv_title = null;
    private View line1 = null;
    private TextView tv_tip = null;

    private TextView tv_num = null;
    private TextView tv_pass = null;
    private ImageView iv_all = null;
    private ImageView iv_close = null;
    private MyExpandableListView elv_recommands = null;
    private RecommandManagerAdapter adapter = null;
    /**
     * Request codes sent with each network call and returned as msg.what, so handleMessage can
     * route the reply; GET_COURSE is also compared against msg.arg1.
     */
    private final int GETALL_RECOMMAND = 1;
    private final int REFUSE_RECOMMAND = 2;
    private final int GET_COURSE = 3;

    private List<Recommand> data = null;
    /**
     * Refilled on every list reply with the same entries as data; notCompleteInfo searches it by
     * recruitId to name courses in its dialog.
     */
    private ArrayList<Recommand> dataCheck = new ArrayList<>();
    /**
     * Mirrors the select-all icon: set to true only when every row in data is selected.
     */
    private boolean isAll = false;

    private UserShared sp = null;

    private RecommandUtil recommandUtil = null;
    /**
     * Entry last rejected through onWhichItemClick; it is removed from data only once the server
     * confirms.
     */
    private Recommand recommandRefuse = null;

    /**
     * True after a bulk approve and false after a single reject; it decides how a REFUSE_RECOMMAND
     * reply is reported.
     */
    private boolean isCheck = false;
    /**
     * Count of rows whose isSel2Verify is set, shown in tv_num and passed on to PassActivity.
     */
    private int checkNum = 0;
    private UrlUtilCourseDetail urlUtil = null;

    /**
     * Blocks a second course lookup while one is pending; both GET_COURSE paths in handleMessage
     * clear it.
     */
    private boolean onclickCourse = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findView must run before initData, which attaches the adapter to elv_recommands, and
        // setListener must come after, because it uses the adapter created in initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommand_manager);
        findView();
        initData();
        setListener();
    }

    @Override
    protected void findView() {
        tv_title = (MyTitleView) findViewById(R.id.recommand_manager_title);
        tv_num = (TextView) findViewById(R.id.recommand_manager_num);
        tv_pass = (TextView) findViewById(R.id.recommand_manager_passs);
        tv_tip = (TextView) findViewById(R.id.recommand_manager_tip);
        line1 = findViewById(R.id.recommand_manager_line1);
        iv_all = (ImageView) findViewById(R.id.recommand_manager_all);
        iv_close = (ImageView) findViewById(R.id.recommand_manager_close);

        RelativeLayout rBottom = (RelativeLayout) findViewById(R.id.recommand_manager_bottom);
        rBottom.setBackgroundColor(Color.argb(255, 255, 255, 255));
        elv_recommands = (MyExpandableListView) findViewById(R.id.list);
        View pageType = View.inflate(this,
                R.layout.layout_detail_secondpage_heard, null);
        // DensityUtil converts 10dp to pixels, so the header padding looks the same on every
        // screen density.
        pageType.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(10), 0, 0);
        TextView tvType = (TextView) pageType.findViewById(R.id.page_type);
        TextView tv_wait = (TextView) pageType.findViewById(R.id.tv_wait);
        tv_wait.setVisibility(View.VISIBLE);
        tvType.setText("推荐单");
        elv_recommands.addHeaderView(pageType);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        urlUtil = UrlUtilCourseDetail.init();
        // The adapter gets the same list object that handleMessage later clears and refills.
        adapter = new RecommandManagerAdapter(getApplicationContext(), data);
        elv_recommands.setAdapter(adapter);
        elv_recommands.setGroupIndicator(null);
        elv_recommands
                .setXListViewListener(new MyExpandableListView.IXListViewListener() {

                    @Override
                    public void onRefresh() {
                        // Only type 3 users with permission above 0 reload on pull. Everyone else
                        // just has the spinner stopped.
                        if (sp.getType() == 3 && sp.getPermission() > 0) {
                            CourseUrl.getSelectTip(hand, sp.getId(),
                                    sp.getTermId(), sp.getSchoolId(), "0",
                                    sp.getPermission() == 3, GETALL_RECOMMAND);
                        } else {
                            elv_recommands.stopRefresh();
                        }

                    }

                    @Override
                    public void onLoadMore() {

                    }
                });
        elv_recommands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The refresh listener above reads sp only when it fires, so assigning sp here, after the
        // listener is attached, still serves it.
        sp = new UserShared(this);

        recommandUtil = new RecommandUtil(this, sp);

        // The first load uses the same condition as pull-to-refresh; any other user keeps an empty
        // list.
        if (sp.getType() == 3 && sp.getPermission() > 0) {
            CourseUrl.getSelectTip(hand, sp.getId(), sp.getTermId(),
                    sp.getSchoolId(), "0", sp.getPermission() == 3,
                    GETALL_RECOMMAND);

        }
    }

    /**
     * Handles every reply posted to hand: msg.what carries the request code and msg.obj the JSON
     * body. Each handled case sets arg1 to -1, and the message is always passed on to the base
     * class at the end.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj != null && gson != null) {
            switch (msg.what) {
                case GETALL_RECOMMAND:
                    if (msg.obj == null || gson == null) {
                        return false;
                    }
                    Recommands rs = gson.fromJson(msg.obj.toString(),
                            Recommands.class);
                    // Caches the raw JSON under a key built from the user id and term id; for
                    // example, id "12" with term "5" gives "key_Recommands125".
                    ConfigUtil
                            .init(this)
                            .setString("config_temp",
                                    "key_Recommands" + sp.getId()
                                            + sp.getTermId(),
                                    msg.obj.toString());
                    if (data != null) {
                        data.clear();
                    }
                    // dataCheck is emptied and refilled together with data, so the names in error
                    // dialogs always come from the latest fetch.
                    dataCheck.clear();
                    if (rs.rt != null) {
                        if (data != null) {
                            data.addAll(rs.rt);
                            dataCheck.addAll(data);
                            // 去重
                            remoSamePerson(data);
                            // Rows are first ordered by live time; sortRecommand then moves the
                            // current user's own recommendation to the front inside each row.
                            recommandUtil.sortByliveTime(data);
                            sortRecommand(data);
                            adapter.update(data);
                            // Every group is expanded after adapter.update, so the group count
                            // matches the new list and all recommenders show at once.
                            int len = data.size();
                            for (int i = 0; i < len; i++) {
                                elv_recommands.expandGroup(i);
                            }
                            // The selection state is reset to match the freshly loaded rows.
                            isAll = false;
                            iv_all.setImageResource(R.drawable.pass_no);
                            checkNum = 0;
                        }

                    }
                    // The broadcast goes out after every list reply, including one whose rt is
                    // null.
                    Action.sendRecommandChangedBroadcast(this, "recommand_list_changed");
                    msg.arg1 = -1;
                    break;
                case REFUSE_RECOMMAND:
                    msg.arg1 = -1;
                    ResultInfo rj = gson.fromJson(msg.obj.toString(),
                            ResultInfo.class);
                    if (TextUtils.equals("1", rj.resultCode)) {
                        if (rj.rt != null && rj.rt.size() > 0) {
                            // Only a resultCode of "1" whose first rt value is 3 counts as
                            // success; any other first value gives a failure toast.
                            if (rj.rt.get(0) == 3) {
                                if (isCheck) {
                                    toast("审核成功");
                                    Bundle bun = new Bundle();
                                    bun.putInt("num", checkNum);
                                    new Shared(getApplicationContext())
                                            .setTipNum("0");
                                    // On a successful bulk approve, the stored tip count is set to
                                    // "0" and PassActivity opens with the number of approved
                                    // courses.
                                    openThenKill(PassActivity.class, bun, true);
                                } else {
                                    toast("已删除!");
                                    // After a confirmed reject, only that entry leaves the list
                                    // and the selection is cleared; the reload below then replaces
                                    // the list.
                                    data.remove(recommandRefuse);
                                    adapter.update(data);
                                    checkNum = 0;
                                    isAll = false;
                                    tv_num.setVisibility(View.GONE);
                                }
                                // The list is reloaded after either kind of success.
                                CourseUrl.getSelectTip(hand, sp.getId(),
                                        sp.getTermId(), sp.getSchoolId(), "0",
                                        sp.getPermission() == 3,
                                        GETALL_RECOMMAND);
                            } else {
                                if (isCheck) {
                                    toast("删除失败");
                                } else {
                                    toast("删除失败");
                                }
                            }
                        }
                    } else {
                        // For any resultCode other than "1", rt holds the recruit ids whose state
                        // changed, and the dialog asks the user to resubmit them.
                        notCompleteInfo(rj.rt);
                        adapter.update(data);
                    }
                    if (recommandUtil != null) {
                        // This runs after every REFUSE_RECOMMAND reply, whatever the outcome.
                        recommandUtil.updateLocle();
                    }
                    break;
                case GET_COURSE:
                    onclickCourse = false;
                    msg.arg1 = -1;
                    CourseDetailActivity.CourseInfo cinfo = gson.fromJson((String) msg.obj,
                            CourseDetailActivity.CourseInfo.class);
                    // If the reply cannot be parsed into a course, the user gets a toast and
                    // nothing opens.
                    if (cinfo == null || cinfo.rt == null) {
                        toast("获取课程信息失败");
                        break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Course", cinfo.rt);
                    bundle.putSerializable("IS_SELECTED_PAGE", "IS_SELECTED_PAGE");
                    // A course with no courseHomeH5 opens the native detail screen; otherwise
                    // ShowNetPageActivity opens, with the same bundle.
                    if (TextUtils.isEmpty(cinfo.rt.courseHomeH5)) {
                        open(CourseDetailActivity.class, bundle);
                    } else {
                        open(ShowNetPageActivity.class, bundle);
                    }
                    break;
            }
        }
        // The switch above is skipped when msg.obj or gson is null; this check on arg1 still
        // releases the course-click guard when arg1 equals GET_COURSE.
        switch (msg.arg1) {
            case GET_COURSE:
                onclickCourse = false;
                break;
        }
        // Stopping here ends the pull-to-refresh spinner after any reply, whether or not it was
        // handled.
        if (elv_recommands != null) {
            elv_recommands.stopRefresh();
        }
        return super.handleMessage(msg);
    }

    /**
     * For each row, this moves every recommender whose uid matches the logged-in id, compared as
     * strings, to index 0. For example, uids [7, 12, 9] for user 12: at j=1 the entry is removed
     * and reinserted at 0, giving [12, 7, 9].
     */
    private void sortRecommand(List<Recommand> data) {
        UserShared sp = new UserShared(getApplicationContext());
        int len = data.size();
        for (int i = 0; i < len; i++) {
            Recommand item = data.get(i);
            int len1 = item.recommendJSON.size();
            for (int j = 0; j < len1; j++) {
                if (sp.getId().equals("" + item.recommendJSON.get(j).uid)) {
                    RecommandPerson person = item.recommendJSON.get(j);
                    item.recommendJSON.remove(j);
                    item.recommendJSON.add(0, person);
                }
            }
        }
    }

    /**
     * 移除重复的推荐人
     *
     * @param data
     */
    private void remoSamePerson(List<Recommand> data) {
        // For each index x, this scans backwards from the end down to x+1 and removes later
        // entries with the same uid, so the first occurrence survives. Scanning backwards keeps
        // the indexes still to be visited valid after a removal. For example, uids [4, 5, 4, 4]
        // become [4, 5].
        for (int i = 0; i < data.size(); i++) {
            Recommand recommand = data.get(i);
            if (recommand.recommendJSON != null) {
                for (int x = 0; x < recommand.recommendJSON.size(); x++) {
                    for (int y = recommand.recommendJSON.size() - 1; y > x; y--) {
                        if (recommand.recommendJSON.get(x).uid == recommand.recommendJSON
                                .get(y).uid) {
                            recommand.recommendJSON.remove(y);
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the dialog text by matching each returned recruitId against dataCheck as strings.
     * Each match adds the course name inside 《》, so rt [101] for course A gives "《A》". Pressing OK
     * reloads the list.
     */
    private void notCompleteInfo(ArrayList<Integer> rt) {
        final String cNames;
        String cName = "";
        if (rt != null && rt.size() > 0) {
            for (Integer recruitId : rt) {
                for (Recommand rd : dataCheck) {
                    if (TextUtils.equals(rd.recruitId + "", recruitId + "")) {
                        cName += "《" + rd.courseName + "》";
                    }
                }
            }
        }

        cNames = cName;
        MyAlertDialog md = new MyAlertDialog.Builder(this).setMessage(cNames + "状态已变动，请重新提交审核!")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CourseUrl.getSelectTip(hand, sp.getId(),
                                sp.getTermId(), sp.getSchoolId(), "0",
                                sp.getPermission() == 3,
                                GETALL_RECOMMAND);

                    }
                }).create();
        // The dialog is shown only while the activity is not finishing, since a dialog needs a
        // live activity window.
        if (!isFinishing()) {
            md.show();
        }
    }

    @Override
    protected void setListener() {
        iv_close.setOnClickListener(this);
        iv_all.setOnClickListener(this);
        tv_pass.setOnClickListener(this);
        tv_title.setTitleClickListener(this);
        // These three adapter callbacks send row taps back to this activity's onWhichItemClick,
        // onClickWhichType and onCourseClick.
        adapter.setListener(this);
        adapter.setTypeListener(this);
        adapter.setOpenListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommand_manager_all:
                // Select-all marks every row, so checkNum equals data.size() and the counter shows
                // that total.
                if (isAll == false) {// 全选
                    iv_all.setImageResource(R.drawable.pass_yes);

                    int len = data.size();
                    for (int i = 0; i < len; i++) {
                        data.get(i).isSel2Verify = true;
                    }

                    checkNum = data.size();
                    tv_num.setText("共" + checkNum + "门");
                    tv_num.setVisibility(View.VISIBLE);

                    isAll = true;
                } else {// 全不选
                    iv_all.setImageResource(R.drawable.pass_no);

                    int len = data.size();
                    for (int i = 0; i < len; i++) {
                        data.get(i).isSel2Verify = false;
                    }

                    tv_num.setText("");
                    tv_num.setVisibility(View.GONE);
                    isAll = false;
                    checkNum = 0;
                }

                adapter.update(data);
                break;
            case R.id.recommand_manager_close:
                // The close button hides the tip banner together with its divider line.
                line1.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                break;
            case R.id.recommand_manager_passs:
                // Approving needs at least one selected row.
                if (checkNum == 0) {
                    toast("请选择需要审核的课程");
                    return;
                }

                // Builds a comma-separated list of selected recruit ids. A comma is skipped only
                // after the last row of data, so an unselected last row leaves a trailing comma.
                // For example, rows 0 and 2 of 4 selected with ids 11 and 13 give "11,13,", which
                // is trimmed below to "11,13".
                String rdRecruidids = "";
                for (int i = 0; i < data.size(); i++) {
                    Recommand rd = data.get(i);
                    if (rd.isSel2Verify) {
                        if (i != data.size() - 1) {
                            rdRecruidids += rd.recruitId + ",";
                        } else {
                            rdRecruidids += rd.recruitId;
                        }

                    }
                }
                if (rdRecruidids.endsWith(",")) {
                    rdRecruidids = rdRecruidids.substring(0,
                            rdRecruidids.length() - 1);
                }

                // form 1为通过,2为不通过
                CourseUrl.verifyRecommendCourse(hand, "1", rdRecruidids,
                        sp.getTermId(), sp.getSchoolId(), sp.getId(),
                        REFUSE_RECOMMAND);
                // The reply handler reads this flag to report the result as an approval rather
                // than a deletion.
                isCheck = true;

                break;
        }
    }

    @Override
    public void onTitleClick(View v) {
        this.finish();
    }

    @Override
    public void onWhichItemClick(int position) {
        // The position from the adapter indexes data directly, and the entry is kept so a
        // confirmed reject can remove it.
        recommandRefuse = data.get(position);
        // form 1为通过,2为不通过
        CourseUrl.verifyRecommendCourse(hand, "2",
                recommandRefuse.recruitId + "", sp.getTermId(),
                sp.getSchoolId(), sp.getId(), REFUSE_RECOMMAND);
        isCheck = false;
    }

    @Override
    public void onClickWhichType(boolean type, int position) {

        if (type) {// 选择通过删除
            if (data.get(position).isSel2Verify) {
                data.get(position).isSel2Verify = false;
                checkNum--;
            } else {
                data.get(position).isSel2Verify = true;
                checkNum++;
            }
            adapter.update(data);

            if (checkNum > 0) {
                tv_num.setText("共" + checkNum + "门");
                tv_num.setVisibility(View.VISIBLE);
                iv_all.setImageResource(R.drawable.pass_no);
                isAll = false;
                if (checkNum == data.size()) {
                    iv_all.setImageResource(R.drawable.pass_yes);
                    isAll = true;
                }
            } else {
                checkNum = 0;
                tv_num.setVisibility(View.GONE);
                iv_all.setImageResource(R.drawable.pass_no);
                isAll = false;
            }

        } else {// 选择推荐单
            Bundle bun = new Bundle();
            bun.putSerializable("recommandPerson",
                    RecommandActivity.toUsers(data.get(position).recommendJSON));
            openFor(RecommandActivity.class, bun);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly; the method returns false for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }

    @Override
    protected void releaseMemory() {
        tv_num = null;
        tv_pass = null;
        tv_tip = null;
        tv_title = null;
        iv_all = null;
        iv_close = null;
        elv_recommands = null;
        adapter = null;
        data = null;
        line1 = null;
    }

    @Override
    public void onCourseClick(int group, int position) {
        // The row is looked up by position, not group, and the guard ignores further taps until
        // the GET_COURSE reply arrives.
        if (!onclickCourse) {
            onclickCourse = true;
            Recommand r = data.get(position);
            urlUtil.getCourseById(hand, "" + r.courseId, GET_COURSE);
        }
    }

    /**
     * Gson target for REFUSE_RECOMMAND replies. When resultCode is "1", rt's first value is the
     * outcome code; otherwise rt lists the recruit ids whose state changed.
     */
    public class ResultInfo {
        public String status;
        public String msg;
        public String resultCode;
        public ArrayList<Integer> rt;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics starts here and ends in onPause under the same page name.
        StatService.onPageStart(this, "校级领导推荐单页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "校级领导推荐单页面");
    }
}
