/*
 * Base for the app's activities: onCreate sets the layout from doGetLayoutResId, binds
 * ButterKnife, then runs initData, initView, initListener and initLoad in that order, each an
 * empty hook to override. It can also switch fragments inside one container, remembering the shown
 * one in mCurrFragment so the next switch can hide it.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity 基类：布局由 doGetLayoutResId() 给出，onCreate 中设置布局、绑定 ButterKnife，
 * 然后依次调用 initData、initView、initListener、initLoad。
 * 也可在一个容器中切换 Fragment（setFragmentId / setCurrFragment / toFragment）。
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseFuncIml, View.OnClickListener {
    private int mFragmentId;
    private Fragment mCurrFragment;

    public abstract int doGetLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(doGetLayoutResId());
        // Binding must follow setContentView because it looks the annotated views up in the
        // content just set; the hooks come after it so they can use bound fields.
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        initLoad();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initLoad() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 装载 Fragment 的容器 id
     */
    public void setFragmentId(int fragmentId) {
        mFragmentId = fragmentId;
    }

    public void setCurrFragment(Fragment fragment) {
        mCurrFragment = fragment;
    }

    /**
     * 切换到 fragment：隐藏当前的，未添加的添加到容器中，已添加的显示出来
     */
    public void toFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The current fragment is hidden only when it differs from the target and is attached, so
        // switching to the fragment already shown just shows it again.
        if (mCurrFragment != null && mCurrFragment != fragment && mCurrFragment.isAdded()) {
            transaction.hide(mCurrFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(mFragmentId, fragment);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets a switch happen after the activity's state was saved, in
        // which case this change can be lost on restore.
        transaction.commitAllowingStateLoss();
        mCurrFragment = fragment;
    }
}
