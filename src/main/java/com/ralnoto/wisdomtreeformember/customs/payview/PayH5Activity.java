/*
 * Runs the VIP purchase flow: a WebView shows the purchase page, whose script calls back into this
 * activity through the "jsObj" interface to start a payment. jsListener asks the server for the
 * order; case 2 decrypts the reply into payH5Bean and branches on the stored type, "1" for Alipay
 * through case 6 or "2" for WeChat through case 4. The Alipay result returns as case 1, and the
 * WeChat result arrives as an EventBus event. Either way the outcome is reported to the server,
 * whose reply in case 3 loads the result page. payH5Bean must be set in case 2 before cases 1 and
 * 3 or PayAfter can use it.
 */
package com.ralnoto.wisdomtreeformember.customs.payview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.customs.payview.alipay.PayResult;
import com.ralnoto.wisdomtreeformember.customs.payview.bean.JsBean;
import com.ralnoto.wisdomtreeformember.customs.payview.bean.PayH5Bean;
import com.ralnoto.wisdomtreeformember.customs.payview.bean.PayResult_S;
import com.ralnoto.wisdomtreeformember.customs.payview.bean.WxPayBean;
import com.ralnoto.wisdomtreeformember.customs.payview.util.JavaScriptObject;
import com.ralnoto.wisdomtreeformember.customs.payview.util.PayUrlUtil;
import com.ralnoto.wisdomtreeformember.help.OnlineServiceActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.ras.RSAHelper;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.ChangeUrl;
import com.baidu.mobstat.StatService;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * web支付
 */
