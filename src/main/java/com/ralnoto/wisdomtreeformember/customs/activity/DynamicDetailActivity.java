/*
 * Shows one Dynamic item, passed in the launching Intent, inside an OnListenerWebView under a
 * title bar with back, share and collect buttons. onCreate runs initDate before initView. initDate
 * reads the "dynamic", "活动" and "CANNOT_COLLECT" extras and prepares helpers. initView then uses
 * those values to choose which buttons show, configures the WebView, and starts both the page load
 * and a browse-count request. Server replies come back through handleMessage, keyed by the request
 * codes passed to DynamicUrl, and collect results are broadcast under "collection_dongtai" so list
 * screens can update. currentUrl is shared between the link handler and the back key.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.customs.base.DynamicUrl;
import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicAcount;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicCollectEnterty;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.OnListenerWebView;
import com.baidu.mobstat.StatService;

public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener {
    private OnListenerWebView webView;
    private RelativeLayout collectR, shareBtn, sharePage;
    /**
     * ac and canCollect stay null unless the matching Intent extra is non-empty; either one being
     * set hides the collect button in initView.
     */
    private String url, ac, canCollect;
    private CollectionUrlUtil collectionUrlUtil;
    private ImageView collectBtnTop;
    private Drawable collectIcon, collectedIcon;
    private Dynamic dynamic;
    private Share2OtherUtil share2OtherUtil;
    private View shareView;
    private UserShared sp;
    private LinearLayout ll_page_fail = null;
    private LinearLayout ll = null;
    private TextView tv_read = null;
    /**
     * Records whether the scroll listener has shown ll_page_fail, so it is shown once on reaching
     * the bottom and hidden again only after scrolling back up.
     */
    private boolean isReadShow = false;
    /**
     * Scroll thresholds for the distance left between the bottom of the visible area and the end
     * of the scaled content; the scroll listener shows how they combine.
     */
    private static final int DOWN_SHOW_SLOP = 10;
    private static final int DOWN_SLOP = 100;
    private static final int UP_SLOP = 200;
    /**
     * A page whose content height is under this once loading finishes gets ll_page_fail shown
     * straight away, with no scrolling needed.
     */
    private static final int CONTENT_HEIGHT_SLOP = 500;
    /**
     * Last URL opened from a link; it starts empty so the first link loads instead of closing the
     * page.
     */
    private String currentUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_info);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        initDate();
        initView();
    }

    /**
     * Must run before initView, which reads dynamic, ac and canCollect. The Intent must carry a
     * "dynamic" extra, because its H5 URL is read at once.
     */
    private void initDate() {
        dynamic = (Dynamic) getIntent().getSerializableExtra("dynamic");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("活动"))) {
            ac = getIntent().getStringExtra("活动");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("CANNOT_COLLECT"))) {
            canCollect = getIntent().getStringExtra("CANNOT_COLLECT");
        }
        sp = new UserShared(this);
        collectionUrlUtil = CollectionUrlUtil.init();
        url = dynamic.getH5Url();
        collectIcon = getResources().getDrawable(R.drawable.collectbtn);
        collectedIcon = getResources().getDrawable(R.drawable.collected_red);
        share2OtherUtil = new Share2OtherUtil();
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initView() {
        ll = (LinearLayout) findViewById(R.id.ll);
        ll_page_fail = (LinearLayout) findViewById(R.id.page_fail);
        tv_read = (TextView) findViewById(R.id.read_num);
        TextView titleTv = (TextView) findViewById(R.id.titleTv);
        if (!TextUtils.isEmpty(ac)) {
            titleTv.setText("活动");
        }
        collectR = (RelativeLayout) findViewById(R.id.rl_collectBtnTop);
        collectR.setOnClickListener(this);
        collectBtnTop = (ImageView) findViewById(R.id.collectBtnTop);

        // The collect icon starts from the flag carried in the Intent; handleMessage switches it
        // after each successful collect or cancel.
        if (dynamic.isCollected) {
            collectBtnTop.setBackground(collectedIcon);
        } else {
            collectBtnTop.setBackground(collectIcon);
        }

        shareBtn = (RelativeLayout) findViewById(R.id.rl_shareBtnTop);
        shareBtn.setOnClickListener(this);
        findViewById(R.id.backBtn).setOnClickListener(this);
        View v_divedtop = findViewById(R.id.v_divedtop);
        if (dynamic != null & dynamic.getAllowShare()) {
            shareBtn.setVisibility(View.VISIBLE);
            //初始化分享菜单对象
            shareView = findViewById(R.id.share);
            share2OtherUtil.setCommonView(shareView, this);
            v_divedtop.setVisibility(View.VISIBLE);
            v_divedtop.setBackgroundColor(Color.argb(255, 198, 198, 198));
        } else {
            shareBtn.setVisibility(View.GONE);
            v_divedtop.setVisibility(View.GONE);
        }
        // Runs after the share block so that, for an event page or a CANNOT_COLLECT launch, the
        // divider is hidden even when sharing is allowed.
        if (!TextUtils.isEmpty(ac) || TextUtils.equals("CANNOT_COLLECT", canCollect)) {   //不可关注或收藏
            collectR.setVisibility(View.GONE);
            v_divedtop.setVisibility(View.GONE);
        }
        webView = (OnListenerWebView) findViewById(R.id.webView);
        final WebSettings set = webView.getSettings();
        //允许JavaScript自动打开窗口
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setSupportZoom(false);  //  支持缩放，默认为true。是下面那个的前提。
        set.setAllowFileAccess(true);
        set.setDatabaseEnabled(true);
        set.setDomStorageEnabled(true);
        set.setGeolocationEnabled(true);
        set.setAppCacheEnabled(true);
        set.setAppCachePath(getApplicationContext().getCacheDir().getPath());
        set.setDefaultTextEncodingName("UTF-8");
        set.setLoadWithOverviewMode(true);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // From API 19, cached copies are used when present, even if stale, before going to the
        // network.
        if (Build.VERSION.SDK_INT>=19) {
            set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            set.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        if (Build.VERSION.SDK_INT >= 11) {
            set.setDisplayZoomControls(false);  //  隐藏原生的缩放控件
        }
        // Below API 19, images are held back while the page loads; onPageFinished switches them on
        // afterwards.
        if (Build.VERSION.SDK_INT >= 19) {
            set.setLoadsImagesAutomatically(true);  //支持自动加载图片
        } else {
            set.setLoadsImagesAutomatically(false);
        }
        set.setBuiltInZoomControls(true);   // 设置显示缩放按钮
        set.setUseWideViewPort(true);   //  支持宽视口
        set.setJavaScriptEnabled(true);// support java scripts
        webView.setHorizontalScrollBarEnabled(true);//水平显示滚动条
        webView.setVerticalScrollBarEnabled(true);//垂直显示滚动条
        //控制webview跳转新页面的控制 ,重定向问题
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //再次请求当前地址时关闭页面
                if (TextUtils.equals(url, currentUrl)) {
                    finish();
                } else {
                    view.loadUrl(url);
                    currentUrl = url;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-enables images that were held back on older API levels.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                // Unlike in the scroll listener, the content height here is not multiplied by the
                // scale; under 500, ll_page_fail is shown without any scrolling.
                if (view.getContentHeight() < CONTENT_HEIGHT_SLOP) {
                    ll_page_fail.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showToast("动态内容加载失败");
            }
        });
        webView.setScrollListener(new OnListenerWebView.OnScrollListener() {
            float lastHeight = 0;
            @Override
            @SuppressLint("NewApi")
            public void onScroll(int l, int t, int oldl, int oldt) {
                // x is the scaled content height and y is the bottom edge of the visible area, so
                // x - y is how far is left to scroll. For example, with content 3000, view 800 and
                // scrollY 2195, y is 2995 and the gap is 5, under 10, so ll_page_fail shows and
                // lastHeight becomes 2995. Scrolling back to scrollY 1900 gives y 2700 and a gap
                // of 300, which is not under 100. Then lastHeight - y is 295, over 200, so it
                // hides again.
                float x = webView.getContentHeight() * webView.getScale();
                float y = webView.getHeight() + webView.getScrollY();
                // A gap between 10 and 100 changes nothing in either direction.
                if (x - y < DOWN_SLOP) {
                    if (x - y < DOWN_SHOW_SLOP && !isReadShow) {
                        ll_page_fail.setVisibility(View.VISIBLE);
                        isReadShow = true;
                        lastHeight = y;
                    }
                } else if (lastHeight - y > UP_SLOP){
                    if (isReadShow) {
                        ll_page_fail.setVisibility(View.GONE);
                        isReadShow = false;
                    }
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        // The browse count is requested only for a non-zero id; request code 10 is the one
        // handleMessage reads as the count reply.
        if (dynamic != null&&dynamic.getId() != 0) {
            DynamicUrl.init().countDynamicAccess(handler, dynamic.getId(), getUserId_2(), 10);
        }
        // Drops these named JavaScript bridge objects from the WebView so page scripts cannot call
        // them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        set.setSavePassword(false);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean handleMessage(Message msg) {
        // This is the reply to the browse-count request, and the count from rt is shown in
        // tv_read. arg1 is set to -1 so the arg1 checks at the end cannot match this message.
        if (msg.what == 10){
            msg.arg1 = -1;
            DynamicAcount read = gson.fromJson(msg.obj.toString(),DynamicAcount.class);
            if (read != null && read.getRt() != null){
                tv_read.setText("" + read.getRt().getBrowseCount());
            }
        } else if (msg.what == 100){
        } else {
            // Codes 2 and 3 are the cancel and collect requests sent from onClick. The local flag
            // and icon change only when rt is true; otherwise the state stays as it was.
            if (msg.what == 2 || msg.what == 3) {
                DynamicCollectEnterty cJson = GsonUtils.fromJson(msg.obj.toString(), DynamicCollectEnterty.class);
                if (cJson.rt) {
                    //操作成功
                    if (msg.what == 2) {
                        dynamic.isCollected = false;
                        showToast("已取消收藏！");
                        collectBtnTop.setBackground(collectIcon);
                    } else {
                        showToast("收藏成功！");
                        dynamic.isCollected = true;
                        collectBtnTop.setBackground(collectedIcon);
                    }

                    // Sends the updated item under "dCollect"; the receiver in DynamicPageFragment
                    // listens for this action and flips its own copy.
                    Intent intent = new Intent("collection_dongtai");
                    Bundle bun = new Bundle();
                    bun.putSerializable("dCollect", dynamic);
                    intent.putExtras(bun);
                    sendBroadcast(intent);
                }
            }
        }
        // Any message with arg1 99 shows the collect-failure toast, whatever its what code.
        if (msg.arg1 == 99) {
            showToast("收藏失败");
        } else if (msg.arg1 == 10) {

        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_shareBtnTop) {
            share2OtherUtil.setOnclickShareBtn(dynamic.getTitleImgUrl(),dynamic.getH5Url(),dynamic.getTitle(),dynamic.getSubtitle());
        } else {
            switch (v.getId()) {
                case R.id.backBtn:
                    back();
                    break;
                case R.id.rl_collectBtnTop:
                    // Nothing is sent unless LoginUtil reports the user as logged in. The current
                    // flag picks the request: cancel with code 2 when collected, collect with code
                    // 3 otherwise.
                    if (new LoginUtil().isLogined(this, sp)) {
                        if (dynamic.isCollected) {
                            DynamicUrl.init().cancelCollectDynamic(handler, dynamic.getId(), getUserId_2(), 2);
                        } else {
                            DynamicUrl.init().collectDynamic(handler, dynamic.getId(), getUserId_2(), 3);
                        }
                    }
                    break;
            }
        }
    }

    //返回键的逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: an open share menu closes first, then WebView history steps
        // back, and only then does the activity finish.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                shareView.setVisibility(View.GONE);
                // Returns without calling super, so this back press only closes the menu.
                return false;
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    // Clearing currentUrl means a link to the page just left loads again instead
                    // of closing the activity.
                    currentUrl = "";
                    return true;
                } else {
                    finish();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
//百度统计
        StatService.onPageStart(this,"动态详情页");
        // Posts code 100, which handleMessage takes no action on; an empty message has arg1 0, so
        // neither arg1 check matches.
        handler.sendEmptyMessage(100);


    }

    @Override
    public void onPause() { super.onPause();
//百度统计
        StatService.onPageEnd(this,"动态详情页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the activity itself is torn down, releasing its page.
        webView.destroy();
    }
}
