// Stand-in for the QQ connect SDK (com.tencent.tauth): QQ sign-in and share without QQ.
// login hands the listener (on the main thread) the identity set by setSignIn, as the JSON the
// SDK gives (ret, openid, access_token, expires_in ...), else a cancel. shareToQQ hands the
// listener a completed share ({"ret":0}). The profile for connect.UserInfo is set by setProfile.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static JSONObject signIn;
    private static JSONObject profile;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    /** The identity the next sign-ins hand over; a null openId makes them a cancel. */
    public static void setSignIn(String openId, String accessToken, String expiresIn) {
        if (openId == null) {
            signIn = null;
            return;
        }
        try {
            signIn = new JSONObject().put("ret", 0).put("msg", "").put("openid", openId)
                    .put("access_token", accessToken).put("expires_in", expiresIn)
                    .put("pay_token", "").put("pf", "").put("pfkey", "");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The profile connect.UserInfo hands over; a null nickname makes it a cancel. */
    public static void setProfile(String nickname, String figureUrl) {
        if (nickname == null) {
            profile = null;
            return;
        }
        try {
            profile = new JSONObject().put("ret", 0).put("msg", "").put("nickname", nickname)
                    .put("figureurl_qq_2", figureUrl);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** For connect.UserInfo: the profile set by setProfile, or null. */
    public static JSONObject profile() {
        return profile;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = signIn;
        if (answer != null) {
            token.setOpenId(answer.optString("openid"));
            token.setAccessToken(answer.optString("access_token"), answer.optString("expires_in"));
        }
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
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onComplete(new JSONObject().put("ret", 0));
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                }
            }
        });
    }

    /** Answers come straight to the listener here, so an activity result carries none. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
