/*
 * Shows the detail of one QuestionInfo passed in the intent. contentType 1 shows the title and
 * text in a ScrollView. Any other type loads articleUrl in a listening WebView, with a bottom bar
 * that appears when the page is scrolled near its end. onCreate reads the intent and requests the
 * read count through ReadAndSayGoodUtil, then builds the views. handleMessage later writes the
 * returned count into the text view that matches the content type. Back navigation first closes
 * the share view, then steps back through the WebView history, and only then finishes.
 */
package com.ralnoto.wisdomtreeformember.help;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.customs.bean.QuestionInfo;
import com.ralnoto.wisdomtreeformember.dynamic.ReadAndSayGood;
import com.ralnoto.wisdomtreeformember.dynamic.ReadAndSayGoodUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.widget.OnListenerWebView;
import com.baidu.mobstat.StatService;

public class QuestionInfoActivity extends BaseActivity implements View.OnClickListener {

	private OnListenerWebView webView;
	private String url;
	private QuestionInfo questioninfo;
	private TextView tv_read = null;
	private TextView tv_page_read = null;
	private LinearLayout ll_page_fail = null;
	private boolean isReadShow = false;
	private ScrollView scrollView = null;
	private RelativeLayout rl_show = null;
	private static final int CONTENT_HEIGHT_SLOP = 500;// 页面内容高度小于该值时显示底部布局
	private static final int DOWN_SHOW_SLOP = 10;// 距底部小于该距离时显示底部布局
	/**
	 * Must stay above DOWN_SHOW_SLOP: onScroll checks the hide condition for gaps between the two
	 * values and once the upward distance exceeds UP_SLOP.
	 */
	private static final int DOWN_SLOP = 100;// 距底部小于该距离时开始判断
	private static final int UP_SLOP = 200;// 上滑大于该距离隐藏底部布局

