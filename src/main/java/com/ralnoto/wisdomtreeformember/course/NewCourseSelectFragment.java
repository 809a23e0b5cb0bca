/*
 * Builds the course-selection home page: a header with cart and selection counters, a swipeable
 * set of course pages under scrollable tabs, and a scrolling system-message bar. initData creates
 * the pages, the pager adapter and the preferences object, then asks the presenter for the cart
 * count and term brief. initView reads sp and mTypeAdapter, so it relies on initData having run
 * first. Presenter results come back through performCartNumUI and performbriefUI, while the add
 * and delete methods adjust the cached count locally for instant display. Broadcast receivers
 * reload the counts, the brief or every page after cart changes or a login, and are unregistered
 * in onDestroy and onDestroyView.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.adapter.TypePageAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.CartNum;
import com.ralnoto.wisdomtreeformember.course.vo.NotLoginBrief;
import com.ralnoto.wisdomtreeformember.course.vo.YuSelectInfo;
import com.ralnoto.wisdomtreeformember.jpush.PushModels;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.NewCourseSelectEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.NewCourseSelectContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.NewCourseSelectPresenter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.AnimUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;
import com.ralnoto.wisdomtreeformember.widget.MarqueeView;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's View contract and as the swipe-refresh listener; the presenter and
 * engine types are handed to the base class as generics.
 */
