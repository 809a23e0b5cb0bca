/*
 * Shows a launch advert image with a countdown, then moves on to the main screen or the login
 * screen. onCreate loads the saved advert and the user id. onResume starts a once-per-second tick
 * through the inherited handler, and onPause cancels it. When the count runs out or the skip view
 * is tapped, go2Activity picks the next screen; tapping the image instead reports the click and
 * opens the advert link.
 */
package com.ralnoto.wisdomtreeformember.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.CourseHelpActivity;
import com.ralnoto.wisdomtreeformember.login.LoginActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.baidu.mobstat.StatService;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AdActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.iv_ad)
	private ImageView iv_ad;
	@ViewInject(R.id.tv_btn)
	private TextView tv_btn;
	private final int TIMES = 1; //倒计时消息
	/**
	 * Decremented before each check, so from 6 the first tick gives 5 at once. The count reaches 0
	 * on the sixth tick, about five seconds after onResume.
	 */
	private int AD_TIME=6; //广告剩余秒数
	private int userID;
	private AdInfoEnterty.AdInfo adInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_layout);
		x.view().inject(this);
		UserShared sp = new UserShared(this);
		String adTime = sp.getAdInfo();
		AdInfoEnterty adObject = gson.fromJson(adTime,AdInfoEnterty.class);
		ImageOptions options = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build();
		// If no advert was stored, adObject or its rt may be null. In that case nothing is bound
		// and adInfo stays null, which also turns off the image click in onClick.
		if(adObject != null && adObject.getRt() != null){
			adInfo = adObject.getRt();
			x.image().bind(iv_ad,adInfo.getAdUrl(), options);
		}
		userID = FileUtil.init().getUserId(this);
		tv_btn.setOnClickListener(this);
		iv_ad.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume sends a tick at once rather than after a delay, so a pause followed by a
		// resume uses up one second straight away.
		handler.sendEmptyMessage(TIMES);
		StatService.onPageStart(AdActivity.this,"启动时的广告页面");
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what){
			case TIMES:
				AD_TIME--;
				if(AD_TIME <= 0){
					handler.removeCallbacksAndMessages(null);
					go2Activity();
				}else{
					handler.sendEmptyMessageDelayed(TIMES,1000);
				}
				break;
		}
		return super.handleMessage(msg);
	}

	private void go2Activity() {
		if (userID != 0) {
			startActivity(new Intent(AdActivity.this,MainFragmentGroupActivity.class));
		}else{
			startActivity(new Intent(AdActivity.this,LoginActivity.class));
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		iv_ad.clearAnimation();
		handler.removeCallbacksAndMessages(null);
		iv_ad = null;
		tv_btn = null;
		adInfo = null;
		AD_TIME = 0;
		userID = 0;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.tv_btn){
			go2Activity();
		}else if(v.getId() == R.id.iv_ad && adInfo != null){
			// Stops the countdown first so the timer cannot also launch the next screen while the
			// advert opens.
			handler.removeCallbacksAndMessages(null);
			UrlUtil.init().clickAdImage(handler,adInfo.getAdId(), userID+"",11);//上报广告点击
			Bundle bd = new Bundle();
			bd.putString("courseHelpUrl", adInfo.getLinkUrl());
			bd.putString("courseHelpShareUrl", adInfo.getLinkUrl());
			bd.putBoolean("isAdPage", true);
			bd.putString("courseHelptitle",adInfo.getAdTitle());
			bd.putString("pageTitle", adInfo.getAdTitle());
			open(CourseHelpActivity.class, bd);
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeMessages(TIMES);
		StatService.onPageEnd(AdActivity.this,"启动时的广告页面");
	}
}
