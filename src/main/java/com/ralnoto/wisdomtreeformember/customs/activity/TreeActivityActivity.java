/*
 * Shows a paged, pull-to-refresh list of dynamic items and lets the user collect or uncollect,
 * open and share them. On start it first requests the user's collected item IDs (message 4), then
 * loads the current page (message 1) and marks matching items as collected before adding them to
 * the adapter. Network replies arrive through handleMessage keyed on msg.what: 1 for a page, 2 for
 * cancel-collect, 3 for collect and 4 for the ID list. dCollect and jumpDynamic hold the item an
 * outstanding request or open detail page refers to. A broadcast receiver toggles the collected
 * flag of the item last opened.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.customs.adapter.DynamicPageAdapter;
import com.ralnoto.wisdomtreeformember.customs.base.DynamicCollectUtil;
import com.ralnoto.wisdomtreeformember.customs.base.DynamicUrl;
import com.ralnoto.wisdomtreeformember.customs.bean.CollectIdEnterty;
import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicCollectEnterty;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicEnterty;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TreeActivityActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView dynamic_recycler;
    private DynamicPageAdapter adapter;
    private List<Dynamic> data;
    /**
     * 1-based page index; onRefresh resets it to 1 and the load-more listener increments it before
     * each request.
     */
    private int pageNo = 1;
    private String pageSize = "10";
    private SwipeRefreshLayout refresh_layout_sn;
    private DynamicUrl urlUtl;
    private UserShared sp;
    /**
     * dCollect is the item whose collect or cancel request is pending, read back in handleMessage
     * for messages 2 and 3; jumpDynamic is the last item opened, whose flag the broadcast receiver
     * flips.
     */
    private Dynamic dCollect, shareDynamic, jumpDynamic;
    private RelativeLayout page_layout;
    private TextView v_kongbai;
    /**
     * IDs of items the user has collected, refilled by each message 4 and used to mark items in
     * every later page.
     */
    private ArrayList<Integer> collectIds;
    private Share2OtherUtil share2OtherUtil;
    private View shareView;
    private BroadcastReceiver changeReceiver;
    private int dynamicType;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_activity_layout);
        // Must run after setContentView because it looks up the title view, and before the views
        // below, which use the adapter and share helper it creates.
        initData();
        dynamic_recycler = (RecyclerView) findViewById(R.id.dynamic_recycler);
        refresh_layout_sn = (SwipeRefreshLayout) findViewById(R.id.refresh_layout_sn);
        refresh_layout_sn.setColorSchemeResources(R.color.green00);
        refresh_layout_sn.setOnRefreshListener(this);
        findViewById(R.id.rl_backBlack).setOnClickListener(this);
        v_kongbai = (TextView) findViewById(R.id.v_kongbai);
        page_layout = (RelativeLayout) findViewById(R.id.page_layout);
        shareView = findViewById(R.id.share);
        share2OtherUtil.setCommonView(shareView, this);
        dynamic_recycler.setLayoutManager(new LinearLayoutManager(this));
        dynamic_recycler.setAdapter(adapter);
        // Starts the load chain: the ID reply (message 4) issues the first page request, so no
        // page is requested directly here.
        getAllCollectIds();
        changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Inverts the collected state of the item last opened, then redraws, so the list
                // matches a change made on the detail page.
                if (jumpDynamic.isCollected) {
                    jumpDynamic.isCollected = false;
                } else {
                    jumpDynamic.isCollected = true;
                }
                adapter.notifyDataSetChanged();
            }
        };
        Action.setRecommandChangedReceiver(this, changeReceiver, "collection_dongtai");
    }

    /**
     * Reads dynamicType and title from the launching intent; dynamicType defaults to 0 and title
     * may be null.
     */
    private void initData() {
        dynamicType = getIntent().getIntExtra("dynamicType", 0);
        title = getIntent().getStringExtra("title");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        share2OtherUtil = new Share2OtherUtil();
        data = new ArrayList<>();
        collectIds = new ArrayList<>();
        adapter = new DynamicPageAdapter(0, this, data, this);
        urlUtl = DynamicUrl.init();
        sp = new UserShared(this);
    }

    public void getAllCollectIds() {
        // The last argument, 4, is the msg.what the reply comes back with in handleMessage.
        urlUtl.getAllUserCollectDynamicId(handler, sp.getId(), 4);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            //获取信息列表
            DynamicEnterty dJson = GsonUtils.fromJson(msg.obj.toString(), DynamicEnterty.class);
            // On the first page the list is emptied so a refresh replaces the old items instead of
            // appending to them.
            if (pageNo == 1) {
                data.clear();
                adapter.addData(data);
            }
            if (dJson.getRt() != null && dJson.getRt().size() > 0) {
                if (collectIds != null && collectIds.size() > 0) {
                    // Marks items in this page as collected when their IDs appear in collectIds;
                    // skipped while the user has no collected items.
                    DynamicCollectUtil.setDynamicIsCollected(collectIds, dJson.getRt());
                }
                // For this title, items with category 5 are dropped: a page of 10 with 2 such
                // items adds 8.
                if (TextUtils.equals("新鲜事", title)) {
                    List<Dynamic> list = new ArrayList<>();
                    for(int i = 0;i < dJson.getRt().size();i++){
                        if(dJson.getRt().get(i).getCategoryId() != 5){
                            list.add(dJson.getRt().get(i));
                        }
                    }
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }  else {
                    adapter.addData(dJson.getRt());
                    adapter.loadMoreComplete();
                }
                // Registered again on every non-empty page; each load-more request asks for the
                // next page with reply code 1.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNo++;
                        urlUtl.getDynamicContentByType(handler, dynamicType, pageNo, pageSize, 1);
                    }
                });
            } else {
                // An empty or missing page ends load-more, so no further pages are requested.
                adapter.loadMoreEnd();
            }
            adapter.notifyDataSetChanged();
        } else if (msg.what == 2 || msg.what == 3) {
            //收藏或取消收藏的结果
            final DynamicCollectEnterty cJson = GsonUtils.fromJson(msg.obj.toString(), DynamicCollectEnterty.class);
            // The flag is changed only when the server reports success; code 2 means a cancel was
            // sent and 3 means a collect was sent.
            if (cJson.rt) {
                if (msg.what == 2) {
                    dCollect.isCollected = false;
                    showToast("已取消收藏！");
                } else {
                    showToast("收藏成功！");
                    dCollect.isCollected = true;
                }
                adapter.notifyDataSetChanged();
            }
        } else if (msg.what == 4) {
            // Resetting arg1 keeps the arg1 == 4 check below from issuing a second page request
            // for this same reply.
            msg.arg1 = -1;
            collectIds.clear();
            final CollectIdEnterty cJson = GsonUtils.fromJson(msg.obj.toString(), CollectIdEnterty.class);
            if (cJson.rt != null && cJson.rt.size() > 0) {
                collectIds.addAll(cJson.rt);
            }
            // Requests the page for the current pageNo, so a later ID refresh reloads that page
            // rather than page 1.
            urlUtl.getDynamicContentByType(handler, dynamicType, pageNo, pageSize, 1);
        }
        // Any other message carrying arg1 of 4 also triggers a fetch of the current page.
        if (msg.arg1 == 4) {
            urlUtl.getDynamicContentByType(handler, dynamicType, pageNo, pageSize, 1);
        }
        //是否显示缺省页
        if (data.size() <= 0) {
            v_kongbai.setVisibility(View.VISIBLE);
        } else {
            v_kongbai.setVisibility(View.GONE);
        }
        // Every handled message stops the refresh spinner, whichever request it answers.
        refresh_layout_sn.setRefreshing(false);
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dynamic_collection: // 收藏
                // This view's tag is an Integer position into data, while the item and share views
                // carry the Dynamic itself.
                int p = (int) v.getTag();
                dCollect = data.get(p);
                // When the user is not logged in, no request is sent and dCollect is left pointing
                // at the tapped item.
                if (new LoginUtil().isLogined(this, sp)) {
                    if (dCollect.isCollected) {
                        urlUtl.cancelCollectDynamic(handler, dCollect.getId(), sp.getId(), 2);
                    } else {
                        urlUtl.collectDynamic(handler, dCollect.getId(), sp.getId(), 3);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.item_view:
                jumpDynamic = (Dynamic) v.getTag();
                // The browse count is raised only in the local copy before it is serialized to the
                // detail page.
                jumpDynamic.setBrowseCount(jumpDynamic.getBrowseCount() + 1);
                Intent intent = new Intent(this, DynamicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic", jumpDynamic);
                bundle.putBoolean("isUpdate", true);
                intent.putExtras(bundle);
                startActivity(intent);
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_share_btn: // 分享
                shareDynamic = (Dynamic) v.getTag();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the tapped item's image, H5 link, title and subtitle to the share
                        // helper set up in onCreate.
                        share2OtherUtil.setOnclickShareBtn(shareDynamic.getTitleImgUrl(),
                                shareDynamic.getH5Url(),
                                shareDynamic.getTitle(),
                                shareDynamic.getSubtitle());
                    }
                });
                break;
            case R.id.rl_backBlack:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Restarts from page 1, whose reply clears the list before adding items.
        urlUtl.getDynamicContentByType(handler, dynamicType, pageNo, pageSize, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the receiver that was passed to Action.setRecommandChangedReceiver in onCreate.
        unregisterReceiver(changeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so the statistics service
        // records time on this page.
        StatService.onPageStart(this, "树下活动页面");

    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "树下活动页面");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 for request 100 reloads the collected IDs, which in turn reloads
        // the current page.
        if (requestCode == 100 && resultCode == 100) {
            getAllCollectIds();
        }
    }
}
