/*
 * Shows a teacher's audio quotation page in the base class's web view. initDate reads the teacher
 * and quotation ids from the launching intent and the user UUID from UserShared, and onCreate puts
 * them into the play-page URL and loads it. The page can call shareAudio through the
 * "appJSContext" bridge, which fills the share fields from its arguments and opens the share UI on
 * the UI thread. onResume and onPause bracket the page for the stats service.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.ralnoto.wisdomtreeformember.base.WebBaseActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import org.xutils.common.util.DensityUtil;

public class AudioActivity extends WebBaseActivity {
    private String teacherUuid;
    private String quotationId;
    private UserShared sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the URL is built, since the query string reads teacherUuid, quotationId
        // and sp.
        initDate();

        url = "http://teacherhome.learning-site.example/teacherhome/quotation/appAudioPlay";
        url += "?uuid=" + teacherUuid + "&sourceType=appschoolhome&sourceUUID=" + sp.getUUID() + "&isShare=0&quotationId=" + quotationId;
        web.loadUrl(url);

        web.addJavascriptInterface(new MyAPPJsBrageInterface(), "appJSContext");
        // A bridge added with addJavascriptInterface is only visible to pages loaded after it, so
        // the URL is loaded again here once "appJSContext" is registered.
        loadWebUrl(url);

        tv_title.setText("音频");
        tv_title.setVisibility(View.VISIBLE);
        iv_back.setImageDrawable(back_black);
        iv_share.setImageDrawable(share_black);
        iv_share.setVisibility(View.GONE);
        topLine.getBackground().setAlpha(255);
        rl_title.getBackground().setAlpha(255);
        // Copies the web view's current layout params and adds a 40dp top margin so the page
        // starts below the title bar.
        RelativeLayout.LayoutParams lp =new RelativeLayout.LayoutParams(web.getLayoutParams());
        lp.setMargins(0, DensityUtil.dip2px(40), 0, 0);
        web.setLayoutParams(lp);
    }

    private void initDate() {
        teacherUuid = getIntent().getStringExtra("teacherUuid");
        quotationId = getIntent().getStringExtra("quotationId");
        sp = new UserShared(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this,"教师个人音频页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"教师个人音频页面");
    }

    class MyAPPJsBrageInterface {

        @JavascriptInterface
        public void shareAudio(String quotationId,String audioName,String teacherName,String schoolName){
            // The shared link is the page URL with isShare=0 swapped for isShare=1; the share text
            // reads "from" plus teacher and school name.
            setShareData(audioName,"来自"+teacherName+" "+schoolName,url.replace("isShare=0","isShare=1"),"");

            // Bridge methods are called off the UI thread, so the share UI is posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareUtil.setOnclickShareBtn(shareImgUrl,shareUrl,shareTitle,shareText);
                }
            });
        }
    }
}
