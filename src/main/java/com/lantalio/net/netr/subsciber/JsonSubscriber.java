/*
 * Passes every emitted item straight to onSuccess without inspecting it, and turns stream
 * Throwables into a message for the abstract string onError. When ErrorHandle.handle yields no
 * body, the full stack trace is written to the Android log before the fallback message is
 * delivered.
 */
package com.lantalio.net.netr.subsciber;

import android.util.Log;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;
import com.lantalio.net.netr.errorhandle.ErrorHandle;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class JsonSubscriber<T> extends ResourceSubscriber<T> {
    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onNext(T t) {
        // No cast or status check is done here, so items reach onSuccess unchanged.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {

        BaseBean errBody = ErrorHandle.handle(e);
        if (errBody != null) {
            onError(errBody.msg);
        } else {
            StackTraceElement[] trace = e.getStackTrace();
            Log.e("http:onSuccess的业务出错", e.toString() + "\n");
            // Each frame is logged as its own entry under the same tag.
            for (StackTraceElement t : trace) {
                Log.e("http:onSuccess的业务出错", t.toString() + "\n");
            }
            onError(e.toString());
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String err);

    @Override
    public void onComplete() {

    }
}
