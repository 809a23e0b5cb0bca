/*
 * Abstract fragment base that gives subclasses shared helpers: a Handler that turns network-error
 * codes from MyBaseUtil into toasts, Activity launch wrappers, a centered custom toast, one
 * progress dialog, soft-keyboard hiding and saving of login data into UserShared and ConfigUtil.
 * onCreate builds the input manager, handler and Gson before subclasses use them. Messages sent to
 * hand reach handleMessage, which hides the progress dialog before anything else, so a request
 * started with showProgress ends its spinner whatever code it posts. onDestroy dismisses the
 * dialog, clears those fields and then calls the subclass releaseMemory hook.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.vo.UserType;
import com.google.gson.Gson;

/**
 * 自定义Fragment父类
 */
@SuppressLint("NewApi")
public abstract class MyBaseFragment extends BaseFragment implements Handler.Callback
{
	/**
	 * Stays null when the fragment has no activity at onCreate; disappear then does nothing.
	 */
	private InputMethodManager imm = null;
	/**
	 * The callback is this fragment, so messages sent here are passed to handleMessage; it is null
	 * after onDestroy.
	 */
	protected Handler hand = null;
	protected Gson gson = null;
	/**
	 * Created on demand by showProgress and set back to null by disappearProgress, so a dismissed
	 * dialog is not shown again.
	 */
	private ProgressDialog progress = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initData1();//初始化父类需要的参数
		
	}

	/** 初始化父类需要的参数 */
	private void initData1()
	{
		// getActivity returns null while the fragment is detached, hence the guard.
		if(getActivity()!=null)
		{
			imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
		}
		hand = new Handler(this);
		gson = new Gson();
	}
	
	/** 释放父类构造期间分配和使用的资源 */
	private void releaseMemory1()
	{
		imm = null;
		hand = null;
		gson = null;
	}

	/**
	 * Returns false, so the Handler still runs its own handleMessage after this callback. Codes
	 * not listed below only hide the dialog; for example, what == -1 (timeout) hides the dialog
	 * and then shows the timeout toast.
	 */
	@Override
	public boolean handleMessage(Message msg)
	{
		//隐藏进度条
		disappearProgress();
		
		// The codes are the negative constants in MyBaseUtil; positive codes such as
		// MyBaseUrl.SUCCESS match no branch.
		if (msg.what == MyBaseUtil.timeout) 
		{
			//连接超时
			toast("网络超时！");
		}
		else if (msg.what == MyBaseUtil.not200) 
		{
			//接口状态码不为200
			if(msg.obj != null)
			{
			}
		}
		else if (msg.what == MyBaseUtil.noNet) 
		{
			//网络连接中断
			toast("当前没有网络！");
		}
		else if (msg.what == MyBaseUtil.jsonException) 
		{
			//数据解析异常
			toast("数据解析异常！");
		}
		else if (msg.what == MyBaseUtil.connectException) 
		{
			//请求失败
			toast("请求失败，请检查网络连接是否正常");
		}
		else if (msg.what == MyBaseUtil.other) 
		{
			//未知异常
		}
		return false;
	}
	
	/** 跳转Activity */
	protected void open(Class<?> c,Bundle bun)
	{
		// Does nothing when the class is null or the fragment is detached.
		if(c!=null&&getActivity()!=null)
		{
			Intent i = new Intent();
			if(bun!=null)
			{
				i.putExtras(bun);
			}
			i.setClass(getActivity(), c);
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
		if(!TextUtils.isEmpty(action)&&getActivity()!=null)
		{
			Intent i = new Intent();
			i.setAction(action);//这个是外部定义的Action
			if(uri!=null)
			{
				i.setData(uri);
			}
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
		if(c!=null&&getActivity()!=null)
		{
			Intent i = new Intent();
			if(bun!=null)
			{
				i.putExtras(bun);
			}
			i.setClass(getActivity(), c);
			// 0X123 is the request code that onActivityResult below checks before handing the
			// result to super.
			startActivityForResult(i, 0X123);
		}
		
	}
	
	/** 请求跳转Activity */
	protected void openFor(Class<?> c)
	{
		openFor(c,null);
	}
	
	/** 请求跳转Activity */
	protected void openFor(Class<?> c,Bundle bun,int requestCode)
	{
		// Unlike the other overloads, this one has no null or detached check, so c must be
		// non-null and the fragment attached.
		Intent i = new Intent();
		if(bun!=null)
		{
			i.putExtras(bun);
		}
		i.setClass(getActivity(), c);
		startActivityForResult(i, requestCode);
	}
	
	/** 请求跳转Activity */
	protected void openFor(String action,Uri uri)
	{
		if(!TextUtils.isEmpty(action)&&getActivity()!=null)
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
	
	/** 隐藏输入框 */
	protected void disappear(View v)
	{
		// v must be non-null because its window token is read.
		if(imm!=null)
		{
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
	/** 保存用户信息 */
	protected boolean saveInfo(UserType.BaseInfo base, UserType.MemberInfo info, UserType.UserInfo user)
	{
		// Each of the three parts is optional, and only non-null parts are written. The result is
		// true only when the stored id, phone and name are all non-empty afterwards, so values
		// saved by an earlier call can satisfy the check. For example, a call with user null can
		// still return true after an earlier full save.
		UserShared sp = new UserShared(getContext());// 需要保存的信息 存储到SharedPreferences中
		// 保存用户信息、 人员信息、 学期信息
		if (user != null)
		{
			sp.setHeadPic(user.avatar);// 头像路径
			// The user id also goes to the ConfigUtil login store, under the same key that
			// saveUserInfo writes.
			ConfigUtil.init(getContext()).setInt("config_login", "key_userId", user.userId);
			sp.setId(user.userId + "");// 用户id
		}

		if (info != null)
		{
			// Name and phone are read from user, so they are stored only when user is non-null.
			if (user != null)
			{
				sp.setName(user.realname);
				sp.setTel(user.mobile);
			}
			sp.setPermission(info.userPower);
			sp.setPositions(info.positions);
			sp.setApplyId(info.id);// 申请人id
			sp.setSchoolName(info.schoolName);// 学校名称
			sp.setServiceName(info.serviceName);// 客服人员名称
			sp.setServiceMobile(info.serviceMobile);// 客服人员电话
			sp.setType(info.userType);// 人员类型
			// A null schoolId is stored as an empty string rather than the text "null" that
			// concatenation would give.
			sp.setSchoolId(info.schoolId == null ? "" : info.schoolId + "");// 学校id
			sp.setDeptName(info.deptName);// 部门名称
		}
		if (base != null)
		{
			// Unlike schoolId, these use plain concatenation, so a null termName is stored as the
			// text "null".
			sp.setTermId(base.termId + "");// id
			sp.setTermName(base.termName + "");// 学期名称
		}
		if (TextUtils.isEmpty(sp.getId()) || TextUtils.isEmpty(sp.getTel()) || TextUtils.isEmpty(sp.getName()))
		{
			return false;// 关键信息缺失
		}
		return true;
	}
	/**	保存用户信息 */
	protected boolean saveUserInfo(UserType loginR)
	{
		// Writes the login time, then the member fields, then the user fields into the
		// config_login store; loginR and its shuxia field are read without null checks. Optional
		// user text fields are written only when non-empty, so an empty value leaves any earlier
		// stored value in place. Returns false when the stored real name or phone is empty after
		// these writes.
		ConfigUtil.init(getContext()).setLong("config_login", "key_loginTime", loginR.currentTime);
		if(loginR.shuxia.memberInfo!=null)
		{
			UserType.MemberInfo member = loginR.shuxia.memberInfo;
			ConfigUtil.init(getContext()).setString("config_login", "key_memberId", member.id);
			String s = member.id+"   "+member.userId;
			ConfigUtil.init(getContext()).setString("config_login", "key_schoolName", member.schoolName);
			ConfigUtil.init(getContext()).setString("config_login", "key_serviceName", member.serviceName);
			ConfigUtil.init(getContext()).setString("config_login", "key_serviceMobile", member.serviceMobile);
			ConfigUtil.init(getContext()).setInt("config_login", "key_memberType", member.userType);
			ConfigUtil.init(getContext()).setString("config_login", "key_memberPositions", member.positions);
		}
		if(loginR.shuxia.userInfo!=null)
		{
			UserType.UserInfo user = loginR.shuxia.userInfo;
			ConfigUtil.init(getContext()).setInt("config_login", "key_userId", user.userId);
			ConfigUtil.init(getContext()).setString("config_login", "key_userName", user.username);
			if(!TextUtils.isEmpty(user.realname))
			{
				ConfigUtil.init(getContext()).setString("config_login", "key_realName", user.realname);
			}
			if(!TextUtils.isEmpty(user.mobile))
			{
				ConfigUtil.init(getContext()).setString("config_login", "key_phoneNumber", user.mobile);
			}
			if(!TextUtils.isEmpty(user.avatar))
			{
				ConfigUtil.init(getContext()).setString("config_login", "key_headPicUrl", user.avatar);
			}
			if(!TextUtils.isEmpty(user.birthday))
			{
				ConfigUtil.init(getContext()).setString("config_login", "key_birthday", user.birthday);
			}
			if(!TextUtils.isEmpty(user.sex))
			{
				ConfigUtil.init(getContext()).setString("config_login", "key_sex", user.sex);
			}
			if(!TextUtils.isEmpty(user.introduction))
			{
				ConfigUtil.init(getContext()).setString("config_login", "key_introduction", user.introduction);
			}
			if(!TextUtils.isEmpty(user.email))
			{
				ConfigUtil.init(getContext()).setString("config_login", "key_email", user.email);
			}
		}
		if(TextUtils.isEmpty(ConfigUtil.init(getContext()).getString("config_login", "key_realName"))||TextUtils.isEmpty(ConfigUtil.init(getContext()).getString("config_login", "key_phoneNumber")))
		{
			return false;// 关键信息缺失
		}
		return true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a result with request code 0X123, which the openFor overloads without a code use,
		// and result code 0X234 reaches super. All other results, including those for a custom
		// requestCode, are not passed to super here.
		if(requestCode==0X123&&resultCode==0X234)
		{
			super.onActivityResult(requestCode, resultCode, data);
			
		}
	}
	
	/** Toast提示信息 */
	protected void toast(String tip,int picRes)
	{
		if(!TextUtils.isEmpty(tip)&&getActivity()!=null)
		{
			// Inflates layout_toast and shows it centered for the short duration. A picRes of zero
			// or less hides the image, which is how toast(String) gets a text-only toast by
			// passing -1.
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_toast, null);
			ImageView iv_pic = (ImageView) v.findViewById(R.id.toast_pic);
			TextView tv_toast = (TextView) v.findViewById(R.id.toast_hint);
			if(picRes>0)
			{
				iv_pic.setImageResource(picRes);
			}
			else
			{
				iv_pic.setVisibility(View.GONE);
			}
			tv_toast.setText(tip);
			Toast toast = new Toast(getActivity());
			toast.setView(v);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
	/** Toast提示信息 */
	protected void toast(String tip)
	{
		toast(tip, -1);
	}
	
	/**显示进度条*/
	protected void showProgress()
	{
		
		// Does nothing when the activity is gone or finishing. A dialog that already exists is
		// reused if showProgress is called again before disappearProgress.
		if(getActivity()!=null&&!getActivity().isFinishing())
		{
			if(progress==null)
			{
				progress = new ProgressDialog(getActivity());
			}
			Drawable draw = getActivity().getResources().getDrawable(R.anim.anim_progressdialog_black);
			
			progress.setIndeterminateDrawable(draw);
			progress.setCancelable(false);
			// The back key cannot cancel it, but a touch outside dismisses it; progress then still
			// holds the dismissed dialog until disappearProgress runs.
			progress.setCanceledOnTouchOutside(true);
			progress.setIndeterminate(true);
			progress.setMessage("正在加载...");
			progress.show();
		}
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
	
	/** 初始化视图 */
	protected abstract void findView(View v);
	
	/** 初始化数据 */
	protected abstract void initData();
	
	/** 初始化监听 */
	protected abstract void setListener();
	
	/** 释放内存 */
	protected abstract void releaseMemory();
	
	@Override
	public void onDestroy()
	{
		// The dialog is dismissed before super.onDestroy. The helper fields are cleared before the
		// subclass hook runs, so releaseMemory cannot use hand, gson or imm.
		disappearProgress();
		super.onDestroy();
		releaseMemory1();
		releaseMemory();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}
}
