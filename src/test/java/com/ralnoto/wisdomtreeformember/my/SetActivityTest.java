package com.ralnoto.wisdomtreeformember.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.login.bean.MerberCertify;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M7: settings (certification state, personal information, logout). */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends ServerTest {

    private SetActivity openSettings() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SetActivity.class);
        i.putExtra("isDefaultpsw", false);
        i.putExtra("certify", false);
        i.putExtra("applyCertify", true);
        return Robolectric.buildActivity(SetActivity.class, i).setup().get();
    }

    @Test
    public void certificationPendingAndInfoUpdated() {
        Screens.login(3);
        SetActivity set = openSettings();
        TextView state = set.findViewById(R.id.not_certify);
        waitFor(() -> "待审核".contentEquals(state.getText()));
        assertEquals(View.VISIBLE, set.findViewById(R.id.rl_change_pswd).getVisibility());

        set.findViewById(R.id.set_edit).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        assertTrue(Screens.texts(info).contains("示范大学"));
        assertTrue(Screens.texts(info).contains("王老师"));
        ((EditText) info.findViewById(R.id.et_email)).setText("wang@example.org");
        info.findViewById(R.id.tv_submit).performClick();
        waitFor(info::isFinishing);
        assertEquals(12, shadowOf(info).getResultCode());
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/Login/updateCertifyInfo",
                "applyId=501", "email=wang@example.org"));
    }

    @Test
    public void applicationNeedsSchoolAndName() {
        Screens.login(3);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        i.putExtra("certifyInfo", new Gson().fromJson("{\"rt\":{\"applyCertify\":\"0\"}}", MerberCertify.class));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, i).setup().get();
        info.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择所属学校", Screens.toast());

        info.findViewById(R.id.shool_sel).performClick();
        Intent select = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(select, 564, new Intent().putExtra("content", "示范大学").putExtra("contentId", "5"));
        info.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写真实姓名", Screens.toast());
    }

    @Test
    public void logoutClearsTheMember() {
        Screens.login(3);
        // the device registered for push, as the main screen does
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication(), null);
        SetActivity set = openSettings();
        set.findViewById(R.id.set_exit).performClick();
        waitFor(set::isFinishing);
        assertEquals("退出成功", Screens.toast());
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/appserver/base/delAppTokenByUserId", "userId=77"));
        UserShared sp = new UserShared(RuntimeEnvironment.getApplication());
        assertEquals("0", sp.getId());
        assertEquals(-2, sp.getType());
    }
}
