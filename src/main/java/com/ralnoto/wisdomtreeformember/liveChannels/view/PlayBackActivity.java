/*
 * Shows a paginated grid of replay entries and opens a video list screen when one is tapped.
 * onCreate builds the views and then calls initData, which shows a cached first page or requests
 * page 1. Every list response comes back through handleMessage as message 5, and lodeData appends
 * its entries to playBackLists, the list the adapter shows. A tap reaches onVideoEvent, which
 * requests video details for all loaded entries as message 50. handleMessage then builds a
 * PlayModel with the tapped entry's videos first and starts NewPlayBackListActivity. page,
 * loadMore and backResponse are shared by the refresh, load-more and parsing steps.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.HighlightReplayAdapter;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackInfoBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.StudentInfoResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewPlayBackListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.UrlUtilVideoList;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.VideosInfo;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LogUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.MoudleTransformation;
import com.baidu.mobstat.StatService;
import com.peldevo.refreshlibrary.view.commonrefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PlayBackActivity  extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, HighlightReplayAdapter.OnVideoEventListener {

    TextView title;
    /**
     * Stays null until the user first pulls to refresh or loads more, so earlier responses skip
     * the finish-animation calls.
     */
    PullToRefreshLayout mpullToRefreshLayout;
    GridView gridView;
    HighlightReplayAdapter adapter;

    /**
     * Backs the adapter and is indexed in parallel with the message 50 response, so its order must
     * match the order of the liveIds that were sent.
     */
    List<BackBean> playBackLists = new ArrayList<BackBean>();

    /**
     * Latest parsed list response; handleMessage reads it after lodeData to decide how to finish
     * loading and what to cache.
     */
    BackBeanResponse backResponse;

    private UserShared sp;

    /**
     * Last page requested; load-more raises it before the request and lodeData lowers it again on
     * an empty or failed page.
     */
    private int page = 1;
    private String pageSize = "10";
    /**
     * Set by onRefresh and onLoadMore; it decides whether a message 5 response replaces the list
     * or is appended to it.
     */
    private boolean loadMore = false;
    private ArrayList<PlayModel> models;
    private PlayModel model1;
    private PlayModel model2;
    ACache cache;

    private TextView noData,noData_one;

    private LiveCourseInfo1.LiveCourse temLiveInfo1;
    /**
     * Position of the tapped entry, stored by onVideoEvent and used when the message 50 response
     * is handled.
     */
    private int playBack;
    private BackBean bb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back);
        cache = ACache.get(this, true);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        noData= (TextView) findViewById(R.id.noData);
        noData_one= (TextView) findViewById(R.id.noData_one);
        title = (TextView) this.findViewById(R.id.live_title_bar_title);
        title.setText("精彩回放");
        PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);

        gridView = (GridView) findViewById(R.id.content_view);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }
    private void initEvent() {
        findViewById(R.id.live_title_bar_back).setOnClickListener(this);
        noData.setOnClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Code 5 is the request code passed in requestData; lodeData parses the message only if
        // arg1 is also 5.
        if (msg.what == 5) {
            if (mpullToRefreshLayout != null) {
                if (loadMore) {
                    lodeData(msg);
                    // This tests the response just parsed by the lodeData call above.
                    if(backResponse!=null&&backResponse.rt!=null&&backResponse.rt.size()>0) {
                        // -1 is passed when the page brought items, and 2 when it was empty or
                        // failed.
                        mpullToRefreshLayout.loadmoreFinish(-1);
                    }else {
                        mpullToRefreshLayout.loadmoreFinish(2);
                    }
                } else {
                    // On refresh, the list is cleared before lodeData posts its append. Both go
                    // through runOnUiThread in that order, so the new page replaces the old one
                    // instead of being appended to it.
                    mpullToRefreshLayout.refreshFinish(-1);

                    //刷新数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playBackLists.clear();
                            adapter.refreshData(playBackLists);
                        }
                    });
                    lodeData(msg);
                    // Only first-page results are cached, under the key initData reads. The
                    // lifetime is 60 * 30 = 1800, which is 30 minutes in ACache's seconds.
                    cache.put("backBeanResponse", backResponse, 60 * 30);
                }
            } else {
                //刷新数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playBackLists.clear();
                        adapter.refreshData(playBackLists);
                    }
                });
                lodeData(msg);
                if (!loadMore) {
                    cache.put("backBeanResponse", backResponse, 60 * 30);
                }
            }
        } else if(msg.what==13){
            // Setting arg1 to -1 keeps the arg1 == 50 check at the end of this method from showing
            // the transcoding toast for this message.
            msg.arg1 = -1;
            StudentInfoResponse sir = (StudentInfoResponse) GsonUtils.toObject(msg.obj.toString(), StudentInfoResponse.class);
            if (sir != null && sir.rt != null) {

            }
        }else if (msg.what == 41) {
            // Copies initLive from the response into temLiveInfo1 and hands it to LiveVideoUtil
            // for replay. A missing rt shows the transcoding message instead.
            BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
            if (sJson != null && sJson.getRt() != null) {
                temLiveInfo1.initLive = sJson.getRt().getInitLive();
                LiveVideoUtil.init().toPlayReplayVideo(temLiveInfo1, PlayBackActivity.this);
            } else {
                showToast("视频转码中请稍后再试！");
            }
        }else if (msg.what == 42) {
            msg.arg1 = -1;
            temLiveInfo1.videos = MoudleTransformation.getVideos(msg.obj.toString(), gson);
            if (temLiveInfo1.videos != null && temLiveInfo1.videos.size() > 0) {
                LiveVideoUtil.init().playReplayeVideo(temLiveInfo1, PlayBackActivity.this);
            } else {
                showToast("暂无回看信息");
            }
        }else if(msg.what == 50){
            msg.arg1 = -1;
            // rt holds one video list per entry, in the order onVideoEvent sent the liveIds, so rt
            // index j matches playBackLists index j.
            VideosInfo bean = GsonUtils.fromJson(msg.obj.toString(),VideosInfo.class);
            if (bean == null || bean.rt == null) {
                return super.handleMessage(msg);
            }
            // The lists are reset because model1 and model2 are reused for every tap.
            models.clear();
            model1.videoInfos.clear();
            model2.videoInfos.clear();
            for (int j = 0; j < bean.rt.size(); j++) {
                if (bean.rt.get(j) != null && bean.rt.get(j).size() > 0) {
                    for (int k = 0; k < bean.rt.get(j).size(); k++) {
                        //每次都new新的对象，列表里保存的才不会被后面的覆盖
                        PlayModel.VideoInfo info = new PlayModel.VideoInfo();
                        info.videoId = bean.rt.get(j).get(k).videoId;
                        info.liveId = playBackLists.get(j).liveId;
                        // A duration that is not an integer string makes parseInt throw
                        // NumberFormatException.
                        info.videoDuration = Integer.parseInt(bean.rt.get(j).get(k).videoDuration);
                        info.watchCount = playBackLists.get(j).watchCount;
                        info.logoPic = playBackLists.get(j).logoPic;
                        // A live named "Talk" with three videos gives the titles "Talk1", "Talk2"
                        // and "Talk3"; with one video the title is just "Talk".
                        if (bean.rt.get(j).size() == 1) {
                            info.title = playBackLists.get(j).liveName;
                        } else {
                            info.title = playBackLists.get(j).liveName + (k + 1);
                        }
                        info.speakerName = playBackLists.get(j).speakerName;
                        //判断 是否包含  然后加一下
                        if (TextUtils.equals(info.liveId, playBackLists.get(playBack).liveId)) {
                            model2.videoInfos.add(info);
                        } else {
                            model1.videoInfos.add(info);
                        }
                    }
                }
            }
            // 把后面的加在前面
            model1.videoInfos.addAll(0, model2.videoInfos);
            models.clear();
            models.add(model1);
            if (models != null && models.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("replayList", models);
                intent.putExtra("playIndex", 0);
                // Passes page + 1, one past the last page loaded on this screen.
                intent.putExtra("pageNum", page + 1);
                intent.putExtra("excellentReplay",true);
                intent.setClass(PlayBackActivity.this, NewPlayBackListActivity.class);
                startActivity(intent);
            }
        }
        if (msg.arg1 == 50) {
            showToast("视频转码中！");
        }
        return super.handleMessage(msg);
    }

    private void initData() {
        playBackLists.clear();
        adapter = new HighlightReplayAdapter(this, playBackLists);
        adapter.setOnVideoEventListener(this);
        gridView.setAdapter(adapter);
        sp = new UserShared(this);

        // model1 is the only model added to models. model2 only collects the tapped entry's videos
        // before they are merged into model1.
        models = new ArrayList<>();
        model1 = new PlayModel();
        model2 = new PlayModel();
        models.add(model1);
        model1.videoInfos = new ArrayList<>();
        model2.videoInfos = new ArrayList<>();

        BackBeanResponse backBeanResponse = (BackBeanResponse) cache.getAsObject("backBeanResponse");
        if (backBeanResponse != null && backBeanResponse.rt != null && backBeanResponse.rt.size() > 0) {
            Log.e("精彩回放二级页面的缓存数据", GsonUtils.toJson(backBeanResponse));
            // The field is pointed at the cached list rather than copied into it. The adapter was
            // built on the old empty list, so refreshData must hand it the new one. page stays 1,
            // so the next load-more asks for page 2.
            playBackLists = backBeanResponse.rt;

            adapter.refreshData(playBackLists);
        } else {
            // The response arrives as message 5 while mpullToRefreshLayout is still null, so it is
            // handled without the finish-animation calls.
            requestData(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_title_bar_back:
                finish();
                break;
            case R.id.noData:
                // Tapping the empty-state view retries page 1.
                requestData(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Kept so handleMessage can end the refresh animation when the response arrives.
        this.mpullToRefreshLayout = pullToRefreshLayout;
        if (cache == null) {
            cache = ACache.get(this, true);
        }

        loadMore = false;
        page = 1;
        // Calls clearLiveListInfo on the shared application config before the list is refetched.
        MemberApplication.config.clearLiveListInfo();
        requestData(1);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Kept so handleMessage can call loadmoreFinish on this layout.
        this.mpullToRefreshLayout = pullToRefreshLayout;
        loadMore = true;
        // The page number is advanced before the request, so the request asks for the following
        // page; an empty or failed page gives it back.
        page = page + 1;
        requestData(page);
    }

    private void requestData(int page) {
        // Passes 5 as the request code that handleMessage and lodeData match on. pageSize is sent
        // as the string "10".
        RequestInter.findNewLiveBackList1(handler, page, pageSize, 5);
    }

    /**
     * 获取请求数据
     * @param msg
     */
    private void lodeData(Message msg) {
        if (msg.arg1 == 5) {
            if (msg.what == 5 && msg.obj != null) {
                LogUtil.e("精彩回放二级页面的数据", msg.obj.toString());
                // The response is kept in the field so handleMessage can read it after this call.
                backResponse = (BackBeanResponse) GsonUtils.toObject(msg.obj.toString(), BackBeanResponse.class);
                if (backResponse != null && backResponse.rt != null && (backResponse.rt.size() > 0)) {
                    LogUtil.e("精彩回放二级页面加载前的数据大小 = ", playBackLists.size() + "");
                    // The append runs on the UI thread because it changes the list the adapter is
                    // showing.
                    runOnUiThread(new Runnable() {       //在UI线程里面更新列表
                        @Override
                        public void run() {
                            for (int i = 0; i <backResponse.rt.size(); i++) {
                                playBackLists.add(backResponse.rt.get(i));
                            }
                            adapter.refreshData(playBackLists);
                        }
                    });

                    LogUtil.e("精彩回放二级页面加载后的数据大小 = ", playBackLists.size() + "");
                } else if (loadMore) {
                    // Undoes the increment from onLoadMore so the same page is asked for again
                    // next time.
                    page--;
                }
            } else {
                Log.e("精彩回放的数据", "获取数据失败");
                if (loadMore) {
                    page--;
                }
            }
            // Both empty-state views are shown together when no entries are loaded and hidden
            // together otherwise.
            if (playBackLists.size() <= 0) {
                noData.setVisibility(View.VISIBLE);
                noData_one.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.GONE);
                noData_one.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onVideoEvent(BackBean backBean, Object... obj) {
        if(backBean!=null) {
            bb = backBean;
            if(!TextUtils.isEmpty(bb.liveId)) {
                // obj[0] must hold the tapped position as an Integer; the cast unboxes it.
                int p = (int) obj[0];

                models.clear();
                model1.videoInfos.clear();
                model2.videoInfos.clear();

                playBack = p;
                String videos = "";
                String types = "";
                // Builds comma-separated liveIds for every loaded entry plus one "1," per entry as
                // types. Example: entries "a" and "b" give "a,b," and "1,1,". The reply arrives as
                // message 50.
                for (int i = 0; i < playBackLists.size(); i++) {
                    videos += playBackLists.get(i).liveId + ",";
                    types += 1 + ",";
                }
                UrlUtilVideoList.init().getVideoInfosForSalon(handler, videos, types, 50);

            }else{
                // An entry with an empty liveId has nothing to play, so only a message is shown.
                showToast("视频暂未上传，敬请期待哦");
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing for StatService. onPause ends it with the same page name, so the two
        // names must stay equal.
        StatService.onPageStart(this, "精彩回放列表页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "精彩回放列表页面");
    }

}
