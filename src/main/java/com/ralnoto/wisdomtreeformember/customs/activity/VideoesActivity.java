/*
 * Shows an H5 page in the base web activity, configured from intent extras such as URL, title,
 * share data and pageType. The WebViewClient keeps links on the starting URL's host inside the
 * view and hands links to any other host to an external viewer. Page JavaScript reaches the
 * activity through a bridge named appJSContext that can hide or show the title bar, open a course
 * detail page, or open another H5 page. The pageType extra decides whether scroll events reach the
 * base class and, in the bridge, which activity opens a nested page.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.WebBaseActivity;
import com.baidu.mobstat.StatService;

public class VideoesActivity extends WebBaseActivity {

    private String h5Url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the URL is loaded because it fills h5Url and installs the WebViewClient that
        // handles that load.
        initDate();
        initView();
        url = h5Url;
        loadWebUrl(url);
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
            tv_title1.setText(title);
        }
        // The share button appears only when the intent supplied a share URL.
        if (TextUtils.isEmpty(shareUrl)) {
            iv_share1.setVisibility(View.GONE);
        } else {
            iv_share1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null title still yields a name here, since string concatenation turns null into
        // "null".
        StatService.onPageStart(this, title+"页面");
    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, title+"页面");
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // 只有pageType为"1"时才交给基类处理滚动
        if (TextUtils.equals("1", pageType)) {
            super.onScroll(l, t, oldl, oldt);
        }
    }

    private void initView() {
        course_title1 = (RelativeLayout) findViewById(R.id.course_title1);
        course_title1.setVisibility(View.VISIBLE);
        findViewById(R.id.course_title).setVisibility(View.GONE);
        findViewById(R.id.topLine1).setBackgroundResource(R.color.light_cecece);
        // Exposes the bridge to page scripts under the name appJSContext.
        web.addJavascriptInterface(new MyAPPJsBrageInterface(), "appJSContext");
    }

    /**
     * Fields such as shareUrl, pageType, shareTitle, shareText and shareImgUrl belong to the base
     * class and are filled from the same keys that openTalkUrl writes.
     */
    private void initDate() {
        h5Url = getIntent().getStringExtra("H5Url");
        title = getIntent().getStringExtra("title");
        shareUrl = getIntent().getStringExtra("shareUrl");
        pageType = getIntent().getStringExtra("pageType");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareText = getIntent().getStringExtra("shareContent");
        shareImgUrl = getIntent().getStringExtra("shareImg");
        web.setWebViewClient(new WebViewClient() {
                                 @Override
                                 public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                     String host = Uri.parse(url).getHost();
                                     // A link whose host differs from h5Url's host, compared
                                     // case-insensitively, is sent to an external viewer: from
                                     // a.example, a link to b.example leaves the app. Links with
                                     // no host stay in the WebView.
                                     if (host != null && !host.equalsIgnoreCase(Uri.parse(h5Url).getHost())) {
                                         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                         return true;
                                     }
                                     return false;
                                 }

                                 @Override
                                 public void onPageFinished(WebView view, String url) {
                                     progressView.setVisibility(View.GONE);
                                     super.onPageFinished(view, url);
                                     // Once loaded, the page's own title replaces the one taken
                                     // from the intent in both title views.
                                     tv_title.setText(view.getTitle());
                                     tv_title1.setText(view.getTitle());
                                 }
                             }
        );
    }

    class MyAPPJsBrageInterface {
        @JavascriptInterface
        public void hideAppTitle() {
            // Bridge methods are called off the UI thread, so the view change is posted to the
            // WebView's thread.
            web.post(new Runnable() {
                @Override
                public void run() {

                    rl_title.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void showAppTitle() {
            web.post(new Runnable() {
                @Override
                public void run() {
                    rl_title.setVisibility(View.VISIBLE);
                }
            });

        }

        @JavascriptInterface
        public void keepStyle(int oMyScroll) {

            // Flips isClickItem on each call; the scroll argument is not used.
            if (isClickItem) {
                isClickItem = false;
            } else {
                isClickItem = true;
            }
        }


        /**
         * h5页面需要跳转到课程详情
         */
        @JavascriptInterface
        public void open2CCoursePage(String courseId) {
            Intent intent = new Intent(VideoesActivity.this, NewMainCourseDetialActivity.class);
            intent.putExtra("from", 0);
            // A courseId that is not a decimal integer makes Integer.parseInt throw
            // NumberFormatException.
            intent.putExtra("courseId", Integer.parseInt(courseId));
            startActivity(intent);

        }


        @JavascriptInterface
        public void playLive(String liveId) {
        }


        /**
         * h5页面打开新的网页，pageType为"0"时用本页面，否则用课程页面
         */
        @JavascriptInterface
        public void openTalkUrl(String title, String h5Url, String shareUrl
                , String pageType, String shareTitle, String shareContent, String shareImg) {
            // Keys match those read in initDate, so a nested VideoesActivity is configured the
            // same way as this one.
            Bundle b = new Bundle();
            b.putString("title", title);
            b.putString("H5Url", h5Url);
            b.putString("shareUrl", shareUrl);
            b.putString("pageType", pageType);
            b.putString("shareTitle", shareTitle);
            b.putString("shareContent", shareContent);
            b.putString("shareImg", shareImg);
            if (TextUtils.equals("0", pageType)) {
                openFor(VideoesActivity.class, b);
            } else {
                openFor(CourseActivity.class, b);
            }
        }
    }

}
