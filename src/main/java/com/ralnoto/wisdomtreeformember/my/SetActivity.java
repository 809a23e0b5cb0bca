/*
 * Settings screen for a logged-in member: shows the app version and cache size, and handles
 * profile editing, password change, cache clearing and logout. initData sends two requests through
 * the shared handler, and their replies arrive in handleMessage as what 4 (certification status,
 * which drives the pending label and the edit hint) and what 5 (whether the password-change row is
 * shown). Logout either asks the server to drop the push client id and finishes under EXITPUSH,
 * or, when no id exists, clears stored login data at once. The visibility of edit_tips decides
 * whether result code 10 is returned on leaving, and an "exitapp" broadcast closes the screen.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.login.ForgetPassWordActivity;
import com.ralnoto.wisdomtreeformember.login.UrlLogin;
import com.ralnoto.wisdomtreeformember.login.UserEnginerrActivity;
import com.ralnoto.wisdomtreeformember.login.bean.CheckPassword;
import com.ralnoto.wisdomtreeformember.login.bean.MerberCertify;
import com.ralnoto.wisdomtreeformember.main.UrlUtil;
import com.ralnoto.wisdomtreeformember.main.WelcomeActivity;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.DataCleanManager;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;
import com.igexin.sdk.PushManager;

import java.io.File;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 类描述：设置
 */
