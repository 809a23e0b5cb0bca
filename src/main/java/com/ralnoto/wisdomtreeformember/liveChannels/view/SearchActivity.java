/*
 * Runs the live video search screen. Search text from the keyboard's search key or the
 * cancel/search button goes out through RequestInter.searchList, tagged 9, and handleMessage
 * appends the parsed rows into datas, which SearchAdapter shows. When the box is empty, the
 * cleaned query is empty, or a first page has no match, the screen falls back to a hot list of at
 * most six rows, taken from ACache or requested with tag 3. Row clicks arrive through
 * BannerClickListener; most store the picked course in temLiveInfo or temLiveInfo1 and send a
 * request tagged 41, 42 or 43, whose reply handleMessage uses to finish the course and start
 * playback. datas, page, loadMore and isSearch are shared across these steps.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.SearchAdapter;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackInfoBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.HotBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.SearchBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.SearchBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.VideoListUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.BannerClickListener;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LogUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.view.dialog.CustomToastLive;
import com.ralnoto.wisdomtreeformember.my.UrlUtilMy;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.MoudleTransformation;
import com.baidu.mobstat.StatService;
import com.peldevo.refreshlibrary.view.commonrefresh.PullToRefreshLayout;
import com.peldevo.refreshlibrary.view.commonrefresh.PullableListView;
import com.peldevo.refreshlibrary.view.searchSort.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索视频的
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, BannerClickListener {


    /**
     * The same list instance is handed to SearchAdapter in initData, so every path clears or
     * appends this list and then calls updateListView: mode 1 for the hot list, mode 3 for search
     * results.
     */
    List<SearchBean> datas = new ArrayList<SearchBean>();
    ClearEditText mClearEditText;
    TextView cancel;
    SearchAdapter adapter;
    PullableListView listView;
    PullToRefreshLayout mpullToRefreshLayout;
    TextView hint;
    View hintview;
    TextView reminder;
    /**
     * Six drawables given by index to hot rows as imageDefault; defaultData never builds more than
     * six rows, so the index stays in range.
     */
    private final int[] mTitles = new int[]{R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.fore, R.mipmap.five, R.mipmap.six};
    /**
     * One-based page of search results. It is raised by onLoadMore and reset to 1 by a new search
     * or a refresh. It is lowered again when a load more fails or comes back empty, so the next
     * pull asks for the same page.
     */
    private int page = 1;
    /**
     * True while a load more request is pending; handleMessage uses it to pick the finish call and
     * to decide whether the old rows are cleared.
     */
    private boolean loadMore = false;
    private SearchBean searchBean;
    public ACache cache;
    private UserShared sp;
    private LiveVideoUtil lvUtil;
    /**
     * Course picked by clickLive and completed by reply 41. Only the latest click is kept.
     */
    private LiveCourseInfo.LiveCourse temLiveInfo;
    /**
     * Course picked by clickReplay or clickSalon and completed by reply 42 or 43; a second click
     * before the reply overwrites it.
     */
    private LiveCourseInfo1.LiveCourse temLiveInfo1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Registered here and unregistered in onDestroy, so EventCenter posts reach
        // onEventMainThread only while the screen exists.
        EventBus.getDefault().register(this);
        cache = ACache.get(this, true);
        // Views must exist before initEvent attaches listeners to them. The adapter those
        // listeners use is created in initData, and the listeners only touch it when they fire
        // later.
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        hint = genericFindViewById(R.id.activity_search_filter_edit_hint);
        hintview = genericFindViewById(R.id.activity_search_view);

        reminder = (TextView) genericFindViewById(R.id.activity_search__hint_reminder);
        // This local variable does not set the field of the same name. The field is assigned only
        // in onRefresh and onLoadMore, which is why handleMessage checks it for null.
        PullToRefreshLayout mpullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.activity_search_refresh_view);
        mpullToRefreshLayout.setOnRefreshListener(this);
        listView = genericFindViewById(R.id.activity_search_content_view);
        mClearEditText = (ClearEditText) genericFindViewById(R.id.activity_search_filter_edit);
        mClearEditText.setFocusable(true);
        //强制显示软键盘
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager =
                                (InputMethodManager) mClearEditText.getContext().
                                        getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(mClearEditText, 0);
                    }
                });
            }

        }, 300);

        cancel = (TextView) genericFindViewById(R.id.activity_search_filter_edit_cancel);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Load more and pull to refresh stay off until responseData receives at least one result
        // row.
        listView.setLoad(false);
        listView.setPull(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initEvent() {
        cancel.setOnClickListener(this);
        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard's search action; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtil.hideSoftInput(getApplicationContext(), mClearEditText);
                    if (TextUtils.isEmpty(mClearEditText.getText().toString())) {
                        CustomToastLive.showToast2(SearchActivity.this,"请输入搜索内容");
                       return true;
                    }
                   // Text that is empty after CommonUtil.clearStringNum1 is treated as a search
                   // with no match: the no-result hint shows and the hot list returns, with no
                   // request sent.
                   if(TextUtils.isEmpty(CommonUtil.clearStringNum1(mClearEditText.getText().toString().trim()))){
                       hintview.setVisibility(View.VISIBLE);
                       hint.setVisibility(View.VISIBLE);
                       reminder.setVisibility(View.VISIBLE);
                       filterData1("");
                       return  true;

                   }
                    // Clearing first makes page 1 replace the old rows, because responseData only
                    // appends.
                    datas.clear();
                    adapter.updateListView(datas,3);
                    page = 1;
                    loadMore = false;
                    requestData(1);
                    return true;
                }
                return false;
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Typing only switches the button label between cancel and search; no request is
                // sent until the search action or button.
                filterData(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void initData() {
        adapter = new SearchAdapter(datas, this, this);
        listView.setAdapter(adapter);
        sp = new UserShared(this);
        lvUtil = LiveVideoUtil.init();
        datas.clear();
        adapter.updateListView(datas, 1);
        // Cached hot list under the key "hotRecommendBeanResponse". If it is missing or empty, a
        // request tagged 3 is sent, and handleMessage fills the list when the reply arrives.
        HotBean hotRecommendBeanResponse = (HotBean) ACache.get(this, true).getAsObject("hotRecommendBeanResponse");
        if (hotRecommendBeanResponse != null && hotRecommendBeanResponse.rt != null && hotRecommendBeanResponse.rt.size() > 0) {
            defaultData(hotRecommendBeanResponse);
        } else {
            RequestInter.hotRecommendList(handler, 3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_filter_edit_cancel:
                CommonUtil.hideSoftInput(getApplicationContext(), mClearEditText);
                // The button's current label decides its role. When it reads "取消" it either leaves
                // a shown result set for the hot list or closes the screen; any other label makes
                // it search, following the same checks as the keyboard action.
                if ("取消".equals(cancel.getText().toString().trim())) {
                    if (isSearch) {
                        filterData1("");
                        isSearch = false;
                    }else{
                        finish();
                        overridePendingTransition(0, R.anim.activity_close);
                    }
                } else {//搜索
                    //搜索内容不能为空
                    if (TextUtils.isEmpty(mClearEditText.getText().toString())) {
                        CustomToastLive.showToast2(SearchActivity.this,"请输入搜索内容");
                        return;
                    }

                    //搜索内容过滤后不能为空
                    if (TextUtils.isEmpty(CommonUtil.clearStringNum1(mClearEditText.getText().toString().trim()))) {
                        hintview.setVisibility(View.VISIBLE);
                        hint.setVisibility(View.VISIBLE);
                        reminder.setVisibility(View.VISIBLE);
                        filterData1("");
                        return;
                    }
                    datas.clear();
                    adapter.updateListView(datas,3);
                    page = 1;
                    loadMore = false;
                    requestData(1);
                }
                break;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // arg1 carries the request tag. A reply counts as successful only when what equals the
        // same tag and obj is not null.
        if (msg.arg1 == 9) {
            if (msg.what == 9 && msg.obj != null) {
                LogUtil.e("搜索 = " + msg.obj.toString());
                if (mpullToRefreshLayout != null) {
                    if (loadMore) {
                        mpullToRefreshLayout.loadmoreFinish(-1);
                    } else {
                        // The finish calls get -1 both on success and on failure.
                        mpullToRefreshLayout.refreshFinish(-1);
                        // For a first page or a refresh, old rows are cleared before responseData
                        // appends. When handleMessage already runs on the UI thread, runOnUiThread
                        // runs the clear at once, so it happens before the appends.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                datas.clear();
                                adapter.updateListView(datas, 3);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            datas.clear();
                            adapter.updateListView(datas, 3);
                        }
                    });
                }
                responseData(msg);
            } else {
                Log.e("搜索的数据", "获取数据失败");
                if (mpullToRefreshLayout != null) {
                    if (loadMore) {
                        // Gives back the page that onLoadMore took. For example, page 2 becomes 3
                        // in onLoadMore, the request fails, and page returns to 2.
                        page--;
                        mpullToRefreshLayout.loadmoreFinish(-1);
                    } else {
                        mpullToRefreshLayout.refreshFinish(-1);
                    }
                }
                hintview.setVisibility(View.VISIBLE);
                hint.setVisibility(View.VISIBLE);
                reminder.setVisibility(View.VISIBLE);
                filterData1("");
            }
        } else if (msg.arg1 == 3) {
            if (msg.what == 3 && msg.obj != null) {
                HotBean hotRecommendBeanResponse = (HotBean) GsonUtils.toObject(msg.obj.toString(), HotBean.class);
                // A hot list reply is ignored while search results are shown, so a late reply
                // cannot replace them.
                if (!isSearch && hotRecommendBeanResponse != null && hotRecommendBeanResponse.rt != null && hotRecommendBeanResponse.rt.size() > 0) {
                    datas.clear();
                    defaultData(hotRecommendBeanResponse);
                }
            }
        } else if (msg.what == 31) {
            msg.arg1 = -1;
        } else if (msg.what == 41) {
            // Reply to clickLive. An empty liveBear becomes 1 and an empty interval becomes 0. Any
            // other non-numeric text makes Integer.parseInt throw NumberFormatException.
            BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
            if (sJson != null && sJson.getRt() != null) {
                temLiveInfo.advanceJoinTime = sJson.getRt().getAdvanceJoinTime();
                temLiveInfo.liveBear = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBear()) ? "1" : sJson.getRt().getLiveBear());
                temLiveInfo.liveBaerTimeInterval = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBaerTimeInterval()) ? "0" : sJson.getRt().getLiveBaerTimeInterval());
                temLiveInfo.initLive = sJson.getRt().getInitLive();
                temLiveInfo.uuid = sJson.getRt().getInitLive().uuid;
                LiveVideoUtil.init().toPlayLiveCourse(temLiveInfo, this);
            } else {
                showToast("视频转码中请稍后再试！");
            }

        } else if (msg.what == 42) {
            msg.arg1 = -1;
            // Reply to clickReplay. Videos are parsed with the gson from BaseActivity, and
            // playback starts only when at least one video was found.
            temLiveInfo1.videos = MoudleTransformation.getVideos(msg.obj.toString(), gson);
            if (temLiveInfo1.videos != null && temLiveInfo1.videos.size() > 0) {
                LiveVideoUtil.init().playReplayeVideo(temLiveInfo1, this);
            } else {
                showToast("暂无回看信息");
            }
        } else if (msg.what == 43) {
            // Reply to clickSalon: only initLive is copied before replay playback starts.
            BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
            if (sJson != null && sJson.getRt() != null) {
                temLiveInfo1.initLive = sJson.getRt().getInitLive();
                LiveVideoUtil.init().toPlayReplayVideo(temLiveInfo1, this);
            } else {
                showToast("视频转码中请稍后再试！");
            }
        }
        // Every message, handled here or not, is also passed to the base class.
        return super.handleMessage(msg);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull down restarts at page 1. Old rows are not cleared here; handleMessage clears them
        // when the reply arrives, because loadMore is false.
        loadMore = false;
        mpullToRefreshLayout = pullToRefreshLayout;
        page = 1;
        // Live list info held in MemberApplication.config is cleared before the new request.
        MemberApplication.config.clearLiveListInfo();
        requestData(1);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadMore = true;
        mpullToRefreshLayout = pullToRefreshLayout;
        // The page is raised before the request and lowered again if the reply fails or is empty.
        page++;
        requestData(page);
    }

    /**
     * 请求搜索数据
     *
     * @param page page
     */
    private void requestData(int page) {
        // Asks for 20 rows of the given page. All spaces are removed from the query, so " a b " is
        // sent as "ab". The reply is tagged 9.
        RequestInter.searchList(handler, "20", "" + page, mClearEditText.getText().toString().trim().replaceAll(" ", ""), 9);
    }

    protected <T extends View> T genericFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // assigned.
        return (T) findViewById(id);
    }


    /**
     * True once a search has shown at least one row. It makes cancel and back return to the hot
     * list instead of closing, and it blocks hot list replies.
     */
    boolean isSearch = false;

    /**
     * 文本框内容改变时切换取消/搜索按钮的状态
     */
    private void filterData(String filterStr) {
        List<SearchBean> filterDateList = new ArrayList<SearchBean>();
        // Empty text grays the button as cancel and hides the no-match hint. The reminder stays
        // hidden while results are shown and appears otherwise, and paging is turned off. datas is
        // never changed here.
        if (TextUtils.isEmpty(filterStr)) {
            cancel.setText("取消");
            cancel.setTextColor(getResources().getColor(R.color.color_373737));
            hintview.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);
            if(isSearch){
                reminder.setVisibility(View.GONE);
            }else{
                reminder.setVisibility(View.VISIBLE);
            }

            listView.setLoad(false);
            listView.setPull(false);
        } else {
            cancel.setText("搜索");
            cancel.setTextColor(getResources().getColor(R.color.green00));
        }

    }

    private void defaultData(HotBean hotRecommendBeanResponse) {
        // Both branches build the same rows and differ only in count. Eight hot items give six
        // rows; four give four. Callers clear datas first, because rows are appended.
        if (hotRecommendBeanResponse.rt.size() >= 6) {
            reminder.setVisibility(View.VISIBLE);
            for (int i = 0; i < 6; i++) {
                SearchBean mSearchBean = new SearchBean();
                mSearchBean.date = "";
                mSearchBean.sort = "";
                mSearchBean.title = hotRecommendBeanResponse.rt.get(i).liveName;
                mSearchBean.courseId = hotRecommendBeanResponse.rt.get(i).courseId;
                mSearchBean.liveName = hotRecommendBeanResponse.rt.get(i).liveName;
                mSearchBean.logoPic = hotRecommendBeanResponse.rt.get(i).logoPic;
                mSearchBean.speakerName = hotRecommendBeanResponse.rt.get(i).speakerName;
                mSearchBean.recruitId = hotRecommendBeanResponse.rt.get(i).recruitId;
                mSearchBean.imageDefault = mTitles[i];
                mSearchBean.name = "";
                mSearchBean.image = "";
                mSearchBean.videoSource1 = hotRecommendBeanResponse.rt.get(i).videoSource;
                // An empty duration or liveId becomes 0; non-numeric text makes parseInt throw.
                if (!TextUtils.isEmpty(hotRecommendBeanResponse.rt.get(i).duration)) {
                    mSearchBean.duration = Integer.parseInt(hotRecommendBeanResponse.rt.get(i).duration);
                } else {
                    mSearchBean.duration = 0;
                }

                if (!TextUtils.isEmpty(hotRecommendBeanResponse.rt.get(i).liveId)) {
                    mSearchBean.liveId = Integer.parseInt(hotRecommendBeanResponse.rt.get(i).liveId);
                } else {
                    mSearchBean.liveId = 0;
                }
                datas.add(mSearchBean);
            }


        } else if (hotRecommendBeanResponse.rt.size() > 0) {
            reminder.setVisibility(View.VISIBLE);
            for (int i = 0; i < hotRecommendBeanResponse.rt.size(); i++) {
                SearchBean mSearchBean = new SearchBean();
                mSearchBean.date = "";
                mSearchBean.sort = "";
                mSearchBean.title = hotRecommendBeanResponse.rt.get(i).liveName;
                mSearchBean.courseId = hotRecommendBeanResponse.rt.get(i).courseId;
                mSearchBean.liveName = hotRecommendBeanResponse.rt.get(i).liveName;
                mSearchBean.logoPic = hotRecommendBeanResponse.rt.get(i).logoPic;
                mSearchBean.speakerName = hotRecommendBeanResponse.rt.get(i).speakerName;
                mSearchBean.recruitId = hotRecommendBeanResponse.rt.get(i).recruitId;
                mSearchBean.imageDefault = mTitles[i];
                mSearchBean.name = "";
                mSearchBean.image = "";
                mSearchBean.videoSource1 = hotRecommendBeanResponse.rt.get(i).videoSource;
                if (!TextUtils.isEmpty(hotRecommendBeanResponse.rt.get(i).duration)) {
                    mSearchBean.duration = Integer.parseInt(hotRecommendBeanResponse.rt.get(i).duration);
                } else {
                    mSearchBean.duration = 0;
                }
                if (!TextUtils.isEmpty(hotRecommendBeanResponse.rt.get(i).liveId)) {
                    mSearchBean.liveId = Integer.parseInt(hotRecommendBeanResponse.rt.get(i).liveId);
                } else {
                    mSearchBean.liveId = 0;
                }
                datas.add(mSearchBean);
            }
        } else {
            // An empty hot list hides the reminder and leaves the list empty.
            reminder.setVisibility(View.GONE);
        }
        adapter.updateListView(datas, 1);
    }

    /**
     * Appends to datas without clearing it, so callers decide whether this replaces or extends the
     * list. An empty page during load more leaves the shown rows alone and gives its page number
     * back. An empty first page falls back to the hot list.
     */
    private void responseData(Message msg) {
        SearchBeanResponse searchBeanResponse = (SearchBeanResponse) GsonUtils.toObject(msg.obj.toString(), SearchBeanResponse.class);
        if (searchBeanResponse != null && searchBeanResponse.rt != null && searchBeanResponse.rt.size() > 0) {
            //添加数据到集合
            for (int i = 0; i < searchBeanResponse.rt.size(); i++) {
                SearchBean mSearchBean = searchBeanResponse.rt.get(i);
                // Each server row object is reused. Its upload time is formatted through
                // CommonUtil.formatDateTime3, and the title, name and image display fields are
                // copied from its own data.
                mSearchBean.date = CommonUtil.formatDateTime3(searchBeanResponse.rt.get(i).uploadTime);
                mSearchBean.title = searchBeanResponse.rt.get(i).liveName;
                mSearchBean.name = searchBeanResponse.rt.get(i).speakerName;
                mSearchBean.image = searchBeanResponse.rt.get(i).logoPic;
                mSearchBean.liveId = searchBeanResponse.rt.get(i).liveId;
                mSearchBean.duration = searchBeanResponse.rt.get(i).duration;
                mSearchBean.videoSource1 = String.valueOf(searchBeanResponse.rt.get(i).videoSource);
                datas.add(mSearchBean);
            }
            // Paging is turned on only after a page with rows, so an empty search cannot be pulled
            // or extended.
            listView.setLoad(true);
            listView.setPull(true);
            adapter.updateListView(datas, 3);
            reminder.setVisibility(View.GONE);
            hintview.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);
            isSearch = true;
        } else {
            //没有数据直接显示没有匹配的结果
            if (!loadMore) {
                isSearch = false;
                hintview.setVisibility(View.VISIBLE);
                hint.setVisibility(View.VISIBLE);
                reminder.setVisibility(View.VISIBLE);
                filterData1("");
            } else {
                page--;
            }


        }
    }

    /**
     * Goes back to the hot list. The list is cleared first, then filled from the cache or, failing
     * that, from a tag 3 request. In the request case datas stays empty until the reply arrives,
     * and the reply is applied only while isSearch is false.
     */
    private void filterData1(String filterStr) {
        List<SearchBean> filterDateList = new ArrayList<SearchBean>();
        if (TextUtils.isEmpty(filterStr)) {
            // The label resets only when the box is empty, so after a no-match search with text
            // still typed the button keeps reading as search.
            if (TextUtils.isEmpty(mClearEditText.getText().toString())) {
                cancel.setText("取消");
                cancel.setTextColor(getResources().getColor(R.color.color_373737));
            }
            filterDateList.clear();
            datas.clear();
            adapter.updateListView(datas, 1);
            HotBean hotRecommendBeanResponse = (HotBean) ACache.get(this, true).getAsObject("hotRecommendBeanResponse");
            if (hotRecommendBeanResponse != null && hotRecommendBeanResponse.rt != null && hotRecommendBeanResponse.rt.size() > 0) {
                defaultData(hotRecommendBeanResponse);
            } else {
                RequestInter.hotRecommendList(handler, 3);
            }

            // filterDateList then points at datas itself, so the second update shows the same rows
            // again.
            filterDateList = datas;
            reminder.setVisibility(View.VISIBLE);
            adapter.updateListView(filterDateList, 1);
            listView.setLoad(false);
            listView.setPull(false);
        } else {
            cancel.setText("搜索");
            cancel.setTextColor(getResources().getColor(R.color.color_00c87f));

        }
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();

    }

    public ACache getCache() {
        // Lazily creates the cache; after onCreate it returns the same instance.
        if (cache == null) {
            cache = ACache.get(this, true);
        }
        return cache;
    }

    @Override
    public void onBackPressed() {
        // Same rule as the cancel button: shown results go back to the hot list first, and a
        // second press closes with the close animation.
        if (isSearch) {
            filterData1("");
            isSearch = false;
        } else {
            finish();
            overridePendingTransition(0, R.anim.activity_close);
        }
    }


    @Override
    public void clickLive(int position) {
        // Turns the row into a LiveCourse and requests line and bear data with the user id, the
        // liveId and type 1. Reply 41 completes temLiveInfo and plays it.
        temLiveInfo = LiveVideoUtil.init().searc2hLivecourse(datas.get(position));
        RequestInter.getLineListAndBear(handler, sp.getId(), "" + temLiveInfo.liveId, 1, "", 41);
    }

    @Override
    public void clickReplay(int position) {
        temLiveInfo1 = lvUtil.searc2hLivecourse1(datas.get(position));
        // Requests the ended live videos for this liveId; reply 42 fills temLiveInfo1.videos.
        UrlUtilMy.init().getEndedLiveVideoById("" + temLiveInfo1.liveId, handler, 42);
    }

    @Override
    public void clickSalon(int position) {
        temLiveInfo1 = lvUtil.searc2hLivecourse1(datas.get(position));
        // Type 2 request with the liveId in the last argument instead of the third; reply 43 adds
        // initLive.
        RequestInter.getLineListAndBear(handler, sp.getId(), "", 2, "" + temLiveInfo1.liveId, 43);
    }

    @Override
    public void click2cCourse(int position) {
        // Opens the course page directly, with no request through the handler.
        VideoListUtil.toCoursePage(this, datas.get(position).courseId, "" + datas.get(position).liveId, datas.get(position).liveName);
    }

    @Override
    public void clickActivity(int position) {
        SearchBean bb = datas.get(position);
        // Opens the row's h5Url page using its name and logo.
        LiveVideoUtil.init().toActivityPage(bb.h5Url, bb.liveName, bb.logoPic, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same name, so StatService pairs them in onResume and
        // onPause.
        StatService.onPageStart(this, "直播搜索页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "直播搜索页面");
    }
}
