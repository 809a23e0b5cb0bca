/*
 * Drives the settings screen opened from the Mine tab through its jobs: the certification state
 * and the member information form, the camera head photo, the update log, the teardown of its
 * broadcast receiver, and logout. Each test logs a member in through Screens.login, opens the main
 * screen on its Mine tab, and waits for the server's reply there before tapping the settings
 * button. Screens that a tap starts are built from the intent the previous screen started, using
 * next or started. Requests are checked afterwards in the recorded request list, which
 * clearRequests empties when only the later requests should count.
 */
package com.ralnoto.wisdomtreeformember.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.login.UserEnginerrActivity;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.main.SelectItemActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** Settings from the Mine tab (certification state, personal information, update log, logout). */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends ServerTest {

    /**
     * Opens settings the way a user reaches them and returns the SetActivity built from the Mine
     * tab's started intent. The wait for the settings tip has to come before the tap, so that the
     * Mine tab already holds the reply it passes on.
     */
    private SetActivity openSettings() {
        MainFragmentGroupActivity main = MineTab.open();
        // the Mine tab hands the settings what the server said of the password and certification
        waitFor(() -> main.findViewById(R.id.setting_tip).isShown());
        Screens.tap(main, R.id.setting_btn);
        return next(main, SetActivity.class);
    }

    /**
     * A member with a pending application sees the pending state and the password row. Saving an
     * edited email from the information form finishes the form and posts the change with
     * application id 501.
     */
    @Test
    public void certificationPendingAndInfoUpdated() {
        Screens.login(3);
        SetActivity set = openSettings();
        TextView state = set.findViewById(R.id.not_certify);
        // The text and the visibility are checked together, so the wait ends only once the label
        // is both filled in and on screen.
        waitFor(() -> "待审核".contentEquals(state.getText()) && state.isShown());
        waitFor(() -> set.findViewById(R.id.set_modify).isShown());

        Screens.tap(set, R.id.set_edit);
        UserInfoActivity info = next(set, UserInfoActivity.class);
        assertTrue(Screens.texts(info).contains("示范大学"));
        assertTrue(Screens.texts(info).contains("王老师"));
        EditText email = info.findViewById(R.id.et_email);
        // The field is focused with a tap before its text is set, as a user would do it.
        Screens.tap(email);
        email.setText("wang@example.org");
        Screens.tap(info, R.id.tv_submit);
        waitFor(info::isFinishing);
        // Result code 12 is what the form leaves for the settings screen when it finishes after a
        // save.
        assertEquals(12, shadowOf(info).getResultCode());
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/Login/updateCertifyInfo",
                "applyId=501", "email=wang@example.org"));
    }

    /** A member who never applied: the application asks for the school, then the real name. */
    @Test
    public void applicationNeedsSchoolAndName() {
        // Changing the id to 78 makes the settings show the edit tips instead of a certification
        // state.
        Screens.login(3).setId("78");
        SetActivity set = openSettings();
        waitFor(() -> set.findViewById(R.id.edit_tips).isShown());
        Screens.tap(set, R.id.set_edit);
        UserInfoActivity info = next(set, UserInfoActivity.class);
        // An empty form is checked in order, school first, so its first refusal names the school
        // and says nothing of the name.
        Screens.tap(info, R.id.tv_submit);
        assertEquals("请选择所属学校", Screens.toast());

        Screens.tap(info, R.id.shool_sel);
        // the school picker is the start area's screen; it answers a pick with result 564
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(SelectItemActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The pick is delivered straight through receiveResult, with the school's name and id as
        // extras. That fills the school, so the next submit goes on to the real-name check.
        shadowOf(info).receiveResult(asked.intent, 564, new Intent().putExtra("content", "示范大学").putExtra("contentId", "5"));
        Screens.tap(info, R.id.tv_submit);
        assertEquals("请填写真实姓名", Screens.toast());
    }

    /** A head photo taken with the camera, which only writes the file it was given, is uploaded on save. */
    @Test
    public void cameraPhotoUploadedOnSave() throws Exception {
        // With login type 1 the edit button opens UserEnginerrActivity instead of
        // UserInfoActivity. External storage is reported as mounted for the photo flow.
        Screens.login(1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SetActivity set = openSettings();
        Screens.tap(set, R.id.set_edit);
        UserEnginerrActivity info = next(set, UserEnginerrActivity.class);
        Screens.tap(info, R.id.info_head);
        // The head tap opens a popup window; its take_pic button is reached through the latest
        // popup recorded by the application's shadow.
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.take_pic));
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture returns no data, so the test itself writes a 400 by 300 PNG at the
        // EXTRA_OUTPUT path the screen asked for. It then reports RESULT_OK with a null intent.
        android.net.Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadowOf(info).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        // Clearing here means the wait below can match only an upload sent by the save.
        clearRequests();
        Screens.tap(info, R.id.title_tv_more);
        waitFor(() -> requests().stream().anyMatch(r -> r.contains("/appmember/appserver/upload/imgUpload")));
    }

    /** A head photo taken, then the app left and returned to, is still uploaded on save. */
    @Test
    public void photoUploadedAfterLeavingAndReturning() throws Exception {
        Screens.login(1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SetActivity set = openSettings();
        Screens.tap(set, R.id.set_edit);
        // The screen gets its own controller, built from the started intent, so the same instance
        // can be paused, stopped and resumed later.
        ActivityController<UserEnginerrActivity> screen = Robolectric.buildActivity(UserEnginerrActivity.class, started(set, UserEnginerrActivity.class)).setup();
        UserEnginerrActivity info = screen.get();
        Screens.tap(info, R.id.info_head);
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.take_pic));
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        android.net.Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadowOf(info).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        // Leaving and returning runs pause, stop, restart and resume on the one instance, and the
        // photo taken before must still be uploaded.
        screen.pause().stop().restart().resume();
        clearRequests();
        Screens.tap(info, R.id.title_tv_more);
        waitFor(() -> requests().stream().anyMatch(r -> r.contains("/appmember/appserver/upload/imgUpload")));
    }

    /** The update log lists the versions from the app's own notes. */
    @Test
    public void updateLogOpened() {
        Screens.login(3);
        SetActivity set = openSettings();
        Screens.tap(set, R.id.set_updateLog);
        // The settings screen finishes itself as it opens the update log.
        assertTrue(set.isFinishing());
        UpdateLogActivity log = next(set, UpdateLogActivity.class);
        // An entry passes only if it starts with the first version's heading and ends with its
        // last note, so an entry cut short fails.
        assertTrue(Screens.texts(log).toString(), Screens.texts(log).stream()
                .anyMatch(t -> t.startsWith("V1.0\n发现：") && t.endsWith("下载管理与设置")));
    }

    /** Settings opened and closed leave no receiver registered. */
    @Test
    public void closedSettingsLeaveNoReceiver() {
        Screens.login(3);
        MainFragmentGroupActivity main = MineTab.open();
        waitFor(() -> main.findViewById(R.id.setting_tip).isShown());
        Screens.tap(main, R.id.setting_btn);
        ActivityController<SetActivity> settings = Robolectric.buildActivity(SetActivity.class, started(main, SetActivity.class)).setup();
        SetActivity set = settings.get();
        // closed once it shows the member's state and the password row
        waitFor(() -> set.findViewById(R.id.not_certify).isShown() && set.findViewById(R.id.set_modify).isShown());
        // finish followed by pause, stop and destroy runs the whole teardown. Each registered
        // receiver is then compared by identity with the screen's notifyClickBroadcastReceiver.
        set.finish();
        settings.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver == set.notifyClickBroadcastReceiver));
    }

    @Test
    public void logoutClearsTheMember() {
        Screens.login(3);
        // the device registered for push, as the main screen does
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication(), null);
        SetActivity set = openSettings();
        Screens.tap(set, R.id.set_exit);
        waitFor(set::isFinishing);
        assertEquals("退出成功", Screens.toast());
        // userId 77 is the id the logged-in member holds.
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/appserver/base/delAppTokenByUserId", "userId=77"));
        UserShared sp = new UserShared(RuntimeEnvironment.getApplication());
        // A new UserShared reads the reset values from storage and not from any object the screen
        // held.
        assertEquals("0", sp.getId());
        assertEquals(-2, sp.getType());
    }
}
