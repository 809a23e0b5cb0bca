/*
 * Runs the member sign-in screen, with password login, SMS code login and third-party login
 * through QQ, WeChat and Weibo. Every network reply comes back through handleMessage, keyed by the
 * what code passed with each request, so the steps chain together. A phone check sets validePhone
 * before a password login is allowed. A code login or a provider openid resolves to a uuid, and
 * the uuid lookup either saves the profile and closes the screen or sends the user to the
 * phone-binding page. Provider tokens and oAuthType are held in fields between these asynchronous
 * steps, and an is_login extra decides whether success returns a result or opens the main screen.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.login.bean.CodeLogin;
import com.ralnoto.wisdomtreeformember.login.bean.LoginByOtherRespon;
import com.ralnoto.wisdomtreeformember.main.LoginResponse;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.main.UrlUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.service.VersionUpdateService;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.url.ForgetUrl;
import com.ralnoto.wisdomtreeformember.util.SavaUserInfo;
import com.ralnoto.wisdomtreeformember.vo.CheckUser;
import com.ralnoto.wisdomtreeformember.vo.UserType;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

/**
 * Acts as its own click listener and as the CheckCodeCallback handed to loginHelper and
 * codeHelper; checkIsValidUser answers that callback by starting a member lookup.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, CheckCodeCallback {
    @BindView(R.id.backBtn)
    RelativeLayout backBtn; // 返回键
    @BindView(R.id.login_btn)
    RelativeLayout login_btn; // 登录
    @BindView(R.id.login_tel_et)
    EditText login_tel_et; // 手机号
    @BindView(R.id.psw_txt_et)
    EditText psw_txt_et; // 密码
    @BindView(R.id.more_login)
    TextView more_login;
    @BindView(R.id.txt_login)
    TextView txt_login;
    @BindView(R.id.forget_psw)
    TextView forget_psw; // 忘记密码
    @BindView(R.id.show_psw)
    TextView show_psw; // 显示 or 隐藏
    @BindView(R.id.wx_login_btn)
    ImageView wx_login_btn;
    @BindView(R.id.wb_login_btn)
    ImageView wb_login_btn;
    @BindView(R.id.qq_login_btn)
    ImageView qq_login_btn;
    @BindView(R.id.regist_btn)
    LinearLayout regist_btn;
    @BindView(R.id.login_type)
    TextView login_type; //登陆方式 密码 or 验证码
    @BindView(R.id.tv_psw_yzm)
    TextView tv_psw_yzm;

    @BindView(R.id.rl_code_view)
    RelativeLayout rl_code_view;
    @BindView(R.id.yanzhengma)
    TextView yanzhengma_btn;
    private UserShared sp;

    private CodeHelper codeHelper;
    private LoginHelper loginHelper;
    private LoginUtil loginUtil;
    /**
     * Whether the password field shows plain text; toggled by show_psw.
     */
    private boolean isShow = false;
    private Drawable btn_a_on;
    private Drawable btn_a_off;
    /**
     * True for password login, false for SMS code login; the same text field holds either the
     * password or the code.
     */
    private boolean isPswLogin = true;
    private int oAuthType = -1;// -1:未选择  1：QQ登录  5：微信登录  8：微博登录
    /**
     * Provider user id and token saved by each provider step and reused later, for example when
     * the openid login finds no account and the QQ or WeChat profile must be fetched; expires_in
     * is filled only by QQ.
     */
    private String currOpenid = "";
    private String access_token = "";
    private String expires_in = "";
    /**
     * Kept so onActivityResult can pass QQ results to it and the what 7 and 8 branches can reuse
     * it to fetch the QQ profile.
     */
    private QQUiListener listener;
    private BroadcastReceiver loginSuccess;
    private SsoHandler mSsoHandler;
    /**
     * Weibo profile from the what 4 reply, needed later to build the bind page if no account
     * matches.
     */
    private WeiBoUserInfo wbUserInfo;

    /**
     * Set after opening the bind page and cleared in onResume, so replies that arrive while this
     * screen is hidden cannot open a second bind page.
     */
    private boolean isToBindPage;//默认跳到bind页面一次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        // initData must run first, because it creates sp and the helpers that initListener and the
        // phone prefill below use.
        initData();
        initListener();
        login_tel_et.setText(sp.getTel());
        CommonTool.showInputMethod(getApplicationContext(), login_tel_et);
    }

    private void initData() {
        sp = new UserShared(this);
        btn_a_on = getResources().getDrawable(R.drawable.btn_a_on);
        btn_a_off = getResources().getDrawable(R.mipmap.btn_a_off);
        codeHelper = new CodeHelper();
        loginHelper = new LoginHelper();
        // Replies from LoginUtil's provider calls come back through the same handler as every
        // other request.
        loginUtil = new LoginUtil(gson, handler);
        loginHelper.isClientAvailable(this, qq_login_btn, wx_login_btn, wb_login_btn, more_login);

        // The code button is shown only when the number has 11 characters once spaces are
        // stripped; for example, a 13-character entry containing two spaces counts as 11 and shows
        // it.
        if (TextUtils.isEmpty(login_tel_et.getText().toString().trim()) || login_tel_et.getText().toString().replaceAll(" ", "").length() != 11) {
            yanzhengma_btn.setVisibility(View.GONE);
        } else {
            yanzhengma_btn.setVisibility(View.VISIBLE);
        }
        // 创建微博授权对象
        AuthInfo mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
        mSsoHandler = new SsoHandler(LoginActivity.this, mAuthInfo);
        // The is_login extra shows a back button here; on success it also makes the screen return
        // result 100 instead of opening the main screen.
        if(this.getIntent() != null) {
            if(this.getIntent().getBooleanExtra("is_login", false)) {
                backBtn.setVisibility(View.VISIBLE);
            }
        }
        findViewById(R.id.login_line1).setBackgroundColor(Color.WHITE);
        findViewById(R.id.line2).setBackgroundColor(Color.WHITE);
    }

    private void initListener() {
        loginHelper.setCheckCodeCallback(this);
        loginHelper.inputPwd(psw_txt_et, login_tel_et, login_btn, btn_a_on, btn_a_off, false, yanzhengma_btn);
        loginHelper.inputPwd(login_tel_et, psw_txt_et, login_btn, btn_a_on, btn_a_off, true, yanzhengma_btn);
        codeHelper.setCodeView(LoginActivity.this,
                rl_code_view,
                login_tel_et,
                psw_txt_et,
                this,
                yanzhengma_btn,
                this);
        // Starts in password mode, matching the initial value of isPswLogin.
        loginHelper.setIsPswLogin(true);

        //监听微信
        loginSuccess = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "wx_login_success")) {
                    // The code extra holds JSON carrying openid and access_token; the openid login
                    // replies as what 7.
                    WXCodeInfo c = gson.fromJson(intent.getStringExtra("code"), WXCodeInfo.class);
                    currOpenid = c.openid;//此处openid为微信
                    access_token = c.access_token;
                    UrlLogin.loginByOpenId(handler, currOpenid, oAuthType + "", 7);
                }else if (TextUtils.equals(action, "change_password_success")) {
                    // The password was changed on another screen, so this login screen closes.
                    finish();
                }
            }
        };

        registerReceiver(loginSuccess,new IntentFilter("wx_login_success"));//监听微信登录成功
        registerReceiver(loginSuccess,new IntentFilter("change_password_success"));
        psw_txt_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A null event comes from the keyboard's action button; for a hardware Enter only
                // key-down triggers login, so one press logs in once.
                if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    doLogin();
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isToBindPage = false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Reply to the member lookup started by checkIsValidUser.
        if(msg.what == ForgetUrl.CHECK_SUCCESS) {
            // Clearing arg1 keeps the generic failure toasts at the end of this method from
            // showing for a reply this branch handled; most branches below do the same.
            msg.arg1 = -1;
            if(msg.obj != null) {
                CheckUser check = gson.fromJson(msg.obj.toString(), CheckUser.class);
                if(check.rt != null) {
                    // Status 2 means the number is registered: login is unlocked, focus moves to
                    // the password, and a password-status check is sent as what 9.
                    if(check.rt.resultStatus == 2) {
                        loginHelper.setIsValidePhone(true);
                        psw_txt_et.requestFocus();
                        UrlLogin.checkUserPasswordStatus(handler, check.rt.uuid, 9);
                    }else {
                        loginHelper.setIsValidePhone(false);
                        // 密码登录
                        if(isPswLogin) {
                            // Only password mode warns here; in code mode the code button does not
                            // require this check.
                            showToastGravity("非注册用户，请先注册再登录", Gravity.CENTER);
                        }
                    }
                }
            }
        }
        else if (msg.what == 1) {//微信
            msg.arg1 = -1;
            if (!TextUtils.isEmpty(msg.obj.toString())) {
                // WeChat profile reply, reached after the openid matched no account, so the user
                // goes to binding with the WeChat nickname and avatar.
                WXUserInfo wx = gson.fromJson(msg.obj.toString(), WXUserInfo.class);
                toBindPage(oAuthType, wx.nickname, wx.headimgurl, currOpenid);
            }
        }
        else if (msg.what == 2) {//QQ
            msg.arg1 = -1;
            if (!TextUtils.isEmpty(msg.obj.toString())) {
                // QQ authorisation result: the openid, token and expiry are stored for a possible
                // profile fetch, then the openid login replies as what 7.
                QQLoginInfo qq = gson.fromJson(msg.obj.toString(), QQLoginInfo.class);
                currOpenid = qq.openid;
                access_token = qq.access_token;
                expires_in = qq.expires_in;
                //根据QQ唯一标识去登录
                UrlLogin.loginByOpenId(handler, qq.openid, "" + oAuthType, 7);
            }
        }
        else if (msg.what == 3) {//QQ
            msg.arg1 = -1;
            //直接去绑定
            QQLoginUserInfo qqLoginUserInfo = gson.fromJson(msg.obj.toString(), QQLoginUserInfo.class);
            // QQ profile reply, which follows only a failed openid match, so the user goes
            // straight to binding with the QQ nickname and avatar.
            toBindPage(oAuthType, qqLoginUserInfo.nickname, qqLoginUserInfo.figureurl_qq_2, currOpenid);
        }
        else if (msg.what == 4) {//微博
            msg.arg1 = -1;
            // The Weibo profile is kept because its name and avatar are needed if the openid login
            // finds no account.
            wbUserInfo = gson.fromJson(msg.obj.toString(), WeiBoUserInfo.class);
            currOpenid = wbUserInfo.idstr;
            //去登陆
            UrlLogin.loginByOpenId(handler, wbUserInfo.idstr, "" + oAuthType, 7);
        }
        else if (msg.what == 5) {
            msg.arg1 = -1;
            CodeLogin codeJson = gson.fromJson(msg.obj.toString(), CodeLogin.class);
            // Status 1 accepts the SMS code; the returned uuid is saved and looked up as what 8.
            if (codeJson.rt.resultStatus == 1) {//成功
                UrlUtil.init().getByUuid(codeJson.rt.uuid, handler, 8);
                sp.setUUID(codeJson.rt.uuid);
            } else {
                showToast("验证码有误，请重新输入");
                // A wrong code is cleared so the user can type it again.
                psw_txt_et.setText("");
            }
        }
        //密码登录
        else if (msg.what == 6) {
            msg.arg1 = -1;
            LoginResponse loginR = gson.fromJson(msg.obj.toString(), LoginResponse.class);

            if(loginR != null && loginR.rt != null)
            {
                // Saves the profile, sends usageTimeCalcute with stop=false, marks the user as not
                // exited and starts the update service before leaving.
                SavaUserInfo.saveUserInfo(this,loginR.rt.basicInfo, loginR.rt.analysisTerm, loginR.rt.memberInfo, loginR.rt.userInfo,loginR.rt.unionInfo);
		Intent i = new Intent();
                i.setAction("usageTimeCalcute");
                i.putExtra("stop", false);
                sendBroadcast(i);
                sp.setExit(false);
                startService(new Intent(this, VersionUpdateService.class));

		// With is_login the caller gets result 100, otherwise the main screen opens; either way
		// login_shuxia is broadcast and this screen finishes.
		if(getIntent() != null && getIntent().getBooleanExtra("is_login", false)) {
                	setResult(100);
            	} else {
                	open(MainFragmentGroupActivity.class);
            	}
		sendBroadcast(new Intent("login_shuxia"));
        	finish();
            }else {
                showToast("登录失败，请重新尝试");
            }
        }
        //第三方登录(qq, 微信)
        else if (msg.what == 7) {
            msg.arg1 = -1;
            LoginByOtherRespon lrJson = gson.fromJson(msg.obj.toString(), LoginByOtherRespon.class);
            // A uuid means the provider id is already bound to an account, so its details are
            // fetched as what 8. Otherwise QQ and WeChat fetch their profile first, while Weibo
            // already holds it and goes straight to binding.
            if (lrJson.rt != null && !TextUtils.isEmpty(lrJson.rt.uuid)) {
                sp.setUUID(lrJson.rt.uuid);
                UrlUtil.init().getByUuid(lrJson.rt.uuid, handler, 8);
            } else {
                if (oAuthType == 1) {
                    loginUtil.getUserInfo(access_token, currOpenid, expires_in, this, listener, 3);
                } else if (oAuthType == 5) {
                    loginUtil.getWXUserInfo(access_token, currOpenid);
                } else if (oAuthType == 8) {
                    toBindPage(oAuthType, wbUserInfo.screen_name, wbUserInfo.avatar_large, currOpenid);
                }
            }
        }
        //根据uuid获取用户信息
        else if (msg.what == 8) {
            UserType response = gson.fromJson(msg.obj.toString(), UserType.class);
            // The account counts as unusable when shuxia is missing, userType is 999 or userPower
            // is -1 or lower; third-party users then go to binding, while with oAuthType still -1
            // nothing further happens here.
            if (response.shuxia == null || response.shuxia.userType == 999 || response.shuxia.userPower <= -1) {
                if (oAuthType == 1) {
                    loginUtil.getUserInfo(access_token, currOpenid, expires_in, this, listener, 3);
                } else if (oAuthType == 5) {
                    loginUtil.getWXUserInfo(access_token, currOpenid);
                } else if (oAuthType == 8) {
                    toBindPage(oAuthType, wbUserInfo.screen_name, wbUserInfo.avatar_large, currOpenid);
                }
            } else {
                // A usable account is saved with its uuid and the screen closes the same way as
                // after a password login.
                SavaUserInfo.saveInfo(this, response.uuid, response.shuxia.basicInfo,
                        response.shuxia.memberInfo,
                        response.shuxia.userInfo,
                        response.shuxia.unionInfo);
		if(getIntent() != null && getIntent().getBooleanExtra("is_login", false)) {
                	setResult(100);
            	} else {
                	open(MainFragmentGroupActivity.class);
            	}
		sendBroadcast(new Intent("login_shuxia"));
                finish();
            }
        }
        //判断密码有没有 存在
        else if (msg.what == 9) {
            CheckUser check = gson.fromJson(msg.obj.toString(), CheckUser.class);
            if (check != null && check.rt != null) {
                // Status 0 means the account has no password, so the user is pointed to password
                // reset.
                if (check.rt.resultStatus == 0) {
                    showToastGravity("账号无密码，选择忘记密码重置即可", Gravity.CENTER);
                }
            }
        }

        // An arg1 still at 6 or 7 after the branches above shows a failure toast; these values
        // match the what codes of the password and openid logins.
        if (msg.arg1 == 6) {
            showToast("登录失败，请重新尝试");
        }else if (msg.arg1 == 7) {
            showToast("微信登录失败，请稍后再试");
        }

        return super.handleMessage(msg);
    }

    /**
     * Carries the provider type, display name, avatar, openid and is_login to
     * BindTelephoneActivity; the isToBindPage guard opens it at most once until the next onResume.
     */
    private void toBindPage(int oAuthType, String userName, String avatar, String currOpenid) {
        Bundle b = new Bundle();
        b.putInt("loginType", oAuthType);
        b.putString("userName", userName);
        b.putString("avatar", avatar);
        b.putString("currOpenid", currOpenid);
	if(getIntent() != null) {
            b.putBoolean("is_login", getIntent().getBooleanExtra("is_login", false));
        }
        if (!isToBindPage) {
            openFor(BindTelephoneActivity.class, b);
            isToBindPage = true;
        }
    }

    @Override
    @OnClick({R.id.yanzhengma, R.id.show_psw,
            R.id.login_btn, R.id.regist_btn, R.id.login_type,
            R.id.wx_login_btn, R.id.qq_login_btn, R.id.wb_login_btn, R.id.forget_psw, R.id.backBtn})
    public void onClick(View v) {
        if (v.getId() == R.id.show_psw) {
            isShow = !isShow;
            show_psw.setText(isShow ? "隐藏" : "显示");
            CommonTool.showOrDisappear(psw_txt_et, isShow);
        } else if (v.getId() == R.id.login_type) {
            //切换登陆方式
            isPswLogin = !isPswLogin;
            loginHelper.setIsPswLogin(isPswLogin);
            login_type.setText(isPswLogin ? R.string.login_type_msm : R.string.login_types_psw);
            tv_psw_yzm.setText(isPswLogin ? "密码" : "验证码");
            if (!isShow && !isPswLogin) {
                CommonTool.showOrDisappear(psw_txt_et, true);
            } else {
                CommonTool.showOrDisappear(psw_txt_et, isShow);
            }
            show_psw.setVisibility(isPswLogin ? View.VISIBLE : View.GONE);
            forget_psw.setVisibility(isPswLogin ? View.VISIBLE : View.GONE);
            yanzhengma_btn.setVisibility(!isPswLogin ? View.VISIBLE : View.GONE);

            if (isPswLogin || login_tel_et.getText().toString().trim().replaceAll(" ", "").length() != 11) {
                yanzhengma_btn.setTextColor(Color.parseColor("#88ffffff"));
            } else {
                yanzhengma_btn.setTextColor(Color.WHITE);
            }
            // Clears the field so a password is never sent as a code, or a code as a password.
            psw_txt_et.setText("");
        }
        //登录
        else if (v.getId() == R.id.login_btn) {
            doLogin();
        }
        //注册
        else if (v.getId() == R.id.regist_btn) {
            Bundle b = new Bundle();
            if(getIntent() != null) {
                b.putBoolean("is_login", getIntent().getBooleanExtra("is_login", false));
            }
            openFor(RegistPhoneNumActivity.class, b);
        }
        //显示验证码界面
        else if (v.getId() == R.id.yanzhengma) {
            // 密码登录
            if(isPswLogin && !loginHelper.validePhone) {
                showToastGravity("您非注册用户，请先注册后登录", Gravity.CENTER);
                return;
            }
            codeHelper.visibleCodeView(View.VISIBLE);
        }
        //隐藏验证码界面
        else if (v.getId() == R.id.rl_check_bg) {
            codeHelper.visibleCodeView(View.GONE);
        }
        //微信登录
        else if (v.getId() == R.id.wx_login_btn) {
            // oAuthType is set before each provider login so later replies know which provider
            // they belong to.
            oAuthType = 5;
            loginUtil.loginBtWX(this);
        }
        //QQ登录
        else if (v.getId() == R.id.qq_login_btn) {
            oAuthType = 1;
            // The QQ listener reports its result as what 2.
            listener = new QQUiListener(handler);
            listener.setWhat(2);
            loginUtil.loginByQQ(this, listener);
        }
        //微博登录
        else if (v.getId() == R.id.wb_login_btn) {
            oAuthType = 8;
            // Weibo authorisation reports through AuthListener as what 4.
            mSsoHandler.authorize(new AuthListener(this, handler, 4));
        }
        //忘记密码
        else if (v.getId() == R.id.forget_psw) {
            Bundle b = new Bundle();
            b.putInt("from", 0);
            b.putString("tel", ViewUtil.init().getEditTextPhoneStr(login_tel_et));
	    if(getIntent() != null) {
            	b.putBoolean("is_login", getIntent().getBooleanExtra("is_login", false));
            }
            openFor(ForgetPassWordActivity.class, b);
        }
        //返回
        else if(v.getId() == R.id.backBtn) {
            // Tells other screens that the user left without logging in.
            sendBroadcast(new Intent("not_login_back"));
            this.finish();
        }
    }

    @Override
    public void checkCodeSuccess(boolean isOk) {

    }

    @Override
    public void checkIsValidUser() {
        // Sends the phone string from the field to the member lookup; its reply arrives as
        // ForgetUrl.CHECK_SUCCESS.
        ForgetUrl.checkMemberByMobile(handler, ViewUtil.init().getEditTextPhoneStr(login_tel_et));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering removes both filters registered on the receiver in initListener.
        unregisterReceiver(loginSuccess);
        ViewUtil.init().releaseObject(login_tel_et, psw_txt_et, yanzhengma_btn,
                forget_psw, show_psw, login_type, tv_psw_yzm,
                more_login, txt_login, login_btn, rl_code_view,
                qq_login_btn, wx_login_btn, wb_login_btn, regist_btn);
    }

    /**
     * 微博 / QQ登录回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Weibo SSO result is recognised by its request code; any other result goes to the QQ
        // listener if a QQ login was started.
        if (mSsoHandler != null && requestCode == 32973) {//来自微博的回调
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        } else if (listener != null) {//来自QQ的回调
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open code panel instead of leaving the screen; otherwise
            // not_login_back is broadcast before the default handling.
            if(rl_code_view.getVisibility() == View.VISIBLE) {
                rl_code_view.setVisibility(View.GONE);
                return false;
            } else {
                sendBroadcast(new Intent("not_login_back"));
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 登录
     */
    private void doLogin() {
        // Code mode sends the phone and the trimmed code, replying as what 5. Password mode first
        // requires the member lookup to have passed, then sends the phone, the password and the
        // app version code, replying as what 6.
        if (!isPswLogin) {
            UrlLogin.phoneNumberLogin(handler, ViewUtil.init().getEditTextPhoneStr(login_tel_et), psw_txt_et.getText().toString().trim(), 5);
        }else {
            if(!loginHelper.validePhone) {
                showToast("您非注册用户，请先注册后登录");
            }else {
                ForgetUrl.login(handler,
                        ViewUtil.init().getEditTextPhoneStr(login_tel_et),
                        ViewUtil.init().getEditTextPhoneStr(psw_txt_et),
                        CommonTool.getVersionCode(getApplicationContext()),
                        6);
            }
        }
    }
}
