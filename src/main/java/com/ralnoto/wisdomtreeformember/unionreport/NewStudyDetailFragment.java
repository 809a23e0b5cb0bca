/*
 * Hosts a tabbed pager of report pages under a collapsing app bar, with pull-to-refresh and a
 * scrolling announcement strip. initData reads the stored union-user flag once and decides whether
 * an extra leading page is built. That flag then drives the tab titles, the off-screen page limit,
 * the scroll forwarding and the index-to-page mapping in refreshFragmentById, so all of them must
 * stay in step. A page-change listener records the selected index that onRefresh uses, and the
 * app-bar state decides whether swipe refresh is enabled. The announcement is read from JSON
 * stored in UserShared and re-checked on resume, on unhide and on a "ShowAllStackMsg" broadcast
 * while visible; the close button drops the shown entry and shows the next matching one.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.course.AppBarStateAndOffsetChangeListener;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.jpush.PushModels;
import com.ralnoto.wisdomtreeformember.my.SearchUniversityActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.TypeFragmentAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.widget.SwipeRefreshHasVpLayout;
import com.ralnoto.wisdomtreeformember.widget.MarqueeView;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.baidu.mobstat.StatService;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh listener, so a pull on mSwipeLayout lands in onRefresh below.
 */
public class NewStudyDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tabLayout)
    TabLayout mRecyclerTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mIndicatorContentVP;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    /**
     * Enabled only while the app bar is fully expanded; the app-bar listener below switches it.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshHasVpLayout mSwipeLayout;
    /**
     * Shown only while the app bar is fully collapsed and hidden in every other state.
     */
    @BindView(R.id.ll_term_fillter)
    LinearLayout llTermFillter;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search2)
    ImageView iv_search2;


    private TypeFragmentAdapter mTypeAdapter;
    /**
     * Pages in tab order: three when isShowUnion is true and two otherwise, so the position of
     * each page shifts by one between the two cases.
     */
    private List<BaseFragment> mBaseFragments;
    /**
     * Stays null for users who are not union users, and every use below is guarded by isShowUnion.
     */
    private StudyDetailsUnionReportFragment mStudyDetailsUnionReportFragment;
    private StudyDetailsUniversityFragment mStudyDetailsUniversityFragment;
    private StudyDetailsReportFragment mStudyDetailsReportFragment;
    private FragmentManager manager;
    /**
     * Used when isShowUnion is true and must match the three pages in mBaseFragments; titles2
     * matches the two-page list.
     */
    private String[] titles = {"联盟", "学校", "智慧树"};
    private String[] titles2 = {"学校", "智慧树"};

    @BindView(R.id.view_Sysmsg)
    View mSysmsgView;
    @BindView(R.id.mMarqueeView)
    MarqueeView marqueeTextView;
    @BindView(R.id.close)
    RelativeLayout mBtSysmsgclose;
    @BindView(R.id.horiSv)
    HorizontalScrollView mHoriSv;

    private TimeUtils tUtil;
    private UserShared sp;
    /**
     * Set true in onResume and set to the opposite of hidden in onHiddenChanged, so the broadcast
     * receiver only refreshes the strip while the page is showing.
     */
    boolean isVisible = false;
    //是否是联盟的用户
    private boolean isShowUnion = true;
    /**
     * The announcement list last read, either from the checkLocalStationMsg result or re-parsed
     * from storage when the strip is closed.
     */
    private ArrayList<PushModels> pushModelsArrayList;
    /**
     * Id of the announcement on display, which the close button removes from storage; it stays
     * empty until a check returns a map.
     */
    String mCurrentMsgId = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.new_study_detail_layout, null);
        // Binding has to come before initView and Listener, which use the bound views; initData
        // has to come before initView, which installs the adapter built there.
        ButterKnife.bind(this, v);
        initData();
        initView();
        Listener();
        // Registered each time the view is created and unregistered in onDestroyView, so
        // registrations stay paired one to one.
        getActivity().registerReceiver(notifyClickBroadcastReceiver, new IntentFilter("ShowAllStackMsg"));
        return v;
    }


    public BroadcastReceiver notifyClickBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a "ShowAllStackMsg" action is handled, and it is ignored while the page is
            // hidden or not yet resumed.
            if (TextUtils.equals("ShowAllStackMsg", intent.getAction())) {
                if (isVisible) {
                    checkLocalStationMsg();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reports the start of this page to the statistics service under the page name.
        StatService.onPageStart(getActivity(), "联盟首页页面");
        checkLocalStationMsg();
        isVisible = true;
    }

    boolean isloginToRefrash = false;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            checkLocalStationMsg();
            if (!isloginToRefrash) {
                isloginToRefrash = true;
            }
        }
    }

    /**
     * An empty stored string means there is no announcement, so the strip is hidden. Otherwise
     * CourseDataUtil works on the stored list with the "4" tag and the strip views. A non-null
     * result supplies the "id" and "list" that the close button uses next. A null result leaves
     * the previous id and list in place.
     */
    public void checkLocalStationMsg() {
        if (!sp.getTotalstation().equals("")) {
            Map map = CourseDataUtil.checkLocalTotalStationMsg(sp, gson, tUtil, mSysmsgView, marqueeTextView, "4",
                    mHoriSv);
            if (map != null) {
                mCurrentMsgId = (String) map.get("id");
                pushModelsArrayList = (ArrayList<PushModels>) map.get("list");
            }
        } else {//没有公告 隐藏
            mSysmsgView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pages and the adapter only; it touches no views, so it can run before initView.
     */
    private void initData() {
        tUtil = TimeUtils.getInstance();
        sp = new UserShared(getActivity());
        isShowUnion = sp.getUinionUser();
        mBaseFragments = new ArrayList<>();
        if (isShowUnion) {//联盟用户
            mStudyDetailsUnionReportFragment = new StudyDetailsUnionReportFragment();
        }
        // The university and report pages are built for every user; only the union page depends on
        // the flag.
        mStudyDetailsUniversityFragment = new StudyDetailsUniversityFragment();
        mStudyDetailsReportFragment = new StudyDetailsReportFragment();
        if (isShowUnion) {//联盟用户
            mBaseFragments.add(mStudyDetailsUnionReportFragment);
        }
        mBaseFragments.add(mStudyDetailsUniversityFragment);
        mBaseFragments.add(mStudyDetailsReportFragment);
        // Uses the child manager so the pages are nested inside this fragment and not in the
        // activity.
        manager = getChildFragmentManager();
        mTypeAdapter = new TypeFragmentAdapter(manager, isShowUnion ? titles : titles2, mBaseFragments);
    }

    public void initView() {
        //下拉刷新
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.green00);
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //ViewPage最大容量
        mIndicatorContentVP.setOffscreenPageLimit(isShowUnion ? 3 : 2);
        mIndicatorContentVP.setAdapter(mTypeAdapter);
        mRecyclerTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mRecyclerTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Fills the tabs from the adapter titles; the listener set next switches the pager itself
        // through setCurrentItem, so tab taps still move the pages.
        mRecyclerTabLayout.setupWithViewPager(mIndicatorContentVP);
        mRecyclerTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mIndicatorContentVP.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()) {
                    case 0:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Both search icons open the same search screen; iv_search2 reaches it through onClick.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchUniversityActivity.class);
                startActivity(intent);
            }
        });
    }

    public void Listener() {
        //监听Viewpage变化
        mIndicatorContentVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index is in pager order, so its meaning depends on isShowUnion;
                // refreshFragmentById translates it into a page.
                mCurrentSelectIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAppbarLayout.addOnOffsetChangedListener(listener);
    }

    /**
     * Starts at 0 to match the pager's first page, since onPageSelected does not fire for the
     * initial page.
     */
    int mCurrentSelectIndex = 0;
    AppBarStateAndOffsetChangeListener listener = new AppBarStateAndOffsetChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            Log.d("STATE", state.name());
            // Pull-to-refresh is allowed only when the bar is fully expanded, and the filter row
            // shows only when it is fully collapsed; in any state in between, both are off.
            if (state == State.EXPANDED) {
                mSwipeLayout.setEnabled(true);
                llTermFillter.setVisibility(View.INVISIBLE);
            } else if (state == State.COLLAPSED) {
                mSwipeLayout.setEnabled(false);
                llTermFillter.setVisibility(View.VISIBLE);

            } else {
                mSwipeLayout.setEnabled(false);
                llTermFillter.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onVerticalOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The offset goes to the union page when it exists and to the report page; the
            // university page is never told.
            if (isShowUnion) {
                mStudyDetailsUnionReportFragment.onChangedScroolUi(i);
            }
            mStudyDetailsReportFragment.changeScroolUi(i);
        }
    };


    @OnClick({R.id.iv_search2, R.id.close})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_search2:
                intent = new Intent(getActivity(), SearchUniversityActivity.class);
                startActivity(intent);
                break;
            case R.id.close:
                // Re-reads the stored JSON instead of using the cached list, so the removal works
                // on what is actually stored.
                pushModelsArrayList = gson.fromJson(sp.getTotalstation(),
                        new TypeToken<List<PushModels>>() {
                        }.getType());
                if (pushModelsArrayList.equals("") || pushModelsArrayList.size() == 0) {

                } else {
                    // Walks backwards so that a removal does not shift the next index to be
                    // checked; with three entries and matches at 2 and 1, removing 2 still leaves
                    // index 1 in place to test.
                    for (int i = pushModelsArrayList.size() - 1; i >= 0; i--) {
                        if (pushModelsArrayList.get(i).getId().equals(mCurrentMsgId)) {
                            pushModelsArrayList.remove(i);
                        }
                    }
                    //关掉本条公告
                    mSysmsgView.setVisibility(View.GONE);
                    // An empty list is stored as "", which makes checkLocalStationMsg hide the
                    // strip on its next run.
                    if (pushModelsArrayList.size() == 0) {
                        sp.setTotalstation("");
                    } else {
                        sp.setTotalstation(gson.toJson(pushModelsArrayList));
                        // The first remaining entry whose models include "4" becomes the shown
                        // announcement, and its id becomes the one the next close removes.
                        for (int i = 0; i < pushModelsArrayList.size(); i++) {
                            if (CourseDataUtil.splitModels(pushModelsArrayList.get(i).getModels()).contains("4")) {
                                mCurrentMsgId = pushModelsArrayList.get(i).getId();
                                CourseDataUtil.perfromSysStationMsg(marqueeTextView, pushModelsArrayList.get(i).getContent(), mSysmsgView, mHoriSv);
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so a recreated view registers a fresh
        // receiver without leaving an old one behind.
        getActivity().unregisterReceiver(notifyClickBroadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the app-bar listener added in Listener, so it no longer calls into the child
        // pages.
        mAppbarLayout.removeOnOffsetChangedListener(listener);
    }

    @Override
    public void onRefresh() {
        refreshFragmentById(mCurrentSelectIndex);
        // The spinner stops right away; the chosen page loads its data on its own.
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Maps a pager index to its page. For a union user 0, 1 and 2 are union, university and
     * report; otherwise 0 is university and 1 is report. Example: index 1 refreshes the university
     * page for a union user but calls getData on the report page for anyone else. Index 2 exists
     * only for union users, and any other index does nothing.
     */
    public void refreshFragmentById(int id) {
        switch (id) {
            case 0:
                if (isShowUnion) {
                    mStudyDetailsUnionReportFragment.reFreshData();
                } else {
                    mStudyDetailsUniversityFragment.reFreshData();
                }

                break;
            case 1:
                if (isShowUnion) {
                    mStudyDetailsUniversityFragment.reFreshData();
                } else {
                    mStudyDetailsReportFragment.getData();
                }

                break;
            case 2:
                mStudyDetailsReportFragment.getData();
                break;
        }
    }

}
