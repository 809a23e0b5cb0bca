package com.ralnoto.wisdomtreeformember.course;

import static com.ralnoto.wisdomtreeformember.course.CourseJobsTest.screen;
import static com.ralnoto.wisdomtreeformember.course.CourseJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.example.advertisement_business.advertisement.AdvertisementActivity;
import com.igexin.sdk.PushManager;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.course.coursesetting.CourseSeting;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicEntity;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicInfoActivity;
import com.ralnoto.wisdomtreeformember.help.OnlineServiceActivity;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.main.LauncherTest;
import com.ralnoto.wisdomtreeformember.main.WelcomeActivity;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/** The cart, the school's course lists, recommendations and settings, help and news. */
@RunWith(RobolectricTestRunner.class)
public class CourseSelectionJobsTest extends ServerTest {

    private MainFragmentGroupActivity main;

    @Before
    public void schoolManager() {
        Screens.login(3).setPermission(3);
        ConfigUtil.init(RuntimeEnvironment.getApplication()).setString("config_login", "key_realName", "张三");
        clearRequests();
    }

    /** The main screen, tab 4 tapped, then one of the course tab's header entries tapped. */
    private android.app.Activity fromCourseTab(int entry) throws Exception {
        main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.selCourseLayout2);
        waitFor(() -> main.findViewById(entry) != null);
        Screens.tap(main, entry);
        return next(main);
    }

    /**
     * A push with this business code reaches the running app: the notification it posts is tapped,
     * and the main screen's action_notify receiver opens the screen; returns that screen's Intent.
     */
    private Intent push(String bizCode) {
        Application app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        // the app is running: its main screen is the top of its task
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainFragmentGroupActivity.class);
        task.baseActivity = task.topActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(notifications).size();
        PushManager.deliver(("{\"title\":\"选课\",\"content\":\"有新的选课消息\",\"param\":{\"bizCode\":\"" + bizCode + "\",\"bizId\":\"1\"}}")
                .getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(before + 1, posted.size());
        try {
            posted.get(posted.size() - 1).contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication shadowApp = shadowOf(app);
        Intent opened;
        while ((opened = shadowApp.getNextStartedActivity()) != null) {
            if (!MainFragmentGroupActivity.class.getName().equals(opened.getComponent().getClassName())) {
                return opened;
            }
        }
        throw new AssertionError("the push opened no screen");
    }

    /** The nearest view with this id that holds view. */
    static View ancestor(View view, int id) {
        while (view != null && view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The cart (tab 4's cart icon) lists its courses; the ticked one goes to the preselection list. */
    @Test
    public void cartSubmitsTickedCourse() throws Exception {
        CarActivity cart = (CarActivity) fromCourseTab(R.id.img_cartnum);
        waitFor(() -> screen(cart).contains("法学概论"));
        Screens.tap(cart, R.id.add_course2school);
        assertEquals("请选择要推荐的课程！", ShadowToast.getTextOfLatestToast());
        ViewGroup list = cart.findViewById(R.id.rv_car_course);
        Screens.tap(Screens.row(list, "有机化学").findViewById(R.id.select_btn));
        assertTrue(screen(cart).contains("共1门"));
        Screens.tap(cart, R.id.add_course2school);
        waitFor(() -> "推荐成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/course/select/add2PrepareList ids=81&userId=77"));
        assertEquals(NewSchoolActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cart.isFinishing());
    }

    /** The school's preselected and selected courses (tab 4's counts), with the term's counts on the tabs. */
    @Test
    public void preselectedAndSelectedLists() throws Exception {
        NewSchoolActivity school = (NewSchoolActivity) fromCourseTab(R.id.prepare_select_btn);
        waitFor(() -> screen(school).contains("预选课程3") && screen(school).contains("细胞生物学"));
        assertTrue(screen(school), screen(school).contains("实选课程1"));
        assertTrue(screen(school), screen(school).contains("张三 • 教务处"));
        // the recommender count opens the list of recommenders
        Screens.tap(ancestor(withText(school.getWindow().getDecorView(), "张三 • 教务处"), R.id.item_prepare)
                .findViewById(R.id.recommand_manager_person_num));
        RecommandActivity people = (RecommandActivity) next(school);
        assertTrue(screen(people), screen(people).contains("推荐人  |1人|张三 • 教务处|"));

        TabLayout tabs = school.findViewById(R.id.tabLayout);
        Screens.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        Screens.frames(tabs);
        waitFor(() -> screen(school).contains("中国近代史"));
        Screens.tap(ancestor(withText(school.getWindow().getDecorView(), "中国近代史"), R.id.item_actual));
        android.app.Activity detail = next(school);
        assertTrue(detail instanceof com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity);
        assertTrue(screen(detail), screen(detail).contains("中国近代史"));
    }

    /** Push 1401: the recommendations to review show in rows; ticking one and passing it reports the count. */
    @Test
    public void reviewRowsPassRecommendation() throws Exception {
        Intent opened = push("1401");
        assertEquals(RecommandManagerActivity.class.getName(), opened.getComponent().getClassName());
        RecommandManagerActivity manager = start(RecommandManagerActivity.class, opened);
        waitFor(() -> screen(manager).contains("量子力学"));
        assertTrue(screen(manager), screen(manager).contains("量子力学|星级 |0| • 精选  ¥100|2018年03月05日|推荐人|"));
        // the course row has its height: its tick box, picture and texts show
        Screens.tap(manager, R.id.recommand_manager_pass);
        assertTrue(screen(manager), screen(manager).contains("共1门"));
        // unticked, 全选, the row unticked again: 全选 ticks it once more
        Screens.tap(manager, R.id.recommand_manager_pass);
        Screens.tap(manager, R.id.recommand_manager_all);
        Screens.tap(manager, R.id.recommand_manager_pass);
        Screens.tap(manager, R.id.recommand_manager_all);
        assertTrue(screen(manager), screen(manager).contains("共1门"));
        // below it, the course's recommenders
        ListView list = manager.findViewById(R.id.list);
        assertNotNull(screen(manager), CourseDetailJobsTest.rowOf(list, "张三 • 教务处"));
        assertNotNull(screen(manager), CourseDetailJobsTest.rowOf(list, "李四 • 物理系"));
        list.setSelection(0);

        Screens.tap(manager, R.id.recommand_manager_person_num);
        RecommandActivity people = (RecommandActivity) next(manager);
        assertTrue(screen(people), screen(people).contains("推荐人  |2人|张三 • 教务处|李四 • 物理系|"));

        Screens.tap(manager, R.id.recommand_manager_passs);
        waitFor(() -> "审核成功".equals(Screens.toast()));
        assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.startsWith("POST http://appmember.learning.example/appmember/member/course/verifyRecommendCourse") && r.contains("status=1") && r.contains("recruitIds=810")));
        PassActivity done = (PassActivity) next(manager);
        assertTrue(screen(done), screen(done).contains("此次总计审核成功1门课程"));
        Screens.tap(done, R.id.pass_next);
        assertEquals(TermActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** Push 1402: the term's courses with their recommenders; the extra recommenders and the course settings open. */
    @Test
    public void termListWithRecommendersAndCourseSettings() throws Exception {
        Intent opened = push("1402");
        assertEquals(TermActivity.class.getName(), opened.getComponent().getClassName());
        TermActivity term = start(TermActivity.class, opened);
        waitFor(() -> screen(term).contains("大学化学"));
        assertTrue(screen(term), screen(term).contains("大学化学|星级 |4|• 精选  |2018年03月06日|审核人：我|推荐人|+1|"));
        // the first three recommenders are listed under the course, the rest counted in "+1"
        ListView courses = term.findViewById(R.id.term_courses);
        assertNotNull(screen(term), CourseDetailJobsTest.rowOf(courses, "张三 • 教务处"));
        assertNotNull(screen(term), CourseDetailJobsTest.rowOf(courses, "王五 • 化学系"));
        assertTrue(CourseDetailJobsTest.rowOf(courses, "赵六 • 数学系") == null);
        courses.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        Screens.tap(term, R.id.term_nums);
        RecommandActivity people = (RecommandActivity) next(term);
        assertTrue(screen(people), screen(people).contains("4人"));

        Screens.tap(term, R.id.courseSetting);
        CourseSeting settings = (CourseSeting) next(term);
        waitFor(() -> screen(settings).contains("中国历史"));
        assertTrue(screen(settings), screen(settings).contains("1门混合式 · 1门在线式|混合式课程|大学化学|计划人数|120|运行方式|统一参加直播课|"));
        assertTrue(screen(settings), screen(settings).contains("在线式课程|中国历史|计划人数|1,200|已引进|"));
        Screens.tap(settings, R.id.tvHelp);
        assertTrue(screen(settings), screen(settings).contains("课程设置说明"));
        Screens.tap(settings, R.id.back_xx);
        assertEquals(View.GONE, settings.findViewById(R.id.helpView).getVisibility());

        Screens.tap(settings, R.id.comitBtn);
        waitFor(() -> "保存成功".equals(Screens.toast()));
        assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.contains("saveCourseSetting") && r.contains("\"planStudentCount\":\"120\"")));
        assertEquals(103, shadowOf(settings).getResultCode());
    }

    /** A launch ad for the course help opens the help page; its online-service link opens the chat. */
    @Test
    public void launchAdOpensCourseHelpAndOnlineService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CourseHelpActivity help = courseHelpFromLaunchAd();
        WebView web = help.findViewById(R.id.webView_course_help);
        assertEquals("http://h5.example/help/select.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(screen(help), screen(help).contains("选课帮助"));
        // the page's link to the online service
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://chat.live800.example/chat");
        OnlineServiceActivity service = (OnlineServiceActivity) next(help);
        WebView chatWeb = service.findViewById(R.id.webView);
        // the chat learns who asks: the member the launch logged in again
        Integer member = ConfigUtil.init(app).getInt("config_login", "key_userId");
        assertTrue(shadowOf(chatWeb).getLastLoadedUrl(), shadowOf(chatWeb).getLastLoadedUrl().contains("&info=" + java.net.URLEncoder.encode("userId=" + member + "&name=会员-", "UTF-8")));
        assertTrue(screen(service), screen(service).contains("在线客服"));
    }

    /** On the help page a link tapped again later opens again; the page does not close. */
    @Test
    public void courseHelpLinkTappedAgainOpensAgain() throws Exception {
        CourseHelpActivity help = courseHelpFromLaunchAd();
        WebView web = help.findViewById(R.id.webView_course_help);
        for (String link : new String[] {"http://h5.example/help/a.html", "http://h5.example/help/b.html", "http://h5.example/help/a.html"}) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        }
        assertFalse(help.isFinishing());
        assertEquals("http://h5.example/help/a.html", shadowOf(web).getLastLoadedUrl());
    }

    /** The launch ad for the course help, tapped at the start: the help page it opens. */
    private static CourseHelpActivity courseHelpFromLaunchAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new com.ralnoto.wisdomtreeformember.tool.UserShared(app).setUUID("u812");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent asked = LauncherTest.launcherOpens();
        AdvertisementActivity ad = start(AdvertisementActivity.class, asked);
        Screens.tap(ad, R.id.iv_ad);
        shadowOf(welcome).receiveResult(asked, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
        return (CourseHelpActivity) next(welcome);
    }

    /**
     * A news item's article, the read count, and collecting it. Nothing in the first commit
     * opens this screen on a user's path; the test starts it with the Intent that
     * my/CollectedDetailActivity builds for a collected news item.
     */
    @Test
    public void newsItemReadCountAndCollect() {
        DynamicEntity.DynamicDto dto = new DynamicEntity.DynamicDto();
        dto.id = 55;
        dto.title = "选课通知";
        dto.articleLink = "http://h5.example/news/55.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicInfoActivity.class);
        intent.putExtra("dynamic", dto);
        DynamicInfoActivity news = start(DynamicInfoActivity.class, intent);
        waitFor(() -> screen(news).contains("15"));
        assertEquals("http://h5.example/news/55.html", shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl());
        Screens.tap(news, R.id.rl_collectBtnTop);
        waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/collect/addMemberFavoriteByUserId type=1&userId=77&objectId=55"));
        assertNotNull(news);
    }
}
