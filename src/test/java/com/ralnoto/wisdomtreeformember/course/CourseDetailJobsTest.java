package com.ralnoto.wisdomtreeformember.course;

import static com.ralnoto.wisdomtreeformember.course.CourseFindTest.shows;
import static com.ralnoto.wisdomtreeformember.customs.DiscoveryJobsTest.screen;
import static com.ralnoto.wisdomtreeformember.customs.DiscoveryJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs C7 and C8: a course's native detail with its sub-screens, and its H5 page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CourseDetailJobsTest extends ServerTest {

    @Before
    public void selectingMember() {
        Screens.login(3).setPermission(1);
        clearRequests();
    }

    /** Waits until the screen has asked for the cart state so often, and a little for the answers. */
    static void settle(int cartStateRequests) {
        waitFor(() -> requests().stream().filter(r -> r.contains("listSelectedCourse")).count() == cartStateRequests);
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** The course a list row hands over (NationBoutiqueFragment.onItemClick). */
    static Course listed() {
        Course c = new Course();
        c.courseId = "101";
        c.courseName = "大学化学";
        c.recruitId = 11;
        c.termId = "9";
        c.canSelect = 1;
        c.courseType = 1;
        c.studentCount = 1200;
        c.pleasedDegree = "92.36%";
        c.classHour = "32";
        c.creditHour = "2";
        c.rootCourseId = "1001";
        return c;
    }

    /** C7: the detail shows the course, teachers, schools, chapters; adding it goes into the cart. */
    @Test
    public void courseDetailShowsCourseAndAddsToCart() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("Course", listed());
        CourseDetailActivity detail = start(CourseDetailActivity.class, intent);
        waitFor(() -> screen(detail).contains("共8章 30节"));
        shows(detail, "大学化学|· 精选  |1200已学|92.4%满意|2.0学分|32学时|共8章 30节|");
        shows(detail, "|2|王一|教授|");
        shows(detail, "化学系主任|东湖大学|西山大学|南湖学院|4|2次|");
        settle(1);
        shows(detail, "选择课程|2|");

        detail.findViewById(R.id.rl_selCourse).performClick();
        waitFor(() -> screen(detail).contains("已选择|3|"));
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/course/select/add2Shopcart termId=9&schoolId=5&userId=77&courseId=101"));
    }

    /** C7: from the detail: all teachers, all schools, the introduction, the grading, comments, meetings. */
    @Test
    public void courseDetailSubScreens() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("Course", listed());
        CourseDetailActivity detail = start(CourseDetailActivity.class, intent);
        waitFor(() -> screen(detail).contains("南湖学院"));

        detail.findViewById(R.id.rl_speakers).performClick();
        Activity teachers = CourseJobsTest.next(detail);
        shows(teachers, "2人|");
        shows(teachers, "王一");
        shows(teachers, "李二");

        detail.findViewById(R.id.ly_selected_schools).performClick();
        Activity schools = CourseJobsTest.next(detail);
        shows(schools, "4所|已选学校|");
        shows(schools, "东湖大学|西山大学|南湖学院|北岭大学|");

        detail.findViewById(R.id.rl_summary).performClick();
        Activity intro = CourseJobsTest.next(detail);
        shows(intro, "化学的基本原理");
        shows(intro, "理科必修");
        shows(intro, "掌握化学反应");

        detail.findViewById(R.id.rl_testType).performClick();
        Activity test = CourseJobsTest.next(detail);
        waitFor(() -> screen(test).contains("论坛成绩"));
        shows(test, "学习进度成绩");

        detail.findViewById(R.id.rl_commend).performClick();
        Activity comments = CourseJobsTest.next(detail);
        waitFor(() -> screen(comments).contains("讲得很清楚"));
        shows(comments, "1条|评价|");
        shows(comments, "讲得很清楚|张同学|2018年03月05日|");

        detail.findViewById(R.id.rl_livecourse).performClick();
        Activity meets = CourseJobsTest.next(detail);
        waitFor(() -> screen(meets).contains("2018春季学期"));
        shows(meets, "王一 | 见面课");
    }

    /** C8: a course with an H5 home page shows that page with its title and read count. */
    @Test
    public void courseH5PageShowsHomePage() {
        Course c = new Course();
        c.courseId = "102";
        c.courseName = "中国历史";
        c.courseHomeH5 = "http://m.learning.example/course/102";
        Intent intent = new Intent();
        intent.putExtra("Course", c);
        ShowNetPageActivity page = start(ShowNetPageActivity.class, intent);
        waitFor(() -> screen(page).contains("358"));
        assertEquals("中国历史", ((TextView) page.findViewById(R.id.tv_titleTv)).getText().toString());
        assertEquals("http://m.learning.example/course/102", shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl());
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/count/courseAccess userId=77&courseId=102"));
    }

    /** C8: a page's jump with an address (CourseInterface) shows that address and offers the course for the cart. */
    @Test
    public void courseH5PageFromWebJumpAddsToCart() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://m.learning.example/pack/31/course/101");
        bundle.putString("courseId", "101");
        bundle.putString("recruitId", "11");
        bundle.putSerializable("Course", listed());
        ShowNetPageActivity page = start(ShowNetPageActivity.class, new Intent().putExtras(bundle));
        assertEquals("http://m.learning.example/pack/31/course/101", shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl());
        waitFor(() -> requests().contains("POST http://appmember.learning.example/appmember/member/course/getCourseById courseId=101"));
        // the fetched course asks again for its state in the cart: wait for those answers
        settle(3);
        assertEquals("选择课程", ((TextView) page.findViewById(R.id.sel_status)).getText().toString());

        page.findViewById(R.id.rl_selCourse).performClick();
        waitFor(() -> "3".equals(((TextView) page.findViewById(R.id.recommendNum)).getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.selectedCourse).getVisibility());
    }

    /** C7: the server refuses the course for the cart: the detail says so and keeps the course unselected. */
    @Test
    public void courseDetailCartRefused() {
        Course c = listed();
        c.courseId = "110";
        c.courseName = "线性代数";
        CourseDetailActivity detail = start(CourseDetailActivity.class, new Intent().putExtra("Course", c));
        settle(1);
        detail.findViewById(R.id.rl_selCourse).performClick();
        waitFor(() -> "添加购物车失败请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("选择课程", ((TextView) detail.findViewById(R.id.sel_status)).getText().toString());
    }
}
