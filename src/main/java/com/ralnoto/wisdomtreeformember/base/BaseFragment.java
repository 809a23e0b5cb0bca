/*
 * Gives subclasses a shared loading dialog, toasts, a drop-down pop window and handling of network
 * result codes. onCreate builds a handler with the fragment as its callback, the Gson instance, a
 * CollectedUtil bound to the stored user id, and a typeface from assets. onDestroy disposes the
 * subscriptions collected in compositeDisposable. Messages posted to handler reach handleMessage,
 * which hides the dialog and shows a toast matched to the result code.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.collection.CollectedUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.widget.MyProgressDialog;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

public class BaseFragment extends Fragment implements Handler.Callback {
	private MyProgressDialog myProgressDialog;
	protected Gson gson;

	protected Handler handler;
	protected Typeface typeface;
	protected CollectedUtil collectedUtil;
	protected CustomPopWindow popWindow;
	protected CompositeDisposable compositeDisposable=new CompositeDisposable();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseData();
	}

	private void initBaseData() {
		// A plain Handler with this fragment as callback, so the fragment stays strongly
		// referenced while messages are queued.
		handler = new Handler(this);
		gson = BaseUtil.init().initGson();
		collectedUtil = new CollectedUtil(getUserId(), gson, getContext());
		// Needs the fragment attached, since getActivity() supplies the assets; the path must
		// match the font file in assets exactly.
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonnts/SourceHanSansCN-Regular.otf");
	}

	public void showProgressDialog() {
		// Skipped when the fragment is detached, because there is then no context to build the
		// dialog from.
		if (isAdded() && null != getContext()) {
			if (myProgressDialog == null) {
				myProgressDialog = new MyProgressDialog(getContext(), R.style.myProgressDialog);

			}
			myProgressDialog.setMessage("正在加载。。。");

			myProgressDialog.show();
		}
	}

	public void hideProgressDialog() {
		if (myProgressDialog != null) {
			myProgressDialog.dismiss();

		}
	}
	public void showToast(String message){
		BaseUtil.init().showToast(getContext(), message);
	}
	public void showToastLong(String message){
		BaseUtil.init().showToastLong(getContext(), message);
	}

	public void cancelToast(int gravity){
		BaseUtil.init().cancelToast(getContext(), gravity);
	}
	public void showToastGravity(String message,int gravity){
		BaseUtil.init().showToastPosition(getContext(), message, gravity);
	}

	/**
	 * Maps the stored numeric id to text, with 0 meaning no user: 0 gives "" and 57 gives "57".
	 */
	public String getUserId() {
		int value=FileUtil.init().getUserId(getContext());
		return value == 0?"":value+"";
	}
	public void closeDialog(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	/**
	 * Works like the activity version without the credentials-phrase check, except that timeout
	 * also shows a toast. Returning false lets Handler also run its own handleMessage, which does
	 * nothing for a plain Handler.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		hideProgressDialog();
		if (msg.what == MyBaseUtil.timeout) {
			cancelToast(-1);
			showToast("网络超时！");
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
		} else if (msg.what == MyBaseUtil.url404){
			cancelToast(-1);
			showToast("404 未找到该方法");
		}else if (msg.what == MyBaseUtil.other){
			cancelToast(-1);
		}
		return false;
	}
	/**
	 * Works like BaseActivity.showImageToast: orientation is a LinearLayout orientation that puts
	 * the icon left of or above the text.
	 */
	@SuppressLint({"NewApi","ShowToast"})
	public void showImageToast(Context context, String text, int resId, int orientation) {
		Toast toastIv = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		toastIv.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout toastLayout = new LinearLayout(context);
		toastLayout.setOrientation(orientation);
		toastLayout.setGravity(Gravity.CENTER_VERTICAL);
		toastLayout.setPadding(10, 16, 10, 16);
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

	//显示popwindow
	public void initPop(View lineFirst, View v) {
		// Full-width window anchored under lineFirst; a touch outside dismisses it and calls
		// changedFillterUi.
		popWindow= new CustomPopWindow.PopupWindowBuilder(getActivity())
				.setView(v).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setFocusable(true).setOutsideTouchable(true).setOnDissmissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						changedFillterUi();
					}
				})
				.create().showAsDropDown(lineFirst, 0, 0);
	}
	/**
	 * Empty dismissal hook for initPop, for subclasses to override.
	 */
	public void changedFillterUi(){
	}


	/**
	 * Disposing cancels every subscription added to compositeDisposable, so no result arrives
	 * after destruction; anything added later is disposed at once.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (compositeDisposable!=null){
			compositeDisposable.dispose();
		}
	}
}