public class NewCourseSelectFragment extends BaseFrameFragment<NewCourseSelectPresenter, NewCourseSelectEngineImpl> implements NewCourseSelectContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * One instance per tab page, created in initData and reused by refreshFragmentById and
     * receivedLoginToRefresh, so these are null only before initData runs.
     */
    private NationBoutiqueFragment mNationBoutiqueFragment;
    private BoutiqueChoiceFragment mBoutiqueChoiceFragment;
    private EliteSchoolFragment mEliteSchoolFragment;
    private RecommendFragment mRecommendFragment;
    private CustomizedCourseFragment mCustomizedCourseFragment;
    private NewRecommendCourseFragment mNewRecommendCourseFragment;
    /**
     * Created only when the stored teacher-list flag is exactly "true"; otherwise it stays null
     * and its tab is absent.
     */
    private FamousTeacherFragment mFamousTeacherFragment;

    private TypePageAdapter mTypeAdapter;
    /**
     * The page order here must match the title array from getTitle and the positions handled in
     * refreshFragmentById.
     */
    private List<BaseFragment> mBaseFragments;
    private FragmentManager manager;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tabLayout)
    TabLayout mRecyclerTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mIndicatorContentVP;
    @BindView(R.id.tv_yuxuan_num)
    TextView tvYuXuanNum;
    @BindView(R.id.tv_shixuan_num)
    TextView tvShiXuanNum;
    @BindView(R.id.tv_cart_num1)
    TextView tvCartNum1;
    @BindView(R.id.tv_cart_num2)
    TextView tvCartNum2;
    @BindView(R.id.img_cartnum)
    ImageView imgCartnum;
    @BindView(R.id.ly_university)
    LinearLayout mLvUniversity;
    @BindView(R.id.ly_yuxuan_shixuan)
    LinearLayout mLvShixuanYuxuan;
    @BindView(R.id.ry_cart)
    RelativeLayout mRyCart;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.ry_cart_search)
    RelativeLayout mRyCartSearch;
    @BindView(R.id.ry_cart_searchinner)
    RelativeLayout mCartInner;
    @BindView(R.id.img_cartnum2)
    ImageView mImgCartnum2;
    @BindView(R.id.img_search2)
    ImageView img_search2;
    @BindView(R.id.ly_tablayout)
    LinearLayout mLyTabLatout;
    @BindView(R.id.img_search_course1)
    ImageView mSearchCourseImg1;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.tv_xueqi)
    TextView mTvXueqi;

    @BindView(R.id.close)
    RelativeLayout mBtSysmsgclose;
    @BindView(R.id.view_Sysmsg)
    View mSysmsgView;
    @BindView(R.id.mMarqueeView)
    MarqueeView marqueeTextView;
    @BindView(R.id.horiSv)
    HorizontalScrollView mHoriSv;
    @BindView(R.id.ll_cart_search)
    LinearLayout mLlCartSearch;

    /**
     * Id of the station message now shown in the marquee. The close button removes entries with
     * this id. It stays empty until checkLocalStationMsg or the close handler finds a message.
     */
    String mCurrentMsgId = "";


    private UserShared sp;
    /**
     * Cached cart count kept as a string. performCartNumUI sets it from the server, and the add
     * and delete methods change it locally.
     */
    private CartNum num;
    private BroadcastReceiver carChangeReceiver;//购物车变化接收广播
    private BroadcastReceiver LogintoRefreshReceiver;//登录之后刷新
    private BroadcastReceiver broadcastReceiver;

    private TimeUtils tUtil;
    private Gson gson;
    private ArrayList<PushModels> pushModelsArrayList;
    /**
     * Seven titles for when the teacher tab exists and six without it. Each array lists its titles
     * in the same order as the pages added in initData.
     */
    private String[] titles = {"国家精品在线", "精品通识", "精选共享", "优质推荐", "名校", "名师", "定价"};
    private String[] titles2 = {"国家精品在线", "精品通识", "精选共享", "优质推荐", "名校", "定价"};
    /**
     * The same action is sent after a local cart add and listened for by carChangeReceiver, so an
     * add also reloads the count from the server.
     */
    private static final String TO_MYSELF_REFRESHCART = "car_changed";
    private boolean islogin = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound here before any receiver or later step touches the bound fields.
        setContentView(R.layout.fragment_newcourseselect);
        ButterKnife.bind(this, getContentView());
        // One receiver serves two actions. The cart action reloads the count, and the
        // prepare-selection action reloads the brief, both using ids read from sp.
        carChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), TO_MYSELF_REFRESHCART)) {
                    mPresenter.getCartNum(sp.getTermId(), sp.getSchoolId(), sp.getId());
                } else if (TextUtils.equals(intent.getAction(), "select_prepare_changed")) {
                    mPresenter.getBriefInfo(sp.getTermId(), sp.getSchoolId());
                }
            }
        };

        LogintoRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receivedLoginToRefresh();
            }
        };

        // carChangeReceiver is registered once for each of its two actions, and the login action
        // goes to the separate login receiver.
        Action.setRecommandChangedReceiver(getContext(), carChangeReceiver, TO_MYSELF_REFRESHCART);
        Action.setRecommandChangedReceiver(getContext(), carChangeReceiver, "select_prepare_changed");
        Action.setRecommandChangedReceiver(getContext(), LogintoRefreshReceiver, "login_xk");
        // Registered on the host activity, so onDestroy unregisters it from that same activity.
        getActivity().registerReceiver(notifyClickBroadcastReceiver,new IntentFilter("ShowAllStackMsg"));


    }

    /**
     * Runs after a login broadcast. It reloads the cart count and requests the logged-in brief
     * only when the school id is not "-1" and the user is logged in; otherwise it requests the
     * anonymous brief. It then refreshes the pages that exist and reapplies the header visibility.
     * The elite-school and teacher pages are not refreshed here.
     */
    public void receivedLoginToRefresh() {
        mPresenter.getCartNum(sp.getTermId(), sp.getSchoolId(), sp.getId());
        if (!sp.getSchoolId().equals("-1") && (new LoginUtil().isLogin(sp))) {
            mPresenter.getBriefInfo(sp.getTermId(), sp.getSchoolId());
        } else {
            mPresenter.getBriefInfoForNotLogin();
        }
        // Each page is checked for null so that a refresh before initData has built the pages does
        // nothing for that page.
        if(mNationBoutiqueFragment!=null){
            mNationBoutiqueFragment.refreshData();
        }
        if(mRecommendFragment!=null){
            mRecommendFragment.refreshData();
        }
        if(mCustomizedCourseFragment!=null){
            mCustomizedCourseFragment.refreshData();
        }
        if(mNewRecommendCourseFragment!=null){
            mNewRecommendCourseFragment.refreshData();
        }
        if(mBoutiqueChoiceFragment!=null){
            mBoutiqueChoiceFragment.refreshData();
        }
        perfromHeadViewStatus();
    }

    /**
     * Sets up the shared helpers, builds the page list and adapter, attaches the view to the
     * presenter and issues the first data requests.
     */
    @Override
    public void initData() {

        tUtil = TimeUtils.getInstance();
        gson = new Gson();
        sp = new UserShared(getActivity());
        // This receiver only re-lays out the choice page when the fragment's own action arrives.
        IntentFilter filter = new IntentFilter("newCourseSelectFragment");
        broadcastReceiver = new MyReceiver();
        getActivity().registerReceiver(broadcastReceiver, filter);
        mBaseFragments = new ArrayList<>();
        mNationBoutiqueFragment = new NationBoutiqueFragment();

        mBoutiqueChoiceFragment = new BoutiqueChoiceFragment();
        mRecommendFragment = new RecommendFragment();
        mEliteSchoolFragment = new EliteSchoolFragment();
        mCustomizedCourseFragment = new CustomizedCourseFragment();
        mNewRecommendCourseFragment = new NewRecommendCourseFragment();

        mBaseFragments.add(mNationBoutiqueFragment);
        mBaseFragments.add(mBoutiqueChoiceFragment);
        mBaseFragments.add(mRecommendFragment);
        mBaseFragments.add(mNewRecommendCourseFragment);
        mBaseFragments.add(mEliteSchoolFragment);

        // The flag is compared as the string "true", so any other stored value leaves out the
        // teacher page. That keeps the list at six pages, which matches titles2.
        if (sp.getHasTeacherList().equals("true")) {
            mFamousTeacherFragment = new FamousTeacherFragment();
            mBaseFragments.add(mFamousTeacherFragment);
        }

        mBaseFragments.add(mCustomizedCourseFragment);
        // The child manager makes the pages belong to this fragment rather than to the activity.
        manager = getChildFragmentManager();
        mTypeAdapter = new TypePageAdapter(manager, getTitle(), mBaseFragments);
        // Attaching comes before the requests so that their results have a view to return to.
        mPresenter.attachView(this);
        mPresenter.getCartNum(sp.getTermId(), sp.getSchoolId(), sp.getId());
        // Same choice as in receivedLoginToRefresh: the logged-in brief needs a school id other
        // than "-1" and a logged-in user.
        if (!sp.getSchoolId().equals("-1") && (new LoginUtil().isLogin(sp))) {
            mPresenter.getBriefInfo(sp.getTermId(), sp.getSchoolId());
        } else {
            mPresenter.getBriefInfoForNotLogin();
        }
    }

    /**
     * Picks the title array with the same flag test that decided whether the teacher page was
     * added, which keeps the titles and pages the same length.
     */
    public String[] getTitle() {
        return sp.getHasTeacherList().equals("true") ? titles : titles2;
    }

    @Override
    public void initView() {
        perfromStatusBar();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.green00);
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mTvSchoolName.setText(sp.getSchoolName());
        // A limit of 7 covers every page (six or seven), so swiping never destroys a page and each
        // keeps its loaded data.
        mIndicatorContentVP.setOffscreenPageLimit(7);
        mIndicatorContentVP.setAdapter(mTypeAdapter);
        mRecyclerTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mRecyclerTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Creates one tab per adapter page, taking the labels from the adapter's titles.
        mRecyclerTabLayout.setupWithViewPager(mIndicatorContentVP);
        // Every selection moves the pager to the tab and re-lays out the choice page, whichever
        // tab is chosen.
        mRecyclerTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mIndicatorContentVP.setCurrentItem(tab.getPosition());
                mBoutiqueChoiceFragment.setLayoutParams();
                switch (tab.getPosition()) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    case 6:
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
        perfromHeadViewStatus();

    }

    /**
     * The cart counters, selection counters and university row show only for a logged-in user with
     * type 3, non-zero permission and the inner-export flag off. The cart and search row depends
     * on login alone. For example, a logged-in type-2 user sees the search row but no cart
     * widgets.
     */
    public void perfromHeadViewStatus() {
        islogin = new LoginUtil().isLogin(sp);
        if (islogin && sp.getType() == 3 && sp.getPermission() != 0 && !sp.getWhetherIsInnerExport()) {
            tvCartNum1.setVisibility(View.VISIBLE);
            imgCartnum.setVisibility(View.VISIBLE);
            mImgCartnum2.setVisibility(View.VISIBLE);
            tvCartNum2.setVisibility(View.VISIBLE);
            mLvUniversity.setVisibility(View.VISIBLE);
            mLvShixuanYuxuan.setVisibility(View.VISIBLE);
            mRyCart.setVisibility(View.VISIBLE);
            mCartInner.setVisibility(View.VISIBLE);
        } else {
            tvCartNum1.setVisibility(View.GONE);
            imgCartnum.setVisibility(View.GONE);
            mImgCartnum2.setVisibility(View.GONE);
            tvCartNum2.setVisibility(View.GONE);
            mLvUniversity.setVisibility(View.GONE);
            mLvShixuanYuxuan.setVisibility(View.GONE);
            mRyCart.setVisibility(View.GONE);
            mCartInner.setVisibility(View.GONE);
        }

        if (!islogin) {
            mLlCartSearch.setVisibility(View.GONE);
        } else {
            mLlCartSearch.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Starts the page statistic, which is ended in onPause with the same page name, and rechecks
     * stored station messages each time the page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(),"选课首页页面");

        checkLocalStationMsg();
        isVisible = true;
    }


    /**
     * Read by notifyClickBroadcastReceiver so that the message bar is only refreshed while this
     * page is showing.
     */
    boolean isVisible = false;

    /**
     * Runs when a fragment transaction hides or shows this fragment. A reshow rechecks the station
     * messages just as onResume does.
     */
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
     * An empty stored string hides the bar. Otherwise the helper, given the model code "4",
     * returns a map whose "id" and "list" entries are cached for the close button. A null map
     * keeps the previous values.
     */
    public void checkLocalStationMsg() {
        if (!sp.getTotalstation().equals("")) {
            Map map = CourseDataUtil.checkLocalTotalStationMsg(sp, gson, tUtil, mSysmsgView, marqueeTextView, "4", mHoriSv);
            if (map != null) {
                mCurrentMsgId = (String) map.get("id");
                pushModelsArrayList = (ArrayList<PushModels>) map.get("list");
            }
        } else {
            mSysmsgView.setVisibility(View.GONE);
        }
    }



    /**
     * Collapses the app bar without animation, and only when it is not already collapsed.
     */
    public void changeLayout() {
        if (!isZheDie) {
            mAppbarLayout.setExpanded(false, false);
        }
    }

    /**
     * The broadcast makes carChangeReceiver reload the real count, while the local increment shows
     * the change at once. For example, "3" becomes 4. If the cached count cannot be parsed,
     * currentNum stays 0 and 0 is shown.
     */
    public void addCartShopSuccess() {
        Intent intent = new Intent(TO_MYSELF_REFRESHCART);
        getActivity().sendBroadcast(intent);
        if (num == null) {
            num = new CartNum();
        }
        int currentNum = 0;
        try {
            currentNum = Integer.parseInt(num.getCartCourseNum()) + 1;
        } catch (Exception e) {
        }
        num.setCartCourseNum(currentNum + "");
        tvCartNum1.setText(currentNum + "");
        tvCartNum2.setText(currentNum + "");
        tvCartNum1.setVisibility(View.VISIBLE);
        tvCartNum2.setVisibility(View.VISIBLE);
    }

    /**
     * Animates a cart image flying from the goods image to the cart icon, then raises the count by
     * the pack size. For example, "2" plus 3 gives 5. If parsing fails, the count becomes 0, not
     * courseNum.
     */
    public void addCartShopPackSuccess(int courseNum, ImageView goodsimg) {
        AnimUtil animUtil = new AnimUtil();
        animUtil.setAnimat(goodsimg, getAnimImg(), imgCartnum);
        Intent intent = new Intent(TO_MYSELF_REFRESHCART);
        getActivity().sendBroadcast(intent);
        int currentNum = 0;
        try {
            currentNum = Integer.parseInt(num.getCartCourseNum()) + courseNum;
        } catch (Exception e) {
        }
        num.setCartCourseNum(currentNum + "");
        tvCartNum1.setText(currentNum + "");
        tvCartNum2.setText(currentNum + "");
        tvCartNum1.setVisibility(View.VISIBLE);
        tvCartNum2.setVisibility(View.VISIBLE);
    }

    /**
     * Lowers the count by one, so "1" gives 0 and hides both badges. The badges are hidden only at
     * exactly 0, and a parse failure also lands on 0.
     */
    public void delCartShopSuccess() {
        int currentNum = 0;
        try {
            currentNum = Integer.parseInt(num.getCartCourseNum()) - 1;
        } catch (Exception e) {
        }
        num.setCartCourseNum(currentNum + "");
        tvCartNum1.setText(currentNum + "");
        tvCartNum2.setText(currentNum + "");
        if (currentNum == 0) {
            tvCartNum1.setVisibility(View.GONE);
            tvCartNum2.setVisibility(View.GONE);
        }
    }

    /**
     * The count drops by the pack's course count, e.g. "7" less "5" gives 2. The badges are hidden
     * only at exactly 0.
     */
    public void delCartShopPackSuccess(String courseNumber) {
        // If either string fails to parse, the assignment is skipped and the count falls to 0,
        // which hides the badges.
        int currentNum = 0;
        try {
            currentNum = Integer.parseInt(num.getCartCourseNum()) - Integer.parseInt(courseNumber);
        } catch (Exception e) {
        }
        num.setCartCourseNum(currentNum + "");
        tvCartNum1.setText(currentNum + "");
        tvCartNum2.setText(currentNum + "");
        if (currentNum == 0) {
            tvCartNum1.setVisibility(View.GONE);
            tvCartNum2.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the pager listener, which tracks the current page, and the app-bar listener, which
     * switches the header styling and pull-to-refresh by collapse state.
     */
    @Override
    public void initListener() {
        super.initListener();

        mIndicatorContentVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, so the choice page is re-laid out continuously while
                // swiping.
                mBoutiqueChoiceFragment.setLayoutParams();
            }

            @Override
            public void onPageSelected(int position) {
                // The remembered position decides which page onRefresh reloads.
                mCurrentSelectIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pull-to-refresh is enabled only when the bar is fully expanded, so a pull starts a
        // refresh only when the header is fully open. When collapsed, it shows the compact cart
        // and search row and a white tab bar with a green indicator. In between, it uses the
        // translucent tab background and a white indicator.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    mRyCartSearch.setVisibility(View.GONE);
                    isZheDie = false;
                    mSwipeLayout.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    //折叠状态

                    mRyCartSearch.setVisibility(View.VISIBLE);
                    isZheDie = true;
                    perfromStatusBar();
                    mLyTabLatout.setBackgroundColor(Color.WHITE);
                    mRecyclerTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.green00));
                    ColorStateList colorStateList = getResources().getColorStateList(R.color.shape_tab_colorslist);
                    mRecyclerTabLayout.setTabTextColors(colorStateList);

                    mSwipeLayout.setEnabled(false);
                } else {
                    //中间状态
                    mSwipeLayout.setEnabled(false);
                    mRyCartSearch.setVisibility(View.GONE);
                    isZheDie = false;
                    perfromStatusBar();
                    mLyTabLatout.setBackgroundResource(R.drawable.shape_newourse_tab_alp);
                    mRecyclerTabLayout.setSelectedTabIndicatorColor(Color.WHITE);
                    ColorStateList colorStateList2 = getResources().getColorStateList(R.color.shape_tab_colorslist2);
                    mRecyclerTabLayout.setTabTextColors(colorStateList2);

                }
            }
        });

    }

    /**
     * True only in the collapsed state; changeLayout reads it to skip collapsing twice.
     */
    boolean isZheDie = false;

    /**
     * The text is set through post, so it is applied on a later pass of the view's message queue,
     * while the visibility is set at once. A count of "0" hides both badges.
     */
    @Override
    public void performCartNumUI(String rtEntity) {
        num = new CartNum();
        num.setCartCourseNum(rtEntity);
        tvCartNum1.post(new Runnable() {
            @Override
            public void run() {
                tvCartNum1.setText(rtEntity + "");
                tvCartNum2.setText(rtEntity + "");
            }
        });

        if (rtEntity.equals("0")) {
            tvCartNum1.setVisibility(View.GONE);
            tvCartNum2.setVisibility(View.GONE);
        } else {
            tvCartNum1.setVisibility(View.VISIBLE);
            tvCartNum2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the prepare and actual counts and the term text, and stores the term in sp. A null
     * result changes nothing.
     */
    @Override
    public void performbriefUI(YuSelectInfo rtEntity) {
        if (rtEntity != null) {
            tvYuXuanNum.setText(rtEntity.getPrepare() + "");
            tvShiXuanNum.setText(rtEntity.getActual() + "");
            mTvXueqi.setText(rtEntity.getTermBrief() + "");
            sp.setSelectCourseTerm(rtEntity.getTermBrief() + "");
        }

    }

    /**
     * For anonymous users, only the term display name is shown, and a null result is ignored.
     */
    @Override
    public void performbriefUI(NotLoginBrief rtEntity) {
        if (rtEntity != null) {
            mTvXueqi.setText(rtEntity.getBasicInfo().getDisplayName());
        }

    }

    /**
     * Starts at 0 to match the pager's first page until onPageSelected reports another.
     */
    int mCurrentSelectIndex = 0;

    /**
     * The spinner is stopped at once, and only the page now shown is reloaded.
     */
    @Override
    public void onRefresh() {
        mSwipeLayout.setRefreshing(false);
        refreshFragmentById(mCurrentSelectIndex);
    }

    /**
     * The index is the pager position, so it depends on the tab order built in initData. Position
     * 0 also reloads the cart count and the brief. Position 5 is the teacher tab or the
     * customized tab, depending on the flag.
     */
    public void refreshFragmentById(int index) {
        // Example: with the flag "true", index 5 refreshes the teacher page and 6 the customized
        // page. Without the flag, there are six pages, so 6 is never reached.
        switch (index) {
            case 0:
                mPresenter.getCartNum(sp.getTermId(), sp.getSchoolId(), sp.getId());
                if (!sp.getSchoolId().equals("-1") && (new LoginUtil().isLogin(sp))) {
                    mPresenter.getBriefInfo(sp.getTermId(), sp.getSchoolId());
                } else {
                    mPresenter.getBriefInfoForNotLogin();
                }
                mNationBoutiqueFragment.refreshData();
                break;
            case 1:
                mBoutiqueChoiceFragment.refreshData();
                break;
            case 2:
                mRecommendFragment.refreshData();
                break;
            case 3:
                mNewRecommendCourseFragment.refreshData();
                break;
            case 4:
                mEliteSchoolFragment.refreshData();
                break;
            case 5:
                if (sp.getHasTeacherList().equals("true")) {
                    mFamousTeacherFragment.refreshData();
                } else {
                    mCustomizedCourseFragment.refreshData();
                }
                break;
            case 6:
                mCustomizedCourseFragment.refreshData();
                break;


        }
    }

    /**
     * Two ids open the cart, and two open course search. The two selection buttons open the same
     * screen and tell it apart through the SelectType extra.
     */
    @OnClick({R.id.selected_btn, R.id.prepare_select_btn, R.id.img_search_course1, R.id.ry_cart_searchinner, R.id.img_search2, R.id.close, R.id.img_cartnum, R.id.all_course_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ry_cart_searchinner:
                startActivity(new Intent(getActivity(), CarActivity.class));
                break;
            case R.id.selected_btn://实选进入
                Intent it1 = new Intent(getActivity(), NewSchoolActivity.class);
                it1.putExtra("SelectType", "actual_select_btn");
                startActivity(it1);
                break;
            case R.id.all_course_btn:
                startActivity(new Intent(getActivity(), AllCourseActivity.class));
                break;
            case R.id.prepare_select_btn://预选进入
                Intent it = new Intent(getActivity(), NewSchoolActivity.class);
                it.putExtra("SelectType", "prepare_select_btn");
                startActivity(it);
                break;
            case R.id.img_search2:
                startActivity(new Intent(getActivity(), SelectCourseActivity.class));
                break;
            case R.id.img_search_course1:

                startActivity(new Intent(getActivity(), SelectCourseActivity.class));
                break;
            case R.id.img_cartnum://进入购物车
                Intent intent = new Intent(getActivity(), CarActivity.class);
                startActivity(intent);
                break;
            case R.id.close:
                // The list is re-read from the stored JSON rather than taken from the cache, so it
                // reflects whatever was last saved.
                pushModelsArrayList = gson.fromJson(sp.getTotalstation(), new TypeToken<List<PushModels>>() {
                }.getType());

                if (pushModelsArrayList.equals("") || pushModelsArrayList.size() == 0) {
                    return;
                }
                // The loop runs backwards so that removing an entry does not shift entries not yet
                // checked. Every entry with the current id is removed, duplicates included.
                for (int i = pushModelsArrayList.size() - 1; i >= 0; i--) {
                    if (pushModelsArrayList.get(i).getId().equals(mCurrentMsgId)) {
                        pushModelsArrayList.remove(i);
                    }
                }
                mSysmsgView.setVisibility(View.GONE);
                // When no messages remain, the stored value is set to "" so checkLocalStationMsg
                // hides the bar. Otherwise the shortened list is saved and the first entry whose
                // models contain "4" is shown next.
                if (pushModelsArrayList.size() == 0) {
                    sp.setTotalstation("");
                } else {
                    sp.setTotalstation(gson.toJson(pushModelsArrayList));
                    for (int i = 0; i < pushModelsArrayList.size(); i++) {
                        List<String> localModel = CourseDataUtil.splitModels(pushModelsArrayList.get(i).getModels());

                        if (localModel.contains("4")) {
                            mCurrentMsgId = pushModelsArrayList.get(i).getId();
                            CourseDataUtil.perfromSysStationMsg(marqueeTextView, pushModelsArrayList.get(i).getContent(), mSysmsgView, mHoriSv);
                            break;
                        }
                    }
                }

                break;
        }
    }

    /**
     * Rechecks stored messages when the show-all action arrives, but only while isVisible is true.
     */
    public BroadcastReceiver notifyClickBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if(TextUtils.equals("ShowAllStackMsg",intent.getAction())){
                if(isVisible){
                    checkLocalStationMsg();
                }
            }
        }
    };

    /**
     * Unregisters the activity-level receivers. The other two receivers are released in
     * onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(notifyClickBroadcastReceiver!=null){
            getActivity().unregisterReceiver(notifyClickBroadcastReceiver);
        }
        if(LogintoRefreshReceiver!=null){
            getActivity().unregisterReceiver(LogintoRefreshReceiver);
        }

        
    }

    boolean isloginToRefrash = false;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 reloads the logged-in brief, without the login check used elsewhere.
        if (requestCode == 101) {
            mPresenter.getBriefInfo(sp.getTermId(), sp.getSchoolId());
        }
    }

    /**
     * Gives the tab layout zero width with weight 7 and a height of 55 dp, so its width comes from
     * the weight in its linear parent.
     */
    public void perfromStatusBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, DisplayUtils.dp2px(getActivity(), 55), 7);
        params.setMargins(0, 0, 0, 0);
        mRecyclerTabLayout.setLayoutParams(params);
    }

    /**
     * Builds a new 30 by 25 dp image with the cart drawable as its background.
     * addCartShopPackSuccess uses it as the image that flies to the cart icon.
     */
    public ImageView getAnimImg() {
        Drawable animDrawable = this.getResources().getDrawable(R.drawable.ic_shopcart_write);
        ImageView imageView = new ImageView(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtils.dp2px(getActivity(), 30), DisplayUtils.dp2px(getActivity(), 25));
        imageView.setLayoutParams(params);
        imageView.setBackground(animDrawable);
        return imageView;
    }

    /**
     * Both receivers are unregistered only while an activity is still attached, since the activity
     * is needed for the call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (carChangeReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(carChangeReceiver);
        }
        if (broadcastReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Ends the page statistic started in onResume, using the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(),"选课首页页面");
    }

    /**
     * Registered in initData for the fragment's own action; each broadcast only re-lays out the
     * choice page.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mBoutiqueChoiceFragment.setLayoutParams();
        }
    }
}
