// Stand-in for the Weibo SDK (com.sina.weibo.sdk): what the app's share-result activity implements.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
