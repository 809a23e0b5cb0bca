/*
 * Shows one channel's salon list, named by title, as pages of rows fetched through
 * RequestInter.treeChild, and opens live, replay, course or activity pages when a row is tapped.
 * Every network reply lands in the one Handler field, which dispatches on msg.what: 6 is a list
 * page, 45 is live line info that starts live playback, and 47 is per-row video info that becomes
 * a playlist for NewPlayBackListActivity. Pull-to-refresh resets to page 1 and replaces the rows,
 * while load-more raises page and appends to them. The handler reads the state set by the gesture
 * callbacks: datas, page, loadMore and mpullToRefreshLayout. EventBus events 34, 36 and 38 are
 * handled separately, behind the static index gate.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.TreeSalonFragmentAdapter;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackInfoBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.StudentInfoResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonRecyclerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewPlayBackListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.UrlUtilVideoList;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.VideoListUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.VideosInfo;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.BannerClickListener;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LogUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.MyProgressDialog;
import com.peldevo.refreshlibrary.view.commonrefresh.PullToRefreshLayout;
import com.peldevo.refreshlibrary.view.commonrefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TreeSalonFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, Handler.Callback, BannerClickListener {
    private static final String TAG = TreeSalonFragment.class.getSimpleName();
    /**
     * Channel name sent with every list request and passed to the player as channelName.
     */
    String title;
    int count;
    protected View view;
    TreeSalonFragmentAdapter adapter;
    /**
     * Rows shown by the adapter; every click callback's position indexes into this list.
     */
    List<TreeSalonRecyclerBean> datas = new ArrayList<>();
    /**
     * Subset of datas whose videoSource is "0" or "1", in the same order as the ids sent by
     * clickSalon, so case 47 can pair reply group j with datas1.get(j).
     */
    List<TreeSalonRecyclerBean> datas1 = new ArrayList<>();
    PullableListView listView;
    private int page = 1;
    private String pageSize = "10";
    MyProgressDialog md;
    private TextView noData;
    private TextView noData_one;
    /**
     * Stays true until the first pull refresh or load-more; while true, each time the page becomes
     * visible page 1 is requested again.
     */
    private boolean isRefreshLoad = true;
    /**
     * Static, so all instances share it. Events 34, 36 and 38 act only when the value before the
     * increment is 1. Starting from 0, the first event only raises it to 1, the next one acts and
     * raises it to 2, and later ones are skipped until handler case 35 or 37 sets it back to 1.
     */
    public static int index;
    TreeSalonBeanResponse treeResponse;
    private TreeSalonRecyclerBean treeSalonRecyclerBean;
    private LiveCourseInfo.LiveCourse temLiveInfo;
    private LiveCourseInfo1.LiveCourse temLiveInfo1;

    private UserShared sp;
    /**
     * Cleared by clickSalon so repeated taps send no second video request; set again when case 47
     * opens the player or when a message with arg1 47 reaches the handler's tail.
     */
    private boolean canJumpPlayerPage = true;
    /**
     * Position in datas, not datas1, of the tapped salon row whose videos are moved to the front
     * of the playlist.
     */
    private int playPosition;

    /**
     * title and count are set as fields and also kept as Bundle arguments, so they are restored
     * when the system recreates the fragment.
     */
    public static TreeSalonFragment getInstance(String title, int count) {
        TreeSalonFragment tf = new TreeSalonFragment();
        LogUtil.e(TAG, "创建fragment");
        tf.title = title;
        tf.count = count;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("count", count);
        tf.setArguments(args);
        return tf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, title and count keep whatever values they already hold, so a fragment
        // not built by getInstance sends a null title with its requests.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            count = getArguments().getInt("count");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tree_salon, container, false);
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created only once, so if the view is built again the existing dialog is reused.
        if (md == null) {
            md = new MyProgressDialog(getActivity(), R.style.MyProgressDialog);
        }
        // Provides the user id sent by clickLive.
        sp = new UserShared(getActivity());
        md.setMessage("正在加载！");
        // Needs the view field that onCreateView has just set.
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after initViewsAndEvents, because it attaches the adapter to the listView found
        // there.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewsAndEvents, which checks isRegistered first so
        // that rebuilding the view does not register twice.
        EventBus.getDefault().unregister(this);
    }

    protected void initViewsAndEvents() {
        noData = (TextView) view.findViewById(R.id.noData);
        // Retries page 1 without showing the dialog; noData_one below does the same but shows the
        // dialog first. Neither changes the page field.
        noData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInterface(1);
            }
        });
        noData_one = (TextView) view.findViewById(R.id.noData_one);
        noData_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                md.show();
                requestInterface(1);
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PullToRefreshLayout ptrl = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);

        // The layout is not stored here; the handler only gets it through mpullToRefreshLayout
        // after the first onRefresh or onLoadMore.
        ptrl.setOnRefreshListener(this);


        listView = (PullableListView) view.findViewById(R.id.content_view);
        // A transparent selector removes the row press highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After any gesture has cleared isRefreshLoad, becoming visible no longer reloads the
        // list.
        if (isVisibleToUser) {
            LogUtil.e("树下沙龙详情", title + "显示");
            if (isRefreshLoad) {
                requestInterface(1);
            }
        } else {
            LogUtil.e("树下沙龙详情", title);
        }
    }

    protected void initData(Bundle savedInstanceState) {
        LogUtil.e("树下沙龙详情", "initData");
        // The handler fills this same datas list and calls notifyDataSetChanged on this adapter,
        // so the list is emptied before the adapter is built.
        datas.clear();
        adapter = new TreeSalonFragmentAdapter(datas, getActivity(), this);
        listView.setAdapter(adapter);

    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {

        // Each case reads a TreeSalonRecyclerBean from the event. Cases 34 and 36 look up cached
        // JSON in config under the row's liveId plus "-live" or "-back".
        switch (eventCenter.getEventCode()) {

            case 34:
                //点击了直播
                if (index++ == 1) {
                    treeSalonRecyclerBean = (TreeSalonRecyclerBean) eventCenter.getData();
                    String json = MemberApplication.config.getLiveListInfo(treeSalonRecyclerBean.liveId + "-live");
                    if (!TextUtils.isEmpty(json)) {
                        StudentInfoResponse response = (StudentInfoResponse) GsonUtils.toObject(json, StudentInfoResponse.class);
                    }
                }
                break;
            case 36:

                //点击了回放
                if (index++ == 1) {
                    treeSalonRecyclerBean = (TreeSalonRecyclerBean) eventCenter.getData();
                    // A missing bean or an empty liveId shows the "not uploaded yet" toast instead
                    // of reading the cache.
                    if (treeSalonRecyclerBean != null && !TextUtils.isEmpty(treeSalonRecyclerBean.liveId)) {
                        String json = MemberApplication.config.getLiveListInfo(treeSalonRecyclerBean.liveId + "-back");
                        if (!TextUtils.isEmpty(json)) {
                            StudentInfoResponse response = (StudentInfoResponse) GsonUtils.toObject(json, StudentInfoResponse.class);
                        }
                    } else {
                        showToast("视频暂未上传，敬请期待哦");
                    }
                }
                break;

            case 38:

                //点击了沙龙
                if (index++ == 1) {
                    treeSalonRecyclerBean = (TreeSalonRecyclerBean) eventCenter.getData();
                    // Case 38 checks the same condition and only shows the toast.
                    if (treeSalonRecyclerBean == null || TextUtils.isEmpty(treeSalonRecyclerBean.liveId)) {
                        showToast("视频暂未上传，敬请期待哦");
                    }
                }
                break;


            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        LogUtil.e("树下二级页面正在刷新");
        // Kept so the handler can end this gesture when the reply arrives.
        this.mpullToRefreshLayout = pullToRefreshLayout;
        isRefreshLoad = false;
        // loadMore false makes the reply replace the rows rather than append to them.
        loadMore = false;
        md.show();
        // Restarts paging, so the next load-more asks for page 2.
        page = 1;
        // Clears the per-row live info that event cases 34 and 36 read from config.
        MemberApplication.config.clearLiveListInfo();
        requestInterface(1);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        LogUtil.e("树下二级页面正在加载更多");
        this.mpullToRefreshLayout = pullToRefreshLayout;
        // page is raised before the request and lowered again in the handler if the page comes
        // back empty or fails.
        page++;
        // loadMore true makes the reply append rows and return the page number if the reply is
        // empty.
        loadMore = true;
        isRefreshLoad = false;
        requestInterface(page);
    }

    /**
     * 请求网络数据
     *
     * @param page 页码
     */
    private void requestInterface(int page) {
        // The trailing 6 matches the handler's case 6, which parses the list reply.
        RequestInter.treeChild(handler, page, pageSize, title, 6);

    }

    private boolean loadMore = false;
    PullToRefreshLayout mpullToRefreshLayout;


    /**
     * Created without a Looper, so it binds to the thread that builds the fragment. After the
     * switch, every message ends the pending gesture and closes the dialog one second later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Two paths. With a stored refresh layout, load-more appends rows and refresh
                // replaces them. Without one, which happens before any gesture, such as after a
                // visibility request or a tap on the empty view, only non-load-more replies fill
                // the list.
                case 6:
                    if (mpullToRefreshLayout != null) {
                        if (loadMore) {
                            treeResponse = null;
                            lodeData(msg);

                            // If the first rt entry has no channel rows, the page is given back.
                            // For example, an empty page 3 sets page back to 2, so the next
                            // load-more asks for page 3 again, and loadmoreFinish gets 2 instead
                            // of -1.
                            if (treeResponse != null && treeResponse.rt != null && treeResponse.rt.size() > 0 &&
                                    treeResponse.rt.get(0).channel != null && treeResponse.rt.get(0).channel != null && treeResponse.rt.get(0).channel.size() > 0) {
                                mpullToRefreshLayout.loadmoreFinish(-1);
                            } else {
                                page--;
                                mpullToRefreshLayout.loadmoreFinish(2);
                            }
                        } else {
                            // Clearing and notifying before lodeData makes the reply replace the
                            // rows, not add to them.
                            datas.clear();
                            adapter.notifyDataSetChanged();

                            lodeData(msg);

                            mpullToRefreshLayout.refreshFinish(-1);

                            if (msg.what == 6) {
                                if (msg.obj != null) {
                                    treeResponse = (TreeSalonBeanResponse) GsonUtils.toObject(msg.obj.toString(), TreeSalonBeanResponse.class);


                                    if (null != treeResponse && treeResponse.rt != null && treeResponse.rt.size() > 0
                                            && treeResponse.rt.get(0).channel != null && treeResponse.rt.get(0).channel.size() > 0) {
                                    }
                                }
                            }
                        }
                    } else {
                        if (!loadMore) {
                            datas.clear();
                            adapter.notifyDataSetChanged();

                            lodeData(msg);

                            if (msg.what == 6) {
                                if (msg.obj != null) {
                                    treeResponse = (TreeSalonBeanResponse) GsonUtils.toObject(msg.obj.toString(), TreeSalonBeanResponse.class);


                                    if (null != treeResponse && treeResponse.rt != null && treeResponse.rt.size() > 0
                                            && treeResponse.rt.get(0).channel != null && treeResponse.rt.get(0).channel.size() > 0) {
                                    }
                                }
                            }
                        }
                    }
                    break;

                case 35:
                    // arg1 is set to -1 so the tail check for 47 does not fire for this message.
                    msg.arg1 = -1;
                    StudentInfoResponse sir1 = (StudentInfoResponse) GsonUtils.toObject(msg.obj.toString(), StudentInfoResponse.class);
                    if (sir1 != null && sir1.rt != null) {
                    }
                    // Reopens the index gate so the next 34, 36 or 38 event is acted on.
                    index = 1;
                    break;

                case 37:
                    msg.arg1 = -1;
                    StudentInfoResponse sir2 = (StudentInfoResponse) GsonUtils.toObject(msg.obj.toString(), StudentInfoResponse.class);
                    if (sir2 != null && sir2.rt != null) {
                    }
                    index = 1;
                    break;

                case 45:
                    // Reply to clickLive; temLiveInfo was built there from the tapped row. An
                    // empty liveBear defaults to 1 and an empty interval defaults to 0;
                    // non-numeric text would make Integer.parseInt throw NumberFormatException.
                    BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
                    if (sJson != null && sJson.getRt() != null) {
                        temLiveInfo.advanceJoinTime = sJson.getRt().getAdvanceJoinTime();
                        temLiveInfo.liveBear = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBear()) ? "1" : sJson.getRt().getLiveBear());
                        temLiveInfo.liveBaerTimeInterval = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBaerTimeInterval()) ? "0" : sJson.getRt().getLiveBaerTimeInterval());

                        temLiveInfo.initLive = sJson.getRt().getInitLive();
                        temLiveInfo.uuid = sJson.getRt().getInitLive().uuid;
                        LiveVideoUtil.init().toPlayLiveCourse(temLiveInfo, getActivity());
                    } else {
                        showToast("视频转码中请稍后再试！");
                    }
                    break;
                case 46:
                    BackInfoBean sJson1 = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
                    if (sJson1 != null && sJson1.getRt() != null) {
                        // Copies the line info into temLiveInfo1 and starts replay playback with
                        // it.
                        temLiveInfo1.initLive = sJson1.getRt().getInitLive();
                        LiveVideoUtil.init().toPlayReplayVideo(temLiveInfo1, getActivity());
                    } else {
                        showToast("视频转码中请稍后再试！");
                    }
                    break;

                case 47:
                    msg.arg1 = -1;
                    // bean.rt is a list of video groups, and group j belongs to datas1.get(j).
                    // Each video takes its row's liveId, watch count, logo and speaker. A row with
                    // one video keeps its liveName as title; a row named A with three videos gives
                    // A1, A2 and A3. videoDuration goes through Integer.parseInt.
                    VideosInfo bean = GsonUtils.fromJson(msg.obj.toString(), VideosInfo.class);
                    ArrayList<PlayModel> models = new ArrayList<>();
                    PlayModel model1 = new PlayModel();
                    PlayModel model2 = new PlayModel();
                    models.add(model1);
                    // Only model1 is in models; model2 is used only to reorder the list.
                    model1.videoInfos = new ArrayList<>();
                    model2.videoInfos = new ArrayList<>();
                    for (int j = 0; j < bean.rt.size(); j++) {
                        if (bean.rt.get(j) != null && bean.rt.get(j).size() > 0) {
                            for (int k = 0; k < bean.rt.get(j).size(); k++) {
                                PlayModel.VideoInfo info = new PlayModel.VideoInfo();
                                model1.videoInfos.add(info);
                                info.videoId = bean.rt.get(j).get(k).videoId;
                                info.liveId = datas1.get(j).liveId;
                                info.videoDuration = Integer.parseInt(bean.rt.get(j).get(k).videoDuration);
                                info.watchCount = datas1.get(j).watchCount;
                                info.logoPic = datas1.get(j).logoPic;
                                info.title = datas1.get(j).liveName;
                                if (bean.rt.get(j).size() == 1) {
                                    info.title = datas1.get(j).liveName;
                                } else {
                                    info.title = datas1.get(j).liveName + (k + 1);
                                }
                                info.speakerName = datas1.get(j).speakerName;
                            }
                        }
                    }
                    // Videos of the clicked item go to the front of the play list
                    model2.videoInfos.clear();
                    // front counts the videos already moved, so the tapped row's videos keep their
                    // own order at the head. For example, [x1, y1, x2] with liveId x tapped
                    // becomes [x1, x2, y1].
                    int front = 0;
                    for (int i = 0; i < model1.videoInfos.size(); i++) {
                        if (TextUtils.equals(model1.videoInfos.get(i).liveId, datas.get(playPosition).liveId)) {
                            model2.videoInfos.add(front++, model1.videoInfos.get(i));
                        } else {
                            model2.videoInfos.add(model1.videoInfos.get(i));
                        }
                    }
                    model1.videoInfos.clear();
                    model1.videoInfos.addAll(model2.videoInfos);
                    Intent intent = new Intent();
                    // playIndex 0 plays the tapped row first, since the reorder put it there.
                    // pageNum is page + 1, the next page after the rows loaded so far.
                    intent.putExtra("replayList", models);
                    intent.putExtra("playIndex", 0);
                    intent.putExtra("pageNum", page + 1);
                    intent.putExtra("channelName", title);
                    intent.putExtra("salonVideo", true);
                    intent.setClass(getActivity(), NewPlayBackListActivity.class);
                    startActivity(intent);
                    // Re-enables clickSalon once the player has been opened.
                    canJumpPlayerPage = true;
                    break;

                default:
                    // A failed channel request arrives with arg1 6 and an error code as what; a
                    // failed load-more gives its page back.
                    if (msg.arg1 == 6 && loadMore) {
                        page--;
                    }
                    break;
            }


            // A request-47 message that ends in default keeps its arg1 and re-enables salon taps
            // here.
            if (msg.arg1 == 47) {
                canJumpPlayerPage = true;
            }

            // Ends whichever gesture is pending, choosing load-more or refresh from loadMore.
            if (mpullToRefreshLayout != null) {
                if (loadMore) {
                    mpullToRefreshLayout.loadmoreFinish(-1);
                } else {
                    mpullToRefreshLayout.refreshFinish(-1);
                }
            }
            // Dismissed one second later on a new main-thread Handler; the isShowing check avoids
            // dismissing a dialog that is already closed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (md.isShowing()) {
                        md.dismiss();
                    }
                }
            }, 1000);
        }
    };


    /**
     * Parses a what-6 reply and appends every channel row of the first rt entry to datas, then
     * notifies the adapter. Other rt entries are not read. The visibility check below runs for
     * every call, even when nothing was parsed.
     */
    private void lodeData(Message msg) {
        if (msg.what == 6) {
            if (msg.obj != null) {
                treeResponse = (TreeSalonBeanResponse) GsonUtils.toObject(msg.obj.toString(), TreeSalonBeanResponse.class);
                if (treeResponse != null) {
                    if (treeResponse.rt != null && treeResponse.rt.size() > 0) {
                        if (treeResponse.rt.get(0) != null && treeResponse.rt.get(0).channel != null && treeResponse.rt.get(0).channel.size() > 0) {
                            for (int i = 0; i < treeResponse.rt.get(0).channel.size(); i++) {
                                datas.add(treeResponse.rt.get(0).channel.get(i));
                            }
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        // The empty-state views are hidden here when the list has rows and shown again when it is
        // empty.
        if (datas.size() > 0) {
            noData.setVisibility(View.GONE);
            noData_one.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
            noData_one.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickLive(int position) {
        // Turns the tapped row into a LiveCourse and kept in temLiveInfo for case 45. The request
        // carries the user id and liveId converted to a string, and its reply arrives as what 45.
        temLiveInfo = LiveVideoUtil.init().shalon2Livecourse(datas.get(position));
        RequestInter.getLineListAndBear(handler, sp.getId(), temLiveInfo.liveId + "", 1, "", 45);
    }

    @Override
    public void clickReplay(int position) {
    }

    @Override
    public void clickSalon(int position) {
        // A second tap before the reply is ignored.
        if (canJumpPlayerPage) {
            canJumpPlayerPage = false;
            playPosition = position;
            String videos = "";
            String types = "";
            datas1.clear();
            // Only rows with videoSource "0" or "1" are sent; ids and types are comma-joined with
            // a trailing comma. For example, row 5 with source 0 and row 7 with source 1 give
            // videos "5,7," and types "0,1,".
            for (int i = 0; i < datas.size(); i++) {
                if (!TextUtils.isEmpty(datas.get(i).videoSource)) {
                    if (datas.get(i).videoSource.equals("0")) {
                        videos = videos + datas.get(i).liveId + ",";
                        types = types + "0,";
                        datas1.add(datas.get(i));
                    } else if (datas.get(i).videoSource.equals("1")) {
                        videos = videos + datas.get(i).liveId + ",";
                        types = types + "1,";
                        datas1.add(datas.get(i));
                    }
                }
            }
            // The reply arrives as what 47 and is matched to datas1 by group index.
            UrlUtilVideoList.init().getVideoInfosForSalon(handler, videos, types, 47);
        }
    }

    @Override
    public void click2cCourse(int position) {
        // Opens the course page with the row's courseId, liveId and liveName.
        VideoListUtil.toCoursePage(getActivity(), datas.get(position).courseId,
                datas.get(position).liveId, datas.get(position).liveName);
    }

    @Override
    public void clickActivity(int position) {
        TreeSalonRecyclerBean bb = datas.get(position);
        // Opens the row's h5Url page, passing its name and logo.
        LiveVideoUtil.init().toActivityPage(bb.h5Url,bb.liveName,bb.logoPic,getActivity());
    }
}
