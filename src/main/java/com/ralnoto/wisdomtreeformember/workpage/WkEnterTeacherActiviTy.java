/*
 * Shows a school's registered teachers in a paged list that can be filtered by institution, and
 * lets the user open the teacher-invitation screen. Two requests start in initData, one for the
 * institution tree and one for the first page of teachers, and both answers come back through
 * handleMessage, told apart by the request code in msg.what. The filter popup is built from the
 * institution data and changes the shared orgId, pageNo and isFillter fields before it asks for
 * teachers again. The next list reply then replaces the adapter data rather than appending to it.
 * The app-bar state listener swaps the header views and turns pull-to-refresh on only when the bar
 * is fully expanded.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.content.Intent;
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
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkEnterTeacherAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.RegistTeacherInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherOrgFillterInfo;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class WkEnterTeacherActiviTy extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.view_pop_cover)
    View viewPopCover;
    @BindView(R.id.rl_filter)
    RelativeLayout mRlFilter;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipelayout;
    @BindView(R.id.tv_all_jigou)
    TextView tvAllJigou;
    @BindView(R.id.line2)
    View line2;

    private UrlUtilWorkPage urlUtilWorkPage;
    private UserShared sp;

    private WkEnterTeacherAdapter adapter;
    /**
     * Level-one institution entries from reply 1, kept in the order they arrived; index i here
     * lines up with index i in orzrigthList, so child clicks can use the same position in both
     * lists.
     */
    List<TeacherOrgFillterInfo.RtEntity> orzFillterList = new ArrayList<>();
    /**
     * Stays null until reply 1 is parsed; handleListView does nothing while it is null, so a popup
     * opened before then has no list contents.
     */
    List<TeacherOrgFillterInfo.CollegeEntity> orzrigthList;
    /**
     * Placeholder data for the child list, so it starts empty until a parent row with children is
     * picked.
     */
    List<TeacherOrgFillterInfo.CollegeEntity> EmptyList = new ArrayList<>();
    @BindView(R.id.tv_selectjigou)
    TextView tvSelectJigou;
    @BindView(R.id.line)
    View line;

    private ListView mLvChild;
    private OrgFillterAdapter mFilterParentAdapter;
    private OrzFillterRigthAdapter mFilterChildAdapter;

    private ArrayList<String> mParentCategroyIds_List = new ArrayList<>();
    /**
     * After a single-select call this holds exactly one id, the one read as orgId in the child
     * click handler.
     */
    private ArrayList<String> mChlidCategroyIds_List = new ArrayList<>();//二级分类的ID
    /**
     * Remains -1 until a parent row other than 0 is clicked; the child click handler indexes
     * orzFillterList with it.
     */
    private int lastSelectPosition = -1;//点击二级分类时，记录最后的一个一级展开位置
    private View verticalLine;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.tv_invote_teacher)
    TextView tvInvoteTeacher;
    @BindView(R.id.tv_post_msg2)
    TextView tvPostMsg2;
    /**
     * When true, the next teacher-list reply replaces the adapter contents instead of appending,
     * and the flag is then cleared.
     */
    boolean isFillter = false;
    /**
     * Set by load-more so that an empty reply ends paging instead of showing the empty view.
     */
    boolean isload = false;
    @BindView(R.id.nodata_view)
    View nodata_view;
    LinearLayout lyNodata;
    String orgId = "";
    /**
     * Page index sent with every list request: it starts at 0, goes up by one for each load-more
     * and is reset to 0 whenever a filter is picked.
     */
    int pageNo = 0;
    int pageSize = 20;
    /**
     * Read from the launching intent; when true, both invite-teacher views stay hidden.
     */
    boolean isOpenOtherType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_enter_teacher);
        // Binding must run before initView and initLisener, because both of them touch the bound
        // views.
        ButterKnife.bind(this);
        initData();
        initView();
        initLisener();

    }

    private void initData() {
        isOpenOtherType = getIntent().getBooleanExtra("isOpenOtherType", false);
        sp = new UserShared(this);
        urlUtilWorkPage = UrlUtilWorkPage.init();

        // Request code 1 asks for the institution filter tree and request code 2 asks for page 0
        // of teachers for the current orgId; handleMessage branches on these codes.
        urlUtilWorkPage.getSchoolCollegeHasTearcher(handler, sp.getSchoolId(), 1);
        urlUtilWorkPage.getSchoolRegisterTeacher(handler, sp.getSchoolId(), orgId, pageNo + "", pageSize + "", 2);
    }

    private void initView() {
        initNetStatus();
        mTitle.setText("入驻教师");
        tvPostMsg2.setText("邀请教师");
        mSwipelayout.setOnRefreshListener(this);
        mSwipelayout.setColorSchemeResources(R.color.green00);
        mSwipelayout.setSize(SwipeRefreshLayout.DEFAULT);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; list replies fill it through addData or setNewData.
        adapter = new WkEnterTeacherAdapter(null);
        recycler.setAdapter(adapter);

        if (isOpenOtherType) {
            tvPostMsg2.setVisibility(View.GONE);
            tvInvoteTeacher.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(WkEnterTeacherActiviTy.this,"入驻教师页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(WkEnterTeacherActiviTy.this,"入驻教师页面");
    }

    private void initLisener() {
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // Expanded is the only state that enables pull-to-refresh, and it hides the
                // compact title and the small filter label.
                if (state == State.EXPANDED) {
                    //展开状态
                    mTitle.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    tvSelectJigou.setVisibility(View.GONE);
                    mSwipelayout.setEnabled(true);
                    topLine.setVisibility(View.GONE);
                    tvPostMsg2.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mTitle.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    tvSelectJigou.setVisibility(View.VISIBLE);
                    mSwipelayout.setEnabled(false);
                    topLine.setVisibility(View.VISIBLE);
                    // Invite text in the collapsed bar is shown only for a normal launch, matching
                    // the views hidden in initView.
                    if (!isOpenOtherType)//如果为正常打开，就显示右上角邀请教师的tv
                    {
                        tvPostMsg2.setVisibility(View.VISIBLE);
                    }

                } else {
                    //中间状态
                    mTitle.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    tvSelectJigou.setVisibility(View.GONE);
                    mSwipelayout.setEnabled(false);

                }
            }

        });

    }

    public void initNetStatus() {

        lyNodata = (LinearLayout) nodata_view.findViewById(R.id.ly_nodata);

        LinearLayout lyNoNet = (LinearLayout) nodata_view.findViewById(R.id.ly_nonet);
        View tvNoNetReload = nodata_view.findViewById(R.id.tv_nonet_reload);
        tvNoNetReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A net type of -1 is treated as offline, so the reload request is sent only when
                // this check passes.
                if (NetUtil.init().getNetType(WkEnterTeacherActiviTy.this) != -1) {
                    //重新加载
                    urlUtilWorkPage.getSchoolRegisterTeacher(handler, sp.getSchoolId(), orgId, pageNo + "", pageSize + "", 2);
                }
            }
        });

        // Decides the no-network panel once, when the view is set up; later requests do not change
        // it here.
        if (NetUtil.init().getNetType(WkEnterTeacherActiviTy.this) == -1) {
            nodata_view.setVisibility(View.VISIBLE);
            lyNoNet.setVisibility(View.VISIBLE);
        } else {
            nodata_view.setVisibility(View.GONE);
            lyNoNet.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {//筛选机构
            // Setting arg1 to -1 keeps this reply out of both arg1 branches near the end of the
            // method.
            msg.arg1 = -1;
            TeacherOrgFillterInfo cJson = gson.fromJson(msg.obj.toString(), TeacherOrgFillterInfo.class);
            if (cJson != null && cJson.getRt() != null) {
                orzFillterList.addAll(cJson.getRt());
                // A new display list is built from the names only; the first row is marked "2" and
                // the rest "1", which is the same marking the selection helper uses for the picked
                // row.
                orzrigthList = new ArrayList<>();
                for (int i = 0; i < orzFillterList.size(); i++) {
                    TeacherOrgFillterInfo.CollegeEntity bean = new TeacherOrgFillterInfo.CollegeEntity();
                    bean.setIsselect("1");
                    bean.setName(orzFillterList.get(i).getName());
                    orzrigthList.add(bean);
                }
                if (orzrigthList.size() > 0) {
                    orzrigthList.get(0).setIsselect("2");
                }
            }

        } else if (msg.what == 2) {//入驻教师列表
            msg.arg1 = -1;
            RegistTeacherInfo cJson = gson.fromJson(msg.obj.toString(), RegistTeacherInfo.class);
            if (cJson != null && cJson.getRt() != null) {
                // An empty page that arrives during load-more and not during filtering ends paging
                // and returns early, so neither the empty view nor the base handler runs.
                if (cJson.getRt().size() == 0 && isload && !isFillter) {
                    adapter.loadMoreEnd();
                    isload = false;
                    return false;
                }

                if (isFillter) {
                    adapter.setNewData(cJson.getRt());
                    isFillter = false;
                } else {
                    adapter.addData(cJson.getRt());
                }
                adapter.loadMoreComplete();
                // The load-more listener is installed again after every non-empty reply; each
                // trigger increments pageNo, so with pageSize 20 the second request asks for page
                // "1".
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        isload = true;
                        pageNo++;
                        urlUtilWorkPage.getSchoolRegisterTeacher(handler, sp.getSchoolId(), orgId, pageNo + "", pageSize + "", 2);
                    }
                });
                // Only an empty result reaches the no-data panel; this includes a filtered reply
                // with no rows, which was just set as the new data.
                if (cJson.getRt().size() == 0) {
                    nodata_view.setVisibility(View.VISIBLE);
                    lyNodata.setVisibility(View.VISIBLE);
                } else {
                    nodata_view.setVisibility(View.GONE);
                }
            } else {
                // When the reply has no list, load-more only ends paging, while a filter clears
                // the list and shows the empty view; both paths return before the base handler.
                if (isload || isFillter) {
                    if (isload) {
                        adapter.loadMoreEnd();
                        isload = false;
                    }
                    if (isFillter) {
                        adapter.setNewData(new ArrayList<>());
                        isFillter = false;
                        nodata_view.setVisibility(View.VISIBLE);
                        lyNodata.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
                nodata_view.setVisibility(View.VISIBLE);
                lyNodata.setVisibility(View.VISIBLE);


            }

        }

        if (msg.arg1 == 1) {
            showToast("获取列表失败请刷新列表");
        } else if (msg.arg1 == 2) {
            nodata_view.setVisibility(View.VISIBLE);
            lyNodata.setVisibility(View.VISIBLE);
        }

        return super.handleMessage(msg);
    }


    @OnClick({R.id.rl_backBlack, R.id.tv_all_jigou, R.id.tv_invote_teacher, R.id.tv_post_msg2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backBlack:
                finish();
                break;
            case R.id.tv_all_jigou:
                // A fresh popup layout is inflated on each click, so the adapters and click
                // listeners in handleListView are rebuilt every time it opens.
                View contentView = LayoutInflater.from(WkEnterTeacherActiviTy.this).inflate(R.layout.pop_wk_enterteacher_filter, null);
                handleListView(contentView);
                initPop(mRlFilter, contentView);
                // The dim cover is hidden again by changedFillterUi.
                viewPopCover.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_invote_teacher://邀请教师
                startActivity(new Intent(WkEnterTeacherActiviTy.this, WkInvitationTeacherActivity.class));
                break;
            case R.id.tv_post_msg2:
                startActivity(new Intent(WkEnterTeacherActiviTy.this, WkInvitationTeacherActivity.class));
                break;
        }
    }

    @Override
    public void changedFillterUi() {
        super.changedFillterUi();

        viewPopCover.setVisibility(View.GONE);

    }

    //处理分类点击逻辑
    private void handleListView(View contentView) {
        if (orzrigthList != null) {
            MeasureListView mLvParent = (MeasureListView) contentView.findViewById(R.id.parent_lv);
            mLvChild = (ListView) contentView.findViewById(R.id.child_lv);
            verticalLine = contentView.findViewById(R.id.vertical_line);

            mFilterParentAdapter = new OrgFillterAdapter(WkEnterTeacherActiviTy.this, orzrigthList, true);
            mLvParent.setAdapter(mFilterParentAdapter);
            mFilterChildAdapter = new OrzFillterRigthAdapter(WkEnterTeacherActiviTy.this, EmptyList);
            mLvChild.setAdapter(mFilterChildAdapter);

            mLvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 of the parent list clears the institution filter: orgId is cleared,
                    // paging restarts at 0 and the popup closes without showing a child list.
                    if (position == 0) {
                        isFillter = true;
                        setSelectFillterStuasAndSaveData(orzrigthList, position, mParentCategroyIds_List, true);
                        orgId = "";
                        pageNo = 0;
                        tvAllJigou.setText("全部机构");
                        verticalLine.setVisibility(View.GONE);
                        urlUtilWorkPage.getSchoolRegisterTeacher(handler, sp.getSchoolId(), orgId, pageNo + "", pageSize + "", 2);
                        mFilterChildAdapter.setEmptyData();
                        popWindow.onDismiss();
                    } else {
                        // Picking a different parent row drops the ids that belonged to the
                        // previous branch; clicking the same row again keeps them.
                        if (lastSelectPosition != position) {
                            mParentCategroyIds_List.clear();
                            mChlidCategroyIds_List.clear();
                        }
                        lastSelectPosition = position;
                        setSelectFillterStuasAndSaveData(orzrigthList, position, mParentCategroyIds_List, true);
                        perfromChildView(position);
                        mFilterParentAdapter.notifyDataSetChanged();
                    }

                }
            });
            mLvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    isFillter = true;
                    pageNo = 0;
                    // Single-select mode marks only the tapped child and leaves exactly its id in
                    // mChlidCategroyIds_List, which the next lines read as orgId.
                    setSelectFillterStuasAndSaveData(orzFillterList.get(lastSelectPosition).getCollegeList(), position, mChlidCategroyIds_List, true);
                    mFilterChildAdapter.notifyDataSetChanged();
                    popWindow.onDismiss();
                    //获取ID值 请求接口 动作
                    orgId = mChlidCategroyIds_List.get(0);
                    // Child row 0 labels the button with the parent's name; any other row uses the
                    // child's own name.
                    if (position != 0) {
                        setFillterTextView(tvAllJigou, position, orzFillterList.get(lastSelectPosition).getCollegeList().get(position).getName(), false);
                    } else {
                        tvAllJigou.setText(orzrigthList.get(lastSelectPosition).getName());
                    }
                    urlUtilWorkPage.getSchoolRegisterTeacher(handler, sp.getSchoolId(), orgId, pageNo + "", pageSize + "", 2);

                }
            });
        }
    }

    /**
     * 选择二级机构
     *
     * @param position
     */
    public void perfromChildView(int position) {
        // Parent row 0 has no children, so the popup closes and the child column is cleared.
        if (position == 0) {
            popWindow.onDismiss();
            verticalLine.setVisibility(View.GONE);
            if (mFilterChildAdapter != null) {
                mFilterChildAdapter.setEmptyData();

            }

        } else {
            // Reopening a branch always resets its first child to "2" and the others to "1", so
            // earlier child picks are not kept.
            if (orzFillterList.get(position).getCollegeList() != null && orzFillterList.get(position).getCollegeList().size() > 0) {
                for (int i = 0; i < orzFillterList.get(position).getCollegeList().size(); i++) {
                    if (i == 0) {
                        orzFillterList.get(position).getCollegeList().get(0).setIsselect("2");
                    } else {
                        orzFillterList.get(position).getCollegeList().get(i).setIsselect("1");

                    }
                }
            }
            // The null case arises only if handleListView has not created the adapter; normally
            // the existing one just receives the new list.
            if (mFilterChildAdapter == null) {
                mFilterChildAdapter = new OrzFillterRigthAdapter(this, orzFillterList.get(position).getCollegeList());
                mLvChild.setAdapter(mFilterChildAdapter);
            } else {
                mFilterChildAdapter.setNewData(orzFillterList.get(position).getCollegeList());
            }

            verticalLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置筛选TextView
     * <p>
     * 返回默认值
     */
    public void setFillterTextView(TextView view, int positon, String txt, boolean b) {
        // The default label and colour are applied only when position is 0 and b is true; any
        // other call simply sets txt, so with b false even position 0 shows txt.
        if (positon == 0 && b) {
            view.setText("全部机构");
            view.setTextColor(getResources().getColor(R.color.black6));
        } else {
            view.setText(txt);
        }
    }

    /**
     * @param list
     * @param position
     * @param ids
     * @param isCannotselectMore 只能选一个
     */
    public void setSelectFillterStuasAndSaveData(List<TeacherOrgFillterInfo.CollegeEntity> list, int position, ArrayList<String> ids, boolean isCannotselectMore) {
        //是否只能选一个
        if (isCannotselectMore) {
            // Single-select example: with 3 rows and position 1 the marks become "1","2","1" and
            // ids holds just row 1's id.
            ids.clear();
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setIsselect("2");
                    ids.add(list.get(position).getId());
                } else {
                    list.get(i).setIsselect("1");
                }
            }
        } else {
            // Multi-select mode treats row 0 as "all": picking it clears ids and marks only row 0.
            if (position == 0) {//选中全部
                ids.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        list.get(0).setIsselect("2");
                    } else {
                        list.get(i).setIsselect("1");
                    }
                }
            } else {
                // Picking an unmarked row unmarks "all" and adds that row's id, so ids can hold
                // several ids.
                if (list.get(position).getIsselect().equals("1")) {
                    if (list.get(0).getIsselect().equals("2")) {
                        list.get(0).setIsselect("1");
                    }

                    list.get(position).setIsselect("2");
                    ids.add(list.get(position).getId());
                } else {
                    int selectNum = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIsselect().equals("2")) {
                            selectNum++;
                        }
                    }
                    // A marked row is unmarked only while at least two rows are marked; with one
                    // marked row a tap changes nothing, so the last choice cannot be removed.
                    if (selectNum >= 2) {
                        list.get(position).setIsselect("1");
                        ids.remove(list.get(position).getId());
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped straight away and no request is sent, so a pull leaves the list
        // as it was.
        mSwipelayout.setRefreshing(false);//设置刷新完成
    }
}
