/*
 * Shows a paged list of course-building teachers, filtered by organisation through a two-column
 * popup. initData sends two requests whose replies arrive in handleMessage: code 1 fills the
 * organisation lists and code 2 delivers a page of teachers. A filter click sets orgId, resets
 * pageNo and raises isFillter, so the next page replaces the list. Scrolling to the end raises
 * IsloadMore and requests the next page, which is then appended. Selection state lives in each
 * entry's isselect flag ("2" chosen, "1" not), which the popup adapters and click handlers share.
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
import com.ralnoto.wisdomtreeformember.widget.MeasureListView;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.OrgFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.OrzFillterRigthAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkBuildCourseTeacherAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.BuildCourseTeacherInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherOrgFillterInfo;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 建课老师列表页面
 */

public class WkBuildCourseTeacherActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Zero-based page index sent with every teacher request; load-more increments it and each
     * filter change resets it to 0.
     */
    int pageNo = 0;
    int pageSize = 20;
    /**
     * An empty orgId requests teachers of all organisations; a child-row click sets it to the
     * chosen college id.
     */
    String orgId = "";
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipelayout;
    @BindView(R.id.tv_selectjigou)
    TextView tvSelectJigou;
    @BindView(R.id.tv_all_jigou)
    TextView tvAllJigou;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.tv_all_jigou2)
    TextView tvAllJigou2;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.rl_filter)
    RelativeLayout mRlFilter;
    @BindView(R.id.view_pop_cover)
    View viewPopCover;
    @BindView(R.id.nodata_view)
    View nodata_view;
    LinearLayout lyNodata;
    private View contentView;
    private ListView mLvChild;
    private View verticalLine;
    private WkBuildCourseTeacherAdapter adapter;
    UserShared sp;
    /**
     * Raw organisation entries from reply code 1. Each index lines up with the same index in
     * orzrigthList, so a parent-row position also indexes this list.
     */
    List<TeacherOrgFillterInfo.RtEntity> orzFillterList = new ArrayList<>();
    /**
     * Rows of the popup's left column, one per organisation name. It stays null until reply code 1
     * arrives, and handleListView does nothing before then.
     */
    List<TeacherOrgFillterInfo.CollegeEntity> orzrigthList;
    /**
     * Starting content of the right column, so it shows nothing until a parent row is picked.
     */
    List<TeacherOrgFillterInfo.CollegeEntity> EmptyList = new ArrayList<>();
    /**
     * True while a filter-triggered request is pending; the next teacher reply then replaces the
     * list instead of appending to it.
     */
    boolean isFillter = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_buildcourse_teacher);
        // Binding has to happen before initView and initLisener, because both touch the bound
        // views.
        ButterKnife.bind(this);
        initData();
        initView();
        initLisener();
    }
    UrlUtilWorkPage urlUtilWorkPage;
    private void initData() {
        sp = new UserShared(this);
        urlUtilWorkPage = UrlUtilWorkPage.init();
        // The trailing 1 and 2 are the msg.what values that handleMessage branches on for these
        // replies.
        urlUtilWorkPage.getTeacherOrgList(handler,sp.getSchoolId(),1);
        // First page with no organisation filter: orgId "", pageNo 0, pageSize 20.
        urlUtilWorkPage.getCreateCourseTeacherList(handler,sp.getSchoolId(),orgId,pageNo+"",pageSize+"",2);
    }

    private void initView() {
        initNetStatus();
        // Inflated once and reused by every popup opening, so the list views inside it keep their
        // identity between openings.
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_wk_enterteacher_filter, null);
        mTitle.setText("建课教师");
        mSwipelayout.setOnRefreshListener(this);
        mSwipelayout.setColorSchemeResources(R.color.green00);
        mSwipelayout.setSize(SwipeRefreshLayout.DEFAULT);
        // Starts with no data; rows arrive through handleMessage.
        adapter = new WkBuildCourseTeacherAdapter(null,this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "建课教师页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "建课教师页面");
    }

    /**
     * A network type of -1 is treated as no connection and shows the no-network panel.
     */
    public void initNetStatus() {
        lyNodata = (LinearLayout) nodata_view.findViewById(R.id.ly_nodata);
        LinearLayout lyNoNet = (LinearLayout) nodata_view.findViewById(R.id.ly_nonet);
        //刷新
        nodata_view.findViewById(R.id.tv_nonet_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button refetches the current page and filter, but only when a
                // connection is present.
                int mNetStatus = NetUtil.init().getNetType(WkBuildCourseTeacherActivity.this);
                if (mNetStatus != -1) {
                    urlUtilWorkPage.getCreateCourseTeacherList(handler,sp.getSchoolId(),orgId,pageNo+"",pageSize+"",2);
                }
            }
        });
        int mNetStatus = NetUtil.init().getNetType(this);
        if (mNetStatus == -1) {
            nodata_view.setVisibility(View.VISIBLE);
            lyNoNet.setVisibility(View.VISIBLE);
        } else {
            nodata_view.setVisibility(View.GONE);
            lyNoNet.setVisibility(View.GONE);
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {//获取机构和切换机构列表接口
            // Overwriting arg1 keeps the failure toast below from firing for both handled reply
            // codes.
            msg.arg1=-1;
            TeacherOrgFillterInfo cJson = gson.fromJson(msg.obj.toString(), TeacherOrgFillterInfo.class);
            if (cJson != null&&cJson.getRt()!=null) {
                // Entries are appended before the left-column rows are rebuilt from the whole
                // list.
                orzFillterList.addAll(cJson.getRt());
                orzrigthList = new ArrayList<>();
                for (int i = 0; i < orzFillterList.size(); i++) {
                    TeacherOrgFillterInfo.CollegeEntity bean = new TeacherOrgFillterInfo.CollegeEntity();
                    bean.setIsselect("1");
                    bean.setName(orzFillterList.get(i).getName());
                    orzrigthList.add(bean);
                }
                if(orzrigthList.size()>0){
                    // Row 0 starts selected; the parent click handler treats position 0 as "all
                    // organisations".
                    orzrigthList.get(0).setIsselect("2");
                }
            }


        } else if (msg.what == 2) {//教师列表
            msg.arg1=-1;
            BuildCourseTeacherInfo cJson = gson.fromJson(msg.obj.toString(), BuildCourseTeacherInfo.class);
            if (cJson != null&&cJson.getRt()!=null) {
                // An empty page during load-more means there are no more pages. Returning false
                // here skips both the toast check and super.handleMessage.
                if (cJson.getRt().size() == 0&&IsloadMore) {
                    adapter.loadMoreEnd();
                    IsloadMore =false;
                    return false;
                } else {
                    if(isFillter){
                        isFillter=false;
                        adapter.setNewData(cJson.getRt());
                    }else {
                        adapter.addData(cJson.getRt());
                    }
                    adapter.loadMoreComplete();
                    IsloadMore = false;
                    // The load-more listener is registered again after every non-empty or first
                    // reply. Each trigger advances pageNo and flags IsloadMore, so the reply is
                    // appended.
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            pageNo++;
                            urlUtilWorkPage.getCreateCourseTeacherList(handler,sp.getSchoolId(),orgId,pageNo+"",pageSize+"",2);
                            IsloadMore = true;
                        }
                    });
                    // Checks only this reply's size. For example, an appended empty page outside
                    // load-more still shows the no-data panel over earlier rows.
                    if (cJson.getRt().size() == 0) {
                        nodata_view.setVisibility(View.VISIBLE);
                        lyNodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata_view.setVisibility(View.GONE);
                    }
                }
            } else {
                // A missing or unparsable list ends paging if load-more was pending. If a filter
                // was pending, it clears the list and shows no data. Otherwise it only shows the
                // no-data panel.
                if(IsloadMore||isFillter){
                    if(IsloadMore){
                        adapter.loadMoreEnd();
                        IsloadMore = false;
                    }
                    if(isFillter){
                        adapter.setNewData(new ArrayList<>());
                        isFillter=false;
                        nodata_view.setVisibility(View.VISIBLE);
                        lyNodata.setVisibility(View.VISIBLE);
                    }
                    return false;
                }else {
                    nodata_view.setVisibility(View.VISIBLE);
                    lyNodata.setVisibility(View.VISIBLE);
                }
            }

        }
        if (msg.arg1 == 1) {
            showToast("获取列表失败请刷新列表");
        } else if (msg.arg1 == 2) {

        }
        return super.handleMessage(msg);
    }

    private void initLisener() {
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // Expanded: swipe-to-refresh is enabled and the collapsed-bar filter label and
                // title are hidden. Collapsed reverses this. In between, refresh stays disabled so
                // the list's pull gesture does not clash with the bar scrolling.
                if (state == State.EXPANDED) {
                    mTitle.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    tvSelectJigou.setVisibility(View.GONE);
                    tvAllJigou.setVisibility(View.GONE);
                    mSwipelayout.setEnabled(true);
                    topLine.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    mTitle.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    tvSelectJigou.setVisibility(View.VISIBLE);
                    tvAllJigou.setVisibility(View.VISIBLE);
                    mSwipelayout.setEnabled(false);
                    topLine.setVisibility(View.VISIBLE);

                } else {
                    mTitle.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    tvSelectJigou.setVisibility(View.GONE);
                    tvAllJigou.setVisibility(View.GONE);
                    mSwipelayout.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.rl_backBlack, R.id.tv_all_jigou, R.id.tv_all_jigou2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backBlack://返回
                finish();
                break;
            case R.id.tv_all_jigou://全部机构
                // Both filter labels open the same popup. handleListView rebuilds its adapters on
                // each opening, so the left column keeps its isselect state while the right column
                // starts empty.
                handleListView(contentView);
                initPop(mRlFilter,contentView);
                viewPopCover.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_all_jigou2://全部机构
                handleListView(contentView);
                initPop(mRlFilter,contentView);
                viewPopCover.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public void changedFillterUi() {
        super.changedFillterUi();
        // Removes the dim cover that the filter clicks show under the popup.
        viewPopCover.setVisibility(View.GONE);
    }
    private OrgFillterAdapter mFilterParentAdapter;
    private OrzFillterRigthAdapter mFilterChildAdapter;
    public void handleListView(View contentView) {
        if(orzrigthList!=null) {
            MeasureListView mLvParent = (MeasureListView) contentView.findViewById(R.id.parent_lv);
            mLvChild = (ListView) contentView.findViewById(R.id.child_lv);
            verticalLine = contentView.findViewById(R.id.vertical_line);
            //父节点机构list数据
            mFilterParentAdapter = new OrgFillterAdapter(this, orzrigthList,true);
            mLvParent.setAdapter(mFilterParentAdapter);
            mFilterChildAdapter = new OrzFillterRigthAdapter(this, EmptyList);
            mLvChild.setAdapter(mFilterChildAdapter);



            mLvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 clears the organisation filter, requests page 0 for everyone and
                    // closes the popup. orgId and pageNo are reset after the selection call, which
                    // overwrites pageNo with 1.
                    if (position == 0) {
                        isFillter = true;
                        setSelectFillterStuasAndSaveData(orzrigthList, position,mParentCategroyIds_List,true);
                        orgId = "";
                        pageNo = 0;
                        verticalLine.setVisibility(View.GONE);
                        tvAllJigou.setText("全部机构");
                        tvAllJigou2.setText("全部机构");
                        urlUtilWorkPage.getCreateCourseTeacherList(handler,sp.getSchoolId(),orgId,pageNo+"",pageSize+"",2);
                        mFilterChildAdapter.setEmptyData();
                        popWindow.onDismiss();
                    } else {
                        // Switching to another parent row drops the ids collected for the previous
                        // one.
                        if (lastSelectPosition != position) {
                            mParentCategroyIds_List.clear();
                            mChlidCategroyIds_List.clear();
                        }
                        lastSelectPosition = position;
                        // pageNo is saved and restored around the selection call because that call
                        // sets it to 1, and no request is sent until a child row is picked.
                        int currentPageNo = pageNo;
                        setSelectFillterStuasAndSaveData(orzrigthList, position,mParentCategroyIds_List,true);
                        pageNo = currentPageNo;
                        perfromChildView(position);
                        mFilterParentAdapter.notifyDataSetChanged();
                    }
                }
            });
            mLvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single-select over the college list of the parent at lastSelectPosition.
                    // Afterwards mChlidCategroyIds_List holds exactly one id, the clicked row's,
                    // which becomes orgId. For example, clicking row 3 marks only row 3 "2" and
                    // the list becomes [id of row 3].
                    setSelectFillterStuasAndSaveData(orzFillterList.get(lastSelectPosition).getCollegeList(), position,mChlidCategroyIds_List,true);
                    pageNo = 0;
                    orgId = mChlidCategroyIds_List.get(0);
                    isFillter = true;
                    // Child row 0 labels the filter with the parent organisation's name; any other
                    // row uses the college's own name.
                    if (position == 0) {
                        tvAllJigou.setText(orzrigthList.get(lastSelectPosition).getName());
                        tvAllJigou2.setText(orzrigthList.get(lastSelectPosition).getName());
                    }else {
                        setFillterTextView(tvAllJigou, position, orzFillterList.get(lastSelectPosition).getCollegeList().get(position).getName(),false);
                        setFillterTextView(tvAllJigou2, position, orzFillterList.get(lastSelectPosition).getCollegeList().get(position).getName(),false);
                    }
                    urlUtilWorkPage.getCreateCourseTeacherList(handler,sp.getSchoolId(),orgId,pageNo+"",pageSize+"",2);
                    mFilterChildAdapter.notifyDataSetChanged();
                    popWindow.onDismiss();
                }
            });
        }
    }
    /**
     * With b true and position 0, it shows "全部机构" in the black6 colour. Otherwise it shows txt.
     * Both callers pass false, so they always get txt.
     */
    public void setFillterTextView(TextView view,int positon,String txt,boolean b){
        if (positon == 0&&b) {
            view.setText("全部机构");
            view.setTextColor(getResources().getColor(R.color.black6));
        }else {
            view.setText(txt);
        }
    }
    /*
    *
    * 点击机构列表的左侧某项的事件处理
    *
    * */
    public void perfromChildView(int position) {
        // Position 0 closes the popup and empties the right column. Any other position marks the
        // parent's first college "2" and the rest "1", then shows that college list on the right.
        if (position == 0) {
            popWindow.onDismiss();
            verticalLine.setVisibility(View.GONE);
            if (mFilterChildAdapter != null) {
                mFilterChildAdapter.setEmptyData();
            }
        } else {
            if (orzFillterList.get(position).getCollegeList() != null && orzFillterList.get(position).getCollegeList().size() > 0) {
                for (int i = 0; i < orzFillterList.get(position).getCollegeList().size(); i++) {
                    if (i == 0) {
                        orzFillterList.get(position).getCollegeList().get(0).setIsselect("2");
                    } else {
                        orzFillterList.get(position).getCollegeList().get(i).setIsselect("1");
                    }
                }
            }
            if (mFilterChildAdapter == null) {
                mFilterChildAdapter = new OrzFillterRigthAdapter(this, orzFillterList.get(position).getCollegeList());
                mLvChild.setAdapter(mFilterChildAdapter);
            } else {
                mFilterChildAdapter.setNewData(orzFillterList.get(position).getCollegeList());
            }
            verticalLine.setVisibility(View.VISIBLE);
        }
    }
    /*
    * 设置筛选模块选中状态
    *
    * 入参：list 可以是全部机构或者机构列表下的子模块
    *       position 选中的下标
    * */
    public void setSelectFillterStuasAndSaveData(List<TeacherOrgFillterInfo.CollegeEntity> list, int position,ArrayList<String> ids,boolean isCannotselectMore) {
        // With isCannotselectMore, the mode is single select: ids is cleared and receives only the
        // id at position. Every caller in this class passes true.
        if(isCannotselectMore){
            ids.clear();
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setIsselect("2");
                    ids.add(list.get(position).getId());
                } else {
                    list.get(i).setIsselect("1");
                }
            }
        }else {
            // Multi-select mode treats index 0 as "all". Picking it clears ids and every other
            // flag.
            if (position == 0) {
                ids.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        list.get(0).setIsselect("2");
                    } else {
                        list.get(i).setIsselect("1");
                    }
                }
            } else {
                // Selecting an unchecked item turns off "all" and adds its id. Unchecking is
                // allowed only while at least two items are chosen, so one always stays selected.
                // Example: [all, A, B] with all chosen; click A gives ids [A]; click B gives [A,
                // B]; click A gives [B]; click B again leaves [B].
                if (list.get(position).getIsselect().equals("1") ) {//当前位置未选中时
                    if (list.get(0).getIsselect().equals("2")) {//设置全部为未选中
                        list.get(0).setIsselect("1");
                    }
                    list.get(position).setIsselect("2");
                    ids.add(list.get(position).getId());
                } else {//当前位置是选中情况下
                    int selectNum = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIsselect().equals("2")) {
                            selectNum += 1;
                        }
                    }
                    if (selectNum >= 2) {//如果不止当前一个选中状态，则取消本身的选中状态
                        list.get(position).setIsselect("1");
                        ids.remove(list.get(position).getId());
                    }
                }
            }
        }
        // The click listeners in handleListView reset or restore pageNo after this call.
        pageNo=1;

    }
    /**
     * Ids gathered by the selection helper for the left column; cleared whenever a different
     * parent row is picked.
     */
    private ArrayList<String> mParentCategroyIds_List = new ArrayList<>();
    private ArrayList<String> mChlidCategroyIds_List = new ArrayList<>();
    /**
     * Index of the last non-zero parent row clicked, -1 before any. Child clicks use it to look up
     * the matching college list in orzFillterList.
     */
    private int lastSelectPosition = -1;
    @Override
    public void onRefresh() {
        // Only stops the spinner; no request is sent from here.
        mSwipelayout.setRefreshing(false);
    }

    /**
     * True from a load-more trigger until its reply is handled. It decides whether an empty or
     * missing reply ends paging instead of showing the no-data panel.
     */
    boolean IsloadMore = false;

}