	//分享布局
	private Share2OtherUtil share2OtherUtil;
	private View shareView;
	private RelativeLayout sharePage;
	private String shareImg = "http://image.example/demo/share_logo.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_info);
		initData();
		if (questioninfo != null) {
			url = questioninfo.articleUrl;
			// The reply arrives later through handleMessage, which writes into tv_read or
			// tv_page_read; initView binds both of these views just after this call.
			ReadAndSayGoodUtil.getInstance().getReadNum(handler, questioninfo.id, getUserId_2(), 4);
		}
		initView();
		enlargeClick();
		setListener();
	}

	private void initData() {
		questioninfo = (QuestionInfo) getIntent().getSerializableExtra("questionInfo");
		share2OtherUtil = new Share2OtherUtil();//初始化分享
	}

	private void setListener() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is always bound by initView, whatever the content type, so it is destroyed
		// here in every case.
		webView.destroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				ReadAndSayGood read = gson.fromJson(msg.obj.toString(), ReadAndSayGood.class);
				break;
			case 10:
				// Setting arg1 to -1 keeps the second switch from treating this read-count reply
				// as a toast message, whatever arg1 the reply carried.
				msg.arg1 = -1;
				ReadAndSayGood read1 = gson.fromJson(msg.obj.toString(), ReadAndSayGood.class);
				if (null != read1 && !TextUtils.isEmpty(read1.rt)) {
					// contentType 1 shows the count in the ScrollView layout's view. Every other
					// type uses the web page layout's view.
					if (questioninfo.contentType == 1) {

						tv_read.setText(read1.rt);

					} else {
						tv_page_read.setText(read1.rt);
					}
				}
				break;
			default:
				break;
		}
		switch (msg.arg1) {
			case 10:
				// A message with arg1 of 10 has its obj text shown as a toast.
				if (null != msg.obj) {
					showToast(msg.obj.toString());
				}
				break;
			default:
				break;
		}
		// The message is still passed to the base class after local handling.
		return super.handleMessage(msg);
	}


	@SuppressLint("ResourceAsColor")
	private void initView() {
		findViewById(R.id.rl_backBlack).setOnClickListener(this);
		RelativeLayout rl_share = (RelativeLayout) findViewById(R.id.rl_share);
		// Only contentType 2 gets a share button. The button is hidden again below for activity
		// pages.
		if (questioninfo.contentType == 2) {
			rl_share.setVisibility(View.VISIBLE);
			rl_share.setOnClickListener(this);
		} else {
			rl_share.setVisibility(View.GONE);
		}

		//页面头
		TextView pageName = (TextView) findViewById(R.id.pageName);
		// An "isactivity" extra of "活动" hides the share button and read count and shows the
		// question title. TextUtils.equals accepts null, so a missing extra falls to the detail
		// branch.
		if (getIntent() != null && TextUtils.equals(getIntent().getStringExtra("isactivity"), "活动")) {
			rl_share.setVisibility(View.GONE);

			//如果是活动,此时展示活动标题
			pageName.setText(questioninfo.questionTitle);
			//隐藏阅读量
			findViewById(R.id.tv_readed).setVisibility(View.GONE);
		} else {
			pageName.setText("详情");
			//分享view
			shareView = findViewById(R.id.share);
			// shareView is bound only in this branch, which is why onKeyDown checks it for null.
			share2OtherUtil.setCommonView(shareView, this);//通用样式

		}
		//分享的小图标
		ImageView ivLogo = (ImageView) findViewById(R.id.ivLogo);

		ViewUtil.init().showImageView(this, ivLogo, shareImg, R.drawable.defaul_icon);

		tv_read = (TextView) findViewById(R.id.read_num);
		tv_page_read = (TextView) findViewById(R.id.page_read_num);
		ll_page_fail = (LinearLayout) findViewById(R.id.page_fail);
		rl_show = (RelativeLayout) findViewById(R.id.showOrNot);
		webView = (OnListenerWebView) findViewById(R.id.webView);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		questionName = (TextView) findViewById(R.id.questionName);
		questionContent = (TextView) findViewById(R.id.questionContent);
		if (questioninfo.contentType == 1) {
			webView.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			questionName.setText(questioninfo.questionTitle);
			questionContent.setText(questioninfo.questionContent);
		} else {
			rl_show.setVisibility(View.VISIBLE);
			// 不使用缩放控件
			webView.getSettings().setBuiltInZoomControls(false);

			webView.getSettings().setUseWideViewPort(true);

			WebSettings webSettings = webView.getSettings();// 对WebView进行配置
			webSettings.setJavaScriptEnabled(true);// 设置支持JavaScript
			webSettings.setDefaultTextEncodingName("utf-8");// 设置WebView的编码方式
			webSettings.setBlockNetworkImage(false);// 设置允许访问网络图片
			webSettings.setDomStorageEnabled(true);// 启用 localStorage 和 sessionStorage
			webSettings.setAllowFileAccess(true);// 设置允许访问文件数据

			webSettings.setSavePassword(false);// 不保存密码

			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					// A page shorter than 500 content units shows the bottom bar at once, because
					// it may not scroll far enough for onScroll to reach the bottom. isReadShow is
					// not set here.
					if (view.getContentHeight() < CONTENT_HEIGHT_SLOP) {
						//内容较短时直接显示底部布局
						ll_page_fail.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					//加载错误时提示
					showToast("问题详情加载失败，请稍后重试");
				}
			});
			webView.setWebChromeClient(new WebChromeClient());


			//设置滑动监听
			webView.setScrollListener(new OnListenerWebView.OnScrollListener() {
				// Records the visible bottom edge at the moment the bar was last shown, so the
				// hide test measures how far the user has scrolled up from there.
				float lastHeight = 0;

				@Override
				@SuppressLint("NewApi")
				public void onScroll(int scrollX, int scrollY, int oScrollX, int oScrollY) {
					//滑到WebView底部时显示底部布局，上滑超过阈值后隐藏
					float webViewContentHeight = webView.getContentHeight() * webView.getScale();
					float webViewCurrentHeight = webView.getHeight() + webView.getScrollY();
					// Example: content 2000 at scale 1.5 gives 3000. A view of 1000 scrolled to
					// 1995 gives 2995, a gap of 5 < 10, so the bar shows and lastHeight becomes
					// 2995. Scrolling back to 1700 gives 2700, and 2995 - 2700 = 295 > 200, so the
					// bar hides.
					if (webViewContentHeight - webViewCurrentHeight < DOWN_SLOP || lastHeight - webViewCurrentHeight > UP_SLOP) {
						if (webViewContentHeight - webViewCurrentHeight < DOWN_SHOW_SLOP) {

							// The flag stops repeated show calls and keeps lastHeight fixed while
							// the bar stays shown.
							if (!isReadShow) {
								ll_page_fail.setVisibility(View.VISIBLE);
								isReadShow = true;
								lastHeight = webViewCurrentHeight;
							}

						} else if (lastHeight - webViewCurrentHeight > UP_SLOP) {
							if (isReadShow) {
								ll_page_fail.setVisibility(View.GONE);
								isReadShow = false;
							}
						}
					}
				}
			});

			// url holds articleUrl from onCreate. The ScrollView used for text content is hidden
			// in this branch.
			webView.loadUrl(url);
			scrollView.setVisibility(View.GONE);
		}
	}

	private void enlargeClick() {
	}


	private void changeSayGoodPic(ImageView ivGoods) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_share) {
			share2OtherUtil.setOnclickShareBtn(shareImg, questioninfo.articleUrl,
					questioninfo.questionTitle, questioninfo.questionTitle);
		} else {
			switch (v.getId()) {
				case R.id.rl_backBlack:
					// The title-bar back button steps back through web history before closing.
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
					break;
				default:
					break;
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
				shareView.setVisibility(View.GONE);
				// Returning before the super call skips the default back handling, so the activity
				// stays open.
				return false;
			} else {
				if (webView.canGoBack()) {
					webView.goBack();
					return false;
				} else {
					// The activity finishes and the event still goes on to super.onKeyDown.
					finish();
				}
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "服务内容详情页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "服务内容详情页面");
	}

	/**
	 * Bound in initView, and filled only for contentType 1.
	 */
	private TextView questionName;
	private TextView questionContent;
}
