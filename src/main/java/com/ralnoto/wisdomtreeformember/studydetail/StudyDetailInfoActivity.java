/*
 * Shows a data report web page in a WebView and lets the user share it. initDate copies the page
 * URL, share URL, title, text, image and term name from the BigDigitalInfo in the intent, and
 * initView then uses these to set up the header, share panel and WebView, so the two must run in
 * that order. The page calls back through a JavaScript bridge: each slide change reaches
 * swiperPage, which sends a message through handler to handleMessage, where the header icons
 * switch between white and black versions. Resume and pause bracket an analytics page view, and
 * onDestroy destroys the WebView.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.baidu.mobstat.StatService;

public class StudyDetailInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView shareBtnTop, backBtn;
    private RelativeLayout shareBtn;

    private WebView webView;
    /**
     * Initial values only; initDate replaces them all with the values from the intent.
     */
    private String studyDetailUrl = "http://www.report.example/columnsapp/shuxia/dataReport/2016-2.html";
    private String shareUrl = "http://www.report.example/columns/m/dataReport_share.html";
    private String shareTitle = "示例学堂大数据报告2016年春夏学期";
    private String shareContent = "示例学堂大数据报告2016年春夏学期";
    private String shareImg = "http://image.report.example/demo/201610/778474d9d62948d1b9ac4bd23090015c.jpg";

    private View shareView;
    private Share2OtherUtil share2OtherUtil;
    private RelativeLayout sharePage;
    private String termName = "";

    private TextView tv_read = null;

    private final static int DOWN_SHOW_SLOP = 10;
    private final static int DOWN_SLOP = 100;
    private final static int UP_SLOP = 200;
    private final static int CONTENT_HEIGHT_SLOP = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studydetail_info);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The report is shown in portrait orientation only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initDate();
        initView();
    }

    private void initDate() {
        share2OtherUtil = new Share2OtherUtil();
        // The intent must carry a BigDigitalInfo under "defaultInfo"; without one, info is null
        // and the field reads below throw.
        BigDigitalInfo info = (BigDigitalInfo) getIntent().getSerializableExtra("defaultInfo");
        studyDetailUrl = info.innerH5Url;
        shareUrl = info.outerH5Url;
        shareTitle = info.shareTitle;
        shareImg = info.themeImgUrl;
        shareContent = info.shareContent;
        termName = info.name;
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "JavascriptInterface"})
    private void initView() {
        tv_read = (TextView) findViewById(R.id.read_num);

        shareBtn = (RelativeLayout) findViewById(R.id.rl_shareBtnTop);
        findViewById(R.id.rl_backBtn).setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        shareBtnTop = (ImageView) findViewById(R.id.shareBtnTop);
        shareBtn.setVisibility(View.VISIBLE);

        shareView = findViewById(R.id.share);
        // The share panel and this activity are handed to share2OtherUtil, which later opens it
        // from onClick.
        share2OtherUtil.setCommonView(shareView, this);

        ImageView ivLogo = (ImageView) findViewById(R.id.ivLogo);
        ViewUtil.init().showImageView(this, ivLogo, shareImg, R.drawable.defaul_icon);

        webView = (WebView) findViewById(R.id.webView);

        WebSettings set = webView.getSettings();
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setSupportZoom(false);
        // File access, database and DOM storage, geolocation and the app cache are enabled, with
        // the cache stored in the app's cache directory.
        set.setAllowFileAccess(true);
        set.setDatabaseEnabled(true);
        set.setDomStorageEnabled(true);
        set.setGeolocationEnabled(true);
        set.setAppCacheEnabled(true);
        set.setAppCachePath(getApplicationContext().getCacheDir().getPath());
        set.setDefaultTextEncodingName("UTF-8");
        set.setLoadWithOverviewMode(true);
        set.setSavePassword(false);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later a cached copy is used whenever one exists, even if stale; older
            // versions use the default cache rules.
            set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            set.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            set.setDisplayZoomControls(false);
        }
        // Below KitKat, images are held back during the page load and turned on in onPageFinished;
        // newer versions load them at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            set.setLoadsImagesAutomatically(true);
        } else {
            set.setLoadsImagesAutomatically(false);
        }

        set.setBuiltInZoomControls(true);
        set.setUseWideViewPort(true);
        set.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error shows a toast saying that the dynamic content failed to load.
                showToast("动态内容加载失败");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }

        });

        // The bridge named "swiperPlug" is registered only from Jelly Bean MR1 on, where the page
        // can reach only methods marked @JavascriptInterface, such as swiperPage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(this, "swiperPlug");
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(studyDetailUrl);

        // For one specific term name, the header icons start out in their white versions.
        if (termName.equals("2017年秋冬学期")) {
            shareBtnTop.setBackgroundResource(R.mipmap.icon_share_white);
            backBtn.setBackgroundResource(R.mipmap.icon_back_white);
        }
    }

    @JavascriptInterface
    public void swiperPage(int activeIndex) {
        Message msg = handler.obtainMessage(1, activeIndex);
        handler.sendMessage(msg);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            int activeIndex = (Integer) msg.obj;
            // Slides 0 and 12 get the white icons and every other slide the black ones;
            // activeIndex 3, for example, switches to black.
            if (activeIndex == 0 || activeIndex == 12) {
                shareBtnTop.setBackgroundResource(R.mipmap.icon_share_white);
                backBtn.setBackgroundResource(R.mipmap.icon_back_white);
            } else {
                shareBtnTop.setBackgroundResource(R.mipmap.icon_share_black);
                backBtn.setBackgroundResource(R.mipmap.icon_back_black);
            }
        }
        // Every message, handled here or not, is also passed on to the base class.
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_shareBtnTop) {
            // The share panel gets the image, link, title and text taken from the intent.
            share2OtherUtil.setOnclickShareBtn(shareImg, shareUrl, shareTitle, shareContent);
        } else if (v.getId() == R.id.rl_backBtn) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same page name, so the time the screen spends in the
        // foreground is recorded as one page view.
        StatService.onPageStart(this, "大数据报告页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "大数据报告页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed with the activity to release its resources.
        webView.destroy();
    }
}
