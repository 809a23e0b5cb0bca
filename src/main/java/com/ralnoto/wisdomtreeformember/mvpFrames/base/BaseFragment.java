/*
 * Base for fragments that keeps one content view per fragment instance and reuses it each time the
 * fragment's view is recreated. The view comes either from setContentView, called before
 * onCreateView, or from doGetLayoutResId, which is inflated and bound the first time.
 * onViewCreated runs the four init hooks on the first creation only, guarded by mIsInit.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类。布局两种给法：在 onCreate 中 setContentView(layoutId)，
 * 或覆写 doGetLayoutResId()（此时由基类绑定 ButterKnife）。
 * 视图第一次创建后依次调用 initData、initView、initListener、initLoad。
 */
public abstract class BaseFragment extends Fragment implements BaseFuncIml {
    private View mContentView;
    private boolean mIsInit = false;

    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's layout attributes are dropped, and this path does
        // no ButterKnife binding.
        mContentView = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * 不在 onCreate 中 setContentView 的子类在这里给出布局
     */
    public int doGetLayoutResId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-zero layout id is used only while no view exists yet, so a view set earlier by
        // setContentView wins; returning null here leaves the fragment without a view.
        if (mContentView == null && doGetLayoutResId() != 0) {
            mContentView = inflater.inflate(doGetLayoutResId(), container, false);
            ButterKnife.bind(this, mContentView);
        }
        // ViewPager 中视图被销毁后再次创建时，先从旧的父布局上取下
        if (mContentView != null && mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mIsInit stays true for the fragment's lifetime, so the hooks do not rerun when a
        // ViewPager or the back stack recreates the view, and the reused view keeps its state.
        if (!mIsInit) {
            mIsInit = true;
            initData();
            initView();
            initListener();
            initLoad();
        }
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

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
