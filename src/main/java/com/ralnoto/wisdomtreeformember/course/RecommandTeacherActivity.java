/*
 * Shows a teacher their course recommendation list, split into pending (status 0) and rejected
 * (status 2) entries, and lets them delete an entry or open a course. onCreate wires the views and
 * builds the adapter over dataWait and data. For a type-3 user with positive permission it then
 * asks CourseUrl.getSelectTip for the list, and every reply arrives in handleMessage keyed by
 * msg.what. A list reply refills the shared lists in place, broadcasts a change and chains a
 * term-detail request; the count from that request (seledNum) decides where the bottom button
 * leads. Delete replies (code 11) end by re-fetching the list, and course lookups (GET_COURSE) end
 * by opening a course page.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.adapter.RecommandTeacherAdapter;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.url.TermUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.course.vo.Recommands;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.UrlUtilCourseDetail;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.ralnoto.wisdomtreeformember.util.RecommandUtil;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 推荐老师页面
 */
public class RecommandTeacherActivity extends MyBaseActivity implements
        View.OnClickListener, OnTitleClickListener,
        OnCourseClickListener {

    private MyTitleView tv_title = null;
    private TextView tv_look = null;
    private TextView tv_num = null;
    private TextView tv_wait = null;
    /**
     * Hint banner hidden by the close icon; onClick records the dismissal through Shared.
     */
    private RelativeLayout rl_yin = null;
    private LinearLayout ll_bottom = null;
    private ImageView iv_close = null;
    private UrlUtilCourseDetail urlUtil;// 获取课程信息
    /**
     * Set while a course lookup is in flight, so repeated taps in onCourseClick send no extra
     * requests; cleared by the GET_COURSE reply or its error path.
     */
    private boolean onclickCourse;

    private RecommandUtil recommandUtil;

    /**
     * Request codes passed to the network helpers and matched against msg.what and msg.arg1 in
     * handleMessage; deletes use the literal 11 instead.
     */
    private final int GETALL_RECOMMAND = 1;
    private final int GET_TERM = 2;
    private final int GET_COURSE = 3;

    private MyListView lv_wait = null;

    private RecommandTeacherAdapter adapterWait = null;

    /**
     * Pending entries (status 0); also the list handed to adapterWait.update.
     */
    private List<Recommand> dataWait;
    /**
     * Rejected entries (status 2).
     */
    private List<Recommand> dataNo = null;
    /**
     * Pending entries followed by rejected ones; positions from delete clicks and course clicks
     * index into this list.
     */
    private List<Recommand> data = null;

    /**
     * Copy of the pending entries from the last list reply, searched by notCompleteInfo to turn
     * recruit ids into course names.
     */
    private ArrayList<Recommand> dataCheck = new ArrayList<>();


    private int seledNum;// 已经抢课走到通过的课程数

    private UserShared user;

    private int openNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommand_teacher);

        // findView must run first, because initData and setListener use the views it assigns;
        // setListener also needs the adapter that initData creates.
        findView();
        initData();
        setListener();
    }

    @Override
    protected void findView() {
        tv_title = (MyTitleView) findViewById(R.id.recommand_teacher_title);
        tv_look = (TextView) findViewById(R.id.recommand_teacher_look);
        tv_num = (TextView) findViewById(R.id.recommand_teacher_num);
        tv_num.setBackgroundColor(Color.rgb(220, 220, 220));

        rl_yin = (RelativeLayout) findViewById(R.id.recommand_teacher_yin);
        ll_bottom = (LinearLayout) findViewById(R.id.recommand_teacher_bottom);
        // Same view as ll_bottom, here given an opaque white background.
        LinearLayout llBottom = (LinearLayout) findViewById(R.id.recommand_teacher_bottom);
        llBottom.setBackgroundColor(Color.argb(255, 255, 255, 255));
        iv_close = (ImageView) findViewById(R.id.recommand_teacher_close);

        lv_wait = (MyListView) findViewById(R.id.recommand_teacher_wait);

        // Header row labelled with the list title; findView adds it before initData sets the
        // adapter.
        View pageType = View.inflate(this, R.layout.layout_detail_secondpage_heard, null);
        pageType.setPadding(DensityUtil.dip2px(14), DensityUtil.dip2px(10), 0, 0);
        TextView tvType = (TextView) pageType.findViewById(R.id.page_type);
        tv_wait = (TextView) pageType.findViewById(R.id.tv_wait);
        tv_wait.setVisibility(View.VISIBLE);
        tvType.setText("推荐单");
        lv_wait.addHeaderView(pageType);
    }

    @Override
    protected void initData() {
        tv_title.setTitleBackPic(R.drawable.back_black);

        if (getIntent().getExtras() != null) {
            // Placeholder count from the launching intent (getInt gives 0 when the key is absent);
            // the list reply later overwrites it with the real pending count.
            tv_num.setText(getIntent().getExtras().getInt("num") + "门课程审核中...");
        }

        dataNo = new ArrayList<Recommand>();
        dataWait = new ArrayList<Recommand>();
        data = new ArrayList<Recommand>();

        urlUtil = UrlUtilCourseDetail.init();

        // The adapter receives dataWait and data. handleMessage only clears and refills these
        // objects and never reassigns them, so they stay the same lists given here.
        adapterWait = new RecommandTeacherAdapter(getApplicationContext(),
                dataWait, data);
        lv_wait.setAdapter(adapterWait);
        // The listener reads the user field only when a refresh fires, so it sees the UserShared
        // assigned below; users without teacher rights just have the refresh indicator stopped.
        lv_wait.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {
            @Override
            public void onRefresh(MyListView listView) {
                if (user.getType() == 3 && user.getPermission() > 0) {// 当前登录的是老师，都可以看
                    CourseUrl.getSelectTip(hand, user.getId(),
                            user.getTermId(), user.getSchoolId(), "0",
                            user.getPermission() == 3, GETALL_RECOMMAND);// 获取全部跟本人相关的
                } else {
                    lv_wait.onRefreshComplete();
                }
            }
        });

        user = new UserShared(this);

        recommandUtil = new RecommandUtil(this, user);

        // The boolean argument is true only for permission 3; the reply comes back to
        // handleMessage as GETALL_RECOMMAND.
        if (user.getType() == 3 && user.getPermission() > 0) {// 当前登录的是老师，都可以看
            CourseUrl.getSelectTip(hand, user.getId(),
                    user.getTermId(), user.getSchoolId(), "0",
                    user.getPermission() == 3,
                    GETALL_RECOMMAND);// 获取全部跟本人相关的
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // After releaseMemory nulls the views, late replies are dropped here.
        if (lv_wait == null) {
            return false;
        }
        if (msg.obj != null && gson != null) {
            switch (msg.what) {
                case GETALL_RECOMMAND://获取全部跟我相关的推荐单
                    Recommands rs = gson.fromJson(msg.obj.toString(),
                            Recommands.class);
                    // Caches the raw reply per user and term; for example, id 12 and term 5 give
                    // the key key_Recommands125.
                    ConfigUtil.init(this).setString("config_temp", "key_Recommands" + user.getId() + user.getTermId(), msg.obj.toString());
                    // All four lists are cleared before refilling, so a refresh or a re-fetch
                    // after a delete does not duplicate rows.
                    dataCheck.clear();
                    dataWait.clear();
                    dataNo.clear();
                    data.clear();
                    if (dataWait != null && rs.rt != null) {
                        int len = rs.rt.size();
                        for (int i = 0; i < len; i++) {
                            Recommand item = rs.rt.get(i);
                            // Statuses other than 0 and 2 go into neither list; for example,
                            // statuses 0, 1, 2, 0 yield two pending and one rejected entry, and
                            // the count text becomes "2门课程审核中...".
                            if (item.status == 0) {// 等待审核中
                                dataWait.add(item);
                            } else if (item.status == 2) {// 审核不通过
                                dataNo.add(item);
                            }
                        }

                        dataCheck.addAll(dataWait);

                        // With no pending entries, the header tag and the bottom bar are hidden;
                        // when rs.rt is null, their visibility stays as it was.
                        if (dataWait.size() == 0) {// 没有等待审核中的
                            tv_wait.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        } else {
                            tv_wait.setVisibility(View.VISIBLE);
                            tv_num.setText(dataWait.size() + "门课程审核中...");

                            ll_bottom.setVisibility(View.VISIBLE);
                        }
                    }
                    recommandUtil.sortByliveTime(dataNo);
                    recommandUtil.sortByliveTime(dataWait);

                    // Builds data as the pending entries followed by the rejected ones; for
                    // example, pending [A, B] and rejected [C] give [A, B, C].
                    data.addAll(dataNo);
                    data.addAll(0, dataWait);
                    adapterWait.update(dataWait);
                    // Setting arg1 to -1 keeps the arg1 switch below from matching this message.
                    msg.arg1 = -1;

                    //通知推荐单有变化
                    Action.sendRecommandChangedBroadcast(this, "recommand_list_changed");


                    // Chained after every list reply; the GET_TERM reply sets seledNum, which
                    // onClick reads.
                    TermUrl.getTermDetail(hand,
                            user.getTermId(), user.getSchoolId(),
                            GET_TERM, GET_TERM);
                    msg.arg1 = -1;
                    break;

                case GET_TERM:
                    Recommands rds = gson.fromJson(msg.obj.toString(),
                            Recommands.class);

                    if (rds.rt != null) {
                        // When rt is null, seledNum keeps its previous value, which is 0 until a
                        // reply sets it.
                        seledNum = rds.rt.size();
                    }

                    msg.arg1 = -1;
                    break;

                case GET_COURSE:// 获取课程信息后跳转到课程详情
                    msg.arg1 = -1;
                    // Re-enables course clicks whether or not the lookup succeeded.
                    onclickCourse = false;
                    CourseDetailActivity.CourseInfo cinfo = gson.fromJson((String) msg.obj, CourseDetailActivity.CourseInfo.class);
                    if (cinfo != null && cinfo.rt != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Course", cinfo.rt);
                        bundle.putSerializable("IS_SELECTED_PAGE","IS_SELECTED_PAGE");
                        // Courses with a courseHomeH5 value open in ShowNetPageActivity and the
                        // others in CourseDetailActivity; both receive the same bundle.
                        if (TextUtils.isEmpty(cinfo.rt.courseHomeH5)){
                            open(CourseDetailActivity.class, bundle);
                        }else {
                            open(ShowNetPageActivity.class, bundle);
                        }
                    } else {
                        toast("获取课程信息失败");
                    }
                    break;
                case 11://删除推荐单中的课程
                    msg.arg1 = -1;
                    DelCourseInfo del = gson.fromJson(msg.obj.toString(),
                            DelCourseInfo.class);
                    // With resultCode 1, rt[0] gives the outcome: negative means failure, 0 means
                    // the course was already approved, positive means deleted. Any other reply
                    // hands rt to notCompleteInfo as the recruit ids that could not be deleted.
                    if (del != null && del.resultCode != null
                            && del.resultCode == 1) {
                        if (del.rt.get(0) < 0) {
                            toast("删除失败");
                            // Returning here skips the re-fetch, onRefreshComplete and the
                            // superclass handler.
                            return false;
                        } else if (del.rt.get(0) == 0) {
                            toast("课程已审核通过");
                        } else {
                            msg.arg1 = -1;
                            toast("删除成功");
                        }

                        // Re-fetches so the lists match the server after the delete.
                        CourseUrl.getSelectTip(hand, user.getId(),
                                user.getTermId(), user.getSchoolId(), "0",
                                user.getPermission() == 3,
                                GETALL_RECOMMAND);// 获取全部跟本人相关的(删除后再次获取数据)
                    } else {
                        notCompleteInfo(del.rt);
                    }

                    // Redraws from the current dataWait; the rows change again when the re-fetch
                    // reply arrives.
                    adapterWait.update(dataWait);
                    recommandUtil.updateLocle();
                    break;

                default:
                    break;
            }
        }

        // arg1 is still GET_COURSE or 11 here only when the branch above did not reset it, for
        // example when msg.obj is null. A failed lookup re-enables course clicks, and a failed
        // delete shows a toast.
        switch (msg.arg1) {
            case GET_COURSE:// 获取课程详细信息出错
                onclickCourse = false;
                break;
            case 11:
                toast("删除失败!");
                adapterWait.update(dataWait);
                break;
        }
        // Stops the pull-to-refresh indicator on every path except the early returns.
        lv_wait.onRefreshComplete();

        return super.handleMessage(msg);
    }


    /**
     * Builds the dialog text from the names of pending entries whose recruitId matches an id in
     * rt, compared as strings. For example, rt [7] with a pending entry of recruitId 7 named X
     * gives "《X》已后台审核，不能删除!". A null or empty rt gives the message without names, and a repeated
     * id repeats the name.
     */
    private void notCompleteInfo(ArrayList<Integer> rt) {
        String cNames = "";
        if (rt != null && rt.size() > 0) {
            for (Integer recruitId : rt) {
                for (Recommand rd : dataCheck) {
                    if (TextUtils.equals(rd.recruitId + "", recruitId + ""))
                        cNames += ("《" + rd.courseName + "》");
                }
            }
        }

        MyAlertDialog md = new MyAlertDialog.Builder(this)
                .setMessage(cNames + "已后台审核，不能删除!")
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Confirming re-fetches the list, so entries approved on the
                                // server show their new state.
                                CourseUrl.getSelectTip(hand, user.getId(),
                                        user.getTermId(), user.getSchoolId(), "0",
                                        user.getPermission() == 3,
                                        GETALL_RECOMMAND);
                            }
                        }).create();

        // The dialog is not shown once the activity is finishing.
        if (!isFinishing())
            md.show();
    }

    @Override
    protected void setListener() {
        tv_title.setTitleClickListener(this);
        tv_look.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        adapterWait.setDeleteListener(new OnWhichItemClickListener() {

            @Override
            public void onWhichItemClick(int item) {
                // item is a position in data (pending entries first), and positions past its end
                // are ignored; the reply comes back as what 11.
                if (item <= data.size() - 1) {
                    Recommand rDel = data.get(item);
                    delCourseIdWait = rDel.courseId;
                    CourseUrl.deleteCourse(hand, rDel.id + "",
                            user.getId(), user.getTermId(),
                            rDel.recruitId + "",
                            user.getSchoolId(),
                            11);
                }
            }
        });
        adapterWait.setOpenListener(this);
    }

    private int delCourseIdWait;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on back, and still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void releaseMemory() {

        // Nulling lv_wait makes handleMessage drop any later reply.
        tv_look = null;
        tv_num = null;
        tv_title = null;

        adapterWait = null;

        lv_wait = null;

        dataNo = null;
        dataWait = null;
        iv_close = null;
        rl_yin = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommand_teacher_close:
                rl_yin.setVisibility(View.GONE);
                Shared sd = new Shared(getApplicationContext());
                sd.setRecommandClose(true);// 关闭提示，只提示一次
                break;
            default:
                // Any other registered click, which is tv_look. seledNum stays 0 until the
                // GET_TERM reply, so the empty page opens until a positive count arrives.
                if (seledNum <= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PAGETYPE", "选课榜");
                    openFor(RecommandEmptyActivity.class, bundle);
                } else {
                    openFor(TermActivity.class);
                }
                break;
        }
    }

    /**
     * 标题点击事件
     */
    @Override
    public void onTitleClick(View v) {
        finish();
    }

    /**
     * 课程点击事件
     */
    @Override
    public void onCourseClick(int group, int position) {
        // Allows one lookup at a time; position indexes data and group is not used. The reply
        // comes back as GET_COURSE.
        if (!onclickCourse) {
            onclickCourse = true;
            Recommand r = data.get(position);
            urlUtil.getCourseById(hand, r.courseId + "",
                    GET_COURSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    //百度统计启动
    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same page name, so the two calls pair up.
        StatService.onPageStart(this, "推荐单页面");
    }

    //百度统计结束
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "推荐单页面");
    }

    /**
     * Shape of the delete reply: with resultCode 1, rt[0] holds an outcome code; otherwise rt
     * lists the recruit ids that could not be deleted.
     */
    class DelCourseInfo {
        public String msg;
        public Integer resultCode;
        public ArrayList<Integer> rt;
        public String status;
    }
}
