package com.ralnoto.wisdomtreeformember.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import java.nio.charset.StandardCharsets;

/** A8: a push message reaches MemberInService (registered with the Getui client by the main screen). */
@RunWith(RobolectricTestRunner.class)
public class MemberInServiceTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void mainRegistersPushClient() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildActivity(MainFragmentGroupActivity.class, new Intent(app, MainFragmentGroupActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void push(String json) {
        PushManager.deliver(json.getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationOpensMainWithBizCode() {
        int before = shadowOf(notifications).size();
        push("{\"title\":\"课程\",\"content\":\"您预约的直播即将开始\",\"param\":{\"bizCode\":\"1201\",\"bizId\":\"88\"}}");
        assertEquals(before + 1, shadowOf(notifications).size());
        Notification n = shadowOf(notifications).getAllNotifications().get(before);
        assertEquals("您预约的直播即将开始", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        ShadowPendingIntent tap = shadowOf(n.contentIntent);
        assertTrue(tap.isActivityIntent());
        Intent opens = tap.getSavedIntent();
        assertEquals(MainFragmentGroupActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("1201", opens.getStringExtra("bizCode"));
        assertEquals("88", opens.getStringExtra("bizId"));
    }

    @Test
    public void siteWideMessageIsBroadcastNotNotified() {
        int before = shadowOf(notifications).size();
        push("{\"content\":\"系统维护通知\",\"param\":{\"bizCode\":\"1601\",\"bizId\":\"9\",\"status\":\"1\",\"content\":\"今晚维护\"}}");
        assertEquals(before, shadowOf(notifications).size());
        Intent sent = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "quanzhanxiaoxi".equals(i.getAction())).findFirst().get();
        assertTrue(sent.getStringExtra("quanzhanxiaoxi").contains("今晚维护"));
    }
}
