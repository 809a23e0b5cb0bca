package com.ralnoto.wisdomtreeformember.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.collection.AddObserveCourseActivity;
import com.ralnoto.wisdomtreeformember.help.OnlineServiceActivity;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Screens of the Mine tab and the VIP services of the discovery tab. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends ServerTest {

    /** The message centre lists the push messages; a viewpoint message opens the observation page. */
    @Test
    public void messagesListAndOpen() {
        Screens.login(3);
        MainFragmentGroupActivity main = MineTab.open();
        Screens.tap(main, R.id.my_msg);
        MsgActivity msgs = next(main, MsgActivity.class);
        waitFor(() -> Screens.texts(msgs).contains("观摩邀请"));
        assertTrue(Screens.texts(msgs).contains("观摩 · 请观摩《数据结构》"));
        assertTrue(!Screens.texts(msgs).contains("系统通知"));

        Screens.tap(Screens.row(msgs.findViewById(R.id.msgs), "观摩邀请"));
        started(msgs, ObserveActivity.class);
        waitFor(() -> Screens.sent(requests(), "http://appmember.learning.example/appmember/member/self/changeMsg2Read", "msgUuid=m1"));
    }

    /** Two messages deleted one after the other, both before the first reply: both go. */
    @Test
    public void twoMessagesDeletedBeforeTheFirstReply() {
        Screens.login(3).setId("79");
        MainFragmentGroupActivity main = MineTab.open();
        Screens.tap(main, R.id.my_msg);
        MsgActivity msgs = next(main, MsgActivity.class);
        waitFor(() -> Screens.texts(msgs).contains("账号邀请"));

        ListView list = msgs.findViewById(R.id.msgs);
        beforeAnyReply(() -> {
            for (String title : Arrays.asList("观摩邀请", "账号邀请")) {
                View row = Screens.row(list, title);
                Screens.swipeLeft(row.findViewById(R.id.hsv));
                Screens.tap(row.findViewById(R.id.iv_delete));
            }
        });
        waitFor(() -> msgs.findViewById(R.id.tv_nodata).isShown());
    }

    /** The member's observation courses, the running one first. */
    @Test
    public void observedCoursesRunningFirst() {
        Screens.login(3);
        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "观摩");
        ObserveActivity observe = next(main, ObserveActivity.class);
        waitFor(() -> Screens.texts(observe).contains("数据结构"));
        List<String> texts = Screens.texts(observe);
        assertTrue(texts.toString(), texts.indexOf("数据结构") < texts.indexOf("线性代数"));
        assertTrue(texts.contains("进行中") && texts.contains("已过期"));
    }

    /** Service staff open the observations of the member 李老师 from their user management. */
    private static ObserveActivity staffOpensObservations() {
        Screens.login(1);
        return staffOpensObservationsOf("李老师", "数据结构");
    }

    /** The observations of the member in the staff's user list, once they show the course. */
    private static ObserveActivity staffOpensObservationsOf(String member, String course) {
        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "用户管理");
        InviteUserActivity users = next(main, InviteUserActivity.class);
        waitFor(() -> Screens.texts(users).contains(member));
        Screens.tap(Screens.row(users.findViewById(R.id.lv), member).findViewById(R.id.visit));
        ObserveActivity observe = next(users, ObserveActivity.class);
        waitFor(() -> Screens.texts(observe).contains(course));
        return observe;
    }

    /** For service staff: a course chosen and saved for a member's observations, then a running one removed. */
    @Test
    public void staffManageMemberObservations() {
        ObserveActivity observe = staffOpensObservations();

        Screens.tap(observe, R.id.observe_add);
        Intent addAsked = started(observe, AddObserveCourseActivity.class);
        AddObserveCourseActivity add = Robolectric.buildActivity(AddObserveCourseActivity.class, addAsked).setup().get();
        Screens.tap(add, R.id.tv_endTime); // the picker opens on the default end date, which is allowed
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(!String.valueOf(Screens.toast()).contains("最多能观摩"));
        Screens.tap(add, R.id.rl_sel_courseName);
        Intent searchAsked = started(add, AddSearchActivity.class);
        AddSearchActivity search = Robolectric.buildActivity(AddSearchActivity.class, searchAsked).setup().get();
        waitFor(() -> Screens.texts(search).contains("概率论"));
        assertTrue(!Screens.texts(search).contains("编译原理"));
        ListView courses = search.findViewById(R.id.add_observe_items);
        Screens.tap(Screens.row(courses, "数据结构"));
        assertEquals("该课程正处于观摩状态中，无需重复添加！", Screens.toast());
        Screens.tap(Screens.row(courses, "概率论"));
        Screens.tap(search, R.id.add_observe_close);
        MineTab.returnTo(add, searchAsked, search);
        assertTrue(Screens.texts(add).contains("概率论"));

        Screens.tap(add, R.id.title_tv_more);
        waitFor(add::isFinishing);
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/course/saveWatchCourseV2",
                "userId=88", "courseIds=302,"));
        clearRequests();
        Object before = ((List<?>) Screens.given(observe, "data")).get(0);
        MineTab.returnTo(observe, addAsked, add);
        waitFor(() -> ((List<?>) Screens.given(observe, "data")).get(0) != before); // the list fetched anew is shown
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/course/getAllWatchCourseInfoByUser", "userIdVip=88"));

        View running = Screens.row(observe.findViewById(R.id.observes), "数据结构");
        Screens.swipeLeft(running);
        Screens.tap(running.findViewById(R.id.observe_delete));
        waitFor(() -> "删除成功".equals(Screens.toast()));
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/course/removeWatchCourse", "userId=88", "recordId=r2"));
    }

    /** For service staff: two running courses removed one after the other, both before the first reply: both go. */
    @Test
    public void staffRemoveTwoObservationsBeforeTheFirstReply() {
        Screens.login(1).setUUID("uuid-78");
        ObserveActivity observe = staffOpensObservationsOf("钱老师", "概率论");

        ListView list = observe.findViewById(R.id.observes);
        beforeAnyReply(() -> {
            for (String name : Arrays.asList("数据结构", "概率论")) {
                View row = Screens.row(list, name);
                Screens.swipeLeft(row);
                Screens.tap(row.findViewById(R.id.observe_delete));
            }
        });
        waitFor(() -> observe.findViewById(R.id.observer_empty).isShown());
    }

    /** For service staff: a course chosen before the course list is pulled to refresh stays chosen. */
    @Test
    public void staffChoiceKeptOverRefresh() {
        ObserveActivity observe = staffOpensObservations();
        Screens.tap(observe, R.id.observe_add);
        AddObserveCourseActivity add = next(observe, AddObserveCourseActivity.class);
        Screens.tap(add, R.id.rl_sel_courseName);
        AddSearchActivity search = next(add, AddSearchActivity.class);
        waitFor(() -> Screens.texts(search).contains("概率论"));
        ListView courses = search.findViewById(R.id.add_observe_items);
        Screens.tap(Screens.row(courses, "概率论"));
        assertTrue(Screens.texts(search).contains("可选 3 门"));

        Object before = ((List<?>) Screens.given(search, "data")).get(0);
        Screens.pullDown(courses);
        waitFor(() -> ((List<?>) Screens.given(search, "data")).get(0) != before);
        Screens.tap(Screens.row(courses, "概率论")); // still chosen: this tap takes it back
        assertTrue(Screens.texts(search).toString(), Screens.texts(search).contains("可选 4 门"));
    }

    /** Service staff find a member account by a keyword and open that member's observations. */
    @Test
    public void staffSearchMemberAccounts() {
        Screens.login(1);
        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "用户管理");
        InviteUserActivity users = next(main, InviteUserActivity.class);
        waitFor(() -> Screens.texts(users).contains("李老师"));
        assertTrue(Screens.texts(users).containsAll(Arrays.asList("示范大学 · 信息学院", "普通老师",
                "上次登录时间2018-03-01,共登录7次", "观摩课程(2)")));

        Screens.tap(users, R.id.rl_search);
        SearchUserActivity search = next(users, SearchUserActivity.class);
        EditText box = search.findViewById(R.id.et_searchContent);
        Screens.tap(box);
        box.setText("李");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.lv).isShown() && Screens.texts(search).contains("李老师"));
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/self/listUserByServiceIdAndKeyword",
                "userId=77", "keyword=李"));
        Screens.tap(Screens.row(search.findViewById(R.id.lv), "李老师").findViewById(R.id.visit));
        Intent next = started(search, ObserveActivity.class);
        assertEquals("88", next.getStringExtra("userIdVIP"));
    }

    /** An account whose last login is a date shorter than ten characters is listed whole. */
    @Test
    public void staffAccountWithShortLoginTime() {
        Screens.login(1).setUUID("uuid-78");
        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "用户管理");
        InviteUserActivity users = next(main, InviteUserActivity.class);
        waitFor(() -> Screens.texts(users).contains("钱老师"));
        assertTrue(Screens.texts(users).contains("上次登录时间2018-3-1,共登录2次"));
    }

    /** The app finds the member is a zone administrator and keeps the zone's address; the menu then opens it. */
    @Test
    public void zonePage() {
        UserShared sp = Screens.login(3);
        MineTab.open();
        waitFor(() -> !android.text.TextUtils.isEmpty(sp.getKongUrl()));
        // the menu reads the stored answer when the tab is made: the entry shows once it is stored
        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "树下空间");
        SpaceActivity space = next(main, SpaceActivity.class);
        WebView web = space.findViewById(R.id.web);
        assertEquals("http://zone.learning.example/zone?schoolId=5&userId=77", shadowOf(web).getLastLoadedUrl());
        ((SpaceInterface) shadowOf(web).getJavascriptInterface("memberAppObject")).back();
        assertTrue(space.isFinishing());
    }

    /** The chat page reports its evaluation from the WebView's bridge thread: the chat is closed on the UI thread and the screen leaves. */
    @Test
    public void chatClosedWhenThePageReportsItsEvaluation() throws Exception {
        Screens.login(3);
        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "在线客服");
        OnlineServiceActivity chat = next(main, OnlineServiceActivity.class);
        WebView web = chat.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        OnlineServiceActivity.Live800PageConnector bridge = (OnlineServiceActivity.Live800PageConnector) shadowOf(web).getJavascriptInterface("Live800PageConnector");
        Thread javaBridge = new Thread(() -> bridge.changeEvalStatus("1"), "JavaBridge");
        javaBridge.start();
        javaBridge.join();
        // the WebView is not called from the bridge thread
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:Live800AppConnector.closeChat()", shadowOf(web).getLastLoadedUrl());
        assertTrue(chat.isFinishing());
    }

    /** The VIP services from the discovery tab's entry, and one service's page. */
    @Test
    @SuppressWarnings("unchecked")
    public void vipServices() throws Exception {
        Screens.login(3);
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.dynamicLayout);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CustomsFragment") != null);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("CustomsFragment");
        java.lang.reflect.Field services = tab.getClass().getDeclaredField("dataVip");
        services.setAccessible(true);
        waitFor(() -> {
            try {
                return !((List<?>) services.get(tab)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Screens.tap(tab.getView().findViewById(R.id.rl_vip_btn));
        VipCenterActivity vip = next(main, VipCenterActivity.class);
        assertTrue(Screens.texts(vip).containsAll(Arrays.asList("专家咨询", "一对一答疑")));

        Screens.tap(Screens.row(vip.findViewById(R.id.vip_centers), "专家咨询"));
        VipCenterDetailActivity detail = next(vip, VipCenterDetailActivity.class);
        assertEquals("http://vip.learning.example/consult.html", shadowOf((WebView) detail.findViewById(R.id.course_bag_web)).getLastLoadedUrl());
        assertTrue(Screens.texts(detail).contains("专家咨询"));
    }
}
