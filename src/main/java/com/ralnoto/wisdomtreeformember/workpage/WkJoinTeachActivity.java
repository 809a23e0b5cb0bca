/*
 * Shows a paged list of teachers for the selected term, with a bottom popup for switching terms.
 * Startup sends two requests through handler: the term list (what 1) and page 0 of the teacher
 * list (what 2). The term list fills termFillter_List and marks the current term. Responses arrive
 * in handleMessage, where the IsloadMore and isFillter flags decide whether rows are appended,
 * replace the list, or end paging. Picking a term resets pageNo and sets isFillter; reaching the
 * list end increments pageNo and sets IsloadMore. The app bar state toggles the compact title bar
 * and pull-to-refresh.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.AppBarStateChangeListener;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkBuildCourseTeacherAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkTermFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.BuildCourseTeacherInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与教学页面
 */

public class WkJoinTeachActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipelayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_selectjigou)
    TextView tvSelectJigou;
    @BindView(R.id.rl_filter)
    RelativeLayout mRlFilter;
    @BindView(R.id.tv_term_filter)
    TextView tvTermFilter;
    @BindView(R.id.tv_term_filter2)
    TextView tvTermFilter2;
    @BindView(R.id.nodata_view)
    View nodata_view;
    @BindView(R.id.top_line)
    View topLine;
    private WkBuildCourseTeacherAdapter adapter;
    private WkTermFillterAdapter mTermFilterAdapter;
    /**
     * Term rows from the what-1 response. The popup adapter is built over this same list, so
     * selection flags set here or in setFillterStatus carry over between popup openings.
     */
    private List<ScreenForStudy.RtEntity.CourseEntity> termFillter_List = new ArrayList<>();
    /**
     * Starts as the stored analysis term and is replaced by the picked term's id. Every
     * teacher-list request reads it, including load-more and reload.
     */
    private String termId = "";
    UrlUtilWorkPage urlUtilWorkPage;
    UserShared sp;
    /**
     * Set when a term is picked, so the next what-2 response replaces the rows instead of
     * appending them. It is cleared once that response is handled.
     */
    boolean isFillter;
    LinearLayout lyNodata;
    /**
     * Zero-based page sent with each request. Load-more increments it and a term pick resets it to
     * 0; for example, after two load-mores it is 2, then a pick sends 0 again.
     */
    int pageNo = 0;
    int pageSize = 20;
    /**
     * True while a load-more request is outstanding, so an empty or null response ends paging
     * instead of showing the empty view.
     */
    boolean IsloadMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_join_teach);
        ButterKnife.bind(this);
        // initData must run before initView, because initView reads sp for the term labels. The
        // reload listener set in initNetStatus reads urlUtilWorkPage only when it is tapped.
        initData();
        initView();
        initLisener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        sp = new UserShared(this);
        termId = sp.getAnalysisTermId();
        urlUtilWorkPage = UrlUtilWorkPage.init();
        // The trailing argument is the what code that handleMessage branches on: 1 for the term
        // list, 2 for the teacher list.
        urlUtilWorkPage.getScreenForStudy(handler, 1);
        // Page and size are sent as strings, so the first request asks for page "0" with "20" rows
        // for the stored term.
        urlUtilWorkPage.getCreateTeachingTeacherList(handler, sp.getSchoolId(), termId, "" + pageNo, "" + pageSize, 2);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        initNetStatus();
        // tvTermFilter is the label shown only while the bar is collapsed. Both labels get the
        // same text and are updated together on each pick.
        tvTermFilter.setText(sp.getAnalysisTermName());
        tvTermFilter2.setText(sp.getAnalysisTermName());
        mTitle.setText("参与教学");
        mSwipelayout.setOnRefreshListener(this);
        mSwipelayout.setColorSchemeResources(R.color.green00);
        mSwipelayout.setSize(SwipeRefreshLayout.DEFAULT);
        //设置适配器
        adapter = new WkBuildCourseTeacherAdapter(null, this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Start and end are reported under the same page name so each visit can be paired.
        StatService.onPageStart(this, "参与教学页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "参与教学页面");
    }

    private void initLisener() {
        //监听时候下拉，如果完全折叠，不应该允许下拉刷新
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // Fully expanded is the only state that enables pull-to-refresh. It also hides the
                // compact title, its divider and both compact labels.
                if (state == State.EXPANDED) {
                    mTitle.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    tvSelectJigou.setVisibility(View.GONE);
                    tvTermFilter.setVisibility(View.GONE);
                    mSwipelayout.setEnabled(true);
                    topLine.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    mTitle.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    tvSelectJigou.setVisibility(View.VISIBLE);
                    tvTermFilter.setVisibility(View.VISIBLE);
                    mSwipelayout.setEnabled(false);
                    topLine.setVisibility(View.VISIBLE);
                } else {
                    //中间状态的设定
                    mTitle.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    tvSelectJigou.setVisibility(View.GONE);
                    tvTermFilter.setVisibility(View.GONE);
                    mSwipelayout.setEnabled(false);
                }
            }
        });
    }

    public void initNetStatus() {
        // Kept as a field because handleMessage shows it for empty or failed list responses.
        lyNodata = nodata_view.findViewById(R.id.ly_nodata);
        LinearLayout lyNoNet = nodata_view.findViewById(R.id.ly_nonet);
        nodata_view.findViewById(R.id.tv_nonet_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getNetType returning -1 is treated as no connection. Otherwise the current page
                // is requested again for the current termId.
                if (NetUtil.init().getNetType(WkJoinTeachActivity.this) != -1) {
                    urlUtilWorkPage.getCreateTeachingTeacherList(handler, sp.getSchoolId(), termId, "" + pageNo, "" + pageSize, 2);
                }
            }
        });
        // Checked only once, at creation; -1 shows the no-network panel inside nodata_view.
        if (NetUtil.init().getNetType(this) == -1) {
            nodata_view.setVisibility(View.VISIBLE);
            lyNoNet.setVisibility(View.VISIBLE);
        } else {
            nodata_view.setVisibility(View.GONE);
            lyNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        {
            // Term list response, parsed with gson from msg.obj's string. A null body or null rt
            // leaves the previous list untouched.
            if (msg.what == 1) {
                // 解析学期筛选列表
                msg.arg1 = -1;
                ScreenForStudy cJson = gson.fromJson(msg.obj.toString(), ScreenForStudy.class);
                if (cJson == null || cJson.getRt() == null) {
                } else {
                    termFillter_List.clear();
                    termFillter_List.addAll(cJson.getRt().getTerm());
                    for (int i = 0; i < termFillter_List.size(); i++) {
                        // The id is concatenated into a string because termId is a string. The
                        // match is marked "2", the same value setFillterStatus uses for the chosen
                        // row.
                        if (("" + termFillter_List.get(i).getTermId()).equals(termId)) {
                            termFillter_List.get(i).setIsselect("2");
                        }
                    }
                }

            } else if (msg.what == 2) {
                msg.arg1 = -1;
                BuildCourseTeacherInfo cJson = gson.fromJson(msg.obj.toString(), BuildCourseTeacherInfo.class);
                // Null body: a pending load-more ends paging, and a pending term pick clears the
                // list and shows the empty view. Either case returns false without calling the
                // base handler.
                if (cJson == null || cJson.getRt() == null) {
                    if (IsloadMore || isFillter) {
                        if (IsloadMore) adapter.loadMoreEnd();
                        IsloadMore = false;
                        if (isFillter) {
                            adapter.setNewData(new ArrayList<>());
                            isFillter = false;
                            nodata_view.setVisibility(View.VISIBLE);
                            lyNodata.setVisibility(View.VISIBLE);
                        }
                        return false;
                    } else {//没网或其他网络错误
                        nodata_view.setVisibility(View.VISIBLE);
                        lyNodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty page after load-more means there are no more rows, so paging ends
                    // and the base handler is skipped.
                    if (cJson.getRt().size() == 0 && IsloadMore) {
                        adapter.loadMoreEnd();
                        IsloadMore = false;
                        return false;
                    }
                    // After a term pick the rows replace the list; otherwise they are appended.
                    // Appending also covers the first page, because the adapter starts empty.
                    if (isFillter) {
                        isFillter = false;
                        adapter.setNewData(cJson.getRt());
                    } else
                        adapter.addData(cJson.getRt());
                    adapter.loadMoreComplete();
                    IsloadMore = false;
                    // The load-more listener is registered again on each non-null response, so
                    // paging starts only once a first list has arrived. Each request asks for the
                    // next page of the current termId.
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            pageNo++;
                            urlUtilWorkPage.getCreateTeachingTeacherList(handler, sp.getSchoolId(), termId, "" + pageNo, "" + pageSize, 2);
                            IsloadMore = true;
                        }
                    });
                    if (cJson.getRt().size() == 0) {//无数据时显示空页面
                        nodata_view.setVisibility(View.VISIBLE);
                        lyNodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata_view.setVisibility(View.GONE);
                    }
                }
            }
            if (msg.arg1 == 1)
                showToast("获取列表失败请刷新列表");
            else if (msg.arg1 == 2) {
            }

            // Handled paths fall through to the base handler; only the early returns above bypass
            // it.
            return super.handleMessage(msg);
        }
    }

    @OnClick({R.id.rl_backBlack, R.id.tv_term_filter, R.id.tv_term_filter2})
    public void onViewClicked(View view) {
        View contentView = null;
        switch (view.getId()) {
            case R.id.rl_backBlack:
                finish();
                break;
            case R.id.tv_term_filter:
            case R.id.tv_term_filter2:
                // Both term labels open the same popup; initBottomPop and mBottomPopWindow are
                // inherited from the base activity.
                contentView = LayoutInflater.from(this).inflate(R.layout.pop_wk_jointeacher_botoom, null);
                initBottomPop(mSwipelayout, contentView);
                handleBottomListView(contentView);
                break;
        }
    }

    //处理底部学期列表
    private void handleBottomListView(View contentView) {
        ListView mLvParent = contentView.findViewById(R.id.listview);
        // A new adapter is created on each opening but reads the shared termFillter_List, so the
        // chosen row stays marked.
        mTermFilterAdapter = new WkTermFillterAdapter(this, termFillter_List);
        mLvParent.setAdapter(mTermFilterAdapter);
        mLvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flags, pageNo and termId are set before the request, so its response
                // replaces the list with page 0 of the new term. Both labels then take the name
                // from the same row.
                setFillterStatus(termFillter_List, position);
                isFillter = true;
                pageNo = 0;
                termId = "" + termFillter_List.get(position).getTermId();
                urlUtilWorkPage.getCreateTeachingTeacherList(handler, sp.getSchoolId(), termId, "" + pageNo, "" + pageSize, 2);
                CourseDataUtil.setBootmFillterTextView(WkJoinTeachActivity.this, tvTermFilter, termFillter_List.get(position).getTermName());
                CourseDataUtil.setBootmFillterTextView(WkJoinTeachActivity.this, tvTermFilter2, termFillter_List.get(position).getTermName());
                mTermFilterAdapter.notifyDataSetChanged();
                mBottomPopWindow.dissmiss();
            }
        });
    }

    //处理选中状态问题
    public void setFillterStatus(List<ScreenForStudy.RtEntity.CourseEntity> list, int position) {
        //处理选中状态
        for (int i = 0; i < list.size(); i++) {
            // Exactly one row gets "2" and every other row gets "1"; for three rows and position 1
            // the flags become 1, 2, 1. An empty list changes nothing, and a position outside the
            // range leaves all rows at "1".
            if (i == position)
                list.get(i).setIsselect("2");
            else
                list.get(i).setIsselect("1");
        }
    }

    @Override
    public void onRefresh() {
        // Only stops the spinner; no request is sent from here.
        mSwipelayout.setRefreshing(false);
    }
}
