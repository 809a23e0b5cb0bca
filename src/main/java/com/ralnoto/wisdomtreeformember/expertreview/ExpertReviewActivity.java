/*
 * Shows a pageable list of expert-reviewed online courses under a collapsing cover header, with
 * pull-to-refresh and a popup that filters first by province and then by subject. Requests go
 * through ExpertReviewPresenter, which answers on the perform…UI callbacks. A course page replaces
 * the list after a filter change or refresh, as flagged by isFillter or isRefresh; otherwise it is
 * appended for load-more. Every course request reads the current filter from mProvinceId,
 * mSubjectId and mPageNum. Refresh resets these fields and filter choices update them. Selection
 * marks ("2" chosen, "1" not) live on the shared FilterBean lists that the popup grid adapters
 * display.
 */
package com.ralnoto.wisdomtreeformember.expertreview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.AppBarStateChangeListener;
import com.ralnoto.wisdomtreeformember.course.SelectCourseActivity;
import com.ralnoto.wisdomtreeformember.course.ShowNetPageActivity;
import com.ralnoto.wisdomtreeformember.course.adapter.FillterAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;
import com.ralnoto.wisdomtreeformember.expertreview.adapter.ExpertReviewCourseAdapter;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExpertReviewSomeInfo;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExportCourse;
import com.ralnoto.wisdomtreeformember.expertreview.mvp.ExpertReviewHttp;
import com.ralnoto.wisdomtreeformember.expertreview.mvp.ExpertReviewPresenter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.NoSlipGridView;
import com.ralnoto.wisdomtreeformember.widget.recyclehelp.WrapContentLinearLayoutManager;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

/**
 * 精品在线课程界面
 */
