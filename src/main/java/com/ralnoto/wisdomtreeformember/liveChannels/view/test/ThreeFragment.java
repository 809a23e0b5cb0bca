/*
 * Requests one list for the fragment's title and shows it in a pull-to-refresh list. getInstance
 * sets title and count, and onCreateView restores them from the arguments before inflating the
 * layout. onViewCreated finds the refresh layout and list in that layout. onActivityCreated then
 * sends the request and installs an adapter over an empty list. handleMessage parses the reply,
 * caches it and gives the first entry's channel data to the adapter.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.view.test;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.TreeSalonFragmentAdapter;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonRecyclerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.BannerClickListener;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.peldevo.refreshlibrary.view.commonrefresh.PullToRefreshLayout;
import com.peldevo.refreshlibrary.view.commonrefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播（Fragment）
 */
public class ThreeFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,View.OnClickListener, BannerClickListener {
    private static final String TAG = ThreeFragment.class.getSimpleName();
    /**
     * Root view saved by onCreateView. initViewsAndEvents finds its children through this field,
     * so it only works after inflation, which onViewCreated ensures.
     */
    protected View view;
    String title;
    PullToRefreshLayout mpullToRefreshLayout;
    PullableListView listView;
    List<TreeSalonRecyclerBean> datas=new ArrayList<>();
    TreeSalonFragmentAdapter adapter;
    int count;
    ACache cache;
    /**
     * title and count are also kept in the arguments, so a fragment the system recreates through
     * the no-arg constructor reads them back in onCreateView.
     */
    public static ThreeFragment getInstance(String title, int count) {
        ThreeFragment fragment = new ThreeFragment();
        Log.e(TAG,"创建fragment");
        //初始化Fragment自定义的数据
        fragment.title = title;
        fragment.count=count;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("count", count);
        fragment.setArguments(args);
        return fragment;

    }


    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restoring here sets title well before initData, which runs later from onActivityCreated
        // and sends title with the request.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            count = getArguments().getInt("count");
        }
        view=inflater.inflate(R.layout.fragment_tree_salon, container, false);

        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    protected void initViewsAndEvents() {
        cache= ACache.get(getActivity(),true);
        mpullToRefreshLayout= (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mpullToRefreshLayout.setOnRefreshListener(this);
        listView= (PullableListView) view.findViewById(R.id.content_view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            Log.e("树下沙龙详情",title+"显示");
        }else {
            Log.e("树下沙龙详情",title);
        }
    }

    protected void initData(Bundle savedInstanceState) {
        // Relies on title from onCreateView. The last argument, 6, is the same value that
        // handleMessage requires in arg1.
        RequestInter.treeChild(handler,1,"1",title,6);


        datas.clear();
        adapter = new TreeSalonFragmentAdapter(datas, getActivity(),this);
        listView.setAdapter(adapter);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages with another arg1 skip this block and only reach the base class. Among those
        // with arg1 6, only what 6 is parsed, and any other what is logged as a failed fetch.
        if (msg.arg1==6){
            if (msg.what==6){
                // With a null obj nothing is parsed or logged. Otherwise obj's string form is
                // turned into a TreeSalonBeanResponse by GsonUtils, and a null result is dropped.
                if (msg.obj!=null){
                    TreeSalonBeanResponse treeSalonBeanResponse= (TreeSalonBeanResponse) GsonUtils.toObject(msg.obj.toString(),TreeSalonBeanResponse.class);
                    // The parsed response is cached under treeSalonBeanResponse3 with 10800 before
                    // it is shown, even when rt is empty. FourFragment and TwoFragment use keys
                    // ending in 4 and 2, so the entries stay apart.
                    if(treeSalonBeanResponse!=null){
                        /**
                         * 数据写入本地
                         * 缓存刷新时间
                         */
                        cache.put("treeSalonBeanResponse3",treeSalonBeanResponse,10800);

                        Log.e("树下子列表的数据",GsonUtils.toJson(treeSalonBeanResponse));
                        // Only the channel data of the first rt entry is shown. A null or empty rt
                        // leaves the adapter with what it already had.
                        if (treeSalonBeanResponse.rt!=null&&treeSalonBeanResponse.rt.size()>0){
                            adapter.setRefreshData(treeSalonBeanResponse.rt.get(0).channel);

                        }
                    }
                }
            }else {
                Log.e("树下子列表的数据","获取数据失败");
            }
        }
        // Every message, handled here or not, is also passed to the base class, whose result is
        // returned.
        return super.handleMessage(msg);
    }



    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // Ends the pull at once with -1 on the layout this fragment registered with. No request is
        // sent, and load-more below ends the same way, so the list keeps its data.
        mpullToRefreshLayout.refreshFinish(-1);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreFinish(-1);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void clickLive(int position) {

    }

    @Override
    public void clickReplay(int position) {

    }

    @Override
    public void clickSalon(int position) {

    }

    @Override
    public void click2cCourse(int position) {

    }

    @Override
    public void clickActivity(int position) {

    }
}
