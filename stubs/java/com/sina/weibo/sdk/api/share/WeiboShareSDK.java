// Stand-in for the Weibo SDK (com.sina.weibo.sdk): makes the app's IWeiboShareAPI. A share is
// answered as sent: the answer goes, as Weibo sends it, in an Intent with action
// ACTION_SDK_REQ_ACTIVITY to this app's activity that declares that action (wbapi.WBShareActivity),
// where handleWeiboResponse passes it to onResponse.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

    public static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    private static final String RESP_ERRCODE = "_weibo_resp_errcode";
    private static final String RESP_ERRSTR = "_weibo_resp_errstr";
    private static final String TRANSACTION = "_weibo_transaction";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api(context, appKey);
    }

    private static class Api implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;

        Api(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            Intent intent = new Intent(ACTION_SDK_REQ_ACTIVITY);
            intent.setPackage(activity.getPackageName());
            intent.putExtra(RESP_ERRCODE, 0);
            intent.putExtra(RESP_ERRSTR, "");
            intent.putExtra(TRANSACTION, request.transaction);
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra(RESP_ERRCODE)) {
                return false;
            }
            BaseResponse resp = new BaseResponse();
            resp.errCode = intent.getIntExtra(RESP_ERRCODE, 0);
            resp.errMsg = intent.getStringExtra(RESP_ERRSTR);
            resp.transaction = intent.getStringExtra(TRANSACTION);
            handler.onResponse(resp);
            return true;
        }
    }
}
