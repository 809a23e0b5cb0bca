/*
 * Builds the member home "discover" screen: a pull-to-refresh list whose header holds a banner
 * carousel, shortcut buttons, four recommended-school slots with follow toggles, an expert-review
 * entry and a scrolling system-message bar. onCreateView wires the views and fires presenter
 * requests, and the presenter answers through the NewMainCourseView callbacks, which fill the
 * adapter and the header. Some requests post raw JSON to the inherited handler, and handleMessage
 * decodes it by what code 1, 2 or 333. School data is chained: favorites are loaded first, then
 * recommended schools, so each slot's follow flag comes from the stored favorite ids. Broadcasts
 * re-check stored system messages, reload schools or interest counts, or reload everything after
 * login, and pull-to-refresh reloads through the same getData path.
 */
package com.ralnoto.wisdomtreeformember.customs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.collection.ObserveCourseJson;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.SelectCourseActivity;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.course.vo.SingleLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.customs.activity.AllSchoolHomeActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.CourseActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.DynamicDetailActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.MyCourseActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.NewMainCourseDetialActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.NewMainCourseLookMoreActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.SchoolHomeActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.ServerContentActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.TreeActivityActivity;
import com.ralnoto.wisdomtreeformember.customs.adapter.BannerPagerAdapter;
import com.ralnoto.wisdomtreeformember.customs.adapter.NewMainCourseAdapter;
import com.ralnoto.wisdomtreeformember.customs.bean.BCCourseInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.BannerBean;
import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicTypeInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.FindPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.LinesDto;
import com.ralnoto.wisdomtreeformember.customs.bean.MainCourseInfoJson;
import com.ralnoto.wisdomtreeformember.customs.bean.NewMainCourseInfo;
import com.ralnoto.wisdomtreeformember.customs.findsearch.FindSearchActivity;
import com.ralnoto.wisdomtreeformember.customs.prerenter.NewMainCoursePresenterImpl;
import com.ralnoto.wisdomtreeformember.customs.prerenter.NewMainCourseView;
import com.ralnoto.wisdomtreeformember.customs.view.MainCourseRecyclerAdapter;
import com.ralnoto.wisdomtreeformember.expertreview.ExpertReviewActivity;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExpertReviewSomeInfo;
import com.ralnoto.wisdomtreeformember.jpush.PushModels;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.my.VipCenterActivity;
import com.ralnoto.wisdomtreeformember.my.vo.VipCenter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.widget.AutoScrollViewPager;
import com.ralnoto.wisdomtreeformember.widget.MarqueeView;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.ralnoto.wisdomtreeformember.widget.recyclehelp.LinePageIndicator;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.baidu.mobstat.StatService;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own view, item-click, click and course-click listener, so header buttons, list rows
 * and presenter results all come back into this one instance.
 */
public class CustomsFragment extends BaseFragment implements NewMainCourseView, MainCourseRecyclerAdapter.RecycleItemClickListener, View.OnClickListener, NewMainCourseView.OnCourseClickListener {
    private LinePageIndicator mIndicatorVP;
    private AutoScrollViewPager mBannerVP;
    private FrameLayout mFmBanner;
    /**
     * Set by getDynamicById(String, boolean) before the request and read, then reset to false,
     * when the presenter answers in getDynamicById(Dynamic).
     */
    private boolean toDetailPage;

    private RelativeLayout mBtSysmsgclose;
    private View mSysmsgView;
    HorizontalScrollView mHoriSv;
    /**
     * Refilled in place by setVipCenterData and handed as a parcelable list to VipCenterActivity
     * when the VIP button is tapped.
     */
    private ArrayList<VipCenter> dataVip;
    private Dynamic dynamicBuil;
    private ArrayList<DynamicTypeInfo> dynamicTypes;
    private ArrayList<Integer> collectIds;
    private RelativeLayout rl_bj_btn, rl_nk_btn, rl_jl_btn, rl_qz_btn;
    private ImageView follow_bj, follow_nk, follow_jl, follow_qz, iv_expert_review;
    private ImageView schoolImage1, schoolImage2, schoolImage3, schoolImage4;
    private TextView schoolText1, schoolText2, schoolText3, schoolText4;
    private TextView red_fresh, tv_leaning_num,red_activity;

    private NewMainCoursePresenterImpl mPresenter;
    private NewMainCourseAdapter mAdapter;
    private MyListView mListView;
    /**
     * Copies of the recommended schools carrying follow flags; indexes 0 to 3 feed the bj, nk, jl
     * and qz header slots in that order.
     */
    private ArrayList<FollowingSchool> followingSchools;
    /**
     * Favorite school ids from performFavoriteSchool; while null, performSchoolHome marks every
     * recommended school as not followed.
     */
    private ArrayList<String> list_favorite_ids;
    private FollowingSchool mMyselfSchoolData;
    /**
     * A followed school shows the unfollowing drawable and an unfollowed one shows following, in
     * initRecommendSchools and in both follow callbacks.
     */
    private Drawable following;
    private Drawable unfollowing;
    private Drawable school_home_green;
    private Drawable school_home_black;

