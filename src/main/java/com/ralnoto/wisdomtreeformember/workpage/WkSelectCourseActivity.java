/*
 * Shows a paged, searchable list of courses for the stored school and term, and returns the picked
 * course to the calling activity. Every request goes through UrlUtilWorkPage with the shared
 * handler. handleMessage parses each reply and either replaces or appends rows, depending on
 * isSearch. Search, clearing the search box and pull-to-refresh all reset pageNo to 0 and set
 * isSearch, so the next reply replaces the list. The load-more listener clears isSearch and asks
 * for the next page, while the app bar state decides whether pull-to-refresh is allowed.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.AppBarStateChangeListener;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkSelectCourseAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.SelectCourseBean;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class WkSelectCourseActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.et_searchContent)
    EditText mEtSearch;
    @BindView(R.id.tv_xueqi)
    TextView tvXueqi;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    private WkSelectCourseAdapter adapter;
    private UrlUtilWorkPage urlUtilWorkPage;
    private UserShared sp;
    /**
     * True means the next list reply replaces the rows; false means it is appended. Search,
     * clearing and refresh set it, and load-more clears it.
     */
    private boolean isSearch = false;
    private String mSearchKey;
    /**
     * Page index sent with each request, starting at 0; for example, after two load-more calls the
     * request carries "2" with a size of "20".
     */
    private int pageNo = 0;
    private int pageSize = 20;
    /**
     * Name filter reused by load-more requests, so later pages keep the current search; refresh
     * and clearing the box reset it to empty.
     */
    private String courseNm = "";//课程名称
    private String termId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_select_course);
        ButterKnife.bind(this);
        // initData sends the first request before initView creates the adapter, so handleMessage
        // depends on the reply arriving after onCreate has finished.
        initData();
        initView();
        initLisener();

    }

    private void initData() {
        sp = new UserShared(this);
        termId = sp.getAnalysisTermId();
        urlUtilWorkPage = UrlUtilWorkPage.init();
        urlUtilWorkPage.getRecruitCourseList(handler, sp.getSchoolId(), termId, courseNm, pageNo + "", pageSize + "", 1);
    }

    private void initView() {
        tvXueqi.setText(sp.getAnalysisTermName());
        mEtSearch.addTextChangedListener(this);
        mEtSearch.setOnEditorActionListener(this);

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.green00); //设置进度圈颜色
        mSwipeLayout.setSize(1);

        adapter = new WkSelectCourseAdapter(null);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The clicked row is read from the adapter's current data. Its name and its
                // recruit id, turned into a string, go back with result code 2001 before the
                // screen closes.
                SelectCourseBean.RtEntity info = (SelectCourseBean.RtEntity) baseQuickAdapter.getData().get(position);
                if (null != info) {
                    Intent intent = new Intent();
                    intent.putExtra("courseName", info.getCourseName());
                    intent.putExtra("recruitId", "" + info.getRecrId());
                    setResult(2001, intent);
                    finish();
                }
            }
        });
    }

    private void initLisener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // Pull-to-refresh is enabled only while the header is fully expanded. The
                // collapsed and in-between states both disable it, and only the collapsed state
                // shows the title and divider.
                if (state == State.EXPANDED) {
                    //展开状态
                    mTitle.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    mSwipeLayout.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mTitle.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    mSwipeLayout.setEnabled(false);

                } else {
                    mTitle.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    mSwipeLayout.setEnabled(false);
                }
            }
        });

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // arg1 is overwritten here, so a course-list reply never reaches the failure toast
            // below; only other messages carrying an arg1 of 1 do.
            msg.arg1 = -1;
            SelectCourseBean cJson = gson.fromJson(msg.obj.toString(), SelectCourseBean.class);
            // A null or empty page ends paging. The rows already shown stay, unless the list was to be replaced.
            if (cJson != null && cJson.getRt() != null && cJson.getRt().size() > 0) {
                if (isSearch) {
                    adapter.setNewData(cJson.getRt());
                } else {
                    adapter.addData(cJson.getRt());
                }
                adapter.loadMoreComplete();
                // The listener is set again after every non-empty page, and each call requests
                // pageNo plus one with the current courseNm.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // further pages are appended to the current list
                        isSearch = false;
                        pageNo++;
                        urlUtilWorkPage.getRecruitCourseList(handler, sp.getSchoolId(), termId, courseNm, pageNo + "", pageSize + "", 1);
                    }
                });
            } else {
                // For example, a search with no match clears the list, while an empty third page
                // reached by scrolling keeps the 40 rows already loaded.
                if (isSearch) {
                    adapter.setNewData(new ArrayList<SelectCourseBean.RtEntity>());
                }
                adapter.loadMoreEnd();
            }
        }
        if (msg.arg1 == 1) {
            showToast("获取课程列表失败请刷新列表");
        }
        return super.handleMessage(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only an emptied box sends a request, and it loads the unfiltered first page; typing
        // alone sends nothing until the search key is pressed.
        if (mEtSearch.getText().toString().equals("")) {
            isSearch = true;
            pageNo = 0;
            courseNm = "";
            urlUtilWorkPage.getRecruitCourseList(handler, sp.getSchoolId(), termId, "", pageNo + "", pageSize + "", 1);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击搜索的时候隐藏软键盘
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mSearchKey = mEtSearch.getText().toString().trim();
            // The trimmed text must be non-empty; pressing search on blank text only hides the
            // keyboard and leaves the list as it is.
            if (!TextUtils.isEmpty(mSearchKey)) {
                //在这里写搜索的方法
                courseNm = mSearchKey;
                pageNo = 0;
                isSearch = true;
                urlUtilWorkPage.getRecruitCourseList(handler, sp.getSchoolId(), termId, courseNm, pageNo + "", pageSize + "", 1);
            }

        }
        // Returning false leaves the editor's default action handling in place.
        return false;
    }

    @Override
    public void onRefresh() {
        isSearch = true;
        pageNo = 0;
        courseNm = "";
        urlUtilWorkPage.getRecruitCourseList(handler, sp.getSchoolId(), termId, "", pageNo + "", pageSize + "", 1);
        // The spinner is stopped right away, not when the reply arrives.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause passes the same label to onPageEnd, so the start and end calls pair up for this
        // page.
        StatService.onPageStart(this, "发布课程通知时选择对应的课程页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "发布课程通知时选择对应的课程页面");
    }
}
