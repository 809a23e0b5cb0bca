package com.ralnoto.wisdomtreeformember.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ralnoto.wisdomtreeformember.my.vo.VipCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Screens of the Mine tab opened from my/MyFragment. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends ServerTest {

    /** M3: the message centre lists the push messages; a viewpoint message opens the observation page. */
    @Test
    public void messagesListAndOpen() {
        Screens.login(3);
        MsgActivity msgs = Robolectric.buildActivity(MsgActivity.class).setup().get();
        waitFor(() -> Screens.texts(msgs).contains("观摩邀请"));
        assertTrue(Screens.texts(msgs).contains("观摩 · 请观摩《数据结构》"));
        assertTrue(!Screens.texts(msgs).contains("系统通知"));

        ListView list = msgs.findViewById(R.id.msgs);
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(msgs).getNextStartedActivity();
        assertEquals(ObserveActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> requests().stream().anyMatch(r -> r.contains("changeMsg2Read") && r.contains("msgUuid=m1")));
    }

    /** M4: the member's observation courses, the running one first. */
    @Test
    public void observedCoursesRunningFirst() {
        Screens.login(3);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ObserveActivity.class).putExtra("server", false);
        ObserveActivity observe = Robolectric.buildActivity(ObserveActivity.class, i).setup().get();
        waitFor(() -> Screens.texts(observe).contains("数据结构"));
        List<String> texts = Screens.texts(observe);
        assertTrue(texts.toString(), texts.indexOf("数据结构") < texts.indexOf("线性代数"));
        assertTrue(texts.contains("进行中") && texts.contains("已过期"));
    }

    /** M5 and M4 for service staff: member accounts, then a member's observation courses. */
    @Test
    public void memberAccountsAndTheirObservations() {
        Screens.login(1);
        InviteUserActivity users = Robolectric.buildActivity(InviteUserActivity.class).setup().get();
        waitFor(() -> Screens.texts(users).contains("李老师"));
        List<String> texts = Screens.texts(users);
        assertTrue(texts.toString(), texts.contains("示范大学 · 信息学院") && texts.contains("普通老师")
                && texts.contains("上次登录时间2018-03-01,共登录7次") && texts.contains("观摩课程(2)"));

        ListView list = users.findViewById(R.id.lv);
        Screens.row(list, "李老师").findViewById(R.id.visit).performClick();
        Intent next = shadowOf(users).getNextStartedActivity();
        assertEquals("88", next.getStringExtra("userIdVIP"));

        ObserveActivity observe = Robolectric.buildActivity(ObserveActivity.class, next).setup().get();
        waitFor(() -> Screens.texts(observe).contains("线性代数"));
        ListView courses = observe.findViewById(R.id.observes);
        Screens.row(courses, "线性代数").findViewById(R.id.observe_delete).performClick();
        assertEquals("已观摩失效的课程不允许删除", Screens.toast());
        observe.findViewById(R.id.observe_add).performClick();
        assertEquals(com.ralnoto.wisdomtreeformember.collection.AddObserveCourseActivity.class.getName(),
                shadowOf(observe).getNextStartedActivity().getComponent().getClassName());
    }

    /** M8: the zone page opens the address the Mine tab stored; the page's back() closes it. */
    @Test
    public void zonePage() {
        Screens.login(3).setKongUrl("http://zone.learning.example/zone?schoolId=5&userId=77");
        SpaceActivity space = Robolectric.buildActivity(SpaceActivity.class).setup().get();
        WebView web = space.findViewById(R.id.web);
        assertEquals("http://zone.learning.example/zone?schoolId=5&userId=77", shadowOf(web).getLastLoadedUrl());
        ((SpaceInterface) shadowOf(web).getJavascriptInterface("memberAppObject")).back();
        assertTrue(space.isFinishing());
    }

    /** M10: the VIP services from the discovery tab and one service's page. */
    @Test
    public void vipServices() {
        Screens.login(3);
        VipCenter service = new VipCenter();
        service.title = "专家咨询";
        service.note = "一对一答疑";
        service.h5url = "http://vip.learning.example/consult.html";
        ArrayList<VipCenter> list = new ArrayList<>();
        list.add(service);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class).putParcelableArrayListExtra("vipCenters", list);
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class, i).setup().get();
        assertTrue(Screens.texts(vip).containsAll(Arrays.asList("专家咨询", "一对一答疑")));

        ListView services = vip.findViewById(R.id.vip_centers);
        services.performItemClick(Screens.row(services, "专家咨询"), 1, 1);
        Intent next = shadowOf(vip).getNextStartedActivity();
        VipCenterDetailActivity detail = Robolectric.buildActivity(VipCenterDetailActivity.class, next).setup().get();
        assertEquals("http://vip.learning.example/consult.html", shadowOf((WebView) detail.findViewById(R.id.course_bag_web)).getLastLoadedUrl());
        assertTrue(Screens.texts(detail).contains("专家咨询"));
    }
}
