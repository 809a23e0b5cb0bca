/*
 * Displays one study-report table in a RecyclerView, in one of two modes chosen by the "tableName"
 * intent extra. For the teacher-situation label it requests teacher teaching data (reply code 3)
 * and fills a sectioned TeacherTeachingInfoAdapter. Otherwise it requests paged login-count data
 * (reply code 2), builds one HistogramInfo per returned group and feeds LoginNumNewAdapter, which
 * has a title header. Replies arrive through handleMessage, which switches on msg.what;
 * swipe-to-refresh reissues the request for the current mode. A scroll listener shows the toolbar
 * title only once the list has scrolled past the table header's height.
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
import com.ralnoto.wisdomtreeformember.adapter.LoginNumNewAdapter;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoginNumActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_login_num)
    RecyclerView rvLoginNum;
    @BindView(R.id.tv_tool_tabletitle)
    TextView tvToolTabletitle;
    @BindView(R.id.refresh_layout_ln)
    SwipeRefreshLayout sln;
    /**
     * imgs and colors are parallel arrays indexed by group position modulo 5, so styles repeat
     * every five groups; group 7 gets 7 % 5 = 2, the third drawable and "#FFB400".
     */
    private int[] imgs = {R.drawable.zhuxingtu_green1,
            R.drawable.zhuxingtu_red,
            R.drawable.zhuxingtu_yellow,
            R.drawable.zhuxingtu_purple,
            R.drawable.zhuxingtu_blue,
    };
    private String[] colors = {"#00D1C1",
            "#FF5E63",
            "#FFB400",
            "#7D60C5",
            "#439FE0"};

    /**
     * Shared by reference with loginAdapter: each page reply appends to it, and onRefresh clears
     * it.
     */
    private ArrayList<HistogramInfo> data;//数据源
    private StudyDetailUtils sUtils;//画图的工具类
    private LoginNumNewAdapter loginAdapter;
    private UserShared sp;
    private UrlUtilStudyDetail urlUtil;
    private String tableName;
    private TeacherTeachingInfoAdapter infoAdapter;//教师教学情况的适配器
    private List<String> sectionList;//教师教学情况的课程名称集合
    private ArrayList<TableInfo> courseList;//在Adapter中 展示的详细页数据
    private List<List<ArrayList<String>>> collection;
    private List<ArrayList<String>> dataList;//在Adapter中 展示的详细页数据
    private ArrayList<String> titleData;//头标题的数据
    /**
     * The page number for load-more requests: onRefresh resets it to 1, and each load-more request
     * raises it by one before sending it.
     */
    private int mPageNum = 1;
    private String mPageSize = "10";
    private TextView mTbTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_num);
        ButterKnife.bind(this);
        data = new ArrayList<>();
        sUtils = new StudyDetailUtils();
        // The extra must be present, because equals is called on tableName below before any null
        // check.
        tableName = (String) getIntent().getSerializableExtra("tableName");//表格名称
        urlUtil = UrlUtilStudyDetail.init();
        sp = new UserShared(this);
        sln.setOnRefreshListener(this);
        rvLoginNum.setVisibility(View.VISIBLE);
        sln.setColorSchemeResources(R.color.green00);
        sln.setDistanceToTriggerSync(200);
        // The field is declared further down; the scroll listener reads it to find the first
        // visible row.
        linearLayoutManager = new LinearLayoutManager(this);
        rvLoginNum.setLayoutManager(linearLayoutManager);
        //判断是否为教师情况
        if (tableName.equals("教师情况")) {
            sectionList = new ArrayList<>();
            titleData = new ArrayList<>();
            collection = new ArrayList<>();
            // The adapter holds these three lists by reference; handleMessage case 3 clears and
            // refills these same instances, so they must not be reassigned.
            infoAdapter = new TeacherTeachingInfoAdapter(this, sectionList, titleData, collection, tableName);
            rvLoginNum.setAdapter(infoAdapter);
            // The final int comes back as msg.what, and handleMessage switches on it: 3 for
            // teacher data, 2 for login data.
            urlUtil.getTeacherTeachingById(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), 3);
        } else {
            View headerView = LayoutInflater.from(this).inflate(R.layout.page_top_second_layout, null);
             // Kept in a field so the scroll listener can read the header title's height.
             mTbTitle = (TextView) headerView.findViewById(R.id.tv_table_title);
            mTbTitle.setText(tableName);
            // The adapter receives the same data list that handleMessage appends to.
            loginAdapter = new LoginNumNewAdapter(data, new StudyDetailUtils());

            loginAdapter.addHeaderView(headerView);
            rvLoginNum.setAdapter(loginAdapter);
            //请求登录次数详情的数据
            urlUtil.doLoginInfoAnalyseMulti(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), "true", "7"
                    , "1", mPageSize, 2);
        }

        if (tableName != null) {
            tvToolTabletitle.setText(tableName);
        }
        // Estimates the scroll offset as position * itemHeight - top of the first visible child,
        // so it assumes rows of equal height; position 2, height 300, top -50 gives 650, which
        // shows the title when the header is 120 high. A height of 0 (not yet measured) leaves the
        // visibility as it is.
        rvLoginNum.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //不为空时，说明当前是登录次数详细页面
                int heigth = 0;
                //获取布局的高
                if (loginAdapter != null) {
                    // A non-null loginAdapter means the login-count mode is active; otherwise the
                    // teacher adapter supplies the header height.
                    heigth = mTbTitle.getHeight();
                } else {
                    heigth = infoAdapter.getTitleHeigth();
                }
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
                int itemHeight = firstVisiableChildView.getHeight();
                int mDy = (position) * itemHeight - firstVisiableChildView.getTop();
                if (heigth != 0) {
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
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "学情报告--登录次数页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "学情报告--登录次数页面");
    }

    /**
     * Both reply codes are decoded here; data is null once onDestroy has run.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Replies that arrive after finish() or onDestroy are dropped.
        if (isFinishing() || data == null) {
            return false;
        }

        switch (msg.what) {
            case 2:
                // Overwriting arg1 keeps the arg1 == 2 check at the end from firing for this
                // reply; this case stops the refresh itself.
                msg.arg1 = -1;
                // Each element of rt is one group's entry list and becomes one chart row.
                StudyTimeInfosEnterty lJson = gson.fromJson(msg.obj.toString(), StudyTimeInfosEnterty.class);
                if (lJson.getRt() != null && lJson.getRt().size() > 0) {
                    for (int i = 0; i < lJson.getRt().size(); i++) {
                        HistogramInfo info = new HistogramInfo();
                        info.xDate = new ArrayList<>();
                        info.progress = new ArrayList<>();
                        info.imgId = imgs[i % 5];
                        info.paintColor = colors[i % 5];
                        // A fixed seven-entry array whose last slot is 1, the same for every
                        // group.
                        info.topText = new int[]{0, 0, 0, 0, 0, 0, 1};
                        // Entries are used in the order sUtils.sortData returns them; each entry
                        // adds one x label and one y value.
                        List<RtBean> lNum = sUtils.sortData(lJson.getRt().get(i));
                        if (lNum != null && lNum.size() > 0) {
                            for (int j = 0; j < lNum.size(); j++) {
                                RtBean rtBean = lNum.get(j);
                                info.xDate.add(rtBean.getTimeStamp());
                                int n = 0;
                                try {
                                    // A login count that cannot be parsed leaves n at 0, so "abc"
                                    // plots as 0 instead of aborting the whole reply.
                                    n = Integer.parseInt(rtBean.getLoginNum());
                                } catch (Exception e) {
                                }

                                // The course name comes from the first entry that has a non-empty
                                // one.
                                if (TextUtils.isEmpty(info.courseName)) {
                                    if (!TextUtils.isEmpty(rtBean.getCourseName()))
                                        info.courseName = rtBean.getCourseName();
                                }
                                info.progress.add((n));
                            }
                        }
                        // The y-axis maximum is taken from this group's values only.
                        info.maxY = sUtils.getMaxY(info.progress);
                        //填充数据源
                        data.add(info);
                    }

                    //初始化加载更多的监听事件
                    initListener();
                } else {
                    // An empty page tells the adapter that no more pages exist; the call is posted
                    // so it runs on a later main-loop pass instead of inside this handler call.
                    rvLoginNum.post(new Runnable() {
                        @Override
                        public void run() {
                            loginAdapter.loadMoreEnd();
                        }
                    });
                }
                //SwipeRefreshLayout停止加载数据
                sln.setRefreshing(false);
                //更新数据
                loginAdapter.setNewData(data);
                break;
            case 3: {
                msg.arg1 = -1;
                // Clearing first makes a refresh replace the teacher data instead of appending to
                // it.
                collection.clear();
                sectionList.clear();
                titleData.clear();
                TeacherTeachingDetails teachingDetails = gson.fromJson(msg.obj.toString(), TeacherTeachingDetails.class);
                List<List<TeacherTeachingDetails.RtEntity>> teachingDetailsRt = teachingDetails.getRt();
                // An empty or missing rt leaves all three lists empty, but the refresh indicator
                // is still stopped and the adapter notified.
                if (teachingDetailsRt != null && teachingDetailsRt.size() > 0) {
                    //初始化TeachingListView的数据(初始化教学情况详情页的的数据)
                    initTeachingIonfoListView(teachingDetailsRt);
                    //初始化头标题
                    initYTeachingItemData();
                }
                //SwipeRefreshLayout停止加载数据
                sln.setRefreshing(false);
                //刷新适配器
                infoAdapter.notifyDataSetChanged();
            }
            break;
        }
        if (msg.arg1 == 2) {
            sln.setRefreshing(false);
        }
        return super.handleMessage(msg);
    }

    @OnClick(R.id.rl_backBlack)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_backBlack:
                finish();
                break;
        }
    }


    /**
     * Column titles follow contentList's order after the teacher-name column: students,
     * posts/replies, notices, logins, reply rate.
     */
    private void initYTeachingItemData() {
        titleData.add("管理学生\n数");
        titleData.add("累积发帖\n/回帖");
        titleData.add("发布通知\n数");
        titleData.add("累计登录\n次数");
        titleData.add("作业批复\n率");
    }

    /**
     * 初始化 教学情况详情页数据源
     *
     * @param teachingDetailsRt
     */
    public void initTeachingIonfoListView(List<List<TeacherTeachingDetails.RtEntity>> teachingDetailsRt) {
        // Each group k adds one dataList to collection, but only a non-empty group adds a section
        // name, so an empty group makes collection longer than sectionList.
        for (int k = 0; k < teachingDetailsRt.size(); k++) {
            courseList = new ArrayList<>();
            dataList = new ArrayList<>();
            List<TeacherTeachingDetails.RtEntity> rtEntityList = teachingDetailsRt.get(k);
            if (rtEntityList != null && rtEntityList.size() > 0) {
                for (int i = 0; i < rtEntityList.size(); i++) {
                    // The numbers passed depend only on i; i = 3 gives 30, 9, 30, 9, 30, 9.
                    TableInfo info = new TableInfo(rtEntityList.get(i).getCourseName(), i * 10, i * i, i * 10, i * i, i * 10, i * i);
                    courseList.add(info);
                    ArrayList<String> contentList = new ArrayList<>();
                    //管理学生数
                    contentList.add(rtEntityList.get(i).getStuNum());
                    //累计发帖
                    contentList.add(rtEntityList.get(i).getPostNum() + "/" + rtEntityList.get(i).getReplyNum());
                    //发布通知数
                    contentList.add(rtEntityList.get(i).getNoticeNum());
                    //累计登录次数
                    contentList.add(rtEntityList.get(i).getLoginNum());
                    //作业批改率
                    contentList.add(rtEntityList.get(i).getHomeworkReplyRate());
                    //添加教师的名称
                    contentList.add(0, rtEntityList.get(i).getTeacherName());
                    // After inserting the teacher name at index 0, a row reads [teacher, students,
                    // "posts/replies", notices, logins, rate]; 12 posts and 5 replies give "12/5".
                    dataList.add(contentList);
                    // The section title is the course name of the group's first entry.
                    if (i == 0) {
                        sectionList.add(rtEntityList.get(i).getCourseName());
                    }
                }
            }
            //添加课程名称及课程的详细信息
            collection.add(dataList);
        }
    }

    LinearLayoutManager linearLayoutManager;

    /**
     * In login mode this clears the rows, resets paging and asks for page "1". In teacher mode it
     * only re-requests, and case 3 clears the lists.
     */
    @Override
    public void onRefresh() {
        //非教师情况时，刷新登录次数数据
        if (!tableName.equals("教师情况")) {
            data.clear();
            loginAdapter.notifyDataSetChanged();
            mPageNum = 1;
            //请求登录次数详情的数据
            urlUtil.doLoginInfoAnalyseMulti(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), "true", "7"
                    , "1", mPageSize, 2);
        } else {
            urlUtil.getTeacherTeachingById(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), 3);
        }
    }

    /**
     * Runs after every non-empty login page: it ends the adapter's loading state and installs the
     * listener again. After two load-more requests, page "3" is requested.
     */
    public void initListener() {
        loginAdapter.loadMoreComplete();
        loginAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum += 1;
                //请求登录次数详情的数据
                urlUtil.doLoginInfoAnalyseMulti(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), "true", "7"
                        , mPageNum + "", mPageSize, 2);
            }
        });
    }

    /**
     * Nulling data makes handleMessage drop any reply that arrives after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        rvLoginNum = null;
        imgs = null;
        colors = null;
        data = null;
        sUtils = null;
        loginAdapter = null;
        urlUtil = null;
        sln = null;
    }
}
