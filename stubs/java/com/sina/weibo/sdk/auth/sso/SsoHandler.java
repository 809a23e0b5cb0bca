// Stand-in for the Weibo SDK (com.sina.weibo.sdk): Weibo sign-in without Weibo. authorize hands
// the listener (on the main thread) the identity set by setSignIn as the SDK's Bundle (uid,
// access_token, expires_in), else a cancel.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    private static Bundle signIn;

    private final Activity activity;
    private final AuthInfo authInfo;

    /** The identity the next sign-ins hand over; a null uid makes them a cancel. */
    public static void setSignIn(String uid, String accessToken, long expiresInSeconds) {
        if (uid == null) {
            signIn = null;
            return;
        }
        signIn = new Bundle();
        signIn.putString("uid", uid);
        signIn.putString("access_token", accessToken);
        signIn.putString("expires_in", String.valueOf(expiresInSeconds));
    }

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle answer = signIn == null ? null : new Bundle(signIn);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer != null) {
                    listener.onComplete(answer);
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    /** Answers come straight to the listener here, so an activity result carries none. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
