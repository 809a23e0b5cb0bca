/*
 * Shows one of five paged lists, picked by the "type" argument, with a sort filter in a popup.
 * onCreateView binds the views, initData reads the arguments and asks UrlUtilUnionReport for
 * filter options, and initView sets up the swipe layout, RecyclerView and adapter. Replies come
 * back through handleMessage. Message 6 carries the filter options: getCurrentPageFillterData
 * picks the sort list for the page type, selects its first entry and requests page 0. Message 1
 * carries each list page. The refresh, filter-pick and load-more paths all share pageNo, isFresh
 * and isFillter to decide whether a page replaces or extends the list.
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
import com.ralnoto.wisdomtreeformember.unionreport.adapter.SelectedCourseIIAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.UnionReportMeetCourseIIAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.bean.AllFilterType;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SelectSchoolDetailsInfo;
import com.ralnoto.wisdomtreeformember.unionreport.net.UrlUtilUnionReport;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class SecondTypeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Only the values 1 to 5 are handled; the value chooses the request method, the sort list and
     * the adapter class.
     */
    int mPageType;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.tv_all_course_filter)
    TextView tvAllCourseFilter;
    @BindView(R.id.tv_term_filter)
    TextView tvTermFilter;
    @BindView(R.id.f_bg)
    View f_bg;

    BaseQuickAdapter adapter;
    BaseFillterAdapter mFilterParentAdapter, mFilterParentAdapterII;
    /**
     * Set by a filter pick and by a pull refresh respectively; the next non-empty list reply then
     * replaces the data instead of appending, and both are cleared.
     */
    boolean isFillter=false,isFresh;
    /**
     * Read from the arguments and passed unchanged to every list request.
     */
    String termId,unionId;
    /**
     * The first list holds course types and the second holds the sort options for this page type;
     * both are filled from the message 6 reply, and the popup only uses the second.
     */
    List<ScreenForStudy.RtEntity.CourseEntity> mFristFillterData, mSecondFillterData;
    UrlUtilUnionReport unionReport;
    /**
     * pageNo starts at 0, is increased by load-more and is reset to 0 by a refresh or a filter
     * pick; both numbers are sent as strings.
     */
    int pageSize = 15,pageNo=0;
    /**
     * courseType stays "1" in this code, while sortType is overwritten from the sort list once
     * filter data arrives.
     */
    String courseType ="1";
    String sortType="1";

    /**
     * Starting backing list handed to the adapter before any page has loaded.
     */
    List<SelectSchoolDetailsInfo.rtEntity> entityList=new ArrayList();

    /**
     * Packs the type and the two ids under the keys that initData reads back, so the fragment can
     * be rebuilt from its arguments alone.
     */
    public static final SecondTypeFragment newInstance(int type,String termId,String unionId) {
        SecondTypeFragment f = new SecondTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("termId",termId);
        bundle.putString("unionId",unionId);
        f.setArguments(bundle);
        return f;
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = View.inflate(getActivity(), R.layout.fragment_newstudydetail_typefrist_layout, null);
        // Binding must come before initView, which touches the bound views.
        ButterKnife.bind(this, v);
        initData();
        initView();
        return v;
    }

    private void initData() {
        mPageType = getArguments().getInt("type");
        termId=getArguments().getString("termId");
        unionId=getArguments().getString("unionId");
        unionReport = UrlUtilUnionReport.init();

        // The 6 is the message code that handleMessage checks for the filter-option reply.
        unionReport.getCondition2(handler,6);
    }

    /**
     * Picks the endpoint by page type and sends the current paging and sort values; the trailing 1
     * matches the list-reply branch in handleMessage. For example, type 2 on a fresh load calls
     * getListSelectStudySchool with pageNo "0" and pageSize "15".
     */
    public void requestData(){
        if (mPageType == 1) {
            unionReport.getListSelectSchool(handler,unionId,termId,""+pageNo,""+pageSize,courseType,sortType,1);
        } else if (mPageType == 2) {
            unionReport.getListSelectStudySchool(handler,unionId,termId,""+pageNo,""+pageSize,courseType,sortType,1);
        } else if (mPageType == 3) {
            unionReport.getListSelectQaSchool(handler,unionId,termId,""+pageNo,""+pageSize,courseType,sortType,1);
        } else if (mPageType == 4) {
            // The meeting list hides its filter bar on every request.
            rlFilter.setVisibility(View.GONE);
            unionReport.getListSelectMeetSchool(handler,unionId,termId,""+pageNo,""+pageSize,courseType,sortType,1);
        } else if (mPageType == 5) {
            unionReport.getListSelectScoreSchool(handler,unionId,termId,""+pageNo,""+pageSize,courseType,sortType,1);
        }
    }

    private void initView() {
        // Only the sort filter is offered; the term filter view stays hidden even though it still
        // receives a title later.
        tvTermFilter.setVisibility(View.GONE);
        perfromPageStateUi();

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.green00);//设置指示器的颜色
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);//设置指示器的大小
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycyleview_divider));
        mRecyclerview.addItemDecoration(divider);
        // The adapter is created here, so it must exist before the load-more view is set on it.
        perfromPageAdapter(mPageType);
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
     * Ignores replies that lack rt or the course type list. Otherwise it copies each title into
     * showName, marks entry 0 of both lists as selected with "2" (other entries keep their
     * received value), shows the first titles and starts the first page request.
     */
    public void getCurrentPageFillterData(AllFilterType data) {
         if (data.rt != null && data.rt.courseType_SelCourse != null) {
             mFristFillterData = data.rt.courseType_SelCourse;
             if (mPageType == 1) {
                mSecondFillterData = data.rt.sortType_SelCourse_school;
             } else if (mPageType == 2) {
                 mSecondFillterData = data.rt.sortType_Study;
             } else if (mPageType == 3) {
                 mSecondFillterData = data.rt.sortType_Qa;
             } else if (mPageType == 4) {
                 mSecondFillterData = data.rt.sortType_SelCourse;
             } else if (mPageType == 5) {
                 mSecondFillterData = data.rt.sortType_Score;
             }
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
            // The initial sort comes from the first option; for example, a first entry with type 3
            // makes sortType "3".
            sortType=""+mSecondFillterData.get(0).getType();
            tvTermFilter.setText(mFristFillterData.get(0).getTitle());

            tvAllCourseFilter.setText(mSecondFillterData.get(0).getTitle());
            requestData();
         }
    }
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            msg.arg1 = -1;
            SelectSchoolDetailsInfo unions=gson.fromJson(msg.obj.toString(),SelectSchoolDetailsInfo.class);
            if (unions.getRt()!=null&&unions.getRt().size()>0){
                // After a refresh or a filter pick, the page replaces the list; otherwise it is
                // appended. An empty reply to a refresh or a filter pick clears the list.
                if (isFillter||isFresh){
                    adapter.setNewData(unions.getRt());
                    isFresh=false;
                    isFillter=false;
                }else {
                    adapter.addData(unions.getRt());
                }
                // The listener is registered again on each non-empty page; each load-more request
                // advances pageNo by one and fetches the next page with the same sort.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNo++;
                        requestData();
                    }
                });
                // Marks this load as finished so the adapter may ask for the next page.
                adapter.loadMoreComplete();
            }else {
                if (isFillter||isFresh){
                    adapter.setNewData(new ArrayList());
                    isFresh=false;
                    isFillter=false;
                }
                // An empty page ends load-more, so no further page is requested until a refresh or
                // filter pick resets pageNo.
                adapter.loadMoreEnd();
            }
        }else  if (msg.what == 6) {
            msg.arg1 = -1;
            AllFilterType mFillterData = gson.fromJson(msg.obj.toString(),AllFilterType.class);
            getCurrentPageFillterData(mFillterData);
        }
        // Both handled codes, and any other code, still reach the base handler.
        return super.handleMessage(msg);
    }
    /**
     * Types 1, 2, 3 and 5 share SelectedCourseIIAdapter, which also receives the page type, and
     * type 4 uses the meeting adapter; all start on entityList. Any other type leaves adapter
     * unchanged.
     */
    public void perfromPageAdapter(int type) {
        switch (type) {
            case 1:
                adapter =new SelectedCourseIIAdapter(entityList,mPageType,getActivity());
                break;
            case 2:
                adapter =new SelectedCourseIIAdapter(entityList,mPageType,getActivity());
                break;
            case 3:
                adapter =new SelectedCourseIIAdapter(entityList,mPageType,getActivity());
                break;
            case 4:
                adapter=new UnionReportMeetCourseIIAdapter(entityList,getActivity());
                break;
            case 5:
                adapter =new SelectedCourseIIAdapter(entityList,mPageType,getActivity());
                break;
        }
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * Only the all-course filter has a branch, so clicks on the term filter fall through to
     * default and do nothing.
     */
    @OnClick({R.id.tv_all_course_filter, R.id.tv_term_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_course_filter:
                // Switches to the up arrow while the popup is open; changedFillterUi restores the
                // other arrow on dismiss.
                tvAllCourseFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_write_up), null);
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_wk_list_view, null);
                contentView.setBackgroundColor(getResources().getColor(R.color.white));

                handleListView(contentView);
                initPop(tvAllCourseFilter, contentView);
                // f_bg is shown 100 ms after the popup is opened rather than at once.
                f_bg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        f_bg.setVisibility(View.VISIBLE);
                    }
                }, 100);
                break;
         default:
             break;
        }
    }

    /**
     * Shows contentView full width as a drop-down under parentView. Touches outside close it, and
     * every dismissal runs changedFillterUi.
     */
    @Override
    public void initPop(View parentView, View contentView) {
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
                .showAsDropDown(parentView, 0, 0);
    }
    /**
     * Builds a new adapter over mSecondFillterData each time the popup opens. A pick shows the
     * chosen title, switches sortType, flags the next reply as a replacement, restarts at page 0
     * and updates the selection marks before requesting.
     */
    private void handleListView(View contentView) {
        ListView mLv = (ListView) contentView.findViewById(R.id.listview);
         mFilterParentAdapterII = new BaseFillterAdapter(getActivity(), mSecondFillterData);
            mLv.setAdapter(mFilterParentAdapterII);

            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    tvAllCourseFilter.setText(mSecondFillterData.get(position).getTitle());
                    sortType="" + mSecondFillterData.get(position).getType();
                    isFillter=true;
                    pageNo=0;
                    setFillterStatus(mSecondFillterData,position);
                    mFilterParentAdapterII.notifyDataSetChanged();
                    requestData();
                    // Dismissing fires the popup's dismiss listener, which restores the arrow and
                    // hides f_bg.
                    popWindow.dissmiss();
                }
            });
    }
    /**
     * Marks only the given position as selected. For example, with three entries and position 1,
     * the marks become "1", "2", "1".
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
    public void changedFillterUi() {
        super.changedFillterUi();
        tvAllCourseFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_write), null);
        f_bg.setVisibility(View.GONE);

    }

    public void perfromPageStateUi() {

    }

    @Override
    public void onRefresh() {
        isFresh=true;
        pageNo=0;
        requestData();
        mSwipeLayout.setRefreshing(false);
    }


}
