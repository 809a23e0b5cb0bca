/*
 * Shows the work page's notices in two tabs, school notices and course notices, each with its own
 * RecyclerView and adapter, loaded page by page through UrlUtilWorkPage. Every request hands over
 * the activity's handler with a code, and handleMessage sorts the replies by it: 1 for a school
 * page, 2 for a course page and 3 for a delete. The school list is fetched as soon as the screen
 * opens, while the course adapter and its first fetch wait until the course tab is first chosen.
 * Pull-to-refresh resets the page counters and flags the next reply to replace the list rather
 * than append to it. Deletes go through a confirm dialog and a queue that is matched to the
 * replies in order.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.Event.NoticeEvent;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.AppBarStateChangeListener;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.recyclehelp.WrapContentLinearLayoutManager;
import com.ralnoto.wisdomtreeformember.widget.tablayout.TabLayout;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkNotifiListAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.ComResuitBean;
import com.ralnoto.wisdomtreeformember.workpage.bean.NoticeDetails;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description :  工作台通知列表页面
 */
public class WorkPageNotificationListActivity extends BaseActivity implements WkNotifiListAdapter.CallBackListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.top_line)
    View top_line;
    @BindView(R.id.courserecycler)
    RecyclerView courserecycler;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipelayout;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_post_msg)
    TextView tvPostMsg;

    /**
     * Adapter for the school tab, created in initView; it receives the delete callback and the
     * load-more listener that is set after each non-empty school reply.
     */
    private WkNotifiListAdapter adapter;
    /**
     * Course tab adapter, null until the course tab is first selected; onRefresh and the tab
     * listener test for null to tell whether course notices were ever loaded.
     */
    private WkNotifiListAdapter courseNoticeadapter;
    private UrlUtilWorkPage utilWorkPage;
    private String[] mTabtitles = {"学校通知", "课程通知"};
    private UserShared sp;
    /**
     * Header row inflated once and added only to the course adapter.
     */
    private View headView;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Zero-based page index sent with school requests; each load-more adds one and a refresh sets
     * it back to 0, so after two load-mores the next refresh asks for page 0 again instead of page
     * 2.
     */
    private int pageNo = 0;
    /**
     * Same counter for the course tab, kept apart so paging one list does not move the other.
     */
    private int coursepageNo = 0;
    /**
     * Both lists request 20 notices per page.
     */
    private int pageSize = 20;
    private String termId;
    /**
     * Tracks the tab last chosen and is sent to the details screen with each opened notice.
     */
    private boolean isSelectSchool = true;

    private int DeletenoticeEntityId;
    /**
     * The delete reply is read only for its rt flag, so the row and id to drop are kept in these
     * fields: the last one asked, and in pendingDeletes each one still waiting, oldest first.
     */
    private int deletePosition = -1;
    private LinkedList<NoticeDetails.rtEntity.schoolNoticeEntity> pendingDeletes = new LinkedList<>();
    @BindView(R.id.tv_post_msg2)
    TextView tvPostMsg2;
    @BindView(R.id.nodata_view)
    View nodata_view;
    LinearLayout lyNodata;

    /**
     * Hold what school and course replies delivered; handleMessage and the tab listener read their
     * sizes to decide on the empty view, and delete replies trim schoolNoticeList by notice id.
     */
    private List<NoticeDetails.rtEntity.schoolNoticeEntity> schoolNoticeList = new ArrayList<>();
    private List<NoticeDetails.rtEntity.schoolNoticeEntity> courseNoticeList = new ArrayList<>();
    /**
     * Fallback notices from the reply's default list, shown only when a school reply carries no
     * school notices.
     */
    private List<NoticeDetails.rtEntity.schoolNoticeEntity> defaultNoticeList = new ArrayList<>();

    /**
     * Blocks pull-to-refresh until a list reply has arrived, so a refresh cannot overlap a first
     * load; it is cleared again while the course tab's first load runs.
     */
    boolean isCanfresh = false;
    /**
     * Set from the isOpenOtherType extra; when true both post buttons stay hidden, even after the
     * app bar collapses.
     */
    boolean isOpenOtherType = false;//从其他对象打开的集合（没有权限，）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before initData adds tabs, initData creates sp that
        // initView reads for the user id, and initView builds the adapter that initLisener
        // attaches listeners to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_notifi_layout);
        ButterKnife.bind(this);
        initData();
        initView();
        initLisener();
    }

    public void initData() {
        isOpenOtherType = getIntent().getBooleanExtra("isOpenOtherType", false);
        sp = new UserShared(this);
        termId = sp.getAnalysisTermId();
        utilWorkPage = UrlUtilWorkPage.init();
        // Only the school list is requested here, with code 1 and page 0; the course list waits
        // for its tab.
        utilWorkPage.getNoticeDetail(handler, sp.getSchoolId(), termId, pageNo + "", pageSize + "", 1);
        tabLayout.setTabMode(1);
        tabLayout.setTabGravity(0);
        for (int i = 0; i < mTabtitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTabtitles[i]));
        }
    }

    public void initView() {
        initNetStatus();
        mSwipelayout.setOnRefreshListener(WorkPageNotificationListActivity.this);
        mSwipelayout.setColorSchemeResources(R.color.green00);
        mSwipelayout.setSize(SwipeRefreshLayout.DEFAULT);

        headView = View.inflate(this, R.layout.layout_wk_notice_head, null);
        // Starts with no data; the flag is true here and false for the course adapter, and
        // sp.getId() passes the current user id.
        adapter = new WkNotifiListAdapter(null, true, sp.getId());
        adapter.setCallBackListener(this);

        // The course recycler gets its layout manager now but gets its adapter only on the first
        // course-tab selection.
        courserecycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler.setAdapter(adapter);

        if (isOpenOtherType) {
            tvPostMsg2.setVisibility(View.GONE);
            tvPostMsg.setVisibility(View.GONE);
        }
    }

    public void initNetStatus() {
        // lyNodata is kept as a field because the tab listener and handleMessage show it inside
        // nodata_view when a list turns out empty.
        lyNodata = (LinearLayout) nodata_view.findViewById(R.id.ly_nodata);
        LinearLayout lyNoNet = (LinearLayout) nodata_view.findViewById(R.id.ly_nonet);
        nodata_view.findViewById(R.id.tv_nonet_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when getNetType does not report -1, and always for the school list
                // at the current pageNo.
                if (NetUtil.init().getNetType(WorkPageNotificationListActivity.this) != -1) {
                    utilWorkPage.getNoticeDetail(handler, sp.getSchoolId(), termId, pageNo + "", pageSize + "", 1);
                }
            }
        });
        // With no network at start the no-network panel covers the list; the initial request from
        // initData has already been sent either way.
        if (NetUtil.init().getNetType(this) == -1) {
            nodata_view.setVisibility(View.VISIBLE);
            lyNoNet.setVisibility(View.VISIBLE);
        } else {
            nodata_view.setVisibility(View.GONE);
            lyNoNet.setVisibility(View.GONE);
        }
    }

    private void initLisener() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The notice is taken from the adapter's data at the clicked position and passed
                // whole in the intent, with isSelectSchool telling the details screen which tab it
                // came from.
                NoticeDetails.rtEntity.schoolNoticeEntity info = (NoticeDetails.rtEntity.schoolNoticeEntity) adapter1.getData().get(position);

                Intent intent = new Intent(WorkPageNotificationListActivity.this, WkNotifiDetailsActivity.class);
                intent.putExtra("noticeEntity", info);
                intent.putExtra("isSelectSchool", isSelectSchool);
                startActivity(intent);


            }
        });

        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // Pull-to-refresh is enabled only while the app bar is fully expanded; the
                // collapsed and in-between states turn it off.
                if (state == State.EXPANDED) {
                    mTitle.setVisibility(View.GONE);
                    tvPostMsg2.setVisibility(View.GONE);
                    mSwipelayout.setEnabled(true);
                    top_line.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    mTitle.setVisibility(View.VISIBLE);
                    //折叠状态
                    if (!isOpenOtherType) {
                        tvPostMsg2.setVisibility(View.VISIBLE);
                    }
                    mSwipelayout.setEnabled(false);
                    top_line.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);

                } else {
                    mTitle.setVisibility(View.GONE);
                    tvPostMsg2.setVisibility(View.GONE);
                    mSwipelayout.setEnabled(false);
                    line2.setVisibility(View.VISIBLE);
                    //中间状态
                }
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        courserecycler.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // The school tab counts as empty only when neither school nor default
                        // notices were received, since defaults fill the list when a school reply
                        // has none.
                        if (schoolNoticeList.size() == 0 && defaultNoticeList.size() == 0) {
                            nodata_view.setVisibility(View.VISIBLE);
                            lyNodata.setVisibility(View.VISIBLE);
                        } else {
                            nodata_view.setVisibility(View.GONE);
                        }
                        isSelectSchool = true;
                        break;
                    case 1:
                        courserecycler.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                        // First visit to the course tab: the adapter is built with the header, the
                        // progress bar shows, and page coursepageNo is requested with code 2;
                        // isCanfresh is cleared so a pull cannot start a refresh before that
                        // reply.
                        if (courseNoticeadapter == null) {
                            isCanfresh = false;
                            progressBar.setVisibility(View.VISIBLE);
                            courseNoticeadapter = new WkNotifiListAdapter(null, false, sp.getId());
                            courseNoticeadapter.addHeaderView(headView);
                            courserecycler.setAdapter(courseNoticeadapter);
                            utilWorkPage.getNoticeDetail(handler, sp.getSchoolId(), termId, coursepageNo + "", pageSize + "", 2);
                            courseNoticeadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                                    NoticeDetails.rtEntity.schoolNoticeEntity info = (NoticeDetails.rtEntity.schoolNoticeEntity) adapter1.getData().get(position);
                                    Intent intent = new Intent(WorkPageNotificationListActivity.this, WkNotifiDetailsActivity.class);
                                    intent.putExtra("noticeEntity", info);
                                    intent.putExtra("isSelectSchool", isSelectSchool);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // Later visits only redo the empty check from the course notices
                            // already held.
                            if (courseNoticeList.size() == 0) {
                                nodata_view.setVisibility(View.VISIBLE);
                                lyNodata.setVisibility(View.VISIBLE);
                            } else {
                                nodata_view.setVisibility(View.GONE);
                            }
                        }
                        // Set after the branch so that clicks on course rows send false.
                        isSelectSchool = false;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    @Subscribe
    public void reFreshNotice(NoticeEvent event) {
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Any reply, whether list or delete, ends a running refresh spinner.
        mSwipelayout.setRefreshing(false);
        if (msg.what == 1) {//获取学校通知
            // Clearing arg1 here keeps the failure toast at the end from firing for a school
            // reply.
            msg.arg1 = -1;
            NoticeDetails cJson = gson.fromJson(msg.obj.toString(), NoticeDetails.class);
            isCanfresh = true;
            progressBar.setVisibility(View.GONE);
            //读取学校通知列表
            if (cJson != null && cJson.getRt() != null && cJson.getRt().getSchoolNotice() != null && cJson.getRt().getSchoolNotice().size() > 0) {
                nodata_view.setVisibility(View.GONE);
                // After a pull-to-refresh the first reply replaces both the held list and the
                // adapter data; otherwise the page is appended. Example: page 0 with 20 notices
                // and then page 1 with 5 leaves 25 rows.
                if (isFresh) {
                    schoolNoticeList.clear();
                    schoolNoticeList.addAll(cJson.getRt().getSchoolNotice());
                    adapter.setNewData(cJson.getRt().getSchoolNotice());
                    isFresh = false;
                } else {
                    schoolNoticeList.addAll(cJson.getRt().getSchoolNotice());
                    adapter.addData(cJson.getRt().getSchoolNotice());
                }

                adapter.loadMoreComplete();
                // The load-more listener is set again on each non-empty page; each trigger adds
                // one to pageNo before asking for that page.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNo++;
                        utilWorkPage.getNoticeDetail(handler, sp.getSchoolId(), termId, pageNo + "", pageSize + "", 1);
                    }
                });
            } else {//学校通知无数据 查看默认通知 列表
                // An empty school page means either no school notices at all or the end of paging.
                defaultNoticeList.clear();
                if (cJson != null && cJson.getRt() != null && cJson.getRt().getDefaultNotice() != null) {
                    defaultNoticeList.addAll(cJson.getRt().getDefaultNotice());
                }
                // On refresh the defaults replace the list; on a later page they are appended only
                // if no school notices were ever loaded, so defaults are not added below school
                // rows after the last page. Either way paging stops with loadMoreEnd.
                if (isFresh) {
                    adapter.setNewData(defaultNoticeList);
                    isFresh = false;
                } else if (schoolNoticeList.size() == 0) {
                    adapter.addData(defaultNoticeList);
                }
                adapter.loadMoreEnd();
                if (schoolNoticeList.size() == 0 && defaultNoticeList.size() == 0) {
                    nodata_view.setVisibility(View.VISIBLE);
                    lyNodata.setVisibility(View.VISIBLE);
                }
            }
        } else if (msg.what == 2) {//获取课程通知
            msg.what = -1;
            NoticeDetails cJson = gson.fromJson(msg.obj.toString(), NoticeDetails.class);
            isCanfresh = true;
            progressBar.setVisibility(View.GONE);
            if (cJson != null && cJson.getRt() != null && cJson.getRt().getCourseNotice() != null && cJson.getRt().getCourseNotice().size() > 0) {
                nodata_view.setVisibility(View.GONE);
                // Course replies follow the same replace-or-append rule using isCourseFresh, but
                // there is no default list: an empty page just ends paging and shows the empty
                // view if nothing was loaded.
                if (isCourseFresh) {
                    isCourseFresh = false;
                    courseNoticeList.clear();
                    courseNoticeList.addAll(cJson.getRt().getCourseNotice());
                    courseNoticeadapter.setNewData(cJson.getRt().getCourseNotice());
                } else {
                    courseNoticeList.addAll(cJson.getRt().getCourseNotice());
                    courseNoticeadapter.addData(cJson.getRt().getCourseNotice());
                }
                courseNoticeadapter.loadMoreComplete();
                courseNoticeadapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        coursepageNo++;
                        utilWorkPage.getNoticeDetail(handler, sp.getSchoolId(), termId, coursepageNo + "", pageSize + "", 2);
                    }
                });
            } else {
                courseNoticeadapter.loadMoreEnd();
                if (courseNoticeList.size() == 0) {
                    nodata_view.setVisibility(View.VISIBLE);
                    lyNodata.setVisibility(View.VISIBLE);
                }
            }
        } else if (msg.what == 3) {
            msg.what = -1;
            ComResuitBean cJson = gson.fromJson(msg.obj.toString(), ComResuitBean.class);
            // Replies come in the order of the deletes, so this one is for the oldest notice still
            // waiting. The row is removed only when rt is true.
            NoticeDetails.rtEntity.schoolNoticeEntity deleted = pendingDeletes.poll();
            if (cJson.rt) {
                // A refresh since the delete may have dropped the row already.
                int row = adapter.getData().indexOf(deleted);
                if (row >= 0) {
                    adapter.remove(row);
                }

                // Scans from the end and drops the first entry with the same notice id, keeping
                // the held list in step with the adapter for the empty check below.
                for (int i = (schoolNoticeList.size() - 1); i >= 0; i--) {
                    if (schoolNoticeList.get(i).getNoticeId() == deleted.getNoticeId()) {
                        schoolNoticeList.remove(i);
                        break;
                    }
                }

                // The tab is now empty if that was the last school notice and no default notices
                // are held.
                if (schoolNoticeList.size() == 0 && defaultNoticeList.size() == 0) {
                    nodata_view.setVisibility(View.VISIBLE);
                    lyNodata.setVisibility(View.VISIBLE);
                }
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            }

        } else if (msg.arg1 == 3) {// 删除失败
            // The failed delete still takes its place in the queue, so the next reply is matched
            // to the next pending notice.
            pendingDeletes.poll();
        }

        // An arg1 of 1 marks a failed list request.
        if (msg.arg1 == 1) {
            showToast("获取通知列表失败请刷新列表");
        }

        return super.handleMessage(msg);
    }


    /**
     * Both post buttons, the one in the expanded header and the one shown when collapsed, open the
     * same posting screen.
     */
    @OnClick({R.id.rl_backBlack, R.id.tv_post_msg, R.id.tv_post_msg2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backBlack:
                finish();
                break;
            case R.id.tv_post_msg:
                startActivity(new Intent(this, WkPostedNoticeActivity.class));
                break;
            case R.id.tv_post_msg2:
                startActivity(new Intent(this, WkPostedNoticeActivity.class));
                break;
        }
    }


    /**
     * Called from the adapter's delete action; nothing is removed until the dialog is confirmed
     * and the server answers.
     */
    @Override
    public void delNotice(NoticeDetails.rtEntity.schoolNoticeEntity s, int position) {
        showDeleteDialog(s, position);
        // Stores the id of the notice last asked about, whether or not the dialog is then
        // confirmed.
        DeletenoticeEntityId = s.getNoticeId();
    }

    public void showDeleteDialog(NoticeDetails.rtEntity.schoolNoticeEntity s, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("通知已被发出，无法撤回，仅能删除该条记录，确认删除通知记录吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog; confirming sends the delete with code 3 and queues the
        // notice, so several quick deletes are each matched to their replies, oldest first.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                utilWorkPage.getDelNotice(handler, s.getNoticeId() + "", sp.getId(), 3);
                // Remembered for the what == 3 reply, which removes this notice's row.
                deletePosition = position;
                pendingDeletes.add(s);
            }
        });
        builder.show();
    }

    /**
     * Set by onRefresh and cleared by the first list reply for each tab, telling handleMessage to
     * replace the list rather than append to it.
     */
    boolean isFresh = false;
    boolean isCourseFresh = false;

    @Override
    public void onRefresh() {
        // Ignored until a list reply has come in; when allowed, both tabs go back to page 0, the
        // course tab only if it was ever opened.
        if (isCanfresh) {
            isFresh = true;
            pageNo = 0;
            utilWorkPage.getNoticeDetail(handler, sp.getSchoolId(), termId, pageNo + "", pageSize + "", 1);
            if (courseNoticeadapter != null) {
                isCourseFresh = true;
                coursepageNo = 0;
                utilWorkPage.getNoticeDetail(handler, sp.getSchoolId(), termId, coursepageNo + "", pageSize + "", 2);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same page name so the statistics service can pair them.
        StatService.onPageStart(this, "通知页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "通知页面");
    }
}
