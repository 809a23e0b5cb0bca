/*
 * Shows a paged list of forum report rows for one course and term in a RecyclerView, with
 * pull-to-refresh and load-more. getInstance stores the term and course ids as arguments.
 * onCreateView binds the views, then initData reads those ids, creates the presenter and asks for
 * page 1, and finally the ForumAdapter is installed. Results return through performAverageForumUI,
 * which replaces or appends rows depending on isRefresh; each non-empty page re-arms the load-more
 * listener, which advances mPageNo and requests the next page. The presenter is detached in
 * onDestroy, and page statistics start in onResume and end in onPause.
 */
package com.ralnoto.wisdomtreeformember.expertreview.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.expertreview.adapter.ForumAdapter;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ForumDto;
import com.ralnoto.wisdomtreeformember.expertreview.mvp.ForumHttp;
import com.ralnoto.wisdomtreeformember.expertreview.mvp.ForumPresenter;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 论坛显示
 */

public class ForumFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ForumHttp {
    @BindView(R.id.dynamic_recycler)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;
    private int tremId;
    /**
     * mPageNo is 1-based and rises by one on each load-more; onRefresh resets it to 1. mPageSize
     * stays 10 and is sent as text with every request.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private ForumAdapter adapter;
    private String courseId;
    /**
     * Decides whether the next result replaces the adapter's rows (true) or is appended to them
     * (false). It starts false, so the first page is appended to the empty list the adapter was
     * created with.
     */
    private boolean isRefresh = false;
    @BindView(R.id.v_kongbai)
    TextView vKongbai;
    private ForumPresenter presenter;

    /**
     * The Bundle keys termId and courseId must match the ones initData reads. A fragment built
     * without this factory has no arguments, so getArguments() returns null and initData throws
     * NullPointerException.
     */
    public static ForumFragment getInstance(int tremId, String courseId) {
        ForumFragment fragment = new ForumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("termId", tremId);
        bundle.putString("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_report_layout, null);
        ButterKnife.bind(this, v);
        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeResources(R.color.green00);
        initData();
        adapter = new ForumAdapter(0, null);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(adapter);
        return v;
    }

    public void initData() {
        courseId = (String) getArguments().get("courseId");
        // Casting the stored Object to int unboxes an Integer, so a missing termId key throws
        // NullPointerException rather than defaulting to 0.
        tremId = (int) getArguments().get("termId");
        presenter = new ForumPresenter(this);
        presenter.attachView(this);
        // Ids and paging numbers go out as strings built by concatenation; for example, term 12
        // and page 1 are sent as "12" and "1".
        presenter.getAverageForumCountReportDetails(courseId, "" + tremId, "" + mPageNo, "" + mPageSize);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 with isRefresh set makes the reply replace the whole list instead
        // of being appended after the rows already shown.
        isRefresh = true;
        mPageNo = 1;
        presenter.getAverageForumCountReportDetails(courseId, "" + tremId, "" + mPageNo, "" + mPageSize);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void performAverageForumUI(List<ForumDto> rt) {
        // Runs on every reply, empty or not, so the pull-to-refresh spinner never stays on after a
        // result arrives.
        refresh_layout_sn.setRefreshing(false);
        if (rt != null && rt.size() != 0) {
            vKongbai.setVisibility(View.GONE);
            // Example with page size 10: a pull-to-refresh returns 10 rows, which replace the
            // list. Scrolling to the end then requests page 2, whose 4 rows are appended. Page 3
            // comes back empty, and load-more ends.
            if (isRefresh) {
                adapter.setNewData(rt);
            } else {
                adapter.addData(rt);
            }
            adapter.loadMoreComplete();
            // The listener is set again on every non-empty page. Each time it fires, it switches
            // to append mode, advances the page and requests that page.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // further pages are appended, not replacing the list
                    isRefresh = false;
                    mPageNo++;
                    presenter.getAverageForumCountReportDetails(courseId, "" + tremId, "" + mPageNo, "" + mPageSize);
                }
            });
        } else {
            // loadMoreEnd is posted to the RecyclerView's message queue rather than called
            // directly, so it runs after the current UI work and marks loading as finished with no
            // more data.
            rvContent.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreEnd();
                }
            });
            // Only an empty first page clears the rows and shows vKongbai. An empty later page
            // keeps the rows already shown and leaves mPageNo at that page number.
            if (mPageNo == 1) {
                adapter.setNewData(null);
                vKongbai.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initData during onCreateView, so it is null if the view was
        // never created.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name string, so the two calls pair up for
        // this page's statistics.
        StatService.onPageStart(getActivity(), "精品在线课程学情报告论坛页面");

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "精品在线课程学情报告论坛页面");

    }

}