public class SetActivity extends MyBaseActivity implements View.OnClickListener,
		OnTitleClickListener {
	private MyTitleView tv_title = null;
	private TextView tv_editInfo = null, tv_modifyPwd = null, tv_cache = null,
			tv_version = null, tv_updateLog = null,not_certify=null;
	private RelativeLayout rl_clear = null,rl_change_pswd;
	private TextView tv_exit = null;
	
	/**
	 * Set in initData to true when the cached server version info reports a higher version code
	 * than the installed app.
	 */
	private boolean updateTip = false;
	/**
	 * Stops repeated taps from opening UserInfoActivity more than once; onResume resets it so the
	 * screen can be opened again after returning.
	 */
	private boolean isToUserInfo = false;
	private UserShared sp;
	/**
	 * Message code for the push-id removal request; also compared against arg1 to show the logout
	 * failure toast.
	 */
	private final static int EXITPUSH = 3;
	/**
	 * Built on the first cache-clear tap and reused on later taps.
	 */
	private MyAlertDialog videoDownDialog;
	
	/**
	 * Parsed from the what 4 reply and passed to the profile screens; stays null until that reply
	 * arrives.
	 */
	private MerberCertify certifyInfo;
	
	/**
	 * Edit hint shown only for user type 3 members who have not applied for certification; when it
	 * is hidden, leaving by back key or title returns result code 10.
	 */
	private ImageView edit_tips;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		
		findView();
		initData();
		setListener();
		// Paired with the unregisterReceiver call in releaseMemory.
		registerReceiver(notifyClickBroadcastReceiver, new IntentFilter(
				"exitapp"));
	}

	public BroadcastReceiver notifyClickBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (TextUtils.equals("exitapp", intent.getAction())) {
				SetActivity.this.finish();
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();

		StatService.onPageStart(this, "设置页面");
		// Re-arms the profile button after returning from UserInfoActivity.
		isToUserInfo = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "设置页面");
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same exit rule as onTitleClick: result 10 only while the edit hint is hidden.
			if(edit_tips.getVisibility()==View.GONE){
				setResult(10);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void findView() {
		tv_title = (MyTitleView) findViewById(R.id.set_title);
		tv_cache = (TextView) findViewById(R.id.set_cache);
		tv_editInfo = (TextView) findViewById(R.id.set_edit);
		not_certify=(TextView) findViewById(R.id.not_certify);
		edit_tips=(ImageView) findViewById(R.id.edit_tips);
		tv_exit = (TextView) findViewById(R.id.set_exit);
		tv_modifyPwd = (TextView) findViewById(R.id.set_modify);
		tv_updateLog = (TextView) findViewById(R.id.set_updateLog);
		tv_version = (TextView) findViewById(R.id.set_version);
		rl_clear = (RelativeLayout) findViewById(R.id.set_clear);
		rl_change_pswd = (RelativeLayout)findViewById(R.id.rl_change_pswd);
	}

	@Override
	protected void initData() {
		tv_title.setTitle("设置");
		sp = new UserShared(SetActivity.this);
		/**************** 设置版本信息 ******************/
		String versionCode = CommonTool.getVersionCode(getApplicationContext());
		tv_version.setText("V" + CommonTool.getVersionName(getApplicationContext()));
		// versionCode must be numeric text, because Float.valueOf throws on anything else; the
		// float is compared with the server's verCode below.
		float code = Float.valueOf(versionCode);

		try {
			String totalCacheSize = DataCleanManager.getTotalCacheSize(getApplicationContext());
			// Drops the trailing unit letter, so a size such as "1.5MB" is displayed as "1.5M".
			if(totalCacheSize.contains("B")){
				totalCacheSize=totalCacheSize.replace("B", "");
			}
			tv_cache.setText(totalCacheSize);
		} catch (Exception e) {
			// "0.0K" also acts as the marker that onClick checks to report that there is no cache.
			tv_cache.setText("0.0K");
		}
		// Stored JSON of the last version check; for example a server verCode of 12 against a
		// local code of 11 sets updateTip to true.
		String versionInfo = ConfigUtil.init(getApplicationContext()).getString("config_system", "key_versionInfo");
		if (!TextUtils.isEmpty(versionInfo)) {
			WelcomeActivity.VersionResponse version = gson.fromJson(versionInfo,WelcomeActivity.VersionResponse.class);
			if (version.rt != null) {
				if (version.rt.verCode > code) {
					updateTip = true;
				} else {
					updateTip = false;
				}
			}
		}
		//检验是否应该显示修改密码
		UrlLogin.checkOrgPwd(hand, sp.getTel(), 5);
		// Certification lookup, answered in handleMessage as what 4.
		CourseUrl.findMobileMemberByUserId(hand, sp.getId(),4);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only the server replies carry a payload; the what 10 and arg1 checks below run even when
		// obj is null.
		if (msg.obj != null) {
			if (msg.what == EXITPUSH) { // 退出推送id
				// Resetting arg1 stops the check at the end of this method from also showing the
				// failure toast on this successful logout.
				msg.arg1 = -1;
				sendStop();
				ConfigUtil.init(this).clearData("config_login");
				// Removes every notification this app has posted so none remain after logout.
				NotificationManager manager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);  
				manager.cancelAll(); 
				clearInfo();
				clearUserInfo();
				toast("退出成功");
				// Tells other screens that the user has logged out.
				sendBroadcast(new Intent("out_login_shuxia"));
				finish();
			}else if (msg.what == 4) {
				certifyInfo = gson.fromJson(msg.obj.toString(),
						MerberCertify.class);
				if (certifyInfo.rt != null) {
					// applyCertify "1" means the member has applied, so the edit hint is hidden,
					// and certify "0" additionally shows the pending-review label.
					if(TextUtils.equals(certifyInfo.rt.applyCertify, "1")){
						edit_tips.setVisibility(View.GONE);
						//待审核
						if(TextUtils.equals(certifyInfo.rt.certify, "0")){
							not_certify.setVisibility(View.VISIBLE);
							not_certify.setText("待审核");
						}else{
							edit_tips.setVisibility(View.GONE);
						}
					}else{
						// Only type 3 users get the edit hint when they have not applied.
						if(sp.getType()==3){
							edit_tips.setVisibility(View.VISIBLE);
						}
						not_certify.setVisibility(View.GONE);
					}
					if(certifyInfo.rt.memberInfo!=null){
						// The member record id is kept as the apply id for later use.
						sp.setApplyId(certifyInfo.rt.memberInfo.id);
					}
				}
			}else if(msg.what==5){
				CheckPassword mJson=gson.fromJson(msg.obj.toString(), CheckPassword.class);
				// The password-change row appears only when the reply's result is true, and a
				// missing rt hides it.
				if(mJson.rt!=null&&mJson.rt.result==true){
					rl_change_pswd.setVisibility(View.VISIBLE);
				}else{
					rl_change_pswd.setVisibility(View.GONE);
				}
			}
		}
		// Posted with an empty message by the cache-clear dialog, so it is checked outside the obj
		// guard.
		if (msg.what == 10) {
			toast("清除成功");
		}
		// Reached when the EXITPUSH request reports failure through arg1.
		if (msg.arg1 == EXITPUSH) {
			toast("退出登录失败");
		}
		return super.handleMessage(msg);
	}

	
	@Override
	protected void setListener() {
		tv_editInfo.setOnClickListener(this);
		tv_exit.setOnClickListener(this);
		tv_updateLog.setOnClickListener(this);
		tv_modifyPwd.setOnClickListener(this);
		rl_clear.setOnClickListener(this);
		tv_title.setTitleClickListener(this);
		
	}

	// 清除退出登录的信息
	private void clearInfo() {
		// Overwrites each login key with null or 0; key_account lives in config_system rather than
		// config_login.
		ConfigUtil.init(SetActivity.this).setString("config_login", "key_introduction", null);
		ConfigUtil.init(SetActivity.this).setLong("config_login", "key_loginTime", null);
		ConfigUtil.init(SetActivity.this).setString("config_system", "key_account", null);

		ConfigUtil.init(SetActivity.this).setString("config_login", "key_memberId", null);
		ConfigUtil.init(SetActivity.this).setString("config_login", "key_schoolName", null);
		ConfigUtil.init(SetActivity.this).setString("config_login", "key_serviceName", null);
		ConfigUtil.init(SetActivity.this).setString("config_login", "key_serviceMobile", null);
		ConfigUtil.init(SetActivity.this).setInt("config_login", "key_memberType", 0);
		ConfigUtil.init(SetActivity.this).setString("config_login","key_memberPositions", null);
		ConfigUtil.init(SetActivity.this).setInt("config_login", "key_userId", 0);
		ConfigUtil.init(SetActivity.this).setString("config_login", "key_userName", null);
		ConfigUtil.init(SetActivity.this).setString("config_login", "key_realName", null);
		ConfigUtil.init(SetActivity.this).setString("config_login", "key_phoneNumber", null);
		ConfigUtil.init(SetActivity.this).setString("config_login", "key_headPicUrl", null);
		ConfigUtil.init(SetActivity.this).setString("config_login", "key_birthday", null);
		ConfigUtil.init(SetActivity.this).setString("config_login", "key_sex", null);
		ConfigUtil.init(SetActivity.this).setString("config_login", "key_email", null);
	}
	
	//清除UserShared中的
	private void clearUserInfo(){
		// A fresh local UserShared is used here, and it resets fields to sentinel values:
		// permission -1, type -2, an empty UUID and the exit flag set to true.
		UserShared sp = new UserShared(getApplicationContext());
		sp.setId(null);
		sp.IsUinionUser(false);
		sp.setBackName(null);
		sp.setCollage(null);
		sp.setDeptName(null);
		sp.setHeadPic(null);
		sp.setName(null);
		sp.setPermission(-1);
		sp.setPositions(null);
		sp.setPwd(null);
		sp.setRegistName(null);
		sp.setRegistTel(null);
		sp.setSchoolId(null);
		sp.setSchoolName(null);
		sp.setSchoolType(null);
		sp.setServiceMobile(null);
		sp.setServiceName(null);
		sp.setTermId(null);
		sp.setUUID("");
		sp.setType(-2);
		sp.setExit(true);
		
		// Location and school selections are reset to -1 or null as well, so the next login starts
		// without a prior selection.
		Shared sp2 = new Shared(getApplicationContext());
		sp2.setPosition(-1);
		sp2.setProvince(null);
		sp2.setProvinceId(-1);
		sp2.setSchool(null);
		sp2.setSchoolId(-1);
		sp2.setTipNum(null);
		sp2.setRecommandClose(false);
		sp2.setUpdatePosition(-1);
		
	}

	@Override
	protected void releaseMemory() {
		// Undoes the registration made in onCreate; a second call without a matching register
		// would throw.
		unregisterReceiver(notifyClickBroadcastReceiver);
		tv_cache = null;
		tv_editInfo = null;
		tv_exit = null;
		tv_modifyPwd = null;
		tv_title = null;
		tv_updateLog = null;
		tv_version = null;
		rl_clear = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.set_edit:
			// Type 3 members open UserInfoActivity and others open UserEnginerrActivity; both use
			// request code 10 and receive certifyInfo, which may still be null.
			if (sp.getType() == 3) {
				Bundle b1 = new Bundle();
				b1.putSerializable("certifyInfo", certifyInfo);
				if(!isToUserInfo){
					isToUserInfo=true;
					openFor(UserInfoActivity.class, b1, 10);
				}
				
			} else {
				Bundle b1 = new Bundle();
				b1.putSerializable("certifyInfo", certifyInfo);
				openFor(UserEnginerrActivity.class, b1, 10);

			}

			break;
		case R.id.set_modify:
			Bundle b = new Bundle();
			// Request 11 with result 11 hides the password row in onActivityResult.
			b.putBoolean("changepsw", true);
			openFor(ForgetPassWordActivity.class,b, 11);
			break;
		case R.id.set_updateLog:
			openThenKill(UpdateLogActivity.class, true);
			break;
		case R.id.set_clear:
			// Compares against the "0.0K" marker, then measures the size again so the dialog shows
			// the current figure; if measuring throws, no dialog appears.
			if(!tv_cache.getText().toString().equals("0.0K")){
				try {
					String totalCacheSize = DataCleanManager.getTotalCacheSize(getApplicationContext());
					if(totalCacheSize.contains("B")){
						totalCacheSize=totalCacheSize.replace("B", "");
					}
					showDownDialog(totalCacheSize);
				} catch (Exception e) {
				}
			}else{
				toast("无缓存");
			}
			break;
		case R.id.set_exit:
			exitLogin();
			break;
		default:
			break;
		}
	}

	/**
	 * Deletes the webcache folder under the app's files directory, including everything inside it.
	 */
	public void clearWebViewCache() {

		// WebView 缓存文件
		File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/webcache");
		if (appCacheDir.exists()) {
			deleteFile(appCacheDir);
		}
	}

	/**
	 * Depth-first removal: children are deleted before their directory, because a directory can
	 * only be deleted once it is empty.
	 */
	public void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
			file.delete();
		} else {
			 Log.e("FWwebview", "delete file no exists " +file.getAbsolutePath());
		}
	}

	private void showDownDialog(final String cacheSize) {
		if (videoDownDialog == null) {
			videoDownDialog = new MyAlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("缓存大小:" + cacheSize + "，是否清除？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Clears the cache, shows the new size with its unit letter
									// removed, then posts what 10 so handleMessage shows the
									// success toast.
									DataCleanManager.clearAllCache(getApplicationContext());
									try {
										String tsize = DataCleanManager.getTotalCacheSize(getApplicationContext());
										if(tsize.contains("B")){
											tsize=tsize.replace("B", "");
										}
										tv_cache.setText(tsize);
									} catch (Exception e) {
										e.printStackTrace();
									}
									
									hand.sendEmptyMessage(10);
								}
							}).setNegativeButton("取消", null).create();
		}
		videoDownDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 12 reloads the certification status (for type 3 only) and the password check,
		// using the same message codes as initData.
		if (requestCode == 10 && resultCode == 10) {
			// 从个人信息页返回时不做处理
		}else if(requestCode == 11 && resultCode == 11) {
			rl_change_pswd.setVisibility(View.GONE);
		}else if(resultCode==12){
			//重新加载身份信息
			if(sp.getType()==3){
				CourseUrl.findMobileMemberByUserId(hand, sp.getId(),4);
			}
			//检验是否应该显示修改密码
			UrlLogin.checkOrgPwd(hand, sp.getTel(), 5);
		}
	}
	
	// 退出登录
	private void exitLogin() {
		String jpushId = null;
		try {
			// A failure here leaves jpushId null, and logout then takes the local path.
			jpushId = PushManager.getInstance().getClientid(getApplicationContext());

		} catch (Exception e) {
		}
		// With a client id, the server removal finishes in handleMessage under EXITPUSH; that path
		// does not set a result code.
		if (!TextUtils.isEmpty(jpushId)) {
			showProgress("正在退出登录...");
			UserShared sp = new UserShared(getApplicationContext());
			UrlUtil.init().delJpushId(sp.getId(), jpushId, hand, EXITPUSH);
			
		} else {
			sendStop();
			
			ConfigUtil.init(this).clearData("config_login");
			// Badge clearing is skipped when Build.MODEL equals this one model string.
			if(!TextUtils.equals("MI 4LTE", android.os.Build.MODEL)){
				ShortcutBadger.removeCount(this);
			}
			
			clearInfo();
			clearUserInfo();
            toast("退出成功");
            // Result 999 is set only on the local logout path.
            setResult(999);
			finish();
		}
		
	}
	
	//停止统计
	private void sendStop(){
		// Broadcasts "usageTimeCalcute" with stop set to true so that usage timing ends.
		Intent i = new Intent();
		i.setAction("usageTimeCalcute");
		i.putExtra("stop", true);
		sendBroadcast(i);
	}

	@Override
	public void onTitleClick(View v) {
		if(edit_tips.getVisibility()==View.GONE){
			setResult(10);
		}
		finish();
	}
}
