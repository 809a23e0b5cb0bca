/*
 * Subclasses pass their WebView to initWebView and getH5Title, load one of the VIP pages with a
 * user id or order id appended, and start payment from the type the page chose. api is ready from
 * onCreate for WeChat calls, isWeixinAvilible checks that WeChat is installed, and zhbPay runs the
 * Alipay SDK on a worker thread.
 */
package com.ralnoto.wisdomtreeformember.customs.payview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.WXUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.List;

/**
 * 支付页面的父类：VIP 购买的 H5 地址、WebView 设置、微信与支付宝的调起。
 * 支付宝的结果以 what 1 发回 handler（msg.obj 为结果串），微信的结果由 WXPayEntryActivity
 * 以 "wx_pay_success" / "wx_pay_fail" 事件发出。
 */
public class CommonPayActivity extends BaseActivity {
    /**
     * 续费 VIP 的页面，后接 userId
     */
    protected String url_isRenewVip = "http://h5.example/h5vip/renew.html?userId=";
    /**
     * 开通 VIP（随时学）的页面，后接 userId
     */
    protected String atAnyTime = "http://h5.example/h5vip/open.html?userId=";
    /**
     * 支付结果页，后接订单号
     */
    protected String payResultUrl = "http://h5.example/h5vip/payResult.html?orderId=";
    /**
     * 页面选的支付方式："1" 支付宝，"2" 微信
     */
    protected String type;
    protected IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here, so subclasses have api once super.onCreate has returned.
        api = WXUtil.getInstance(this);
    }

    protected void removeAllCookie() {
        CookieManager.getInstance().removeAllCookie();
    }

    protected void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for the H5 pages; no cache is used, so each load
        // fetches the page again.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this WebView rather than an outside browser; returning true
                // marks the load as handled.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 页面标题显示在 title 上
     */
    protected void getH5Title(WebView webView, final TextView title) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                super.onReceivedTitle(view, text);
                title.setText(text);
            }
        });
    }

    /**
     * 是否安装了微信
     */
    public boolean isWeixinAvilible(Context context) {
        // The list is scanned for WeChat's package name; a null list gives false.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                if ("com.tencent.mm".equals(infos.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 支付宝支付：orderInfo 为服务器签好的订单串，结果以 what 1 发回 handler
     */
    public void zhbPay(final String orderInfo, final Activity activity) {
        // PayTask.pay blocks until the user finishes, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // true lets the SDK show its own loading view while paying.
                String result = payTask.pay(orderInfo, true);
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                // The result string goes through the handler so the subclass reads it on the
                // handler's thread, where PayResult can parse it.
                handler.sendMessage(msg);
            }
        }).start();
    }
}
