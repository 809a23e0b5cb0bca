package com.ralnoto.wisdomtreeformember.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** S1: the manifest's launcher asks for the term and version, then opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends ServerTest {

    @Test
    public void launcherLoadsTermThenOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        UserShared sp = new UserShared(app);
        waitFor(() -> "5".equals(sp.getTermId()));
        assertEquals("第一", sp.getSelectCourseTerm());

        ShadowApplication shadowApp = shadowOf(app);
        waitFor(() -> shadowApp.peekNextStartedActivity() != null);
        Intent next = shadowApp.getNextStartedActivity();
        assertEquals(MainFragmentGroupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(requests().toString().contains("getVersionMemberAndroid"));
    }
}
