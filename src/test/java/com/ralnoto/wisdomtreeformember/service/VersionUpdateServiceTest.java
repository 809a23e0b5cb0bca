package com.ralnoto.wisdomtreeformember.service;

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

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

/** A7: the main screen offers a newer version; its download through VersionUpdateService is installed only with the right MD5. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateServiceTest extends ServerTest {

    private static final String APK = "GET http://appmember.learning.example/download/member.apk";
    private static final File APK_FILE = new File(VersionUpdateService.filePath + "WisdomTreeForMember Version_2.0.apk");
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        clearRequests();
        APK_FILE.delete();
    }

    private Intent update(String md5) {
        ConfigUtil.init(app).setString("config_system", "key_versionInfo", "{\"status\":\"200\",\"rt\":{\"verCode\":2,\"verName\":\"2.0\","
                + "\"apkUrl\":\"http://appmember.learning.example/download/member.apk\",\"apkMD5\":\"" + md5 + "\",\"updateContent\":\"修复若干问题\"}}");
        Robolectric.buildService(VersionUpdateService.class).create(); // started at launch by WelcomeActivity
        Robolectric.buildActivity(MainFragmentGroupActivity.class, new Intent(app, MainFragmentGroupActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow popup = shadowApp.getLatestPopupWindow();
        assertEquals("修复若干问题", ((TextView) popup.getContentView().findViewById(R.id.version_update_content)).getText().toString());
        popup.getContentView().findViewById(R.id.version_update_id_ok).performClick();
        waitFor(() -> requests().contains(APK) && !VersionUpdateService.isDownLoad);
        Intent started;
        while ((started = shadowApp.getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void downloadedApkIsInstalled() {
        Intent install = update("e4873fc4f6884a976ad1e9f8418ae6bf");
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(APK_FILE.getPath(), install.getData().getPath());
    }

    @Test
    public void apkWithOtherMd5IsDeleted() {
        assertNull(update("00000000000000000000000000000000"));
        assertFalse(APK_FILE.exists());
    }
}
