/*
 * Robolectric tests of the in-app update from launch to install. update() starts WelcomeActivity
 * and keeps running each queued VersionUpdateService or AdvertisementService intent until an
 * activity has been started. It then opens that main screen, taps OK in its update popup, waits
 * for the APK request and for isDownLoad to clear, and returns the first ACTION_VIEW intent
 * started after that, or null. setUp mounts external storage and deletes both download files, so
 * no test starts with a file left behind. The second test plants a corrupt partial file, and the
 * resumed download then fails the check.
 */
package com.ralnoto.wisdomtreeformember.service;

import static com.ralnoto.wisdomtreeformember.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.advertisement_business.advertisement.AdvertisementService;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.main.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * At launch the version request finds 2.0 (the manifest's version is 1), the main screen offers it, and its download
 * through VersionUpdateService is installed only with the right MD5.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateServiceTest extends ServerTest {

    /**
     * The exact request string the download produces; update() waits until it is in the log.
     */
    private static final String APK = "GET http://appmember.learning.example/download/member.apk";
    /**
     * Both files live in VersionUpdateService.filePath under the 2.0 version name: .apk is the
     * finished download and .temp the partial one.
     */
    private static final File APK_FILE = new File(VersionUpdateService.filePath + "WisdomTreeForMember Version_2.0.apk");
    private static final File TEMP_FILE = new File(VersionUpdateService.filePath + "WisdomTreeForMember Version_2.0.temp");
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // The state is set to mounted so that the external-storage path used for the download
        // counts as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        clearRequests();
        APK_FILE.delete();
        TEMP_FILE.delete();
    }

    /** Launches the app, runs the services it starts, takes the update on the main screen; the install Intent, if any. */
    private Intent update() {
        Robolectric.buildActivity(WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Services are drained inside the wait because launch keeps queuing them.
        // peekNextStartedActivity leaves the started activity queued, so the get below can still
        // take it.
        waitFor(() -> {
            Intent service;
            while ((service = shadowApp.getNextStartedService()) != null) {
                String type = service.getComponent().getClassName();
                if (VersionUpdateService.class.getName().equals(type)) {
                    Robolectric.buildService(VersionUpdateService.class, service).create().startCommand(0, 1);
                } else if (AdvertisementService.class.getName().equals(type)) {
                    Robolectric.buildService(AdvertisementService.class, service).create().startCommand(0, 1);
                }
            }
            return shadowApp.peekNextStartedActivity() != null;
        });
        Intent next = shadowApp.getNextStartedActivity();
        // WelcomeActivity must hand over to the main screen, because that screen is where the
        // update popup comes from.
        assertEquals(MainFragmentGroupActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainFragmentGroupActivity.class, next).setup();
        // A second of main-looper time lets the posted work that shows the update popup run before
        // the popup is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow popup = shadowApp.getLatestPopupWindow();
        // The popup must show the server's release note before OK is tapped.
        assertEquals("修复若干问题", ((TextView) popup.getContentView().findViewById(R.id.version_update_content)).getText().toString());
        tap(popup.getContentView().findViewById(R.id.version_update_id_ok));
        // isDownLoad turning false after the APK request marks the download as over, whether or
        // not the file passed the MD5 check.
        waitFor(() -> requests().contains(APK) && !VersionUpdateService.isDownLoad);
        Intent started;
        // The started-activity queue may hold other intents. Only an ACTION_VIEW intent counts as
        // the install, and an empty queue yields null.
        while ((started = shadowApp.getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void downloadedApkIsInstalled() {
        Intent install = update();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install points at the .apk file, not the .temp file, so the download ended under its
        // final name.
        assertEquals(APK_FILE.getPath(), install.getData().getPath());
    }

    @Test
    public void apkSpoiltByAnEarlierBrokenDownloadIsDeleted() throws IOException {
        TEMP_FILE.getParentFile().mkdirs();
        try (FileOutputStream junk = new FileOutputStream(TEMP_FILE)) { // the download resumes after these bytes
            junk.write(new byte[]{1, 2, 3});
        }
        // The three planted bytes come before the served data, so the file's MD5 differs. No
        // install starts and no .apk is left behind.
        assertNull(update());
        assertFalse(APK_FILE.exists());
    }
}
