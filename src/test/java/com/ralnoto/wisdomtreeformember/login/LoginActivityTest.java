/*
 * Tests the login screen that tab 5 opens on a logged-out main screen, checking request lines
 * recorded by ServerTest and what is then stored in UserShared. Set-up marks the three social apps
 * as installed, then builds the main screen and opens login through openLogin. It clears requests
 * before and after, so each test sees only its own. The static helpers are shared with the other
 * login tests. Password and SMS logins end in backOnMainLoggedIn, which hands result 100 back to
 * the main screen; social logins of new users end on the phone-binding screen.
 */
package com.ralnoto.wisdomtreeformember.login;

import static com.ralnoto.wisdomtreeformember.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.ralnoto.wisdomtreeformember.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The login screen that tab 5 opens for a logged-out user (password, SMS code, QQ / WeChat / Weibo then bind a phone). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    private Application app;
    private ShadowApplication shadowApp;
    /**
     * Kept as a controller so backOnMainLoggedIn can pause and resume the main screen.
     */
    private ActivityController<MainFragmentGroupActivity> mainScreen;
    private MainFragmentGroupActivity main;
    private LoginActivity login;

    /** The main screen of a logged-out user, where tapping "我的" asks for the login screen (request 100). */
    static ActivityController<MainFragmentGroupActivity> mainLoggedOut() {
        Application app = RuntimeEnvironment.getApplication();
        // setup takes the main screen through create, start and resume before any tab is tapped.
        return Robolectric.buildActivity(MainFragmentGroupActivity.class, new Intent(app, MainFragmentGroupActivity.class)).setup();
    }

    /** Taps tab 5 of the main screen and opens the login screen it asks for. */
    static LoginActivity openLogin(MainFragmentGroupActivity main) {
        tap(main, R.id.mineLayout);
        // Pops the intent and request code that the tab 5 tap started for a result.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(100, asked.requestCode);
        // Empties the application's queue of started activities, so the next intent a test reads
        // there is one the login screen started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
    }

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        clearRequests();
        // Package entries make the package manager report QQ, WeChat and Weibo as installed, so
        // their login buttons go through their SDKs.
        for (String pkg : new String[]{"com.tencent.mobileqq", "com.tencent.mm", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        mainScreen = mainLoggedOut();
        main = mainScreen.get();
        login = openLogin(main);
        // Cleared again so that requests sent while the screens opened don't count toward the
        // test.
        clearRequests();
    }

    /**
     * True if any single recorded request line contains the text.
     */
    private static boolean sent(String pathAndParams) {
        return requests().stream().anyMatch(r -> r.contains(pathAndParams));
    }

    /** Types the phone (the screen checks it is a member), then solves the captcha so the SMS code is sent. */
    static void requestSmsCode(android.app.Activity screen, TextView phone, View codeView) {
        phone.setText("13800001111");
        // Taps the given screen's code button to show the captcha view.
        solveCaptcha(codeView, () -> tap(screen.findViewById(R.id.yanzhengma)));
    }

    /** Shows the captcha view, types the captcha once it has arrived, and waits for the SMS code to be sent. */
    static void solveCaptcha(View codeView, Runnable showCaptcha) {
        TextView captcha = codeView.findViewById(R.id.et_code_input);
        // An array so the anonymous watcher can count; each change that leaves the field empty
        // adds one.
        int[] cleared = {0};
        captcha.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable e) {
                cleared[0] += e.length() == 0 ? 1 : 0;
            }
        });
        showCaptcha.run();
        waitFor(() -> cleared[0] == 2); // once on showing the captcha view, once when the new captcha arrives
        // Typed only after the second clear, so the arriving captcha cannot wipe it.
        captcha.setText("ab12");
        tap(codeView.findViewById(R.id.check_btn));
        // The view hides once the captcha is accepted and the SMS code request has gone out.
        waitFor(() -> codeView.getVisibility() == View.GONE);
        // captchaKey comes from the captcha answer and is sent beside the typed value.
        assertTrue(sent("/attach/sendVerificationCode2 ") && sent("captchaKey=k1") && sent("captchaValue=ab12"));
    }

    /** The login screen closed with result 100; back on the main screen, tab 5 now opens for the stored user. */
    private void backOnMainLoggedIn() {
        waitFor(login::isFinishing);
        assertEquals(100, shadowOf(login).getResultCode());
        // Pauses and resumes the main screen as if the login screen had covered it, then delivers
        // result 100 for request 100 with no data.
        mainScreen.pause().resume();
        shadowOf(main).receiveResult(new Intent(app, LoginActivity.class), 100, null);
        tap(main, R.id.mineLayout);
        // No new login request means the main screen now takes the stored user as logged in.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("MineFragment"));
        // The Mine tab's replies are handled here, once a second passes with no new request,
        // and not in the next test's set-up, where they can't send their broadcast.
        for (int n = -1; n != requests().size(); ) {
            // n starts at -1, so the first pass always runs; the loop ends only after a full
            // second in which the request count stays the same.
            n = requests().size();
            // A wall-clock deadline that waitFor polls until one second has passed.
            long until = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > until);
        }
    }

    @Test
    public void passwordLoginSavesUserAndOpensMine() {
        assertEquals(View.VISIBLE, login.findViewById(R.id.backBtn).getVisibility());
        login.login_tel_et.setText("13800001111");
        // Typing the phone alone sends a password-status check for the user with uuid u501.
        waitFor(() -> sent("/Login/checkUserPasswordStatus uuid=u501"));
        login.psw_txt_et.setText("abc12345");
        tap(login.login_btn);
        waitFor(login::isFinishing);

        // startsWith pins the request to a POST to memberLoginV2 on IPUtil.HXAPP, with both fields
        // in that same line.
        assertTrue(requests().stream().anyMatch(r -> r.startsWith("POST " + IPUtil.HXAPP + "/appmember/member/controller/memberLoginV2")
                && r.contains("account=13800001111") && r.contains("password=abc12345")));
        UserShared sp = new UserShared(app);
        assertEquals("501", sp.getId());
        assertEquals("王芳", sp.getName());
        assertEquals("示范大学", sp.getSchoolName());
        backOnMainLoggedIn();
    }

    @Test
    public void smsCodeLoginSavesUser() {
        tap(login.login_type);
        // After the toggle the second field takes the SMS code instead of a password.
        assertEquals("验证码", login.tv_psw_yzm.getText().toString());
        requestSmsCode(login, login.login_tel_et, login.rl_code_view);
        // The code button starts its countdown once the code has been sent.
        assertEquals("60s重新发送", login.yanzhengma_btn.getText().toString());
        login.psw_txt_et.setText("5678");
        tap(login.login_btn);
        waitFor(login::isFinishing);

        assertTrue(sent("/Login/phoneNumberLogin ") && sent("verificationCode=5678"));
        // After the code login a getByUuid request follows, and the user it returns is the one
        // stored.
        assertTrue(sent("/Login/getByUuid uuid=u501"));
        assertEquals("王芳", new UserShared(app).getName());
        backOnMainLoggedIn();
    }

    @Test
    public void qqLoginOfNewUserBindsPhone() {
        // Sets the open id, token and expiry that the QQ sign-in will return, and the profile it
        // will load.
        Tencent.setSignIn("qq-open-1", "qqtok", "7776000");
        Tencent.setProfile("QQ小树", "http://image.learning.example/qq.png");
        tap(login.qq_login_btn);
        // A new QQ user is not logged in; instead the screen starts the binding screen with the QQ
        // nickname.
        waitFor(() -> shadowApp.peekNextStartedActivity() != null);
        assertTrue(sent("/Login/loginByOpenId ") && sent("openId=qq-open-1"));
        Intent bindIntent = shadowApp.getNextStartedActivity();
        assertEquals("QQ小树", bindIntent.getStringExtra("userName"));

        BindTelephoneActivity bind = Robolectric.buildActivity(BindTelephoneActivity.class, bindIntent).setup().get();
        requestSmsCode(bind, bind.login_tel_et, bind.rl_code_view);
        bind.code_input_et.setText("5678");
        tap(bind.next_btn);
        // bind_view appears only after the code is validated and the phone is bound to the QQ open
        // id.
        waitFor(() -> bind.bind_view.getVisibility() == View.VISIBLE);
        assertTrue(sent("/attach/validateCode ") && sent("code=5678"));
        assertTrue(sent("/Login/checkMobileAndBindUser ") && sent("openId=qq-open-1"));
        assertEquals("绑定手机号码成功!", bind.tv_bind.getText().toString());
        assertEquals(View.GONE, bind.other_login.getVisibility());

        tap(bind.check_btn);
        waitFor(bind::isFinishing);
        assertEquals("王芳", new UserShared(app).getName());
        assertEquals(100, shadowOf(bind).getResultCode());
    }

    @Test
    public void weChatLoginComesBackThroughWXEntryToBindPage() {
        // The sign-in code comes back through WXEntryActivity, which must be built from the
        // started intent for the flow to go on.
        WXAPIFactory.setSignInCode("wx-code-1");
        tap(login.wx_login_btn);
        Intent wx = shadowApp.getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        waitFor(() -> shadowApp.peekNextStartedActivity() != null);

        // The code is exchanged for a token and open id, and that open id is then looked up.
        assertTrue(sent("/sns/oauth2/access_token ") && sent("code=wx-code-1"));
        assertTrue(sent("/Login/loginByOpenId ") && sent("openId=wx-open-1"));
        Intent bindIntent = shadowApp.getNextStartedActivity();
        assertEquals(BindTelephoneActivity.class.getName(), bindIntent.getComponent().getClassName());
        assertEquals("微信小树", bindIntent.getStringExtra("userName"));
        // loginType marks the provider in the binding intent: 5 here for WeChat, 8 for Weibo
        // below.
        assertEquals(5, bindIntent.getIntExtra("loginType", -1));
    }

    @Test
    public void weiboLoginOfNewUserGoesToBindPage() {
        SsoHandler.setSignIn("wb-1", "wbtok", 3600);
        tap(login.wb_login_btn);
        waitFor(() -> shadowApp.peekNextStartedActivity() != null);

        // users/show is asked for the profile of uid wb-1, whose name becomes the binding screen's
        // userName.
        assertTrue(sent("/2/users/show.json") && sent("uid=wb-1"));
        Intent bindIntent = shadowApp.getNextStartedActivity();
        assertEquals("微博小树", bindIntent.getStringExtra("userName"));
        assertEquals(8, bindIntent.getIntExtra("loginType", -1));
    }

    @Test
    public void inputChecks() {
        login.login_tel_et.setText("13800001111");
        login.psw_txt_et.setText("12345");
        // Five password characters keep the button off; six turn it on while a phone is typed.
        assertFalse(login.login_btn.isClickable());
        login.psw_txt_et.setText("123456");
        assertTrue(login.login_btn.isClickable());
        login.login_tel_et.setText(""); // the phone number deleted again: both buttons go off
        assertFalse(login.login_btn.isClickable());
        assertFalse(login.yanzhengma_btn.isClickable());

        tap(login.login_type);
        // In code mode three digits still leave the login button off.
        login.psw_txt_et.setText("123");
        assertFalse(login.login_btn.isClickable());
        login.login_tel_et.setText("2380000111");
        assertFalse(login.yanzhengma_btn.isClickable()); // no phone number: the code button stays off

        login.login_tel_et.setText("13800001111");
        tap(login.yanzhengma_btn);
        // With an empty captcha, check only shows a toast and sends nothing.
        tap(login.rl_code_view.findViewById(R.id.check_btn));
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("/attach/sendVerificationCode2"));
        // Tapping the background closes the captcha view.
        tap(login.rl_code_view.findViewById(R.id.rl_check_bg));
        assertEquals(View.GONE, login.rl_code_view.getVisibility());
    }

    private static void waitForToast(String text) {
        // The messages here come from server answers, so the test waits for the toast instead of
        // reading it at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serverRejections() {
        login.login_tel_et.setText("13900002222"); // not a member
        waitForToast("非注册用户，请先注册再登录");
        login.psw_txt_et.setText("abc12345");
        tap(login.login_btn);
        // Refused on the device with a toast, because the number was already reported as not a
        // member; no login request goes out.
        assertEquals("您非注册用户，请先注册后登录", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("/controller/memberLoginV2"));

        login.login_tel_et.setText("13900003333"); // a member without a password
        waitForToast("账号无密码，选择忘记密码重置即可");
        login.psw_txt_et.setText("wrongpass1");
        tap(login.login_btn);
        // Here the password login is sent, and the server's refusal shows as a toast.
        waitForToast("登录失败，请重新尝试");

        tap(login.login_type);
        login.psw_txt_et.setText("0000");
        tap(login.login_btn);
        waitForToast("验证码有误，请重新输入");
        // A wrong code empties the field, and the screen stays open for another try.
        assertEquals("", login.psw_txt_et.getText().toString());
        assertFalse(login.isFinishing());
    }
}
