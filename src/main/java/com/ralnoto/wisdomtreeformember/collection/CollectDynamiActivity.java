/*
 * Shows the signed-in user's collected dynamic posts in a pull-to-refresh list. Pages are loaded
 * through DynamicUrl, and the replies arrive on the activity's handler in handleMessage: message
 * code 1 carries a page of posts and code 2 answers an uncollect request. onClick handles the
 * back, share, open-detail and uncollect taps. Each uncollect tap queues its post in
 * pendingCollects, and each reply or failure takes the oldest entry, so the queue and the replies
 * must stay in the same order. A broadcast receiver updates the list when the detail screen
 * changes the collected state of the last opened post.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.DynamicDetailActivity;
import com.ralnoto.wisdomtreeformember.customs.base.DynamicCollectUtil;
import com.ralnoto.wisdomtreeformember.customs.base.DynamicUrl;
import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicCollectEnterty;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicEnterty;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CollectDynamiActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView dynamic_recycler;
    private List<Dynamic> data;
    private DynamicCollectAdapter adapter;
    private SwipeRefreshLayout refresh_layout_sn;
    private DynamicUrl urlUtl;
    private UserShared sp;
    /**
     * Page requested next, sent with a fixed page size string of "100"; onRefresh resets it to 1,
     * which makes handleMessage clear the list before adding the reply.
     */
    private int pageNo = 1;
    private String pageSize = "100";
    private TextView tv_nodata;
    /**
     * Set when a list item is tapped; the change receiver removes or re-adds this same object, so
     * it must be the instance held in data.
     */
    private Dynamic dynamicJump;
    private BroadcastReceiver changeReceiver;
    private Dynamic dCollect;
    /**
     * First-in first-out queue of posts whose uncollect request still awaits a reply; filled in
     * onClick and polled in handleMessage.
     */
    private LinkedList<Dynamic> pendingCollects = new LinkedList<>();
    private Dynamic shareDynamic;
    private View shareView;
    private TextView typeAndNum;
    private Share2OtherUtil share2OtherUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_activity_layout);
        // initData must run first because the share helper, adapter, request helper and user store
        // used below are all created there.
        initData();
        dynamic_recycler = findViewById(R.id.dynamic_recycler);
        refresh_layout_sn = findViewById(R.id.refresh_layout_sn);
        refresh_layout_sn.setColorSchemeResources(R.color.green00);
        refresh_layout_sn.setOnRefreshListener(this);
        findViewById(R.id.rl_backBlack).setOnClickListener(this);
        tv_nodata = findViewById(R.id.tv_nodata);
        ((TextView) findViewById(R.id.tv_title)).setText("动态");
        shareView = findViewById(R.id.share);
        share2OtherUtil.setCommonView(shareView, this);
        dynamic_recycler.setLayoutManager(new LinearLayoutManager(this));
        dynamic_recycler.setAdapter(adapter);
        View h = View.inflate(CollectDynamiActivity.this, R.layout.head_collect, null);
        typeAndNum = h.findViewById(R.id.typeAndNum);
        // The header holds the count label that handleMessage updates, so it is attached before
        // the first request below is sent.
        adapter.addHeaderView(h);
        // First page load; its reply comes back as message code 1.
        urlUtl.getUserCollectDynamic(handler, sp.getId(), pageNo, pageSize, 1);


    }

    private void initData() {
        share2OtherUtil = new Share2OtherUtil();
        data = new ArrayList<>();
        adapter = new DynamicCollectAdapter(0, CollectDynamiActivity.this, data, this);
        urlUtl = DynamicUrl.init();
        sp = new UserShared(this);
        changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Toggles the last opened post: a collected one leaves the list and is marked
                // uncollected, and an uncollected one is marked collected and put back at the top.
                if (dynamicJump.isCollected) {//已收藏
                    data.remove(dynamicJump);
                    dynamicJump.isCollected = false;
                } else {
                    dynamicJump.isCollected = true;
                    adapter.addData(0, dynamicJump);
                }
                if (data.size() <= 0)
                    tv_nodata.setVisibility(View.VISIBLE);
                else tv_nodata.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        };
        // Registers under the key "collection_dongtai"; onDestroy unregisters the same receiver.
        Action.setRecommandChangedReceiver(this, changeReceiver, "collection_dongtai");
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {//获取用户收藏的动态
            DynamicEnterty dJson = GsonUtils.fromJson(msg.obj.toString(), DynamicEnterty.class);
            // On the first page the old rows are dropped, so a refresh replaces the list instead
            // of appending to it.
            if (pageNo == 1) {
                data.clear();
                adapter.addData(data);
            }
            if (dJson.getRt() != null && dJson.getRt().size() > 0) {
                //设置已收藏
                DynamicCollectUtil.setDynamicCollected(dJson.getRt());
                adapter.addData(dJson.getRt());
                adapter.loadMoreComplete();
                // The listener is set again after each non-empty page; each load-more call
                // advances pageNo and asks for the next page with reply code 1.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNo++;
                        urlUtl.getUserCollectDynamic(handler, sp.getId(), pageNo, pageSize, 1);
                    }
                });
            } else {
                // An empty page ends paging, so the adapter stops asking for more.
                adapter.loadMoreEnd();//数据加载完毕
            }
        } else if (msg.what == 2) {//取消收藏动态
            DynamicCollectEnterty cJson = GsonUtils.fromJson(msg.obj.toString(), DynamicCollectEnterty.class);
            // Replies come in the order of the taps, so this one is for the oldest item still
            // waiting.
            Dynamic removed = pendingCollects.poll();
            // When rt is false the post stays in the list, but it has already been taken off the
            // queue.
            if (cJson.rt) {
                showToast("已取消收藏！");
                // The item picked in onClick is removed only when the server reports success.
                data.remove(removed);
            }
        } else if (msg.arg1 == 2) {// 取消收藏失败
            // A failed uncollect still consumes the oldest queued post, which keeps the queue
            // aligned with later replies.
            pendingCollects.poll();
        }
        adapter.notifyDataSetChanged();
        // Runs for every message: with 3 posts left the header reads "共3条" and the empty label
        // hides, and with none the header hides and the empty label shows.
        if (data.size() <= 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            typeAndNum.setVisibility(View.GONE);
        } else {
            typeAndNum.setVisibility(View.VISIBLE);
            typeAndNum.setText("共" + data.size() + "条");
            tv_nodata.setVisibility(View.GONE);
        }
        // Stops the pull-to-refresh spinner whatever the message was.
        refresh_layout_sn.setRefreshing(false);
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_backBlack://返回键
                // Result code 1010 goes back to the caller both here and on the hardware back key.
                setResult(1010);
                finish();
                break;
            case R.id.iv_share_btn://分享点击
                // The share button's tag carries its Dynamic, whose title image, H5 link, title
                // and subtitle go to the share helper.
                shareDynamic = (Dynamic) v.getTag();
                share2OtherUtil.setOnclickShareBtn(shareDynamic.getTitleImgUrl(),
                        shareDynamic.getH5Url(),
                        shareDynamic.getTitle(),
                        shareDynamic.getSubtitle()
                        );
                break;
            case R.id.item_view://item点击
                dynamicJump = (Dynamic) v.getTag();
                // The view count is raised locally before the detail screen opens, and
                // notifyDataSetChanged below redraws it.
                dynamicJump.setBrowseCount(dynamicJump.getBrowseCount() + 1);//浏览次数加一
                Intent intent = new Intent(CollectDynamiActivity.this, DynamicDetailActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("dynamic", dynamicJump);
                bundle2.putBoolean("isUpdate", true);
                intent.putExtras(bundle2);
                startActivity(intent);
                adapter.notifyDataSetChanged();
                break;
            case R.id.dynamic_collection://收藏点击
                // This tag is an index into data, not a Dynamic as on the other buttons.
                int p = (int) v.getTag();
                dCollect = data.get(p);
                // Queued before the request is sent, so the code 2 reply can find its post.
                pendingCollects.add(dCollect);
                urlUtl.cancelCollectDynamic(handler, dCollect.getId(), sp.getId(), 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the reply clears and reloads the list.
        pageNo = 1;
        urlUtl.getUserCollectDynamic(handler, sp.getId(), pageNo, pageSize, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(1010);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        unregisterReceiver(changeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same page name.
        StatService.onPageStart(this, "动态收藏页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态收藏页面");
    }
}
