/*
 * Shows a paged list of 2C courses for the "typeTag" extra, with the title and its colour (VIP or
 * not) from the extras. refreshList asks UrlUtil2C.searchList for the current page with what code
 * 1, and handleMessage puts the reply into mList. Pull-to-refresh sets page back to 1, and a
 * footer click moves to the next page. Tapping a row opens the course detail for result 100; on
 * return, a watch-count request (what 2) raises the clicked item's watchCount.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.customs.adapter.NewMainCourseLookMoreAdapter;
import com.ralnoto.wisdomtreeformember.customs.bean.ConsumerTypeJson;
import com.ralnoto.wisdomtreeformember.customs.bean.VideoCountJson;
import com.ralnoto.wisdomtreeformember.customs.prerenter.UrlUtil2C;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.GsonUtil;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

/**
 * 2C课程查看更多
 */
public class NewMainCourseLookMoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private MyListView mListView;
    private NewMainCourseLookMoreAdapter mAdapter;
    private ImageView mBack;
    private TextView mTitle;

    /**
     * Title text from the "title" extra.
     */
    private String mTitleName;//标题
    /**
     * Type tag sent with every list request.
     */
    private String mTypeTag;//标签
    private boolean mIsVipModel;//是否会员

    /**
     * Last clicked item; the watch-count reply updates this object.
     */
    private ConsumerTypeJson.VideoInfo videoInfo;
    private final int code1 = 1;
    private final int code2 = 2;
    private ArrayList<ConsumerTypeJson.VideoInfo> mList;
    /**
     * 1-based page number; each request asks for pageSize rows.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main_course_lookmore);

        // initData must run first, since the adapter wraps mList and the title uses the extras.
        initData();
        initView();
    }

    private void initData() {
        mTypeTag = getIntent().getStringExtra("typeTag");
        mTitleName = getIntent().getStringExtra("title");
        mIsVipModel = getIntent().getBooleanExtra("isVipModel", false);
        mList = new ArrayList<>();
    }

    private void initView() {
        mTitle = findViewById(R.id.title);
        mBack = findViewById(R.id.back);
        mListView = findViewById(R.id.listview);
        mAdapter = new NewMainCourseLookMoreAdapter(this, mList);

        if (mIsVipModel) {
            // VIP mode shows the title in a gold colour, otherwise black.
            mTitle.setTextColor(Color.parseColor("#CFA96D"));
        } else {
            mTitle.setTextColor(Color.BLACK);
        }
        mTitle.setText(mTitleName);

        mBack.setOnClickListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {
            @Override
            public void onRefresh(MyListView myListView) {
                // Going back to page 1 makes handleMessage replace the list instead of appending.
                page = 1;
                refreshList();
            }
        });
        mListView.setOnListViewFootClickListener(new InterfaceUtil.OnListViewFootClickListener() {
            @Override
            public void onFootClick(MyListView myListView) {
                // The page is raised before the request; a failure reply (arg1 1) lowers it again.
                page++;
                refreshList();
            }
        });
        mListView.setOnItemClickListener(this);
        // First load, page 1.
        refreshList();
    }

    @Override
    protected void onDestroy() {
        // Drops pending replies so none updates the views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void refreshList() {
        // Sends the page size as a string, the page, the tag and reply code 1.
        UrlUtil2C.searchList(handler, pageSize+"", page, mTypeTag, 1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // Both the refresh and load-more indicators stop for every message, whether it
            // succeeds or fails.
            mListView.onRefreshComplete();
            mListView.onLoadComplete();
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ConsumerTypeJson json = GsonUtil.parseJsonToBean((String) msg.obj, ConsumerTypeJson.class);
                    if (json != null && json.rt != null && !json.rt.isEmpty()) {
                        // Page 1 replaces the list and later pages append: a 20-row page 3 adds 20
                        // rows to the end.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(json.rt);
                        mAdapter.notifyDataSetChanged();
                        return true;
                    } else if (json != null && CollectionsUtil.isListEmpty(json.rt) && page > 1) {
                        mListView.onLoadFinal();
                        return true;
                    } else if (json != null && CollectionsUtil.isListEmpty(json.rt) && page == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                }

            } else if (msg.what == 2 && msg.obj != null) {
                VideoCountJson videoCountJson = GsonUtil.parseJsonToBean((String) msg.obj, VideoCountJson.class);
                if (videoCountJson != null && !CollectionsUtil.isMapEmpty(videoCountJson.rt)) {
                    // Only one video id is requested, so the first map value is used as the count,
                    // or 0 when there is none.
                    ArrayList<Long> list = new ArrayList<>(videoCountJson.rt.values());
                    long l = (CollectionsUtil.isListEmpty(list)) ? 0 : list.get(0);

                    // The count only goes up: local 10 with server 12 becomes 12, and server 8
                    // leaves 10.
                    if (videoInfo.watchCount < l) {
                        videoInfo.watchCount = l;
                    }
                    mAdapter.notifyDataSetChanged();
                }
                return true;
            }
            // arg1 1 is treated as a failed request.
            if (msg.arg1 == 1) {
                showToast("刷新失败,请稍后再试");
                // The requested page was not loaded, so the next footer click asks for it again.
                if (page > 1) {
                    page--;
                }
            } else if (msg.arg1 == 2) {
            }
            // Exceptions from parsing or updating are caught, and the message then goes on to the
            // base handler.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are one ahead of mList indexes, so position 1 opens mList[0]; rows outside
        // the data range do nothing.
        if ((position - 1) >= 0 && (position - 1) < mList.size()) {
            ConsumerTypeJson.VideoInfo videoInfo = mList.get(position - 1);
            this.videoInfo = videoInfo;
            Intent intent = new Intent(this, NewMainCourseDetialActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("courseId", videoInfo.courseId);
            intent.putExtra("videoId", videoInfo.videoId);
            intent.putExtra("videoName", videoInfo.videoName);
            intent.putExtra("videoSerial", videoInfo.serial);
            // Request code 100 is what onActivityResult checks before asking for the new watch
            // count.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only after a row was tapped, since videoInfo is set in onItemClick.
        if (requestCode == 100 && videoInfo != null) {
            UrlUtil2C.videoCount(handler, videoInfo.videoId + "", 2);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "2C课程查看更多页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "2C课程查看更多页面");
    }
}
