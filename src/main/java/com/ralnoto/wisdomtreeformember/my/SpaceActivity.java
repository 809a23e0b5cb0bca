/*
 * Shows a member space web page in a WebView: a stored page URL is loaded when one is set,
 * otherwise a default activity-list address built from the school and user ids. Page scripts reach
 * the app through a SpaceInterface registered as memberAppObject, and its back call lands in
 * onTitleClick, which closes the screen. File inputs on the page open the system image picker, and
 * the picked image is compressed and handed to whichever callback the WebView supplied. onDestroy
 * deletes the compressed copies, clears session cookies and destroys the WebView.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.CompressPicUtil2;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;

public class SpaceActivity extends MyBaseActivity implements
		OnTitleClickListener {
	private WebView web = null;
	private WebSettings set = null;
	private SpaceInterface interfaceSpace = null;
	/**
	 * Single-Uri callback from the openFileChooser variants; only this or mValueCallback is
	 * answered for a pick, then set back to null.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Array callback supplied by onShowFileChooser.
	 */
	private ValueCallback<Uri[]> mValueCallback;
	/**
	 * Compressed copies produced by CompressPicUtil2, deleted in onDestroy.
	 */
	private ArrayList<File> fileToDeleteList = new ArrayList<File>(); // 压缩后的图片
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_space);
		findView();
		initData();
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "树下空间页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "树下空间页面");
	}

	@Override
	protected void findView() {
		web = (WebView) findViewById(R.id.web);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Finishes at once instead of stepping back through WebView history.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void initData() {
		set = web.getSettings();
		set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		set.setAllowFileAccess(true);// 设置可以访问文件
		set.setAppCacheEnabled(true);
		set.setCacheMode(set.LOAD_DEFAULT); // 设置 缓存模式
		// 设置缓存路径
		set.setAppCachePath(getApplication().getCacheDir().getPath());
		set.setBuiltInZoomControls(true);
		set.setGeolocationEnabled(true);
		set.setJavaScriptEnabled(true);
		set.setSupportZoom(true);
		set.setSavePassword(false);
		// Below KITKAT images start off and onPageFinished switches automatic loading on once the
		// page is done.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			set.setLoadsImagesAutomatically(true);
		} else {
			set.setLoadsImagesAutomatically(false);
		}
		set.setBlockNetworkImage(false);// 不屏蔽网页上的图片
		set.setDomStorageEnabled(true);
		set.setUseWideViewPort(true);
		set.setAllowFileAccess(true);
		set.setUserAgentString(set.getUserAgentString());
		set.setPluginState(WebSettings.PluginState.ON);
		set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		set.setJavaScriptEnabled(true);
		UserShared sp = new UserShared(getApplicationContext());
		interfaceSpace = new SpaceInterface();

		// 加载需要显示的网页
		if (!sp.getKongUrl().equals("")) {
			web.loadUrl(sp.getKongUrl());
		} else {
			web.loadUrl("http://203.0.113.18/club/member/activity/findActivityListBySchool?schoolId="
					+ sp.getSchoolId() + "&userId=" + sp.getId());
		}
		// 设置Web视图
		web.addJavascriptInterface(interfaceSpace, "memberAppObject");
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (web != null) {
					web.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (!view.getSettings().getLoadsImagesAutomatically()) {
					view.getSettings().setLoadsImagesAutomatically(true);
				}
			}
		});
		web.setWebChromeClient(new MyWebViewChromeClient()); // 加载上传图片控件
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 1 matches the picker started in goToPhotos.
		if (requestCode == 1) {
			uploadImgFromSysPhotos(resultCode,intent);
		}
	}

	private void uploadImgFromSysPhotos(int resultCode,Intent intent) {
		try {
			if (mUploadMessage != null) {
				// A cancelled pick or missing intent still answers the callback with null, which
				// lets the page open the chooser again.
				Uri data = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
				// Falls back to the picked Uri when compression returns null.
				Uri result = CompressPicUtil2.scalUriPicture(this, data,fileToDeleteList);
				if (result == null) {
					result = data;
				}
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			} else if (mValueCallback != null) {
				Uri[] uris = new Uri[]{intent != null && resultCode == RESULT_OK ? intent.getData() : null};
				if(uris[0]==null){
					// An empty array tells the page that nothing was chosen.
					mValueCallback.onReceiveValue(new Uri[] {});
				}else{
					Uri uri = CompressPicUtil2.scalUriPicture(this, uris[0],fileToDeleteList);
					if(uri != null){
						uris[0] = uri;
					}
					mValueCallback.onReceiveValue(uris);
				}
				mValueCallback = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener() {
		// This activity's onTitleClick handles the page's back call.
		interfaceSpace.setListener(this);
	}

	@Override
	protected void releaseMemory() {
		web = null;
		set = null;
		interfaceSpace = null;
	}

	// 清楚cookies，避免登录不同手机号仍然是相同的头像和姓名问题
	private void clearCookie() {
		// Removes session cookies and clears cache and history so the next user does not see the
		// previous user's page state.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeSessionCookie();
		if (web != null) {
			web.clearCache(true);
			web.clearHistory();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cookies and cache are cleared while the WebView still exists; it is then detached from
		// its parent before destroy.
		clearCookie();
		if (web != null) {
			ViewGroup parent = (ViewGroup) web.getParent();
			if (parent != null) {
				parent.removeView(web);
			}
			web.removeAllViews();
			web.destroy();
		}
		// Removes each compressed image created during picks.
		for (File file : fileToDeleteList) {
			if (file != null && file.exists()) {
				file.delete();
			}
		}
		fileToDeleteList.clear();
		releaseMemory();
		super.onDestroy();
	}

	@Override
	public void onTitleClick(View v) {
		finish();
	}

	class MyWebViewChromeClient extends WebChromeClient {
		/**
		 * Returning true means this client has taken the file request and will answer
		 * mValueCallback.
		 */
		public boolean onShowFileChooser(WebView webView,
				ValueCallback<Uri[]> valueCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			mValueCallback = valueCallback;
			goToPhotos();
			return true;
		}

		@SuppressWarnings("unused")
		public void openFileChooser(ValueCallback uploadMsg) {
			mUploadMessage = uploadMsg;
			goToPhotos();
		}

		@SuppressWarnings({ "unchecked", "unused" })
		public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
			openFileChooser(uploadMsg);
		}

		@SuppressWarnings({ "unused", "unchecked" })
		public void openFileChooser(ValueCallback uploadMsg, String acceptType,
				String capture) {
			openFileChooser(uploadMsg);
		}

		private void goToPhotos() {
			try {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				// Uses request code 1 so onActivityResult routes the result to
				// uploadImgFromSysPhotos.
				startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
