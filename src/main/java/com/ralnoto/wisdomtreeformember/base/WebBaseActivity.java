/*
 * A base screen that hosts a scroll-aware web view under a title bar, with back, close and share
 * buttons, and fades that bar in as the page scrolls. onCreate inflates the layout and then calls
 * findView, initData and setListener in that order, because the later two use the views the first
 * looks up. A subclass loads content through loadWebUrl, which also records the URL whose host the
 * web view client compares links against, and supplies share fields through setShareData before
 * the share button passes them to the share helper. onDestroy clears cookies and cache, detaches
 * and destroys the web view, then releases the view references.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.widget.OnListenerWebView;

import org.xutils.common.util.DensityUtil;

/**
 * Serves as the click listener for the back and share buttons and as the scroll listener of the
 * web view, so onClick and onScroll below handle both.
 */
@SuppressLint("Registered")
public class WebBaseActivity extends MyBaseActivity implements
        View.OnClickListener, OnListenerWebView.OnScrollListener {
    public RelativeLayout rl_title = null;
    public ImageView iv_back = null;
    public ImageView iv_share = null;
    public ImageView iv_share1 = null;
    public ImageView ivLogo = null;
    public View topLine;

    public ImageView iv_close = null;
    public TextView tv_title = null;
    public TextView tv_title1 = null;
    public View share = null;
    public OnListenerWebView web = null;
    public WebSettings set = null;
    public Share2OtherUtil shareUtil = null;
    /**
     * Swapped by onScroll: the black icons while the title bar is showing, the white ones when the
     * page is back at the top.
     */
    public Drawable back_black, back_white, share_black, share_white;

    /**
     * Null until setShareData is called; onClick passes them to the share helper as they are.
     */
    public String shareTitle, shareText, shareUrl, shareImgUrl;

    public RelativeLayout course_title1, erro_view;
    public LinearLayout llShareBtns;

    /**
     * In dp, converted with dip2px. For scroll offsets beyond this distance onScroll changes
     * nothing, so the bar keeps its last state.
     */
    private static final int NO_ACTION_HEIGHT = 200;// 滚动距离控制
    /**
     * In dp, the scroll distance over which the bar's alpha rises from 0 to 255.
     */
    private static final int TITLE_HEIGHT = 46;

    /**
     * While true, onScroll ignores every scroll event.
     */
    public boolean isClickItem = false;

    public String title;
    /**
     * Set by loadWebUrl after it strips the query marker; shouldOverrideUrlLoading parses its
     * host.
     */
    public String url;
    public String pageType;

    public ProgressBar progressView;
    /**
     * Starts empty and holds the last URL routed through shouldOverrideUrlLoading, which compares
     * each new URL with it.
     */
    private String loadingUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_base);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        findView();
        initData();
        setListener();
    }

    @Override
    protected void findView() {
        rl_title = findViewById(R.id.course_title);
        iv_back = findViewById(R.id.course_bag_back);
        // The second back button gets its listener here rather than in setListener; onClick treats
        // both back ids the same.
        findViewById(R.id.course_bag_back1).setOnClickListener(this);
        topLine = findViewById(R.id.topLine);
        erro_view = findViewById(R.id.erro_view);

        // Loaded once here so onScroll and onReceivedError can swap icons without further resource
        // lookups.
        back_black = getResources().getDrawable(R.mipmap.icon_back_black);
        back_white = getResources().getDrawable(R.mipmap.icon_back_white);
        share_black = getResources().getDrawable(R.drawable.share_black);
        share_white = getResources().getDrawable(R.drawable.share_white);

        iv_close = findViewById(R.id.back_xx);
        iv_share = findViewById(R.id.course_bag_share);
        iv_share1 = findViewById(R.id.course_bag_share1);
        ivLogo = findViewById(R.id.ivLogo);
        findViewById(R.id.share_page_click).setOnClickListener(this);
        share = findViewById(R.id.share);
        shareUtil = new Share2OtherUtil();
        // The share helper gets the share view and this activity, and onClick later hands it the
        // share fields.
        shareUtil.setCommonView(share, this);

        tv_title = findViewById(R.id.course_bag_title);
        tv_title1 = findViewById(R.id.course_bag_title1);
        progressView = findViewById(R.id.progressView);
        web = findViewById(R.id.course_bag_web);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // The bar and its line start fully transparent; onScroll raises their alpha as the page
        // moves.
        rl_title.getBackground().setAlpha(0);
        topLine.getBackground().setAlpha(0);

        set = web.getSettings();
        set.setAllowFileAccess(true);

        // From API 19 the cache is used whenever it has the page, even if stale, and the network
        // only otherwise.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//加载缓存否则网络
        } else {
            set.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        set.setBuiltInZoomControls(true);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        set.setLoadWithOverviewMode(true);
        set.setUseWideViewPort(true);       //将图片调整到适合webview的大小

        set.setGeolocationEnabled(true); // 启用地理定位
        // 开启 database storage API 功能
        set.setDatabaseEnabled(true);
        // 开启 DOM storage API 功能
        set.setDomStorageEnabled(true);
        // 开启application Cache功能
        set.setAppCacheEnabled(true);
        //密码
        set.setSavePassword(false);
        set.setAppCachePath(getApplicationContext().getCacheDir().getPath());
        set.setDefaultTextEncodingName("UTF-8");

        set.setSupportZoom(true);// 可以缩放
        set.setJavaScriptEnabled(true);//这句一定要设置
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        // Below API 19 images start switched off and onPageFinished switches them on, so text
        // appears before images load.
        if (Build.VERSION.SDK_INT >= 19) {
            set.setLoadsImagesAutomatically(true); //自动加载
        } else {
            set.setLoadsImagesAutomatically(false);
        }

        web.requestFocus();
        web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL on another host than the loaded page's is handed to the browser. Any other
                // URL is loaded in this WebView. If the same URL is requested twice in a row, the
                // activity finishes instead of remembering it.
                String host = Uri.parse(url).getHost();
                // A URI with no host, such as an opaque mailto: one, gets a null host, skips this
                // branch and is loaded in the web view.
                if (host != null && !host.equalsIgnoreCase(Uri.parse(WebBaseActivity.this.url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // The load is issued before the duplicate check, so a repeated URL is still loaded
                // and then the activity finishes.
                web.loadUrl(url);
                if (TextUtils.equals(loadingUrl, url)) {
                    finish();
                } else {
                    loadingUrl = url;
                }
                // Returning true tells the WebView that this code has handled the navigation
                // itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Pairs with the pre-19 setting in initData: image loading is enabled once the
                // first page has finished.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                progressView.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hides any error overlay left by an earlier load and shows the progress bar until
                // onPageFinished hides it.
                erro_view.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Pages whose URL contains this marker keep their view on load errors. Main-frame
                // errors on all others get the white error overlay and the dark back icon.
                // getUrl() must not be null here.
                if (request.isForMainFrame() && !view.getUrl().contains("courseId=2023061")) {
                    // The overlay is white, so the back icon switches to the black one to stay
                    // visible.
                    iv_back.setImageDrawable(back_black);
                    erro_view.setVisibility(View.VISIBLE);
                    erro_view.setBackgroundColor(Color.WHITE);
                }
                super.onReceivedError(view, request, error);
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url,
                                      String message, String defaultValue, JsPromptResult result) {
                // Only delegates to the default handling and adds no prompt handling of its own.
                return super.onJsPrompt(view, url, message, defaultValue,
                        result);
            }
        });
    }

    /**
     * 加载页面content内容
     */
    public void loadWebUrl(String url) {
        // Removes every occurrence of this exact query fragment and leaves the rest of the URL
        // unchanged. url must not be null, since contains is called on it.
        if (url.contains("?title=北大学术故事")) {
            url = url.replace("?title=北大学术故事", "");
        }

        web.loadUrl(url);
        // Stored after stripping, so later host comparisons use the URL that was actually loaded.
        this.url = url;
    }

    /*
     * 分享文本数据
     */
    public void setShareData(String shareTitle, String shareText, String shareUrl, String shareImgUrl) {
        // Only stores the values; nothing is shown until the share button is pressed.
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.shareUrl = shareUrl;
        this.shareImgUrl = shareImgUrl;

    }


    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_share1.setOnClickListener(this);

        // Routes the web view's scroll offsets to onScroll below.
        web.setScrollListener(this);
    }

    @SuppressWarnings("deprecation")
    private void clearCookie() {
        // CookieSyncManager must be created before getInstance is called on it.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        // Only session cookies are removed; persistent cookies stay.
        CookieManager.getInstance().removeSessionCookie();
        if (web != null) {
            // true also deletes the disk cache files, not just the in-memory cache.
            web.clearCache(true);
            web.clearHistory();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs while the web view still exists, because clearCookie clears its cache and history.
        clearCookie();
        if (web != null) {
            // The web view is taken out of its parent before destroy is called on it.
            ViewGroup parent = (ViewGroup) web.getParent();
            if (parent != null) {
                parent.removeView(web);
            }
            web.removeAllViews();
            web.destroy();
        }
        // Runs after the web view is destroyed and before the superclass teardown.
        releaseMemory();
        super.onDestroy();
    }

    /**
     * 释放内存
     */
    @Override
    protected void releaseMemory() {
        // Sets both backgrounds back to fully opaque before the references are released.
        topLine.getBackground().setAlpha(255);
        rl_title.getBackground().setAlpha(255);
        ViewUtil.init().releaseObject(topLine, tv_title, iv_back, iv_close, iv_share, iv_share1, web, set, rl_title, shareUtil, progressView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back in the web history while there is one; otherwise the activity
        // finishes and the event also goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web.canGoBack()) {
                web.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An empty hook that onClick calls before reading the share fields, so a subclass override
     * that calls setShareData affects what is shared.
     */
    public void Shared() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_bag_back:
            case R.id.course_bag_back1:
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.course_bag_share:
            case R.id.course_bag_share1:
                Shared();
                // Passes the current share fields, which may still be null if setShareData was
                // never called.
                shareUtil.setOnclickShareBtn(shareImgUrl, shareUrl, shareTitle, shareText);
                break;
        }
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        if (isClickItem) {

        } else {
            if (t > 0) {
                // Example at density 2: the limit is 400 px, so an offset of 500 leaves the bar as
                // it was.
                if (t <= DensityUtil.dip2px(NO_ACTION_HEIGHT)) {
                    rl_title.setVisibility(View.VISIBLE);
                    // Example at density 2: TITLE_HEIGHT is 92 px, so t = 46 gives f = 0.5 and
                    // alpha 127, and any t of 92 or more is clamped to 1 and gives 255.
                    float f = (float) t / DensityUtil.dip2px(TITLE_HEIGHT);
                    if (f > 1.0f) {
                        f = 1.0f;
                    }
                    int alpha = (int) (f * 255);
                    rl_title.getBackground().setAlpha(alpha);
                    topLine.getBackground().setAlpha(alpha);
                    tv_title.setVisibility(View.VISIBLE);
                    iv_back.setImageDrawable(back_black);
                    iv_share.setImageDrawable(share_black);
                }
            } else {
                // Back at the top the bar is fully transparent again, its title is hidden and the
                // white icons return.
                rl_title.getBackground().setAlpha(0);
                topLine.getBackground().setAlpha(0);
                tv_title.setVisibility(View.INVISIBLE);
                iv_back.setImageDrawable(back_white);
                iv_share.setImageDrawable(share_white);
            }
        }
    }
}
