/*
 * Lists Dynamic items of one type in a RecyclerView with pull-to-refresh and paged loading;
 * tapping a row opens DynamicDetailActivity, and each row can send a collect or cancel request.
 * The host calls setPageType before the view is created. onCreateView then requests page 1 with
 * request code 1 and registers a receiver for the "collection_dongtai" broadcast from the detail
 * screen. Replies arrive in handler, keyed by codes 1 (page), 2 (cancel) and 3 (collect); handler
 * updates data through the adapter and toggles the empty view. pageNo, dCollect and jumpDynamic
 * are shared between the click handler, the reply handler and the receiver.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.customs.adapter.DynamicPageAdapter;
import com.ralnoto.wisdomtreeformember.customs.base.DynamicCollectUtil;
import com.ralnoto.wisdomtreeformember.customs.base.DynamicUrl;
import com.ralnoto.wisdomtreeformember.customs.base.ShareListner;
import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicCollectEnterty;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicEnterty;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicPageFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String PAGE_NAME_KEY = "PAGE_NAME_KEY"; // 标签名字
    private RecyclerView dynamic_recycler;

    private DynamicPageAdapter adapter;
    private List<Dynamic> data, dataCollect;
    private UserShared sp;

    /**
     * The row whose collect button was tapped last; the code 2 and 3 replies update this item, so
     * it must be set before those requests go out.
     */
    private Dynamic dCollect;

    /**
     * 获取动态列表的Url工具类
     */
    private DynamicUrl urlUtl;

    private int type;//动态列表的tag类型

    /**
     * The page to fetch next; 1 means the next reply replaces the list rather than appending to
     * it.
     */
    private int pageNo = 1;

    private String pageSize = "10";

    private SwipeRefreshLayout refresh_layout_sn;
    private TextView v_kongbai;


    /**
     * 用于存放收藏的id集合
     */
    private ArrayList<Integer> ids;
    private ShareListner shareListner;

    /**
     * The page name goes into the arguments under PAGE_NAME_KEY; type, ids and the share listener
     * still have to be given through setPageType.
     */
    public static DynamicPageFragment getInstance(String pageName) {
        Bundle args = new Bundle();
        args.putString(PAGE_NAME_KEY, pageName);
        DynamicPageFragment pageFragment = new DynamicPageFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    //设置type 和 ids
    public void setPageType(int type, ArrayList<Integer> ids, ShareListner shareListner) {
        this.type = type;
        this.ids = ids;
        this.shareListner = shareListner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The item most recently opened in the detail screen; the broadcast receiver updates only this
     * one.
     */
    private Dynamic jumpDynamic;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_page_layout, container, false);
        dynamic_recycler = (RecyclerView) view.findViewById(R.id.dynamic_recycler);

        //设置刷新
        refresh_layout_sn = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout_sn);
        refresh_layout_sn.setColorSchemeResources(R.color.green00);
        v_kongbai = (TextView) view.findViewById(R.id.v_kongbai);
        refresh_layout_sn.setOnRefreshListener(this);

        data = new ArrayList<>();
        dataCollect = new ArrayList<>();
        sp = new UserShared(getActivity());
        adapter = new DynamicPageAdapter(0, getActivity(), data, this);

        urlUtl = DynamicUrl.init();
        dynamic_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        dynamic_recycler.setAdapter(adapter);
        urlUtl.getDynamicContentByType(handler, type, pageNo, pageSize, 1);

        // If the view is created again, the earlier receiver is unregistered before a new one
        // replaces it.
        if (changeReceiver != null) {
            getActivity().unregisterReceiver(changeReceiver);
        }
        changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Dynamic dCollect = (Dynamic) intent.getSerializableExtra("dCollect");
                /**
                 * 更改收藏状态
                 */
                if (jumpDynamic != null && TextUtils.equals("" + dCollect.getId(), "" + jumpDynamic.getId())) {
                    if (jumpDynamic.isCollected) {
                        jumpDynamic.isCollected = false;
                    } else {
                        jumpDynamic.isCollected = true;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // Hands the receiver to Action with the same action string that DynamicDetailActivity
        // broadcasts.
        Action.setRecommandChangedReceiver(getActivity(), changeReceiver, "collection_dongtai");

        return view;
    }

    private BroadcastReceiver changeReceiver;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                DynamicEnterty dJson = GsonUtils.fromJson(msg.obj.toString(), DynamicEnterty.class);
                // Page 1 comes from the first load or from onRefresh, and data is cleared so the
                // reply replaces the list.
                if (pageNo == 1) {
                    data.clear();
                    adapter.addData(data);
                }

                // A page with rows is shown, and the load-more listener is set again to fetch the
                // next pageNo with code 1. An empty or null rt ends loading. For example, page 1
                // returns 10 rows, scrolling to the end asks for page 2, and an empty page 2 calls
                // loadMoreEnd.
                if (dJson.getRt() != null && dJson.getRt().size() > 0) {

                    if (ids != null && ids.size() > 0) {
                        //添加设置
                        DynamicCollectUtil.setDynamicIsCollected(ids, dJson.getRt());
                    }
                    adapter.addData(dJson.getRt());
                    adapter.loadMoreComplete();
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            pageNo++;
                            urlUtl.getDynamicContentByType(handler, type, pageNo, pageSize, 1);
                        }
                    });
                } else {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                DynamicCollectEnterty cJson = GsonUtils.fromJson(msg.obj.toString(), DynamicCollectEnterty.class);
                // This is the cancel reply for dCollect; the flag clears only when rt is true.
                if (cJson.rt) {
                    //取消成功
                    dCollect.isCollected = false;
                    adapter.notifyDataSetChanged();

                }
                // Whatever the result, the host activity is cast to FreshEventActivity and asked
                // to reload all collected ids.
                if (getActivity() != null) {
                    ((FreshEventActivity) getActivity()).getAllCollectIds();
                }
            } else if (msg.what == 3) {
                DynamicCollectEnterty cJson = GsonUtils.fromJson(msg.obj.toString(), DynamicCollectEnterty.class);
                if (cJson.rt) {
                    dCollect.isCollected = true;
                    adapter.notifyDataSetChanged();

                }
                if (getActivity() != null) {
                    ((FreshEventActivity) getActivity()).getAllCollectIds();
                }

            } else if (msg.what == 4) {

            }
            /**
             * 判断 空白页的显示
             */
            if (data.size() <= 0) {
                v_kongbai.setVisibility(View.VISIBLE);
            } else {
                v_kongbai.setVisibility(View.GONE);
            }
            refresh_layout_sn.setRefreshing(false);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dynamic_collection:
                // The collect button's tag holds the row position, which picks dCollect from data.
                int p = (int) v.getTag();
                dCollect = data.get(p);
                collectDynamic(dCollect.isCollected);
                break;
            case R.id.item_view:
                jumpDynamic = (Dynamic) v.getTag();

                /**
                 * 浏览加一
                 */
                jumpDynamic.setBrowseCount(jumpDynamic.getBrowseCount() + 1);
                // 跳转逻辑在此
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic", jumpDynamic);
                intent.putExtras(bundle);
                startActivity(intent);

                adapter.notifyDataSetChanged();
                break;
            //分享点击事件
            case R.id.iv_share_btn:
                // The share button's tag holds the item; nothing happens if no ShareListner was
                // given.
                Dynamic shareDynamic = (Dynamic) v.getTag();
                if (shareListner != null) {
                    shareListner.shareDynamic(shareDynamic);
                }
                break;
        }
    }

    /**
     * isCollect chooses the request: cancel with code 2 when already collected, collect with code
     * 3 otherwise. Both use sp.getId() as the user id.
     */
    private void collectDynamic(boolean isCollect) {
        /**
         * 先判断状态道理 再作决定
         */
        if (isCollect) {
            urlUtl.cancelCollectDynamic(handler, dCollect.getId(), sp.getId(), 2);
        } else {
            urlUtl.collectDynamic(handler, dCollect.getId(), sp.getId(), 3);
        }
    }


    @Override
    public void onRefresh() {
        // Resetting pageNo makes the page-1 reply clear data before adding rows.
        pageNo = 1;
        urlUtl.getDynamicContentByType(handler, type, pageNo, pageSize, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and drops pending handler messages so later replies do not
        // reach this fragment's views.
        getActivity().unregisterReceiver(changeReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        //百度统计
        StatService.onPageStart(getActivity(), "动态列表页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        //百度统计
        StatService.onPageEnd(getActivity(), "动态列表页面");
    }
}
