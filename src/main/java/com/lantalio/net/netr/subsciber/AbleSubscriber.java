/*
 * Adapts a reactive subscriber so each emitted item, cast to BaseBean, goes to onSuccess only when
 * its status equals the string "200". Any other status, or a null item, goes to the abstract
 * string onError. Stream Throwables are first passed through ErrorHandle.handle and reduced to a
 * message the same way.
 */
package com.lantalio.net.netr.subsciber;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;
import com.lantalio.net.netr.errorhandle.ErrorHandle;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class AbleSubscriber<T> extends ResourceSubscriber<T> {
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        // The cast is checked at runtime, so a T that is not a BaseBean throws ClassCastException
        // here.
        BaseBean baseT = (BaseBean) t;
        if (baseT != null) {
            if ("200".equals(baseT.status)) {
                onSuccess(t);
            } else {
                if (baseT.msg != null)
                    onError(baseT.msg);
                else
                    onError("no message");
            }
        } else {
            onError("the responds is null");
        }
    }

    @Override
    public void onError(Throwable e) {

        // If ErrorHandle.handle returns null, the Throwable's toString text is used instead.
        BaseBean errBody = ErrorHandle.handle(e);
        if (errBody != null) {
            onError(errBody.msg);
        } else {
            onError(e.toString());
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String err);

    @Override
    public void onComplete() {

    }
}
