package com.ralnoto.wisdomtreeformember.login;

import static com.ralnoto.wisdomtreeformember.login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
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

/** A4: register in four steps, opened from the login screen's "注册". */
@RunWith(RobolectricTestRunner.class)
public class RegistPhoneNumActivityTest extends ServerTest {

    private ShadowApplication shadowApp;
    private RegistPhoneNumActivity regist;

    @Before
    public void open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        clearRequests();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        click(login.regist_btn);
        regist = Robolectric.buildActivity(RegistPhoneNumActivity.class, shadowApp.getNextStartedActivity()).setup().get();
    }

    private static boolean sent(String s) {
        return requests().stream().anyMatch(r -> r.contains(s));
    }

    /** The place SelectItemActivity answers for a pick (result 564). */
    private void pick(View field, String content, String contentId) {
        click(field);
        ShadowActivity.IntentForResult asked = shadowOf(regist).getNextStartedActivityForResult();
        assertEquals(SelectItemActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadowOf(regist).receiveResult(asked.intent, 564, new Intent().putExtra("content", content)
                .putExtra("contentId", contentId).putExtra("areaId", "3").putExtra("areaName", "华北"));
    }

    private void toStepTwo() {
        regist.name_txt_et.setText("李明");
        click(regist.next_btn_name);
        assertEquals("2/4", regist.tv_title.getText().toString());
        assertEquals(View.VISIBLE, regist.ll_phone_code.getVisibility());
    }

    @Test
    public void registerThenLogsIn() {
        toStepTwo();
        LoginActivityTest.solveCaptcha(regist.rl_code_view, () -> regist.login_tel_et.setText("13900004444")); // a new number
        regist.code_input_et.setText("5678");
        click(regist.next_btn);
        waitFor(() -> "3/4".contentEquals(regist.tv_title.getText()));

        regist.psw_txt_et.setText("abc12345");
        click(regist.next_btn_psw);
        assertEquals("4/4", regist.tv_title.getText().toString());
        pick(regist.province_name, "北京", "11");
        pick(regist.shool_name, "示范大学", "134");
        assertEquals("示范大学", regist.shool_name.getText().toString());
        click(regist.regist_btn);
        waitFor(() -> regist.i_know.getVisibility() == View.VISIBLE);
        assertTrue(sent("/Login/isLinkage schoolId=134"));
        assertTrue(requests().stream().anyMatch(r -> r.contains("/Login/doApplyMobileMember ") && r.contains("userName=李明")
                && r.contains("phoneNumber=13900004444") && r.contains("password=abc12345") && r.contains("schoolId=134")
                && r.contains("provinceName=北京")));
        assertTrue(regist.title_msg.getText().toString().startsWith("恭喜您已注册成功"));

        click(regist.yihouzaishuo);
        waitFor(regist::isFinishing);
        assertEquals(MainFragmentGroupActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberNumberIsSentToLogin() {
        toStepTwo();
        regist.login_tel_et.setText("13800003333");
        waitFor(() -> shadowApp.getLatestPopupWindow() != null);
        assertTrue(sent("/Login/checkMemberByMobile mobile=13800003333"));
        TextView tip = shadowApp.getLatestPopupWindow().getContentView().findViewById(R.id.toast_tip);
        assertEquals("账号已存在，请直接登录", tip.getText().toString());
        regist.code_input_et.setText("5678");
        click(regist.next_btn);
        assertFalse(sent("/attach/validateCode"));
        assertEquals(View.GONE, regist.ll_pswd.getVisibility());
    }

    @Test
    public void schoolNeedsProvinceFirst() {
        click(regist.shool_name);
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowApp.peekNextStartedActivity());
    }
}
