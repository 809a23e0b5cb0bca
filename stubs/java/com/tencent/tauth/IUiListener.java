// Stand-in for the QQ connect SDK (com.tencent.tauth): the app's callback for sign-in, profile and share.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
