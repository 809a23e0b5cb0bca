/*
 * Base for course-list fragments that each own a presenter of type T. onCreate gets the presenter
 * from createPresent, runs its initHandler and then initialize, and registers with EventBus when
 * isBindEventBusHere says so; onDestroy unregisters under the same test. onCreateView stores the
 * host activity as context, builds the loading dialog once, then calls initView,
 * initViewsAndEvents and initData in that order. The multi-select fields and empty-state helpers
 * are shared state that subclasses read and change.
 */
package com.ralnoto.wisdomtreeformember.customs.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseUtil;
import com.ralnoto.wisdomtreeformember.customs.bean.DeleteBean;
import com.ralnoto.wisdomtreeformember.customs.prerenter.CourseBasePresenter;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.ralnoto.wisdomtreeformember.widget.MyProgressDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment twin of CourseCommonActivity: bound to a presenter T, with the helpers the course
 * lists share (empty state, multi-select mode, toasts, events).
 */
public abstract class CourseCommonFragment<T extends CourseBasePresenter> extends Fragment {

    /**
     * Set in onCreate, so it already exists when onCreateView runs the subclass hooks.
     */
    protected T mPresent;
    /**
     * Only assigned in onCreateView; showToast and initRecyclerView use it, so they need the view
     * to have been created first.
     */
    protected Context context;
    protected View view;
    protected MyProgressDialog mDialog;
    /**
     * 是否在多选删除状态
     */
    protected boolean isState = false;
    /**
     * 选中待删除的项
     */
    protected ArrayList<DeleteBean> deleteMaps = new ArrayList<>();
    /**
     * 选中的个数，用于确认框
     */
    protected ArrayList<String> dialogMaps = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresent = createPresent();
        mPresent.initHandler();
        mPresent.initialize();
        // isBindEventBusHere must answer the same way here and in onDestroy, or the fragment is
        // unregistered without being registered or left registered.
        if (isBindEventBusHere()) {
            // EventBus rejects a subscriber with no @Subscribe method, so a subclass returning
            // true must declare one.
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // Built only when absent, so a fragment whose view is recreated keeps its one dialog.
        if (mDialog == null) {
            mDialog = new MyProgressDialog(context, R.style.MyProgressDialog);
        }
        mDialog.setMessage("正在加载！");
        // initView must return the root, since initViewsAndEvents and initData run after it and
        // onCreateView returns it to the system.
        view = initView(inflater, container);
        initViewsAndEvents();
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract T createPresent();

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViewsAndEvents();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract boolean isBindEventBusHere();

    public void showToast(String message) {
        BaseUtil.init().showToast(context, message);
    }

    public void postEventBus(int code) {
        EventBus.getDefault().post(new EventCenter<String>(code));
    }

    /**
     * hide 为 true 时隐藏 v，否则显示
     */
    protected void viewHide(View v, boolean hide) {
        v.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * 进入或退出多选删除状态，删除栏随之显示或隐藏
     */
    protected void setState(boolean state, LinearLayout deleteLayout) {
        // Only the flag and the bar change; deleteMaps and dialogMaps keep their contents.
        isState = state;
        deleteLayout.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 空列表时的提示文字
     */
    protected void defaultText(RecyclerView recyclerView, TextView title, TextView button) {
        title.setText("还没有课程哦");
        button.setText("去发现");
    }

    /**
     * 没有数据：隐藏列表，显示默认图、提示与按钮
     */
    protected void login(RecyclerView recyclerView, ImageView image, TextView title, TextView button) {
        // Only visibility changes here; the texts come from defaultText.
        viewHide(recyclerView, true);
        viewHide(image, false);
        viewHide(title, false);
        viewHide(button, false);
    }
}
