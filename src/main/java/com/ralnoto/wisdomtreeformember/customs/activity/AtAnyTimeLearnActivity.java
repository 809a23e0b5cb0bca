/*
 * Shows the study list for a time passed in the Intent and reveals the items one at a time with
 * animation. The presenter requests the data and reports back through an EventBus event. On
 * success, a Handler runnable copies mPresent.requestLists into the adapter one item per run, and
 * each run posts the next until every item is added. Tapping the header or an item opens the
 * player with the presenter's requestLists_t and a start position.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.adapter.AtAnyTimeLearnAdapter;
import com.ralnoto.wisdomtreeformember.customs.base.CourseCommonActivity;
import com.ralnoto.wisdomtreeformember.customs.prerenter.AtAnyTimeLearnPresenter;
import com.ralnoto.wisdomtreeformember.customs.prerenter.CourseRequestInf;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

import org.greenrobot.eventbus.Subscribe;

/**
 * 随时学
 */
public class AtAnyTimeLearnActivity extends CourseCommonActivity<AtAnyTimeLearnPresenter> implements View.OnClickListener, AtAnyTimeLearnAdapter.OnItemClickListenerF {

    private RecyclerView mRecyclerView;
    private AtAnyTimeLearnAdapter adapter;
    private LinearLayout mLinearLayout;
    private TextView headAll;
    private TextView tvChangeList;
    private RelativeLayout noData_rl;
    /**
     * 时间动画控制
     */
    private int ADDAnimation = 100;
    private int itemAnimation = 500;
    private UserShared sp;
    /**
     * Value of the "at_time_f" extra, passed to every presenter request; it stays null when the
     * extra is absent.
     */
    String time = null;
    boolean isChangeList = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_any_time_learn);
        mLinearLayout = (LinearLayout) findViewById(R.id.fragment_at_any_time_learn_list_head_text_ll);
        mLinearLayout.setVisibility(View.GONE);
        headAll = (TextView) findViewById(R.id.fragment_at_any_time_learn_list_head_text);
        headAll.setOnClickListener(this);
        tvChangeList = (TextView) findViewById(R.id.tv_change_list);
        tvChangeList.setOnClickListener(this);
        noData_rl = (RelativeLayout) findViewById(R.id.activity_at_any_time_learn_rl);
        findViewById(R.id.activity_at_any_time_learn_noData).setOnClickListener(this);
        findViewById(R.id.activity_at_any_time_learn_back).setOnClickListener(this);
        initRecyclerView();
        initData();
        // Index of the next item to reveal; starting at zero makes the reveal begin with the first
        // item.
        count = 0;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected AtAnyTimeLearnPresenter createPresent() {
        return new AtAnyTimeLearnPresenter();
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_at_any_time_learn_recycler);    //RecyclerView展示的布局样式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new SlideInRightAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(ADDAnimation);
        mRecyclerView.getItemAnimator().setRemoveDuration(ADDAnimation);
        // The adapter is given the presenter's mDataSet, so mPresent must already exist when this
        // runs.
        adapter = new AtAnyTimeLearnAdapter(this, mPresent.mDataSet, this);
        mRecyclerView.setAdapter(adapter);
    }

    protected void initData() {
        sp = new UserShared(this);
        if (getIntent() != null) {
            time = getIntent().getStringExtra("at_time_f");
        }
        mPresent.requestData(time, sp.getId());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_at_any_time_learn_back:
                finish();
                break;
            case R.id.activity_at_any_time_learn_noData:
                // Retry after a failed load: count restarts so the reveal begins again from the
                // first item.
                mDialog.show();
                count = 0;
                mPresent.requestData(time, sp.getId());
                break;
            case R.id.fragment_at_any_time_learn_list_head_text:
                Intent it = new Intent(this, VlcPlayer2CActivity.class);
                it.putExtra("position", 0);
                Bundle bun = new Bundle();
                bun.putSerializable("times", mPresent.requestLists_t);
                it.putExtras(bun);
                startActivity(it);
                break;
            case R.id.tv_change_list:
                // Pending reveal runs are cancelled and the list is emptied before reloading, so
                // old and new items do not interleave.
                handler.removeCallbacks(runnable);
                mDialog.show();
                count = 0;
                adapter.clearListView();
                mPresent.requestData(time, sp.getId());
                break;
            default:
                break;
        }
    }

    int count = 0;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Each run reveals item number count, unless all items are shown; then the list is
                // redrawn and no further run is posted. Items 0 to 14 come 500 ms apart. At count
                // 15 the animator switches to fade-in and the gap drops to 10 ms, so 20 items take
                // about 7.5 s for the first 15 and about 50 ms for the last 5.
                if (count >= mPresent.requestLists.size()) {
                    adapter.notifyDataSetChanged();
                } else if ((count < 3)) {
                    setData();
                } else if (3 == count) {
                    //前面的忽略时间加载
                    ADDAnimation = 100;
                    itemAnimation = 500;
                    setData();
                } else if (9 == count) {
                    setData();
                } else if (15 == count) {
                    //前面的忽略时间加载
                    ADDAnimation = 0;
                    itemAnimation = 10;
                    mRecyclerView.setItemAnimator(new FadeInUpAnimator(new AccelerateInterpolator(10)));
                    setData();
                } else {
                    setData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public void setData() {
        Log.e("MainAdapter count = ", "" + count);
        mRecyclerView.getItemAnimator().setAddDuration(ADDAnimation);
        // count advances and the next run is posted only while an item remains, so the chain stops
        // by itself once requestLists is used up.
        if (null != mPresent && null != mPresent.requestLists && mPresent.requestLists.size() > 0 && count < mPresent.requestLists.size()) {
            adapter.add(mPresent.requestLists.get(count), 1);
            count++;
            handler.postDelayed(runnable, itemAnimation);
        }
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case CourseRequestInf.AT_ANY_TIME:
                mDialog.dismiss();
                noData_rl.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mLinearLayout.setVisibility(View.VISIBLE);
                // A successful load starts the reveal chain after one itemAnimation delay.
                handler.postDelayed(runnable, itemAnimation);
                break;
            case CourseRequestInf.AT_ANY_TIME_FAIL:
                mDialog.dismiss();
                // A failed load shows the empty view and hides both the list and its header.
                noData_rl.setVisibility(View.VISIBLE);
                mLinearLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClickListenerF(int position) {
        Intent it = new Intent(this, VlcPlayer2CActivity.class);
        it.putExtra("position", position);
        // Unlike the header tap, which always starts at position 0, an item tap opens the player
        // at that item's position and passes a button label.
        it.putExtra("btnName", "列表");
        Bundle bun = new Bundle();
        bun.putSerializable("times", mPresent.requestLists_t);
        it.putExtras(bun);
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        // Pending runs are removed so that no reveal touches the views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause form a pair, so the statistics service records
        // time spent on this screen.
        StatService.onPageStart(this, "随时学页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "随时学页面");
    }
}
