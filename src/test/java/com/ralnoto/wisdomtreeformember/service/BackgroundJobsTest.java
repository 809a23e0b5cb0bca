package com.ralnoto.wisdomtreeformember.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.DeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A8: with a user logged in, the push client id and the install info are sent, and the usage time on logout. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends ServerTest {

    private Application app;
    private UserShared sp;

    @Before
    public void loggedIn() {
        app = RuntimeEnvironment.getApplication();
        clearRequests();
        sp = new UserShared(app);
        sp.setId("501");
        sp.setType(3);
        ConfigUtil.init(app).setInt("config_login", "key_userId", 501);
        ConfigUtil.init(app).setInt("config_login", "key_memberType", 3);
    }

    private static boolean sent(String s) {
        return requests().stream().anyMatch(r -> r.contains(s));
    }

    @Test
    public void pushTokenAndInstallInfoAreSent() {
        Robolectric.buildActivity(MainFragmentGroupActivity.class, new Intent(app, MainFragmentGroupActivity.class)).setup();
        String clientId = PushManager.getInstance().getClientid(app);
        // started as LoginActivity starts it after a login
        Robolectric.buildService(VersionUpdateService.class, new Intent(app, VersionUpdateService.class)).create().startCommand(0, 1);
        waitFor(() -> "501".equals(sp.getDeviceUserId()) && ConfigUtil.init(app).getLong("config_login", "key_jpushIdTime") > 0);

        assertTrue(sent("/appserver/base/addAppToken ") && sent("token=" + clientId) && sent("pushProvider=1"));
        assertTrue(sent("/appserver/base/createAppInstalledInfo ") && sent("createUser=501"));
        assertEquals(new DeviceUtil().getAppVersionName(app), sp.getDeviceInfo());
    }

    @Test
    public void usageTimeIsSentOnLogout() {
        Robolectric.buildService(LoginTimeService.class).create(); // started by MemberApplication
        app.sendBroadcast(new Intent("usageTimeCalcute").putExtra("stop", false)); // as LoginActivity after a login
        app.sendBroadcast(new Intent("usageTimeCalcute").putExtra("stop", true)); // as SetActivity on logout
        waitFor(() -> sent("/controller/countUsedTime "));
        assertTrue(sent("userId=501") && sent("userType=3") && sent("usedTime="));
    }
}
