/*
 * Splash ad screen. It reads the ad list JSON cached under "AppAdsList" and picks the first ad
 * whose time window covers now and whose file is already on disk. It shows that ad as an image or
 * a started video, then counts down displayTime seconds on a main-thread Handler. pickAd and
 * adFile must build the same file names as the code that downloads the ads, or no ad is ever
 * found. A click on the ad sets RESULT_AD_CLICK with the ad in the extras; a skip or a timeout
 * closes the screen without setting a result.
 */
package com.example.advertisement_business.advertisement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.advertisement_business.ADConfig;
import com.example.advertisement_business.Constants;
import com.example.advertisement_business.bean.AppAdsList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lantalio.common.util.utils.ACache;
import com.ralnoto.wisdomtreeformember.R;

import java.io.File;
import java.util.List;

/**
 * 开屏广告页：从缓存（AdvertisementService 写入的 "AppAdsList"）取出当前有效、文件已下载的广告，
 * 显示 displayTime 秒后关闭。点击广告时以结果码 123 返回，Intent 中 "adBunderKey" 为该广告；
 * 跳过、倒计时结束或没有可显示的广告时直接关闭（调用方进入主页）。
 */
public class AdvertisementActivity extends Activity implements View.OnClickListener {
    public static final int RESULT_AD_CLICK = 123;
    public static final String AD_BUNDLE_KEY = "adBunderKey";

    private ImageView mIvAd;
    private VideoView mVvAd;
    private TextView mTvSkip;
    private AppAdsList.Ads mAd;
    private int mCountDown;
    private final Handler mHandler = new Handler();
    /**
     * Runs once per second. With displayTime 5, onCreate shows 5, the ticks show 4, 3, 2 and 1,
     * and the fifth tick reaches 0 and finishes, so the ad stays about five seconds.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mCountDown--;
            if (mCountDown <= 0) {
                finish();
            } else {
                mTvSkip.setText("跳过 " + mCountDown);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        mIvAd = (ImageView) findViewById(R.id.iv_ad);
        mVvAd = (VideoView) findViewById(R.id.vv_ad);
        mTvSkip = (TextView) findViewById(R.id.tv_ad_skip);
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_ad_logo);
        TextView tvSlogan = (TextView) findViewById(R.id.tv_ad_slogan);
        // 0 is the int default and is never a valid resource id, so it means no logo was
        // configured.
        if (ADConfig.logoPath != 0) {
            ivLogo.setImageResource(ADConfig.logoPath);
        }
        tvSlogan.setText(ADConfig.slogan);

        mAd = pickAd();
        // With no usable ad the screen closes before any listener or countdown is set up, so
        // onClick never sees a null mAd.
        if (mAd == null) {
            finish();
            return;
        }
        File file = adFile(mAd);
        // Only "1" is treated as an image; any other adType is played as a video.
        if ("1".equals(mAd.adType)) {
            mIvAd.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else {
            mIvAd.setVisibility(View.GONE);
            mVvAd.setVisibility(View.VISIBLE);
            mVvAd.setVideoPath(file.getPath());
            mVvAd.start();
        }
        mIvAd.setOnClickListener(this);
        mVvAd.setOnClickListener(this);
        mTvSkip.setOnClickListener(this);

        // A displayTime of 0 or less still shows the ad for one second, because the first tick
        // drops the count to 0 or below and finishes.
        mCountDown = mAd.displayTime;
        mTvSkip.setText("跳过 " + mCountDown);
        mHandler.postDelayed(mTick, 1000);
    }

    /**
     * 缓存中第一条在投放时间内、且文件已在本地的广告；没有则返回 null
     */
    private AppAdsList.Ads pickAd() {
        // false selects the external cache directory when it exists. A cache opened with true uses
        // a different folder and would not see this entry.
        String json = ACache.get(this, false).getAsString("AppAdsList");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<AppAdsList.Ads> list = new Gson().fromJson(json, new TypeToken<List<AppAdsList.Ads>>() {
        }.getType());
        if (list == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (AppAdsList.Ads ads : list) {
            // A start or end of 0 or less leaves that side open, so startTime 0 and endTime 0
            // means the ad is always in time.
            boolean inTime = (ads.startTime <= 0 || ads.startTime <= now) && (ads.endTime <= 0 || now <= ads.endTime);
            if (inTime && adFile(ads).exists()) {
                return ads;
            }
        }
        return null;
    }

    /**
     * 与 AdvertisementService 的命名一致：图片取 adImage 最后一段，视频为 vedioId + ".mp4"
     */
    private File adFile(AppAdsList.Ads ads) {
        String name;
        if ("1".equals(ads.adType)) {
            // Keeps the last path segment, so ".../img/banner.jpg" becomes "banner.jpg".
            String[] parts = ads.adImage.split("/");
            name = parts[parts.length - 1];
        } else {
            name = ads.vedioId + ".mp4";
        }
        return new File(Constants.AD_NATIVE_DIRECTORY, name);
    }

    @Override
    public void onClick(View v) {
        // Skip closes without a result; the image or the video returns the chosen ad.
        if (v == mTvSkip) {
            finish();
        } else {
            Intent data = new Intent();
            data.putExtra(AD_BUNDLE_KEY, mAd);
            setResult(RESULT_AD_CLICK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the countdown cannot call finish again after the screen is
        // destroyed.
        mHandler.removeCallbacks(mTick);
        if (mVvAd != null) {
            mVvAd.stopPlayback();
        }
        super.onDestroy();
    }
}
