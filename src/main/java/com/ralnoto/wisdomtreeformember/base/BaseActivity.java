/*
 * Gives subclasses shared loading dialogs, toasts, navigation helpers, network-error handling, pop
 * windows and sensor-driven screen rotation. onCreate registers the activity with ActivityUtil and
 * the application. It then builds the handler, Gson and CollectedUtil, and registers a receiver
 * that finishes the activity on a "finish" broadcast unless the account-manager config flag is
 * set; onDestroy undoes these steps. Result codes posted to handler reach handleMessage, which
 * hides the progress dialog and picks a toast for the code. Rotation follows an
 * OrientationEventListener that runs only while the system auto-rotate setting is on, and a
 * ContentObserver re-checks that setting whenever it changes.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.collection.CollectedUtil;
import com.ralnoto.wisdomtreeformember.login.CheckStringCallback;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ActivityUtil;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.widget.MyProgressDialog;
import com.ralnoto.wisdomtreeformember.widget.ToastView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public class BaseActivity extends Activity implements Handler.Callback {
	/**
	 * Created lazily by the first showProgressDialog call and reused after that; onDestroy
	 * dismisses it.
	 */
	public MyProgressDialog myProgressDialog;
	protected Gson gson;
	/**
	 * A BaseHandler that holds this activity weakly; every message sent to it ends in
	 * handleMessage, and RotationObserver delivers its callbacks through it.
	 */
	protected Handler handler;
    public boolean mHasShowMobileDlg;
	private InputMethodManager imm = null;
	private MemberApplication app = null;
	private BaseUtil mBaseUtil;
    protected OrientationEventListener mOrientationListener;
    //屏幕的水平or垂直 点击图标进行切换

    protected boolean mClick = false;
    //按屏幕方向的切换

    protected RotationObserver mRotationObserver;
    public CollectedUtil collectedUtil;
    protected CustomPopWindow mBottomPopWindow;
    protected CompositeDisposable compositeDisposable=new CompositeDisposable();
	private ToastView toastTip;
	/**
	 * Read once in onCreate from the config_temp store; when true, the activity does not stay
	 * registered for the finish broadcast.
	 */
	private boolean isAccountManagerPage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtil.init().addActivity(this);
		app = MemberApplication.getInstance();
		app.add(this);
		initBaseData();
		isAccountManagerPage = ConfigUtil.init(this).getBoolean("config_temp",
                "key_accountManagerPage");
		// The receiver is always registered first and then removed again when the flag is set.
		// isRegist records the outcome so onDestroy unregisters only a receiver that is still
		// registered, since a second unregister throws IllegalArgumentException.
		registFinishReceiver();
		if (isAccountManagerPage&&mFinishReceiver!=null) {
			unregisterReceiver(mFinishReceiver);
			isRegist=false;
		}

        imm= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	/**
	 * isRegist is set here so onDestroy knows to unregister; the filter matches only the action
	 * string "finish".
	 */
	private void registFinishReceiver() {
		isRegist = true;
		registerReceiver(mFinishReceiver, new IntentFilter("finish"));
	}

	/**
	 * Shows the soft keyboard for view when isShow is true, otherwise hides it using the view's
	 * window token; it does nothing while imm is still null.
	 */
	protected void showOrDisappear(View view, boolean isShow) {
		if (imm != null) {
			if (isShow) {
				imm.showSoftInput(view, 0);
			} else {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	protected void disappearInputMothed(View view){
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Starts activity c, adding the extras only when bun is non-null; the component is resolved
	 * against the application context.
	 */
	protected void open(Class<?> c, Bundle bun) {
		Intent i = new Intent();
		if (bun != null) {
			i.putExtras(bun);
		}
		i.setClass(getApplicationContext(), c);
		startActivity(i);
	}

	protected void open(Class<?> c) {
		open(c, null);
	}

	/**
	 * Starts an implicit intent, leaving the action unset when it is empty and the data unset when
	 * uri is null. startActivity throws ActivityNotFoundException when no activity matches.
	 */
	protected void open(String action, Uri uri) {
		Intent i = new Intent();
		if (!TextUtils.isEmpty(action)) {
			i.setAction(action);
		}

		if (uri != null) {
			i.setData(uri);
		}
		startActivity(i);
	}

	protected void open(String action) {
		open(action, null);
	}

	protected void openFor(Class<?> c, Bundle bun) {
		Intent i = new Intent();
		if (bun != null) {
			i.putExtras(bun);
		}
		i.setClass(getApplicationContext(), c);
		// Uses the fixed request code 1; the three-argument overload is needed when several
		// results have to be told apart in onActivityResult.
		startActivityForResult(i, 1);
	}

	protected void openFor(Class<?> c, Bundle bun, int requestCode) {
		Intent i = new Intent();
		if (bun != null) {
			i.putExtras(bun);
		}
		i.setClass(getApplicationContext(), c);
		startActivityForResult(i, requestCode);
	}

	protected void openFor(Class<?> c) {
		openFor(c, null);
	}

	/**
	 * Runs from onCreate before handler, gson or collectedUtil is read. The user id is read only
	 * once here, so collectedUtil keeps the id stored when the activity was created.
	 */
	private void initBaseData() {
		handler = new BaseHandler(this);
		mBaseUtil = BaseUtil.init();
		gson = mBaseUtil.initGson();
		collectedUtil = new CollectedUtil(getUserId_2(), gson, BaseActivity.this);
	}

	/**
	 * Builds one dialog on first use and reuses it, resetting the default loading text on each
	 * call. It is skipped while the activity is finishing, so no dialog window is attached to a
	 * closing activity.
	 */
	public void showProgressDialog() {
		if (!isFinishing()) {
			if (myProgressDialog == null) {
				myProgressDialog = new MyProgressDialog(this,
						R.style.myProgressDialog);

			}
			myProgressDialog.setMessage("正在加载。。。");

			myProgressDialog.show();
		}
	}

	public void showProgressDialog(String msg) {
		if (!isFinishing()) {
			if (myProgressDialog == null) {
				myProgressDialog = new MyProgressDialog(this,
						R.style.myProgressDialog);

			}
			// Appends three dots, so "Saving" is shown as "Saving...".
			myProgressDialog.setMessage(msg+"...");

			myProgressDialog.show();
		}
	}

	public void hideProgressDialog() {
		if (myProgressDialog != null) {
			myProgressDialog.dismiss();

		}
	}

	public void showToast(String message) {
		cancelToast(-1);
		mBaseUtil.showToast(this, message);
	}

	public void showToastGravity(String message, int gravity) {
		cancelToast(-1);
		mBaseUtil.showToastPosition(this, message, gravity);
	}

	public void showToastLong(String message) {
		BaseUtil.init().showToastLong(this, message);
	}

	public void showToastView(View view, int gravity) {
		mBaseUtil.showToastView(this, view, gravity);
	}

	public void cancelToast(int gravity) {
		BaseUtil.init().cancelToast(this, gravity);
	}


	/**
	 * Reads the stored id from UserShared on every call rather than caching it.
	 */
	public String getUserId_2() {
		return new UserShared(this).getId();
	}

	public void closeDialog(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Every message first hides the progress dialog. A message whose obj text contains the fixed
	 * credentials-error phrase is handled before its what code is checked. Otherwise the code
	 * picks which toast, if any, follows cancelToast(-1); not200 and other only cancel, and
	 * unknown codes do nothing more. BaseHandler ignores the false return.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		hideProgressDialog();
        if (msg.obj!=null&&!TextUtils.isEmpty(msg.obj.toString())&&msg.obj.toString().contains("手机号或密码错误")){
            showToast("登录失败，请重新尝试");
        }else if (msg.what == MyBaseUtil.timeout) {
			cancelToast(-1);
		} else if (msg.what == MyBaseUtil.not200) {
			if (msg.obj != null) {
				cancelToast(-1);
			}

		} else if (msg.what == MyBaseUtil.noNet) {
			cancelToast(-1);
			showToast("当前没有网络！");
		} else if (msg.what == MyBaseUtil.jsonException) {
			cancelToast(-1);
			showToast("数据解析异常！");
		} else if (msg.what == MyBaseUtil.connectException) {
			cancelToast(-1);
			showToast("请求失败，请检查网络连接是否正常");
		} else if (msg.what == MyBaseUtil.url404) {
			cancelToast(-1);
			showToast("404 未找到该方法");
		} else if (msg.what == MyBaseUtil.other) {
			cancelToast(-1);
		}

		return false;
	}

	/**
	 * Teardown runs in this order: dispose subscriptions, unregister the receiver, dismiss the
	 * dialog, leave ActivityUtil and the application, then drop queued messages and callbacks so
	 * none reaches the destroyed activity. super.onDestroy runs last.
	 */
	@Override
	protected void onDestroy() {
		if (compositeDisposable!=null){
			compositeDisposable.dispose();
		}
		// isRegist is false when onCreate already removed the receiver, so it is not unregistered
		// a second time.
		if (isRegist && mFinishReceiver!=null){
			unregisterReceiver(mFinishReceiver);
		}
		closeDialog(myProgressDialog);
		ActivityUtil.init().removeActivity(this);
		app.kill(this);
		if (handler != null){
			handler.removeCallbacksAndMessages(null);
		}
		System.gc();
		super.onDestroy();
	}

	/**
	 * Builds the toast view in code and centres it on screen. orientation is a LinearLayout
	 * orientation: HORIZONTAL puts the icon left of the text, VERTICAL puts it above. Padding is
	 * 10/16 pixels, with the shape_toast background and white text.
	 */
	@SuppressLint({"NewApi","ShowToast"})
	public void showImageToast(Context context, String text, int resId, int orientation) {
		Toast toastIv = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		toastIv.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout toastLayout = new LinearLayout(context);
		toastLayout.setOrientation(orientation);
		toastLayout.setGravity(Gravity.CENTER_VERTICAL);
		toastLayout.setPadding(10, 16, 10, 16);
		// setBackground exists only from API 16; older releases fall back to the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			toastLayout.setBackground(getResources().getDrawable(R.drawable.shape_toast));
		} else {
			toastLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_toast));
		}

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(resId);
		toastLayout.addView(imageView);

		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(getResources().getColor(R.color.white));
		toastLayout.addView(textView);

		toastIv.setView(toastLayout);
		toastIv.show();
	}

	/**
	 * Shows the same centred toast, but from the toast_layout resource, which must contain an
	 * ImageView with id icon and a TextView with id text.
	 */
	@SuppressLint({"NewApi","ShowToast"})
	public void showImageToast2(Context context, String text, int resId) {
		Toast toastIv = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		toastIv.setGravity(Gravity.CENTER, 0, 0);
		View toastLayout = View.inflate(context, R.layout.toast_layout, null);
		ImageView img = (ImageView) toastLayout.findViewById(R.id.icon);
		TextView tv = (TextView) toastLayout.findViewById(R.id.text);
		img.setImageResource(resId);
		tv.setText(text);
		toastIv.setView(toastLayout);
		toastIv.show();
	}
	/*--------------------------------应用于横竖屏切换-------------------------------------------*/
    public BroadcastReceiver mFinishReceiver=new BroadcastReceiver() {
        // Finishes this activity on the "finish" broadcast, so one broadcast closes every activity
        // that is still registered.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("finish".equals(intent.getAction())){
                finish();
            }
        }
    };

    /**
     * True only while mFinishReceiver is registered with this activity.
     */
    private boolean isRegist;
    // 是水平的
    protected boolean mIsLand = false;

    //是反向的
    protected boolean mIsLandReverse = false;

    /**
     * mClickLand lets a portrait reading end a manual switch even while a landscape flag is set.
     * mClickPort lets a landscape reading end one even while that landscape flag is clear. Both
     * start true.
     */
    protected boolean mClickLand = true;
    protected boolean mClickPort = true;

    /**
     * Watches the system auto-rotate setting. startOrientationListener must run first, because
     * each change calls refreshOrientationListener, which uses mOrientationListener.
     */
    public final void startRotationListener() {
        mRotationObserver = new RotationObserver(handler);
        mRotationObserver.startObserver();
    }

    /**
     * Unregisters the observer and drops it, so a later start creates a fresh one.
     */
    public final void stopRotationListener(){
        if (mRotationObserver != null) {
            mRotationObserver.stopObserver();
            mRotationObserver = null;
        }
    }

    public final void stopOrientationListener() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
    }

    /**
     * Creates the sensor listener and enables it only if auto-rotate is on. Readings fall into
     * three bands: 0–30 or 330–359 is portrait, 230–310 is landscape and 50–130 is reverse
     * landscape. Readings between bands and ORIENTATION_UNKNOWN (-1) change nothing, so small
     * tilts near a boundary do not flip the screen.
     */
    public void startOrientationListener() {

        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {//1: 设置的是竖屏，并且传感器识别出来是正向竖屏(home建在底部。)

                    if (mClick) {

                        if (!(mIsLand || mIsLandReverse) || mClickLand) {
                            mClickPort = true;
                            mClick = false;
                            mIsLand = false;
                            mIsLandReverse = false;
                        }
                    } else if (mIsLand || mIsLandReverse) {
                        // Portrait is requested only when a landscape flag is set, so steady
                        // portrait readings do not repeat the request.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mIsLand = false;
                        mIsLandReverse = false;
                        mClick = false;
                    }
                }
                else if (((rotation >= 230) && (rotation <= 310))) {//3: 设置的是侧屏，并且传感器识别出来是正向侧屏(home建在侧屏左侧。)

                    if (mClick) {
                        if (mIsLand || mClickPort) {
                            mClickLand = true;
                            mClick = false;
                            mIsLand = true;
                            mIsLandReverse = false;
                        }
                    } else if (!mIsLand) {
                        // For example, a reading of 270 with mClick and mIsLand both false
                        // requests landscape and sets mIsLand. Later readings in this band then
                        // see mIsLand true and do nothing.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mIsLand = true;
                        mIsLandReverse = false;
                        mClick = false;
                    }
                }
                else if (((rotation >= 50) && (rotation <= 130))) {//4: 设置的是侧屏，并且传感器识别出来是反向侧屏(home建在侧屏右侧。)

                    if (mClick) {
                        if (mIsLandReverse || mClickPort) {
                            mClickLand = true;
                            mClick = false;
                            mIsLandReverse = true;
                            mIsLand = false;
                        }
                    } else if (!mIsLandReverse) {
                        // Mirrors the landscape case; setting mIsLandReverse clears mIsLand, so at
                        // most one of the two is true.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        mIsLandReverse = true;
                        mIsLand = false;
                        mClick = false;
                    }

                }
            }
        };

        refreshOrientationListener();

    }

    /**
     * Enables the listener only when ACCELEROMETER_ROTATION reads 1. Any other value, including
     * the 0 returned when the setting is missing, disables it and leaves the current orientation
     * as it is.
     */
    protected void refreshOrientationListener() {
        if (getRotationStatus(this) == 1) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    /**
     * Callbacks arrive through the handler passed in, which for the activity's handler means the
     * thread that ran onCreate.
     */
    private class RotationObserver extends ContentObserver {
        ContentResolver mResolver = getContentResolver();

        public RotationObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            refreshOrientationListener();
        }

        public void startObserver() {
            // notifyForDescendants is false, so only this exact setting URI triggers onChange.
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }

    /**
     * Returns 0 when the setting is not found, which refreshOrientationListener treats as
     * auto-rotate off.
     */
    private int getRotationStatus(Context context) {
        int status = 0;
        try {
            status = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status;
    }


    //提示toast
    protected void toast(View parent,String tips, boolean isClose, CheckStringCallback checkStringCallback){
        if (!isFinishing()){
        	if (!isFinishing() && toastTip == null){
				toastTip = new ToastView(getApplicationContext(),parent);
			}
        	toastTip.setTip(tips);
        	toastTip.show();
        	toastTip.setCheckStringCallback(checkStringCallback);
        	toastTip.closeToast(isClose);
		}
    }

    /**
     * Called when the drop-down window from initPop is dismissed; empty here so subclasses can
     * override it.
     */
    public void changedFillterUi(){
    }

    /**
     * Called when the bottom window from initBottomPop is dismissed; empty here so subclasses can
     * override it.
     */
    public void changedBottomFillterUi(){
    }

	protected CustomPopWindow popWindow;

	//显示popwindow
	public void initPop(View lineFirst, View v) {
		// Full-width, content-height window anchored directly under lineFirst; being focusable and
		// outside-touchable, a touch outside dismisses it and triggers changedFillterUi.
		popWindow= new CustomPopWindow.PopupWindowBuilder(this)
				.setView(v).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setFocusable(true).setOutsideTouchable(true).setOnDissmissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						changedFillterUi();
					}
				})
				.create().showAsDropDown(lineFirst, 0, 0);
	}


    public void initBottomPop(View lineFirst, View v) {
        // Shown at the bottom of the window that holds lineFirst, with CustomPopWindowStyle
        // animation and the background dimmed to alpha 0.85; dismissal calls
        // changedBottomFillterUi.
        mBottomPopWindow= new CustomPopWindow.PopupWindowBuilder(this)
                .setView(v)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changedBottomFillterUi();
                    }
                })
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.85f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT) // 设置宽高
                .create()
                .showAtLocation(lineFirst, Gravity.BOTTOM,0,0);
    }

    /**
     * Static, so it holds no implicit reference to the activity. The WeakReference lets a
     * destroyed activity be collected while messages are still queued, and messages that arrive
     * after that are dropped.
     */
    static class BaseHandler extends Handler {
        protected WeakReference<BaseActivity> mWeakReference;

        public BaseHandler(BaseActivity activiy) {
            mWeakReference = new WeakReference<BaseActivity>(activiy);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
