/*
 * Shows a pullable, paged list of upcoming and current live courses, and lets the user book,
 * cancel or open each one. Loading takes two steps. requestData asks for the user's booked live
 * IDs (code 39). The handler reply stores them in preIds and calls liveCounts, which fetches one
 * page of lives and passes it to lodeData to mark booked items and append them to datas. Book and
 * cancel taps send requests answered with codes 10 and 12, while opening a live sends a code-33
 * request whose reply fills temLPB and starts playback. The page number, the loadMore flag and the
 * refresh layout saved from the last pull gesture decide whether a reply replaces or extends the
 * list.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExportCourseIdS;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.LivePreviewListAdapter;
import com.ralnoto.wisdomtreeformember.liveChannels.base.LiveService;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackInfoBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.LivePreviewListBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.LivePreviewListBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LogUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.view.dialog.CustomToastLive;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.baidu.mobstat.StatService;
import com.peldevo.refreshlibrary.view.commonrefresh.PullToRefreshLayout;
import com.peldevo.refreshlibrary.view.commonrefresh.PullableListView;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.subsciber.AbleSubscriber;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播预告列表
 */
public class LivePreviewListActivity extends BaseActivity implements View.OnClickListener
        , PullToRefreshLayout.OnRefreshListener, LivePreviewListAdapter.OnPreListener
        , LivePreviewListAdapter.OnVideoEventListener {

    /**
     * Backing list shared with the adapter; lodeData appends to it, a refresh clears it, and each
     * change is followed by adapterRefresh.
     */
    List<LivePreviewListBean> datas = new ArrayList<>();
    PullableListView listView;
    LivePreviewListAdapter adapter;
    PullToRefreshLayout mpullToRefreshLayout;
    ACache cache;
    /**
     * One-based page number sent to findLiveList. onLoadMore raises it before the request and
     * onError lowers it again, so after a failed load of page 2 the next load-more asks for page 2
     * again.
     */
    private int page = 1;
    private String pageSize = "20";
    private TextView noData, noData_one;
    private UserShared sp;
    private LivePreviewListBean livePreviewListBean;
    /**
     * Live IDs the user has booked; replaced by each code-39 reply and read by lodeData to set
     * isPreview.
     */
    List<String> preIds = new ArrayList<>();
    /**
     * True while the pending list request came from a load-more gesture, so the reply appends
     * instead of clearing first.
     */
    private boolean loadMore = false;
    private boolean isLive = false;
    private LiveVideoUtil liveUtil;
    /**
     * Course being opened; set from the tapped item before the code-33 request and completed from
     * that request's reply.
     */
    LiveCourseInfo.LiveCourse temLPB;
    /**
     * Set while a code-33 request is in flight so repeated taps send only one; a code-33 reply or
     * failure sets it back to false.
     */
    private boolean isPlayLive;
    /**
     * Index in datas of the item whose book/cancel request is pending. Together with
     * livePreviewListBean it tells the code-10/12 reply which row to update; a second tap before
     * the reply overwrites both.
     */
    private int position;

    LivePreviewListBeanResponse livePreviewResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_preview_list);
        this.cache = ACache.get(this, true);
        //初始化View
        initView();
        //初始化事件
        initEvent();
        //初始化数据
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        TextView title = this.genericFindViewById(R.id.live_title_bar_title);
        noData = genericFindViewById(R.id.noData);
        noData_one = genericFindViewById(R.id.noData_one);
        title.setText("直播");
        PullToRefreshLayout refresh_view = findViewById(R.id.activity_live_preview_list_refresh_view);
        refresh_view.setOnRefreshListener(this);
        //声明ListView
        this.listView = (PullableListView) this.genericFindViewById(R.id.activity_live_preview_list_content_view);
        // A colour of 0 is fully transparent, so pressed rows show no selector highlight.
        this.listView.setSelector(new ColorDrawable(0));
    }

    /**
     * 初始化view事件
     */
    private void initEvent() {
        this.genericFindViewById(R.id.live_title_bar_back).setOnClickListener(this);
        this.noData.setOnClickListener(this);
    }

    /**
     * 初始化其他数据
     */
    private void initData() {

        sp = new UserShared(this);
        // Only the booked IDs are fetched here; the list page itself is requested from the code-39
        // reply.
        requestData(1);
        datas.clear();
        // Both listener arguments point to this activity, which receives book/cancel taps through
        // onPreListener and row taps through onItemclick.
        adapter = new LivePreviewListAdapter(datas, this, this);
        adapter.setOnVideoEventListener(this);
        listView.setAdapter(adapter);
        liveUtil = LiveVideoUtil.init();
    }

    /**
     * 处理请求结果
     */
    @Override
    public boolean handleMessage(Message msg) {
        // A null reply, or one containing the error text, counts as failure. Only the play lock is
        // released, and false is returned without passing the message to the base handler.
        if (msg.obj == null || msg.obj.toString().contains("未知异常")) {
            if (msg.arg1 == 33) {
                isPlayLive = false;
            }
            return false;
        }
        if (msg.arg1 != 8) {
            if (msg.arg1 == 10) {//预约
                if (msg.what == 10) {
                    if (msg.obj != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            String status = jsonObject.optString("status");
                            // Only status "200" in the JSON reply counts as success; other
                            // statuses show the failure toast, and a malformed reply is only
                            // logged.
                            if ("200".equals(status)) {
                                // The ID is recorded and the button flipped to cancel mode, so a
                                // later refresh keeps this item marked as booked.
                                preIds.add(livePreviewListBean.liveId);
                                livePreviewListBean.isPreview = false;
                                datas.set(position, livePreviewListBean);
                                adapter.notifyDataSetChanged();
                                showToastGravity("预约成功！", Gravity.CENTER);
                            } else {
                                CustomToastLive.showToast(this, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (msg.arg1 == 12) {//取消预约
                if (msg.what == 12) {
                    if (msg.obj != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            String status = jsonObject.optString("status");
                            if ("200".equals(status)) {
                                livePreviewListBean.isPreview = true;
                                datas.set(position, livePreviewListBean);
                                adapter.notifyDataSetChanged();
                                showToastGravity("预约已取消！", Gravity.CENTER);
                            } else {
                                CustomToastLive.showToast1(this, "取消失败，请稍后重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (msg.arg1 == 33) {
                // Overwriting arg1 means the message reaches the base handler without code 33.
                msg.arg1 = -1;
                isPlayLive = false;
                BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
                if (sJson != null && sJson.getRt() != null) {
                    temLPB.advanceJoinTime = sJson.getRt().getAdvanceJoinTime();
                    // An empty liveBear falls back to 1 and an empty liveBaerTimeInterval to 0
                    // before parsing; for example "" becomes 1 and "30" becomes 30.
                    temLPB.liveBear = Integer.parseInt(TextUtils
                            .isEmpty(sJson.getRt().getLiveBear()) ? "1" : sJson
                            .getRt().getLiveBear());
                    temLPB.liveBaerTimeInterval = Integer.parseInt(TextUtils
                            .isEmpty(sJson.getRt().getLiveBaerTimeInterval()) ? "0"
                            : sJson.getRt().getLiveBaerTimeInterval());
                    temLPB.initLive = sJson.getRt().getInitLive();
                    temLPB.uuid = sJson.getRt().getInitLive().uuid;

                    // temLPB now carries the join time, bear settings, line data and uuid from the
                    // reply before it is handed over for playback.
                    LiveVideoUtil.init().toPlayLiveCourse(temLPB, this);
                } else {
                    showToast("视频转码中请稍后再试！");
                }
            } else if (msg.arg1 == 39) {//获取已预约的直播课程ID
                msg.arg1 = -1;
                ExportCourseIdS cnJson = gson.fromJson(msg.obj.toString(), ExportCourseIdS.class);
                // A reply without rt leaves an empty list, so every item is shown as bookable.
                preIds = cnJson != null && cnJson.getRt() != null ? cnJson.getRt() : new ArrayList<String>();
                // The list page is fetched only now, so lodeData works with the fresh booked IDs.
                liveCounts();

            } else if (msg.obj != null && msg.obj.toString().equals("未知异常")) {
                LogUtil.e("未知异常");
            }

        }
        if (msg.arg1 == 33) {
            isPlayLive = false;
        }
        return super.handleMessage(msg);
    }

    /**
     * Requests page number page with pageSize items and routes the reply by how the load started.
     * A null mpullToRefreshLayout means the first load from onCreate; otherwise loadMore chooses
     * append or refresh. The subscriber is added to compositeDisposable.
     */
    private void liveCounts() {
        Flowable<LivePreviewListBeanResponse> columnById = AbleClient.getInstance(IPUtil.API_CLOUD, "", true)
                .create(LiveService.class).findLiveList(page + "", pageSize);
        AbleSubscriber<LivePreviewListBeanResponse> columnListData = new AbleSubscriber<LivePreviewListBeanResponse>() {
            @Override
            public void onSuccess(final LivePreviewListBeanResponse livePreviewResponse) {
                if (mpullToRefreshLayout != null) {
                    if (loadMore) {
                        if (livePreviewResponse.rt != null && livePreviewResponse
                                .rt.size() > 0) {
                            // -1 is passed when the page has items, and 2 when it came back empty.
                            mpullToRefreshLayout.loadmoreFinish(-1);
                        } else {//已经到底
                            mpullToRefreshLayout.loadmoreFinish(2);
                        }
                        lodeData(livePreviewResponse);
                    } else {//刷新
                        // Clearing is posted to the UI thread before lodeData appends the new
                        // page, so a refresh replaces the list rather than extending it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                datas.clear();
                                adapter.adapterRefresh(datas);
                            }
                        });
                        lodeData(livePreviewResponse);
                        mpullToRefreshLayout.refreshFinish(-1);
                    }
                } else {//第一次加载
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            datas.clear();
                            adapter.adapterRefresh(datas);
                        }
                    });
                    lodeData(livePreviewResponse);
                }

            }

            @Override
            public void onError(String msg) {
                // On failure the refresh or load-more indicator is closed, and a load-more also
                // undoes its page increment. Nothing happens on the first load, when no layout has
                // been saved yet.
                if (mpullToRefreshLayout != null) {
                    if (loadMore) {
                        page -= 1;
                        mpullToRefreshLayout.loadmoreFinish(-1);
                    } else {
                        mpullToRefreshLayout.refreshFinish(-1);
                    }
                }
            }
        };
        compositeDisposable.add(columnListData);
        AbleClient.execute(columnById, columnListData);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_title_bar_back:
                finish();
                break;
            case R.id.noData:
                // Tapping the empty-state view retries the whole load, starting from the booked
                // IDs.
                requestData(1);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        mpullToRefreshLayout = pullToRefreshLayout;
        if (cache == null) {
            this.cache = ACache.get(this, true);
        }
        loadMore = false;
        page = 1;
        // Cached live list info in the application config is cleared before page 1 is fetched
        // again.
        MemberApplication.config.clearLiveListInfo();
        requestData(page);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mpullToRefreshLayout = pullToRefreshLayout;
        loadMore = true;
        page += 1;
        requestData(page);
    }

    /**
     * Unchecked cast to whatever type the caller assigns the result to; a wrong type fails with
     * ClassCastException at that assignment.
     */
    protected <T extends View> T genericFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    /**
     * The page argument is not used here; liveCounts reads the page field when the code-39 reply
     * arrives.
     */
    private void requestData(int page) {
        RequestInter.getHadFavoriteLiveIds(handler, sp.getId(), 39);
    }


    /**
     * For each item, isPreview is true when its liveId is not in preIds (the button books) and
     * false when it is (the button cancels). type becomes 0 when status is "1" or the time check
     * on planStartTime and advanceJoinTime returns true, and 1 when status is "0"; other items
     * keep their type. Items are appended on the UI thread.
     */
    private void lodeData(LivePreviewListBeanResponse livePreviewResponse) {
        if (livePreviewResponse != null && livePreviewResponse.rt != null && livePreviewResponse.rt.size() > 0) {
            for (int i = 0; i < livePreviewResponse.rt.size(); i++) {
                if (preIds.contains(livePreviewResponse.rt.get(i).liveId)) {//已预约 —— 点击取消
                    livePreviewResponse.rt.get(i).isPreview = false;
                } else {//未预约 —— 点击预约
                    livePreviewResponse.rt.get(i).isPreview = true;
                }
                if ("1".equals(livePreviewResponse.rt.get(i).status) || TimeUtils.getInstance()
                        .timeToThisTime(livePreviewResponse.rt.get(i).planStartTime, livePreviewResponse.rt.get(i)
                                .advanceJoinTime)) {
                    livePreviewResponse.rt.get(i).type = 0;
                    isLive = true;
                } else if ("0".equals(livePreviewResponse.rt.get(i).status)) {
                    livePreviewResponse.rt.get(i).type = 1;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < livePreviewResponse.rt.size(); i++) {
                        datas.add(livePreviewResponse.rt.get(i));
                    }
                    adapter.adapterRefresh(datas);
                }
            });

        }
        // The empty-state views follow the size of datas at the moment this line runs.
        if (datas.size() <= 0) {
            noData.setVisibility(View.VISIBLE);
            noData_one.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
            noData_one.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPreListener(int position) {
        livePreviewListBean = datas.get(position);
        this.position = position;
        if (livePreviewListBean.isPreview) {//未预约——点击预约
            RequestInter.orderCount(handler, sp.getId(), "3", livePreviewListBean.liveId, 10);
        } else {//已经预约——点击取消预约
            RequestInter.canclePre(handler, sp.getId(), "3", livePreviewListBean.liveId, 12);
        }
    }

    @Override
    public void onVideoEvent(LivePreviewListBean livePreviewListBean, Object... args) {
        temLPB = liveUtil.liveDto2LiveCourses(livePreviewListBean);
        // Only a non-null item goes on to request playback lines.
        if (livePreviewListBean != null && !TextUtils.isEmpty(temLPB.liveId + "")) {
            requestStudentInfo(temLPB.liveId + "");
        }
    }

    @Override
    public void onItemclick(int position) {
        temLPB = liveUtil.liveDto2LiveCourses(datas.get(position));
        requestStudentInfo(temLPB.liveId + "");
    }

    /**
     * Sends the code-33 request for the play lines and info of this live, but only when no such
     * request is already pending.
     */
    private void requestStudentInfo(String liveId) {
        if (!isPlayLive) {
            isPlayLive = true;
            RequestInter.getLineListAndBear(handler, new UserShared(this).getId(), liveId, 1, "", 33);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start here and page end in onPause to Baidu statistics under the same page
        // name.
        StatService.onPageStart(this, "直播预告页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "直播预告页面");
    }

}
