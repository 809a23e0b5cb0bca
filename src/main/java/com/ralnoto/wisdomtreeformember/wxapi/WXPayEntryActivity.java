/*
 * Receives WeChat's pay callbacks, reduces each PayResp to one of two EventBus events, then
 * closes. Intents pass through the SDK in onCreate and onNewIntent, as in the login callback
 * screen; Intents the SDK does not recognise, and incoming requests, close the screen without
 * posting anything.
 */
package com.ralnoto.wisdomtreeformember.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页面：支付成功发出 "wx_pay_success" 事件，取消或失败发出 "wx_pay_fail" 事件，
 * 由 PayH5Activity 接收后把支付结果报给服务器。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, LoginUtil.APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp) {
            // Any code other than ERR_OK, user cancel included, becomes wx_pay_fail, so receivers
            // cannot tell a cancel from an error.
            EventBus.getDefault().post(new EventCenter<>(resp.errCode == BaseResp.ErrCode.ERR_OK ? "wx_pay_success" : "wx_pay_fail"));
        }
        // Non-pay responses post nothing but still close the screen.
        finish();
    }
}
