/*
 * Shows the study-analysis home tab in one of two layouts, chosen from the stored user type and
 * permission. One is a school view with a term theme header, selection statistics and a daily
 * study histogram. The other is a paginated two-column grid of per-university course reports with
 * filter and sort popups. School requests are given this fragment's handler and a message code,
 * and their replies are handled in handleMessage by that code (1 theme list, 2 term change, 3
 * statistics, 4 histogram, 5 running-course check). Grid data goes through StudyDetailPresenter,
 * which calls back performCourseUI, performFillterNameUI, onCompleted and onUIError. Paging,
 * filter and sort share mPageNum, mListTeacherIds and ordeoType, and a bar of locally stored push
 * messages is refreshed on resume, on unhide and on a broadcast.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.FillterGridAdapter;
import com.ralnoto.wisdomtreeformember.adapter.SelectiveCoursePresentationAdapter;
import com.ralnoto.wisdomtreeformember.adapter.SortAdapter;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;
import com.ralnoto.wisdomtreeformember.jpush.PushModels;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.StudyDetailContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.StudyDetailPresenter;
import com.ralnoto.wisdomtreeformember.my.SearchUniversityActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.widget.MarqueeView;
import com.ralnoto.wisdomtreeformember.widget.NoSlipGridView;
import com.ralnoto.wisdomtreeformember.workpage.WrokPageActivity;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import rx.functions.Action1;

/**
 * Implements the presenter's view contract so StudyDetailPresenter can push grid pages, filter
 * categories and errors back, and acts as the click and refresh listener for the views it wires
 * itself.
 */
@SuppressLint("ValidFragment")
public class StudyDetailFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, StudyDetailContract.View {

    /*滑动到顶部按钮*/
    ImageView ivTotop;
    /*获取RecyclerView*/
    private RecyclerView mContentRV;
    /*排序按钮*/
    ImageView mImgSortBtn;
    /*系统推送信息*/
    @BindView(R.id.mMarqueeView)
    MarqueeView marqueeTextView;
    /**
     * Scroll container of the marquee; it is handed to CourseDataUtil together with the marquee
     * whenever a pushed message is shown.
     */
    @BindView(R.id.horiSv)
    HorizontalScrollView mHoriSv;
    /**
     * 关闭
     */
    @BindView(R.id.close)
    RelativeLayout mBtSysmsgclose;
    /**
     * 系统推送信息
     */
    @BindView(R.id.view_Sysmsg)
    View mSysmsgView;
    //上半部分数字
    private View studyDetailSchool;
    /**
     * Term-name label inside the school section; changeData writes the analysis term name into it
     * on every run, in both layouts.
     */
    private TextView tvStudyNumSchool;
    /**
     * The six figures are filled only from the message-3 selection statistics, through
     * StudyDetailUtils.setSchoolData with a unit suffix per figure.
     */
    @BindView(R.id.tv_selected_num)
    TextView tvSelectedNum;
    @BindView(R.id.tv_entrance_num)
    TextView tvEntranceNum;
    @BindView(R.id.tv_study_num)
    TextView tvStudyNum;
    @BindView(R.id.tv_import_num)
    TextView tvImportNum;
    @BindView(R.id.tv_teachclass_num)
    TextView tvTeachclassNum;
    @BindView(R.id.tv_teacher_num)
    TextView tvTeacherNum;

