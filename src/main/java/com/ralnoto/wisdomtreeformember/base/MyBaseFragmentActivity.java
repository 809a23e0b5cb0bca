/*
 * Abstract FragmentActivity base that registers each instance with MyBaseApplication on create and
 * passes it to app.kill in finish and onDestroy. It also offers Activity launch wrappers, a
 * centered custom toast, a progress dialog and soft-keyboard hiding. onCreate removes the title
 * bar first and opens a FragmentTransaction in ft that subclasses can fill and commit. onDestroy
 * runs the subclass releaseMemory hook first, then dismisses any dialog and clears the shared
 * fields.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义FragmentActivity父类
 */
public abstract class MyBaseFragmentActivity extends FragmentActivity
{
	private InputMethodManager imm = null;
	private FragmentManager fm = null;
	/**
	 * Begun once in onCreate. A FragmentTransaction can be committed only once, so a subclass that
	 * needs a second one must begin it itself.
	 */
	protected FragmentTransaction ft = null;
	private ProgressDialog progress = null;
	/** 所有继承此类的Activity 都会被添加到这个Application 里面 */
	private MyBaseApplication app = null;
	/**
	 * An empty list made in onCreate for subclasses; this class never adds to it.
	 */
	protected List<Fragment> fragments = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to run before content is added to the window, so subclasses should call
		// setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initData1();//初始化父类需要的参数
	}
	
	/** 初始化父类需要的参数 */
	private void initData1()
	{
		app = MyBaseApplication.getInstance();
		app.add(this);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		fm = getSupportFragmentManager();
		ft = fm.beginTransaction();
		fragments = new ArrayList<Fragment>();
	}
	
	/** 释放父类构造期间分配和使用的资源 */
	private void releaseMemory1()
	{
		fm = null;
		fragments = null;
		ft = null;
		imm = null;
		if(progress!=null)
			progress.dismiss();
		progress = null;
	}
	
	/** 跳转Activity */
	protected void open(Class<?> c,Bundle bun)
	{
		if(c!=null)
		{
			Intent i = new Intent();
			if(bun!=null)
			{
				i.putExtras(bun);
			}
			i.setClass(getApplicationContext(), c);
			startActivity(i);
		}
	}
	
	/** 跳转Activity */
	protected void open(Class<?> c)
	{
		open(c,null);
	}
	
	/** 跳转Activity */
	protected void open(String action,Uri uri)
	{
		if(!TextUtils.isEmpty(action))
		{
			Intent i = new Intent();
			if(uri!=null)
			{
				i.setData(uri);
			}
			i.setAction(action);
			startActivity(i);
		}
	}
	
	/** 跳转Activity */
	protected void open(String action)
	{
		open(action,null);
	}
	
	/** 请求跳转Activity */
	protected void openFor(Class<?> c,Bundle bun)
	{
		if(c!=null)
		{
			Intent i = new Intent();
			if(bun!=null)
			{
				i.putExtras(bun);
			}
			i.setClass(getApplicationContext(), c);
			// 0X123 is the same code MyBaseFragment checks; this activity's onActivityResult
			// passes every result on to super.
			startActivityForResult(i, 0X123);
		}
	}
	
	/** 请求跳转Activity */
	protected void openFor(Class<?> c)
	{
		openFor(c,null);
	}
	
	/** 请求跳转Activity */
	protected void openFor(String action,Uri uri)
	{
		if(!TextUtils.isEmpty(action))
		{
			Intent i = new Intent();
			i.setAction(action);//此处的Action 为外部定义的
			if(uri!=null)
			{
				i.setData(uri);
			}
			startActivityForResult(i, 0X123);
		}
	}
	
	/** 请求跳转Activity */
	protected void openFor(String action)
	{
		openFor(action,null);
	}
	
	/** 杀死当前Activity，跳转到其他Activity */
	protected void openThenKill(Class<?> c,Bundle bun)
	{
		// If c is null, open does nothing, but this activity is still finished.
		open(c,bun);
		finish();
	}
	
	/** 杀死当前Activity，跳转到其他Activity */
	protected void openThenKill(Class<?> c)
	{
		openThenKill(c,null);
	}
	
	/**
	 * Calls super, so the support library forwards results to fragments
	 * hosted here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/** 隐藏输入框 */
	protected void disappear(View v)
	{
		if(imm!=null)
		{
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
	
	/** Toast提示信息 */
	protected void toast(String toast,int toastPicRes)
	{
		if(!TextUtils.isEmpty(toast))
		{
			// Built on the application context. The toast is skipped while the activity is
			// finishing, and a toastPicRes of zero or less hides the image.
			View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_toast, null);
			ImageView iv_pic = (ImageView) v.findViewById(R.id.toast_pic);
			TextView tv_hint = (TextView) v.findViewById(R.id.toast_hint);
			if(toastPicRes>0)
			{
				iv_pic.setImageResource(toastPicRes);
			}
			else
			{
				iv_pic.setVisibility(View.GONE);
			}
			tv_hint.setText(toast);
			Toast t = new Toast(getApplicationContext());
			t.setView(v);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.setDuration(Toast.LENGTH_SHORT);
			if(!isFinishing())
			{
				t.show();
			}
		}
	}
	
	/** Toast提示信息 */
	protected void toast(String toast)
	{
		toast(toast, -1);
	}
	
	/**显示进度条*/
	protected void showProgress()
	{
		// A dialog is created only when none exists and the activity is not finishing; if there is
		// still none, nothing is shown. An existing dialog is shown again even while the activity
		// is finishing.
		if(!isFinishing()&progress==null)
		{
			progress = new ProgressDialog(this);
		}
		if(progress==null)
		{
			return;
		}
		progress.setCancelable(false);
		progress.setIndeterminate(true);
		progress.setTitle("\ufffd\ufffd\ufffd\u06bc\ufffd\ufffd\u0623\ufffd\ufffd\ufffd\ufffd\u0535\ufffd...");
		progress.setMessage("");
		progress.show();
	}
	
	/**隐藏进度条*/
	protected void disappearProgress()
	{
		if(progress!=null)
		{
			progress.dismiss();
			progress = null;
		}
	}
	
	@Override
	public void finish()
	{
		super.finish();
		// On the usual finish-then-destroy path, app.kill runs twice for the same activity: here
		// and in onDestroy.
		app.kill(this);
		// Replaces the default exit transition with the slide-left animations; it must follow
		// finish to apply to it.
		overridePendingTransition(R.anim.slid_left_in, R.anim.slid_left_out);
	}
	
	/** 初始化视图 */
	protected abstract void findView();
	
	/** 初始化数据 */
	protected abstract void initData();
	
	/** 初始化监听 */
	protected abstract void setListener();
	
	/** 释放内存 */
	protected abstract void releaseMemory();
	
	@Override
	protected void onDestroy() {
		// Subclass cleanup runs while fm, ft and the dialog are still set; releaseMemory1 then
		// dismisses any dialog and nulls them.
		super.onDestroy();
		releaseMemory();
		releaseMemory1();
		app.kill(this);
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
}
