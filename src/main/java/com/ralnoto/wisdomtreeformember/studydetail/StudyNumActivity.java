/*
 * Shows a paged list of per-course bar charts built from a student-count report. onCreate sets up
 * the pull-to-refresh layout and the list, adds a header that repeats the table name, and requests
 * the first page. Replies come back through handleMessage. It turns each course in a reply into a
 * HistogramInfo, appends it to the shared data list and hands that list to the adapter. onRefresh
 * clears the list and asks for page one again. The load-more listener is installed after each
 * non-empty page; it increments mPageNum and requests the next page. A scroll listener shows the
 * toolbar title only once the list has scrolled past the header title's height.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.StudyNumNewAdapter;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计界面
 */
@SuppressWarnings("unused")
public class StudyNumActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private StudyDetailUtils sUtils;
    private UrlUtilStudyDetail urlUtil;

    @BindView(R.id.rv_study_num)
    RecyclerView rvStudyNum;

    @BindView(R.id.tv_tool_tabletitle)
    TextView tvToolTabletitle;

    /**
     * Drawables and the colors below are paired by index: course i in a reply gets entry i % 5 of
     * each array, so both arrays must keep five entries.
     */
    private int[] imgs = {R.drawable.zhuxingtu_green1, R.drawable.zhuxingtu_red,
            R.drawable.zhuxingtu_yellow, R.drawable.zhuxingtu_purple,
            R.drawable.zhuxingtu_blue};

    private String[] colors = {"#00D1C1", "#FF5E63", "#FFB400", "#7D60C5", "#439FE0"};

    /**
     * The same list is given to mAdapter. It is cleared on refresh and appended to on each page
     * reply.
     */
    private ArrayList<HistogramInfo> data;
    private UserShared sp;


    StudyNumNewAdapter mAdapter;
    LinearLayoutManager linearLayoutManager;
    private String tableName;
    private TextView mTbTitle;

    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout ssn;

    /**
     * Page counter for load-more requests. It is reset to 1 on refresh and incremented before each
     * further request.
     */
    private int mPageNum = 1;
    private String mPageSize = "10";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_num);
        ButterKnife.bind(this);

        data = new ArrayList<>();
        sUtils = new StudyDetailUtils();
        // May be null when the intent carries no such extra. The header text receives it as is,
        // while the toolbar title is set only when it is present.
        tableName = (String) this.getIntent().getSerializableExtra("tableName");

        urlUtil = UrlUtilStudyDetail.init();
        sp = new UserShared(this);

        //顶部添加的刷新
        ssn.setOnRefreshListener(this);
        ssn.setColorSchemeResources(R.color.green00);
        ssn.setDistanceToTriggerSync(200);
        rvStudyNum.setVisibility(View.VISIBLE);

        //上拉加载的布局
        linearLayoutManager = new LinearLayoutManager(StudyNumActivity.this);
        rvStudyNum.setLayoutManager(linearLayoutManager);
        // Inflated without a parent, so the header's layout_ attributes are not applied from a
        // root. Its title TextView is measured later by the scroll listener.
        View headerView = LayoutInflater.from(StudyNumActivity.this).inflate(R.layout.page_top_second_layout, null);
        //添加head
        mTbTitle = (TextView) headerView.findViewById(R.id.tv_table_title);
        mTbTitle.setText(tableName);
        // The adapter is built around the activity's data list, which later pages keep appending
        // to.
        mAdapter = new StudyNumNewAdapter(data, new StudyDetailUtils());
        mAdapter.addHeaderView(headerView);

        rvStudyNum.setAdapter(mAdapter);

        //请求数据
        urlUtil.doStudiedStudentAnalyseMulti(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), "true", "7", "1", "" + mPageSize, 1);

        // The first page was already requested just above. Only the toolbar title depends on
        // tableName being present.
        if (tableName != null) {
            tvToolTabletitle.setText(tableName);
        }

        rvStudyNum.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The header title's height is 0 until it has been laid out, and the check below
                // then leaves the toolbar title as it is.
                int heigth = mTbTitle.getHeight();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
                int itemHeight = firstVisiableChildView.getHeight();//获取item的高度
                // Estimates the scroll offset as position times the first visible item's height,
                // minus that item's top, so it assumes equal item heights. Example: position 0
                // with top -30 gives 30, and position 2 with height 200 and top -50 gives 450.
                int mDy = (position) * itemHeight - firstVisiableChildView.getTop();
                if (heigth != 0) {
                    // The toolbar title appears once the offset reaches the header title's height.
                    // For example, an offset of 30 against a height of 40 keeps it hidden.
                    if (mDy >= heigth) {
                        tvToolTabletitle.setVisibility(View.VISIBLE);
                    } else {
                        tvToolTabletitle.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The activity is closing or destroyed, so the reply is dropped without touching any views.
        if (this.isFinishing() || data == null) {
            return false;
        }

        // Only message code 1 is parsed. Every other code goes straight to the base class handler.
        switch (msg.what) {
            case 1: {
                // Setting arg1 to -1 means the arg1 == 1 check after the switch does not fire for
                // this message, so the spinner is stopped inside this case instead.
                msg.arg1 = -1;
                StudyTimeInfosEnterty stJson = gson.fromJson(msg.obj.toString(), StudyTimeInfosEnterty.class);
                // A missing or empty rt list ends paging. loadMoreEnd is posted to the
                // RecyclerView, so it runs in a later UI-thread turn rather than inside this
                // handler.
                if (stJson.getRt() == null || stJson.getRt().size() <= 0) {
                    rvStudyNum.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.loadMoreEnd();
                        }
                    });
                } else {
                    for (int i = 0; i < stJson.getRt().size(); i++) {
                        HistogramInfo info = new HistogramInfo();
                        info.xDate = new ArrayList<String>();
                        info.progress = new ArrayList<Integer>();
                        // Example: the sixth course in a reply (i = 5) wraps back to the first
                        // drawable and the first color.
                        info.imgId = imgs[i % 5];
                        info.paintColor = colors[i % 5];
                        info.topText = new int[]{0, 0, 0, 0, 0, 0, 1};
                        // sortData turns this course's entry into the rows used for x labels and
                        // bar values. A null or empty result leaves both lists empty, which gives
                        // a chart with no bars.
                        List<RtBean> sNum = sUtils.sortData(stJson.getRt().get(i));
                        int n;
                        if (sNum != null && sNum.size() > 0) {
                            for (int j = 0; j < sNum.size(); j++) {
                                RtBean rtBean = sNum.get(j);
                                //添加数据
                                info.xDate.add(rtBean.getTimeStamp());
                                // A student count that fails to parse, including a null value, is
                                // charted as 0, so one bad row does not drop the course.
                                try {
                                    n = Integer.parseInt(rtBean.getStuNum());
                                } catch (Exception e) {
                                    n = 0;
                                }
                                //课程名称
                                if (TextUtils.isEmpty(info.courseName) && !TextUtils.isEmpty(rtBean.getCourseName())) {
                                    info.courseName = rtBean.getCourseName();
                                }
                                info.progress.add(n);
                            }
                        }
                        // getMaxY derives the chart's vertical scale from this course's bar
                        // values, after all rows have been added.
                        info.maxY = sUtils.getMaxY(info.progress);
                        data.add(info);
                    }
                    // Runs only for a non-empty page. It calls loadMoreComplete and then installs
                    // the listener, so the adapter can ask for the next page again.
                    initListener();
                }
                ssn.setRefreshing(false);
                // setNewData gets the same list the adapter was built with, now holding this
                // page's items after the earlier ones.
                mAdapter.setNewData(data);
            }
            break;
        }
        if (msg.arg1 == 1) {
            ssn.setRefreshing(false);
        }
        return super.handleMessage(msg);
    }

    @OnClick(R.id.rl_backBlack)
    public void onClick(View v) {
        if (v.getId() == R.id.rl_backBlack)
            finish();
    }

    @Override
    public void onRefresh() {
        // The list is emptied and the adapter notified before the request, so old charts vanish
        // while page one reloads. The spinner is stopped in handleMessage when the reply arrives.
        data.clear();
        mAdapter.notifyDataSetChanged();
        mPageNum = 1;
        urlUtil.doStudiedStudentAnalyseMulti(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), "true", "7", "" + 1, mPageSize, 1);
    }

    public void initListener() {
        mAdapter.loadMoreComplete();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request is sent.
                mPageNum++;
                urlUtil.doStudiedStudentAnalyseMulti(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), "true", "7", "" + mPageNum, mPageSize, 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These fields are nulled after super.onDestroy. Replies that arrive later are stopped by
        // the isFinishing and null data check in handleMessage.
        rvStudyNum = null;
        imgs = null;
        colors = null;
        data = null;
        mAdapter = null;
        sUtils = null;
        urlUtil = null;
        ssn = null;
    }
}
