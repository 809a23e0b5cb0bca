/*
 * Shows one term's report for a course as a pull-to-refresh list under a summary header, with the
 * report kind picked by a page-type label in the fragment arguments. onCreateView reads the
 * arguments and asks ReportPresenter for that kind's data. It then builds the matching header and
 * either a ReportAdapter or a ReportProgressAdapter for the list. performReportDetailsUI, the
 * ReportHttp callback, ranks the top five rows and fills the header from the term entry at the
 * given position. It appends or replaces rows depending on the isReFresh flag. On the score
 * report, three header tabs switch the requested metric, which is kept in isSwich.
 */
package com.ralnoto.wisdomtreeformember.expertreview.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.expertreview.adapter.ReportAdapter;
import com.ralnoto.wisdomtreeformember.expertreview.adapter.ReportProgressAdapter;
import com.ralnoto.wisdomtreeformember.expertreview.bean.CourseRunReportInfo;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ReportDto;
import com.ralnoto.wisdomtreeformember.expertreview.bean.SelectCoursePeoCount;
import com.ralnoto.wisdomtreeformember.expertreview.mvp.ReportHttp;
import com.ralnoto.wisdomtreeformember.expertreview.mvp.ReportPresenter;
import com.baidu.mobstat.StatService;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * The fragment is its own refresh listener, score-tab click listener and ReportHttp callback, so
 * all three paths meet in the same fields.
 */
public class ReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ReportHttp {


    @BindView(R.id.dynamic_recycler)
    RecyclerView rvContent;

    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;

    @BindView(R.id.v_kongbai)
    TextView vKongbai;

    /**
     * This must be one of the seven labels compared in initData; any other value starts no request
     * and sets up no adapter.
     */
    private String pageType;
    private String courseId;
    /**
     * The term id is sent to the presenter as a decimal string.
     */
    private int tremId;
    /**
     * The entry at position supplies the header figures; when the list is null those figures are
     * simply left unset.
     */
    private List<CourseRunReportInfo.DetailEntity> TermsList;
    private int position;

    /**
     * The score metric to request, 1, 2 or 3 for the three score tabs, starting at 1; only the
     * score report reads it.
     */
    private int isSwich = 1;
    /**
     * initView creates only one of adapter and pAdapter, depending on the page type; the other
     * stays null, hence the null checks in performReportDetailsUI.
     */
    private ReportAdapter adapter;
    private ReportProgressAdapter pAdapter;
    private List<ReportDto> data;
    /**
     * This is false on the first load, so its rows are appended to the empty adapter.
     * Pull-to-refresh and tab clicks set it so the next result replaces the rows, and it is
     * cleared once used.
     */
    private boolean isReFresh = false;
    private TextView score_btn, school_select, tv_average_score, tv_xiaojun;
    private TextView tvScore, tvAverageScore, scoreType, tvQualified, tvBest;
    /**
     * These are set only on the score page, which is also the only page whose tabs get click
     * listeners.
     */
    private TextView currentSel;
    private View vScore, vQualified, vBest, currentView;
    private ReportPresenter presenter;

    /**
     * The arguments are stored under the keys initData reads back. The term list is stored as a
     * Serializable, so its runtime class has to implement that interface.
     */
    public static ReportFragment getInstance(int tremId, String type, String courseId, List<CourseRunReportInfo.DetailEntity> mTermlist, int position) {
        ReportFragment fragment = new ReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tremId", tremId);
        bundle.putString("courseId", courseId);
        bundle.putString("type", type);
        bundle.putSerializable("termList", (Serializable) mTermlist);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_report_layout, null);
        ButterKnife.bind(this, v);

