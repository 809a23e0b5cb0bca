/*
 * Shows a course bag page in a WebView, reading the CourseBag parcel and an optional broadcast
 * action from the starting intent. onCreate runs findView, initData and setListener in that order,
 * because the later two use the views findView looks up. The title bar starts transparent, fades
 * in with scrolling, and can be shown or hidden by page script through the CourseInterface bridge.
 * Links to another host open in an outside app, sharing passes course data to Share2OtherUtil, and
 * message 1 sends a change broadcast.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.vo.CourseBag;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.UrlUtilCourseDetail;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.widget.OnListenerWebView;
import com.baidu.mobstat.StatService;

import org.xutils.common.util.DensityUtil;

public class CourseBagActivity extends MyBaseActivity implements
		View.OnClickListener, OnListenerWebView.OnScrollListener, CourseInterface.OnTitleListener {
	private RelativeLayout rl_title = null;
	private ImageView iv_back = null;
	private ImageView iv_share = null;
	private ImageView ivLogo = null;
	private ImageView iv_close = null;
	private TextView tv_title = null;
	private View share = null;
	private OnListenerWebView web = null;
	private WebSettings set = null;
	private Share2OtherUtil shareUtil = null;
	private CourseBag data = null;
	/**
	 * Offset in dp, converted by dip2px, up to which onScroll recalculates the title alpha.
	 */
	private static final int NO_ACTION_HEIGHT = 200;// 不进行滑动的距离
	/**
	 * Offset in dp at which the title background becomes fully opaque.
	 */
	private static final int TITLE_HEIGHT = 46;// 导航的高度
	/**
	 * 课程包结束发送的标志
	 */
	private String view_changed;
	private UrlUtilCourseDetail urlUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_bag);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		findView();
		initData();
		setListener();
	}

	@Override
	protected void findView() {
		rl_title = (RelativeLayout) findViewById(R.id.course_title);
		iv_back = (ImageView) findViewById(R.id.course_bag_back);
		iv_close = (ImageView) findViewById(R.id.back_xx);
		iv_share = (ImageView) findViewById(R.id.course_bag_share);
		ivLogo = (ImageView) findViewById(R.id.ivLogo);// 分享的icon
		findViewById(R.id.share_page_click).setOnClickListener(this);
		share = findViewById(R.id.share);
		shareUtil = new Share2OtherUtil();
		shareUtil.setCommonView(share, this);
		tv_title = (TextView) findViewById(R.id.course_bag_title);
		web = (OnListenerWebView) findViewById(R.id.course_bag_web);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData() {
		// Fully transparent at start; onScroll raises the alpha and onDestroy puts it back to 255.
		rl_title.getBackground().setAlpha(0);
		set = web.getSettings();
		set.setAllowFileAccess(true);// 设置允许访问文件数据
		// From KitKat on, cached copies are used when present, even if expired, and the network
		// only on a miss.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			set.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		set.setBuiltInZoomControls(true);
		set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		set.setLoadWithOverviewMode(true);
		set.setUseWideViewPort(true);
		set.setGeolocationEnabled(true);// 启用地理定位
		set.setDatabaseEnabled(true);// 开启 database storage API 功能
		set.setDomStorageEnabled(true);// 开启 DOM storage API 功能
		set.setAppCacheEnabled(true);// 开启 Application Caches 功能
		set.setAppCachePath(getApplicationContext().getCacheDir().getPath());// 设置缓存路径
		set.setDefaultTextEncodingName("UTF-8");// 设置编码格式
		set.setSupportZoom(true);// 设置可以支持缩放
		set.setJavaScriptEnabled(true);// 启用JavaScript
		set.setJavaScriptCanOpenWindowsAutomatically(true);
		// Before KitKat, images stay off during loading and are switched on in onPageFinished.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			set.setLoadsImagesAutomatically(true);
		} else {
			set.setLoadsImagesAutomatically(false);
		}

		web.requestFocus();
		// The extras must carry a CourseBag under courseBag, since its fields are read without a
		// null check; view_changed may be missing.
		if (getIntent() != null) {
			data = getIntent().getExtras().getParcelable("courseBag");
			view_changed=getIntent().getExtras().getString("view_changed");
			tv_title.setText(data.courseName);
			web.loadUrl(data.htmlUrl);
			// The converted image path is stored back in data, so the share button later sends it
			// rather than the path received.
			data.imgUrl = CommonTool.formSmallImagePath(data.imgUrl);
			ViewUtil.init().showImageView(this, ivLogo, data.imgUrl,
					R.drawable.defaul_icon);
		}
		/**
		 * 隐藏标题栏
		 */
		CourseInterface courseInterface = new CourseInterface(this);
		//添加回调的标题监听
		courseInterface.setOnTitleListener(this);
		web.addJavascriptInterface(courseInterface,
				"shuxiaCourse");
		// Removes bridge objects that some platform versions register on their own, so page script
		// cannot reach them.
		web.removeJavascriptInterface("searchBoxJavaBridge_");
		web.removeJavascriptInterface("accessibility");
		web.removeJavascriptInterface("accessibilityTraversal");
		set.setSavePassword(false);// 关闭密码保存提醒功能

		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String host = Uri.parse(url).getHost();
				// Hosts are compared without regard to case against the host of data.htmlUrl; with
				// the course on a.example, a link to b.example opens through ACTION_VIEW, while a
				// link on A.EXAMPLE or a URL with no host loads in this WebView.
				if (host != null && !host.equalsIgnoreCase(Uri.parse(data.htmlUrl).getHost())) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					return true;
				}
				if (web != null) {
					web.loadUrl(url);
				}
				// Both branches return true, so the WebView never follows a link by itself; if web
				// is already null, the link is dropped.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (!view.getSettings().getLoadsImagesAutomatically()) {
					view.getSettings().setLoadsImagesAutomatically(true);
				}
			}
		});
		web.setWebChromeClient(new WebChromeClient());

		urlUtil = UrlUtilCourseDetail.init();
	}

	@Override
	protected void setListener() {
		iv_back.setOnClickListener(this);
		iv_close.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		web.setScrollListener(this);
	}

	/**
	 * 清理cookie
	 */
	private void clearCookie() {
		// 清理Cookie
		CookieSyncManager.createInstance(this);
		// createInstance has to come before getInstance; then session cookies, the WebView cache
		// including disk files, and its history are cleared.
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		if (web != null) {
			web.clearCache(true);
			web.clearHistory();
		}
	}

	@Override
	protected void onDestroy() {
		rl_title.getBackground().setAlpha(255);
		// Runs before web is destroyed and nulled, because it still calls clearCache and
		// clearHistory on it.
		clearCookie();
		if (web != null) {
			ViewGroup parent = (ViewGroup) web.getParent();
			if (parent != null) {
				parent.removeView(web);
			}
			web.removeAllViews();
			web.destroy();
		}
		releaseMemory();
		super.onDestroy();
	}

	@Override
	protected void releaseMemory() {
		tv_title = null;
		iv_back = null;
		iv_close = null;
		iv_share = null;
		web = null;
		set = null;
		rl_title=null;
		shareUtil = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With page history, the back key steps back inside the WebView and is consumed; without
		// it, the activity finishes and the key still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
			web.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Message 1 gets arg1 = -1 before reaching the superclass, and the broadcast action is
			// view_changed when the intent supplied one, otherwise recommendcourse_changed.
			msg.arg1 = -1;
			//退出调转均发送recommendcourse_changed
			Intent intent;
			if (!TextUtils.isEmpty(view_changed)){
				intent=new Intent(view_changed);
			}else {
				intent=new Intent(TO_NEWCOURSE_RECOMMEND);
			}
			sendBroadcast(intent);
			break;
		}
		return super.handleMessage(msg);
	}

	private static final String TO_NEWCOURSE_RECOMMEND = "recommendcourse_changed";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.course_bag_share:
			if (data != null) {
				shareUtil.setOnclickShareBtn(data.imgUrl, data.htmlUrl, data.courseName, data.slogan);//分享课程的信息
				urlUtil.requestcoursesharedNum(hand,data.limitCount,1);
			}
			break;
		// Back, close and share_page_click clicks reach this branch and end the activity.
		default:
			finish();
			break;
		}
	}

	/**
	 * For t above 0 and up to dip2px(200), the alpha is min(t / dip2px(46), 1) * 255, so at 2 px
	 * per dp, t = 46 gives 0.5 and alpha 127, and t from 92 to 400 gives 255; larger t leaves
	 * everything as last set, and t of 0 or less clears the background and hides the title text.
	 */
	@Override
	public void onScroll(int l, int t, int oldl, int oldt) {
		//大于0的时候设置透明监听
		if (t > 0) {
			//在200距离以内按滑动距离显示title的透明度
			if (t <= DensityUtil.dip2px(NO_ACTION_HEIGHT)) {
				rl_title.setVisibility(View.VISIBLE);
				float showTitle = (float) t / (float) DensityUtil
						.dip2px(TITLE_HEIGHT);
				float showAllTitleHeight = 1.0f;
				if (showTitle > showAllTitleHeight) {
					showTitle = showAllTitleHeight;
				}
				int backgroundTitleAlpha = (int) (showTitle * 255);
				rl_title.getBackground().setAlpha(backgroundTitleAlpha);
				tv_title.setVisibility(View.VISIBLE);
				//显示导航所需要显示的content
			}
		} else {//等于0的时候隐藏title标题
			rl_title.getBackground().setAlpha(0);
			//隐藏导航所需要显示的content
			tv_title.setVisibility(View.GONE);
		}
	}

	@Override
	public void showTitle() {
		// Posting through web applies the change on the UI thread, whatever thread the bridge
		// callback arrives on.
		web.post(new Runnable() {
			@Override
			public void run() {
				rl_title.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void hideTitle() {
		web.post(new Runnable() {
			@Override
			public void run() {
				rl_title.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses the same label as onPageEnd in onPause, so time on this page is measured between
		// the two.
		StatService.onPageStart(this,"课程包页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"课程包页面");
	}
}
