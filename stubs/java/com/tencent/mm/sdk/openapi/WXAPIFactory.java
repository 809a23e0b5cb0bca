// Stand-in for the WeChat open SDK (com.tencent.mm.sdk): makes the app's IWXAPI. Nothing leaves
// the device: each request gets the answer WeChat would give, handed as WeChat does to the app's
// <package>.wxapi.WXEntryActivity (sign-in, share) or <package>.wxapi.WXPayEntryActivity (payment),
// where IWXAPI.handleIntent passes it to onResp.
// Sign-in answers with the code set by setSignInCode, else a user cancel. A share answers as sent.
// A payment answers with the code set by setPayErrCode, by default a user cancel (unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String COMMAND_TYPE = "_wxapi_command_type";
    private static final int COMMAND_SENDAUTH = 1;
    private static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    private static final int COMMAND_PAY_BY_WX = 5;

    private static String signInCode;
    private static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** The authorization code the next sign-ins answer with; null makes them a user cancel. */
    public static void setSignInCode(String code) {
        signInCode = code;
    }

    /** The errCode payments answer with (ERR_OK for paid); by default ERR_USER_CANCEL. */
    public static void setPayErrCode(int errCode) {
        payErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            int type;
            String entry = ".wxapi.WXEntryActivity";
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp r = new SendAuth.Resp();
                if (signInCode != null) {
                    r.errCode = BaseResp.ErrCode.ERR_OK;
                    r.code = signInCode;
                    r.state = ((SendAuth.Req) req).state;
                } else {
                    r.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                }
                resp = r;
                type = COMMAND_SENDAUTH;
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                type = COMMAND_SENDMESSAGE_TO_WX;
            } else if (req instanceof PayReq) {
                PayResp r = new PayResp();
                r.errCode = payErrCode;
                r.prepayId = ((PayReq) req).prepayId;
                resp = r;
                type = COMMAND_PAY_BY_WX;
                entry = ".wxapi.WXPayEntryActivity";
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            Bundle b = new Bundle();
            resp.toBundle(b);
            b.putInt(COMMAND_TYPE, type);
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + entry);
            intent.putExtras(b);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(COMMAND_TYPE)) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra(COMMAND_TYPE, 0)) {
                case COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                case COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(intent.getExtras());
            handler.onResp(resp);
            return true;
        }
    }
}
