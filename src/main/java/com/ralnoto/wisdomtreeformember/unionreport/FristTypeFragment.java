/*
 * A fragment that shows a paged, filterable list of course records for one of five page types. It
 * first requests the filter conditions (reply tag 6); getCurrentPageFillterData fills two filter
 * lists, selects the first entry of each, sets courseType or sortType and only then calls
 * requestData for the first page. Each page reply (tag 1) either replaces or extends the rows,
 * depending on isFillter and isFresh, and the load-more listener increments pageNo and requests
 * again. Choosing an entry in either header popup changes courseType or sortType, resets pageNo to
 * 0 and reloads. handler, gson and popWindow are inherited from BaseFragment.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.BaseFillterAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.SelectedCourseAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.UnionReportMeetCourseAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.bean.AllFilterType;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SelectCourseDetailInfo;
import com.ralnoto.wisdomtreeformember.unionreport.net.UrlUtilUnionReport;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class FristTypeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_all_course_filter)
    TextView tvAllCourseFilter;
    @BindView(R.id.tv_term_filter)
    TextView tvTermFilter;
    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter;
    @BindView(R.id.f_bg)
    View f_bg;

    /**
     * Holds a page type from 1 to 5. It selects the endpoint in requestData, the adapter in
     * perfromPageAdapter and the second filter list in getCurrentPageFillterData.
     */
    int mPageType;
    /**
     * Built over entityList by perfromPageAdapter and rebuilt when a tag 4 reply arrives.
     */
    BaseQuickAdapter adapter;
    UrlUtilUnionReport unionReport;
    /**
     * Both paging values are sent as strings. For example, after two load-more requests pageNo is
     * 2, so the request asks for page "2" of size "15".
     */
    int pageSize = 15;
    /**
     * Reset to 0 by onRefresh and by every filter choice, and incremented only by the load-more
     * listener.
     */
    int pageNo = 0;
    /**
     * While isFresh or isFillter is set, the next page replaces the list instead of appending to
     * it. Both flags are cleared when such a page arrives, even an empty one.
     */
    boolean isFresh;
    /**
     * termId and unionId come from the arguments and are passed unchanged to every list request.
     */
    String termId;
    String unionId;
    /**
     * Both values are sent as strings. sortType (courseType on type 4) is replaced by the first
     * entry of the second filter list once the filter data comes back.
     */
    String courseType = "1";
    String sortType = "1";
    /**
     * The popup adapters are recreated each time a popup opens, over the same filter lists.
     */
    BaseFillterAdapter mFilterParentAdapter;
    BaseFillterAdapter mFilterParentAdapterII;
    /**
     * The first list is courseType_SelCourse for every type, and the second depends on mPageType.
     * An entry whose isselect is "2" is the selected one, and every other entry holds "1".
     */
    List<ScreenForStudy.RtEntity.CourseEntity> mFristFillterData;
    List<ScreenForStudy.RtEntity.CourseEntity> mSecondFillterData;
    boolean isFillter = false;
    /**
     * Backing list passed to each adapter constructor. A tag 4 reply appends to it before the
     * adapter is rebuilt.
     */
    List<SelectCourseDetailInfo.rtEntity> entityList = new ArrayList<>();

    /**
     * The bundle keys "type", "termId" and "unionId" must match the ones initData reads back.
     */
    public static final FristTypeFragment newInstance(int type, String termId, String unionId) {
        FristTypeFragment fristTypeFragment = new FristTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("termId", termId);
        bundle.putString("unionId", unionId);
        fristTypeFragment.setArguments(bundle);
        return fristTypeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_newstudydetail_typefrist_layout, null);
        // Binding comes first because initView and the filter reply use the bound views. initData
        // must run before initView because perfromPageAdapter reads mPageType.
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    private void initData() {
        mPageType = getArguments().getInt("type");
        termId = getArguments().getString("termId");
        unionId = getArguments().getString("unionId");

        unionReport = UrlUtilUnionReport.init();
        // Tag 6 routes the filter-conditions reply to the what == 6 branch of handleMessage, which
        // in turn triggers the first list request.
        unionReport.getCondition2(handler, 6);
    }

    /**
     * All five types send the same parameters to different endpoints and use reply tag 1. For any
     * other type, no request is sent.
     */
    public void requestData() {
        if (mPageType == 1) {
            unionReport.getListSelectCourse(handler, unionId, termId, pageNo + "", pageSize + "", courseType, sortType, 1);
        } else if (mPageType == 2) {
            unionReport.getListSelectStudyCourse(handler, unionId, termId, pageNo + "", pageSize + "", courseType, sortType, 1);
        } else if (mPageType == 3) {
            unionReport.getListSelectQaCourse(handler, unionId, termId, pageNo + "", pageSize + "", courseType, sortType, 1);
        } else if (mPageType == 4) {
            unionReport.getListSelectMeetCourse(handler, unionId, termId, pageNo + "", pageSize + "", courseType, sortType, 1);
        } else if (mPageType == 5) {
            unionReport.getListSelectScoreCourse(handler, unionId, termId, pageNo + "", pageSize + "", courseType, sortType, 1);
        }
    }

    private void initView() {
        perfromPageStateUi();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.green00);
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycyleview_divider));
        mRecyclerview.addItemDecoration(decoration);

        // The adapter has to exist here, because the next statement configures its load-more
        // footer.
        perfromPageAdapter(mPageType);

        // Maps the adapter's loading, failed and ended footer states to views in the shared
        // load-more layout.
        adapter.setLoadMoreView(new LoadMoreView() {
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

    /**
     * Types 1, 2, 3 and 5 share SelectedCourseAdapter, which receives mPageType, while type 4 uses
     * UnionReportMeetCourseAdapter. Both adapters wrap entityList.
     */
    public void perfromPageAdapter(int type) {
        switch (type) {
            case 1:
                adapter = new SelectedCourseAdapter(entityList, mPageType, getActivity());
                break;
            case 2:
                adapter = new SelectedCourseAdapter(entityList, mPageType, getActivity());
                break;
            case 3:
                adapter = new SelectedCourseAdapter(entityList, mPageType, getActivity());
                break;
            case 4:
                adapter = new UnionReportMeetCourseAdapter(entityList, getActivity());
                break;
            case 5:
                adapter = new SelectedCourseAdapter(entityList, mPageType, getActivity());
                break;
        }
        mRecyclerview.setAdapter(adapter);
    }

    public void perfromPageStateUi() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Tag 1 carries a page of list rows.
        if (msg.what == 1) {
            msg.arg1 = -1;
            // msg.obj is read through toString() and parsed as JSON with the inherited gson.
            SelectCourseDetailInfo unions = gson.fromJson(msg.obj.toString(), SelectCourseDetailInfo.class);
            // A null or empty rt ends load-more. After a filter change or refresh it also clears
            // the rows and both flags.
            if (unions.getRt() != null && unions.getRt().size() > 0) {

                // A flagged page replaces the rows, so a new filter or a refresh does not keep old
                // rows. Later pages are appended.
                if (isFillter || isFresh) {
                    adapter.setNewData(unions.getRt());
                    isFresh = false;
                    isFillter = false;
                } else {
                    adapter.addData(unions.getRt());
                }

                // The listener is set again on every non-empty page. Each trigger moves to the
                // next page; for example, after page 0 it sets pageNo to 1 and calls requestData,
                // and that reply appends because both flags are already clear.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNo = pageNo + 1;
                        requestData();
                    }
                });
                // Allows the adapter to ask for the next page when the user reaches the end again.
                adapter.loadMoreComplete();
            } else {
                if (isFillter || isFresh) {
                    adapter.setNewData(new ArrayList<SelectCourseDetailInfo.rtEntity>());
                    isFresh = false;
                    isFillter = false;
                }
                // Shows the end footer and stops further load-more triggers.
                adapter.loadMoreEnd();
            }

        } else if (msg.what == 4) {
            msg.arg1 = -1;
            SelectCourseDetailInfo unions = gson.fromJson(msg.obj.toString(), SelectCourseDetailInfo.class);
            // Tag 4 appends the rows to entityList and swaps in a freshly built adapter, instead
            // of going through setNewData or addData.
            if (unions.getRt() != null && unions.getRt().size() > 0) {

                entityList.addAll(unions.getRt());
                perfromPageAdapter(mPageType);
                mRecyclerview.setAdapter(adapter);
            }

        } else if (msg.what == 6) {
            msg.arg1 = -1;
            AllFilterType mFillterData = gson.fromJson(msg.obj.toString(), AllFilterType.class);
            getCurrentPageFillterData(mFillterData);
        }
        return super.handleMessage(msg);
    }

    /**
     * Runs only when rt and courseType_SelCourse are present; otherwise requestData is never
     * called, so the list stays empty.
     */
    public void getCurrentPageFillterData(AllFilterType data) {

        if (data.rt != null && data.rt.courseType_SelCourse != null) {
            mFristFillterData = data.rt.courseType_SelCourse;

            if (mPageType == 1) {
                mSecondFillterData = data.rt.sortType_SelCourse;
            } else if (mPageType == 2) {
                mSecondFillterData = data.rt.sortType_Study;
            } else if (mPageType == 3) {
                mSecondFillterData = data.rt.sortType_Qa;
            } else if (mPageType == 4) {
                // On type 4 both lists are courseType_SelCourse, so the term header is hidden and
                // the second header alone chooses courseType.
                tvTermFilter.setVisibility(View.GONE);
                mSecondFillterData = data.rt.courseType_SelCourse;
            } else if (mPageType == 5) {
                mSecondFillterData = data.rt.sortType_Score;
            }

            // Copies each title into showName and marks index 0 as selected ("2"). For example, a
            // list of three entries ends with isselect "2" on entry 0 only, and the other entries
            // keep whatever value they already had.
            for (int i = 0; i < mFristFillterData.size(); i++) {

                mFristFillterData.get(i).showName = mFristFillterData.get(i).getTitle();
                if (i == 0) {
                    mFristFillterData.get(0).setIsselect("2");
                }
            }
            for (int i = 0; i < mSecondFillterData.size(); i++) {
                mSecondFillterData.get(i).showName = mSecondFillterData.get(i).getTitle();
                if (i == 0) {
                    mSecondFillterData.get(0).setIsselect("2");
                }
            }

            // For type 4, the first entry sets courseType, and for the other types it sets sortType.
            if (mPageType == 4) {
                courseType = mSecondFillterData.get(0).getType() + "";
            } else {
                sortType = mSecondFillterData.get(0).getType() + "";
            }
            // The term header shows the first entry of the first list, and the other header shows
            // the first entry of the second list.
            tvTermFilter.setText(mFristFillterData.get(0).getTitle());
            tvAllCourseFilter.setText(mSecondFillterData.get(0).getTitle());
            // First list request: pageNo is still 0 and both flags are false, so the rows are
            // added to the empty list.
            requestData();
        }
    }

    @OnClick({R.id.tv_all_course_filter, R.id.tv_term_filter})
    public void onClick(View v) {

        // Each header switches its arrow to point up, fills a popup with its filter list and shows
        // the popup under rl_filter.
        switch (v.getId()) {
            case R.id.tv_all_course_filter:
                tvAllCourseFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_write_up), null);

                View contentView2 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_wk_list_view, null);
                contentView2.setBackgroundColor(getResources().getColor(R.color.white));
                handleListView2(contentView2);
                initPop(rl_filter, contentView2);

                // f_bg is shown only after 100 ms, after the popup has been opened.
                f_bg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        f_bg.setVisibility(View.VISIBLE);
                    }
                }, 100);
                break;
            case R.id.tv_term_filter:

                tvTermFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_write_up), null);

                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_wk_list_view, null);
                contentView.setBackgroundColor(getResources().getColor(R.color.white));
                handleListView(contentView);
                initPop(rl_filter, contentView);

                f_bg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        f_bg.setVisibility(View.VISIBLE);
                    }
                }, 100);
                break;

        }
    }

    /**
     * Stores the popup in the inherited popWindow so the item handlers can dismiss it. Dismissing
     * it, whether by a choice or by an outside touch, restores the headers through
     * changedFillterUi.
     */
    @Override
    public void initPop(View parentview, View contentView) {
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changedFillterUi();
                    }
                })
                .create()
                .showAsDropDown(parentview, 0, 0);
    }

    // 筛选 1
    private void handleListView(View contentView) {
        // First filter: on every page type, a choice sets courseType from the entry's type, then
        // reloads from page 0.
        ListView mLv = (ListView) contentView.findViewById(R.id.listview);
        mFilterParentAdapter = new BaseFillterAdapter<ScreenForStudy.RtEntity.CourseEntity>(getActivity(), mFristFillterData);
        mLv.setAdapter(mFilterParentAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvTermFilter.setText(mFristFillterData.get(position).getTitle());
                courseType = mFristFillterData.get(position).getType() + "";

                // The flag is set before requestData so that the reply replaces the rows rather
                // than appending to them.
                isFillter = true;
                pageNo = 0;
                // The selection marks are updated before notifyDataSetChanged so the list redraws
                // with the new choice.
                setFillterStatus(mFristFillterData, position);
                mFilterParentAdapter.notifyDataSetChanged();
                requestData();
                popWindow.dissmiss();
            }
        });
    }

    // 筛选 2
    private void handleListView2(View contentView) {
        ListView mLv = (ListView) contentView.findViewById(R.id.listview);
        mFilterParentAdapterII = new BaseFillterAdapter<ScreenForStudy.RtEntity.CourseEntity>(getActivity(), mSecondFillterData);
        mLv.setAdapter(mFilterParentAdapterII);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Second filter: it sets courseType on type 4 and sortType on every other type,
                // then reloads in the same way as the first filter.
                tvAllCourseFilter.setText(mSecondFillterData.get(position).getTitle());
                if (mPageType == 4) {
                    courseType = mSecondFillterData.get(position).getType() + "";
                } else {
                    sortType = mSecondFillterData.get(position).getType() + "";
                }

                isFillter = true;
                pageNo = 0;
                setFillterStatus(mSecondFillterData, position);
                mFilterParentAdapterII.notifyDataSetChanged();
                requestData();
                popWindow.dissmiss();
            }
        });
    }

    @Override
    public void changedFillterUi() {
        super.changedFillterUi();
        tvAllCourseFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_write), null);
        tvTermFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_write), null);
        f_bg.setVisibility(View.GONE);
    }

    /**
     * Marks only the given position as "2" and every other entry as "1". For example, position 2
     * in a list of four gives "1", "1", "2", "1".
     */
    public void setFillterStatus(List<ScreenForStudy.RtEntity.CourseEntity> list, int position) {

        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setIsselect("2");
            } else {
                list.get(i).setIsselect("1");
            }
        }
    }

    @Override
    public void onRefresh() {
        // Like a filter choice, refresh restarts at page 0 and replaces the rows when the reply
        // arrives.
        isFresh = true;
        pageNo = 0;
        requestData();
        // The spinner is stopped right after the request is sent, without waiting for the reply.
        mSwipeLayout.setRefreshing(false);
    }
}