public class PayH5Activity extends CommonPayActivity implements JavaScriptObject.JsListener {
    private WebView mWebView;
    private TextView textTitle;
    private PayH5Bean payH5Bean;
    /**
     * Set true only when Alipay returns "9000"; once true, back skips the web history and leaves
     * with result 8888.
     */
    boolean isSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_h5);
        EventBus.getDefault().register(this);
        textTitle = findViewById(R.id.activity_pay_h5_wv_view_text);
        findViewById(R.id.activity_pay_h5_wv_view_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same back logic as onBackPressed: after success leave at once, otherwise step
                // back through the page history before finishing.
                if (isSuccess){
                    setResult(8888);
                    finish();
                }else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        setResult(8888);
                        finish();
                    }
                }
            }
        });
        mWebView = findViewById(R.id.activity_pay_h5_wv_view);
        removeAllCookie();
        initWebView(mWebView);
        if (MemberApplication.isVip) {
            // The user id is appended straight after the base URL, so each base must end ready to
            // take the id, for example with "id=".
            mWebView.loadUrl(url_isRenewVip + new UserShared(PayH5Activity.this).getId() + "&type=2&comeForm=2");
        } else {
            mWebView.loadUrl(atAnyTime + new UserShared(PayH5Activity.this).getId() + "&type=2&comeForm=2");
        }
        getH5Title(mWebView, textTitle);
        // The page's script reaches jsListener through this object, so a payment can only start
        // after the page has loaded and called it.
        mWebView.addJavascriptInterface(new JavaScriptObject(PayH5Activity.this), "jsObj");
    }

    @Override
    public void jsListener(final JsBean obj) {
        if (obj != null) {
            // JavaScript interface callbacks run off the main thread, so the dialog is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            // Stored so that case 2 can choose Alipay ("1") or WeChat ("2") once the order comes
            // back.
            type = obj.type;
            // The reply is handled in case 2 of handleMessage.
            PayUrlUtil.getVipOrderInfo(handler, obj, 2);
        }
    }

    @Override
    public void startCustomer() {
        startActivity(new Intent(this, OnlineServiceActivity.class));
    }

    @Override
    public void goBack() {
        setResult(8888);
        finish();
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Each case handles the reply to one request sent with that code; after any case the
        // progress dialog is hidden.
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Alipay status "9000" is success, so the server is told "1". Every other status
                // ("8000" pending, "6002" network error, anything else) shows a toast and reports
                // "2".
                if (TextUtils.equals(resultStatus, "9000")) {
                    isSuccess = true;
                    // Its reply is handled in case 3.
                    PayUrlUtil.payResult(handler, payH5Bean.orderId, "1", 3);
                } else {
                    isSuccess = false;
                    if (TextUtils.equals(resultStatus, "8000")) {
                        if (!isFinishing()) {
                            cancelToast(-1);
                            showToast("支付结果确认中");
                        }
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        if (!isFinishing()) {
                            cancelToast(-1);
                            showImageToast(this,"网络异常\n请重新支付", R.drawable.icon_error,0);
                        }
                    } else {
                        if (!isFinishing()) {
                            cancelToast(-1);
                            showToast("支付未完成");
                        }
                    }
                    PayUrlUtil.payResult(handler, payH5Bean.orderId, "2", 3);
                }
                break;

            case 2:
                msg.arg1 = -1;
                hideProgressDialog();
                if (msg.obj != null) {
                    String rt = null;
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // Only a non-empty "rt" is decrypted; if it is missing or decryption
                        // throws, rt stays null.
                        if (!TextUtils.isEmpty(jsonObject.optString("rt"))) {
                            rt = RSAHelper.decrypt(jsonObject.optString("rt"));
                        }
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                    payH5Bean = (PayH5Bean) GsonUtils.toObject(rt, PayH5Bean.class);
                    if (payH5Bean != null) {
                        // Status 1 starts no payment and goes straight to the result page for this
                        // order.
                        if (1 == payH5Bean.status) {
                            // Returning true after loading the URL keeps every link inside this
                            // WebView, not in an outside browser.
                            mWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return true;
                                }
                            });
                            mWebView.loadUrl(payResultUrl + payH5Bean.orderId);
                        } else {
                            if (TextUtils.equals("1", type)) {
                                //向服务器 获取Pay 订单信息
                                PayUrlUtil.aliPayResult(handler, payH5Bean.orderId, "2", 6);
                            } else if (TextUtils.equals("2", type)) {
                                // WeChat payment needs the app installed; otherwise only a toast
                                // is shown and no request is sent.
                                if (isWeixinAvilible(this)) {
                                    if (!TextUtils.isEmpty(payH5Bean.price)) {
                                        int num = (int) (Double.valueOf(payH5Bean.price) * 100);
                                        // The prepay parameters come back in case 4.
                                        PayUrlUtil.requestWxPay(handler, payH5Bean.orderId, 4);
                                    }
                                } else {
                                    Toast.makeText(this, "您的手机未安装微信，请您先安装微信", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                break;
            case 4://微信支付 返回数据
                if (msg.obj != null) {
                    WxPayBean wxPayBean = (WxPayBean) GsonUtils.toObject(msg.obj.toString(), WxPayBean.class);
                    if (wxPayBean != null && wxPayBean.rt != null) {
                        // Each rt field is passed in order to wxPaySend, which builds the WeChat
                        // PayReq.
                        wxPaySend(wxPayBean.rt.appid, wxPayBean.rt.partnerid, wxPayBean.rt.prepayid, wxPayBean.rt.packagevalue, wxPayBean.rt.noncestr, wxPayBean.rt.timestamp, wxPayBean.rt.sign);
                    }
                }
                break;
            case 6://支付宝支付 返回数据
                if (msg.obj != null) {
                    ChangeUrl url = (ChangeUrl) GsonUtils.toObject(msg.obj.toString(), ChangeUrl.class);
                    if (url != null) {
                        // rt holds the order string used to start Alipay; its result returns as
                        // case 1.
                        zhbPay(url.rt, this);
                    }
                }
                break;
            case 3:
                if (msg.obj != null) {
                    PayResult_S payResult_S = (PayResult_S) GsonUtils.toObject(msg.obj.toString(), PayResult_S.class);
                    // The sticky event with code 8888 is posted only when the local payment
                    // succeeded and the server answered status "200" with rt true. Because it is
                    // sticky, a subscriber that registers later still receives it.
                    if (isSuccess) {
                        if (payResult_S != null) {
                            if ("200".equals(payResult_S.status) && payResult_S.rt) {
                                EventBus.getDefault().postSticky(new EventCenter<>(8888));
                            }
                        }
                    }
                }
                // Whatever the server answered, the result page for the order is loaded.
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                mWebView.loadUrl(payResultUrl + payH5Bean.orderId);
                break;
        }
        // Runs for every message code, including those that have no case.
        hideProgressDialog();
        return super.handleMessage(msg);
    }

    /**
     * 微信支付
     *
     * @param appid     应用ID
     * @param mch_id    商户号
     * @param prepay_id 预支付交易会话ID
     * @param pkge      扩展字段
     * @param nonceStr  随机字符串
     * @param timeStamp 时间戳
     * @param sign      签名
     */
    protected void wxPaySend(String appid, String mch_id, String prepay_id, String pkge,
                             String nonceStr, String timeStamp, String sign) {
        // The request only goes out through api if every field matches what the server signed; the
        // values are copied exactly as given.
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = mch_id;
        request.prepayId = prepay_id;
        request.packageValue = pkge;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        Log.e("微信发起支付 api = ", api + "");
        api.sendReq(request);
    }

    /**
     * 微信支付结果 接口
     *
     * @param eventCenter 微信支付结果事件
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        // The WeChat result codes are mapped to a server report; other codes are ignored.
        switch (eventCenter.getEventCodes()) {
            case "wx_pay_success":
                PayAfter(true);
                break;
            case "wx_pay_fail":
                PayAfter(false);
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name, so the field isSuccess keeps its value
     * here. With no order yet nothing is reported.
     */
    private void PayAfter(boolean isSuccess) {
        HashMap<String, String> msg = new HashMap<>();
        if (payH5Bean != null) {
            // Its reply is handled in case 3.
            PayUrlUtil.payResult(handler, payH5Bean.orderId, isSuccess ? "1" : "2", 3);//1 成功  2  失败
        }
    }

    @Override
    public void onBackPressed() {
        // After a successful Alipay payment, back always closes with result 8888 and never goes
        // back through the page history.
        if (isSuccess){
            setResult(8888);
            finish();
        }else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                setResult(8888);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops WeChat result events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            // The WebView is removed from its parent before it is torn down, and exceptions from
            // destroy are ignored so the shutdown ends quietly.
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPause so Baidu Mobile Statistics can pair the start and
        // end of each visit.
        StatService.onPageStart(this, "支付页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "支付页面");
    }
}
