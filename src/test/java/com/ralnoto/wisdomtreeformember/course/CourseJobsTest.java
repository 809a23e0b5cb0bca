package com.ralnoto.wisdomtreeformember.course;

import static com.ralnoto.wisdomtreeformember.customs.DiscoveryJobsTest.row;
import static com.ralnoto.wisdomtreeformember.customs.DiscoveryJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

/** Jobs C1 to C3: the courses tab, its lists with the cart rules, and the course-pack page. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest extends ServerTest {

    /** Starts the activity the screen opened last, with the Intent it built. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private MainFragmentGroupActivity main;

    @Before
    public void selectingMember() {
        Screens.login(3).setPermission(1);
        clearRequests();
    }

    /** Main screen, tab 4 tapped: the course-selection fragment. */
    private Fragment courseTab() {
        main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        main.findViewById(R.id.selCourseLayout2).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CourseFragment") != null);
        return main.getSupportFragmentManager().findFragmentByTag("CourseFragment");
    }

    private static Fragment page(Fragment tab, Class<?> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** C1: the header shows the cart size and the term's preselected and selected counts. */
    @Test
    public void courseTabShowsCartAndTermBrief() {
        Fragment tab = courseTab();
        waitFor(() -> texts(tab.getView()).contains("2018春季学期"));
        View root = tab.getView();
        assertEquals("2", ((android.widget.TextView) root.findViewById(R.id.tv_cart_num1)).getText().toString());
        assertEquals("3", ((android.widget.TextView) root.findViewById(R.id.tv_yuxuan_num)).getText().toString());
        assertEquals("1", ((android.widget.TextView) root.findViewById(R.id.tv_shixuan_num)).getText().toString());
        assertTrue(texts(root).contains("国家精品在线|精品通识|精选共享|优质推荐|名校|定价|"));
    }

    /** C2: a course whose selection has not started is refused; another goes into the cart. */
    @Test
    public void courseListAddsToCartByTheRules() {
        Fragment tab = courseTab();
        Fragment nation = page(tab, NationBoutiqueFragment.class);
        waitFor(() -> texts(nation.getView()).contains("中国历史"));
        assertTrue(texts(nation.getView()).contains("大学化学||5次学校选修|东湖大学|1,200人已学|王一、李二|"));
        ViewGroup list = nation.getView().findViewById(R.id.recyclerview);

        row(list, "中国历史").findViewById(R.id.img_cart_bg).performClick();
        assertEquals("选课尚未开始！", ShadowToast.getTextOfLatestToast());

        row(list, "大学化学").findViewById(R.id.img_cart_bg).performClick();
        waitFor(() -> "课程已加至购物车，记得去'购物车'提交哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("GET http://appmember.learning.example/appmember/member/course/select/add2Shopcart termId=9&schoolId=5&userId=77&courseId=101"));
    }

    /** C2: a pack with paid courses is refused; a free pack goes into the cart whole. */
    @Test
    public void coursePackAddsToCart() {
        Fragment tab = courseTab();
        Fragment packs = page(tab, BoutiqueChoiceFragment.class);
        waitFor(() -> texts(packs.getView()).contains("付费精品系列"));
        ViewGroup list = packs.getView().findViewById(R.id.recyclerview);

        row(list, "付费精品系列").findViewById(R.id.img_cart_bg).performClick();
        assertEquals("该课程系列包含付费课程，如需选课请联系服务工程师！", ShadowToast.getTextOfLatestToast());

        row(list, "人文素养系列").findViewById(R.id.img_cart_bg).performClick();
        waitFor(() -> "课程已加至购物车，记得去'购物车'提交哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("GET http://appmember.learning.example/appmember/member/course/select/add2Shopcart termId=9&schoolId=5&userId=77&coursePackId=31"));
    }

    /** C3: a pack opens its web page; the page's course jump opens the course's native detail. */
    @Test
    public void coursePackPageJumpsToCourse() throws Exception {
        Fragment tab = courseTab();
        Fragment packs = page(tab, BoutiqueChoiceFragment.class);
        waitFor(() -> texts(packs.getView()).contains("人文素养系列"));
        ViewGroup list = packs.getView().findViewById(R.id.recyclerview);
        row(list, "人文素养系列").findViewById(R.id.main_ly).performClick();
        waitFor(() -> texts(list).contains("42人浏览"));

        Activity bag = next(main);
        assertTrue(bag instanceof CourseBagActivity);
        assertEquals("通识套餐", ((android.widget.TextView) bag.findViewById(R.id.course_bag_title)).getText().toString());
        WebView web = bag.findViewById(R.id.course_bag_web);
        assertEquals("http://m.learning.example/pack/31", shadowOf(web).getLastLoadedUrl());

        // the page calls the bridge the activity gave it
        CourseInterface bridge = (CourseInterface) shadowOf(web).getJavascriptInterface("shuxiaCourse");
        bridge.shuxiaCourseJump(101, 11, "");
        waitFor(() -> shadowOf(bag).peekNextStartedActivity() != null);
        Intent detail = shadowOf(bag).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("courseId"));
        assertEquals("11", detail.getStringExtra("recruitId"));
        assertTrue(requests().contains("GET http://appmember.learning.example/appmember/member/course/select/addCoursePackAccessCount coursePackId=31"));
    }

    /** C2: the cart rules and their messages for each kind of user and course state. */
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
        Add2CarUtil.isCourseCanSelect(Arrays.asList(c, inCart, chosen), map);
        assertEquals("0", c.isSelectCart);
        assertTrue(Add2CarUtil.canAdd2Car(ctx, sp, c));
        assertFalse(Add2CarUtil.canAdd2Car(ctx, sp, inCart));
        assertEquals("课程已加至购物车，记得去\"购物车\"提交哦！", ShadowToast.getTextOfLatestToast());
        assertFalse(Add2CarUtil.canAdd2Car(ctx, sp, chosen));
        assertEquals("该课程已在预选清单", ShadowToast.getTextOfLatestToast());
        assertEquals("1,234", Add2CarUtil.showWatchNum("1234"));
    }
}
