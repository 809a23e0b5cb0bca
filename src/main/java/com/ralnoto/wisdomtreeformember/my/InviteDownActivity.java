/*
 * Invite-to-download screen that lets the user share an app download page. The layout comes from
 * doGetLayoutResId, and the @BindView fields are filled by ButterKnife.bind in onStart. initData
 * attaches a Share2OtherUtil to the share panel, and initListener routes clicks to onClick. The
 * share button passes the link, title and body text below to the util. Back closes the share panel
 * first if it is open, and otherwise closes the screen.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.baidu.mobstat.StatService;

/**
 * Title:邀请下载APP activity
 */
public class InviteDownActivity extends BaseActivity {

    @BindView(R.id.bt_shared)
    ImageView btShared;
    @BindView(R.id.backBtn)
    RelativeLayout backBtn;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.share)
    View mShareView;
    private Share2OtherUtil share2OtherUtil;
    /**
     * mContext holds the share body text, not a Context; together with mSharedUrl and mTitle it
     * forms the whole payload passed on each share click.
     */
    private static final String mContext = "新鲜动态、精彩课程、热门直播、核心数据… 更多内容及服务，尽在树下APP";
    private static final String mSharedUrl = "http://www.download-site.example/columnsapp/app/AppDownload.html";
    private static final String mTitle = "世界那么大，欢迎来树下!";

    @Override
    public int doGetLayoutResId() {
        return R.layout.activity_my_invitedown;
    }

    @Override
    public void initData() {
        super.initData();
        share2OtherUtil = new Share2OtherUtil();
        share2OtherUtil.setCommonView(mShareView,this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "邀请用户下载树下APP页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "邀请用户下载树下APP页面");
    }


    @Override
    public void initListener() {
        super.initListener();
        btShared.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        mShareView.setOnClickListener(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // bind runs on every onStart, so the view fields are filled again each time the activity
        // is started.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        // mShareView also reports here but falls to default, so a tap on the panel itself does
        // nothing.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bt_shared:
                share2OtherUtil.setOnclickShareBtn(
                        null
                        , mSharedUrl
                        , mTitle
                        , mContext);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        share2OtherUtil = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // While the share panel is visible, a back press only hides it and returns false;
            // otherwise finish is called and the event still goes on to super.
            if (mShareView != null && mShareView.getVisibility() == View.VISIBLE) {
                mShareView.setVisibility(View.GONE);
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
