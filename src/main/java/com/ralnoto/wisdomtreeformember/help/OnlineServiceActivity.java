/*
 * Shows an online customer-service chat in a WebView. It loads a chat page whose URL carries
 * URL-encoded member details read from the stored login config, and it exposes a
 * Live800PageConnector object to the page's scripts. The page reports chat state through that
 * bridge: changeChatStatus stores the last status in chatStatus, which exit reads when the back
 * key or the title's back button is pressed. exit always asks the page to close the chat, but
 * finishes at once only when no status was reported or the status is "E". Otherwise closing is
 * left to later bridge calls. Page start and end are reported to StatService from onResume and
 * onPause.
 */
package com.ralnoto.wisdomtreeformember.help;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.widget.TitleView;
import com.baidu.mobstat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OnlineServiceActivity extends Activity implements View.OnClickListener {

    private WebView webView;
    //记录最后一次交互状态
    private String serviceUrl, chatStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlineservice);
        init();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void init() {
        TitleView titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setCenterText("在线客服");
        titleView.setLeftBtn(R.drawable.icon_back, this);

        webView = (WebView) findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();// 对WebView进行配置
        webView.getSettings().setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);// 设置使用WebView的布局方式
        webSettings.setJavaScriptEnabled(true);// 设置支持JavaScript
        webSettings.setDefaultTextEncodingName("utf-8");// 设置WebView的编码方式

        // The name given here is the global object the page's scripts call. On current platform
        // levels only methods annotated @JavascriptInterface can be reached from the page.
        webView.addJavascriptInterface(new Live800PageConnector(), "Live800PageConnector");// 为WebView添加一个桥梁对象
        webView.setWebViewClient(new WebViewClient());
        webSettings.setSavePassword(false);// 不保存密码

        // info 为会员基本信息格式字符串，编码后拼接在地址后
        serviceUrl = "https://v2.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&jid=YOUR_JID&enterurl=APP咨询&info=";

        // A null userId selects the guest info string below. A stored id selects the member
        // string, which includes the real name.
        Integer userId = ConfigUtil.init(this).getInt("config_login", "key_userId");
        String userName = ConfigUtil.init(this).getString("config_login", "key_realName");
        try {
            if (userId == null) {
                // The whole info query string is encoded as one value, so its & and = become
                // percent escapes and stay inside the single info parameter.
                serviceUrl += URLEncoder.encode("userId=-1&name=游客&memo=未开发其它信息", "UTF-8");
            } else {
                serviceUrl += URLEncoder.encode("userId=" + userId + "&name=会员-" + userName + "&memo=未开发其它信息", "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, nothing is appended and the page still loads with an empty info
            // value.
            e.printStackTrace();
        }

        Log.e("OnlineServiceActivity", serviceUrl);

        webView.loadUrl(serviceUrl);
    }

    public void exit() {
        // A javascript: URL runs the page's closeChat function before the activity decides whether
        // to leave.
        webView.loadUrl("javascript:Live800AppConnector.closeChat()");
        // Any reported status other than "E" keeps the activity open here. Closing is then left to
        // changeEvalStatus or backPage.
        if (TextUtils.isEmpty(chatStatus) || "E".equals(chatStatus)) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.leftBtn){
            exit();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes directly, and exit alone decides.
        exit();
    }

    /**
     * 与页面打交道
     */
    public class Live800PageConnector {
        public void newMsg(String peerType) {
        }

        public void closeChat(String chatReason) {
        }

        @JavascriptInterface
        public void changeEvalStatus(String status){//评价状态变化时关闭聊天并退出
            // The WebView takes calls on the UI thread only, not on this bridge thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:Live800AppConnector.closeChat()");
                    finish();
                }
            });
        }


        @JavascriptInterface
        public void backPage(String id){//状态为"2"时关闭页面
            Log.e("backPage", ""+id);
            // Only the exact string "2" finishes the activity. Other values, including null, are
            // only logged.
            if("2".equals(id)){
                finish();
            }
        }

        @JavascriptInterface
        public void changeChatStatus(String status) {// 记录聊天状态
            Log.e("changeChatStatus", status);

            // Written from the bridge thread and read by exit. The last value reported wins.
            chatStatus = status;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // measured.
        StatService.onPageStart(this, "在线客服页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "在线客服页面");
    }
}
