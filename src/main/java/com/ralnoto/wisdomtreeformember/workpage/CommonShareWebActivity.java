/*
 * Shows a web page whose address comes from the launching intent, and lets both the app and the
 * page decide what gets shared. onCreate reads the intent extras, loads the page with a JavaScript
 * bridge named appJSContext, and turns the inherited title bar into a transparent overlay. Shared
 * builds the share data from the school name and the page address, and the page can replace it
 * through appShareH5.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.ralnoto.wisdomtreeformember.base.WebBaseActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

public class CommonShareWebActivity extends WebBaseActivity {
    private String impressionUrl = "";
    private String schoolName = "";
    private UserShared sp;
    private String shareImg="http://image.example/share/3db797d5ebf54bd994a91b99a9073d41.png";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDate has to run first, because url below is taken from the impressionUrl it reads.
        initDate();
        url = impressionUrl;
        web.loadUrl(url);
        web.addJavascriptInterface(new MyAPPJsBrageInterface(), "appJSContext");
        // Loading again after addJavascriptInterface matters, because a WebView exposes an added
        // bridge only to pages that load after the call.
        web.loadUrl(url);
        tv_title.setVisibility(View.GONE);
        iv_back.setImageDrawable(back_white);
        iv_share.setImageDrawable(share_white);
        topLine.setVisibility(View.GONE);
        // Alpha 0 makes the title bar background fully transparent over the page content.
        rl_title.getBackground().setAlpha(0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void Shared() {
        super.Shared();
        setShareData(schoolName+"大学选课印象","一起来看看2017秋冬学期树下的美好回忆",impressionUrl,shareImg);
    }

    private void initDate()
    {
        impressionUrl = getIntent().getStringExtra("impressionUrl");
        schoolName = getIntent().getStringExtra("impressionSchoolName");
        sp = new UserShared(CommonShareWebActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name has to be the same string in onPageStart and onPageEnd so the statistics
        // can pair them into one visit.
        StatService.onPageStart(CommonShareWebActivity.this, "选课印象页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(CommonShareWebActivity.this, "选课印象页面");
    }

    class MyAPPJsBrageInterface {
        /**
         * 平台分享接口,H5页面调取APP页面
         */
        @JavascriptInterface
        public void appShareH5(String Title, String desc, String imgUrl, String link) {
            // The arguments are reordered because setShareData takes the link before the image, as
            // in Shared above.
            setShareData(Title, desc, link, imgUrl);
            // JavascriptInterface methods run on a WebView background thread, so the share button
            // update is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareUtil.setOnclickShareBtn(shareImgUrl, shareUrl, shareTitle, shareText);
                }
            });
        }
    }
}
