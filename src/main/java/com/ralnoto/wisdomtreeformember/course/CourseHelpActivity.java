/*
 * Shows a course-help page in a WebView, with the start URL, share URL, share title, page title
 * and an ad-page flag read from the intent before any view is set up. Links are routed by content:
 * tel: links ask before dialing, links with a fixed online-service marker open
 * OnlineServiceActivity, and others load in place, except that a later return to the start URL
 * closes the page. Closing by the back key or back button with no page history, or by that return,
 * goes through finishPage, which for an ad page first opens the login or main screen depending on
 * the stored user id.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.help.OnlineServiceActivity;
import com.ralnoto.wisdomtreeformember.login.LoginActivity;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.baidu.mobstat.StatService;

public class CourseHelpActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout shareBtn,sharePage;
    private View shareView;
    private WebView webView;
    private MyAlertDialog videoDownDialog;
    private String dialogPhone;
    /**
     * Stays true until the first shouldOverrideUrlLoading call, which then records courseHelpUrl
     * as loadUrl.
     */
    private boolean firstLoad = true;
    /**
     * Starts empty, so no link matches it before that first call; empty URLs are skipped before
     * the comparison anyway.
     */
    private String loadUrl = "";
    /**
     * Fixed remote image shown as the share logo and sent as the share picture.
     */
    private String shareImg = "http://images.example/demo/201610/778474d9d62948d1b9ac4bd23090015c.jpg";
    // 课程详情需要的数据
    private String courseHelpUrl;//选课帮助详情【H5】
    private String courseHelpShareUrl;//选课帮助分享地址【H5】
    private String courseHelptitle;//H5详情页，分享的title
    private String pageTitle;
    /**
     * Read from isAdPage with a default of false; when true, finishPage opens the login or main
     * screen before closing.
     */
    private boolean isAdPage;

    private Share2OtherUtil share2OtherUtil;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_select_help);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // initDate must run first, because initView reads pageTitle and courseHelpUrl and calls
        // setCommonView on the share2OtherUtil that initDate creates.
        initDate();
        initView();
    }

    private void initDate() {
        Intent intent = getIntent();
        courseHelpUrl = intent.getStringExtra("courseHelpUrl");
        courseHelpShareUrl = intent.getStringExtra("courseHelpShareUrl");
        courseHelptitle = intent.getStringExtra("courseHelptitle");
        pageTitle = intent.getStringExtra("pageTitle");
        isAdPage = intent.getBooleanExtra("isAdPage", false);
        share2OtherUtil = new Share2OtherUtil();
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initView() {
        shareBtn= (RelativeLayout) findViewById(R.id.rl_shareBtnTop);
        shareBtn.setOnClickListener(this);
        findViewById(R.id.backBtn).setOnClickListener(this);
        shareView = findViewById(R.id.share);
        share2OtherUtil.setCommonView(shareView, this);

        TextView titleTv = (TextView) findViewById(R.id.titleTv);
        titleTv.setText(pageTitle);
        ImageView ivLogo = (ImageView) findViewById(R.id.ivLogo);
        ViewUtil.init().showImageView(CourseHelpActivity.this, ivLogo, shareImg, R.drawable.defaul_icon);

        webView = (WebView) findViewById(R.id.webView_course_help);
        WebSettings set = webView.getSettings();
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setSupportZoom(false);
        set.setAllowFileAccess(true);// 设置允许访问文件数据
        set.setDatabaseEnabled(true);// 开启 database storage API 功能
        set.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        set.setGeolocationEnabled(true);// 启用地理定位
        set.setAppCacheEnabled(true);// 开启 Application Caches 功能
        set.setAppCachePath(getApplicationContext().getCacheDir().getPath());//设置缓存路径
        set.setDefaultTextEncodingName("UTF-8");// 设置编码格式
        set.setLoadWithOverviewMode(true);
        set.setSavePassword(false);// 关闭密码保存提醒功能
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // From KitKat on, cached copies are preferred even when expired; before KitKat, images
        // stay off until onPageFinished turns them on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            set.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            set.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            set.setLoadsImagesAutomatically(true);
        } else {
            set.setLoadsImagesAutomatically(false);
        }
        set.setBuiltInZoomControls(true);// 设置显示缩放按钮
        set.setUseWideViewPort(true);// 支持viewport
        set.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error reported through this callback only shows a toast; the page is left
                // as it is.
                showToast("动态内容加载失败");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // The test is contains, not a prefix match, and replace strips every tel:
                    // occurrence, so tel:123 offers the number 123.
                    if (url.contains("tel:")) {
                        showDownDialog(url.replace("tel:", ""));
                    } else if (url.contains("live800")) {
                        Intent intent = new Intent(CourseHelpActivity.this, OnlineServiceActivity.class);
                        startActivity(intent);
                    } else {
                        // 跳回首次加载的地址时直接结束页面
                        if (TextUtils.equals(url, loadUrl)) {
                            finishPage();
                            return true;
                        }
                        view.loadUrl(url);
                    }
                }
                // On the first callback, a link equal to courseHelpUrl still loads, because
                // loadUrl is empty during the check; only afterwards does loadUrl become
                // courseHelpUrl, and from the second callback on, a link to it closes the page.
                if (firstLoad) {
                    firstLoad = false;
                    // the start page, which this callback is not given for its own load
                    loadUrl = courseHelpUrl;
                }

                // Returning true for every URL, including empty ones that do nothing, keeps the
                // WebView from following links by itself.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(courseHelpUrl);
    }

    /**
     * 是否拨打电话的dialog
     */
    private void showDownDialog(final String phone) {
        // The dialog is rebuilt only when none exists or the number differs from the one it was
        // built for, so repeated taps on the same number reuse it.
        if (videoDownDialog == null || !TextUtils.equals(dialogPhone, phone)) {
            dialogPhone = phone;
            videoDownDialog = new MyAlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("你确认要拨打" + phone + "吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dials the number captured when this dialog was built.
                            CommonTool.callServer(CourseHelpActivity.this, phone);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        videoDownDialog.show();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shareBtnTop://分享页面
                // The help title is sent both as the share title and as the share description.
                share2OtherUtil.setOnclickShareBtn(shareImg, courseHelpShareUrl, courseHelptitle, courseHelptitle);
                break;
            case R.id.backBtn:
                // Like the back key, the on-screen back button steps back through page history
                // before closing.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finishPage();
                }
                break;
        }
    }

    /**
     * 结束当前页面
     */
    private void finishPage() {
        if (isAdPage) {
            UserShared userShared = new UserShared(this);
            // An empty stored id or an id of 0 counts as not logged in and leads to login; any
            // other id opens the main screen.
            if (TextUtils.isEmpty(userShared.getId()) || TextUtils.equals(userShared.getId(), "0")) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, MainFragmentGroupActivity.class));
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with page history goes back and is consumed; without history, finishPage runs and
        // the key still reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page label.
        StatService.onPageStart(this, "选课帮助详情页");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "选课帮助详情页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        shareBtn=null;
        shareView=null;
        sharePage=null;
        videoDownDialog=null;
    }
}
