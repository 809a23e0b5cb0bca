/*
 * Checks how pushed JSON payloads become notifications and what a tap on one opens. No server is
 * involved. Setup builds the main screen so it registers its push client. Each test then feeds a
 * payload to PushManager.deliver and inspects the NotificationManager shadow, the notification's
 * pending intent and the intents the application was asked to start. Whether the app counts as
 * running depends on the task list given to the ActivityManager shadow. With the main screen as
 * top task, the tap is a broadcast; with no tasks set, the tap starts the main screen, which opens
 * the target itself.
 */
package com.ralnoto.wisdomtreeformember.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.ralnoto.wisdomtreeformember.course.RecommandManagerActivity;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.my.ObserveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

/** A push message reaches MemberInService (registered with the Getui client by the main screen); its tapped notification opens the screen for its bizCode. */
@RunWith(RobolectricTestRunner.class)
public class MemberInServiceTest {

    /**
     * Both fields are set again in setup before every test.
     */
    private Application app;
    private NotificationManager notifications;

    @Before
    public void mainRegistersPushClient() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Built with an explicit intent, then idled so any registration work posted to the main
        // looper has run before the first push.
        Robolectric.buildActivity(MainFragmentGroupActivity.class, new Intent(app, MainFragmentGroupActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers the push and returns the notification it posted. */
    private Notification push(String json) {
        // The count before delivery is the index of the new notification. With two already posted,
        // the one this push adds is read at index 2.
        int before = shadowOf(notifications).size();
        PushManager.deliver(json.getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        // Each push must add exactly one notification; none or two fails here.
        assertEquals(before + 1, shadowOf(notifications).size());
        return shadowOf(notifications).getAllNotifications().get(before);
    }

    /** The latest activity started, after the tap's own restart of the main screen. */
    private String opened() {
        // Takes the next queued start intent off the application's shadow, so each call consumes
        // one intent. It throws if none is queued.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tappedWhileRunningOpensTheObservationList() throws Exception {
        // Fakes a running app: a single task whose top and base activity are both the main screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app, MainFragmentGroupActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Notification n = push("{\"title\":\"课程\",\"content\":\"您预约的直播即将开始\",\"param\":{\"bizCode\":\"1201\",\"bizId\":\"88\"}}");
        assertEquals("您预约的直播即将开始", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // While the app runs, the content intent is a broadcast rather than an activity start.
        assertTrue(shadowOf(n.contentIntent).isBroadcastIntent());
        n.contentIntent.send(); // the tap, to the main screen's action_notify receiver
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ObserveActivity.class.getName(), opened());
    }

    @Test
    public void tappedWhileStoppedOpensMainWhichOpensTheRecommendations() {
        // No task list is set here, so the app counts as stopped and the tap must start an
        // activity.
        Notification n = push("{\"title\":\"选课\",\"content\":\"有新的推荐课程\",\"param\":{\"bizCode\":\"1401\",\"bizId\":\"7\"}}");
        ShadowPendingIntent tap = shadowOf(n.contentIntent);
        assertTrue(tap.isActivityIntent());
        Intent opens = tap.getSavedIntent();
        assertEquals(MainFragmentGroupActivity.class.getName(), opens.getComponent().getClassName());
        // Drops the starts queued so far, so opened returns only what the rebuilt main screen
        // starts.
        shadowOf(app).clearNextStartedActivities();
        // Builds the main screen from the notification's saved intent, as the system would on the
        // tap; setup runs it through resume, where it starts the target.
        Robolectric.buildActivity(MainFragmentGroupActivity.class, opens).setup();
        assertEquals(RecommandManagerActivity.class.getName(), opened());
    }

    /** Messages with no bizCode, in their param or with no param at all, are still notified while the app runs. */
    @Test
    public void messagesWithoutBizCodeAreNotifiedWhileRunning() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app, MainFragmentGroupActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The param has only a bizId. push still demands exactly one new notification.
        push("{\"content\":\"新的学习提醒\",\"param\":{\"bizId\":\"5\"}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a later message, under its own notification id
        // No param at all; this must still post its own notification.
        push("{\"content\":\"欢迎使用\"}");
    }

    @Test
    public void siteWideMessageIsBroadcastNotNotified() {
        int before = shadowOf(notifications).size();
        // The 1601 payload carries its own content inside param. That inner text is what the
        // broadcast must carry.
        PushManager.deliver("{\"content\":\"系统维护通知\",\"param\":{\"bizCode\":\"1601\",\"bizId\":\"9\",\"status\":\"1\",\"content\":\"今晚维护\"}}".getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        // The count is unchanged, so no notification was posted for this bizCode.
        assertEquals(before, shadowOf(notifications).size());
        // get throws when no broadcast with this action was sent, failing the test.
        Intent sent = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "quanzhanxiaoxi".equals(i.getAction())).findFirst().get();
        assertTrue(sent.getStringExtra("quanzhanxiaoxi").contains("今晚维护"));
    }
}
