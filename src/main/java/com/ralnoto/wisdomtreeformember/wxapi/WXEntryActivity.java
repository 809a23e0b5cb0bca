/*
 * Receives WeChat's callbacks for login and share and turns them into toasts or a login broadcast.
 * onCreate and onNewIntent hand each incoming Intent to the SDK, which calls back onReq or onResp;
 * if the SDK does not recognise the Intent, the screen closes at once. A successful auth response
 * does not finish right away: it starts an HTTP exchange, and the screen finishes in onFinished
 * once that request ends, whatever its outcome.
 */
package com.ralnoto.wisdomtreeformember.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.login.WXCodeInfo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 微信回调页面：登录授权和分享的结果都由微信送到这里。
 * 登录成功时用授权码换取 access_token，把换到的 JSON 放在 "code" 里发出 "wx_login_success" 广播，
 * LoginActivity 收到后按 WXCodeInfo 解析，再用 openid 登录。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String GET_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
    /**
     * Created in onCreate; onNewIntent relies on onCreate having run first, so it is non-null
     * there.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, LoginUtil.APP_ID, false);
        // handleIntent returns false when the Intent is not a callback the SDK understands; there
        // is nothing to show then, so the screen closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new Intent so later getIntent calls see this callback rather than the one
        // that first started the screen.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat to the app are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Returns without finish so the screen stays open until the token request ends;
                // onFinished in getAccessToken closes it.
                getAccessToken(((SendAuth.Resp) resp).code);
                return;
            }
            // Cancel gets its own text; every other non-OK code gets the generic failure text.
            Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消登录" : "微信登录失败", Toast.LENGTH_SHORT).show();
        } else if (resp instanceof SendMessageToWX.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Also reached for response types other than auth and share, which are ignored apart from
        // closing the screen.
        finish();
    }

    /**
     * 用授权码换取 access_token 和 openid，成功后通知登录页。
     */
    private void getAccessToken(String code) {
        RequestParams rp = new RequestParams(GET_ACCESS_TOKEN);
        // 10-second connect timeout.
        rp.setConnectTimeout(1000 * 10);
        rp.addQueryStringParameter("appid", LoginUtil.APP_ID);
        rp.addQueryStringParameter("secret", new LoginUtil().AppSecret);
        rp.addQueryStringParameter("code", code);
        rp.addQueryStringParameter("grant_type", "authorization_code");
        x.http().get(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parses only to check that openid is present; the broadcast carries the raw JSON,
                // so the receiver parses it again.
                WXCodeInfo info = new Gson().fromJson(result, WXCodeInfo.class);
                if (info != null && !TextUtils.isEmpty(info.openid)) {
                    Intent intent = new Intent("wx_login_success");
                    // Limits delivery to receivers inside this app's package.
                    intent.setPackage(getPackageName());
                    intent.putExtra("code", result);
                    sendBroadcast(intent);
                } else {
                    Toast.makeText(WXEntryActivity.this, "微信登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(WXEntryActivity.this, "微信登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the screen closes on every path of
                // the token request.
                finish();
            }
        });
    }
}
