package com.ralnoto.wisdomtreeformember.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The courses tab (tab 4), its lists with the cart rules, and the course-pack page. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest extends ServerTest {


    /** The visible texts of the screen joined by '|', ending with '|'. */
    static String screen(Activity activity) {
        return String.join("|", Screens.texts(activity)) + "|";
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    static TextView withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows text, scrolling the list down (as a user would) until it does. */
    static View rowOf(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = Screens.row(list, text);
            if (row != null) {
                return Screens.scrolledTo(row);
            }
            list.scrollToPosition(position);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return Screens.row(list, text);
    }

    MainFragmentGroupActivity main;

    @Before
    public void selectingMember() {
        Screens.login(3).setPermission(1);
        clearRequests();
    }

    /** Main screen, tab 4 tapped: the course-selection fragment. */
    Fragment courseTab() {
        main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.selCourseLayout2);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CourseFragment") != null);
        return main.getSupportFragmentManager().findFragmentByTag("CourseFragment");
    }

    /** Taps the tab of the course tab's pager with this title and returns its page fragment. */
    static Fragment page(Fragment tab, String title, Class<?> type) {
        TabLayout tabs = tab.getView().findViewById(R.id.tabLayout);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTabAt(i).getText().toString())) {
                Screens.tap(strip.getChildAt(i));
            }
        }
        Screens.frames(tabs);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The header shows the cart size and the term's counts; its entries open the cart, search, lists. */
    @Test
    public void courseTabShowsCartAndTermBrief() throws Exception {
        Fragment tab = courseTab();
        waitFor(() -> Screens.texts(main).contains("2018春季学期"));
        View root = tab.getView();
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_cart_num1)).getText().toString());
        assertTrue(screen(main), screen(main).contains("2018春季学期|购物车|2|搜索|3|预选课程|1|实选课程|全部课程|国家精品在线|精品通识|精选共享|优质推荐|名校|定价|"));

        Screens.tap(root.findViewById(R.id.img_cartnum));
        assertEquals(CarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(root.findViewById(R.id.img_search_course1));
        assertEquals(SelectCourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(root.findViewById(R.id.all_course_btn));
        assertEquals(AllCourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(root.findViewById(R.id.prepare_select_btn));
        assertEquals("prepare_select_btn", shadowOf(main).getNextStartedActivity().getStringExtra("SelectType"));
        Screens.tap(root.findViewById(R.id.selected_btn));
        assertEquals("actual_select_btn", shadowOf(main).getNextStartedActivity().getStringExtra("SelectType"));
    }

    /** A course whose selection has not started is refused; another goes into the cart. */
    @Test
    public void courseListAddsToCartByTheRules() {
        Fragment tab = courseTab();
        Fragment nation = page(tab, "国家精品在线", NationBoutiqueFragment.class);
        RecyclerView list = nation.getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 3);

        Screens.tap(rowOf(list, "中国历史").findViewById(R.id.img_cart_bg));
        assertEquals("选课尚未开始！", ShadowToast.getTextOfLatestToast());

        Screens.tap(rowOf(list, "大学化学").findViewById(R.id.img_cart_bg));
        waitFor(() -> "课程已加至购物车，记得去'购物车'提交哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("GET http://appmember.learning.example/appmember/member/course/select/add2Shopcart termId=9&schoolId=5&userId=77&courseId=101"));
    }

    /** Waits until the page, drawn each time, shows the text. */
    private static void shows(View page, String text) {
        waitFor(() -> {
            Screens.frames(page);
            return withText(page, text) != null;
        });
    }

    /** Member 88's selection answer (a server error) can't be read: the national list still ends. */
    @Test
    public void nationListEndsWhenSelectionFails() {
        new UserShared(RuntimeEnvironment.getApplication()).setId("88");
        shows(page(courseTab(), "国家精品在线", NationBoutiqueFragment.class).getView(), "没有更多了");
    }

    /** The same member's shared list (whose own answer the stand-in lacks) still ends. */
    @Test
    public void recommendListEndsWhenSelectionFails() {
        new UserShared(RuntimeEnvironment.getApplication()).setId("88");
        shows(page(courseTab(), "精选共享", RecommendFragment.class).getView(), "没有更多了");
    }

    /** The same member's quality-recommended list still ends. */
    @Test
    public void newRecommendListEndsWhenSelectionFails() {
        new UserShared(RuntimeEnvironment.getApplication()).setId("88");
        shows(page(courseTab(), "优质推荐", NewRecommendCourseFragment.class).getView(), "没有更多了");
    }

    /** The same member's customized list, the last page, says it has no data. */
    @Test
    public void customizedListShowsNoDataWhenSelectionFails() {
        new UserShared(RuntimeEnvironment.getApplication()).setId("88");
        Fragment tab = courseTab();
        // the strip turns to each tapped tab, bringing the next one in
        page(tab, "优质推荐", NewRecommendCourseFragment.class);
        page(tab, "名校", EliteSchoolFragment.class);
        shows(page(tab, "定价", CustomizedCourseFragment.class).getView(), "暂无数据");
    }

    /** A separately priced course whose cart answer can't be read (a gateway page) is not added, and the member is told. */
    @Test
    public void customizedCourseCartFailureIsTold() {
        Fragment tab = courseTab();
        page(tab, "优质推荐", NewRecommendCourseFragment.class);
        page(tab, "名校", EliteSchoolFragment.class);
        RecyclerView list = page(tab, "定价", CustomizedCourseFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor(() -> Screens.row(list, "艺术鉴赏") != null);
        Screens.tap(rowOf(list, "艺术鉴赏").findViewById(R.id.img_cart_bg));
        waitFor(() -> "添加购物车失败请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The famous-school list, whose answer the stand-in lacks, still ends. */
    @Test
    public void eliteSchoolListEndsWhenItFails() {
        Fragment tab = courseTab();
        page(tab, "优质推荐", NewRecommendCourseFragment.class);
        shows(page(tab, "名校", EliteSchoolFragment.class).getView(), "没有更多了");
    }

    /** A member whose school had famous teachers (the stored flag) gets their tab; its list, whose answer the stand-in lacks, still ends. */
    @Test
    public void famousTeacherListEndsWhenItFails() {
        new UserShared(RuntimeEnvironment.getApplication()).setHasTeacherList("true");
        Fragment tab = courseTab();
        page(tab, "优质推荐", NewRecommendCourseFragment.class);
        page(tab, "名校", EliteSchoolFragment.class);
        shows(page(tab, "名师", FamousTeacherFragment.class).getView(), "没有更多了");
    }

    /** The app closed while the courses tab's lists load (teacher tab too): their answers, coming after, crash nothing. */
    @Test
    public void listsAnsweringAfterTheAppClosedCrashNothing() {
        new UserShared(RuntimeEnvironment.getApplication()).setHasTeacherList("true");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler system = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<MainFragmentGroupActivity> app = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup();
            beforeAnyReply(() -> {
                Screens.tap(app.get(), R.id.selCourseLayout2);
                app.pause().stop().destroy();
            });
            // the answers reach the main thread meanwhile
            long end = System.currentTimeMillis() + 3000;
            waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(system);
        }
    }

    /** A pack with paid courses is refused; a free pack goes into the cart whole. */
    @Test
    public void coursePackAddsToCart() {
        Fragment tab = courseTab();
        Fragment packs = page(tab, "精品通识", BoutiqueChoiceFragment.class);
        RecyclerView list = packs.getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 2);

        Screens.tap(rowOf(list, "付费精品系列").findViewById(R.id.img_cart_bg));
        assertEquals("该课程系列包含付费课程，如需选课请联系服务工程师！", ShadowToast.getTextOfLatestToast());

        Screens.tap(rowOf(list, "人文素养系列").findViewById(R.id.img_cart_bg));
        waitFor(() -> "课程已加至购物车，记得去'购物车'提交哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("GET http://appmember.learning.example/appmember/member/course/select/add2Shopcart termId=9&schoolId=5&userId=77&coursePackId=31"));
    }

    /**
     * A pack shows its research classes (one of each kind); a class opens its page, whose
     * course jump opens the course's native detail.
     */
    @Test
    public void researchClassOpensPackPageThatJumpsToCourse() throws Exception {
        Fragment tab = courseTab();
        Fragment packs = page(tab, "精品通识", BoutiqueChoiceFragment.class);
        RecyclerView list = packs.getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        View pack = rowOf(list, "人文素养系列");
        assertNotNull(withText(pack, "名师研修班"));
        // the class's own view (the inflated class layout) takes the tap
        Screens.tap((View) withText(pack, "化学研修班").getParent().getParent());
        waitFor(() -> requests().stream().anyMatch(r -> r.contains("addCoursePackAccessCount")));

        Activity bag = next(main);
        assertTrue(bag instanceof CourseBagActivity);
        assertEquals("化学研修班", ((TextView) bag.findViewById(R.id.course_bag_title)).getText().toString());
        WebView web = bag.findViewById(R.id.course_bag_web);
        assertEquals("http://m.learning.example/class/7", shadowOf(web).getLastLoadedUrl());
        assertTrue(requests().contains("GET http://appmember.learning.example/appmember/member/course/select/addCoursePackAccessCount coursePackId=31"));

        // the page calls the bridge the activity gave it
        CourseInterface bridge = (CourseInterface) shadowOf(web).getJavascriptInterface("shuxiaCourse");
        bridge.shuxiaCourseJump(101, 11, "");
        waitFor(() -> shadowOf(bag).peekNextStartedActivity() != null);
        Intent detail = shadowOf(bag).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("courseId"));
        assertEquals("11", detail.getStringExtra("recruitId"));
        Screens.tap(bag, R.id.course_bag_back);
        assertTrue(bag.isFinishing());
    }

    /** A link on a class page to its own site opens in the page; a link to another site opens in the browser. */
    @Test
    public void classPageOpensOtherSitesInTheBrowser() throws Exception {
        Fragment packs = page(courseTab(), "精品通识", BoutiqueChoiceFragment.class);
        RecyclerView list = packs.getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        Screens.tap((View) withText(rowOf(list, "人文素养系列"), "化学研修班").getParent().getParent());
        CourseBagActivity bag = next(main, CourseBagActivity.class);
        WebView web = bag.findViewById(R.id.course_bag_web);

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.learning.example/class/8");
        assertEquals("http://m.learning.example/class/8", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/today");
        assertEquals("http://m.learning.example/class/8", shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(bag).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://news.example/today", browser.getDataString());
    }

    /** The cart rules and their messages for each kind of user and course state. */
    @Test
    public void cartRules() {
        Context ctx = RuntimeEnvironment.getApplication();
        UserShared sp = new UserShared(ctx);
        Course c = new Course();
        c.recruitId = 11;

        sp.setType(1);
        assertFalse(Add2CarUtil.canAdd2Car(ctx, sp, c));
        assertEquals("对不起，智慧树服务管理员无选课权限！", ShadowToast.getTextOfLatestToast());
        sp.setType(2);
        assertFalse(Add2CarUtil.canAddCoursePack2Car(ctx, sp));
        assertEquals("对不起，智慧树服务工程师无选课权限！", ShadowToast.getTextOfLatestToast());
        sp.setType(3);
        sp.setPermission(0);
        assertFalse(Add2CarUtil.canAdd2Car(ctx, sp, c));
        assertEquals("对不起，你没有选课权限！", ShadowToast.getTextOfLatestToast());
        sp.setPermission(1);

        // the state each course gets from the server's map: -1 or absent free, 0 in the cart, 1 or 2 preselected
        Course inCart = new Course();
        inCart.courseId = "2";
        inCart.recruitId = 11;
        Course chosen = new Course();
        chosen.courseId = "3";
        chosen.recruitId = 11;
        HashMap<String, Integer> map = new HashMap<>();
        map.put("2", 0);
        map.put("3", 2);
        List<Course> courses = Arrays.asList(c, inCart, chosen);
        Add2CarUtil.isCourseCanSelect(courses, map);
        assertEquals("0", c.isSelectCart);
        assertTrue(Add2CarUtil.canAdd2Car(ctx, sp, c));
        assertFalse(Add2CarUtil.canAdd2Car(ctx, sp, inCart));
        assertEquals("课程已加至购物车，记得去\"购物车\"提交哦！", ShadowToast.getTextOfLatestToast());
        assertFalse(Add2CarUtil.canAdd2Car(ctx, sp, chosen));
        assertEquals("该课程已在预选清单", ShadowToast.getTextOfLatestToast());
        assertEquals("1,234", Add2CarUtil.showWatchNum("1234"));
    }
}
