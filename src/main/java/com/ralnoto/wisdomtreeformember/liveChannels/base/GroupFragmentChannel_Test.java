/*
 * Drives a live-channel home screen: a looping banner carousel, a notice for live and upcoming
 * sessions, a watcher total, a hot-recommendation grid paged four at a time, up to four horizontal
 * salon channel rows, a playback grid footer and a dismissible marquee message bar. Direct
 * requests go through AbleClient Flowables, and a successful liveCounts call chains to
 * hotRecommendList, which in turn starts the salon request. Other requests post their results to
 * the inherited handler, where handleMessage switches on the message code, while EventCenter codes
 * reach onEventMainThread, whose cases mostly read responses from the inherited cache. Taps on
 * playable items run multi-step chains (item list, then video details, then the player screen),
 * and the shared canJumpPlayerPage flag stops a second tap from starting another chain until the
 * first ends. The banner auto-advances on a Timer that onResume starts and onPause cancels.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.base;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.jpush.PushModels;
import com.ralnoto.wisdomtreeformember.live.vo.LiveNum;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.HotRecommendAdapter;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.LiveBannerAdapter;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.PlayBackAdapter;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.TreeRecyclerViewAdapterAudit;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.TreeRecyclerViewAdapterListener;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.TreeRecyclerViewAdapterRead;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.TreeRecyclerViewAdapterSee;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackInfoBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BannnerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BannnerBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.HotBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.HotRecommendBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.LiveCountResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.LiveListBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.StudentInfoResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeImageresponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonRecyclerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewPlayBackListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.UrlUtilVideoList;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.VideoListUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.VideosInfo;
import com.ralnoto.wisdomtreeformember.liveChannels.presenter.LiveListPresenter_Test;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.BannerClickListener;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LogUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.MyViewpager;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.SharedPreferencesUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.view.LivePreviewListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.PlayBackActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.SearchActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.TreeSalonActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.ralnoto.wisdomtreeformember.util.MoudleTransformation;
import com.ralnoto.wisdomtreeformember.widget.MarqueeView;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.bumptech.glide.Glide;
import com.peldevo.refreshlibrary.view.scrollview.BounceGridView;
import com.peldevo.refreshlibrary.view.scrollview.XScrollView;
import com.google.gson.reflect.TypeToken;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.subsciber.AbleSubscriber;

import io.reactivex.Flowable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupFragmentChannel_Test extends CommonFragment<GroupFragmentChannel_Test, LiveListPresenter_Test> implements View.OnClickListener, BannerClickListener {

    /**
     * Log tag, used when event 4 serves the playback footer from cache.
     */
    private static final String TAG = GroupFragmentChannel_Test.class.getSimpleName();

    /**
     * Banner carousel; initDataHead rebuilds its adapter, and both the Timer task and
     * onPageSelected move through its virtual page range.
     */
    private MyViewpager mViewPager;
    private RelativeLayout mBtSysmsgclose;
    /**
     * model2 is a staging list for the tapped item's videos; each chain step copies them to the
     * front of model1, so the player opens on the tapped item first.
     */
    private PlayModel model1, model2;
    /**
     * List handed to the player screen as "replayList". initData seeds it with model1; the
     * hot-grid and banner tap handlers and codes 49, 50 and 53 clear it, and only the code 53
     * branch adds model1 back before launching.
     */
    private ArrayList<PlayModel> models;
    /**
     * System-station messages now stored; filled from checkLocalStationMsg's result map, or parsed
     * again from storage when the bar is closed.
     */
    private ArrayList<PushModels> pushModelsArrayList;
    private View mSysmsgView;
    private MarqueeView marqueeTextView;                        // 消息告诉条
    /**
     * Horizontal scroll container that wraps the marquee; it is passed with the marquee to
     * CourseDataUtil whenever a message is shown.
     */
    HorizontalScrollView mHoriSv;

    /**
     * Outer pull-to-refresh scroll view; handled messages, handled events and failed banner or
     * count requests all end its refresh indicator.
     */
    XScrollView mListView;
    private LiveBannerAdapter bannerAdapter;

    /**
     * Items of the tapped salon channel from the code 52 response. shalons1 keeps only those with
     * videoSource "0" or "1", in the same order as the ids sent for code 53, so response row j
     * belongs to shalons1.get(j).
     */
    private List<TreeSalonRecyclerBean> shalons = new ArrayList<>();
    private List<TreeSalonRecyclerBean> shalons1 = new ArrayList<>();
    private BackBean backBean;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    RecyclerView recyclerView4;
    private HotRecommendBean hrb;
    private BannnerBean bb;
    public ImageView image;
    public BounceGridView gridView;
    public HotRecommendAdapter mHotRecommendAdapter;
    /**
     * Backing list of the hot grid's adapter; it holds only the page now shown (at most four
     * items), while hots keeps the full response.
     */
    public List<HotRecommendBean> hotRecommendLists = new ArrayList<>();
    public TextView look_look, countHot, live_num;
    /**
     * Names of the salon channels that have at least one item; sent to TreeSalonActivity as
     * "infoList" and rebuilt on event 4.
     */
    public ArrayList<String> treeTitles = new ArrayList<>();
    /**
     * One entry per salon channel in the cached response, empty channels included, in response
     * order; entries 0 to 3 feed the four horizontal rows.
     */
    List<LiveListBean> liveLists = new ArrayList<>();
    private TimeUtils tUtil;

    /**
     * Backing lists of the four row adapters; treeRecyclerView refills them from liveLists entries
     * 0, 1, 2 and 3 respectively.
     */
    private List<TreeSalonRecyclerBean> sees = new ArrayList<>();
    private List<TreeSalonRecyclerBean> audits = new ArrayList<>();
    private List<TreeSalonRecyclerBean> reads = new ArrayList<>();
    private List<TreeSalonRecyclerBean> listeners = new ArrayList<>();

    private TreeRecyclerViewAdapterSee mTreeRecyclerViewAdapterSee;
    private TreeRecyclerViewAdapterAudit mTreeRecyclerViewAdapterAudit;
    private TreeRecyclerViewAdapterRead mTreeRecyclerViewAdapterRead;
    private TreeRecyclerViewAdapterListener mTreeRecyclerViewAdapterListener;


    RelativeLayout rl1, rl2, rl3, rl4;
    TextView tv1, tv2, tv3, tv4;
    TextView tvMore1, tvMore2, tvMore3, tvMore4;


    private UserShared sp;
    /**
     * hots holds the full hot list from the last non-empty response. hots1 is the subset with
     * videoSource "0" or "1", built on a grid tap in the same order as the ids sent for code 47.
     */
    public List<HotRecommendBean> hots = new ArrayList<>();
    public List<HotRecommendBean> hots1 = new ArrayList<>();
    /**
     * liveId of the hot item tapped last; code 47 compares each returned video's liveId with it to
     * decide which videos play first.
     */
    private String playHotLiveId;

    private View tipView;

    /**
     * Guard for the multi-step player chains. A chain-starting tap sets it false, and it goes back
     * to true when a chain finishes, when a step finds nothing, or when any message arrives with a
     * null body or error text. While it is false, further chain-starting taps on the grid, banner,
     * salon and playback items do nothing.
     */
    private boolean canJumpPlayerPage = true;
    /**
     * Id of the message now scrolling in the marquee; the close button removes every stored
     * message with this id.
     */
    String mCurrentMsgId = "";
    private TreeSalonRecyclerBean treeSalonRecyclerBean;
    /**
     * Set true in onResume and when the fragment is shown, false when it is hidden; the broadcast
     * receiver refreshes the marquee only while it is true.
     */
    boolean isVisible = false;

    ImageView image1, image2, image3, image4;

    /**
     * Salon item tapped last; code 53 compares its liveId to choose which videos play first, and
     * the videoSource "2" path builds temLiveInfo from it.
     */
    private TreeSalonRecyclerBean treeClick;
    /**
     * Channel name read from the tapped salon item's view tag; it is sent with the code 52 request
     * and later given to the player as "channelName".
     */
    private String channerName;

    /**
     * Refreshes the marquee when a "ShowAllStackMsg" broadcast arrives while the fragment is
     * visible. initData registers it and onDestroy unregisters it.
     */
    public BroadcastReceiver notifyClickBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("ShowAllStackMsg", intent.getAction())) {
                if (isVisible) {
                    checkLocalStationMsg();
                }
            }
        }
    };

    @Override
    protected LiveListPresenter_Test createPresent() {
        return new LiveListPresenter_Test();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The container supplies the layout parameters; passing false leaves adding the view to
        // the parent to the caller.
        return LayoutInflater.from(context).inflate(R.layout.live_list_activity1, container, false);
    }

    /**
     * Hot-grid page number, cycling through 1, 2 and 3; both refresh paths reset it to 1 so the
     * grid starts over on the first page.
     */
    int count = 1;

    @Override
    protected void initViewsAndEvents() {
        mListView = (XScrollView) view.findViewById(R.id.live_list_scroll);
        // Pull-to-refresh reloads the banner, the live counts (which go on to the hot list and the
        // salon rows) and the watcher total. It also empties liveLists and reopens the tap guard,
        // so a chain left unfinished cannot keep blocking taps after a refresh.
        mListView.setXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                count = 1;
                liveLists.clear();
                canJumpPlayerPage = true;
                findLiveBanner();
                liveCounts();
                getWatchLiveNum();
            }
        });
        mListView.smoothScrollBy(0, 0);// 由于最外层是scrollview，初始显示顶部
        // System message bar: a marquee inside a horizontal scroll view, plus a close button that
        // onClick handles.
        mSysmsgView = view.findViewById(R.id.view_Sysmsg);
        marqueeTextView = (MarqueeView) mSysmsgView.findViewById(R.id.mMarqueeView);
        mHoriSv = (HorizontalScrollView) mSysmsgView.findViewById(R.id.horiSv);
        mBtSysmsgclose = (RelativeLayout) mSysmsgView.findViewById(R.id.close);
        mBtSysmsgclose.setOnClickListener(this);

        initHead();
        initFoot();
        // Stored user data read throughout this fragment: the last watcher total, the user id sent
        // with live requests, and the stored message JSON.
        sp = new UserShared(getActivity());
        genericFindViewById(R.id.live_banner_title_bar_search).setOnClickListener(this); // 查找点击事件


        tipView = view.findViewById(R.id.tip_view);

        // Not focusable, so the grid does not take focus away from the outer scroll view.
        gridView = (BounceGridView) view.findViewById(R.id.live_list_grid);
        gridView.setFocusable(false);
        look_look = (TextView) view.findViewById(R.id.live_list_change_see);
        live_num = (TextView) view.findViewById(R.id.live_num);
        look_look.setOnClickListener(this);
        image = (ImageView) view.findViewById(R.id.live_list_tree_image);
        countHot = (TextView) view.findViewById(R.id.live_list_tree_salon_count);
        // Header of the salon section. Event 7 shows it with its two dividers when the cached
        // image response has a watch count, and tapping it opens TreeSalonActivity.
        live_list_tree_salon = (RelativeLayout) view.findViewById(R.id.live_list_tree_salon);
        live_list_tree_salon.setOnClickListener(this);
        live_list_change_see_view11 = view.findViewById(R.id.live_list_change_see_view11);
        live_list_change_see_view12 = view.findViewById(R.id.live_list_change_see_view12);
        // rl1 to rl4 are the row headers, tv1 to tv4 their titles, and tvMore1 to tvMore4 the
        // "more" buttons, which onClick maps by id to liveLists entries 0 to 3.
        rl1 = (RelativeLayout) view.findViewById(R.id.adapter_tree_salon_item_rl_see);
        rl2 = (RelativeLayout) view.findViewById(R.id.adapter_tree_salon_item_rl_ra);
        rl3 = (RelativeLayout) view.findViewById(R.id.adapter_tree_salon_item_rl_re);
        rl4 = (RelativeLayout) view.findViewById(R.id.adapter_tree_salon_item_rl_li);

        tv1 = (TextView) view.findViewById(R.id.adapter_tree_salon_item_title_type_see);
        tvMore1 = (TextView) view.findViewById(R.id.adapter_tree_salon_item_title_more);
        tvMore1.setOnClickListener(this);
        tv2 = (TextView) view.findViewById(R.id.adapter_tree_salon_item_title_type_ra);
        tvMore2 = (TextView) view.findViewById(R.id.adapter_tree_salon_item_title_more1);
        tvMore2.setOnClickListener(this);
        tv3 = (TextView) view.findViewById(R.id.adapter_tree_salon_item_title_type_re);
        tvMore3 = (TextView) view.findViewById(R.id.adapter_tree_salon_item_title_more2);
        tvMore3.setOnClickListener(this);
        tv4 = (TextView) view.findViewById(R.id.adapter_tree_salon_item_title_type_li);
        tvMore4 = (TextView) view.findViewById(R.id.adapter_tree_salon_item_title_more3);
        tvMore4.setOnClickListener(this);

        // Each row gets a horizontal layout, a PagerSnapHelper so flings settle on one item at a
        // time, and an adapter over its own list with this fragment passed in. The
        // adapter_tree_salon_item_fl case in onClick reads a TreeSalonRecyclerBean from the
        // clicked view's tag.
        recyclerView1 = (RecyclerView) view.findViewById(R.id.adapter_tree_salon_item_recycler_o);
        setRecyclerViewLayout(recyclerView1);
        mTreeRecyclerViewAdapterSee = new TreeRecyclerViewAdapterSee(context, sees, this);
        recyclerView1.setAdapter(mTreeRecyclerViewAdapterSee);
        PagerSnapHelper helper1 = new PagerSnapHelper();
        helper1.attachToRecyclerView(recyclerView1);

        recyclerView2 = (RecyclerView) view.findViewById(R.id.adapter_tree_salon_item_recycler_t);
        setRecyclerViewLayout(recyclerView2);
        PagerSnapHelper helper2 = new PagerSnapHelper();
        helper2.attachToRecyclerView(recyclerView2);
        mTreeRecyclerViewAdapterAudit = new TreeRecyclerViewAdapterAudit(context, audits, this);
        recyclerView2.setAdapter(mTreeRecyclerViewAdapterAudit);

        recyclerView3 = (RecyclerView) view.findViewById(R.id.adapter_tree_salon_item_recycler_th);
        setRecyclerViewLayout(recyclerView3);
        PagerSnapHelper helper3 = new PagerSnapHelper();
        helper3.attachToRecyclerView(recyclerView3);
        mTreeRecyclerViewAdapterRead = new TreeRecyclerViewAdapterRead(context, reads, this);
        recyclerView3.setAdapter(mTreeRecyclerViewAdapterRead);

        recyclerView4 = (RecyclerView) view.findViewById(R.id.adapter_tree_salon_item_recycler_for);
        setRecyclerViewLayout(recyclerView4);
        PagerSnapHelper helper4 = new PagerSnapHelper();
        helper4.attachToRecyclerView(recyclerView4);
        mTreeRecyclerViewAdapterListener = new TreeRecyclerViewAdapterListener(context, listeners, this);
        recyclerView4.setAdapter(mTreeRecyclerViewAdapterListener);

        // Tag icons of the four rows; showImage sets them according to the channel name.
        image1 = (ImageView) view.findViewById(R.id.adapter_tree_salon_item_title_tag);
        image2 = (ImageView) view.findViewById(R.id.adapter_tree_salon_item_title_tag1);
        image3 = (ImageView) view.findViewById(R.id.adapter_tree_salon_item_title_tag2);
        image4 = (ImageView) view.findViewById(R.id.adapter_tree_salon_item_title_tag3);


    }

    /**
     * Fetches the banners. Success passes them to initDataHead, and failure only ends the refresh
     * indicator. The subscriber goes into compositeDisposable, so disposing that container cancels
     * the request along with the fragment's other requests.
     */
    private void findLiveBanner() {
        Flowable<BannnerBeanResponse> column = AbleClient.getInstance(IPUtil.API_CLOUD, "", true)
                .create(LiveService.class)
                .getLiveBanner();
        AbleSubscriber<BannnerBeanResponse> columnListData = new AbleSubscriber<BannnerBeanResponse>() {
            @Override
            public void onSuccess(BannnerBeanResponse rt) {
                initDataHead(rt);
            }

            @Override
            public void onError(String e) {
                mListView.stopRefresh();
            }
        };
        compositeDisposable.add(columnListData);
        AbleClient.execute(column, columnListData);
    }

    /**
     * Fetches the live and upcoming counts. Only on success does it record the time under
     * "time_o", update the notice and then request the hot list, so the hot grid and the salon
     * rows load only after this call succeeds.
     */
    private void liveCounts() {


        Flowable<LiveCountResponse> column = AbleClient.getInstance(IPUtil.API_CLOUD, "", true)
                .create(LiveService.class)
                .liveCounts();
        AbleSubscriber<LiveCountResponse> columnListData = new AbleSubscriber<LiveCountResponse>() {
            @Override
            public void onSuccess(LiveCountResponse rt) {
                SharedPreferencesUtils.putSharePrefLong("time_o", CommonUtil.currentTime1());
                initDataHeadLiveCount(rt);
                hotRecommendList();
            }

            @Override
            public void onError(String e) {
                mListView.stopRefresh();
            }
        };
        compositeDisposable.add(columnListData);
        AbleClient.execute(column, columnListData);
    }

    /**
     * 观看人数
     */
    private void getWatchLiveNum() {

        // Shows the larger of the server's watcher total and the stored one, and stores the server
        // value when it is not lower. Example: stored 1200 with server 900 shows 1,200; server
        // 1500 shows 1,500 and stores 1500. A null body or an error shows the stored value.
        Flowable<LiveNum> column = AbleClient.getInstance(IPUtil.API_CLOUD, "", true)
                .create(LiveService.class)
                .getLiveUsedPeopleNum();
        AbleSubscriber<LiveNum> columnListData = new AbleSubscriber<LiveNum>() {
            @Override
            public void onSuccess(LiveNum rt) {
                if (rt != null) {
                    if (rt.rt < sp.getLiveNum()) {
                        live_num.setText(setLiveNum("" + sp.getLiveNum()));
                    } else {
                        live_num.setText(setLiveNum(rt.rt + ""));
                        sp.setLiveNum(rt.rt);
                    }

                } else {
                    live_num.setText(setLiveNum("" + sp.getLiveNum()));
                }
            }

            @Override
            public void onError(String e) {
                live_num.setText(setLiveNum("" + sp.getLiveNum()));

            }
        };
        compositeDisposable.add(columnListData);
        AbleClient.execute(column, columnListData);
    }

    /**
     * 热门推荐
     */
    private void hotRecommendList() {

        // Loads the hot list. hots is replaced only when the returned list is non-empty; the salon
        // request then goes out with code 7, and hotData pages the result. A failure is ignored.
        Flowable<HotBean> column = AbleClient.getInstance(IPUtil.API_CLOUD, "", true)
                .create(LiveService.class)
                .hotRecommendList();
        AbleSubscriber<HotBean> columnListData = new AbleSubscriber<HotBean>() {
            @Override
            public void onSuccess(HotBean rb) {
                if (rb.rt != null && rb.rt.size() > 0) {
                    hots.clear();
                    hots.addAll(rb.rt);
                }
                RequestInter.treeSalon(handler, 7);
                hotData(rb);
            }

            @Override
            public void onError(String e) {
            }
        };
        compositeDisposable.add(columnListData);
        AbleClient.execute(column, columnListData);
    }


    /**
     * Horizontal, non-reversed layout with the overscroll effect turned off.
     */
    private void setRecyclerViewLayout(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.smoothScrollBy(0, 0);
    }

    /**
     * Registers the marquee receiver, prepares the player models, wires the hot grid and sends the
     * first three requests.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getActivity().registerReceiver(notifyClickBroadcastReceiver, new IntentFilter("ShowAllStackMsg"));    //注册刷新消息监听
        tUtil = TimeUtils.getInstance();
        // models starts with model1 alone. model2 stays outside it and only collects the tapped
        // item's videos before they are copied to the front of model1.
        models = new ArrayList<PlayModel>();
        model1 = new PlayModel();
        model2 = new PlayModel();
        models.add(model1);
        model1.videoInfos = new ArrayList<>();
        model2.videoInfos = new ArrayList<>();

        mHotRecommendAdapter = new HotRecommendAdapter(getActivity(), hotRecommendLists);
        gridView.setAdapter(mHotRecommendAdapter);
        // Grid taps: videoSource "4" opens the course page at once without the tap guard, and any
        // other source starts the code 47 chain when the guard is open.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Ignores positions beyond the list the grid now shows.
                if (position <= hotRecommendLists.size() - 1) {
                    if (TextUtils.equals("4", hotRecommendLists.get(position).videoSource)) {
                        VideoListUtil.toCoursePage(getActivity(), hotRecommendLists.get(position).courseId, hotRecommendLists.get(position).liveId, hotRecommendLists.get(position).liveName);
                    } else {
                        if (canJumpPlayerPage) {
                            canJumpPlayerPage = false;
                            playHotLiveId = hotRecommendLists.get(position).liveId;
                            models.clear();
                            model1.videoInfos.clear();
                            model2.videoInfos.clear();
                            hots1.clear();
                            String videos = "";
                            String types = "";
                            // Collects the ids of every hot item whose source is "0" or "1", not
                            // just the items on the visible page. Example: sources 0, 2, 1 for ids
                            // a, b, c give videos "a,c,", types "0,1," and hots1 [a, c], so row 1
                            // of the code 47 response belongs to c.
                            for (int i = 0; i < hots.size(); i++) {
                                if (!TextUtils.isEmpty(hots.get(i).videoSource)) {
                                    if (hots.get(i).videoSource.equals("0")) {
                                        videos = videos + hots.get(i).liveId + ",";
                                        types = types + "0,";
                                        hots1.add(hots.get(i));
                                    } else if (hots.get(i).videoSource.equals("1")) {
                                        videos = videos + hots.get(i).liveId + ",";
                                        types = types + "1,";
                                        hots1.add(hots.get(i));

                                    }
                                }
                            }
                            UrlUtilVideoList.init().getVideoInfosForSalon(handler, videos, types, 47);
                        }
                    }
                }
            }
        });

        // First loads; pull-to-refresh runs the same three again.
        findLiveBanner();
        liveCounts();
        getWatchLiveNum();
        liveLists.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("live", "**********onPause***********");
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("live", "**********onResume***********");
        startTimer();
        checkLocalStationMsg(); // 刷新跑马灯数据的
        isVisible = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            checkLocalStationMsg();
        }
    }

    //检查本地消息
    public void checkLocalStationMsg() {
        // With stored message JSON, CourseDataUtil is asked to show the bar for module "2", and a
        // non-null result map supplies the shown message's id and the parsed list. With nothing
        // stored the bar is hidden.
        if (!sp.getTotalstation().equals("")) {
            Map map = CourseDataUtil.checkLocalTotalStationMsg(sp, gson, tUtil, mSysmsgView, marqueeTextView, "2", mHoriSv);
            if (map != null) {
                mCurrentMsgId = (String) map.get("id");
                pushModelsArrayList = (ArrayList<PushModels>) map.get("list");
            }
        } else {
            mSysmsgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Salon item tap. videoSource "2" turns the item into a live course and requests code
            // 16 to enter the live room; "3" opens its H5 page; "4" opens the course page; "0" and
            // "1" fetch page 1 of the channel's items, size "10", for the code 52 chain. Any other
            // source does nothing.
            case R.id.adapter_tree_salon_item_fl:
                channerName = (String) view.getTag(R.id.tag_channel);
                treeClick = (TreeSalonRecyclerBean) view.getTag();
                if (!TextUtils.equals("0", treeClick.videoSource) && !TextUtils.equals("1", treeClick.videoSource)) {
                    if (TextUtils.equals("2", treeClick.videoSource)) {
                        temLiveInfo = LiveVideoUtil.init().shalon2Livecourse(treeClick);
                        RequestInter.getLineListAndBear(handler, sp.getId(), temLiveInfo.liveId + "", 1, "", 16);
                    } else if (TextUtils.equals("3", treeClick.videoSource)) {
                        LiveVideoUtil.init().toActivityPage(treeClick.h5Url, treeClick.liveName, treeClick.logoPic, getActivity());
                    } else if (TextUtils.equals("4", treeClick.videoSource)) {
                        VideoListUtil.toCoursePage(getActivity(), treeClick.courseId, treeClick.liveId, treeClick.liveName);
                    }
                } else if (canJumpPlayerPage) {
                    canJumpPlayerPage = false;
                    RequestInter.treeChild(handler, 1, "10", channerName, 52);
                }

                break;
            case R.id.adapter_tree_salon_item_title_more:
                Intent intent = new Intent(context, TreeSalonActivity.class);
                // Rows 0 to 3 hold every channel, infoList only the channels that have items, so
                // "type" is the row's channel's place in infoList.
                intent.putExtra("type", treeTitles.indexOf(liveLists.get(0).type));
                intent.putStringArrayListExtra("infoList", treeTitles);
                context.startActivity(intent);
                break;
            case R.id.adapter_tree_salon_item_title_more1:
                Intent intent1 = new Intent(context, TreeSalonActivity.class);
                intent1.putExtra("type", treeTitles.indexOf(liveLists.get(1).type));
                intent1.putStringArrayListExtra("infoList", treeTitles);
                context.startActivity(intent1);

                break;
            case R.id.adapter_tree_salon_item_title_more2:
                Intent intent2 = new Intent(context, TreeSalonActivity.class);
                intent2.putExtra("type", treeTitles.indexOf(liveLists.get(2).type));
                intent2.putStringArrayListExtra("infoList", treeTitles);
                context.startActivity(intent2);

                break;
            case R.id.adapter_tree_salon_item_title_more3:
                Intent intent3 = new Intent(context, TreeSalonActivity.class);
                intent3.putExtra("type", treeTitles.indexOf(liveLists.get(3).type));
                intent3.putStringArrayListExtra("infoList", treeTitles);
                context.startActivity(intent3);

                break;
            // Close button: parses the stored messages again, removes every entry with the current
            // id, hides the bar and saves the rest, or an empty string when none remain. It then
            // shows the first remaining message whose modules include "2". Example: stored ids a,
            // b, c with b showing saves a, c, and shows a if its modules contain "2".
            case R.id.close:
                pushModelsArrayList = gson.fromJson(sp.getTotalstation(), new TypeToken<List<PushModels>>() {
                }.getType());
                if (!pushModelsArrayList.equals("") && pushModelsArrayList.size() != 0) {
                    // 反序遍历，先删除当前消息，再重新赋值sp数据
                    for (int j = pushModelsArrayList.size() - 1; j >= 0; j--) {
                        if (pushModelsArrayList.get(j).getId().equals(mCurrentMsgId)) {
                            pushModelsArrayList.remove(j);
                        }
                    }

                    // 可见性修改为GONE
                    mSysmsgView.setVisibility(View.GONE);
                    if (pushModelsArrayList.size() == 0)  // 消息全部删除
                        sp.setTotalstation("");
                    else {  // 还有剩余消息
                        sp.setTotalstation(gson.toJson(pushModelsArrayList));  // 删除数据后，更新sp
                        // 显示下一条消息
                        for (int i = 0; i < pushModelsArrayList.size(); i++) {
                            if (CourseDataUtil.splitModels(pushModelsArrayList.get(i).getModels())
                                    .contains("2")) {
                                mCurrentMsgId = pushModelsArrayList.get(i).getId();
                                CourseDataUtil.perfromSysStationMsg(marqueeTextView,
                                        pushModelsArrayList.get(i).getContent(), mSysmsgView, mHoriSv);
                                break;
                            }
                        }
                    }
                }
                break;
            // Opens TreeSalonActivity with the channel names but without a "type" extra, unlike
            // the per-row "more" buttons.
            case R.id.live_list_tree_salon:
                Intent intent5 = new Intent(context, TreeSalonActivity.class);
                intent5.putStringArrayListExtra("infoList", treeTitles);
                startActivity(intent5);
                break;
            case R.id.live_list_count_noti_rl:
                startActivity(new Intent(context, LivePreviewListActivity.class));
                break;
            // Moves the hot grid to the next page, then redraws it.
            case R.id.live_list_change_see:
                onClickLookListener();
                mHotRecommendAdapter.notifyDataSetChanged();
                break;
            case R.id.live_list_see_all:
                startActivity(new Intent(context, PlayBackActivity.class));
                break;
            case R.id.live_banner_title_bar_search:
                startActivity(new Intent(context, SearchActivity.class));
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
        }
    }

    /**
     * Advances to the next hot page: count runs 2, 3 and then wraps to 1, so the page after 3 is
     * 1. change(count) supplies the page items; each item's duration is copied to backDuration,
     * blank when missing. An empty page makes it call itself for the following page.
     */
    public void onClickLookListener() {
        count++;
        LogUtil.e("count = " + count);
        if (count > 3) {
            count = 1;
        }
        hotRecommendLists.clear();
        List<HotRecommendBean> changeLists = change(count);
        if (changeLists != null && changeLists.size() > 0) {
            for (int i = 0; i < changeLists.size(); i++) {
                if (!TextUtils.isEmpty(changeLists.get(i).duration)) {
                    changeLists.get(i).backDuration = changeLists.get(i).duration;
                } else {
                    changeLists.get(i).backDuration = "";
                }
                hotRecommendLists.add(changeLists.get(i));
            }
        } else {
            LogUtil.e("递归一遍 = " + count);
            onClickLookListener();
        }
        if (hotRecommendLists != null) {
            LogUtil.e("推荐大小", hotRecommendLists.size() + "");
        }
    }

    /**
     * Maps page 1, 2 or 3 to the cache key hotData wrote for that page; any other count gives
     * null.
     */
    private HotBean whereHotCount() {
        if (1 == count) {
            return (HotBean) getCache().getAsObject("hotRecommendBean");
        } else if (2 == count) {
            return (HotBean) getCache().getAsObject("hotRecommendBean1");
        } else if (3 == count) {
            return (HotBean) getCache().getAsObject("hotRecommendBean2");
        }
        return null;
    }

    /**
     * Lighter than pull-to-refresh: it reloads only the banner and the watcher total, so the live
     * counts, hot list and salon rows stay as they are, and the tap guard keeps its value.
     */
    public void onRefresh() {
        count = 1;
        liveLists.clear();
        findLiveBanner();
        getWatchLiveNum();
    }

    // -------------------Foot----------------------------------
    BounceGridView live_list_grid_playback;
    // 视图们
    View foot_high_back_view1;
    TextView foot_high_back;
    TextView live_list_see_all;
    /**
     * Playback items now shown; initDataFoot swaps in the cached list. playBackLists1 holds the
     * full replay list from code 51, in the order whose ids are sent for code 50.
     */
    List<BackBean> playBackLists = new ArrayList<>();
    View foot_high_back_view2;
    List<BackBean> playBackLists1 = new ArrayList<>();
    /**
     * A new adapter is built on every initDataFoot call.
     */
    PlayBackAdapter mPlayBackAdapter = null;

    private void initFoot() {
        live_list_grid_playback = (BounceGridView) view.findViewById(R.id.live_list_grid_playback);
        live_list_grid_playback.setFocusable(false);
        foot_high_back_view1 = view.findViewById(R.id.foot_high_back_view1);
        foot_high_back_view2 = view.findViewById(R.id.foot_high_back_view2);
        foot_high_back = (TextView) view.findViewById(R.id.foot_high_back);
        live_list_see_all = (TextView) view.findViewById(R.id.live_list_see_all);
        live_list_see_all.setOnClickListener(this);
    }

    /**
     * Grid position of the last playback tap; code 50 reads the shown playBackLists item at this
     * position to choose which videos go first.
     */
    private int playBack;

    /**
     * Builds the playback footer from the "backBeanResponse1" cache. When a response is cached,
     * its list replaces playBackLists and the header views show; otherwise they hide and the
     * previous list stays. A new adapter is set either way. A tap starts the guarded chain: code
     * 51 fetches the replay list, then code 50 the video details.
     */
    private void initDataFoot() {

        BackBeanResponse backBeanResponse = (BackBeanResponse) getCache().getAsObject("backBeanResponse1");
        if (backBeanResponse != null) {
            playBackLists.clear();
            playBackLists = backBeanResponse.rt;
            foot_high_back_view1.setVisibility(View.VISIBLE);
            foot_high_back_view2.setVisibility(View.VISIBLE);
            foot_high_back.setVisibility(View.VISIBLE);
            live_list_see_all.setVisibility(View.VISIBLE);
        } else {
            foot_high_back_view1.setVisibility(View.GONE);
            foot_high_back_view2.setVisibility(View.GONE);
            foot_high_back.setVisibility(View.GONE);
            live_list_see_all.setVisibility(View.GONE);
        }
        Log.e("精彩回放的数据*********", playBackLists.size() + "");
        mPlayBackAdapter = new PlayBackAdapter(context, playBackLists);
        live_list_grid_playback.setAdapter(mPlayBackAdapter);
        live_list_grid_playback.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position <= playBackLists.size() - 1) {
                    if (canJumpPlayerPage) {
                        canJumpPlayerPage = false;
                        UrlUtilVideoList.init().getLivingReplayList(handler, 1, 51);
                        playBack = position;
                    }
                }

            }
        });
    }


    // -----------------Head------------------------------------
    LiveCourseInfo1.LiveCourse temLiveInfo1;
    /**
     * Live course being entered; set from a salon or banner item just before the code 16 request,
     * then filled from that response before playback.
     */
    LiveCourseInfo.LiveCourse temLiveInfo;
    ImageView live_noti;
    RelativeLayout live_list_count_noti_rl;
    TextView live_list_count_noti, live_list_count_noti_text, head_hot_title;
    View view_one, view_two;
    RelativeLayout live_list_tree_salon;
    View live_list_change_see_view11, live_list_change_see_view12;

    /**
     * initViewHead creates mViewPager, which initEventHead uses, so the two must run in this
     * order.
     */
    private void initHead() {
        initViewHead();
        initEventHead();
    }

    private void initEventHead() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float v, int i2) {
            }

            // Records the selected page, so the timer's next tick moves on from wherever the user
            // or the timer left the carousel.
            @Override
            public void onPageSelected(int position) {
                mBannerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @TargetApi(23)
    private void initViewHead() {

        live_list_count_noti_rl = (RelativeLayout) view.findViewById(R.id.live_list_count_noti_rl);
        live_list_count_noti = (TextView) view.findViewById(R.id.live_list_count_noti);
        live_list_count_noti_text = (TextView) view.findViewById(R.id.live_list_count_noti_text);
        head_hot_title = (TextView) view.findViewById(R.id.head_hot_title);
        live_noti = (ImageView) view.findViewById(R.id.live_list_count_noti_image);
        view_one = view.findViewById(R.id.activity_banner_view_one);
        view_two = view.findViewById(R.id.activity_banner_view_two);
        live_list_count_noti_rl.setOnClickListener(this);

        // With clipChildren and clipToPadding off, neighbouring pages can draw beside the current
        // one, 20 px apart; two pages on each side are kept built.
        mViewPager = (MyViewpager) view.findViewById(R.id.view_pager);
        mViewPager.setClipChildren(false);
        mViewPager.setClipToPadding(false);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageMargin(20);
        mViewPager.setScrollable(true);
        // Marks the carousel as touched on down and move and clears the mark on up, so timer ticks
        // skip advancing while the user drags. Returning false lets the ViewPager still handle the
        // touch.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mIsUserTouched = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        mIsUserTouched = false;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Chooses the notice. A live count above zero shows that number with the live icon; otherwise
     * an upcoming count above zero shows it with the upcoming icon; anything else, including a
     * null response or blank counts, hides the notice. Example: liveCount "0" with preLiveCount
     * "3" shows 3 with the upcoming text.
     */
    private void initDataHeadLiveCount(LiveCountResponse dataResponse) {
        if (dataResponse != null && dataResponse.rt != null) {
            if (!TextUtils.isEmpty(dataResponse.rt.liveCount)) {
                if (Integer.parseInt(dataResponse.rt.liveCount) > 0) {
                    showHideLiveCount(true);
                    live_list_count_noti.setText(dataResponse.rt.liveCount);
                    live_list_count_noti_text.setText("场直播已经开始，赶快去占座！");
                    live_noti.setImageResource(R.mipmap.live_n);
                } else {
                    if (!TextUtils.isEmpty(dataResponse.rt.preLiveCount)) {
                        if (Integer.parseInt(dataResponse.rt.preLiveCount) > 0) {
                            showHideLiveCount(true);
                            live_list_count_noti.setText(dataResponse.rt.preLiveCount);
                            live_list_count_noti_text.setText("场直播即将开始，去尝鲜！");
                            live_noti.setImageResource(R.mipmap.live_none);
                        } else {
                            showHideLiveCount(false);
                        }
                    } else {
                        showHideLiveCount(false);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(dataResponse.rt.preLiveCount)) {
                    if (Integer.parseInt(dataResponse.rt.preLiveCount) > 0) {
                        showHideLiveCount(true);
                        live_list_count_noti.setText(dataResponse.rt.preLiveCount);
                        live_list_count_noti_text.setText("场直播即将开始，去尝鲜！");
                        live_noti.setImageResource(R.mipmap.live_none);
                    } else {
                        showHideLiveCount(false);
                    }
                } else {
                    showHideLiveCount(false);
                }
            }
        } else {
            showHideLiveCount(false);
        }
    }

    /**
     * The notice row and its two divider views are shown or hidden together.
     */
    private void showHideLiveCount(boolean execute) {
        if (execute) {
            live_list_count_noti_rl.setVisibility(View.VISIBLE);
            view_two.setVisibility(View.VISIBLE);
            view_one.setVisibility(View.VISIBLE);
        } else {
            live_list_count_noti_rl.setVisibility(View.GONE);
            view_two.setVisibility(View.GONE);
            view_one.setVisibility(View.GONE);
        }

    }


    // 顶部广告滚动
    private Timer mTimer = null;
    /**
     * Timer and task for the carousel; stopTimer leaves both null.
     */
    private TimerTask mTimerTask = null;

    /**
     * Replaces bannerlists and DEFAULT_BANNER_SIZE only for a non-empty response, so a blank
     * response keeps the previous banners. The adapter is given the real count and a virtual page
     * count of 100000, the same bound the timer wraps at.
     */
    private void initDataHead(BannnerBeanResponse liveCount) {
        if (liveCount != null && liveCount.rt != null && liveCount.rt.size() > 0) {
            DEFAULT_BANNER_SIZE = liveCount.rt.size();
            bannerlists.clear();
            for (int j = 0; j < liveCount.rt.size(); j++) {
                bannerlists.add(liveCount.rt.get(j));
            }
        }
        if (bannerlists != null && bannerlists.size() > 0) {
            bannerAdapter = new LiveBannerAdapter(getActivity(), bannerlists, DEFAULT_BANNER_SIZE, 100000, mViewPager, this);
            mViewPager.setAdapter(bannerAdapter);
        }

    }

    /**
     * Creates the timer and the task only when they are missing; the first tick comes after 5
     * seconds, then one every 5 seconds. stopTimer nulls both because a cancelled Timer or
     * TimerTask cannot be scheduled again.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Ticks that fall while the user is touching the carousel are skipped.
                    if (!mIsUserTouched) {
                        // This runs on the timer thread, so the counter change and the page change
                        // are both posted to the UI thread. The counter wraps below 100000,
                        // the virtual page count given to LiveBannerAdapter.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBannerPosition = (mBannerPosition + 1) % 100000;
                                // Example with 5 banners: from page 99998 the counter becomes
                                // 99999, and the pager jumps without animation to page 4.
                                // onPageSelected then sets the counter to 4, so the next tick
                                // animates to page 5.
                                if (mBannerPosition == 99999) {
                                    mViewPager.setCurrentItem(DEFAULT_BANNER_SIZE - 1, false);
                                } else {
                                    mViewPager.setCurrentItem(mBannerPosition);
                                }
                            }
                        });

                    }
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, 5000, 5000);
        }
    }

    /**
     * Cancels and drops both, so the next startTimer builds fresh ones.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Formats the count with showWatchNum and appends a one-character unit, styling the digits
     * large and the unit small. Example: "12345" becomes "12,345" plus the unit, seven characters,
     * with the large span over 0 to 6 and the small one over 6 to 7. Text containing "--" is shown
     * as a bare "--" at one size.
     */
    private SpannableString setLiveNum(String liveNum) {
        liveNum = showWatchNum(liveNum);
        SpannableString ss = null;
        if (liveNum.contains("--")) {
            ss = new SpannableString("--");
            ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.txtsize_28), 0, liveNum.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.txtsize_28), liveNum.length() - 1, liveNum.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            liveNum = liveNum + "人";
            ss = new SpannableString(liveNum.toString());
            int mTxt_span_one = R.style.large_size;
            ss.setSpan(new TextAppearanceSpan(getActivity(), mTxt_span_one), 0, liveNum.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.txtsize_14), liveNum.length() - 1, liveNum.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return ss;
    }

    /**
     * 观看人数
     */
    private String showWatchNum(String WatchNum) {
        // A numeric value above zero gets thousands separators, so 1234567 becomes "1,234,567".
        // Zero, a negative number or unparsable text falls back to the stored count, unformatted.
        String watchNum = "";
        int num = 0;

        try {
            num = Integer.parseInt(WatchNum);
        } catch (Exception e) {
        }

        if (num <= 0) {
            watchNum = "" + sp.getLiveNum();
        } else {
            DecimalFormat df = new DecimalFormat("#,###");
            watchNum = df.format(num);
        }
        return watchNum;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The icon slot follows the channel name, not the row being filled: each of the four known
     * names always sets its own fixed image, image1 to image4, wherever that channel sits. Empty
     * or unknown names change nothing.
     */
    private void showImage(String Type) {
        if (!TextUtils.isEmpty(Type)) {
            if ("洞见".equals(Type)) {
                image1.setImageResource(R.mipmap.tree_two);
            } else if ("蹭课".equals(Type)) {
                image2.setImageResource(R.mipmap.tree_four);
            } else if ("读书".equals(Type)) {
                image3.setImageResource(R.mipmap.tree_three);
            } else if ("走近职场".equals(Type)) {
                image4.setImageResource(R.mipmap.tree_one);
            }
        }
    }


    /**
     * Pages the hot list into three cached groups of up to four: items 0–3, 4–7 and 8–11, dropping
     * anything after the twelfth. Example: 10 items give pages of 4, 4 and 2. The old cache
     * entries are removed first, so an empty response leaves no pages behind. Page 1 is then shown
     * with durations copied to backDuration; with no page 1 the grid empties and its title and
     * "change" button hide.
     */
    private void hotData(HotBean rb) {
        hotRecommendLists.clear();
        cache.remove("hotRecommendBeanResponse");
        cache.remove("hotRecommendBean");
        cache.remove("hotRecommendBean1");
        cache.remove("hotRecommendBean2");

        HotBean mHotBean = new HotBean();
        mHotBean.hot.clear();

        HotBean mHotBean1 = new HotBean();
        mHotBean1.hot.clear();

        HotBean mHotBean2 = new HotBean();
        mHotBean2.hot.clear();

        if (rb != null && rb.rt != null && rb.rt.size() > 0) {
            LogUtil.e("LiveListPresenter", "热门推荐的数据大小 = " + rb.rt.size());
            cache.put("hotRecommendBeanResponse", rb);
            for (int i = 0; i < rb.rt.size(); i++) {
                if (rb.rt.size() > 0 && i < 4) {
                    HotRecommendBean mHotRecommendBean = rb.rt.get(i);
                    mHotBean.hot.add(mHotRecommendBean);
                }
                if (rb.rt.size() > 4 && i >= 4 && i < 8) {
                    HotRecommendBean mHotRecommendBean = rb.rt.get(i);
                    mHotBean1.hot.add(mHotRecommendBean);
                }
                if (rb.rt.size() > 8 && i >= 8 && i < 12) {
                    HotRecommendBean mHotRecommendBean = rb.rt.get(i);
                    mHotBean2.hot.add(mHotRecommendBean);
                }
            }
            cache.put("hotRecommendBean", mHotBean);
            cache.put("hotRecommendBean1", mHotBean1);
            cache.put("hotRecommendBean2", mHotBean2);
            LogUtil.e("热门推荐的数据", GsonUtils.toJson(rb));
        } else {
            LogUtil.e("热门推荐的数据else", GsonUtils.toJson(rb));
        }
        if (mHotBean != null && mHotBean.hot != null && mHotBean.hot.size() > 0) {
            for (int i = 0; i < mHotBean.hot.size(); i++) {
                mHotBean.hot.get(i).backDuration = mHotBean.hot.get(i).duration;
                hotRecommendLists.add(mHotBean.hot.get(i));
            }
            mHotRecommendAdapter.notifyDataSetChanged();
            head_hot_title.setVisibility(View.VISIBLE);
            look_look.setVisibility(View.VISIBLE);
        } else {
            hotRecommendLists.clear();
            mHotRecommendAdapter.notifyDataSetChanged();
            look_look.setVisibility(View.GONE);
            head_hot_title.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the lists of the first i rows. It only makes views visible, so rows after i keep
     * whatever visibility they had.
     */
    private void showhideTreeRecyclerView(int i) {
        if (i == 1) {
            recyclerView1.setVisibility(View.VISIBLE);

        } else if (i == 2) {
            recyclerView1.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            recyclerView1.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.VISIBLE);
            recyclerView3.setVisibility(View.VISIBLE);
        } else if (i == 4) {
            recyclerView1.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.VISIBLE);
            recyclerView3.setVisibility(View.VISIBLE);
            recyclerView4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refills the four row lists from liveLists entries 0 to 3; entries after the fourth are not
     * shown. A row's header, title and icon are set only when its channel has recommended items,
     * but the adapter of every filled row is notified, so a row whose list is now empty drops
     * stale items. Example: 3 channels with the second empty show three lists and leave header 2
     * as it was.
     */
    private void treeRecyclerView() {
        if (liveLists != null && liveLists.size() > 0) {
            sees.clear();
            audits.clear();
            reads.clear();
            listeners.clear();
            if (liveLists.size() >= 4) {
                LogUtil.e("树下沙龙大小testxy = " + liveLists.size());
                showhideTreeRecyclerView(4);
                if (liveLists.get(0).recyclers != null && liveLists.get(0).recyclers.size() > 0) {
                    for (int i = 0; i < liveLists.get(0).recyclers.size(); i++) {
                        sees.add(liveLists.get(0).recyclers.get(i));
                    }
                    rl1.setVisibility(View.VISIBLE);
                    tv1.setText(liveLists.get(0).type);
                    showImage(liveLists.get(0).type);
                }
                mTreeRecyclerViewAdapterSee.notifyDataSetChanged();
                if (liveLists.get(1).recyclers != null && liveLists.get(1).recyclers.size() > 0) {
                    for (int i = 0; i < liveLists.get(1).recyclers.size(); i++) {
                        audits.add(liveLists.get(1).recyclers.get(i));
                    }
                    rl2.setVisibility(View.VISIBLE);
                    tv2.setText(liveLists.get(1).type);
                    showImage(liveLists.get(1).type);

                }
                mTreeRecyclerViewAdapterAudit.notifyDataSetChanged();
                if (liveLists.get(2).recyclers != null && liveLists.get(2).recyclers.size() > 0) {
                    for (int i = 0; i < liveLists.get(2).recyclers.size(); i++) {
                        reads.add(liveLists.get(2).recyclers.get(i));
                    }
                    rl3.setVisibility(View.VISIBLE);
                    tv3.setText(liveLists.get(2).type);
                    showImage(liveLists.get(2).type);

                }
                mTreeRecyclerViewAdapterRead.notifyDataSetChanged();
                if (liveLists.get(3).recyclers != null && liveLists.get(3).recyclers.size() > 0) {
                    for (int i = 0; i < liveLists.get(3).recyclers.size(); i++) {
                        listeners.add(liveLists.get(3).recyclers.get(i));
                    }
                    rl4.setVisibility(View.VISIBLE);
                    tv4.setText(liveLists.get(3).type);
                    showImage(liveLists.get(3).type);
                }
                mTreeRecyclerViewAdapterListener.notifyDataSetChanged();
            } else if (liveLists.size() >= 3) {
                LogUtil.e("树下沙龙大小testxy = " + liveLists.size());
                showhideTreeRecyclerView(3);
                if (liveLists.get(0).recyclers != null && liveLists.get(0).recyclers.size() > 0) {
                    for (int i = 0; i < liveLists.get(0).recyclers.size(); i++) {
                        sees.add(liveLists.get(0).recyclers.get(i));
                    }
                    rl1.setVisibility(View.VISIBLE);
                    tv1.setText(liveLists.get(0).type);
                    showImage(liveLists.get(0).type);
                }
                mTreeRecyclerViewAdapterSee.notifyDataSetChanged();
                if (liveLists.get(1).recyclers != null && liveLists.get(1).recyclers.size() > 0) {
                    for (int i = 0; i < liveLists.get(1).recyclers.size(); i++) {
                        audits.add(liveLists.get(1).recyclers.get(i));
                    }
                    rl2.setVisibility(View.VISIBLE);
                    tv2.setText(liveLists.get(1).type);
                    showImage(liveLists.get(1).type);

                }
                mTreeRecyclerViewAdapterAudit.notifyDataSetChanged();
                if (liveLists.get(2).recyclers != null && liveLists.get(2).recyclers.size() > 0) {
                    for (int i = 0; i < liveLists.get(2).recyclers.size(); i++) {
                        reads.add(liveLists.get(2).recyclers.get(i));
                    }
                    rl3.setVisibility(View.VISIBLE);
                    tv3.setText(liveLists.get(2).type);
                    showImage(liveLists.get(2).type);
                }
                mTreeRecyclerViewAdapterRead.notifyDataSetChanged();
            } else if (liveLists.size() >= 2) {
                LogUtil.e("树下沙龙大小testxy = " + liveLists.size());
                showhideTreeRecyclerView(2);
                if (liveLists.get(0).recyclers != null && liveLists.get(0).recyclers.size() > 0) {
                    for (int i = 0; i < liveLists.get(0).recyclers.size(); i++) {
                        sees.add(liveLists.get(0).recyclers.get(i));
                    }
                    rl1.setVisibility(View.VISIBLE);
                    tv1.setText(liveLists.get(0).type);
                    showImage(liveLists.get(0).type);
                }
                mTreeRecyclerViewAdapterSee.notifyDataSetChanged();
                if (liveLists.get(1).recyclers != null && liveLists.get(1).recyclers.size() > 0) {
                    for (int i = 0; i < liveLists.get(1).recyclers.size(); i++) {
                        audits.add(liveLists.get(1).recyclers.get(i));
                    }
                    rl2.setVisibility(View.VISIBLE);
                    tv2.setText(liveLists.get(1).type);
                    showImage(liveLists.get(1).type);

                }
                mTreeRecyclerViewAdapterAudit.notifyDataSetChanged();
            } else if (liveLists.size() >= 1) {
                LogUtil.e("树下沙龙大小testxy = " + liveLists.size());
                showhideTreeRecyclerView(1);
                if (liveLists.get(0).recyclers != null && liveLists.get(0).recyclers.size() > 0) {
                    for (int i = 0; i < liveLists.get(0).recyclers.size(); i++) {
                        sees.add(liveLists.get(0).recyclers.get(i));
                    }
                    rl1.setVisibility(View.VISIBLE);
                    tv1.setText(liveLists.get(0).type);
                    showImage(liveLists.get(0).type);
                }
                mTreeRecyclerViewAdapterSee.notifyDataSetChanged();
            }

        }

    }

    /**
     * Handles results posted by RequestInter and UrlUtilVideoList, keyed by the code sent with
     * each request. A null body or text containing the fixed error marker reopens the tap guard
     * and returns false without reaching the base class. Branches that run a chain step set arg1
     * to -1, so the arg1 checks after the branches skip that message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj == null || msg.obj.toString().contains("异常")) {
            canJumpPlayerPage = true;
            return false;
        }
        // Code 16: fills the live course from the response before entering the room. Blank
        // heartbeat fields take defaults, liveBear 1 and the interval 0; a missing body shows a
        // toast.
        if (msg.what == 16) {
            BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
            if (sJson != null && sJson.getRt() != null) {
                temLiveInfo.advanceJoinTime = sJson.getRt().getAdvanceJoinTime();//提前进直播间时间
                temLiveInfo.liveBear = Integer.parseInt(
                        TextUtils.isEmpty(sJson.getRt().getLiveBear()) ? "1" : sJson.getRt().getLiveBear());
                temLiveInfo.liveBaerTimeInterval = Integer.parseInt(
                        TextUtils.isEmpty(sJson.getRt().getLiveBaerTimeInterval()) ? "0" : sJson.getRt().getLiveBaerTimeInterval());//心跳时间间隔
                temLiveInfo.initLive = sJson.getRt().getInitLive();
                temLiveInfo.uuid = sJson.getRt().getInitLive().uuid;
                LiveVideoUtil.init().toPlayLiveCourse(temLiveInfo, getActivity());
            } else {
                showToast("视频转码中请稍后再试！");
            }
        } else if (msg.what == 41) {
            // Code 41 attaches the response's initLive to the replay course and plays it, or shows
            // a toast when the body is missing.
            BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
            if (sJson != null && sJson.getRt() != null) {
                temLiveInfo1.initLive = sJson.getRt().getInitLive();
                LiveVideoUtil.init().toPlayReplayVideo(temLiveInfo1, getActivity());
            } else {
                showToast("视频转码中请稍后再试！");
            }

        } else if (msg.what == 42) {
            // Code 42 parses the video list into the replay course and plays it, or shows a toast
            // when the list is empty.
            msg.arg1 = -1;
            temLiveInfo1.videos = MoudleTransformation.getVideos(msg.obj.toString(), gson);
            if (temLiveInfo1.videos != null && temLiveInfo1.videos.size() > 0) {
                LiveVideoUtil.init().playReplayeVideo(temLiveInfo1, getActivity());
            } else {
                showToast("暂无回看信息");
            }

        } else if (msg.what == 3) {
            // what 为 3 时不做处理
        } else if (msg.what == 47) {
            // Code 47, the hot chain: returned row j holds the videos of hots1.get(j). Items with
            // several videos get numbered titles such as "Name1" and "Name2"; the tapped item's
            // videos go to model2 and are then inserted at the front of model1. Example: hots1 A
            // (2 videos) and B (1) with B tapped gives model1 B, A1, A2. Code 48 then fetches the
            // any-time list.
            msg.arg1 = -1;
            VideosInfo bean = GsonUtils.fromJson(msg.obj.toString(), VideosInfo.class);
            model2.videoInfos.clear();
            model1.videoInfos.clear();
            for (int j = 0; j < bean.rt.size(); j++) {
                if (bean.rt.get(j) != null && bean.rt.get(j).size() > 0) {
                    for (int k = 0; k < bean.rt.get(j).size(); k++) {
                        PlayModel.VideoInfo info = new PlayModel.VideoInfo();
                        info.videoId = bean.rt.get(j).get(k).videoId;
                        info.liveId = hots1.get(j).liveId;
                        info.videoDuration = Integer.parseInt(bean.rt.get(j).get(k).videoDuration);
                        info.watchCount = hots1.get(j).watchCount;
                        info.logoPic = hots1.get(j).logoPic;
                        if (bean.rt.get(j).size() == 1) {
                            info.title = hots1.get(j).liveName;
                        } else {
                            info.title = hots1.get(j).liveName + (k + 1);
                        }
                        info.speakerName = hots1.get(j).speakerName;
                        // The tapped item is found by liveId against the id saved when the grid
                        // item was tapped. Its videos go to model2; all others go to
                        // model1.
                        if (TextUtils.equals(info.liveId, playHotLiveId)) {
                            model2.videoInfos.add(info);
                        } else {
                            model1.videoInfos.add(info);
                        }
                    }
                }
            }

            model1.videoInfos.addAll(0, model2.videoInfos);

            UrlUtilVideoList.init().getAnyTimeVideoList(handler, 48);
        } else if (msg.what == 48) {
            // Code 48 ends the hot and banner chains: the guard reopens, and the response text,
            // models and model1 go to VideoListUtil.toVideoListPage.
            msg.arg1 = -1;
            canJumpPlayerPage = true;
            VideoListUtil.toVideoListPage(msg.obj.toString(), getActivity(), models, model1, false);
        } else if (msg.arg1 == 49) {
            // Banner chain started by clickSalon. Rows map to bannerlists1, but the item that
            // plays first is read from bannerlists at playBanner, the position in the full banner
            // list.
            msg.arg1 = -1;
            VideosInfo bean = GsonUtils.fromJson(msg.obj.toString(), VideosInfo.class);
            models.clear();
            model1.videoInfos.clear();
            model2.videoInfos.clear();
            for (int j = 0; j < bean.rt.size(); j++) {
                if (bean.rt.get(j) != null && bean.rt.get(j).size() > 0) {
                    for (int k = 0; k < bean.rt.get(j).size(); k++) {
                        PlayModel.VideoInfo info = new PlayModel.VideoInfo();
                        info.videoId = bean.rt.get(j).get(k).videoId;
                        info.liveId = bannerlists1.get(j).liveId;
                        info.videoDuration = Integer.parseInt(bean.rt.get(j).get(k).videoDuration);
                        info.watchCount = bannerlists1.get(j).watchCount;
                        info.logoPic = bannerlists1.get(j).logoPic;
                        if (bean.rt.get(j).size() == 1) {
                            info.title = bannerlists1.get(j).liveName;
                        } else {
                            info.title = bannerlists1.get(j).liveName + (k + 1);
                        }
                        info.speakerName = bannerlists1.get(j).speakerName;
                        if (TextUtils.equals(info.liveId, bannerlists.get(playBanner).liveId)) {
                            model2.videoInfos.add(info);
                        } else {
                            model1.videoInfos.add(info);
                        }
                    }
                }
            }

            model1.videoInfos.addAll(0, model2.videoInfos);

            UrlUtilVideoList.init().getAnyTimeVideoList(handler, 48);
        } else if (msg.what == 50) {
            // Code 50, the playback chain: rows map to playBackLists1, the full replay list, while
            // the item that plays first is the shown playBackLists item at playBack. It opens the
            // list page directly with the last flag true and reopens the guard.
            msg.arg1 = -1;
            VideosInfo bean = GsonUtils.fromJson(msg.obj.toString(), VideosInfo.class);
            models.clear();
            model1.videoInfos.clear();
            model2.videoInfos.clear();

            for (int j = 0; j < bean.rt.size(); j++) {
                if (bean.rt.get(j) != null && bean.rt.get(j).size() > 0) {
                    for (int k = 0; k < bean.rt.get(j).size(); k++) {
                        PlayModel.VideoInfo info = new PlayModel.VideoInfo();
                        info.videoId = bean.rt.get(j).get(k).videoId;
                        info.liveId = playBackLists1.get(j).liveId;
                        info.videoDuration = Integer.parseInt(bean.rt.get(j).get(k).videoDuration);
                        info.watchCount = playBackLists1.get(j).watchCount;
                        info.logoPic = playBackLists1.get(j).logoPic;
                        info.title = playBackLists1.get(j).liveName;
                        if (bean.rt.get(j).size() == 1) {
                            info.title = playBackLists1.get(j).liveName;
                        } else {
                            info.title = playBackLists1.get(j).liveName + (k + 1);
                        }
                        info.speakerName = playBackLists1.get(j).speakerName;

                        if (TextUtils.equals(info.liveId, playBackLists.get(playBack).liveId)) {
                            model2.videoInfos.add(info);
                        } else {
                            model1.videoInfos.add(info);
                        }
                    }
                }
            }

            model1.videoInfos.addAll(0, model2.videoInfos);

            canJumpPlayerPage = true;
            VideoListUtil.toVideoListPage("", getActivity(), models, model1, true);
        } else if (msg.what == 51) {
            // Code 51: stores the replay list and sends every id with type "1" for code 50, so ids
            // p and q give "p,q," and "1,1,". An empty list reopens the guard.
            msg.arg1 = -1;
            BackBeanResponse bean = (BackBeanResponse) GsonUtils.toObject(msg.obj.toString(), BackBeanResponse.class);
            if (bean.rt != null && bean.rt.size() > 0) {
                playBackLists1.clear();
                playBackLists1.addAll(bean.rt);
                String videos = "";
                String types = "";
                for (int i = 0; i < playBackLists1.size(); i++) {
                    videos = videos + playBackLists1.get(i).liveId + ",";
                    types = types + "1,";
                }
                UrlUtilVideoList.init().getVideoInfosForSalon(handler, videos, types, 50);
            } else {
                canJumpPlayerPage = true;
            }

        } else if (msg.what == 52) {
            // Code 52: takes the items of the first channel group only, keeps those with source
            // "0" or "1" in shalons1 and requests their details as code 53. With no items the
            // guard reopens.
            msg.arg1 = -1;
            TreeSalonBeanResponse bean = (TreeSalonBeanResponse) GsonUtils.toObject(msg.obj.toString(), TreeSalonBeanResponse.class);
            shalons.clear();
            if (bean.rt != null && bean.rt.size() > 0 && bean.rt.get(0) != null && bean.rt.get(0).channel != null && bean.rt.get(0).channel.size() > 0) {
                shalons.addAll(bean.rt.get(0).channel);

                String videos = "";
                String types = "";
                shalons1.clear();
                for (int i = 0; i < shalons.size(); i++) {
                    if (!TextUtils.isEmpty(shalons.get(i).videoSource)) {
                        if (shalons.get(i).videoSource.equals("0")) {
                            videos = videos + shalons.get(i).liveId + ",";
                            types = types + "0,";
                            shalons1.add(shalons.get(i));
                        } else if (shalons.get(i).videoSource.equals("1")) {
                            videos = videos + shalons.get(i).liveId + ",";
                            types = types + "1,";
                            shalons1.add(shalons.get(i));
                        }
                    }
                }
                UrlUtilVideoList.init().getVideoInfosForSalon(handler, videos, types, 53);
            } else {
                canJumpPlayerPage = true;
            }
        } else if (msg.what == 53) {
            // Code 53: builds the salon playlist the same way as code 47, with treeClick choosing
            // the first videos. It puts model1 back into models and opens NewPlayBackListActivity
            // at index 0 with page number 2, the channel name and the salon flag.
            msg.arg1 = -1;
            VideosInfo bean = GsonUtils.fromJson(msg.obj.toString(), VideosInfo.class);
            models.clear();
            model1.videoInfos.clear();
            model2.videoInfos.clear();
            for (int j = 0; j < bean.rt.size(); j++) {
                if (bean.rt.get(j) != null && bean.rt.get(j).size() > 0) {
                    for (int k = 0; k < bean.rt.get(j).size(); k++) {
                        PlayModel.VideoInfo info = new PlayModel.VideoInfo();
                        info.videoId = bean.rt.get(j).get(k).videoId;
                        info.liveId = shalons1.get(j).liveId;
                        info.videoDuration = Integer.parseInt(bean.rt.get(j).get(k).videoDuration);
                        info.watchCount = shalons1.get(j).watchCount;
                        info.logoPic = shalons1.get(j).logoPic;
                        info.title = shalons1.get(j).liveName;
                        if (bean.rt.get(j).size() == 1) {
                            info.title = shalons1.get(j).liveName;
                        } else {
                            info.title = shalons1.get(j).liveName + (k + 1);
                        }
                        info.speakerName = shalons1.get(j).speakerName;
                        if (TextUtils.equals(info.liveId, treeClick.liveId)) {
                            model2.videoInfos.add(info);
                        } else {
                            model1.videoInfos.add(info);
                        }
                    }
                }
            }
            models.add(model1);
            model1.videoInfos.addAll(0, model2.videoInfos);

            Intent intent = new Intent();
            intent.putExtra("replayList", models);
            intent.putExtra("playIndex", 0);
            intent.putExtra("pageNum", 2);
            intent.putExtra("channelName", channerName);
            intent.putExtra("salonVideo", true);
            intent.setClass(getActivity(), NewPlayBackListActivity.class);
            startActivity(intent);
            canJumpPlayerPage = true;
        }
        // A message whose arg1 still holds a chain code opens the player when models is non-empty,
        // or shows a failure toast otherwise; either way the guard reopens. Codes 50 to 53 in arg1
        // only reopen it.
        if (msg.arg1 == 47 || msg.arg1 == 48 || msg.arg1 == 49) {
            if (models != null && models.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("replayList", models);
                intent.putExtra("playIndex", 0);
                intent.setClass(getActivity(), NewPlayBackListActivity.class);
                startActivity(intent);
            } else {
                showToast("请求失败！");
            }
            canJumpPlayerPage = true;
        } else if (msg.arg1 == 50 || msg.arg1 == 51 || msg.arg1 == 52 || msg.arg1 == 53) {
            canJumpPlayerPage = true;
        }
        // Ends the pull-to-refresh indicator for every message that gets past the early return.
        if (mListView != null) {
            mListView.stopRefresh();
        }
        return super.handleMessage(msg);
    }

    /**
     * Handles EventCenter codes; several cases read responses from the inherited cache. The
     * refresh indicator is stopped after every event.
     */
    @Override
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Event 4: the playback footer uses the cache when fewer than 30 whole minutes have
            // passed since "time_p" and the cache is non-empty, and posts event 5 at once.
            // Otherwise it stamps "time_p" again and requests page 1. Example: a stamp 29 min 50 s
            // old counts as 29 and uses the cache; one 30 min old refetches.
            case 4: {
                BackBeanResponse backBeanResponseC = (BackBeanResponse) getCache().getAsObject("backBeanResponse1");
                // 30 分钟内有缓存则直接使用缓存
                if ((CommonUtil.currentTime1() - SharedPreferencesUtils.getSharePrefLong("time_p", 0)) / 1000L / 60L < 30L) {
                    if (backBeanResponseC != null && backBeanResponseC.rt != null && backBeanResponseC.rt.size() > 0) {
                        LogUtil.e(TAG, "精彩回放走的缓存");
                        EventBus.getDefault().post(new EventCenter<>(5));
                    } else {
                        SharedPreferencesUtils.putSharePrefLong("time_p", CommonUtil.currentTime1());
                        RequestInter.findNewLiveBackList1(handler, 1, "4", 5);
                    }
                } else {
                    SharedPreferencesUtils.putSharePrefLong("time_p", CommonUtil.currentTime1());
                    RequestInter.findNewLiveBackList1(handler, 1, "4", 5);
                }
                // Rebuilds the salon rows from the cached channel response. Each channel becomes a
                // LiveListBean with its name, index and mapped tag, and its recyclers keep only
                // items marked recommendedVideo "1". treeTitles gets only channels with items, so
                // its indexes can differ from those of liveLists.
                TreeSalonBeanResponse treeSalonBeanResponse = (TreeSalonBeanResponse) getCache().getAsObject("treeSalonBeanResponse");
                if (treeSalonBeanResponse != null) {
                    treeTitles.clear();
                    liveLists.clear();
                    if (treeSalonBeanResponse.rt != null && treeSalonBeanResponse.rt.size() > 0) {
                        for (int i = 0; i < treeSalonBeanResponse.rt.size(); i++) {
                            LiveListBean mLiveListBean = new LiveListBean();
                            mLiveListBean.flag = 1;
                            mLiveListBean.type = treeSalonBeanResponse.rt.get(i).channelName;
                            mLiveListBean.type1 = i;
                            mLiveListBean.tag = maps.get(treeSalonBeanResponse.rt.get(i).channelName);
                            if (treeSalonBeanResponse.rt.get(i) != null && treeSalonBeanResponse.rt.get(i).channel != null
                                    && treeSalonBeanResponse.rt.get(i).channel.size() > 0) {
                                treeTitles.add(treeSalonBeanResponse.rt.get(i).channelName);
                                for (int j = 0; j < treeSalonBeanResponse.rt.get(i).channel.size(); j++) {
                                    // Every item of a non-empty channel gets its duration copied
                                    // to backDuration, or a blank when it has none.
                                    if (!TextUtils.isEmpty(treeSalonBeanResponse.rt.get(i).channel.get(j).duration)) {
                                        treeSalonBeanResponse.rt.get(i).channel.get(j).backDuration = treeSalonBeanResponse.rt.get(i).channel.get(j).duration;
                                    } else {
                                        treeSalonBeanResponse.rt.get(i).channel.get(j).backDuration = "";
                                    }
                                }
                            }
                            mLiveListBean.recyclers.clear();
                            if (treeSalonBeanResponse.rt.get(i).channel != null && treeSalonBeanResponse.rt.get(i).channel.size() > 0) {
                                for (int k = 0; k < treeSalonBeanResponse.rt.get(i).channel.size(); k++) {
                                    if ("1".equals(treeSalonBeanResponse.rt.get(i).channel.get(k).recommendedVideo)) {
                                        mLiveListBean.recyclers.add(treeSalonBeanResponse.rt.get(i).channel.get(k));
                                    }
                                }
                            }
                            liveLists.add(mLiveListBean);
                        }
                        LogUtil.e("树下沙龙数据不为空", "*&&*&*****" + treeSalonBeanResponse.rt.size());
                    } else {
                        LogUtil.e("树下沙龙数据为空", "树下沙龙数据为空");
                    }
                    LogUtil.e(liveLists.size() + " = 大小");
                    treeRecyclerView();
                }
                break;
            }
            // Event 5: builds the playback footer from the cache and shows tipView.
            case 5:
                initDataFoot();
                tipView.setVisibility(View.VISIBLE);

                break;
            // Event 7: starts the channel request, and when the cached image response has a watch
            // count, shows the salon header with that count grouped by CommonUtil and the logo
            // loaded by Glide with a placeholder.
            case 7: {
                RequestInter.treeSalonChannel(handler, 1, 1, 7, 4);
                TreeImageresponse treeImageresponse = (TreeImageresponse) getCache().getAsObject("treeImageresponse");
                if (treeImageresponse != null) {
                    if (treeImageresponse != null && treeImageresponse.rt != null && !TextUtils.isEmpty(treeImageresponse.rt.watchCount)) {
                        live_list_change_see_view11.setVisibility(View.VISIBLE);
                        live_list_change_see_view12.setVisibility(View.VISIBLE);
                        live_list_tree_salon.setVisibility(View.VISIBLE);
                        countHot.setText(CommonUtil.numberWithDelimiter(Long.valueOf(treeImageresponse.rt.watchCount)));
                        Glide.with(context).load(treeImageresponse.rt.logoPic).placeholder(R.mipmap.tree_banner_image).into(image);
                    }
                }
                break;
            }
            case 13: {
                StudentInfoResponse asObject = (StudentInfoResponse) getCache().getAsObject("StudentInfoResponse");
                break;
            }
            // Events 14, 19, 21 and 25 carry a hot, banner, playback or salon item. With a liveId
            // they look up and parse that item's stored "-back" info; without one they show the
            // not-yet-uploaded toast. Event 23 looks up the "-live" entry instead and shows no
            // toast.
            case 14:
                hrb = (HotRecommendBean) eventCenter.getData();
                if ((!TextUtils.isEmpty(hrb.liveId))) {
                    String liveInfoJson = MemberApplication.config.getLiveListInfo(hrb.liveId + "-back");
                    if (!TextUtils.isEmpty(liveInfoJson)) {
                        StudentInfoResponse studentInfo = (StudentInfoResponse) GsonUtils
                                .toObject(liveInfoJson, StudentInfoResponse.class);
                    }

                } else {
                    showToast("视频暂未上传，敬请期待哦");
                }
                break;
            // Events 15, 20 and 27 only show the toast, and only when the item has no liveId.
            case 15:
                hrb = (HotRecommendBean) eventCenter.getData();
                if ((TextUtils.isEmpty(hrb.liveId))) {
                    showToast("视频暂未上传，敬请期待哦");
                }
                break;
            case 17: {
                StudentInfoResponse asObject = (StudentInfoResponse) getCache().getAsObject("StudentInfoResponse");
                break;
            }
            case 18: {
                StudentInfoResponse asObject = (StudentInfoResponse) getCache().getAsObject("StudentInfoResponse");
                break;
            }
            case 19:
                bb = (BannnerBean) eventCenter.getData();
                if ((!TextUtils.isEmpty(bb.liveId))) {
                    String liveInfoJson = MemberApplication.config.getLiveListInfo(bb.liveId + "-back");
                    if (!TextUtils.isEmpty(liveInfoJson)) {
                        StudentInfoResponse studentInfo = (StudentInfoResponse) GsonUtils
                                .toObject(liveInfoJson, StudentInfoResponse.class);
                    }

                } else {
                    showToast("视频暂未上传，敬请期待哦");
                }
                break;
            case 20:
                bb = (BannnerBean) eventCenter.getData();
                if ((TextUtils.isEmpty(bb.liveId))) {
                    showToast("视频暂未上传，敬请期待哦");
                }
                break;
            case 21:
                backBean = (BackBean) eventCenter.getData();
                if ((!TextUtils.isEmpty(backBean.liveId))) {
                    String liveInfoJson = MemberApplication.config.getLiveListInfo(backBean.liveId + "-back");
                    if (!TextUtils.isEmpty(liveInfoJson)) {
                        StudentInfoResponse studentInfo = (StudentInfoResponse) GsonUtils
                                .toObject(liveInfoJson, StudentInfoResponse.class);
                    }

                } else {
                    showToast("视频暂未上传，敬请期待哦");
                }
                break;
            case 22: {
                StudentInfoResponse asObject = (StudentInfoResponse) getCache().getAsObject("StudentInfoResponse");
                break;
            }
            case 23:
                treeSalonRecyclerBean = (TreeSalonRecyclerBean) eventCenter.getData();
                if ((!TextUtils.isEmpty(treeSalonRecyclerBean.liveId))) {
                    String liveInfoJson = MemberApplication.config.getLiveListInfo(treeSalonRecyclerBean.liveId + "-live");
                    if (!TextUtils.isEmpty(liveInfoJson)) {
                        StudentInfoResponse studentInfo = (StudentInfoResponse) GsonUtils
                                .toObject(liveInfoJson, StudentInfoResponse.class);
                    }
                }
                break;
            case 24: {
                StudentInfoResponse asObject = (StudentInfoResponse) getCache().getAsObject("StudentInfoResponse");
                break;
            }
            case 25:
                treeSalonRecyclerBean = (TreeSalonRecyclerBean) eventCenter.getData();
                if ((!TextUtils.isEmpty(treeSalonRecyclerBean.liveId))) {
                    String liveInfoJson = MemberApplication.config.getLiveListInfo(treeSalonRecyclerBean.liveId + "-back");
                    if (!TextUtils.isEmpty(liveInfoJson)) {
                        StudentInfoResponse studentInfo = (StudentInfoResponse) GsonUtils
                                .toObject(liveInfoJson, StudentInfoResponse.class);
                    }

                } else {
                    showToast("视频暂未上传，敬请期待哦");
                }
                break;
            case 26: {
                StudentInfoResponse asObject = (StudentInfoResponse) getCache().getAsObject("StudentInfoResponse");
                break;
            }
            case 27:
                treeSalonRecyclerBean = (TreeSalonRecyclerBean) eventCenter.getData();
                if ((TextUtils.isEmpty(treeSalonRecyclerBean.liveId))) {
                    showToast("视频暂未上传，敬请期待哦");
                }
                break;
            default:
                break;
        }
        if (mListView != null) {
            mListView.stopRefresh();
        }
    }

    /**
     * Banner live tap: turns the banner into a live course and requests code 16, without the tap
     * guard.
     */
    @Override
    public void clickLive(int pos) {
        temLiveInfo = LiveVideoUtil.init().banner2Livecourse(bannerlists.get(pos));
        RequestInter.getLineListAndBear(handler, sp.getId(), temLiveInfo.liveId + "", 1, "", 16);

    }

    @Override
    public void clickReplay(int pos) {
    }

    /**
     * Position of the tapped banner in bannerlists; code 49 compares that banner's liveId to
     * choose the first videos.
     */
    private int playBanner;

    /**
     * Banner replay tap: works like the hot grid tap but over bannerlists, filling bannerlists1
     * with the "0" and "1" items in request order and requesting code 49.
     */
    @Override
    public void clickSalon(int pos) {
        if (canJumpPlayerPage) {
            canJumpPlayerPage = false;
            models.clear();
            model1.videoInfos.clear();
            model2.videoInfos.clear();
            playBanner = pos;
            String videos = "";
            String types = "";
            bannerlists1.clear();
            for (int i = 0; i < bannerlists.size(); i++) {
                if (!TextUtils.isEmpty(bannerlists.get(i).videoSource)) {
                    if (bannerlists.get(i).videoSource.equals("0")) {
                        videos = videos + bannerlists.get(i).liveId + ",";
                        types = types + "0,";
                        bannerlists1.add(bannerlists.get(i));
                    } else if (bannerlists.get(i).videoSource.equals("1")) {
                        videos = videos + bannerlists.get(i).liveId + ",";
                        types = types + "1,";
                        bannerlists1.add(bannerlists.get(i));
                    }
                }
            }
            UrlUtilVideoList.init().getVideoInfosForSalon(handler, videos, types, 49);
        }
    }

    /**
     * Opens the course page of the banner at this position.
     */
    @Override
    public void click2cCourse(int pos) {
        VideoListUtil.toCoursePage(getActivity(), bannerlists.get(pos).courseId, bannerlists.get(pos).liveId, bannerlists.get(pos).liveName);
    }

    /**
     * Opens the H5 page of the banner at this position.
     */
    @Override
    public void clickActivity(int position) {
        BannnerBean bb = bannerlists.get(position);
        LiveVideoUtil.init().toActivityPage(bb.h5Url, bb.liveName, bb.logoPic, getActivity());
    }

    /**
     * Unregisters the receiver that initData registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notifyClickBroadcastReceiver != null) {
            getActivity().unregisterReceiver(notifyClickBroadcastReceiver);
        }
    }
}
