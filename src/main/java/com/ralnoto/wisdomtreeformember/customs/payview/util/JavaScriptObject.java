/*
 * Bridges a WebView page to the app: the page's JavaScript calls the annotated methods, and three
 * of them forward to the JsListener given at construction.
 */
package com.ralnoto.wisdomtreeformember.customs.payview.util;

import android.webkit.JavascriptInterface;

import com.ralnoto.wisdomtreeformember.customs.payview.bean.JsBean;

public class JavaScriptObject {
    private JsListener mJsListener;
    int type;
    public interface JsListener{
        void jsListener(JsBean jsBean);
        void startCustomer();
        void goBack();
    }

    public JavaScriptObject(JsListener jsListener) {
        mJsListener=jsListener;
    }

    /**
     * WebView runs these calls on a background thread, so listener code must switch threads before
     * touching views.
     */
    @JavascriptInterface
    public void funFromApp(String order,String type){
        mJsListener.jsListener(new JsBean(order,type));
    }
    @JavascriptInterface
    public void openCustomerService(){
        mJsListener.startCustomer();
    }
    @JavascriptInterface
    public String payType(){
        return 2+"";
    }
    @JavascriptInterface
    public void goBack(){
        mJsListener.goBack();
    }
    // Called by name from the page's JavaScript
    @JavascriptInterface
    public int wX(){
        return type;
    }

}
