/*
 * Creates the presenter and the model from the subclass's type arguments before the base onCreate
 * runs, so the init hooks can use both, and detaches them on destroy.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.base;

import android.os.Bundle;

/**
 * 带 Presenter/Model 的 Activity 基类：按泛型参数创建 mPresenter（第 0 个）与 mModel（第 1 个），
 * 在 initData 之前关联好，销毁时解除。
 */
public abstract class BaseFrameActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity implements BaseView {
    public P mPresenter;
    public M mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TUtil returns null when a type cannot be built with a no-argument constructor; a null
        // presenter then fails at attachVM.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (this instanceof BaseView)
            mPresenter.attachVM(this, mModel);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null)
            mPresenter.detachVM();
        super.onDestroy();
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestError(String msg) {
    }

    @Override
    public void onInternetError() {
    }

    @Override
    public void onRequestEnd() {
    }
}