    private LinearLayout ll_school_home;
    private UserShared sp;
    private TimeUtils tUtil;
    private LoginUtil loginUtil;
    private ExpertReviewSomeInfo.RtEntity mData;
    /**
     * Recommended ids joined with a trailing comma, for example ids 7 and 9 give "7,9,"; rebuilt
     * on each performSchoolHome and passed to AllSchoolHomeActivity.
     */
    private String schoolIds = "";
    /**
     * Keeps the school objects as received, while followingSchools holds trimmed copies;
     * openHomePage passes these originals to SchoolHomeActivity.
     */
    private ArrayList<FollowingSchool> recommendSchools = new ArrayList<>();//推荐学校详细信息
    /**
     * Slot index of the last tapped follow icon, -1 until one is tapped; the follow and unfollow
     * callbacks use it to choose which icon and list entry to update.
     */
    private int selectSchoolPosition = -1;
    private BroadcastReceiver changeReceiver;

    /**
     * Sum of these two counts is what tv_leaning_num shows; for example 3 observed courses and 2
     * from getLeaningNum display "5".
     */
    private int observerCourseNum;
    private int toCCourseNum;//2C观看的课程数
    private String schoolName;
    /**
     * 系统消息
     */
    private ArrayList<PushModels> pushModelsArrayList;
    private MarqueeView marqueeTextView;
    /**
     * Created when a banner of biz type "4" is tapped; temLiveInfo is created for type "3" and
     * receives the returned lines in the what == 2 branch of handleMessage.
     */
    private LiveCourseInfo.LiveCourse temLPB;
    private LiveCourseInfo1.LiveCourse temLiveInfo;
    /**
     * Id of the system message now in the marquee; the close button removes every stored message
     * with this id.
     */
    String mCurrentMsgId = "";
    /**
     * True after onResume and whenever the fragment is shown; the "ShowAllStackMsg" broadcast only
     * re-checks messages while it is true.
     */
    boolean isVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, which starts every request through it.
        mPresenter = new NewMainCoursePresenterImpl(this);
        dataVip = new ArrayList<>();
        dynamicTypes = new ArrayList<>();
        collectIds = new ArrayList<>();
        sp = new UserShared(getActivity());
        tUtil = TimeUtils.getInstance();
        loginUtil = new LoginUtil();
        // One receiver is registered under two filters; the single unregisterReceiver call in
        // onDestroy removes both. The receiver is a field initializer, so it already exists here.
        getActivity().registerReceiver(notifyClickBroadcastReceiver, new IntentFilter("ShowAllStackMsg"));
        getActivity().registerReceiver(notifyClickBroadcastReceiver, new IntentFilter("login_fx"));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while resumed and is stopped again in onPause; mBannerVP is
        // assigned in onCreateView, which runs before onResume.
        mBannerVP.startAutoScroll();
        StatService.onPageStart(getActivity(), "发现页面");
        // Stored messages can change while the screen is away, so the bar is rebuilt on every
        // resume.
        checkLocalStationMsg();
        isVisible = true;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide calls from the host do not trigger onResume, so visibility and the message
        // check are handled here as well.
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden)
            checkLocalStationMsg();
    }

    public void checkLocalStationMsg() {
        // Stored messages are a JSON list of PushModels kept in UserShared; an empty string means
        // there are none, so the bar is hidden.
        if (!sp.getTotalstation().equals("")) {
            // Passes "1", the same models value the close handler matches when it picks the next
            // message to show.
            Map map = CourseDataUtil.checkLocalTotalStationMsg(sp, gson, tUtil, mSysmsgView, marqueeTextView, "1", mHoriSv);
            // A null map leaves the previous message id and list unchanged.
            if (map != null) {
                mCurrentMsgId = (String) map.get("id");
                pushModelsArrayList = (ArrayList<PushModels>) map.get("list");
            }
        } else {
            mSysmsgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerVP.stopAutoScroll();
        StatService.onPageEnd(getActivity(), "发现页面");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the header and footer views are attached to the list below.
        View v = View.inflate(getActivity(), R.layout.dynamic_fragment_layout, null);
        mSysmsgView = v.findViewById(R.id.view_Sysmsg);
        marqueeTextView = (MarqueeView) mSysmsgView.findViewById(R.id.mMarqueeView);
        mHoriSv = (HorizontalScrollView) mSysmsgView.findViewById(R.id.horiSv);
        mBtSysmsgclose = (RelativeLayout) mSysmsgView.findViewById(R.id.close);
        mListView = (MyListView) v.findViewById(R.id.infoListC);
        View headView = View.inflate(getActivity(), R.layout.custmos_head_view, null);
        View bottonView = View.inflate(getActivity(), R.layout.tip_layout, null);
        // On older Android releases, header and footer views must be added before setAdapter,
        // which is why both additions come first.
        mListView.addFooterView(bottonView);//添加底部提示
        //头部布局点击事件
        headView.findViewById(R.id.more_school_btn).setOnClickListener(this);
        headView.findViewById(R.id.rl_studying).setOnClickListener(this);
        headView.findViewById(R.id.all_time_btn).setOnClickListener(this);
        headView.findViewById(R.id.rl_server_content).setOnClickListener(this);
        headView.findViewById(R.id.rl_fresh_btn).setOnClickListener(this);
        headView.findViewById(R.id.tree_activity_btn).setOnClickListener(this);
        headView.findViewById(R.id.rl_vip_btn).setOnClickListener(this);
        headView.findViewById(R.id.search_course).setOnClickListener(this);
        mBtSysmsgclose.setOnClickListener(this);
        mBannerVP = (AutoScrollViewPager) headView.findViewById(R.id.viewpager);
        mIndicatorVP = (LinePageIndicator) headView.findViewById(R.id.vp_indicator);
        mFmBanner = (FrameLayout) headView.findViewById(R.id.fm_banner);
        rl_bj_btn = (RelativeLayout) headView.findViewById(R.id.rl_bj_btn);
        rl_nk_btn = (RelativeLayout) headView.findViewById(R.id.rl_nk_btn);
        rl_jl_btn = (RelativeLayout) headView.findViewById(R.id.rl_jl_btn);
        rl_qz_btn = (RelativeLayout) headView.findViewById(R.id.rl_qz_btn);
        follow_bj = (ImageView) headView.findViewById(R.id.follow_bj);
        follow_nk = (ImageView) headView.findViewById(R.id.follow_nk);
        follow_jl = (ImageView) headView.findViewById(R.id.follow_jl);
        follow_qz = (ImageView) headView.findViewById(R.id.follow_qz);

        schoolImage1 = (ImageView) headView.findViewById(R.id.iv_bj);
        schoolText1 = (TextView) headView.findViewById(R.id.tv_bj);
        schoolImage2 = (ImageView) headView.findViewById(R.id.iv_nk);
        schoolText2 = (TextView) headView.findViewById(R.id.tv_nk);
        schoolImage3 = (ImageView) headView.findViewById(R.id.iv_jl);
        schoolText3 = (TextView) headView.findViewById(R.id.tv_jl);
        schoolImage4 = (ImageView) headView.findViewById(R.id.iv_qz);
        schoolText4 = (TextView) headView.findViewById(R.id.tv_qz);
        following = getActivity().getResources().getDrawable(R.mipmap.follow_btn);
        unfollowing = getActivity().getResources().getDrawable(R.mipmap.unfollow_btn);
        school_home_green = getActivity().getResources().getDrawable(R.mipmap.school_home);
        school_home_black = getActivity().getResources().getDrawable(R.mipmap.school_home_black);
        ll_school_home = (LinearLayout) headView.findViewById(R.id.ll_school_home);

        iv_expert_review = (ImageView) headView.findViewById(R.id.iv_expert_review);
        // All four slot layouts, the four follow icons and the expert-review image send their
        // clicks to onClick, which branches on the view id.
        ViewUtil.init().setViewsOnClickListener(this, rl_bj_btn, rl_nk_btn, rl_jl_btn, rl_qz_btn,
                follow_bj, follow_nk, follow_jl, follow_qz, iv_expert_review);

        red_fresh = (TextView) headView.findViewById(R.id.red_fresh);
        red_activity=(TextView)headView.findViewById(R.id.red_activity);
        tv_leaning_num = (TextView) headView.findViewById(R.id.tv_leaning_num);
        mListView.addHeaderView(headView);
        mAdapter = new NewMainCourseAdapter(getActivity(), this, this);
        mListView.setAdapter(mAdapter);
        // Pull-to-refresh goes through getData, which resets both learning counts and reloads the
        // list, schools, banner and expert entry.
        mListView.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {
            @Override
            public void onRefresh(MyListView myListView) {
                getData();
            }
        });
        // Tapped videos inside rows reach onCourseClick; this instance is also passed as both
        // listeners to the adapter constructor.
        mAdapter.setVideoClickListener(this);

        // 2C推荐课程列表
        mPresenter.refreshListView(true, true);

        //用户关注学校或兴趣标签发生改变
        changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The "following" action reloads favorite schools; any other action, which with
                // the registrations below is "interest_list_changed", reloads the interest count.
                if (TextUtils.equals(intent.getAction(), "following")) {
                    mPresenter.getFavoriteSchools(sp.getId());
                } else {
                    mPresenter.getInterestNum();
                }
            }
        };
        mPresenter.getExportReview();
        // Only user type 3 also counts observed courses; the JSON comes back to handleMessage with
        // what == 333.
        if (sp.getType() == 3) {
            CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(sp.getId(), handler, 333);
        }
        //获取展现学校入口接口
        mPresenter.getSchoolHome();

        //获取我的学校接口
        if (sp.getSchoolId() != null && !sp.getSchoolId().equals(""))
            mPresenter.getMySelfSchoolHome(sp.getSchoolId(), sp.getUUID(), "0", "201711", "3");

        mPresenter.getBanner();
        // The same receiver is registered for both actions and is unregistered in onDestroy.
        Action.setRecommandChangedReceiver(getActivity(), changeReceiver, "interest_list_changed");
        Action.setRecommandChangedReceiver(getActivity(), changeReceiver, "following");
        // The static field is overwritten with the newest instance each time the view is created.
        dynamicFragment = this;
        return v;
    }

    public static CustomsFragment dynamicFragment;

    @Override
    public void onClick(View v) {
        // Shared locals for the switch; each branch creates its own intent.
        Intent it1,it2,intent,intent1,iii;
        Bundle bun;
        switch (v.getId()) {
            case R.id.rl_fresh_btn:      //新鲜事
                red_fresh.setVisibility(View.GONE);
                // News opens with dynamic type -1 and activities with 5, matching
                // getDynamicById(Dynamic), which treats category 5 as an activity.
                jumpToTreeActivity("新鲜事", -1);
                break;
            case R.id.tree_activity_btn:  //树下活动
                jumpToTreeActivity("树下活动", 5);
                red_activity.setVisibility(View.GONE);
                break;
            case R.id.rl_server_content:
                Intent intent_server_content = new Intent(getActivity(), ServerContentActivity.class);
                getActivity().startActivity(intent_server_content);
                break;
            case R.id.all_time_btn://随时学
                it2 = new Intent(getActivity(), MyCourseActivity.class);
                it2.putExtra("type", "随时学");
                getActivity().startActivity(it2);
                break;
            case R.id.rl_studying://学习中
                it1 = new Intent(getActivity(), MyCourseActivity.class);
                it1.putExtra("type", "学习中");
                // The observed-course count from handleMessage is handed on, so it reflects the
                // last what == 333 result or 0 after getData.
                it1.putExtra("observerCourseNum", observerCourseNum);
                getActivity().startActivity(it1);
                break;
            case R.id.more_school_btn://跳转全部展现学校
                Intent intent_more_school = new Intent(getActivity(), AllSchoolHomeActivity.class);
                intent_more_school.putExtra("schoolIds", schoolIds);
                getActivity().startActivity(intent_more_school);
                break;
            case R.id.close:
                //关闭系统消息
                pushModelsArrayList = gson.fromJson(sp.getTotalstation(),
                        new TypeToken<List<PushModels>>() {
                        }.getType());
                if (pushModelsArrayList.equals("") || pushModelsArrayList.size() == 0) {
                    return;
                } else {
                    //删除id一样的所有对象
                    for (int i = pushModelsArrayList.size() - 1; i >= 0; i--) {
                        if (pushModelsArrayList.get(i).getId().equals(mCurrentMsgId)) {
                            pushModelsArrayList.remove(i);
                        }
                    }
                    // The bar is hidden first; it only shows again if a remaining message is
                    // picked below.
                    mSysmsgView.setVisibility(View.GONE);
                    if (pushModelsArrayList.size() == 0) {
                        // An empty list is saved as "", which checkLocalStationMsg treats as no
                        // messages.
                        sp.setTotalstation("");
                    } else {
                        sp.setTotalstation(gson.toJson(pushModelsArrayList));
                        // 找到models包含1的第一条信息并显示
                        for (int i = 0; i < pushModelsArrayList.size(); i++) {
                            if (CourseDataUtil.splitModels(pushModelsArrayList.get(i).getModels()).contains("1")) {
                                mCurrentMsgId = pushModelsArrayList.get(i).getId();
                                CourseDataUtil.perfromSysStationMsg(marqueeTextView, pushModelsArrayList.get(i).getContent(), mSysmsgView, mHoriSv);
                                break;
                            }
                        }
                    }
                }
                break;
            case R.id.rl_vip_btn:
                intent1 = new Intent(getActivity(), VipCenterActivity.class);
                bun = new Bundle();
                bun.putParcelableArrayList("vipCenters", dataVip);
                intent1.putExtras(bun);
                getActivity().startActivity(intent1);
                break;
            case R.id.rl_bj_btn:
                // Slot clicks need a loaded school list; followingSchools and recommendSchools are
                // built from the same data in performSchoolHome, so an index in one is also valid
                // in the other.
                if (followingSchools == null || followingSchools.size() == 0) {
                    return;
                }
                openHomePage(recommendSchools.get(0));
                break;
            case R.id.rl_nk_btn:
                if (followingSchools == null || followingSchools.size() == 0) {
                    return;
                }
                openHomePage(recommendSchools.get(1));
                break;
            case R.id.rl_jl_btn:

                if (followingSchools == null || followingSchools.size() == 0) {
                    return;
                }
                openHomePage(recommendSchools.get(2));

                break;
            case R.id.rl_qz_btn:

                if (followingSchools == null || followingSchools.size() == 0) {
                    return;
                }
                openHomePage(recommendSchools.get(3));

                break;
            case R.id.follow_bj:

                if (followingSchools == null || followingSchools.size() == 0) {
                    return;
                }
                // The slot is recorded before the asynchronous request so the follow callback
                // updates this slot's icon and flag.
                selectSchoolPosition = 0;
                // The request is sent only when isLogined returns true; the follow flag decides
                // between unfollow and follow.
                if (loginUtil.isLogined(getActivity(), sp)) {
                    if (followingSchools.get(0).isFollowing) {
                        mPresenter.unFollowSchool(sp.getId(), followingSchools.get(0).schoolId);
                    } else {
                        mPresenter.FollowSchool(sp.getId(), followingSchools.get(0).schoolId);
                    }
                }


                break;
            case R.id.follow_nk:

                if (followingSchools == null || followingSchools.size() == 0) {
                    return;
                }
                selectSchoolPosition = 1;
                if (loginUtil.isLogined(getActivity(), sp)) {
                    if (followingSchools.get(1).isFollowing) {
                        mPresenter.unFollowSchool(sp.getId(), followingSchools.get(1).schoolId);
                    } else {
                        mPresenter.FollowSchool(sp.getId(), followingSchools.get(1).schoolId);
                    }
                }

                break;
            case R.id.follow_jl:

                if (followingSchools == null || followingSchools.size() == 0) {
                    return;
                }
                selectSchoolPosition = 2;
                if (loginUtil.isLogined(getActivity(), sp)) {
                    if (followingSchools.get(2).isFollowing) {
                        mPresenter.unFollowSchool(sp.getId(), followingSchools.get(2).schoolId);
                    } else {
                        mPresenter.FollowSchool(sp.getId(), followingSchools.get(2).schoolId);
                    }
                }

                break;
            case R.id.follow_qz:
                if (followingSchools == null || followingSchools.size() == 0) {
                    return;
                }
                selectSchoolPosition = 3;
                if (loginUtil.isLogined(getActivity(), sp)) {
                    if (followingSchools.get(3).isFollowing) {
                        mPresenter.unFollowSchool(sp.getId(), followingSchools.get(3).schoolId);
                    } else {
                        mPresenter.FollowSchool(sp.getId(), followingSchools.get(3).schoolId);
                    }
                }


                break;
            case R.id.iv_expert_review:
                iii = new Intent(getActivity(), ExpertReviewActivity.class);
                // mData is whatever getExportReviewEntry last stored.
                iii.putExtra("ExpertReviewSomeInfo", mData);
                getActivity().startActivity(iii);
                break;
            case R.id.search_course:
                intent = new Intent();
                // MemberApplication.isVip picks FindSearchActivity; everyone else gets
                // SelectCourseActivity.
                if (MemberApplication.isVip) {
                    intent.setClass(getActivity(), FindSearchActivity.class);
                } else {
                    intent.setClass(getActivity(), SelectCourseActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.more:
                // Rows tagged with R.id.more carry the section's NewMainCourseInfo as the plain
                // tag and a Boolean VIP-model flag under the R.id.more key; both are forwarded to
                // the look-more screen.
                NewMainCourseInfo info = (NewMainCourseInfo) v.getTag();
                boolean isVipModel = ((Boolean) v.getTag(R.id.more)).booleanValue();
                Intent intent2 = new Intent(getActivity(), NewMainCourseLookMoreActivity.class);
                intent2.putExtra("typeTag", info.typeTag);
                intent2.putExtra("title", info.title);
                intent2.putExtra("isVipModel", isVipModel);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    private void openHomePage(FollowingSchool followingSchool) {
        // The name is kept in schoolName; the school page is opened for a result so
        // onActivityResult can refresh follow state.
        schoolName = followingSchool.schoolName;
        Intent intent = new Intent(getActivity(), SchoolHomeActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("FollowingSchool", followingSchool);
        intent.putExtras(b);
        startActivityForResult(intent, 1234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 1234, whatever its result code, reloads favorite schools and
        // with them the slot icons.
        if (requestCode == 1234) {
            mPresenter.getFavoriteSchools(sp.getId());
        }
    }

    @Override
    public void onItemClick(int type, Object object) {
        // Type 2 rows carry MainCourseInfoJson.CourseList and use request code 101; every other
        // type is a BCCourseInfo sent with the type as a string, for example 3 becomes "3", and
        // request code 300.
        if (type == 2) {
            MainCourseInfoJson.CourseList courseInfo = (MainCourseInfoJson.CourseList) object;
            if (courseInfo != null) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CourseDetInfo", courseInfo);
                intent.putExtra("reportType", courseInfo.reportType);
                intent.putExtras(bundle);
                startActivityForResult(intent, 101);
            }
        } else {
            BCCourseInfo mBCCourseInfo = (BCCourseInfo) object;
            if (mBCCourseInfo != null) {
                Intent intent = new Intent();
                intent.putExtra("mBCCourseInfo", mBCCourseInfo);
                intent.putExtra("courseType", "" + type);
                startActivityForResult(intent, 300);//BC端
            }
        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void hideRefresh() {
        // mListView is null until onCreateView, so a refresh answer arriving earlier is ignored.
        if (null != mListView) mListView.onRefreshComplete();
    }

    @Override
    public void hideLoad(boolean canContinueLoad) {
        //canContinueLoad: true 还可以加载数据 false 没有了

    }

    @Override
    public void setBannerRefreshData(NewMainCourseInfo bannerInfo) {

    }


    @Override
    public void setRefreshedData(ArrayList<NewMainCourseInfo> list) {
        // 2C推荐课程列表
        mAdapter.setData2C(list);
        // Loads more right away when the 2C list is empty or already fits on screen; for example,
        // with 2 items and the last visible list position at 3 (header and footer count as
        // positions), 3 >= 2 triggers loadMoreData(true).
        if (CollectionsUtil.isListEmpty(list) || mListView.getLastVisiblePosition() >= list.size()) {
            //如果2C没有数据则继续加载数据
            mPresenter.loadMoreData(true);
        }
    }

    @Override
    public void setLoadedData(ArrayList<MainCourseInfoJson.CourseTypeDto> list) {
        // 2B/3C 数据列表
        mAdapter.setData2B(list);
    }

    @Override
    public void setVipCenterData(List<VipCenter> data) {

        // A null result keeps the previous VIP entries.
        if (data != null) {
            dataVip.clear();
            dataVip.addAll(data);
        }
    }

    @Override
    public void setDynamicData(List<DynamicTypeInfo> data) {
        dynamicTypes.clear();
        dynamicTypes.addAll(data);
    }

    @Override
    public void getAllCollectId(List<Integer> data) {
        collectIds.clear();
        collectIds.addAll(data);
    }

    @Override
    public void getLeaningNum(int data) {
        toCCourseNum = data;
        // A negative sum is shown as "0".
        tv_leaning_num.setText((observerCourseNum + toCCourseNum) >= 0 ? "" + (observerCourseNum + toCCourseNum) : "0");
    }

    @Override
    public void getDynamicById(Dynamic data) {
        // A null result only shows a toast; otherwise the dynamic is stored before deciding what
        // to do.
        if (data == null) {
            showToast("获取动态失败!");
        } else {
            dynamicBuil = data;
            // When a direct jump was requested, the matching list screen opens first and the
            // detail screen opens on top of it; otherwise only the category's red dot is shown.
            if (toDetailPage) {
                if (dynamicBuil.getCategoryId() == 5) {
                    jumpToTreeActivity("树下活动", 5);
                    red_activity.setVisibility(View.GONE);
                } else {
                    jumpToTreeActivity("新鲜事", -1);
                    red_fresh.setVisibility(View.GONE);
                }
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic", dynamicBuil);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                if (dynamicBuil.getCategoryId() == 5) {
                    red_activity.setVisibility(View.VISIBLE);
                } else {
                    red_fresh.setVisibility(View.VISIBLE);
                }
            }
            // Reset so the next fetch only shows a badge unless a caller asks again.
            toDetailPage = false;
        }
    }

    @Override
    public void getExportReviewEntry(ExpertReviewSomeInfo.RtEntity data) {
        mData = data;
        // Only switch "1" shows the entry; any other value leaves its visibility unchanged.
        if (data.getEntrySwitch().equals("1")) {
            iv_expert_review.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取展现学校入口的标记
     *
     * @param data "1" 表示显示学校入口
     */
    @Override
    public void getSchoolHome(String data) {
        // The flag is saved so getData later knows whether to reload favorite schools; showing the
        // entry also starts the favorites, then recommendations, chain.
        if (data != null && data.equals("1")) {
            ViewUtil.init().setIconVisible(View.VISIBLE, ll_school_home);
            sp.setShowCollectionSchool(true);
            mPresenter.getFavoriteSchools(sp.getId());
        } else {
            ViewUtil.init().setIconVisible(View.GONE, ll_school_home);
            sp.setShowCollectionSchool(false);
        }
    }

    //获取推荐学校数据
    @Override
    public void performSchoolHome(ArrayList<FollowingSchool> data) {
        if (data != null) {
            if (TextUtils.isEmpty(sp.getSchoolName()))//判断学校名字是否为空
            {
            }

            // Rebuilt from scratch each time, so follow flags always come from the current
            // list_favorite_ids.
            followingSchools = new ArrayList<>();
            schoolIds = "";
            for (int i = 0; i < data.size(); i++) {
                FollowingSchool fs = new FollowingSchool();
                fs.schoolName = data.get(i).schoolName;
                if (list_favorite_ids != null && list_favorite_ids.contains(data.get(i).schoolId)) {
                    fs.isFollowing = true;
                } else {
                    fs.isFollowing = false;
                }
                fs.schoolBadge = data.get(i).badgeImgUrl;
                fs.schoolId = data.get(i).schoolId;
                followingSchools.add(fs);
                schoolIds = schoolIds + fs.schoolId + ",";
            }
            // The comma-joined ids are also saved to UserShared.
            sp.setRecommendschoolIds(schoolIds);
            recommendSchools.clear();
            recommendSchools.addAll(data);
            // The header slots are only redrawn after both lists have been replaced.
            initRecommendSchools();
        }
    }

    public void initRecommendSchools() {
        //如果关注学校列表为空则不显示
        if (followingSchools == null || followingSchools.size() == 0) {
            return;
        }
        // Slots 0 to 3 each get the badge as a circular image, the name, and the drawable that
        // matches the follow flag.
        ViewUtil.init().showCircleImage(followingSchools.get(0).schoolBadge, schoolImage1);
        schoolText1.setText(followingSchools.get(0).schoolName);
        if (followingSchools.get(0).isFollowing) {
            follow_bj.setBackground(unfollowing);
        } else {
            follow_bj.setBackground(following);
        }

        ViewUtil.init().showCircleImage(followingSchools.get(1).schoolBadge, schoolImage2);
        schoolText2.setText(followingSchools.get(1).schoolName);
        if (followingSchools.get(1).isFollowing) {
            follow_nk.setBackground(unfollowing);
        } else {
            follow_nk.setBackground(following);
        }

        ViewUtil.init().showCircleImage(followingSchools.get(2).schoolBadge, schoolImage3);
        schoolText3.setText(followingSchools.get(2).schoolName);
        if (followingSchools.get(2).isFollowing) {
            follow_jl.setBackground(unfollowing);
        } else {
            follow_jl.setBackground(following);
        }

        ViewUtil.init().showCircleImage(followingSchools.get(3).schoolBadge, schoolImage4);
        schoolText4.setText(followingSchools.get(3).schoolName);
        if (followingSchools.get(3).isFollowing) {
            follow_qz.setBackground(unfollowing);
        } else {
            follow_qz.setBackground(following);
        }
    }

    @Override
    public void performFavoriteSchool(ArrayList<FollowingSchool> data) {
        // A null result keeps the previous favorite ids, but recommended schools are requested
        // either way.
        if (data != null) {
            list_favorite_ids = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                list_favorite_ids.add(data.get(i).schoolId);
            }
        }
        mPresenter.getRecommendSchools();//先获取关注的学校列表，然后在获取推荐设置列表，这样关注的学校也会包括在推荐的学校列表里面
    }

    @Override
    public void performFollowSchool(String data) {
        // Updates the icon of the slot tapped in onClick and then marks that school followed, so
        // the next tap sends an unfollow.
        if (selectSchoolPosition == 0) {
            follow_bj.setBackground(unfollowing);
        } else if (selectSchoolPosition == 1) {
            follow_nk.setBackground(unfollowing);
        } else if (selectSchoolPosition == 2) {
            follow_jl.setBackground(unfollowing);
        } else if (selectSchoolPosition == 3) {
            follow_qz.setBackground(unfollowing);
        }
        showToast("已关注");
        followingSchools.get(selectSchoolPosition).isFollowing = true;
    }

    @Override
    public void performUnFollowSchool(String data) {
        // Mirror of performFollowSchool: the slot goes back to the following drawable and the flag
        // to false.
        if (selectSchoolPosition == 0) {
            follow_bj.setBackground(following);
        } else if (selectSchoolPosition == 1) {
            follow_nk.setBackground(following);
        } else if (selectSchoolPosition == 2) {
            follow_jl.setBackground(following);
        } else if (selectSchoolPosition == 3) {
            follow_qz.setBackground(following);
        }
        showToast("取消关注");
        followingSchools.get(selectSchoolPosition).isFollowing = false;
    }


    @Override
    public void performMyselfSchool(FollowingSchool data) {
        mMyselfSchoolData = data;
        // The school is saved to UserShared as its toString text.
        sp.setMyselfSchoolData(data.toString());
    }

    @Override
    public void performBannerUI(final List<BannerBean.RtEntity> data) {
        // A null or empty banner list hides the whole banner frame.
        if (data != null && data.size() != 0) {
            mFmBanner.setVisibility(View.VISIBLE);

            BannerPagerAdapter adapter = new BannerPagerAdapter(getActivity(), data);
            mBannerVP.setAdapter(adapter);
            mIndicatorVP.setViewPager(mBannerVP);
            // A single banner hides the page indicator.
            if (data.size() == 1) {
                mIndicatorVP.setVisibility(View.GONE);
            } else {
                mIndicatorVP.setVisibility(View.VISIBLE);
            }
            mBannerVP.setScrollFactgor(5.0);
            mBannerVP.startAutoScroll(5000);
            mBannerVP.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {
                @Override
                public void onPageClick(AutoScrollViewPager viewPager, int i) {
                    // Every tap is reported as an ad hit before it is routed by biz type.
                    mPresenter.getaddAdHits(sp.getId(), data.get(i).getId() + "");
                    Intent intent;
                    // Biz type "1" opens course detail with bizId; "2" opens the web course page
                    // with share data; "3" and "4" request play data that comes back through
                    // handleMessage; "0" opens the new 2C course detail.
                    if (data.get(i).getBizType().equals("1")) {
                        intent = new Intent(getActivity(), CourseDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("courseId", data.get(i).getBizId());
                        intent.putExtras(b);
                        startActivity(intent);
                    } else if (data.get(i).getBizType().equals("2")) {
                        intent = new Intent(getActivity(), CourseActivity.class);
                        intent.putExtra("H5Url", data.get(i).getShareUrl());
                        intent.putExtra("title", data.get(i).getTitle());
                        intent.putExtra("shareUrl", data.get(i).getShareUrl());
                        intent.putExtra("pageType", "2");
                        intent.putExtra("shareTitle", data.get(i).getShareTitle());
                        intent.putExtra("shareContent", data.get(i).getShareContent());
                        intent.putExtra("shareImg", data.get(i).getShareImgUrl());
                        intent.putExtra("isFromBanner", "1");
                        intent.putExtra("adId", data.get(i).getId() + "");
                        startActivity(intent);
                    } else if (data.get(i).getBizType().equals("3")) {
                        temLiveInfo = new LiveCourseInfo1.LiveCourse();
                        UrilUtilIntroduce.init().initVideoUrl(handler, data.get(i).getBizId(), 2);
                    } else if (data.get(i).getBizType().equals("4")) {
                        temLPB = new LiveCourseInfo.LiveCourse();
                        RequestInter.getLineListAndBear(handler, sp.getId(), data.get(i).getBizId(), 1, "", 1);
                    } else if (data.get(i).getBizType().equals("0")) {  //新2C课程
                        Intent intent5 = new Intent(getActivity(), NewMainCourseDetialActivity.class);
                        intent5.putExtra("from", 1);
                        // bizId must be a decimal integer string here, because Integer.parseInt
                        // throws NumberFormatException otherwise.
                        intent5.putExtra("courseId", Integer.parseInt(data.get(i).getBizId()));
                        startActivity(intent5);
                    }
                }
            });
        } else {
            mFmBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            msg.arg1 = -1;
            // Live course JSON; a missing body or rt shows the transcoding toast instead of
            // playing.
            SingleLiveCourseInfo lives = gson.fromJson(msg.obj.toString(), SingleLiveCourseInfo.class);
            if (lives == null || lives.rt == null) {
                showToast("视频转码中请稍后再试！");
            } else {
                LiveVideoUtil.init().toPlayLiveCourse(lives.rt, getActivity());
            }
        } else if (msg.what == 2) {
            msg.arg1 = -1;
            // Replay line JSON; on success the lines are stored into temLiveInfo, which the type
            // "3" banner tap created, before playback starts.
            LinesDto lineJson = gson.fromJson(msg.obj.toString(), LinesDto.class);
            if (lineJson == null || lineJson.rt == null) {
                showToast("回放视频生成中");
            } else {
                temLiveInfo.initLive = lineJson.rt;
                LiveVideoUtil.init().toPlayReplayVideo(temLiveInfo, getActivity());
            }
        } else if (msg.what == 333) {
            ObserveCourseJson ocJson = gson.fromJson(msg.obj.toString(), ObserveCourseJson.class);
            // Counts entries with watchStatus "1"; statuses 1, 0, 1 give 2. A null or empty rt
            // leaves the previous count and label unchanged.
            if (ocJson.rt != null && ocJson.rt.size() > 0) {
                observerCourseNum = 0;
                for (int i = 0, len = ocJson.rt.size(); i < len; i++) {
                    if ("1".equals(ocJson.rt.get(i).watchStatus))
                        observerCourseNum++;
                }
                tv_leaning_num.setText((observerCourseNum + toCCourseNum) >= 0 ? "" + (observerCourseNum + toCCourseNum) : "0");
            }
        }
        // Every message is also passed to the base class handler.
        return super.handleMessage(msg);
    }

    private void jumpToTreeActivity(String title, int type) {
        // The caller passes the title and dynamic type, for example "树下活动" with 5 or "新鲜事" with
        // -1.
        Intent intent4 = new Intent(getActivity(), TreeActivityActivity.class);
        intent4.putExtra("title", title);
        intent4.putExtra("dynamicType", type);
        getActivity().startActivity(intent4);
        ((MainFragmentGroupActivity) getActivity()).setRedDynamicVisible();
    }

    /**
     * @param dynamicId    动态id
     * @param toDetailPage 是否直接跳到动态详情
     */
    public void getDynamicById(String dynamicId, boolean toDetailPage) {
        // Stored before the request so the callback knows whether to jump straight to the detail
        // screen.
        this.toDetailPage = toDetailPage;
        mPresenter.getDynamicById(dynamicId);
    }

    @Override
    public void onCourseClick(FindPage2CJson.VideoInfo info) {
        // Opens the new 2C course detail at the tapped video, passing its course id, video id,
        // name and serial.
        Intent intent = new Intent(getActivity(), NewMainCourseDetialActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("courseId", info.courseId);
        intent.putExtra("videoId", info.videoId);
        intent.putExtra("videoName", info.videoName);
        intent.putExtra("videoSerial", info.serial);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered on the activity, so they are unregistered from it here.
        getActivity().unregisterReceiver(changeReceiver);
        if (notifyClickBroadcastReceiver != null)
            getActivity().unregisterReceiver(notifyClickBroadcastReceiver);
    }

    /**
     * 显示系统消息或登录后刷新数据
     */
    public BroadcastReceiver notifyClickBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Messages are re-checked only while the fragment is visible; "login_fx" reloads all
            // data after login.
            if (TextUtils.equals("ShowAllStackMsg", intent.getAction())) {
                if (isVisible)
                    checkLocalStationMsg();
            } else if (TextUtils.equals("login_fx", intent.getAction())) {
                getData();
            }
        }
    };

    private void getData() {
        // Both counts are zeroed so the learning label is rebuilt from fresh results instead of
        // adding to old ones.
        toCCourseNum = 0;
        observerCourseNum = 0;
        mPresenter.refreshListView(false, false);
        mPresenter.getSchoolHome();
        // Reads the flag saved by the last getSchoolHome result; the fresh getSchoolHome request
        // above may also trigger its own favorites reload.
        if (sp.getShowCollectionSchool())
            mPresenter.getFavoriteSchools(sp.getId());
        mPresenter.getBanner();
        mPresenter.getExportReview();
        if (sp.getType() == 3) {
            CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(sp.getId(), handler, 333);
        }
    }

}
