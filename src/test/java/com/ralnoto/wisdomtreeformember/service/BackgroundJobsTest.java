/*
 * Robolectric tests that start the app for a member whose id is already stored, then look for the
 * background requests that follow. The setup stores uuid u501, launches WelcomeActivity from the
 * launcher intent and waits until the login config holds member type 3. Each test then drives a
 * service or a broadcast and searches the request strings that ServerTest records. The push-token
 * test needs the VersionUpdateService intent that WelcomeActivity queued, so it pops the
 * started-service queue until it reaches that intent and runs the service by hand.
 */
package com.ralnoto.wisdomtreeformember.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.main.WelcomeActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A member's stored login is renewed at launch (WelcomeActivity, getByUuid); then the push
 * client id and the install info are sent, and the usage time on logout.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends ServerTest {

    private Application app;
    private UserShared sp;

    @Before
    public void storedMemberLaunches() {
        app = RuntimeEnvironment.getApplication();
        // The log is cleared before the launch, so both tests see only requests made by this
        // launch and by the steps that follow it.
        clearRequests();
        sp = new UserShared(app);
        sp.setUUID("u501");
        // Launching from the package's launcher intent, as a cold start does, lets WelcomeActivity
        // act on the stored uuid.
        Robolectric.buildActivity(WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Member type 3 in config_login shows that the renewed login has been stored, and the
        // tests read the user id and user type from it.
        waitFor(() -> ConfigUtil.init(app).getInt("config_login", "key_memberType") == 3);
    }

    /**
     * Substring match over every recorded request. A space after a path in the pattern keeps it
     * from matching a longer path that starts the same way.
     */
    private static boolean sent(String s) {
        return requests().stream().anyMatch(r -> r.contains(s));
    }

    @Test
    public void pushTokenAndInstallInfoAreSent() {
        Robolectric.buildActivity(MainFragmentGroupActivity.class, new Intent(app, MainFragmentGroupActivity.class)).setup();
        // The client id is read here so the token sent to addAppToken can be compared with it.
        String clientId = PushManager.getInstance().getClientid(app);
        // the update service WelcomeActivity started, run with the member's id kept from the last login
        Intent started = shadowOf(app).getNextStartedService();
        // Each getNextStartedService call removes one intent, so other services started at launch
        // are skipped until the update service's intent turns up.
        while (!VersionUpdateService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(VersionUpdateService.class, started).create().startCommand(0, 1);
        // Waits for two stored marks: the device user id 501 and a key_jpushIdTime above zero. The
        // assertions below depend on both.
        waitFor(() -> "501".equals(sp.getDeviceUserId()) && ConfigUtil.init(app).getLong("config_login", "key_jpushIdTime") > 0);

        assertTrue(Screens.sent(requests(), IPUtil.HXAPP + "/appmember/appserver/base/addAppToken", "userId=501", "token=" + clientId, "pushProvider=1"));
        assertTrue(sent("/appserver/base/createAppInstalledInfo ") && sent("createUser=501"));
        assertEquals("1.0", sp.getDeviceInfo()); // the manifest's versionName
    }

    @Test
    public void usageTimeIsSentOnLogout() {
        Robolectric.buildService(LoginTimeService.class).create(); // started by MemberApplication
        app.sendBroadcast(new Intent("usageTimeCalcute").putExtra("stop", false)); // a period starts for the member
        app.sendBroadcast(new Intent("usageTimeCalcute").putExtra("stop", true)); // as SetActivity on logout
        waitFor(() -> sent("/controller/countUsedTime "));
        // usedTime is matched without a value because the period length depends on how long passed
        // between the two broadcasts.
        assertTrue(sent("userId=501") && sent("userType=3") && sent("usedTime="));
    }
}