        // Views are bound before these run. initData comes first because initView branches on the
        // pageType it sets.
        initData();
        initView();
        return v;
    }

    /**
     * Reads the arguments, attaches the presenter and starts the first request for the page type;
     * the score report passes isSwich, which is still 1 here, as a third argument.
     */
    public void initData() {
        pageType = (String) getArguments().get("type");
        courseId = (String) getArguments().get("courseId");
        // Casting the Object from get to int unboxes it, so a missing key fails here; the fragment
        // has to be built through getInstance.
        tremId = (int) getArguments().get("tremId");
        TermsList = (List<CourseRunReportInfo.DetailEntity>) getArguments().getSerializable("termList");
        position = (int) getArguments().get("position");
        presenter = new ReportPresenter(this);
        presenter.attachView(this);
        if (pageType.equals("选课人次"))
            presenter.getCourseSelectCountReprot(courseId, tremId + "");
        else if (pageType.equals("在线教程完成率"))
            presenter.getOnlineDoneRateReprot(courseId, tremId + "");
        else if (pageType.equals("人均登录次数"))
            presenter.getAvgLoginCountReprot(courseId, tremId + "");
        else if (pageType.equals("见面课出勤率"))
            presenter.getMeetCourseReprot(courseId, tremId + "");
        else if (pageType.equals("学习成绩"))
            presenter.getSroceReprot(courseId, tremId + "", isSwich + "");
        else if (pageType.equals("满意度"))
            presenter.getStuSatisfyReprot(courseId, tremId + "");
        else if (pageType.equals("配备教师数"))
            presenter.getTeacherAllocateReprot(courseId, tremId + "");
    }

    /**
     * All three header layouts are inflated and their text fields looked up in advance so
     * performReportDetailsUI can write to them, but only the one matching pageType is attached.
     */
    public void initView() {
        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeResources(R.color.green00);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置头布局
        View loginHead = View.inflate(getActivity(), R.layout.head_report_fragment_layout, null);
        View scoreHead = View.inflate(getActivity(), R.layout.head_report_score_fragment_layout, null);
        View selectCourseHead = View.inflate(getActivity(), R.layout.head_report_select_course_layout, null);
        score_btn = (TextView) selectCourseHead.findViewById(R.id.score_btn);
        school_select = (TextView) selectCourseHead.findViewById(R.id.school_select);
        tv_xiaojun = (TextView) loginHead.findViewById(R.id.tv_xiaojun);
        tv_average_score = (TextView) scoreHead.findViewById(R.id.tv_average_score);
        // The first four types use ReportAdapter with a rating image. The last three use
        // ReportProgressAdapter with a pair of progress colours.
        if (TextUtils.equals("选课人次", pageType)) {
            setRvContent(R.drawable.rating_blue, false, selectCourseHead, 2);

        } else if (TextUtils.equals("学习成绩", pageType)) {
            setRvContent(R.drawable.rating_purple, false, scoreHead, 3);
            scoreHead.findViewById(R.id.average_score_btn).setOnClickListener(this);
            scoreHead.findViewById(R.id.qualified_btn).setOnClickListener(this);
            scoreHead.findViewById(R.id.best_btn).setOnClickListener(this);
            tvScore = (TextView) scoreHead.findViewById(R.id.score_btn);//平均成绩
            tvAverageScore = (TextView) scoreHead.findViewById(R.id.tv_average_score);//平均数
            scoreType = (TextView) scoreHead.findViewById(R.id.score_type);//学习成绩的类型
            // The average-score tab starts selected, matching isSwich's starting value of 1.
            currentSel = tvScore;
            tvQualified = (TextView) scoreHead.findViewById(R.id.tv_qualified_btn);//合格率
            tvBest = (TextView) scoreHead.findViewById(R.id.tv_best);//优秀率
            vScore = scoreHead.findViewById(R.id.v_score);
            currentView = vScore;
            vQualified = scoreHead.findViewById(R.id.v_qualified);
            vBest = scoreHead.findViewById(R.id.v_best);
        } else if (TextUtils.equals("人均登录次数", pageType)) {
            setRvContent(R.drawable.rating_orange, false, loginHead, 1);
        } else if (TextUtils.equals("配备教师数", pageType)) {
            ((TextView) loginHead.findViewById(R.id.tv_type)).setText("配备教师数");
            // The login header is reused for the teacher count with its title replaced, and the
            // isTeachers flag is set.
            setRvContent(R.drawable.rating_teacher, true, loginHead, 4);
        } else if (TextUtils.equals("见面课出勤率", pageType)) {
            int[] c = {Color.parseColor("#FFAF66"), Color.parseColor("#FFC23B")};
            setRvContentPro(c, loginHead, "见面课出勤率", "#fffbf5", 1);
        } else if (TextUtils.equals("在线教程完成率", pageType)) {
            int[] c = {Color.parseColor("#66E0FF"), Color.parseColor("#9E5FBB")};
            setRvContentPro(c, loginHead, "在线教程完成率", "#faf8fb", 2);
        } else if (TextUtils.equals("满意度", pageType)) {
            int[] c = {Color.parseColor("#A3B0F6"), Color.parseColor("#8FB9FC")};
            setRvContentPro(c, loginHead, "课程满意度", "#fffbf5", 3);
        }

    }


    /**
     * Installs a ReportAdapter with no initial data and passes it the rating image, the teacher
     * flag and a mode number (1 to 4 at the call sites). It then attaches the header so it sits
     * above the rows.
     */
    private void setRvContent(int ratingbarImg, boolean isTeachers, View headView, int isLogin) {
        adapter = new ReportAdapter(0, null);
        rvContent.setAdapter(adapter);
        adapter.setRatingbarImg(ratingbarImg, isTeachers, isLogin);
        adapter.addHeaderView(headView);
    }

    /**
     * Works like setRvContent for progress pages: type (1 to 3 at the call sites) goes to
     * ReportProgressAdapter, and the header's title and background colour come from topType and
     * topBg.
     */
    private void setRvContentPro(int[] c, View headView, String topType, String topBg, int type) {
        pAdapter = new ReportProgressAdapter(0, null, type);
        pAdapter.setProgressColors(c);

        rvContent.setAdapter(pAdapter);
        pAdapter.addHeaderView(headView);
        TextView t = (TextView) headView.findViewById(R.id.tv_type);
        RelativeLayout type_top_bg = (RelativeLayout) headView.findViewById(R.id.type_top_bg);
        type_top_bg.setBackgroundColor(Color.parseColor(topBg));
        t.setText(topType);
    }

    @Override
    public void onRefresh() {
        // Setting isReFresh makes the answer replace the current rows; the request then repeats
        // the one initData made, with the score report asking for the currently selected metric
        // through isSwich.
        isReFresh = true;
        if (pageType.equals("选课人次"))
            presenter.getCourseSelectCountReprot(courseId, tremId + "");
        else if (pageType.equals("在线教程完成率"))
            presenter.getOnlineDoneRateReprot(courseId, tremId + "");
        else if (pageType.equals("人均登录次数"))
            presenter.getAvgLoginCountReprot(courseId, tremId + "");
        else if (pageType.equals("见面课出勤率"))
            presenter.getMeetCourseReprot(courseId, tremId + "");
        else if (pageType.equals("学习成绩"))
            presenter.getSroceReprot(courseId, tremId + "", isSwich + "");
        else if (pageType.equals("满意度"))
            presenter.getStuSatisfyReprot(courseId, tremId + "");
        else if (pageType.equals("配备教师数"))
            presenter.getTeacherAllocateReprot(courseId, tremId + "");

    }

    @Override
    public void onClick(View v) {
        // Each tab moves the highlight, requests its metric (1, 2 or 3) and records it in isSwich
        // with isReFresh set. performReportDetailsUI reads both to pick the header figure and to
        // replace the rows. Tapping the already selected tab still sends a request.
        if (v.getId() == R.id.average_score_btn) {
            setScoreBtn(tvScore, vScore, "平均成绩");
            presenter.getSroceReprot(courseId, tremId + "", "1");
            isReFresh = true;
            isSwich = 1;
        } else if (v.getId() == R.id.qualified_btn) {
            setScoreBtn(tvQualified, vQualified, "合格率");
            presenter.getSroceReprot(courseId, tremId + "", "2");
            isSwich = 2;
            isReFresh = true;
        } else if (v.getId() == R.id.best_btn) {
            setScoreBtn(tvBest, vBest, "优秀率");
            presenter.getSroceReprot(courseId, tremId + "", "3");
            isSwich = 3;
            isReFresh = true;
        }

    }

    @Override
    public void performReportDetailsUI(SelectCoursePeoCount t) {
        // The spinner is stopped first so it ends on both the empty and the filled path.
        refresh_layout_sn.setRefreshing(false);
        List<SelectCoursePeoCount.ListEntity> rt = t.getList();
        // A null or empty list shows the blank-state text and hides whichever header exists. Rows
        // already in the adapter are left as they are.
        if (rt == null || rt.size() == 0) {
            vKongbai.setVisibility(View.VISIBLE);
            if (adapter != null && adapter.getHeaderLayout() != null) {
                adapter.getHeaderLayout().setVisibility(View.GONE);
            }
            if (pAdapter != null && pAdapter.getHeaderLayout() != null) {
                pAdapter.getHeaderLayout().setVisibility(View.GONE);
            }

            return;

        }
        // A non-empty result undoes any earlier blank state.
        vKongbai.setVisibility(View.GONE);
        if (adapter != null && adapter.getHeaderLayout() != null) {
            adapter.getHeaderLayout().setVisibility(View.VISIBLE);
        }
        if (pAdapter != null && pAdapter.getHeaderLayout() != null) {
            pAdapter.getHeaderLayout().setVisibility(View.VISIBLE);
        }
        // Only the first five rows get rank icons. With eight rows the loop runs for i = 0 to 4,
        // and rows six to eight get no icon here.
        for (int i = 0; i < (rt.size() > 5 ? 5 : rt.size()); i++) {
            SelectCoursePeoCount.ListEntity r = rt.get(i);
            if (i == 0) {
                r.setPositionNo(R.mipmap.num1);
            } else if (i == 1) {
                r.setPositionNo(R.mipmap.num2);
            } else if (i == 2) {
                r.setPositionNo(R.mipmap.num3);
            } else if (i == 3) {
                r.setPositionNo(R.mipmap.num4);
            } else if (i == 4) {
                r.setPositionNo(R.mipmap.num5);
            }
        }
        if (TextUtils.equals("选课人次", pageType)) {
            // isReFresh decides between replacing and appending, and it is cleared once used.
            if (isReFresh) {
                adapter.setNewData(rt);
                isReFresh = false;
            } else
                adapter.addData(rt);
            if (TermsList != null) {
                // The term total is shown with grouping separators, e.g. 12345 becomes "12,345".
                score_btn.setText(showWatchNum(TermsList.get(position).getStudent()));

                // rt has at least one row here, so the divisor is never zero. For example, 1000
                // students over 3 rows gives 333.33..., shown as "333.3".
                double averagePeo = (double) (TermsList.get(position).getStudent()) / rt.size();
                school_select.setText(getFloatNum(Double.valueOf(averagePeo)));
            }
        } else if (TextUtils.equals("在线教程完成率", pageType)) {
            if (TermsList != null) {
                // The percentage pages take the rate from the term entry in TermsList, not from
                // the response, and append "%".
                tv_xiaojun.setText(getFloatNum(Double.valueOf(TermsList.get(position).getOnlines())) + "%");
            }
            if (isReFresh) {
                pAdapter.setNewData(rt);
                isReFresh = false;
            } else
                pAdapter.addData(rt);
        } else if (TextUtils.equals("人均登录次数", pageType)) {
            if (TermsList != null) {
                tv_xiaojun.setText(getFloatNum(Double.valueOf(TermsList.get(position).getLogin())));
            }
            if (isReFresh) {
                adapter.setNewData(rt);
                isReFresh = false;
            } else
                adapter.addData(rt);
        } else if (TextUtils.equals("见面课出勤率", pageType)) {
            if (TermsList != null) {
                tv_xiaojun.setText(getFloatNum(Double.valueOf(TermsList.get(position).getMeet())) + "%");
            }
            if (isReFresh) {
                pAdapter.setNewData(rt);
                isReFresh = false;
            } else
                pAdapter.addData(rt);
        } else if (TextUtils.equals("学习成绩", pageType)) {
            // On refresh or tab change, the header shows the term figure matching isSwich: the
            // score as a plain number, the two rates with "%". This happens only when the response
            // carries an average count. Either way the rows are replaced through setNewDatas
            // together with the metric.
            if (isReFresh) {
                if (t.getAverageCount() != null) {
                    if (isSwich == 1) {
                        if (TermsList != null) {
                            tv_average_score.setText(getFloatNum(Double.valueOf(TermsList.get(position).getScore())));
                        }
                    } else if (isSwich == 2) {
                        if (TermsList != null) {
                            tv_average_score.setText(getFloatNum(Double.valueOf(TermsList.get(position).getQualified())) + "%");
                        }
                    } else if (isSwich == 3) {
                        if (TermsList != null) {
                            tv_average_score.setText(getFloatNum(Double.valueOf(TermsList.get(position).getOutstand())) + "%");
                        }
                    }
                }

                adapter.setNewDatas(rt, isSwich);
                isReFresh = false;
            } else {
                // The first load always shows the plain score, matching isSwich's starting value
                // of 1.
                adapter.addData(rt);
                if (TermsList != null) {
                    tv_average_score.setText(getFloatNum(Double.valueOf(TermsList.get(position).getScore())) + "");
                }
            }
        } else if (TextUtils.equals("配备教师数", pageType)) {
            if (TermsList != null) {
                // This gives teachers per row; e.g. 12 teachers over 4 rows gives 3.0, shown as
                // "3".
                double averageTeacher = (double) (TermsList.get(position).getTeacher()) / rt.size();
                tv_xiaojun.setText(getFloatNum(Double.valueOf(averageTeacher)));
            }
            if (isReFresh) {
                adapter.setNewData(rt);
                isReFresh = false;
            } else
                adapter.addData(rt);
        } else if (TextUtils.equals("满意度", pageType)) {
            if (TermsList != null) {
                tv_xiaojun.setText(getFloatNum(Double.valueOf(TermsList.get(position).getSatisfied())) + "%");
            }
            if (isReFresh) {
                pAdapter.setNewData(rt);
                isReFresh = false;
            } else
                pAdapter.addData(rt);
        }
    }

    private String showWatchNum(String num) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(num);
    }

    /**
     * Formats with a grouping separator every three digits and no decimals, e.g. 1234567 becomes
     * "1,234,567".
     */
    private String showWatchNum(int num) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(num);
    }

    // Rounds half-up to one decimal place and drops a trailing ".0"
    private String getFloatNum(Double b) {
        String s;
        // Zero is returned as "0" without rounding.
        if (b.doubleValue() == 0.0) {
            s = "0";
        } else {
            // new BigDecimal(double) works on the exact binary value before rounding to one
            // decimal, e.g. 7.96 becomes 8.0 and 3.14 becomes 3.1.
            double f1 = new BigDecimal(b.doubleValue()).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            // When the text of the rounded value ends in 0, as with 8.0, only the integer part is
            // returned, giving "8". Otherwise BigDecimal.valueOf gives the short decimal text,
            // e.g. "3.1".
            s = ("" + f1).substring(("" + f1).length() - 1).equals("0") ? "" + (int) f1
                    : BigDecimal.valueOf(f1).toString();
        }
        return s;
    }

    /**
     * Moves the highlight to selTv. The old tab turns grey at 14sp and its indicator view is
     * hidden; the new tab turns dark at 16sp and shows cv, and scoreType gets the metric name.
     * Choosing the tab that is already selected changes nothing here.
     */
    public void setScoreBtn(TextView selTv, View cv, String type) {
        if (currentSel != selTv) {
            currentView.setVisibility(View.INVISIBLE);
            currentView = cv;
            currentView.setVisibility(View.VISIBLE);
            currentSel.setTextColor(Color.parseColor("#999999"));
            currentSel.setTextSize(14);
            currentSel = selTv;
            currentSel.setTextColor(Color.parseColor("#333333"));
            currentSel.setTextSize(16);
            scoreType.setText(type);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This detaches what initData attached; presenter is null if initData never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so StatService can measure
        // the time spent on this page.
        StatService.onPageStart(getActivity(), "精品在线课程学情报告学期详情页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "精品在线课程学情报告学期详情页面");
    }
}
