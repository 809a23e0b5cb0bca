/*
 * Shows a paged, sortable list of famous schools and opens a school's screen when a row is tapped.
 * Every request goes through the presenter's getFamousSchool with the current page number, a page
 * size of 8 and a sort id. initData loads page 1, refreshData and a newly chosen sort restart at
 * page 1, and the load-more listener asks for the next page. performFamousSchoolUI receives each
 * page and replaces the list when a sort or refresh is pending, and appends to it otherwise. The
 * sort button opens a popup built from the names array, and the choice comes back through
 * getClickPotion.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.EliteSchoolAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.FamousSchoolInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.EliteSchoolEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.EliteSchoolContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.EliteSchoolPresenter;
import com.ralnoto.wisdomtreeformember.widget.recyclehelp.WrapContentLinearLayoutManager;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class EliteSchoolFragment extends BaseFrameFragment<EliteSchoolPresenter, EliteSchoolEngineImpl> implements EliteSchoolContract.View, BaseFrameFragment.onClickPosition {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private EliteSchoolAdapter mAdapter;
    private WrapContentLinearLayoutManager linearLayoutManager;
    /**
     * Page counter starting at 1; load-more increments it, and a refresh or a new sort resets it
     * to 1.
     */
    private int pageNum = 1;
    private int pageSize = 8;
    private View mHeadView;
    private TextView mTitleName;
    @BindView(R.id.img_sort_btn)
    ImageView imgSortBtn;
    @BindView(R.id.main_myfragment)
    RelativeLayout mparentView;
    /**
     * Labels passed to the sort popup; the position that is chosen comes back as the sort id.
     */
    private String[] names = {"默认排序", "选课学校数从高到低", "选课学校数从低到高", "选课人次从高到低", "选课人次从低到高"};
    /**
     * isSort and isRefresh mark that the next response should replace the list instead of
     * appending to it; performFamousSchoolUI clears both after replacing.
     */
    private boolean isSort = false;
    private boolean isRefresh = false;
    /**
     * -1 is the sort id sent on the first load and on every refresh.
     */
    private int recodeSortId = -1;
    private View tipLayout;

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_eliteschool_real);
        ButterKnife.bind(this, getContentView());
        Log.d("ContentValues", "onCreate: ");
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.attachView(this);
        mPresenter.getFamousSchool(pageNum, pageSize, recodeSortId);
    }

    public void refreshData() {
        // Returns to page 1 with the -1 sort id and marks the next response to replace the list.
        isRefresh = true;
        pageNum = 1;
        recodeSortId = -1;
        isSort = false;
        mPresenter.getFamousSchool(pageNum, pageSize, recodeSortId);
    }

    @Override
    public void initListener() {
        super.initListener();

        imgSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop(mparentView, names);
            }
        });
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // Sets a custom load-more row whose loading, failed and end states show the three view ids
        // returned below.
        mAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.baseadapter_view_load_more;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });

    }

    @Override
    public void getClickPotion(int position) {
        // The popup position becomes the sort id, and the list restarts at page 1 and is replaced
        // when the result arrives.
        recodeSortId = position;
        pageNum = 1;
        isSort = true;
        mPresenter.getFamousSchool(pageNum, pageSize, recodeSortId);
    }

    @Override
    public void initView() {
        super.initView();
        mHeadView = View.inflate(getActivity(), R.layout.view_title, null);
        mHeadView.findViewById(R.id.ly_fillter).setVisibility(View.GONE);
        mTitleName = (TextView) mHeadView.findViewById(R.id.tv_title_name);
        mTitleName.setText("名校");
        mAdapter = new EliteSchoolAdapter(null, getActivity());
        mAdapter.addHeaderView(mHeadView);
        // The tip footer stays hidden until a response without a list ends loading.
        tipLayout = View.inflate(getActivity(), R.layout.tip_layout, null);
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.addFooterView(tipLayout);
        tipLayout.setVisibility(View.GONE);
        // Registers this fragment so that the sort popup choice is delivered to getClickPotion.
        setOnClickSortLisener(this);
    }

    @Override
    public void performFamousSchoolUI(FamousSchoolInfo rtEntity) {
        // A null list is taken as the end of the data: load-more is ended and the tip footer is
        // shown, with both steps posted to the RecyclerView's message queue.
        if (rtEntity.getList() == null) {
            mRecyclerview.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                    tipLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // For example, after a sort is picked, page 1 replaces the list; a later load-more for
            // page 2 finds both flags false and appends to it.
            if (isSort || isRefresh) {
                mAdapter.setNewData(rtEntity.getList());
                tipLayout.setVisibility(View.GONE);
                isRefresh = false;
                isSort = false;
            } else {
                mAdapter.addData(rtEntity.getList());
            }
            // The click and load-more listeners below are set again on every page that has a list.
            mAdapter.loadMoreComplete();
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    FamousSchoolInfo.ListEntity listEntity = (FamousSchoolInfo.ListEntity) baseQuickAdapter.getData().get(i);
                    Intent intent = new Intent(getActivity(), FamousSchoolActivity.class);
                    intent.putExtra("famousSchoolInfo", listEntity);
                    startActivity(intent);
                }
            });

            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Moves on to the next page with the sort id already in effect; because isSort
                    // and isRefresh are false by then, the result is appended.
                    pageNum++;
                    mPresenter.getFamousSchool(pageNum, pageSize, recodeSortId);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same page name, so the statistics
        // service can pair them into one visit.
        StatService.onPageStart(getActivity(), "名校列表页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "名校列表页面");
    }
}
