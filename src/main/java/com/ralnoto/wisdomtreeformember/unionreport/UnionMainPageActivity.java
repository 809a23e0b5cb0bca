/*
 * Shows one union's report page: a cover image, a school count and four statistics for a chosen
 * term, plus a bottom popup for switching terms. onCreate reads the union from the intent, fills
 * the fixed views, then requests the term list and the report. Replies arrive on the shared
 * handler, and handleMessage sorts them by msg.what: 2 for terms and 1 for statistics.
 * handleMessage, onClick and onRefresh share the term list, selectPosition and currentTermId.
 * Every report request and both report screens use currentTermId, and pulling to refresh repeats
 * both requests.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.vo.Term;
import com.ralnoto.wisdomtreeformember.login.PopUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.TermAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.bean.TermsDto;
import com.ralnoto.wisdomtreeformember.unionreport.bean.UnionMainDto;
import com.ralnoto.wisdomtreeformember.unionreport.bean.Unions;
import com.ralnoto.wisdomtreeformember.unionreport.urlunion.UrlUnionUtil;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;

import java.util.ArrayList;
import java.util.List;

//联盟学院数据首页
public class UnionMainPageActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;
    @BindView(R.id.page_layout)
    RelativeLayout page_layout;
    @BindView(R.id.page_bg)
    RelativeLayout page_bg;
    @BindView(R.id.iv_union_bg)
    ImageView iv_union_bg;
    @BindView(R.id.changeTermBtn)
    TextView changeTermBtn;
    @BindView(R.id.tv_all_school)
    TextView tv_all_school;
    @BindView(R.id.tv_outer_courses)
    TextView tv_outer_courses;
    @BindView(R.id.tv_inner_courses)
    TextView tv_inner_courses;
    @BindView(R.id.tv_all_student)
    TextView tv_all_student;
    @BindView(R.id.tv_student_province)
    TextView tv_student_province;
    @BindView(R.id.tv_union_name)
    TextView tv_union_name;

    /**
     * Popup content, inflated once in initView and reused each time the term button opens the
     * popup.
     */
    private View termView;
    private RecyclerView rv_terms;
    private Unions.unionsEntity unionsEntity;
    private TermAdapter termAdapter;
    private ViewUtil viewUtil;
    private List<Term> terms;
    /**
     * Index in terms of the selected row. onClick and handleMessage move it, and handleMessage
     * resets it to 0 when it falls past the end of the list.
     */
    private int selectPosition = 0;
    private PopUtil popUtil;
    /**
     * Comma-joined union term ids with a trailing comma, e.g. ids 11 and 12 give "11,12,". Built
     * once in onCreate and reused by onRefresh.
     */
    private String termsStr = "";
    /**
     * Stays null when the union has no term ids. In that case no request is sent and no progress
     * dialog is shown.
     */
    private String currentTermId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_main_page_layout);
        // Binding must come before initData, which writes to the bound views. initData must come
        // before initView, which uses the terms list and termAdapter that initData creates.
        ButterKnife.bind(this);
        initData();
        initView();
        // The overlay's alpha falls from the bottom colour to fully transparent at the top.
        GradientDrawable aDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.parseColor("#cc000000"), Color.parseColor("#66000000"), Color.parseColor("#00000000")});
        page_bg.setBackground(aDrawable);

        if (unionsEntity.getTermIds() != null && unionsEntity.getTermIds().size() > 0) {
            for (int i = 0; i < unionsEntity.getTermIds().size(); i++) {
                termsStr += unionsEntity.getTermIds().get(i) + ",";
            }
            // The report is first requested for the saved term id when the union has it, else for
            // the first term id.
            String savedTermId = new UserShared(this).getTermId();
            currentTermId = unionsEntity.getTermIds().contains(savedTermId) ? savedTermId : unionsEntity.getTermIds().get(0);
            // The trailing 2 and 1 match the msg.what branches in handleMessage, so the term list
            // and the statistics replies are told apart there.
            UrlUnionUtil.getTermList(handler, termsStr, 2);
            UrlUnionUtil.getProReportInfo(handler, unionsEntity.getUnionId(), currentTermId, 1);
            showProgressDialog();
        }
        // The four counters show zero until the first report reply replaces them.
        tv_outer_courses.setText(CourseDataUtil.showWatchDetailNum(this, "0", " 门"));
        tv_all_student.setText(CourseDataUtil.showWatchDetailNum(this, "0", "人次"));
        tv_inner_courses.setText(CourseDataUtil.showWatchDetailNum(this, "0", " 门"));
        tv_student_province.setText(CourseDataUtil.showWatchDetailNum(this, "0", "人次"));

    }

    private void initView() {
        // The list is built empty here. termAdapter holds the same terms instance, so filling it
        // in handleMessage and calling notifyDataSetChanged shows the rows.
        termView = View.inflate(this, R.layout.list_str_layout, null);
        rv_terms = (RecyclerView) termView.findViewById(R.id.rv_terms);
        rv_terms.setLayoutManager(new LinearLayoutManager(this));
        rv_terms.setAdapter(termAdapter);
        termAdapter.notifyDataSetChanged();
        if (terms.size() >= 5) {
            LinearLayout ll_term_list = (LinearLayout) termView.findViewById(R.id.ll_term_list);
            ViewGroup.LayoutParams layoutParams = ll_term_list.getLayoutParams();
            layoutParams.height = viewUtil.dp2px(this, 264);
            ll_term_list.setLayoutParams(layoutParams);
        }

    }


    private void initData() {
        // The union comes from the launching intent's "unionInfo" extra. Every later step reads
        // from it.
        unionsEntity = (Unions.unionsEntity) getIntent().getSerializableExtra("unionInfo");
        viewUtil = new ViewUtil();
        viewUtil.showImageView(this, iv_union_bg, unionsEntity.getCoverImg(), 0, true);
        // A null schoolIds list shows as a count of 0.
        tv_all_school.setText((unionsEntity.getSchoolIds() == null ? "0" : unionsEntity.getSchoolIds().size()) + "所学校");
        tv_union_name.setText(unionsEntity.getUnionName());
        terms = new ArrayList<>();
        popUtil = new PopUtil();
        // The adapter receives this activity, which is also the View.OnClickListener that handles
        // tv_term_name clicks below.
        termAdapter = new TermAdapter(0, terms, this);
        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeColors(getResources().getColor(R.color.green));
    }

    @Override
    @OnClick({R.id.changeTermBtn, R.id.open_course_btn, R.id.select_course_btn, R.id.backBtn})
    public void onClick(View v) {
        if (v.getId() == R.id.changeTermBtn) {
            popUtil.initBottomPop(page_layout, termView, this);
        } else if (v.getId() == R.id.tv_term_name) {
            // The row index comes from the view's tag. The old row is unselected before the new
            // one is marked, so only one row has isSelect set.
            int position = (int) v.getTag();
            if (selectPosition < -1 || selectPosition > terms.size()) {
                selectPosition = 0;
            }
            terms.get(selectPosition).isSelect = false;
            terms.get(position).isSelect = true;
            selectPosition = position;
            changeTermBtn.setText(terms.get(selectPosition).termName);
            // The new term id becomes currentTermId before the report request, so the request and
            // both report screens opened later use the chosen term.
            currentTermId = terms.get(selectPosition).termId + "";
            UrlUnionUtil.getProReportInfo(handler, unionsEntity.getUnionId(), currentTermId, 1);
            termAdapter.notifyDataSetChanged();
            popUtil.dismissPop();
        } else if (v.getId() == R.id.open_course_btn) {
            Bundle b = new Bundle();
            b.putString("termId", currentTermId);
            b.putString("unionId", unionsEntity.getUnionId());
            open(OpenCourseReportActivity.class, b);
        } else if (v.getId() == R.id.select_course_btn) {
            Bundle b = new Bundle();
            b.putString("termId", currentTermId);
            b.putString("unionId", unionsEntity.getUnionId());
            open(SelectCourseReportActivity.class, b);
        } else if (v.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A report reply with a null rt leaves the previous counters in place.
        if (msg.what == 1) {
            UnionMainDto unionDetailDto = gson.fromJson(msg.obj.toString(), UnionMainDto.class);
            if (unionDetailDto.rt != null) {
                tv_outer_courses.setText(CourseDataUtil.showWatchDetailNum(this, unionDetailDto.rt.importCourse + "", " 门"));
                tv_all_student.setText(CourseDataUtil.showWatchDetailNum(this, unionDetailDto.rt.selectStudentAll + "", "人次"));
                tv_inner_courses.setText(CourseDataUtil.showWatchDetailNum(this, unionDetailDto.rt.createCourse + "", " 门"));
                tv_student_province.setText(CourseDataUtil.showWatchDetailNum(this, unionDetailDto.rt.selectStudent + "", "人次"));
            }
        } else if (msg.what == 2) {
            TermsDto termsDto = gson.fromJson(msg.obj.toString(), TermsDto.class);
            if (termsDto.rt != null && termsDto.rt.size() > 0) {
                // The first list matches the saved term id, later lists the current term.
                boolean firstList = terms.isEmpty();
                // The list is replaced in place rather than reassigned, because termAdapter holds
                // this same instance.
                terms.clear();
                terms.addAll(termsDto.rt);
                UserShared sp = new UserShared(this);
                String wantedTermId = firstList ? sp.getTermId() : currentTermId;
                // The last term matching the wanted id wins. With no match, selectPosition keeps
                // its old value, or 0 when that is past the end of the list.
                for (int i = 0; i < terms.size(); i++) {
                    if (TextUtils.equals(terms.get(i).termId + "", wantedTermId)) {
                        selectPosition = i;
                    }
                }
                // E.g. the list shrinks from 4 terms to 2 and selectPosition was 3: it becomes 0.
                if (selectPosition >= terms.size()) {
                    selectPosition = 0;
                }
                // With a single term there is nothing to switch to, so the arrow drawable is
                // removed. Clearing the listener also replaces the click handler bound on this
                // button, so the popup can no longer open.
                if (terms.size() == 1) {
                    viewUtil.init().setViewDrawright(null, changeTermBtn);
                    changeTermBtn.setOnClickListener(null);
                }
                terms.get(selectPosition).isSelect = true;
                changeTermBtn.setText(terms.get(selectPosition).termName);
                String shownTermId = terms.get(selectPosition).termId + "";
                // E.g. onCreate requested term 11 because the saved id 99 was not in termIds. If
                // the returned list puts 13 at index 0, selectPosition stays 0, so currentTermId
                // becomes 13 and the report is requested again to match the shown name.
                if (!TextUtils.equals(shownTermId, currentTermId)) {
                    currentTermId = shownTermId;
                    UrlUnionUtil.getProReportInfo(handler, unionsEntity.getUnionId(), currentTermId, 1);
                }
                termAdapter.notifyDataSetChanged();
                // With 5 or more terms, the popup list container gets a fixed height of 264dp.
                if (terms.size() >= 5) {
                    LinearLayout ll_term_list = (LinearLayout) termView.findViewById(R.id.ll_term_list);
                    ViewGroup.LayoutParams layoutParams = ll_term_list.getLayoutParams();
                    layoutParams.height = viewUtil.dp2px(this, 264);
                    ll_term_list.setLayoutParams(layoutParams);
                }
            }
        }
        // Runs for every message, whatever its what value, so both the swipe spinner and the
        // progress dialog stop after each reply.
        refresh_layout_sn.setRefreshing(false);
        hideProgressDialog();
        return super.handleMessage(msg);
    }

    @Override
    public void onRefresh() {
        // The spinner started by the swipe is stopped in handleMessage when a reply arrives.
        UrlUnionUtil.getTermList(handler, termsStr, 2);
        UrlUnionUtil.getProReportInfo(handler, unionsEntity.getUnionId(), currentTermId, 1);
    }
}