public class ExpertReviewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ExpertReviewHttp {
    @BindView(R.id.dynamic_recycler)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.rl_backBlack)
    RelativeLayout rl_backBlack;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.page_top)
    RelativeLayout page_top;
    @BindView(R.id.indicator_line_pro)
    View indicator_line_pro;
    @BindView(R.id.indicator_line_sub)
    View indicator_line_sub;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.img_top_cover)
    ImageView imgTopcover;
    @BindView(R.id.img_search_course)
    ImageView imgSearchCourse;

    /**
     * Rebuilt each time a filter popup opens; the grid click handlers dismiss whichever instance
     * is current.
     */
    private CustomPopWindow popWindow;
    private Unbinder bind;
    private UserShared sp;
    private ExpertReviewCourseAdapter adapter;
    private View pupView;
    private List<FilterBean> provinces;
    private List<FilterBean> subjects;
    /**
     * 当前点击的筛选控件
     */
    private TextView clickFile;
    private FillterAdapter mProvinceAdapter;
    private FillterAdapter mSubjectAdapter;
    private NoSlipGridView mProvince;
    private NoSlipGridView mSubject;
    /**
     * "-1" is what every course request sends when no province or subject is chosen; refresh and
     * subject entry 0 put it back to this value.
     */
    private String mProvinceId = "-1", mSubjectId = "-1";
    /**
     * One-based page counter: load-more adds one, while refresh and each filter choice return it
     * to 1 before requesting.
     */
    private int mPageNum = 1;
    private int mPageSize = 15;
    /**
     * Set before a filter or refresh request so the next page replaces the list instead of being
     * appended; performExpertReviewCourseUI clears both once used.
     */
    private boolean isFillter;
    private boolean isRefresh;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * 用来判断appbarlayout是否未完全展开
     */
    private boolean isCollapsed;
    private List<Course> courseList;
    /**
     * Header data from the launching intent; only its cover image is used, and it may be null.
     */
    private ExpertReviewSomeInfo.RtEntity mData;
    private ExpertReviewPresenter presenter;

    /**
     * Starts with empty filter lists so the size checks in onRefresh hold before any list arrives,
     * and with both replace flags off so the first page is appended to the empty adapter.
     */
    public ExpertReviewActivity() {
        this.provinces = new ArrayList<>();
        this.subjects = new ArrayList<>();
        this.isFillter = false;
        this.isRefresh = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_review_layout);
        bind = ButterKnife.bind(this);
        sp = new UserShared(this);
        // initData runs first because initView attaches the adapter that initData creates.
        initData();
        initView();
    }

    private void initData() {
        mData = (ExpertReviewSomeInfo.RtEntity) getIntent().getSerializableExtra("ExpertReviewSomeInfo");
        // Starts with no items; pages arrive through performExpertReviewCourseUI.
        adapter = new ExpertReviewCourseAdapter(null, this,this);
        presenter = new ExpertReviewPresenter(this);
        presenter.attachView(this);
        // The province list and the first unfiltered page (page 1, 15 rows) are requested
        // together; results come back through the perform…UI methods.
        presenter.getExprotReviewProvinces();
        presenter.getReviewCourseDetailData(mProvinceId, mSubjectId, "" + mPageNum, "" + mPageSize);
    }

    private void initView() {
        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeResources(R.color.green00);
        imgSearchCourse.setOnClickListener(this);
        findViewById(R.id.tv_province).setOnClickListener(this);
        findViewById(R.id.tv_subject).setOnClickListener(this);
        rl_backBlack.setOnClickListener(this);
        // The popup view and its two grids are inflated once here and reused by every popup that
        // initPup builds.
        pupView = View.inflate(this, R.layout.expert_filter_layout, null);
        mProvince = (NoSlipGridView) pupView.findViewById(R.id.gv_province);
        mSubject = (NoSlipGridView) pupView.findViewById(R.id.gv_subject);
        // GridLayoutManager.VERTICAL is the shared orientation constant, so this is a plain
        // vertical list; showPopWind scrolls it through this manager.
        layoutManager = new WrapContentLinearLayoutManager(this, GridLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);

        page_top.setBackgroundColor(Color.WHITE);
        if (mData != null) {
            x.image().bind(imgTopcover, mData.getCoverImg());
        }

        rvContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Course course = (Course) adapter.getData().get(position);
                Intent it;
                // Courses with an H5 home page open ShowNetPageActivity; a null or empty
                // courseHomeH5 opens CourseDetailActivity, and both receive the course plus the
                // expert-course flag.
                if (TextUtils.isEmpty(course.courseHomeH5)) {
                    it = new Intent(ExpertReviewActivity.this, CourseDetailActivity.class);
                } else {
                    it = new Intent(ExpertReviewActivity.this, ShowNetPageActivity.class);
                }
                it.putExtra("Course", course);
                it.putExtra("isFromExpertCourse", true);
                startActivity(it);
            }
        });
        // Pull-to-refresh is enabled only while the header is fully expanded; the collapsed and
        // in-between states both disable it.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    isCollapsed = false;
                    refresh_layout_sn.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    isCollapsed = true;
                    refresh_layout_sn.setEnabled(false);
                } else {
                    //中间状态
                    isCollapsed = true;
                    refresh_layout_sn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void performExpertReviewCourseUI(ExportCourse rt) {
        // A null response or null list ends load-more; an empty but non-null list still takes the
        // append path and only completes the current load.
        if (rt != null && rt.getList() != null) {
            // Shows the total reported by the response, not the number of rows loaded so far.
            tvCourseNum.setText(rt.getSize() + "");
            // This holds the latest non-empty page. The filter buttons stay closed until one has
            // arrived.
            if (!rt.getList().isEmpty()) {
                courseList = rt.getList();
            }
            // Example: a province pick sets isFillter, so page 1 of that province replaces the
            // list; the next load-more reply, with both flags now false, is appended.
            if (isFillter || isRefresh) {
                adapter.setNewData(rt.getList());
                isFillter = false;
                isRefresh = false;
            } else {
                adapter.addData(rt.getList());
            }
            adapter.loadMoreComplete();
            // Registered again on every reply; each trigger requests the next page with whatever
            // filter is current at that moment.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPageNum++;
                    presenter.getReviewCourseDetailData(mProvinceId, mSubjectId, "" + mPageNum, "" + mPageSize);
                }
            });
        } else {
            // loadMoreEnd is queued on the list's message loop rather than called inside this
            // callback.
            rvContent.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreEnd();
                }
            });
        }

    }

    @Override
    public void performExpertReviewCourseNumUI(ExpertReviewSomeInfo rt) {

    }

    @Override
    public void performExpertReviewCourseProvinceUI(List<FilterBean> rt) {
        if (rt != null) {
            // Entry 0 is marked chosen; the list is kept for the next popup, whose adapter is
            // built from it.
            rt.get(0).setIsselect("2");
            provinces = rt;
        }
    }

    @Override
    public void performExpertReviewCourseSubjectUI(List<FilterBean> rt) {
        if (rt != null) {
            rt.get(0).setIsselect("2");
            subjects = rt;
            // mSubjectAdapter exists here because subjects are only requested from a province
            // click inside the popup, after handleListView has created it; the field is swapped as
            // well, so the click handlers and the next popup read the new list.
            mSubjectAdapter.setNewData(rt);
        }
    }

    @Override
    public void onRefresh() {
        // Clears both filters and returns to page 1; isRefresh makes the reply replace the list.
        isRefresh = true;
        mPageNum = 1;
        mProvinceId = "-1";
        mSubjectId = "-1";
        tv_province.setText("省区");
        tv_subject.setText("学科");
        // The loops move the mark back to entry 0 and clear the rest; they run only once a popup
        // has created the adapters.
        if (provinces.size() != 0 && mProvinceAdapter != null) {
            for (int i = 0; i < provinces.size(); i++) {
                if (i == 0) {
                    provinces.get(i).setIsselect("2");
                } else {
                    provinces.get(i).setIsselect("1");
                }
            }
            mProvinceAdapter.notifyDataSetChanged();
        }
        if (subjects.size() != 0 && mSubjectAdapter != null) {
            for (int i = 0; i < subjects.size(); i++) {
                if (i == 0) {
                    subjects.get(i).setIsselect("2");
                } else {
                    subjects.get(i).setIsselect("1");
                }
            }
            mSubjectAdapter.notifyDataSetChanged();
        }
        presenter.getReviewCourseDetailData(mProvinceId, mSubjectId, "" + mPageNum, "" + mPageSize);
        // The spinner stops right after the request is sent, not when the reply arrives.
        refresh_layout_sn.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_province || v.getId() == R.id.tv_province_rv) {
            // Filters stay closed until a non-empty course page has been received.
            if (courseList == null || courseList.size() == 0) {
                return;
            }
            // The header collapses without animation, and the popup opens 100 ms later from the
            // label's queue rather than inside this click.
            appbarlayout.setExpanded(false, false);
            page_top.setVisibility(View.VISIBLE);

            tv_province.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPopWind(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, tv_province);
                }
            }, 100);


        } else if (v.getId() == R.id.tv_subject || v.getId() == R.id.tv_subject_rv) {
            if (courseList == null || courseList.size() == 0) {
                return;
            }
            appbarlayout.setExpanded(false, false);
            // Subjects depend on a province: while mProvinceId is still "-1", only a toast is
            // shown.
            if (!mProvinceId.equals("-1")) {
                page_top.setVisibility(View.VISIBLE);
                showPopWind(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, tv_subject);
            } else {
                showToast("请先选择省份");
            }
        } else if (v.getId() == R.id.rl_backBlack) {
            finish();
        } else if (v.getId() == R.id.img_search_course) {
            Intent intent = new Intent(this, SelectCourseActivity.class);
            intent.putExtra("isSearchExpertCourse", true);
            startActivity(intent);
        }
    }

    /**
     * Recolours the last opened filter label and sets its right-side arrow; does nothing while
     * clickFile is still null.
     */
    public void changeFillterUI(int txtColor, int arror) {
        if (clickFile != null) {
            clickFile.setTextColor(getResources().getColor(txtColor));
            clickFile.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(arror), null);
        }

    }

    /**
     * sub and pro set the visibility of the subject and province grids, and lpro and lsub that of
     * their indicator lines; the province tab passes GONE, VISIBLE, VISIBLE, GONE and the subject
     * tab passes the reverse.
     */
    private void showPopWind(int sub, int pro, int lpro, int lsub, TextView tv_top) {
        // Must be set before initPup, because setFilteStatus and the dismiss listener both write
        // to this label.
        clickFile = tv_top;
        // Brings the item at position 1 to 45 dp below the list's top edge.
        layoutManager.scrollToPositionWithOffset(1, DensityUtil.dip2px(45));
        mSubject.setVisibility(sub);
        mProvince.setVisibility(pro);
        indicator_line_pro.setVisibility(lpro);
        indicator_line_sub.setVisibility(lsub);
        changeFillterUI(R.color.green00, R.drawable.arrow_up);
        initPup();
    }

    private void initPup() {
        // Adapters are rebuilt over the current lists before each popup so it shows the latest
        // entries.
        handleListView(pupView);

        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(pupView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //dissmiss的时候恢复筛选到默认状态
                        indicator_line_sub.setVisibility(View.INVISIBLE);
                        indicator_line_pro.setVisibility(View.INVISIBLE);
                        changeFillterUI(R.color.grey_page, R.drawable.arrow_down);
                    }
                })//弹框消失监听
                .create()//创建PopupWindow
                .showAsDropDown(page_top, 0, 0);

    }

    private void handleListView(View pupView) {
        pupView.setBackgroundColor(Color.parseColor("#ffffff"));
        // The adapters wrap the shared lists, so marks written by setFilteStatus appear after
        // notifyDataSetChanged.
        mProvinceAdapter = new FillterAdapter(this, provinces);
        mProvince.setAdapter(mProvinceAdapter);
        mProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A province choice resets the subject, fetches that province's subjects and
                // reloads page 1; entry 0 also sends its own code.
                setFilteStatus(provinces, null, position, mProvinceAdapter, true, true);
                mSubjectId = "-1";
                mProvinceId = provinces.get(position).getCode();
                presenter.getExprotReviewSubjectByPid(mProvinceId);


                mPageNum = 1;
                isFillter = true;
                tv_subject.setText("学科");

                presenter.getReviewCourseDetailData(mProvinceId, mSubjectId, "" + mPageNum, "" + mPageSize);
                popWindow.dissmiss();
            }
        });

        mSubjectAdapter = new FillterAdapter(this, subjects);
        mSubject.setAdapter(mSubjectAdapter);
        mSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                setFilteStatus(subjects, null, position, mSubjectAdapter, true, false);
                isFillter = true;
                mPageNum = 1;
                // Entry 0 stands for all subjects and is sent as "-1"; other entries are sent by
                // name, while provinces are sent by code.
                if (position == 0) {
                    mSubjectId = "-1";
                } else {
                    mSubjectId = subjects.get(position).getName();
                }
                presenter.getReviewCourseDetailData(mProvinceId, mSubjectId, "" + mPageNum, "" + mPageSize);
                popWindow.dissmiss();
            }
        });
    }

    /**
     * 修改过滤的点击状态
     *
     * @param fs          过滤列表数据源
     * @param position    当前点击的选项
     * @param adapter     过滤的adapter
     * @param isAttribute 是否是属性
     */
    private void setFilteStatus(List<FilterBean> fs, List<String> ids, int position, FillterAdapter adapter, boolean isAttribute, boolean isProvince) {
        // The tapped entry gets "2" and every other entry "1", and the open tab's label takes the
        // entry's name, or "省区"/"学科" for entry 0; for example, tapping province 3 of 5 marks index
        // 3 only and shows its name. clickFile must already be set by showPopWind.
        if (isAttribute) {
            for (int i = 0; i < fs.size(); i++) {
                if (i == position) {
                    fs.get(i).setIsselect("2");

                    if (position == 0) {
                        clickFile.setText(isProvince ? "省区" : "学科");
                    } else {
                        clickFile.setText(fs.get(i).getName());
                    }
                } else {
                    fs.get(i).setIsselect("1");
                }
            }
        } else {
            if (position == 0) {
                for (int i = 0; i < fs.size(); i++) {
                    if (i == 0) {
                        fs.get(0).setIsselect("2");
                    } else {
                        fs.get(i).setIsselect("1");
                    }
                }
            } else {
                if (fs.get(position).getIsselect().equals("1")) {
                    if (fs.get(0).getIsselect().equals("2")) {
                        fs.get(0).setIsselect("1");
                    }
                    fs.get(position).setIsselect("2");
                } else {
                    int selectNum = 0;
                    for (int i = 0; i < fs.size(); i++) {
                        if (fs.get(i).getIsselect().equals("2")) {
                            selectNum++;
                        }
                    }
                    if (selectNum >= 2) {
                        fs.get(position).setIsselect("1");
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field, and then the presenter releases this view.
        bind.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //（1）页面起始监测代码
        StatService.onPageStart(this, "精品在线课程列表页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        //（2）页面结束监测代码
        StatService.onPageEnd(this, "精品在线课程列表页面");
    }
}
