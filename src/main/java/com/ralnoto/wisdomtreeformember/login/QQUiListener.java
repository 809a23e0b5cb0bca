/*
 * Forwards a completed Tencent IUiListener call to a Handler as a Message whose obj is the result
 * and whose what comes from setWhat. onError and onCancel send nothing.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQUiListener implements IUiListener {
    private int what;
    private Handler handler;

    public QQUiListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * Set this before the callback fires; otherwise what stays 0.
     */
    public void setWhat(int what) {
        this.what = what;
    }

    @Override
    public void onComplete(Object o) {
        Message msg = handler.obtainMessage();
        msg.obj = o;
        msg.what = what;
        handler.sendMessage(msg);
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