    //切换学期
    private RelativeLayout mRelativelaout;
    private ImageView picTerm;
    private TextView tremName;
    private TextView tvLook;
    private TextView tvDeclare;
    /**
     * Theme entry currently shown in the term header; it starts empty, is set from message 1 or 2,
     * and is passed to StudyDetailInfoActivity by the look button.
     */
    private BigDigitalInfo defaultInfo;
    private ImageOptions imageOptions;
    private StudyDetailPresenter presenter;
    private UrlUtilStudyDetail urlUtil;
    /**
     * All theme entries from the last message-1 reply; cleared and refilled there, searched by
     * name in message 2 and sent to the term picker.
     */
    private ArrayList<BigDigitalInfo> bdList;
    private ScrollView myScrollView;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * histogramView and sdUtiles are looked up and created only in message 5, which is also the
     * only place that requests messages 3 and 4 that use them.
     */
    private HistogramViewNonXYLine histogramView;
    private StudyDetailUtils sdUtiles;
    private UserShared sp;
    private RelativeLayout ry_search;
    Unbinder unbinder;
    private TimeUtils tUtil;
    /**
     * Loading placeholder shown in grid mode until the first page or an error arrives.
     */
    private View viewLoading;
    /**
     * Fallback scroll view with the theme content, shown when the user lacks permission, no course
     * is running, or the grid request fails.
     */
    private ScrollView svNopower;
    /**
     * Receivers and non-view state are set up here, once per fragment instance, before any view
     * exists; the translucent-navigation flag added here is cleared again by perfromStatusBar on
     * API 21 and up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * Registers the push-message broadcast on the activity and hands the login receiver to Action
     * under "login_xq"; onDestroyView unregisters both. Images bound with imageOptions show
     * school_pic while loading and on failure.
     */
    private void initData() {
        getActivity().registerReceiver(notifyClickBroadcastReceiver,new IntentFilter("ShowAllStackMsg"));
        Action.setRecommandChangedReceiver(getContext(), LogintoRefreshReceiver,"login_xq");
        tUtil = TimeUtils.getInstance();
        sp = new UserShared(getActivity());
        urlUtil = UrlUtilStudyDetail.init();
        bdList = new ArrayList<>();
        defaultInfo = new BigDigitalInfo();
        imageOptions = new ImageOptions.Builder()
                .setCircular(false)
                .setLoadingDrawableId(R.drawable.school_pic)
                .setFailureDrawableId(R.drawable.school_pic)
                .build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views that changeData uses are looked up before it is called, and ButterKnife binds only
        // afterwards, so the BindView fields (marquee, statistics, close button) are not yet set
        // while changeData runs here.
        View v = View.inflate(getActivity(), R.layout.study_detail_layout, null);

        mSwipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh_layout);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.green00);
        mSwipeLayout.setDistanceToTriggerSync(200);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);

        studyDetailSchool = v.findViewById(R.id.studyDetailSchool);
        viewLoading = v.findViewById(R.id.view_loading);
        /*专课*/
        v.findViewById(R.id.study_detail_data).setOnClickListener(this);
        tvStudyNumSchool = (TextView) v.findViewById(R.id.tremName_school);
        v.findViewById(R.id.tv_zhsReport).setOnClickListener(this);
        v.findViewById(R.id.selcourse_report_btn).setOnClickListener(this);

        myScrollView = (ScrollView) v.findViewById(R.id.myScrollView);
        myScrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Both scroll views drive one swipe layout. Whichever first reports a scroll sets its
        // flag, and from then on only that view toggles the swipe layout, enabling pull-to-refresh
        // only while it sits at the very top (scrollY 0).
        myScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (!isScrollNopower) {
                    isScrollmYScrollView = true;
                    mSwipeLayout.setEnabled(myScrollView.getScrollY() == 0);
                }
            }
        });

        svNopower = (ScrollView) v.findViewById(R.id.sv_nopower);
        svNopower.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (!isScrollmYScrollView) {
                    isScrollNopower = true;
                    mSwipeLayout.setEnabled(svNopower.getScrollY() == 0);
                }
            }
        });

        /*切换学期*/
        mRelativelaout = (RelativeLayout) v.findViewById(R.id.ry_main);
        ivTotop = (ImageView) v.findViewById(R.id.iv_totop);
        ivTotop.setOnClickListener(this);

        mImgSortBtn = (ImageView) v.findViewById(R.id.img_sort_btn);
        mImgSortBtn.setOnClickListener(this);

        picTerm = (ImageView) v.findViewById(R.id.iv_pic);
        tremName = (TextView) v.findViewById(R.id.tremName);
        tremName.setText(sp.getTermName());
        tvLook = (TextView) v.findViewById(R.id.tv_look);
        v.findViewById(R.id.rl_change_term).setOnClickListener(this);
        tvLook.setOnClickListener(this);
        tvDeclare = (TextView) v.findViewById(R.id.tv_declare);
        tvDeclare.setOnClickListener(this);

        mContentRV = (RecyclerView) v.findViewById(R.id.rv_content);

        ry_search = (RelativeLayout) v.findViewById(R.id.ry_search);
        ry_search.setOnClickListener(this);

        // Screen width is read in message 5 to shorten the histogram from 10 to 7 days on narrow
        // screens.
        screenWidth = FileUtil.init().getScreenWidth(getActivity());
        screenHeight = FileUtil.init().getScreenHeight(getActivity());

        changeData();
        unbinder = ButterKnife.bind(this, v);

        perfromStatusBar();

        mBtSysmsgclose.setOnClickListener(this);

        return v;
    }

    /**
     * Marks the tab visible so the push broadcast receiver will act, and re-reads stored push
     * messages each time the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(),"首页面-学情");
        checkLocalStationMsg();
        isVisible=true;
    }

    /**
     * When the tab is switched by show and hide rather than paused, visibility is tracked here
     * instead; showing it again re-checks stored messages.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible=!hidden;
        if (!hidden){
            checkLocalStationMsg();
        }
    }

    /** 校验本地推送消息 */
    public void checkLocalStationMsg(){
        if(!sp.getTotalstation().equals("")){
            Map map = CourseDataUtil.checkLocalTotalStationMsg(sp, gson, tUtil, mSysmsgView, marqueeTextView,"3",mHoriSv);
            if(map != null){
                mCurrentMsgId = (String) map.get("id");
                pushModelsArrayList = (ArrayList<PushModels>) map.get("list");
            }
        } else{
            mSysmsgView.setVisibility(View.GONE);
        }
    }

    /**
     * Parsed stored push messages; rebuilt from UserShared when the close button is pressed.
     */
    private ArrayList<PushModels> pushModelsArrayList;


    /**
     * Picks the layout. Types -2 and 3, or an outside-export user, get the school view: with
     * login, non-zero permission and not outside export it first asks whether a course is running
     * (message 5); otherwise it goes straight to theme data (message 1) and hides the school
     * figures. All other users get the report grid set up below.
     */
    private void changeData() {
        int userType = sp.getType();
        if (userType == -2 || userType == 3 || sp.getWhetherIsOutsideExport()) {
            ry_search.setVisibility(View.GONE);
            if (new LoginUtil().isLogin(sp) && sp.getPermission() != 0 && !sp.getWhetherIsOutsideExport()) {//有登录，且有权限
                urlUtil.checkSchoolCourseIsRun(handler, sp.getSchoolId(), sp.getAnalysisTermId(), 5);
            } else {
                getData();
                studyDetailSchool.setVisibility(View.GONE);
            }
        } else {
            ry_search.setVisibility(View.VISIBLE);
            studyDetailSchool.setVisibility(View.VISIBLE);
            svNopower.setVisibility(View.GONE);
            myScrollView.setVisibility(View.GONE);
            mContentRV.setVisibility(View.VISIBLE);
            viewLoading.setVisibility(View.VISIBLE);
            // In grid mode this replaces the fragment as refresh listener, so onRefresh no longer
            // runs; a pull reloads only after the first page or an error has arrived, resetting
            // page to 1 and order to default while keeping the teacher filter.
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (isGetDataComplate || isUIError ){
                        // 更新数据
                        isReFresh = true;
                        mPageNum = 1;
                        ordeoType = -1;
                        presenter.getContentData(sp.getId(), sp.getAnalysisTermId(), mPageNum, mPageSize, getTeacherIds(), ordeoType + "");
                    }
                }
            });

            // A new header view, presenter and adapter are built on every grid-mode run of
            // changeData, including runs triggered by the login broadcast.
            mRvHeadView = View.inflate(getContext(), R.layout.fragment_study_detail_headview, null);
            // Full-size header with 10 dp side margins.
            LinearLayout.LayoutParams ly_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ly_params.setMargins(DisplayUtils.dp2px(getActivity(), 10), 0, DisplayUtils.dp2px(getActivity(), 10), 0);
            mRvHeadView.setLayoutParams(ly_params);

            initGradienRecView();

            mRvHeadView.findViewById(R.id.view_diviver).setVisibility(View.VISIBLE);
            /*专课*/
            TextView tremName = (TextView) mRvHeadView.findViewById(R.id.tremName_school);
            tremName.setText(sp.getAnalysisTermName());

            mRvHeadView.findViewById(R.id.ry_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SearchUniversityActivity.class);
                    startActivity(intent);
                }
            });
            // The header's report link goes through the same tv_zhsReport branch of onClick as the
            // layout's own link.
            mRvHeadView.findViewById(R.id.tv_zhsReport).setOnClickListener(this);


            // Filter row in the grid header; tapping it opens the category popup via onClick.
            mLyFillter = (LinearLayout) mRvHeadView.findViewById(R.id.ly_fillter);
            mLyFillter.setVisibility(View.VISIBLE);
            mLyFillter.setOnClickListener(this);
            mTvFillterName = (TextView) mRvHeadView.findViewById(R.id.tv_fillter_name);
            mImgSelect = (ImageView) mRvHeadView.findViewById(R.id.img_select);
        }
        tvStudyNumSchool.setText(sp.getAnalysisTermName());
    }


    /**
     * Draws the bars and widens the histogram to 123 pixels per bar, e.g. 10 days give 1230 px and
     * 7 days 861 px.
     */
    private void setStudyProgressData(ArrayList<String> xDate, ArrayList<Integer> progress) {
        int imgId = R.drawable.zhuxing_green;
        String paintColor = "#00d1c1";
        sdUtiles.initZhuXingPic(histogramView, xDate, progress, imgId, paintColor);
        ViewGroup.LayoutParams lp = histogramView.getLayoutParams();
        int width = 123;
        lp.width = progress.size() * width;
        histogramView.setLayoutParams(lp);
        /*更新数据*/
        histogramView.invalidate();
    }
    /**
     * Requests the theme and term list; the reply arrives as message 1, which also reveals the
     * fallback view.
     */
    public void getData(){
        UrlUtilStudyDetail.init().getZHSReportInfo(handler, 1);
    }

    /**
     * Whatever the code, the refresh spinner is stopped after handling, and the message is then
     * passed on to BaseFragment.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: //请求背景图片
                BigDIgitalEnterty jsonInfo = gson.fromJson(msg.obj.toString(), BigDIgitalEnterty.class);
                svNopower.setVisibility(View.VISIBLE);
                // The first entry is the default until one flagged isDefault "1" is found. Only a
                // flagged entry redraws the header, so a list with no flag leaves the header text
                // and image unchanged.
                if (jsonInfo != null && jsonInfo.rt != null && jsonInfo.rt.ios != null && !jsonInfo.rt.ios.isEmpty()) {
                    defaultInfo = jsonInfo.rt.ios.get(0);
                    bdList.clear();
                    bdList.addAll(jsonInfo.rt.ios);
                    for (BigDigitalInfo info : bdList) {
                        if (TextUtils.equals("1", info.isDefault)) {
                            defaultInfo = info;
                            changeTerm(defaultInfo.themeImgUrl, defaultInfo.backgroundColor);
                            break;
                        }
                    }
                }
                break;
            case 2:
                // Sent from onActivityResult with the chosen term name; the matching entry becomes
                // defaultInfo before the header is redrawn, and with no match the previous entry
                // is redrawn.
                String termName = (String) msg.obj;
                for (BigDigitalInfo info : bdList) {
                    if (TextUtils.equals(termName, info.name)) {
                        defaultInfo = info;
                        handler.sendEmptyMessage(2);
                        break;
                    }
                }


                changeTerm(defaultInfo.themeImgUrl, defaultInfo.backgroundColor);

                break;
            case 3: // 选课统计数据返回
                msg.arg1 = -1;
                SelCourseDetail sJson = gson.fromJson(msg.obj.toString(), SelCourseDetail.class);
                ConfigUtil configUtil = ConfigUtil.init(getContext());
                // The raw reply is cached in ConfigUtil under "config_temp"/"SelCourseDetail";
                // when rt is missing, the six figures keep their old text.
                configUtil.setString("config_temp", "SelCourseDetail", msg.obj.toString()); //缓存数据
                SelCourseDetail.RtBean rt = sJson.getRt();
                if (rt != null) {
                    tvSelectedNum.setText(sdUtiles.setSchoolData(rt.getCourseSelectedNum(), getContext(), "人"));
                    tvEntranceNum.setText(sdUtiles.setSchoolData(rt.getCheckInStudentNum(), getContext(), "人"));
                    tvStudyNum.setText(sdUtiles.setSchoolData(rt.getStudiedStudentNum(), getContext(), "人"));
                    tvImportNum.setText(sdUtiles.setSchoolData(rt.getImportedCourseNum(), getContext(), "门"));
                    tvTeachclassNum.setText(sdUtiles.setSchoolData(rt.getClassNum(), getContext(), "个"));
                    tvTeacherNum.setText(sdUtiles.setSchoolData(rt.getTeacherNum(), getContext(), "人"));
                }
                break;
            case 4: //学习进度
                msg.arg1 = -1;
                StudyTimesEnterty stJson = gson.fromJson(msg.obj.toString(), StudyTimesEnterty.class);
                // Null entries are skipped, and a stuNum that cannot be parsed counts as 0 rather
                // than dropping the day, so labels and bars stay paired index by index.
                if (stJson.getRt() != null && stJson.getRt().size() > 0) {
                    ArrayList<String> xData = new ArrayList<>();
                    ArrayList<Integer> progress = new ArrayList<>();
                    for (int i = 0; i < stJson.getRt().size(); i++) {
                        RtBean rtBean = stJson.getRt().get(i);
                        if (rtBean != null) {
                            int n = 0;
                            try {
                                n = Integer.parseInt(rtBean.getStuNum());
                            } catch (Exception ex) {

                            }
                            xData.add(rtBean.getTimeStamp());
                            progress.add(n);
                        }
                    }
                    setStudyProgressData(xData, progress);
                }
                break;
            case 5:
                HaveRunCourse hJson = gson.fromJson(msg.obj.toString(), HaveRunCourse.class);
                // True means a course is running for this school and analysis term: the school
                // figures are shown, statistics requested (message 3) and the grid hidden in
                // favour of the scroll view.
                if (hJson.rt) {//有课程在运行
                    studyDetailSchool.setVisibility(View.VISIBLE);

                    urlUtil.doCourseSelectInfoAnalyse(handler, sp.getSchoolId(), sp.getAnalysisTermId(), "false", 3);

                    myScrollView.setVisibility(View.VISIBLE);
                    mContentRV.setVisibility(View.GONE);

                    histogramView = (HistogramViewNonXYLine) studyDetailSchool.findViewById(R.id.histogramView);
                    sdUtiles = new StudyDetailUtils();

                    /*请求折线图*/
                    String days = "10";
                    // Screens 720 px wide or less and a few device model prefixes get 7 days
                    // instead of 10, keeping the chart at 861 px instead of 1230 px.
                    if (screenWidth <= 720 || Build.MODEL.contains("MI 4") || Build.MODEL.contains("SM-")) { //720*1280以下,或者小米4手机适配
                        days = "7";
                    }
                    TimeUtils tu = TimeUtils.getInstance();
                    tu.getCurrentTimeWithStr(false);
                    // Reply arrives as message 4 and is drawn by setStudyProgressData.
                    urlUtil.doStudiedStudentAnalyseMulti(handler, sp.getSchoolId(), sp.getAnalysisTermId(), "false"
                            , days, "0", "0", 4);
                } else {//没有课程在运行
                    getData();
                    studyDetailSchool.setVisibility(View.GONE);
                }
                break;
        }
        mSwipeLayout.setRefreshing(false);

        return super.handleMessage(msg);
    }


    /**
     * 改变学期信息列表
     *
     * @param img
     * @param tvColor
     */
    private void changeTerm(String img, String tvColor) {
        x.image().bind(picTerm, img, imageOptions);
        if (!tvColor.contains("#")) {
            tvColor = "#" + tvColor;
        }
        tvLook.setBackgroundColor(Color.parseColor(tvColor));
        tvDeclare.setTextColor(Color.parseColor(tvColor));
        tremName.setText(defaultInfo.name);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(),"首页面-学情");
    }

    /**
     * One dispatcher, chosen by view id, for buttons in the layout, in the grid header and in grid
     * rows, since the adapter is also given this fragment.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_look) { //跳转布置页面
            Intent it = new Intent(getActivity(), StudyDetailInfoActivity.class);
            it.putExtra("defaultInfo", defaultInfo);
            getActivity().startActivity(it);
        } else if (v.getId() == R.id.tv_declare) {
            getActivity().startActivity(new Intent(getActivity(), DeclearActivity.class));
        } else if (v.getId() == R.id.rl_change_term) { //切换背景
            // The picker gets all theme entries and the current name, and its result with request
            // and result code 1010 is handled in onActivityResult.
            Intent intent = new Intent(getActivity(), StudyDetailTermActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bdList", bdList);
            bundle.putString("tremName", tremName.getText().toString());
            intent.putExtras(bundle);
            startActivityForResult(intent, 1010);

        } else if (v.getId() == R.id.selcourse_report_btn) { //专课报告更多数据
            Intent intent = new Intent(getActivity(), StudyDetailSchoolActivity.class);
            // The school report is started after storing the current school and analysis term as
            // the report ids in UserShared.
            sp.setSchoolIdReport(sp.getSchoolId());
            sp.setTermIdReport(sp.getAnalysisTermId());
            startActivity(intent);
        } else if (v.getId() == R.id.ry_search) {
            Intent intent = new Intent(getActivity(), SearchUniversityActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_zhsReport) {
            startActivity(new Intent(getContext(), ZHSReportActivity.class));
        } else if (v.getId() == R.id.study_detail_data) {
            Intent intent = new Intent(getContext(), ReportDetailActivity.class)
                    .putExtra("tableName", "选课情况");
            sp.setSchoolIdReport(sp.getSchoolId());
            sp.setTermIdReport(sp.getAnalysisTermId());
            startActivity(intent);
        } else if (v.getId() == R.id.iv_totop) {
            mContentRV.scrollToPosition(0);
        } else if (v.getId() == R.id.img_sort_btn) {
            //点击排序
            initPop(mSwipeLayout, names);
        } else if (v.getId() == R.id.ly_fillter) {
            // The popup opens 100 ms later, posted on the list; the arrow and label switch to
            // their active look at once and are restored by changedFillterUis when the popup
            // closes.
            mContentRV.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initPup();
                }
            }, 100);
            mImgSelect.setBackgroundResource(R.drawable.arrow_drop_up);
            mTvFillterName.setTextColor(getResources().getColor(R.color.green00));
        } else if (v.getId() == R.id.close) {
            // Re-reads the stored list, drops every entry with the shown message id (walking
            // backwards so removals skip nothing) and hides the bar. The rest is stored back, or
            // the store is emptied; then the first remaining message whose models include "4"
            // becomes the shown one.
            pushModelsArrayList = gson.fromJson(sp.getTotalstation(), new TypeToken<List<PushModels>>(){}.getType());
            if(pushModelsArrayList.equals("") || pushModelsArrayList.size() == 0){
                return;
            }
            for (int i = pushModelsArrayList.size() - 1; i >= 0; i--) {
                if(pushModelsArrayList.get(i).getId().equals(mCurrentMsgId)){
                    pushModelsArrayList.remove(i);
                }
            }
            mSysmsgView.setVisibility(View.GONE);
            if(pushModelsArrayList.size() != 0){
                sp.setTotalstation(gson.toJson(pushModelsArrayList));
            } else{
                sp.setTotalstation("");
                return;
            }
            for (int i = 0; i < pushModelsArrayList.size(); i++) {
                if(CourseDataUtil.splitModels(pushModelsArrayList.get(i).getModels()).contains("4")){
                    mCurrentMsgId = pushModelsArrayList.get(i).getId();
                    CourseDataUtil.perfromSysStationMsg(marqueeTextView, pushModelsArrayList.get(i).getContent(), mSysmsgView, mHoriSv);
                    return;
                }
            }
        } else if (v.getId() == R.id.img_to_workpage) {
            // Grid rows carry their report data as the view tag; a click without a tag does
            // nothing, and the work page receives only the school id.
            AllUniversityCourseReportData mData = (AllUniversityCourseReportData) v.getTag();
            if (mData != null) {
                Intent intent = new Intent(getActivity(),WrokPageActivity.class);
                intent.putExtra("schoolId", mData.getSchoolId());
                getActivity().startActivity(intent);
            }
        } else if (v.getId() == R.id.drawer_layout) {
            // Opens the school report after storing the row's school and the current analysis term
            // as the report ids.
            AllUniversityCourseReportData mData = (AllUniversityCourseReportData) v.getTag();
            if (mData != null) {
                Intent intent = new Intent(getActivity(), StudyDetailSchoolActivity.class);
                sp.setSchoolIdReport(mData.getSchoolId());
                sp.setTermIdReport(sp.getAnalysisTermId());
                startActivity(intent);
            }
        }

    }

    /**
     * Restores the filter row's idle arrow and black label; called when the filter popup is
     * dismissed.
     */
    public void changedFillterUis() {
        mImgSelect.setBackgroundResource(R.drawable.arrow_dro_down);
        mTvFillterName.setTextColor(getResources().getColor(R.color.defultblack));
    }

    /**
     * Sort popup, kept so its item click can dismiss it.
     */
    private CustomPopWindow mListPopWindow;

    /**
     * Builds a fresh filter popup on each open, full width under the filter row, focusable, closed
     * by an outside touch, with the background dimmed to 0.7.
     */
    public void initPup() {
        View pupView = View.inflate(getActivity(), R.layout.view_studydetaild_pop, null);
        handleListView(pupView);
        new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(pupView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changedFillterUis();
                    }
                })
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAsDropDown(mLyFillter, 0, 0);
        pupView.setBackgroundColor(Color.WHITE);

    }

    /**
     * Each category's isselect holds "2" for selected and "1" for not; item 0 means all. Picking
     * all clears the ids and selects only itself, and picking another unselected item deselects
     * all and adds its code. Deselecting works only while two or more are selected, so one stays
     * on: with all, A, B, clicking A gives [A], B gives [A,B], A again gives [B], and B again
     * changes nothing.
     */
    private void handleListView(View contentView) {
        NoSlipGridView mGvTeacher = (NoSlipGridView) contentView.findViewById(R.id.gv_province);
        if (mFillterNameList != null) {
            mTeacherAdapter = new FillterGridAdapter(getActivity(), mFillterNameList);
            mGvTeacher.setAdapter(mTeacherAdapter);
        }

        mGvTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position == 0) {
                    mListTeacherIds.clear();
                    for (int i = 0; i < mFillterNameList.size(); i++) {
                        if (i == 0) {
                            mFillterNameList.get(0).setIsselect("2");
                        } else {
                            mFillterNameList.get(i).setIsselect("1");
                        }
                    }
                } else {
                    /*点击未选中*/
                    if (mFillterNameList.get(position).getIsselect().equals("1")) {
                        if (mFillterNameList.get(0).getIsselect().equals("2")) {
                            mFillterNameList.get(0).setIsselect("1");
                        }
                        mFillterNameList.get(position).setIsselect("2");
                        mListTeacherIds.add(mFillterNameList.get(position).getCode());
                    } else {
                        int selectNum = 0;
                        for (int i = 0; i < mFillterNameList.size(); i++) {
                            if (mFillterNameList.get(i).getIsselect().equals("2")) {
                                selectNum++;
                            }
                        }
                        if (selectNum >= 2) {
                            mFillterNameList.get(position).setIsselect("1");
                            mListTeacherIds.remove(mFillterNameList.get(position).getCode());
                        }
                    }
                }
                mTeacherAdapter.notifyDataSetChanged();
                // Every click reloads from page 1 with the new ids and the current order;
                // isFillter makes the reply replace the grid.
                mPageNum = 1;

                isFillter = true;
                presenter.getContentData(sp.getId(), sp.getAnalysisTermId(), mPageNum, mPageSize, getTeacherIds(), ordeoType + "");
            }
        });
    }

    /**
     * Only a 1010 result that carries data is used; the term name is forwarded as message 2 so the
     * switch runs on the handler like the other replies.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1010 && resultCode == 1010 && data != null) {
            String termName = data.getStringExtra("termname");
            Message msg = handler.obtainMessage(2);
            msg.obj = termName;
            handler.sendMessage(msg);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates and attaches the presenter, requests the first page and the filter categories, then
     * builds a two-column grid with the header and a hidden "no more" footer.
     */
    public void initGradienRecView() {

        presenter = new StudyDetailPresenter();
        presenter.attachView(this);

        /*获取列表数据和下来菜单的数据*/
        presenter.getContentData(sp.getId(), sp.getAnalysisTermId(), mPageNum, mPageSize, getTeacherIds(), ordeoType + "");
        presenter.getProvinceFillterMeau(sp.getId(), sp.getAnalysisTermId());

        mAdapter = new SelectiveCoursePresentationAdapter(null, getActivity(), ViewUtil.init(), this, false);
        mAdapter.addHeaderView(mRvHeadView);
        mGridLyMgr = new GridLayoutManager(getActivity(), 2);
        mContentRV.setLayoutManager(mGridLyMgr);
        mContentRV.setAdapter(mAdapter);
        tip_view = View.inflate(getActivity(), R.layout.tip_layout, null);
        mAdapter.addFooterView(tip_view);

        tip_view.setVisibility(View.GONE);
        mContentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header counts as position 0, so the to-top and sort buttons appear once
                // adapter position 5 or later is visible.
                if (mGridLyMgr.findLastVisibleItemPosition() >= 5) {
                    ivTotop.setVisibility(View.VISIBLE);
                    mImgSortBtn.setVisibility(View.VISIBLE);
                } else {
                    ivTotop.setVisibility(View.GONE);
                    mImgSortBtn.setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * Receives one page. Null rows are dropped; after a refresh, filter or sort the page replaces
     * the grid and those flags are cleared, otherwise it is appended as the next page. Each
     * non-empty page re-arms load-more, which asks for page mPageNum + 1 with the same filter and
     * order.
     */
    @Override
    public void performCourseUI(List<AllUniversityCourseReportData> listBaseEntity) {

        isGetDataComplate = true;
        viewLoading.setVisibility(View.GONE);
        // If an earlier failure switched to the fallback view, a page that arrives now switches
        // back to the grid.
        if (isUIError){
            ry_search.setVisibility(View.VISIBLE);
            studyDetailSchool.setVisibility(View.VISIBLE);
            svNopower.setVisibility(View.GONE);
            myScrollView.setVisibility(View.GONE);
            mContentRV.setVisibility(View.VISIBLE);
        }
        if (listBaseEntity != null && listBaseEntity.size() != 0) {

            CourseReportDatamList = new ArrayList<>();
            for (int i = 0; i < listBaseEntity.size(); i++) {
                if (listBaseEntity.get(i) != null)
                    CourseReportDatamList.add(listBaseEntity.get(i));
            }

            // A page whose rows were all null ends load-more on the next frame.
            if (CourseReportDatamList.size() == 0) {
                mContentRV.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeLayout.setRefreshing(false);
                        mAdapter.loadMoreEnd();
                    }
                });
            } else {
                mAdapterItems = new ArrayList<>();
                for (int i = 0; i < CourseReportDatamList.size(); i++) {
                    if (CourseReportDatamList.get(i) != null) {
                        mAdapterItems.add(new CousePresentaItemPack<>(CourseReportDatamList.get(i), SelectiveCoursePresentationAdapter.TYPE_PRESENTATION_ITEM));
                    }
                }

                if (isReFresh || isFillter || isSort) {

                    mAdapter.setNewData(mAdapterItems);
                    isReFresh = false;
                    isFillter = false;
                    isSort = false;
                } else {
                    mAdapter.addData(mAdapterItems);
                }
                mAdapter.loadMoreComplete();
                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {

                        mPageNum++;
                        presenter.getContentData(sp.getId(), sp.getAnalysisTermId(), mPageNum, mPageSize, getTeacherIds(), ordeoType + "");

                    }
                });

            }


        } else {
            // An empty reply before any page was ever shown counts as failure and falls back to
            // the theme view; after that it marks the end of the list, shown by the tip footer.
            if (mAdapterItems == null) {
                onUIError();
            } else {
                mContentRV.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeLayout.setRefreshing(false);
                        mAdapter.loadMoreEnd();
                        tip_view.setVisibility(View.VISIBLE);
                    }
                });
            }

            // Only a filtered request reports an empty result with a toast.
            if (isFillter) {
                Toast.makeText(getActivity(), "没有筛选数据", Toast.LENGTH_SHORT).show();
            }

        }
    }


    @Override
    public void onCompleted() {
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Switches to the fallback view with theme data (message 1); isUIError lets the grid's
     * pull-to-refresh retry, and performCourseUI restores the grid views once a page arrives.
     */
    @Override
    public void onUIError() {
        viewLoading.setVisibility(View.GONE);
        isUIError = true;
        studyDetailSchool.setVisibility(View.GONE);
        svNopower.setVisibility(View.VISIBLE);
        getData();
    }


    /**
     * Keeps the filter categories for the next popup; null becomes an empty list so handleListView
     * always has a list to show.
     */
    @Override
    public void performFillterNameUI(List<FillterNameInfo.RtEntity.CategoryEntity> entity) {
        mFillterNameList = entity;
        if (mFillterNameList == null) {
            mFillterNameList = new ArrayList<>();
        }
    }

    /**
     * Styles the wheel with the Holo skin, 3 visible rows, selection at index 1 and a selected
     * text size of 20, and throttles clicks on tv_verify to one per 2 seconds.
     */
    public void initWheelView() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#00D1C1");
        style.textColor = Color.GRAY;
        style.selectedTextSize = 20;

        mWheelView.setSkin(WheelView.Skin.Holo);
        mWheelView.setStyle(style);
        mWheelView.setWheelSize(3);
        mWheelView.setSelection(1);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(getActivity());
        mWheelView.setWheelAdapter(adapter);
        RxView.clicks(tv_verify)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒内只会执行一次点击事件
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                });

    }

    private TextView tv_verify;


    /**
     * Undoes what onCreate and view creation set up: the ButterKnife bindings, the presenter's
     * view link and both broadcast receivers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
        if(notifyClickBroadcastReceiver != null){
            getActivity().unregisterReceiver(notifyClickBroadcastReceiver);
        }
        getActivity().unregisterReceiver(LogintoRefreshReceiver);
    }

    /**
     * Screen size in pixels, read once in onCreateView.
     */
    int screenWidth;
    int screenHeight;
    private View mRvHeadView;
    private LinearLayout mLyFillter;
    private TextView mTvFillterName;
    private ImageView mImgSelect;
    private FillterGridAdapter mTeacherAdapter;
    private List<FillterNameInfo.RtEntity.CategoryEntity> mFillterNameList;
    private SelectiveCoursePresentationAdapter mAdapter;
    private List<CousePresentaItemPack<AllUniversityCourseReportData>> mAdapterItems;
    private List<AllUniversityCourseReportData> CourseReportDatamList;
    private GridLayoutManager mGridLyMgr;
    private WheelView mWheelView;
    /**
     * Grid paging: 20 rows per request, with page numbers starting at 1 and reset to 1 on refresh,
     * filter and sort.
     */
    int mPageSize = 20;
    int mPageNum = 1;
    /**
     * isGetDataComplate and isUIError gate grid refresh; isReFresh, isFillter and isSort tell
     * performCourseUI to replace rather than append, and are cleared after use.
     */
    boolean isGetDataComplate = false;
    boolean isReFresh = false;
    boolean isUIError = false;
    boolean isFillter = false;
    boolean isSort = false;
    /**
     * Order code sent with every grid request: -1 for default, otherwise the sort item index 1 to
     * 4.
     */
    private int ordeoType = -1;
    private View tip_view;

    /**
     * Used only in the school layout, since grid mode installs its own refresh listener;
     * re-running changeData re-requests everything for the current user.
     */
    @Override
    public void onRefresh() {
        changeData();

    }


    /**
     * On API 21 and up, removes the translucent bar flags and draws solid black status and
     * navigation bars.
     */
    public void perfromStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // 取消设置Window状态栏和导航栏半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏为黑色
            window.setStatusBarColor(Color.BLACK);
            //底部导航栏
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    /**
     * Codes of the chosen filter categories, in the order they were picked.
     */
    private List<String> mListTeacherIds = new ArrayList<>();

    /**
     * Joins the codes with commas, e.g. ["12","15"] gives "12,15"; with none chosen it returns
     * "-1", so every request carries a value.
     */
    public String getTeacherIds() {
        StringBuffer proIds = new StringBuffer();
        for (int i = 0; i < mListTeacherIds.size(); i++) {
            if (i != 0) {
                proIds.append(",");
            }
            proIds.append(mListTeacherIds.get(i));
        }
        if (mListTeacherIds.size() == 0) {
            return "-1";
        }
        return proIds.toString();
    }

    private List<FilterBean> mStringList;//排序按钮需要
    /**
     * Sort labels; each label's index is the order code sent, with index 0 mapped to -1.
     */
    private String[] names = {"默认排序", "选课人次从高到低", "选课人次从低到高", "选课课程数从高到低", "选课课程数从低到高"};

    /**
     * Shows the sort list anchored to the bottom of parentView over a dimmed background; on two
     * device brands it is lifted by 42 dp.
     */
    public void initPop(View parentView, String[] name) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_eliteschool_pop, null);
        handleListView(contentView, name);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        if (Build.BRAND.contains("OPPO") || Build.BRAND.contains("HONOR")) {
            mListPopWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, DensityUtil.dip2px(42));
        } else {
            mListPopWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
        contentView.setBackgroundColor(Color.WHITE);
    }
    /**
     * Index of the last chosen sort item, kept across popups so mockData can mark it.
     */
    int mClickItemPositon = 0;

    /**
     * An item click stores its index, sets isSort, resets to page 1 and requests with order "-1"
     * for index 0 or the index itself otherwise (item 3 sends "3"), then closes the popup.
     */
    public void handleListView(View contentView, String[] name) {
        mockData(name);
        ListView mLySort = (ListView) contentView.findViewById(R.id.lv_sort);
        SortAdapter mSortAdapter = new SortAdapter(getActivity(), mStringList);
        mLySort.setAdapter(mSortAdapter);

        mLySort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                /*请求排序数据进行数据请求*/
                mClickItemPositon = position;
                isSort = true;
                mPageNum = 1;
                ordeoType = position == 0 ? -1 : position;
                presenter.getContentData(sp.getId(), sp.getAnalysisTermId(), mPageNum, mPageSize, getTeacherIds(), position == 0 ? "-1" : position + "");
                mListPopWindow.dissmiss();

            }
        });
    }

    /**
     * Rebuilds the sort rows from names each time the popup opens, marking only mClickItemPositon
     * as selected ("2").
     */
    public void mockData(String[] names) {

        mStringList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            FilterBean bean = new FilterBean();
            bean.setName(names[i]);
            if (mClickItemPositon == i) {
                bean.setIsselect("2");
            } else {
                bean.setIsselect("1");
            }
            mStringList.add(bean);
        }

    }

    /**
     * Gson target for the message-5 reply; rt says whether a course is running.
     */
    private class HaveRunCourse {//是否有运行课程
        public Boolean rt;
    }
    /** 显示系统推送信息*/
    public BroadcastReceiver notifyClickBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only while the tab counts as visible; otherwise stored messages are checked on
            // the next resume or unhide.
            if(TextUtils.equals("ShowAllStackMsg",intent.getAction()) && isVisible){
                checkLocalStationMsg();
            }
        }
    };
    /**登录成功自动刷新*/
    public BroadcastReceiver LogintoRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-running changeData after login lets the layout follow the new user type and
            // permission.
            changeData();
        }
    };
    /**
     * Id of the push message now in the bar; the close button removes stored entries with this id.
     */
    String mCurrentMsgId ="";
    /**
     * Flags showing which scroll view has claimed control of the swipe layout.
     */
    boolean isScrollNopower = false;
    boolean isScrollmYScrollView = false;
    /**
     * Set on resume and updated on hide and unhide; read by the push receiver.
     */
    boolean isVisible=false;
}
