/*
 * Holds a presenter's model and view between attachVM and detachVM. detachVM first clears the
 * shared RxCenter.INSTANCE, then nulls both references.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.base;

import com.ralnoto.wisdomtreeformember.mvpFrames.rx.RxCenter;

/**
 * 带泛型的基类 Presenter
 */

public abstract class BasePresenter<M, V> {
    public M mModel;
    public V mView;
    public RxCenter mRxManager = RxCenter.INSTANCE;

    public void attachVM(V v, M m) {
        this.mModel = m;
        this.mView = v;
    }

    public void detachVM() {
        mRxManager.clear();
        this.mModel = null;
        this.mView = null;

    }

}
