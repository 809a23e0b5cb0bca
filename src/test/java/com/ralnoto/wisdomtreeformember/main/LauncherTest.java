package com.ralnoto.wisdomtreeformember.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.example.advertisement_business.advertisement.AdvertisementActivity;
import com.example.advertisement_business.advertisement.AdvertisementService;
import com.example.advertisement_business.bean.AppAdsList;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

/**
 * The manifest's launcher asks for the term and the version, logs the stored user in again by
 * uuid, asks the ad service for the launch ads (none), then opens the main screen on the school
 * manager's workpage tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends ServerTest {

    /** Runs the services the launcher starts (the ad service) as the system would, until it opens a screen; that screen's Intent. */
    public static Intent launcherOpens() {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            Intent service = shadowApp.getNextStartedService();
            if (service != null && AdvertisementService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(AdvertisementService.class, service).create().startCommand(0, 1);
            }
            return shadowApp.peekNextStartedActivity() != null;
        });
        return shadowApp.getNextStartedActivity();
    }

    @Test
    public void launcherLoadsTermAndUserThenOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        UserShared sp = new UserShared(app);
        sp.setUUID("u501");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        Intent next = launcherOpens();
        assertEquals(MainFragmentGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", sp.getId());
        // the term request and the renewed login both store the current term, in either order
        assertEquals("5", sp.getTermId());
        assertEquals("第一", sp.getSelectCourseTerm());
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class, next).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("WorkPageFragment") != null);
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("发现", "直播", "学情", "选课", "我的")));
        Screens.tap(main, R.id.mineLayout);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MineFragment").isVisible());
        String sent = requests().toString();
        assertTrue(sent, sent.contains("getTermInfo") && sent.contains("getVersionMemberAndroid oldVersion=1")
                && sent.contains("getByUuid uuid=u501") && sent.contains("getAppAdsList"));
    }

    /** The start with a launch ad: the service fetches the ad's image, the ad page shows it, a tap hands it to the main screen. */
    @Test
    public void launchAdIsShownAndHandedToMain() {
        Application app = RuntimeEnvironment.getApplication();
        new UserShared(app).setUUID("u777");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent asked = launcherOpens();
        assertEquals(AdvertisementActivity.class.getName(), asked.getComponent().getClassName());
        assertTrue(requests().toString().contains("GET http://image.learning.example/ad/launch31.jpg"));

        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class, asked).setup().get();
        assertEquals("跳过 3", ((TextView) ad.findViewById(R.id.tv_ad_skip)).getText().toString());
        Screens.tap(ad, R.id.iv_ad);
        assertEquals(123, shadowOf(ad).getResultCode());
        shadowOf(welcome).receiveResult(asked, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainFragmentGroupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isAdInfo", false));
        assertEquals("暑期选课", ((AppAdsList.Ads) next.getParcelableExtra("adinfo")).adTitle);
    }
}
