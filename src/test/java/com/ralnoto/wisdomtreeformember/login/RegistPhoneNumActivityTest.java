/*
 * Drives registration end to end on Robolectric: the registration screen is opened through the
 * login screen's register button and then walked through four titled steps (name, phone with
 * captcha and code, password, province and school). The picker helpers open SelectItemActivity for
 * a result, tap a row once its list has loaded, and hand the picker's result back to the asking
 * screen, in that order. Assertions check both what the screens show and which request strings
 * reached the test server. A second test shows that a number already held by a member raises a
 * popup and keeps registration from moving past the phone step.
 */
package com.ralnoto.wisdomtreeformember.login;

import static com.ralnoto.wisdomtreeformember.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.SelectItemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** Register in four steps, opened from the "注册" of the login screen that tab 5 opens. */
@RunWith(RobolectricTestRunner.class)
public class RegistPhoneNumActivityTest extends ServerTest {

    /**
     * Records activities started from any screen, popups and toasts, so the tests can reach what
     * the registration screen opens.
     */
    private ShadowApplication shadowApp;
    private RegistPhoneNumActivity regist;

    @Before
    public void open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // The registration screen is reached from a real login screen, so it is started by the
        // login screen's register button.
        LoginActivity login = LoginActivityTest.openLogin(LoginActivityTest.mainLoggedOut().get());
        // Drops the requests made while opening the login screen, so `sent` and `requests()` see
        // only registration traffic.
        clearRequests();
        tap(login.regist_btn);
        // `getNextStartedActivity` removes the Intent the register button started, and `setup()`
        // runs the screen's create, start and resume.
        regist = Robolectric.buildActivity(RegistPhoneNumActivity.class, shadowApp.getNextStartedActivity()).setup().get();
    }

    private static boolean sent(String s) {
        // This is a substring match, so "/Login/isLinkage schoolId=134" also matches a request
        // that carries more parameters after it.
        return requests().stream().anyMatch(r -> r.contains(s));
    }

    /** The picker the field opens (SelectItemActivity for result), its list of rows once loaded. */
    static SelectItemActivity openPicker(Activity asker, View field) {
        tap(field);
        // This only peeks, leaving the request queued so that `answer` can take it with
        // `getNextStartedActivityForResult` later.
        ShadowActivity.IntentForResult asked = shadowOf(asker).peekNextStartedActivityForResult();
        assertEquals(SelectItemActivity.class.getName(), asked.intent.getComponent().getClassName());
        return Robolectric.buildActivity(SelectItemActivity.class, asked.intent).setup().get();
    }

    /** Taps the row showing the text once the picker's list has it. */
    static void tapRow(SelectItemActivity select, String text) {
        ExpandableListView list = select.findViewById(R.id.select_items);
        // The rows come from the server after `setup()`, so `row` returns null until the list has
        // loaded.
        waitFor(() -> Screens.row(list, text) != null);
        tap(Screens.row(list, text));
    }

    /** Hands the picker's answer back to the screen that asked for it. */
    static void answer(Activity asker, SelectItemActivity select) {
        // The tapped row has to finish the picker; the result code and Intent read below are what
        // it set before finishing.
        assertTrue(select.isFinishing());
        ShadowActivity.IntentForResult asked = shadowOf(asker).getNextStartedActivityForResult();
        // Delivers the picker's result to the asking screen's `onActivityResult`, as the system
        // would when the picker closes.
        shadowOf(asker).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    private void pick(View field, String row) {
        SelectItemActivity select = openPicker(regist, field);
        tapRow(select, row);
        answer(regist, select);
    }

    private void toStepTwo() {
        regist.name_txt_et.setText("李明");
        tap(regist.next_btn_name);
        // A non-empty name moves the screen from step 1 to 2 at once, with no waiting.
        assertEquals("2/4", regist.tv_title.getText().toString());
        assertEquals(View.VISIBLE, regist.ll_phone_code.getVisibility());
    }

    @Test
    public void registerThenLogsIn() {
        toStepTwo();
        // The phone number is typed inside the captcha helper, so it is entered while the captcha
        // view is being solved.
        LoginActivityTest.solveCaptcha(regist.rl_code_view, () -> regist.login_tel_et.setText("13900004444")); // a new number
        regist.code_input_et.setText("5678");
        tap(regist.next_btn);
        // Step 3 comes only after the server replies to the code check, so the title is polled.
        waitFor(() -> "3/4".contentEquals(regist.tv_title.getText()));

        regist.psw_txt_et.setText("abc12345");
        tap(regist.next_btn_psw);
        assertEquals("4/4", regist.tv_title.getText().toString());
        tap(regist.shool_name); // a school needs its province first
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        // Without a province, tapping the school field shows a toast and starts no picker.
        assertNull(shadowApp.peekNextStartedActivity());
        pick(regist.province_name, "北京");
        pick(regist.shool_name, "示范大学");
        assertEquals("示范大学", regist.shool_name.getText().toString());
        tap(regist.regist_btn);
        // The popup with `i_know` shows only once the server has answered the registration.
        waitFor(() -> regist.i_know.getVisibility() == View.VISIBLE);
        // The school id sent here is the one attached to the school row picked above.
        assertTrue(sent("/Login/isLinkage schoolId=134"));
        assertTrue(requests().stream().anyMatch(r -> r.contains("/Login/doApplyMobileMember ") && r.contains("userName=李明")
                && r.contains("phoneNumber=13900004444") && r.contains("password=abc12345") && r.contains("schoolId=134")
                && r.contains("provinceName=北京")));
        assertTrue(regist.title_msg.getText().toString().startsWith("恭喜您已注册成功"));

        tap(regist.yihouzaishuo);
        waitFor(regist::isFinishing);
        // The result code is read after the screen finishes, once the "later" button has been
        // tapped.
        assertEquals(100, shadowOf(regist).getResultCode()); // back to the main screen that asked for the login
    }

    @Test
    public void memberNumberIsSentToLogin() {
        toStepTwo();
        regist.login_tel_et.setText("13800003333");
        // Typing the number alone triggers the member check; its reply opens the popup
        // asynchronously.
        waitFor(() -> shadowApp.getLatestPopupWindow() != null);
        assertTrue(sent("/Login/checkMemberByMobile mobile=13800003333"));
        TextView tip = shadowApp.getLatestPopupWindow().getContentView().findViewById(R.id.toast_tip);
        assertEquals("账号已存在，请直接登录", tip.getText().toString());
        regist.code_input_et.setText("5678");
        tap(shadowApp.getLatestPopupWindow().getContentView().findViewById(R.id.toast_ok));
        // The done key repeats the next button's check, so the popup that OK closed comes back.
        regist.code_input_et.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's done key says it again, as the next button does
        assertTrue(shadowApp.getLatestPopupWindow().isShowing());
        tap(regist.next_btn);
        // With the number known to be a member, no code check is sent and the password step stays
        // hidden.
        assertFalse(sent("/attach/validateCode"));
        assertEquals(View.GONE, regist.ll_pswd.getVisibility());
    }
}
