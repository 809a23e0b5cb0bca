/*
 * Tests the password reset screen. Set-up opens a logged-out main screen, goes to the login screen
 * through tab 5, types a phone number there and taps the forgot-password link. It then builds
 * ForgetPassWordActivity from the intent that tap started. One test walks the whole reset: SMS
 * code, code check, new password, success dialog and return. The other checks the phone-number
 * messages shown before any code check is sent.
 */
package com.ralnoto.wisdomtreeformember.login;

import static com.ralnoto.wisdomtreeformember.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, opened from the "忘记密码" of the login screen that tab 5 opens. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassWordActivityTest extends ServerTest {

    private Application app;
    private ShadowApplication shadowApp;
    private ForgetPassWordActivity forget;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        clearRequests();
        LoginActivity login = LoginActivityTest.openLogin(LoginActivityTest.mainLoggedOut().get());
        login.login_tel_et.setText("13800001111");
        // The phone typed on the login screen is carried over and shown grouped as 3, 4 and 4
        // digits.
        tap(login.forget_psw);
        // Takes the started intent off the application's queue, so the screen is built from what
        // the tap really sent.
        forget = Robolectric.buildActivity(ForgetPassWordActivity.class, shadowApp.getNextStartedActivity()).setup().get();
    }

    /**
     * Substring match over all recorded request lines, so a path and each parameter can be checked
     * apart.
     */
    private static boolean sent(String s) {
        return requests().stream().anyMatch(r -> r.contains(s));
    }

    @Test
    public void resetPasswordThenLogsIn() {
        assertEquals("138 0000 1111", forget.login_tel_et.getText().toString());
        LoginActivityTest.requestSmsCode(forget, forget.login_tel_et, forget.rl_code_view);
        // Typing the phone makes the screen ask whether the number belongs to a member before the
        // captcha step.
        assertTrue(sent("/Login/checkMemberByMobile mobile=13800001111"));
        forget.code_input_et.setText("5678");
        tap(forget.next_btn);
        waitFor(() -> forget.ll_pswd.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, forget.ll_phone_code.getVisibility());

        forget.psw_txt_et.setText("12345");
        // Five characters leave the button off and six turn it on, so 123456 reaches the local
        // check below.
        assertFalse(forget.next_btn_psw.isClickable());
        forget.psw_txt_et.setText("123456");
        tap(forget.next_btn_psw);
        // 123456 is refused on the device with a toast and no modifyPwd request.
        assertEquals("修改密码不能和初始密码一致", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("/attach/modifyPwd"));

        forget.psw_txt_et.setText("newpass1");
        // The keyboard's done action submits the password just like the button does.
        forget.psw_txt_et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> forget.change_success.getVisibility() == View.VISIBLE);
        assertTrue(sent("/attach/modifyPwd ") && sent("pwd=newpass1") && sent("uuid=u501"));
        assertEquals("密码修改成功", ((android.widget.TextView) forget.change_success.findViewById(R.id.toast_tip)).getText().toString());

        tap(forget.change_success.findViewById(R.id.toast_ok));
        waitFor(forget::isFinishing);
        assertEquals("王芳", new UserShared(app).getName());
        // 100 matches the request code that the main screen used to ask for the login screen.
        assertEquals(100, shadowOf(forget).getResultCode()); // back to the main screen that asked for the login
    }

    @Test
    public void phoneChecks() {
        forget.login_tel_et.setText("");
        forget.code_input_et.setText("5678");
        tap(forget.next_btn);
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        forget.login_tel_et.setText("2380000111");
        tap(forget.next_btn);
        assertEquals("手机格式有误请重新输入！", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("/attach/validateCode"));
    }
}
