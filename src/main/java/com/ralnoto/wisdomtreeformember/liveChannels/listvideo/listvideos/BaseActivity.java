/*
 * Base Activity for the video screens. onCreate fills in the user id and, through initValue, a
 * Gson, a reused Toast, a ProgressDialog and a Handler that calls back into this class.
 * handleMessage turns MyBaseUtil error codes into toasts after hiding the progress dialog.
 * Orientation is driven by sensor angles through an OrientationEventListener, which is on only
 * while the system auto-rotate setting is on; a RotationObserver watches that setting and
 * re-applies it. startOrientationListener must run before refreshOrientationListener or
 * startRotationListener, since both end up using mOrientationListener.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PopupQuestionAndImageManager;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.google.gson.Gson;

import java.util.HashMap;

public class BaseActivity extends Activity implements Handler.Callback {
	protected Gson gson;
	public Handler handler;
	public String m_UUID;
	public String m_userId;
	public boolean mHasShowMobileDlg;
	/**
	 * Return codes of getNetworkType; 0 there means no active network or an unrecognised type, and
	 * -1 means an exception.
	 */
	public static final int NETTYPE_WIFI = 0x01;
	public static final int NETTYPE_CMWAP = 0x02;
	public static final int NETTYPE_CMNET = 0x03;
	public HashMap<String, String> hashMap;
	public ProgressDialog pd;
	public boolean isShowLog = false;

	/**
	 * mIsLand and mIsLandReverse record which landscape the listener last settled on. While mClick
	 * is set, the listener never calls setRequestedOrientation; reaching a matching angle only
	 * updates these flags and clears mClick, unless a mClickLand or mClickPort guard returns
	 * first.
	 */
	protected OrientationEventListener mOrientationListener;
	protected boolean mIsLand = false;
	protected boolean mIsLandReverse = false;
	protected boolean mClick = false;
	protected boolean mClickLand = true;
	protected boolean mClickPort = true;
	/**
	 * A single Toast shared by every showToast variant, so a new message replaces the text of the
	 * same toast instead of creating another one.
	 */
	private Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_UUID ="APP_UUID_PLACEHOLDER";
		m_userId = getUserId_2();
		// initValue runs before the initAnmi hook, so an override of initAnmi can already use
		// handler, pd, gson and toast.
		initValue();
		initAnmi();
	}

	/**
	 * An empty hook for subclasses, called at the very end of onCreate.
	 */
	public void initAnmi() {

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}



	@SuppressLint("ShowToast") private void initValue() {
		hashMap = new HashMap<String, String>();
		// The dialog is only created when pd is still null, so a value already in place is kept.
		if (null == pd) {
			pd = ProgressDialog.getInstance(this);

		}
		handler = new Handler(this);
		gson = new Gson();
		// All the showToast methods use this instance, so they can only be called after onCreate.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
	}

	/**
	 * A no-op hook; getLineNameChoosed below likewise returns a fixed label unless a subclass
	 * overrides it.
	 */
	protected void saveLineNameChoosed(TextView texvView) {

	}

	protected String getLineNameChoosed() {
		return "标准";
	}

	public void showToast(String str) {
		toast.setDuration(Toast.LENGTH_SHORT);
		// Html.fromHtml lets callers put simple HTML markup in the message.
		toast.setText(Html.fromHtml(str));
		toast.show();
	}
	public void showToastInMiddle(String str) {
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(Html.fromHtml(str));
		// The centre gravity stays on the shared toast, so later showToast calls are centred too,
		// until cancelToast replaces the toast.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showToastLong(String str) {
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setText(Html.fromHtml(str));
		toast.show();
	}

	public void showToast(int resId) {
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(resId);
		toast.show();
	}

	public void showToastLong(int resId) {
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setText(resId);
		toast.show();
	}

	/**
	 * @param gravity -1为默认，其他为指定的gravity
	 */
	@SuppressLint("ShowToast") public void cancelToast(int gravity) {
		// Replacing the instance also drops any centre gravity that showToastInMiddle left behind.
		toast.cancel();
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		if (gravity != -1)
			toast.setGravity(gravity, 0, 0);
	}

	public String getResString(int resId) {

		return getResources().getString(resId);
	}

	protected String getUserId_2() {
		// Reads the id through UserShared, using this activity as the context.
		return new UserShared(this).getId();
	}

	protected  void closeDialog(Dialog layout) {
		if (layout != null) {
			layout.dismiss();
		}
	}



	@Override
	public boolean handleMessage(Message msg) {
		// Every message hides the progress dialog first. A what value that matches no case only
		// does this.
		if (pd.isShowing()) {
			pd.dismiss();
		}
		switch (msg.what) {
		case MyBaseUtil.timeout:
			showToast("网络超时！");
			break;

		case MyBaseUtil.not200:
			// For not200, the text of msg.obj is shown only when an object is attached.
			if (msg.obj != null)
				showToast(msg.obj.toString());
			break;

		case MyBaseUtil.noNet:
			showToast("网络信号不佳，请稍后再试!");
			break;

		case MyBaseUtil.jsonException:
			showToast("数据解析异常！");
			break;

		case MyBaseUtil.connectException:
			showToast("请求失败，请检查网络连接是否正常");
			break;

		case MyBaseUtil.other:
			showToast("未知的异常！");
			break;
		}

		// Returning false lets the Handler's own handleMessage run as well; for the plain Handler
		// built in initValue that does nothing.
		return false;
	}

	@Override
	protected void onDestroy() {
		System.gc();

		// The dialog is dismissed before super.onDestroy so it is not left showing on the window
		// being torn down.
		if (pd != null)
			pd.dismiss();
		super.onDestroy();
	}

	public void hideKeyBoard() {
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing happens when no view has focus, because there is no window token to pass.
		if (getCurrentFocus() != null)
			mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);

	}

	public void showKeyBoard() {
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

		if (getCurrentFocus() != null)
			mInputMethodManager.showSoftInput(getCurrentFocus(), 0);

	}

	public boolean isNetworkConnected() {

		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			// Returns true while the network is still connecting, not only once it is connected;
			// with no active network the result is false.
			return ni.isConnectedOrConnecting();
		}
		return false;
	}

	/**
	 * Example: a mobile network whose extra info is "CMNET" is lowercased to "cmnet" and gives
	 * NETTYPE_CMNET (3). Any other non-empty extra info gives NETTYPE_CMWAP (2), and empty extra
	 * info leaves 0. Wi-Fi gives 1, and no active network or any other type gives 0.
	 */
	public int getNetworkType() {
		int netType = 0;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (networkInfo == null) {

			} else {
				int nType = networkInfo.getType();
				if (nType == ConnectivityManager.TYPE_MOBILE) {
					String extraInfo = networkInfo.getExtraInfo();
					if (!TextUtils.isEmpty(extraInfo)) {
						if (extraInfo.toLowerCase().equals("cmnet")) {
							netType = NETTYPE_CMNET;
						} else {
							netType = NETTYPE_CMWAP;
						}
					}
				} else if (nType == ConnectivityManager.TYPE_WIFI) {
					netType = NETTYPE_WIFI;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return netType;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean b;
		// When a view has focus, the touch only hides the keyboard and returns whether
		// hideSoftInputFromWindow did anything; super.onTouchEvent is skipped in that case.
		if (getCurrentFocus() != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			b = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);

		} else {
			b = super.onTouchEvent(event);
		}
		return b;
	}

	protected RotationObserver mRotationObserver;

	public void startOrientationListener() {
		// Angles are mapped as follows: 0–30 or 330 and above is portrait, 230–310 is landscape,
		// and 50–130 is reverse landscape. Angles in the gaps, and the -1 the listener reports
		// when the device lies flat, change no flags. Example: an angle of 270 with mClick false
		// and mIsLand false requests SCREEN_ORIENTATION_LANDSCAPE and sets mIsLand.
		mOrientationListener = new OrientationEventListener(this) {
			@Override
			public void onOrientationChanged(int rotation) {

				// 播放器锁屏状态不能旋转
				View iamge = findViewById(R.id.my_image_lock);
				// The lock view's tag is unboxed as a Boolean, so a view with this id must carry a
				// Boolean tag, or the null tag throws.
				if (iamge != null && (Boolean) iamge.getTag()) {
					return;
				}

				// 竖屏
				if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
					// 其中有一个为真时，则必须点击横竖屏按钮才能进行旋转
					if (mClick) {
						if ((mIsLand || mIsLandReverse) && !mClickLand)
							return;
						mClickPort = true;
						mClick = false;
						mIsLand = false;
						mIsLandReverse = false;
					} else {
						if (mIsLand || mIsLandReverse) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							mIsLand = false;
							mIsLandReverse = false;
							mClick = false;
						}
					}

				} else if (((rotation >= 230) && (rotation <= 310))) {// 逆时针横屏
					// 其中有一个为真时，则必须点击横竖屏按钮才能进行旋转
					if (mClick) {
						if (!mIsLand && !mClickPort)
							return;
						mClickLand = true;
						mClick = false;
						mIsLand = true;
						mIsLandReverse = false;
					} else {
						if (!mIsLand) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							mIsLand = true;
							mIsLandReverse = false;
							mClick = false;
						}
					}
				} else if (((rotation >= 50) && (rotation <= 130))) {// 顺时针横屏
					// 其中有一个为真时，则必须点击横竖屏按钮才能进行旋转
					if (mClick) {
						if (!mIsLandReverse && !mClickPort)
							return;
						mClickLand = true;
						mClick = false;
						mIsLandReverse = true;
						mIsLand = false;
					} else {
						if (!mIsLandReverse) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
							mIsLandReverse = true;
							mIsLand = false;
							mClick = false;
						}
					}
				}
				// 自动旋转之后，view的位置要改变一下
				PopupQuestionAndImageManager instance = PopupQuestionAndImageManager
						.getInstance(BaseActivity.this
								.getApplicationContext());
				// This runs after every callback that gets past the guards, even when no
				// orientation was requested. The early returns above skip it.
				instance.rotateLayout(BaseActivity.this);

			}
		};
		// The new listener is only enabled if the auto-rotate setting is on at this moment.
		refreshOrientationListener();
	}

	public final void stopOrientationListener() {
		if (mOrientationListener != null) {
			mOrientationListener.disable();
			// Once this has run, refreshOrientationListener must not be called again until
			// startOrientationListener has run. That includes a pending RotationObserver change,
			// so stop the rotation listener as well.
			mOrientationListener = null;
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	public final void startRotationListener() {
		// The observer is given the activity's handler, so onChange is delivered through that
		// handler.
		mRotationObserver = new RotationObserver(handler);
		mRotationObserver.startObserver();
	}

	public final void stopRotationListener() {
		if (mRotationObserver != null) {
			mRotationObserver.stopObserver();
			mRotationObserver = null;
		}
	}


	protected void refreshOrientationListener() {
		// Requires startOrientationListener to have run first, because mOrientationListener is
		// used without a null check.
		if (getRotationStatus(this) == 1) {
			mOrientationListener.enable();
		} else {
			mOrientationListener.disable();
		}
	}

	/**
	 * Returns the ACCELEROMETER_ROTATION system setting, where 1 means auto-rotate is on. It falls
	 * back to 0 when the setting cannot be found.
	 */
	private int getRotationStatus(Context context) {
		int status = 0;
		try {
			status = Settings.System.getInt(context.getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return status;
	}
	private class RotationObserver extends ContentObserver {
		ContentResolver mResolver;

		public RotationObserver(Handler handler) {
			super(handler);
			mResolver = getContentResolver();
		}

		// 自动旋转设置改变时会调用
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// When the user turns auto-rotate on or off, the sensor listener is enabled or
			// disabled to match.
			refreshOrientationListener();
		}

		public void startObserver() {
			// With notifyForDescendants set to false, only changes to this exact setting URI are
			// reported.
			mResolver.registerContentObserver(Settings.System
							.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
					false, this);
		}

		public void stopObserver() {
			mResolver.unregisterContentObserver(this);
		}
	}

}
