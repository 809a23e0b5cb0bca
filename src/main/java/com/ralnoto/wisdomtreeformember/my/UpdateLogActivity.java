/*
 * Shows the app's bundled update log as a list, and doubles as a hidden switch for the server
 * environment. initData reads the asset text, splits it into one entry per release and hands the
 * entries to UpdateLogAdapter. findHead adds a header view; a rapid triple tap on it opens a popup
 * built by initPop and wired by handleListView. Picking a different environment stores its code
 * through sharedType and then logs the user out through exitLogin, either at once or after the
 * server confirms, in handleMessage, that the push client id was removed.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.app.ActionBar;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.main.UrlUtil;
import com.ralnoto.wisdomtreeformember.my.adapter.UpdateLogAdapter;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.util.SharedPrefsHelper;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;
import com.example.zhouwei.library.CustomPopWindow;
import com.igexin.sdk.PushManager;
import com.jakewharton.rxbinding.view.RxView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class UpdateLogActivity extends MyBaseActivity implements OnTitleClickListener {
	private MyTitleView tv_title = null;
	private ListView lv_log = null;
	private UpdateLogAdapter adapter = null;
	private List<String> data = null;
	SharedPreferences sp;
	/**
	 * Message what code used both to send the push id removal request and to recognise its reply
	 * in handleMessage.
	 */
	private static final int EXITPUSH = 3;	// 推送注销
	LinearLayout mainLy;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatelog);
		findView();
		initData();
		setListener();
	}

	@Override
	protected void findView() {
		mainLy = (LinearLayout) findViewById(R.id.main_ly);
		tv_title = (MyTitleView) findViewById(R.id.update_title);
		lv_log = (ListView) findViewById(R.id.update_log);
		findHead();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd under the same page name so the statistics service can time the
		// visit.
		StatService.onPageStart(this,"更新日志页面");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "更新日志页面");
	}
	@Override
	public boolean handleMessage(Message msg) {
		// The logout runs only for an EXITPUSH reply that carries a result object; every message
		// still reaches the base handler afterwards.
		if(msg.obj != null) {
			if(msg.what == EXITPUSH) {
				msg.arg1 = -1;
				// 结束计时服务
				sendStop();
				ConfigUtil.init(this).clearData("config_login");
				// Unlike the local logout branch in exitLogin, this path also clears all
				// notifications and sends the out_login_shuxia broadcast.
				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancelAll();
				// 清空个人信息
				this.clearInfo();
				this.clearUserInfo();
				this.toast("退出成功");
				sendBroadcast(new Intent("out_login_shuxia"));
				Action.sendExitAppBroadcast(this, "exitapp");
				this.finish();
			}
		}
		return super.handleMessage(msg);
	}
	private void findHead() {
		View mHeader = View.inflate(getApplicationContext(),R.layout.head_updatelog, null);
		// share lets the buffered stream and its debounce boundary observe the same clicks through
		// one subscription to the header.
		final Observable<Void> observable = RxView.clicks(mHeader).share();
		// buffer collects clicks until 500 ms pass with no further click, then emits the batch;
		// for example three taps 200 ms apart form one batch of three and open the popup, while
		// two taps followed by a pause emit a batch of two and do nothing.
		observable
				.observeOn(AndroidSchedulers.mainThread())
				.buffer(observable.debounce(500, TimeUnit.MILLISECONDS))  //在一次操作中，判断用户的点击次数
				.map(new Func1<List<Void>, Integer>() {
					@Override
					public Integer call(List<Void> voids) {
						return voids.size();
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer integer) {
						if (integer >= 3) {   // 间隔不超过500毫秒的连续点击达到3次，则弹出环境切换窗口
							initPop();
						}
					}
				});
		// The header is added here in findView, before initData calls setAdapter, which older
		// ListView versions require for header views.
		lv_log.addHeaderView(mHeader);
	}
	CustomPopWindow mListPopWindow;
	public void handleListView(View contentView) {
		
		TextView  mTvcurrenthost = (TextView) contentView.findViewById(R.id.currenthost);
		// The current code is read once, when the popup is built, and the click listeners below
		// compare against this captured value; 3, 2 and 4 map to the three labelled environments,
		// and any other value leaves the label unset.
		final int type = SharedPrefsHelper.get("iptype", 3);
		
		if(type == 3) {
			mTvcurrenthost.setText("当前环境: 生产");
		}else if(type == 4) {
			mTvcurrenthost.setText("当前环境: 单台");
		}else if(type == 2) {
			mTvcurrenthost.setText("当前环境: 预发");
		}
		contentView.findViewById(R.id.one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice dismisses the popup first; picking the current environment only
                // shows a toast, otherwise the new code is stored and the user is logged out.
                mListPopWindow.dissmiss();
                if(type == 3) {
                    toast("当前已经是生产环境");
                }else {
                    sharedType(3);
                    restartApp();
                }
            }
        });
		contentView.findViewById(R.id.two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopWindow.dissmiss();
                if(type == 2) {
                    toast("当前已经是预发环境");
                }else {
                    sharedType(2);
                    restartApp();
                }
            }
        });
		contentView.findViewById(R.id.three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopWindow.dissmiss();
                if(type == 4) {
                    toast("当前已经是单台环境");
                }else {
                    sharedType(4);
                    restartApp();
                }
            }
        });
		contentView.findViewById(R.id.four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopWindow.dissmiss();
                // Unlike the other options, this one stores code 3 and logs out even when 3 is
                // already current.
                sharedType(3);
                restartApp();
            }
        });
		contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopWindow.dissmiss();
            }
        });
        
	}
	public void sharedType(int type) {
		sp = this.getSharedPreferences("ipConfig", Context.MODE_PRIVATE); 
		SharedPreferences.Editor edit = sp.edit(); 
		edit.putInt("iptype", type); 
		// commit writes synchronously, so the new code is persisted before restartApp starts the
		// logout.
		edit.commit(); 
	}
	@Override
	protected void initData() {
		tv_title.setTitle("更新日志");
		data = new ArrayList<String>();
		// The asset is read line by line and rejoined with $ as a line marker, so the whole log
		// becomes one string in which a - character separates releases.
		AssetManager am = this.getAssets();
		String logs = null;
		BufferedReader read = null;
		try {
			InputStream is = am.open("updatelog.txt");
			StringBuilder sb = new StringBuilder();
			read = new BufferedReader(new InputStreamReader(is));
			String line = null;
			boolean isFirst = true;
			while ((line = read.readLine()) != null) {
				if (isFirst == false) {
					sb.append("$");
				} else {
					isFirst = false;
				}
				sb.append(line);
			}
			logs = sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (read != null) {
				try {
					read.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Every - splits the log. Each non-empty piece loses its last character and, after the
		// first piece, also its first character, which are the $ markers around the separator
		// line. For example, lines a, b, -, c, - join to a$b$-$c$-, split into a$b$ and $c$ (split
		// drops the trailing empty piece), and yield the entries a\nb and c.
		if (logs.contains("-")) {
			String[] log = logs.split("-");
			String str = null;
			for (int i = 0, len = log.length; i < len; i++) {
				if (!TextUtils.isEmpty(log[i])) {
					if (i == 0) {
						str = log[i].substring(0, log[i].length() - 1);
					} else {
						str = log[i].substring(1, log[i].length() - 1);
					}
					data.add(str.replace("$", "\n"));
				}
			}
		} else {
			// With no separator, the whole log becomes a single entry.
			data.add(logs.replace("$", "\n"));
		}
		adapter = new UpdateLogAdapter(getApplicationContext(), data);
		lv_log.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		tv_title.setTitleClickListener(this);
	}

	@Override
	protected void releaseMemory() {
		tv_title = null;
		lv_log = null;
		data = null;
		adapter = null;
	}

	@Override
	public void onTitleClick(View v) {
		// The title bar click and the back key both route to SetActivity through openThenKill.
		openThenKill(SetActivity.class, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openThenKill(SetActivity.class, false);
		}
		// The back key event is still passed to the base class after openThenKill.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Restarting consists solely of the logout performed by exitLogin.
	 */
	private void restartApp() {
		this.exitLogin();
	}

	private void exitLogin() {
		String jpushId = null;
		try {
			// Any failure from the push SDK is swallowed, leaving the id null so the local logout
			// branch runs.
			jpushId = PushManager.getInstance().getClientid(
					getApplicationContext());
		} catch (Exception e) {
		}
		if (!TextUtils.isEmpty(jpushId)) {
			this.showProgress("正在退出登录...");
			UserShared sp = new UserShared(getApplicationContext());
			// Asks the server to unregister this device's push client id; the logout itself waits
			// for the EXITPUSH reply in handleMessage.
			UrlUtil.init().delJpushId(sp.getId(), jpushId, hand, EXITPUSH);
		} else {
			// 结束计时服务
			sendStop();
			ConfigUtil.init(this).clearData("config_login");
			// The launcher badge is cleared on every device model except MI 4LTE.
			if (!TextUtils.equals("MI 4LTE", Build.MODEL)) {
				ShortcutBadger.removeCount(this);
			}
			// 清空个人信息
			this.clearInfo();
			this.clearUserInfo();
			this.toast("退出成功");
			Action.sendExitAppBroadcast(this, "exitapp");
			this.finish();
		}
	}
	/**
	 * Reset to zero whenever the environment popup is dismissed.
	 */
	int onClickNum = 0;
	public void initPop() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.view_check_ip_pop, null);
		// Listeners are wired before the window exists; they only dereference mListPopWindow when
		// clicked, and by then it has been assigned below.
		handleListView(contentView);
		mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
				.setView(contentView)     
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
				.setAnimationStyle(R.style.CustomPopWindowStyle)
				.setOnDissmissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						onClickNum = 0;
					}
				})
				.enableBackgroundDark(true)
				.setBgDarkAlpha(0.7f)
				.size(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
				.create();
		// The popup is anchored to the root layout and shown along the bottom edge at full width,
		// with the background dimmed to 0.7 alpha.
		mListPopWindow.showAtLocation(mainLy, Gravity.BOTTOM, 0, 0); 
	}
	// 清空个人信息
	private void clearInfo() {
		// Each ConfigUtil.init call writes one key: string keys become null, while the numeric
		// member type and user id become 0. key_account lives in config_system; the other keys are
		// in config_login.
		ConfigUtil.init(this).setString("config_login", "key_introduction",null);
		ConfigUtil.init(this).setLong("config_login", "key_loginTime",null);
		ConfigUtil.init(this).setString("config_system", "key_account",null);
		ConfigUtil.init(this).setString("config_login", "key_memberId",null);
		ConfigUtil.init(this).setString("config_login", "key_schoolName",null);
		ConfigUtil.init(this).setString("config_login", "key_serviceName",null);
		ConfigUtil.init(this).setString("config_login", "key_serviceMobile",null);
		ConfigUtil.init(this).setInt("config_login", "key_memberType",0);
		ConfigUtil.init(this).setString("config_login", "key_memberPositions",null);
		ConfigUtil.init(this).setInt("config_login", "key_userId",0);
		ConfigUtil.init(this).setString("config_login", "key_userName",null);
		ConfigUtil.init(this).setString("config_login", "key_realName",null);
		ConfigUtil.init(this).setString("config_login", "key_phoneNumber",null);
		ConfigUtil.init(this).setString("config_login", "key_headPicUrl",null);
		ConfigUtil.init(this).setString("config_login", "key_birthday",null);
		ConfigUtil.init(this).setString("config_login", "key_sex",null);
		ConfigUtil.init(this).setString("config_login", "key_email",null);
	}

	// 清空登录信息	
	private void clearUserInfo() {
		// Login state is reset with sentinel values, not only nulls: permission -1, type -2, an
		// empty UUID, and the exit flag set to true.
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
		// 全局信息
		Shared s = new Shared(getApplicationContext());
		s.setPosition(-1);
		s.setProvince(null);
		s.setProvinceId(-1);
		s.setSchool(null);
		s.setSchoolId(-1);
		s.setTipNum(null);
		s.setRecommandClose(false);
		s.setUpdatePosition(-1);
	}
	// 发送停止后台服务广播
	private void sendStop() {
		Intent i = new Intent();
		// Broadcast with stop=true on the usageTimeCalcute action; both logout paths send it
		// before stored data is cleared.
		i.setAction("usageTimeCalcute");
		i.putExtra("stop", true);
		sendBroadcast(i);
	}
}
