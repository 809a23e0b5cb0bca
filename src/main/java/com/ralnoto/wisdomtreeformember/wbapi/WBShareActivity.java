/*
 * Receives the result of a Weibo share. onCreate registers the app with the share SDK and passes
 * the launch intent to it, and onNewIntent passes any later intent. The SDK then calls onResponse,
 * which shows a toast and closes the activity.
 */
package com.ralnoto.wisdomtreeformember.wbapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class WBShareActivity extends BaseActivity implements IWeiboHandler.Response {

    // 微博核心接口对象
    private IWeiboShareAPI weiboAPI;

    // 应用对应的AppId
    private final static String APP_WEIBO_ID = "YOUR_WEIBO_APP_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wbactivity_view);

        // 将当前activity注册到微博中去
        weiboAPI = WeiboShareSDK.createWeiboAPI(this, APP_WEIBO_ID);
        // Registers before the intent is handled, since the response is parsed through this same
        // API object.
        weiboAPI.registerApp();
        // 根据微博分享返回信息进行解析
        weiboAPI.handleWeiboResponse(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // weiboAPI was created in onCreate, so a reused activity hands the new intent to the same
        // API object.
        weiboAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // A null response leaves the activity open. Codes other than 0, 1 and 2 show no toast but
        // still finish the activity.
        if (baseResponse != null) {
            // 0:成功 1:取消 2:失败
            switch (baseResponse.errCode) {
                case 0:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                    break;
            }
            finish();
        }
    }

}
