package com.ralnoto.wisdomtreeformember.course;

import static com.ralnoto.wisdomtreeformember.customs.DiscoveryJobsTest.find;
import static com.ralnoto.wisdomtreeformember.customs.DiscoveryJobsTest.row;
import static com.ralnoto.wisdomtreeformember.customs.DiscoveryJobsTest.screen;
import static com.ralnoto.wisdomtreeformember.customs.DiscoveryJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicEntity;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicInfoActivity;
import com.ralnoto.wisdomtreeformember.help.OnlineServiceActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs C9 to C13: the cart, the school's course lists, recommendations, help and news. */
@RunWith(RobolectricTestRunner.class)
public class CourseSelectionJobsTest extends ServerTest {

    @Before
    public void schoolMember() {
        UserShared sp = new UserShared(RuntimeEnvironment.getApplication());
        sp.setId("7");
        sp.setType(3);
        sp.setPermission(1);
        sp.setSchoolId("3");
        sp.setTermId("20");
        ConfigUtil.init(RuntimeEnvironment.getApplication()).setInt("config_login", "key_userId", 7);
        ConfigUtil.init(RuntimeEnvironment.getApplication()).setString("config_login", "key_realName", "张三");
        clearRequests();
    }

    /** C9: the cart lists its courses; the ticked one goes to the preselection list. */
    @Test
    public void cartSubmitsTickedCourse() {
        CarActivity cart = start(CarActivity.class, new Intent());
        waitFor(() -> screen(cart).contains("法学概论"));
        cart.findViewById(R.id.add_course2school).performClick();
        assertEquals("请选择要推荐的课程！", ShadowToast.getTextOfLatestToast());
        ViewGroup list = cart.findViewById(R.id.rv_car_course);
        row(list, "有机化学").findViewById(R.id.select_btn).performClick();
        assertTrue(screen(cart).contains("共1门"));
        cart.findViewById(R.id.add_course2school).performClick();
        waitFor(() -> "推荐成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/course/select/add2PrepareList ids=81&userId=7"));
        assertEquals(NewSchoolActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cart.isFinishing());
    }

    /** C10: the school's preselected and selected courses, with the term's counts on the tabs. */
    @Test
    public void preselectedAndSelectedLists() {
        NewSchoolActivity school = start(NewSchoolActivity.class, new Intent());
        waitFor(() -> screen(school).contains("预选课程3") && screen(school).contains("细胞生物学"));
        assertTrue(screen(school).contains("实选课程1"));
        assertTrue(screen(school).contains("我 • 教务处"));
        ((android.support.v4.view.ViewPager) school.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> screen(school).contains("中国近代史"));
    }


    /** C11: recommendations to review (push 1401); the recommenders' list opens with everyone in it. */
    @Test
    public void recommendationsAndRecommenders() throws Exception {
        RecommandManagerActivity manager = start(RecommandManagerActivity.class, new Intent());
        waitFor(() -> screen(manager).contains("量子力学"));
        assertTrue(screen(manager).contains("李四 • 物理系"));
        manager.findViewById(R.id.recommand_manager_person_num).performClick();
        Intent intent = shadowOf(manager).getNextStartedActivity();
        RecommandActivity people = start(RecommandActivity.class, intent);
        assertTrue(screen(people).contains("2人"));
        assertTrue(screen(people).contains("李四 • 物理系"));
    }

    /** C12: the course help page (an ad's page); its online-service link opens the chat for the member. */
    @Test
    public void courseHelpOpensOnlineService() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("courseHelpUrl", "http://h5.example/help/select.html");
        intent.putExtra("pageTitle", "选课帮助");
        CourseHelpActivity help = start(CourseHelpActivity.class, intent);
        WebView web = help.findViewById(R.id.webView_course_help);
        assertEquals("http://h5.example/help/select.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(screen(help).contains("选课帮助"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://chat.live800.example/chat");
        Intent chat = shadowOf(help).getNextStartedActivity();
        OnlineServiceActivity service = start(OnlineServiceActivity.class, chat);
        WebView chatWeb = service.findViewById(R.id.webView);
        assertTrue(shadowOf(chatWeb).getLastLoadedUrl().endsWith("&info=" + java.net.URLEncoder.encode("userId=7&name=会员-张三&memo=未开发其它信息", "UTF-8")));
    }

    /** C13: a collected news item: its article, the read count, and collecting it. */
    @Test
    public void newsItemReadCountAndCollect() {
        DynamicEntity.DynamicDto dto = new DynamicEntity.DynamicDto();
        dto.id = 55;
        dto.title = "选课通知";
        dto.articleLink = "http://h5.example/news/55.html";
        Intent intent = new Intent();
        intent.putExtra("dynamic", dto);
        DynamicInfoActivity news = start(DynamicInfoActivity.class, intent);
        waitFor(() -> screen(news).contains("15"));
        assertEquals("http://h5.example/news/55.html", shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl());
        news.findViewById(R.id.rl_collectBtnTop).performClick();
        waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/collect/addMemberFavoriteByUserId type=1&userId=7&objectId=55"));
    }
}
