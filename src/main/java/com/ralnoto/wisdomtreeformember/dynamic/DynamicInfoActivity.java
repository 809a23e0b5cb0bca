/*
 * Shows one dynamic's article in a WebView and lets the member collect it, uncollect it or share
 * it. initDate must run before initView, because it reads the DynamicDto passed in the intent, its
 * link and the collect icons that initView then uses. Button clicks start collect requests through
 * CollectionUrlUtil, and a read-count request goes through ReadAndSayGoodUtil. Their replies come
 * back as messages to handleMessage, keyed by what 99, 98 and 10, which update the dynamic's
 * isCollected flag, the icon and the read text. Leaving through back() may return result code 564
 * to the caller.
 */
package com.ralnoto.wisdomtreeformember.dynamic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.collection.CollectServerInfo;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.widget.OnListenerWebView;
import com.baidu.mobstat.StatService;

/**
 * 动态详情
 */
public class DynamicInfoActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout ll_page_fail = null;
	private OnListenerWebView webView;
	private TextView tv_read = null;
	private DynamicEntity.DynamicDto dynamic;
	private static final int DOWN_SLOP = 100;// 底部slop
	private static final int DOWN_SHOW_SLOP = 10;// 底部显示slop
	private static final int UP_SLOP = 200;// 阅读完成时，上冲slop
	private String url;// 动态页面地址
	/**
	 * True while the scroll listener has shown ll_page_fail, so the panel is shown and hidden only
	 * once per crossing of the thresholds.
	 */
	private boolean isReadShow = false;
	private View shareView;
	private boolean isUpdate = false;// 是否更新数据
	
	private CollectionUrlUtil collectionUrlUtil;
	private RelativeLayout shareBtn,collectR;
	
	private String ac;//是否从活动界面进来的
	private String canCollect;//不能收藏
	private ImageView collectBtnTop;	
	private Drawable collectIcon,collectedIcon;
	private static final int CONTENT_HEIGHT_SLOP = 500;//动态内容实际高度,低于此高度显示加载失败
	private Share2OtherUtil share2OtherUtil;
	private LinearLayout ll = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_info);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// initDate has to come first, since initView reads dynamic and the two icons that it fills
		// in.
		initDate();
		initView();	
	}
	
	private void initDate(){
		// The caller must supply a DynamicDto under "dynamic", since its articleLink is read a few
		// lines below.
		dynamic = (DynamicEntity.DynamicDto) getIntent().getSerializableExtra("dynamic");
		isUpdate = getIntent().getBooleanExtra("isUpdate", false);
		// A non-empty "活动" extra marks an entry from the activity screen; initView then retitles
		// the page and hides the collect button.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("活动"))) {
			ac = getIntent().getStringExtra("活动");
		}
		// Only the exact value "CANNOT_COLLECT" hides the collect button later; any other
		// non-empty value is stored but has no effect in this class.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("CANNOT_COLLECT"))) {
			canCollect = getIntent().getStringExtra("CANNOT_COLLECT");
		}
		collectionUrlUtil = CollectionUrlUtil.init();
		url = dynamic.articleLink;
		collectIcon = getResources().getDrawable(R.drawable.collectbtn);
		collectedIcon = getResources().getDrawable(R.drawable.collected_red);
		share2OtherUtil = new Share2OtherUtil();
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initView() {
		ll = (LinearLayout) findViewById(R.id.ll);
		ll_page_fail = (LinearLayout) findViewById(R.id.page_fail);
		tv_read = (TextView) findViewById(R.id.read_num);//阅读完成度	
		TextView title = (TextView) findViewById(R.id.titleTv);
		if (!TextUtils.isEmpty(ac)) {
			title.setText("活动");
		}
		collectR = (RelativeLayout) findViewById(R.id.rl_collectBtnTop);
		collectR.setOnClickListener(this);
		collectBtnTop = (ImageView) findViewById(R.id.collectBtnTop);
		// The icon starts from the isCollected flag that was passed in; handleMessage changes the
		// flag and the icon together after each collect reply.
		if (dynamic.isCollected) {
			collectBtnTop.setBackground(collectedIcon);
		}else {
			collectBtnTop.setBackground(collectIcon);
		}
		shareBtn = (RelativeLayout) findViewById(R.id.rl_shareBtnTop);
		shareBtn.setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);	
		View v_divedtop = findViewById(R.id.v_divedtop);
		//可以转发的才可以分享
		if (dynamic!=null&dynamic.isForwarding==1) {
			shareBtn.setVisibility(View.VISIBLE);
			shareView = findViewById(R.id.share);
			share2OtherUtil.setCommonView(shareView,DynamicInfoActivity.this);
			v_divedtop.setVisibility(View.VISIBLE);
			v_divedtop.setBackgroundColor(Color.argb(255, 198, 198, 198));
		} else {
			shareBtn.setVisibility(View.GONE);
			v_divedtop.setVisibility(View.GONE);
		}
	    
	    // Coming from the activity screen or carrying CANNOT_COLLECT hides the collect button and
	    // the divider, even when sharing turned the divider on above.
	    if(!TextUtils.isEmpty(ac)||TextUtils.equals("CANNOT_COLLECT", canCollect)){
	    	collectR.setVisibility(View.GONE);	    	
	    	v_divedtop.setVisibility(View.GONE);
	    }
		
		webView = (OnListenerWebView) findViewById(R.id.webView);

		WebSettings set = webView.getSettings();
		set.setJavaScriptCanOpenWindowsAutomatically(true);
		set.setSupportZoom(false);
		set.setAllowFileAccess(true);

		set.setDatabaseEnabled(true);
		set.setDomStorageEnabled(true);
		set.setGeolocationEnabled(true);
		set.setAppCacheEnabled(true);
		set.setAppCachePath(getApplicationContext().getCacheDir().getPath());
		set.setDefaultTextEncodingName("UTF-8");
		set.setLoadWithOverviewMode(true);
		set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// On API 19 and up, cached pages are used before the network, so a revisit can show a
		// stored copy.
		if (Build.VERSION.SDK_INT >= 19) {
			set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			set.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		if(Build.VERSION.SDK_INT>=11){
			set.setDisplayZoomControls(false);
		}
		// Below API 19 images start off, and onPageFinished turns them on once the page has
		// loaded.
		if (Build.VERSION.SDK_INT >= 19) {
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
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				// Only shows a toast; the fail panel is left to the content-height check in
				// onPageFinished.
				showToast("动态内容加载失败");
			}
	
			@Override
            public void onPageFinished(WebView view, String url) {
				if (!view.getSettings().getLoadsImagesAutomatically()) {
					view.getSettings().setLoadsImagesAutomatically(true);
				}
				// getContentHeight is in CSS pixels; under 500 the page is treated as not loaded
				// and ll_page_fail is shown.
				int h1 = view.getContentHeight();
				if (h1<CONTENT_HEIGHT_SLOP) {
					ll_page_fail.setVisibility(View.VISIBLE);
				}
			}
		});
		
		webView.setScrollListener(new OnListenerWebView.OnScrollListener() {
			// Scroll position recorded when the bottom panel was shown, used to detect a large
			// upward scroll afterwards.
			float lastHeight = 0;
			@SuppressLint("NewApi") 
			@Override
			public void onScroll(int l, int t, int oldl, int oldt) {
				// Example: content height 2000 at scale 1.5 gives 3000; a view height of 1200 with
				// scrollY 1795 gives 2995, so the gap is 5. That is under 10, so the panel shows
				// and lastHeight becomes 2995.
				float totalHeight = webView.getContentHeight() * webView.getScale();
				float currentHeight = webView.getHeight() + webView.getScrollY();
				// With a gap between 10 and 100 pixels nothing changes; the panel shows only under
				// 10.
				if (totalHeight - currentHeight < DOWN_SLOP) {
					// 小于百像素的时候，提前一点显示
					if (totalHeight - currentHeight < DOWN_SHOW_SLOP) {
						if (!isReadShow) {
							ll_page_fail.setVisibility(View.VISIBLE);
							isReadShow = true;
							lastHeight = currentHeight;
						}
					}
				} else {
					// With the gap at 100 or more, the panel hides only after scrolling more than
					// 200 above lastHeight. Example: from 2995 back to 2700 is 295, so it hides.
					if (lastHeight - currentHeight > UP_SLOP) {
						if (isReadShow) {
							ll_page_fail.setVisibility(View.GONE);
							isReadShow = false;
						}
					}
				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(url);
		// Asks for the read count with which 0 (dynamic content); the reply arrives as what 10 and
		// fills tv_read.
		if (dynamic != null && dynamic.id != null) {
			ReadAndSayGoodUtil.getInstance().getReadNum(handler, dynamic.id+"", getUserId_2(), 0);
		}
		// Removes the three named JavaScript interfaces from the WebView and turns off its
		// password saving.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");   
		webView.removeJavascriptInterface("accessibility");  
		webView.removeJavascriptInterface("accessibilityTraversal");  
		set.setSavePassword(false);
	}
	
	@SuppressLint("NewApi") @Override
	public boolean handleMessage(Message msg) {
		getCollectedInfo(dynamic);
		// 99 is the code onClick gives addCollected, so this branch handles the add reply: it
		// marks the dynamic collected, swaps the icon and broadcasts a collection change tagged
		// collection_dongtai.
		if (msg.what==99) {
			msg.arg1 = -1;
			showToast("已收藏");
			dynamic.isCollected = true;
			collectBtnTop.setBackground(collectedIcon);
			Action.sendCollectionChangeBroadcast(DynamicInfoActivity.this,"collection_dongtai");
		}else if (msg.what==98) {
			msg.arg1 = -1;
			dynamic.isCollected = false;
			Action.sendCollectionChangeBroadcast(DynamicInfoActivity.this,"collection_dongtai");
			collectBtnTop.setBackground(collectIcon);
			showToast("已取消收藏");
		}else if (msg.what==10) {
			msg.arg1 = -1;
			ReadAndSayGood read = gson.fromJson(msg.obj.toString(), ReadAndSayGood.class);
			if (read!=null&&!TextUtils.isEmpty(read.rt)&&tv_read!=null) {
				tv_read.setText(read.rt);
			}
		}else if (msg.what==100) {
		}
		// Each handled branch above sets arg1 to -1, so this failure toast shows only for a
		// message whose what matched none of 99, 98 and 10 but whose arg1 is 99.
		if (msg.arg1==99) {
			showToast("收藏失败");
		}else if (msg.arg1==10) {
		}
		// Returns false, reporting the message as not consumed.
		return false;
	}

	/**
	 * Copies the dynamic's fields into a collect object of type 1, the same type that onClick
	 * sends. bizId takes the id as an int widened to long, and any exception, such as one from a
	 * null id, leaves it 0. collectTime is the current time in milliseconds.
	 */
	private CollectServerInfo.CollectedInfo getCollectedInfo(DynamicEntity.DynamicDto dynamicInfo){
		CollectServerInfo.CollectedInfo collectedInfo = new CollectServerInfo.CollectedInfo();
		CollectServerInfo.CollectObject object = new CollectServerInfo.CollectObject();
		try {
			collectedInfo.bizId = (long) dynamicInfo.id.intValue();
		} catch (Exception e) {
			collectedInfo.bizId = 0L;
		}
		collectedInfo.type = 1;
		object.collectTime = System.currentTimeMillis();
		object.id = dynamicInfo.id;
		object.title = dynamicInfo.title;
		object.content = dynamicInfo.content;
		object.imageAddress = dynamicInfo.imageAddress;
		object.articleLink = dynamicInfo.articleLink;
		object.isForwarding = dynamicInfo.isForwarding;
		object.pushTime = dynamicInfo.pushTime;
		object.isPush = dynamicInfo.isPush;
		collectedInfo.object = object;
		return collectedInfo;
	}
	
	@Override
	public void onClick(View v) {
		// Sharing reads the image, link, title and content directly from the dynamic.
		if(v.getId() == R.id.rl_shareBtnTop){
			share2OtherUtil.setOnclickShareBtn(dynamic.imageAddress, dynamic.articleLink, dynamic.title, dynamic.content);
		}else {
		switch (v.getId()) {
		case R.id.backBtn:
			back();
			break;
		case R.id.rl_collectBtnTop:
			// The local isCollected flag chooses the request; its reply code (98 for delete, 99
			// for add) picks the handleMessage branch that updates the flag.
			if(dynamic.isCollected){
				collectionUrlUtil.deleteCollected(getUserId_2(), dynamic.id+"", "1", handler, 98);
			}else {
				collectionUrlUtil.addCollected(getUserId_2(), 1, dynamic.id+"", handler, 99);
			}
			break;
		default:
			break;
		}
	   }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the share panel is open, back only closes it and returns false; otherwise back()
		// finishes the page before the event also goes to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
				shareView.setVisibility(View.GONE);
				return false;
			}
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back(){
		// When the caller asked for updates, the page finishes with result code 564 and updateNum
		// set to true; otherwise it finishes with no result.
		if (isUpdate) {
			Intent i = new Intent();
			i.putExtra("updateNum", true);
			setResult(564, i);
			finish();
		} else {
			finish();
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Baidu statistics page start, paired with onPageEnd in onPause under the same page name.
		StatService.onPageStart(this, "动态详情页");
		// Posts what 100 to the handler; handleMessage has an empty branch for that code.
		handler.sendEmptyMessage(100);
	}
	@Override
	public void onPause(){
		super.onPause();
		StatService.onPageEnd(this, "动态详情页");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView once the activity is destroyed.
		webView.destroy();
	}
}
