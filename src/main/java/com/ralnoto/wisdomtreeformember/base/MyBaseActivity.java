/*
 * Abstract base for the app's screens. onCreate hides the title bar, registers the activity with
 * the shared MemberApplication, and builds the input-method manager, a Handler and a Gson parser
 * for subclasses. It wraps starting other screens (by class or by implicit action, with or without
 * a result), closing with slide animations, soft-keyboard control, centered toasts, a reusable tip
 * bar and a progress dialog. Result codes posted to the Handler arrive in handleMessage, which
 * dismisses the progress dialog before choosing a toast. Login data is written to UserShared and
 * ConfigUtil storage. On destroy, the subclass's releaseMemory runs before the base fields are
 * cleared.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.vo.UserType;
import com.ralnoto.wisdomtreeformember.widget.ToastView;
import com.google.gson.Gson;

/**
 * 描述：自定义基础的Activity
 */
public abstract class MyBaseActivity extends Activity implements Handler.Callback {
	private InputMethodManager imm = null;
	private ProgressDialog progress = null;
	/**
	 * Created lazily by the first toast(View, ...) call and reused afterwards; it stays null until
	 * then.
	 */
	protected ToastView toastTip = null;
	/**
	 * Built with this activity as its Callback, so every message sent to it is routed to
	 * handleMessage on the main thread.
	 */
	protected Handler hand = null;
	private MemberApplication app = null;
	protected Gson gson = null;// Json解析对象，

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the subclass calls setContentView, so it sits in the base onCreate ahead
		// of any subclass layout code.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initData1();
	}

	/** 初始化参数 */
	private void initData1() {
		app = MemberApplication.getInstance();
		// Paired with app.kill(this) in finish and onDestroy, which take the activity out of the
		// application's tracking again.
		app.add(this);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		hand = new Handler(this);
		gson = new Gson();
	}

	/**
	 * 初始化控件，{@link #findViewById(int id)}<br>
	 */
	protected abstract void findView();

	/** 设置事件 */
	protected abstract void setListener();

	/** 初始化数据 */
	protected abstract void initData();

	/** 释放资源 */
	protected abstract void releaseMemory();

	/**
	 * 释放子类不必使用到的参数
	 * */
	private void releaseMemory1() {
		// Runs after the subclass's releaseMemory in onDestroy, so subclasses can still use hand,
		// gson and toastTip while releasing their own resources.
		imm = null;
		if (progress != null)
			progress.dismiss();
		progress = null;
		gson = null;
		hand = null;
		if (toastTip != null)
			toastTip.releaseMemory();
		toastTip = null;
	}

	/***
	 * 设置提示条的点击监听
	 */
	protected void setToastListener(View.OnClickListener listener) {
		// toastTip is null until a toast(View, ...) call has created it, so calling this earlier
		// throws a NullPointerException.
		toastTip.setListener(listener);
	}

	/**
	 * 带参数打开窗口
	 */
	protected void open(Class<?> clazz, Bundle bun) {
		// A null class is ignored and nothing starts; the target is resolved against the
		// application context.
		if (clazz != null) {
			Intent i = new Intent();
			if (bun != null)
				i.putExtras(bun);
			i.setClass(getApplicationContext(), clazz);
			startActivity(i);
		}
	}

	/**
	 * 打开窗口
	 */
	protected void open(Class<?> clazz) {
		open(clazz, null);
	}

	protected void open(String action, Uri uri) {
		// A null or empty action is ignored; the uri is optional and only set when non-null.
		if (!TextUtils.isEmpty(action)) {
			Intent i = new Intent();
			if (uri != null)
				i.setData(uri);
			i.setAction(action);
			startActivity(i);
		}
	}

	/** 隐式意图启动 */
	protected void open(String action) {
		open(action, null);
	}

	/***
	 * 打开窗口之后杀死
	 */
	protected void openThenKill(Class<?> clazz, Bundle bun, boolean isIn) {
		// The new screen is started first and this one is finished afterwards, and finish(isIn)
		// picks the slide animation.
		open(clazz, bun);
		finish(isIn);
	}

	/***
	 * 打开窗口之后杀死
	 */
	protected void openThenKill(Class<?> clazz, boolean isIn) {
		openThenKill(clazz, null, isIn);
	}

	/***
	 * 打开有返回的窗口
	 */
	protected void openFor(Class<?> clazz, Bundle bun) {
		if (clazz != null) {
			Intent i = new Intent();
			if (bun != null)
				i.putExtras(bun);
			i.setClass(getApplicationContext(), clazz);
			// Uses the fixed request code 0x123, the same one openFor(String, Uri) uses, so
			// onActivityResult cannot tell these two launches apart by code.
			startActivityForResult(i, 0x123);
		}
	}

	/***
	 * 带参数打开有返回的窗口
	 */
	protected void openFor(Class<?> clazz, Bundle bun, int resCode) {
		if (clazz != null) {
			Intent i = new Intent();
			if (bun != null)
				i.putExtras(bun);
			i.setClass(getApplicationContext(), clazz);
			// resCode is passed as the request code, so onActivityResult receives it back as
			// requestCode.
			startActivityForResult(i, resCode);
		}
	}

	protected void openFor(Class<?> clazz) {
		openFor(clazz, null);
	}

	/**
	 * 隐式启动有返回值的窗口
	 * 
	 * @param action
	 * @param uri
	 */
	protected void openFor(String action, Uri uri) {
		if (!TextUtils.isEmpty(action)) {
			Intent i = new Intent();
			i.setAction(action);
			if (uri != null)
				i.setData(uri);
			startActivityForResult(i, 0x123);
		}
	}

	/** 隐式意图启动 */
	protected void openFor(String action) {
		openFor(action, null);
	}

	/***
	 * 杀死除了某个Activity的所有Activity
	 */
	protected void killOtherExcept(Class<?> clazz) {
		// The transition set here applies to the screens closed by the application-level kill.
		app.killOtherExcept(clazz);
		overridePendingTransition(R.anim.slid_left_in, R.anim.slid_right_out);
	}

	/***
	 * 杀死某一个Activity
	 */
	protected void kill(Class<?> clazz) {
		app.kill(clazz);
	}

	/** 基类Activity执行方法 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/***
	 * 操作手机自带输入法
	 */
	protected void showOrDisappear(View view, boolean isShow) {
		// imm is null after onDestroy has run releaseMemory1, so late calls do nothing instead of
		// failing.
		if (imm != null) {
			if (isShow)
				imm.showSoftInput(view, 0);
			else
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/***
	 * 显示提示，只有一个TextView
	 * 
	 * @param toastPicRes
	 *            显示图片资源，不大于0时不显示图片
	 */
	protected void toast(String toast, int toastPicRes) {
		// Empty or null text shows nothing; a picture resource of zero or less hides the image, as
		// with the -1 passed by toast(String).
		if (!TextUtils.isEmpty(toast)) {
			View v = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.layout_toast, null);
			ImageView iv_pic = (ImageView) v.findViewById(R.id.toast_pic);
			TextView tv_hint = (TextView) v.findViewById(R.id.toast_hint);
			if (toastPicRes > 0)
				iv_pic.setImageResource(toastPicRes);
			else
				iv_pic.setVisibility(View.GONE);
			tv_hint.setText(toast);
			Toast t = new Toast(getApplicationContext());
			t.setView(v);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.setDuration(Toast.LENGTH_SHORT);
			// The toast is built either way but is only shown while the activity is not finishing.
			if (!isFinishing())
				t.show();
		}
	}

	/***
	 * 显示提示，只有一个TextView
	 */
	protected void toast(String toast) {
		toast(toast, -1);
	}

	/**
	 * 显示提示条,
	 */
	protected void toast(View view, String tip, boolean isClose) {
		if (!isFinishing()) {
			// Once created, toastTip keeps the view it was first given, so later calls change only
			// the tip text and the close flag, not the anchor view.
			if (!isFinishing() && toastTip == null)
				toastTip = new ToastView(getApplicationContext(), view);
			toastTip.setTip(tip);
			toastTip.show();
			toastTip.closeToast(isClose);
		}
	}

	protected void toast(View view, String tip, View.OnClickListener listener) {
		if (isFinishing())
			return;
		if (toastTip == null)
			toastTip = new ToastView(getApplicationContext(), view);
		toastTip.setTip(tip);
		toastTip.show();
		// A null listener leaves any listener set by an earlier call in place.
		if (listener != null)
			toastTip.setListener(listener);
	}

	/**
	 * 显示验证码发送的提示，居中显示
	 */
	protected void showSendCode() {
		// Unlike the other toast helpers, this one shows even while the activity is finishing.
		View v = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.layout_send_code_tip, null);
		Toast toast = new Toast(getApplicationContext());
		toast.setView(v);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/***
	 * 显示进度条
	 */
	protected void showProgress(String tip) {
		if (isFinishing())
			return;
		// The dialog is reused until disappearProgress nulls it, so repeated calls update the
		// message of one dialog rather than stacking dialogs.
		if (progress == null)
			progress = new ProgressDialog(this);

		progress.setCancelable(false);
		progress.setCanceledOnTouchOutside(true);
		progress.setIndeterminate(true);// 是否精确显示进度
		Drawable draw = getResources().getDrawable(R.anim.anim_progressdialog_black);
		progress.setIndeterminateDrawable(draw);
		progress.setMessage(tip);
		progress.show();
	}

	/***
	 * 取消进度条
	 */
	protected void disappearProgress() {
		// Safe to call repeatedly; handleMessage calls it for every message.
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
	}

	/**
	 * 修改关闭Activity的方法，会普适于所有子Activity
	 */
	@Override
	public void finish() {
		super.finish();
		// After the platform finish, the activity is removed from the application's tracking so
		// later class-based kills skip it.
		app.kill(this);// 杀死该Activity
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/***
	 * 关闭窗口并设置动画
	 */
	protected void finish(boolean isIn) {
		// overridePendingTransition takes effect only when called right after finish, which is why
		// it follows it. isIn true slides the next screen in from the right, and false slides back
		// from the left.
		finish();
		if (isIn)
			overridePendingTransition(R.anim.slid_right_in, R.anim.slid_left_out);
		else
			overridePendingTransition(R.anim.slid_left_in, R.anim.slid_right_out);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message dismisses the progress dialog first, whatever its code, because each
		// network result ends the wait. Codes that match none of the branches produce no toast.
		disappearProgress();

		if (msg.what == MyBaseUtil.timeout) {
			toast("网络超时！");
		} else if (msg.what == MyBaseUtil.not200) {
			if (msg.obj != null) {

			}
		} else if (msg.what == MyBaseUtil.noNet) {
			toast("当前没有网络！");
		} else if (msg.what == MyBaseUtil.jsonException) {
			toast("数据解析异常！");
		} else if (msg.what == MyBaseUtil.connectException) {
			toast("请求失败，请检查网络连接是否正常");
		} else if (msg.what == MyBaseUtil.url404) {
			toast("404 未找到该方法");
		}
		// Returning false makes the Handler also run its own handleMessage after this callback.
		return false;
	}

	/***
	 * 保存和当前使用者相关的信息信息，并判断是否完善资料
	 */
	protected boolean saveInfo(UserType.BaseInfo base, UserType.MemberInfo info, UserType.UserInfo user) {
		// Each argument may be null, and only the non-null parts are written. Name and phone are
		// stored only when both info and user are present.
		UserShared sp = new UserShared(getApplicationContext());
		if (user != null) {
			sp.setHeadPic(user.avatar);// 保存头像
			ConfigUtil.init(this).setInt("config_login", "key_userId", user.userId);
			sp.setId(user.userId + "");// 保存Id
		}

		if (info != null) {
			if (user != null) {
				sp.setName(user.realname);
				sp.setTel(user.mobile);
			}
			sp.setPermission(info.userPower);// 保存权限
			sp.setPositions(info.positions);// 保存职位
			sp.setApplyId(info.id);// 保存申请id
			sp.setSchoolName(info.schoolName);// 保存学校名字
			sp.setServiceName(info.serviceName);// 保存客服名字
			sp.setServiceMobile(info.serviceMobile);// 保存客服电话
			sp.setType(info.userType);
			// A null schoolId is stored as an empty string rather than the text "null".
			sp.setSchoolId(info.schoolId == null ? "" : info.schoolId + "");
			sp.setDeptName(info.deptName);
		}

		if (base != null) {
			sp.setTermId(base.termId + "");// 保存termId
			sp.setTermName(base.termName + "");// 保存term_name
		}
		// The result is read back from storage, so values saved by an earlier call count too. For
		// example, with user null but id, tel and name stored before, it still returns true.
		return !TextUtils.isEmpty(sp.getId())
				&& !TextUtils.isEmpty(sp.getTel())
				&& !TextUtils.isEmpty(sp.getName());
	}

	/***
	 * 保存登录用户信息至配置文件
	 * 
	 */
	protected boolean saveUserInfo(UserType loginResult) {
		// loginResult and its shuxia field must be non-null, or this throws before anything is
		// saved. Each ConfigUtil.init call builds its own handle on the config_login store.
		ConfigUtil
				.init(this)
				.setLong("config_login",
						"key_loginTime", loginResult.currentTime);

		if (loginResult.shuxia.memberInfo != null) {
			UserType.MemberInfo member = loginResult.shuxia.memberInfo;
			ConfigUtil.init(this).setString("config_login",
					"key_memberId", member.id);

			String s = member.id + "   " + member.userId;

			ConfigUtil.init(this).setString("config_login",
					"key_schoolName", member.schoolName);
			ConfigUtil.init(this).setString("config_login",
					"key_serviceName", member.serviceName);
			ConfigUtil.init(this).setString("config_login",
					"key_serviceMobile", member.serviceMobile);
			ConfigUtil.init(this).setInt("config_login",
					"key_memberType", member.userType);
			ConfigUtil
					.init(this)
					.setString("config_login",
							"key_memberPositions",
							member.positions);
		}

		if (loginResult.shuxia.userInfo != null) {
			UserType.UserInfo user = loginResult.shuxia.userInfo;
			ConfigUtil.init(this).setInt("config_login",
					"key_userId", user.userId);// 保存id
			ConfigUtil.init(this).setString("config_login",
					"key_userName", user.username);// 保存用户名
			// Optional fields are written only when non-empty, so an empty value from the server
			// leaves the previously stored value in place.
			if (!TextUtils.isEmpty(user.realname))
				ConfigUtil.init(this).setString("config_login",
						"key_realName", user.realname);// 保存真实姓名
			if (!TextUtils.isEmpty(user.mobile))
				ConfigUtil.init(this).setString("config_login",
						"key_phoneNumber", user.mobile);// 保存手机
			if (!TextUtils.isEmpty(user.avatar))
				ConfigUtil.init(this).setString("config_login",
						"key_headPicUrl", user.avatar);// 保存头像地址
			if (!TextUtils.isEmpty(user.birthday))
				ConfigUtil.init(this).setString("config_login",
						"key_birthday", user.birthday);// 保存生日
			if (!TextUtils.isEmpty(user.sex))
				ConfigUtil.init(this).setString("config_login",
						"key_sex", user.sex);// 保存性别
			if (!TextUtils.isEmpty(user.introduction))
				ConfigUtil.init(this).setString("config_login",
						"key_introduction", user.introduction);// 保存介绍
			if (!TextUtils.isEmpty(user.email))
				ConfigUtil.init(this).setString("config_login",
						"key_email", user.email);// 保存邮箱地址
		}
		// Like saveInfo, the result depends on what storage now holds, so a real name and phone
		// kept from an earlier login make this true even when the current result lacks them.
		return !TextUtils.isEmpty(ConfigUtil.init(getApplicationContext())
				.getString("config_login",
						"key_realName"))
				&& !TextUtils.isEmpty(ConfigUtil
						.init(getApplicationContext())
						.getString("config_login",
								"key_phoneNumber"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The subclass releases first, then the base clears its own fields, and finally the
		// activity is removed from tracking.
		releaseMemory();
		releaseMemory1();
		app.kill(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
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

	/***
	 * 显示文字和图片的Toast
	 * 
	 * @param context
	 * @param text
	 *            显示的文字
	 * @param resId
	 *            显示的图片资源
	 * @param orientation
	 *            图片和文字的排列方式
	 */
	@SuppressLint("NewApi")
	public void showImageToast(Context context, String text, int resId,
			int orientation) {
		// makeText supplies a configured Toast whose default view is replaced below by the custom
		// layout. orientation takes LinearLayout.HORIZONTAL or VERTICAL, which puts the text
		// beside or below the image.
		Toast toastIv = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		toastIv.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout toastLayout = new LinearLayout(context); // 布局
		toastLayout.setOrientation(orientation);
		toastLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Padding values are raw pixels, so the visible margin changes with screen density.
		toastLayout.setPadding(10, 16, 10, 16);// 设置内部控件距离四周的距离

		// View.setBackground exists from API 16 (JELLY_BEAN) on; older devices fall back to
		// setBackgroundDrawable with the same shape.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			toastLayout.setBackground(getResources().getDrawable(
					R.drawable.shape_toast));
		} else {
			toastLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.shape_toast));
		}

		// 创建ImageView对象
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(resId);
		toastLayout.addView(imageView);
		// 创建TextView对象
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(getResources().getColor(R.color.white));
		toastLayout.addView(textView);
		// 布局设置给Toast
		toastIv.setView(toastLayout);
		// 显示Toast
		toastIv.show();
	}
}
