package com.ralnoto.wisdomtreeformember.course;

import static com.ralnoto.wisdomtreeformember.course.CourseJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseCommentActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A course's native detail with its sub-screens, and its H5 page, opened from tab 4's search. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailJobsTest extends ServerTest {

    @Before
    public void selectingMember() {
        Screens.login(3).setPermission(1);
        clearRequests();
    }

    /** The row of the list view that shows text, scrolling down (as a user would) until it does. */
    static View rowOf(ListView list, String text) {
        for (int position = 0; position < list.getCount(); position++) {
            View row = Screens.row(list, text);
            if (row != null) {
                return Screens.scrolledTo(row);
            }
            list.setSelection(position);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return Screens.row(list, text);
    }

    /** Tab 4, its search icon, a search for the keyword: the search screen with its results. */
    public static SelectCourseActivity searchFromCourseTab(String keyword) throws Exception {
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.selCourseLayout2);
        waitFor(() -> main.findViewById(R.id.img_search_course1) != null);
        Screens.tap(main, R.id.img_search_course1);
        SelectCourseActivity search = (SelectCourseActivity) next(main);
        EditText box = search.findViewById(R.id.search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screen(search).contains("条搜索结果"));
        return search;
    }

    /** Opens the found course with this name by tapping its row. */
    public static Activity openFound(SelectCourseActivity search, String name) throws Exception {
        Screens.tap(rowOf(search.findViewById(R.id.search_result), name).findViewById(R.id.item_search));
        return next(search);
    }

    /** Waits until the screen has asked for the cart state so often, and a little for the answers. */
    static void settle(int cartStateRequests) {
        waitFor(() -> requests().stream().filter(r -> r.contains("listSelectedCourse")).count() >= cartStateRequests);
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** The detail shows the course, teachers, schools, chapters; choosing it puts it into the cart. */
    @Test
    public void courseDetailShowsCourseAndAddsToCart() throws Exception {
        CourseDetailActivity detail = (CourseDetailActivity) openFound(searchFromCourseTab("化学"), "大学化学");
        waitFor(() -> screen(detail).contains("共8章 30节"));
        String shown = screen(detail);
        assertTrue(shown, shown.contains("大学化学|· 精选  |1200已学|92.4%满意|2.0学分|32学时|专家评审|课程章节|共8章 30节|课程简介|"));
        assertTrue(shown, shown.contains("|2|位讲师 >|王一|教授|"));
        assertTrue(shown, shown.contains("化学系主任"));
        assertTrue(shown, shown.contains("|选用学校|4|所 >|东湖大学|西山大学|南湖学院|见面课|2次|考核标准|课程评价|"));
        settle(2);
        assertEquals("选择课程", ((TextView) detail.findViewById(R.id.sel_status)).getText().toString());

        Screens.tap(detail, R.id.rl_selCourse);
        waitFor(() -> "已选择".equals(((TextView) detail.findViewById(R.id.sel_status)).getText().toString()));
        assertEquals("3", ((TextView) detail.findViewById(R.id.recommendNum)).getText().toString());
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/course/select/add2Shopcart termId=9&schoolId=5&userId=77&courseId=101"));
        // the notice under it leads on to the cart
        Screens.tap(detail, R.id.recommend_list);
        assertEquals(CarActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the detail: all teachers, all schools, the introduction, the grading, comments, meetings. */
    @Test
    public void courseDetailSubScreens() throws Exception {
        CourseDetailActivity detail = (CourseDetailActivity) openFound(searchFromCourseTab("化学"), "大学化学");
        waitFor(() -> screen(detail).contains("南湖学院"));

        Screens.tap(Screens.scrolledTo(detail.findViewById(R.id.rl_speakers)));
        Activity teachers = next(detail);
        assertTrue(screen(teachers), screen(teachers).contains("授课教师|教师团队  |2人|王一|教授|"));
        assertTrue(screen(teachers), screen(teachers).contains("|李二|副教授|"));

        Screens.tap(Screens.scrolledTo(detail.findViewById(R.id.ly_selected_schools)));
        Activity schools = next(detail);
        assertTrue(screen(schools), screen(schools).contains("东湖大学|西山大学|南湖学院|北岭大学|"));
        assertTrue(screen(schools), screen(schools).contains("4所"));

        Screens.tap(Screens.scrolledTo(detail.findViewById(R.id.rl_summary)));
        Activity intro = next(detail);
        for (String part : new String[] {"课程简介|", "化学的基本原理", "课程背景|", "理科必修", "课程目标|", "掌握化学反应"}) {
            assertTrue(screen(intro), screen(intro).contains(part));
        }

        Screens.tap(Screens.scrolledTo(detail.findViewById(R.id.rl_testType)));
        Activity test = next(detail);
        waitFor(() -> screen(test).contains("论坛成绩"));
        assertTrue(screen(test), screen(test).contains("学习进度成绩|50分|章节测试成绩|20分|见面课成绩|10分|期末成绩|20分|论坛成绩|附加分|5分|"));

        Screens.tap(Screens.scrolledTo(detail.findViewById(R.id.rl_commend)));
        CourseCommentActivity comments = (CourseCommentActivity) next(detail);
        waitFor(() -> screen(comments).contains("讲得很清楚"));
        assertTrue(screen(comments), screen(comments).contains("讲得很清楚|张同学|2018年03月05日|"));
        Screens.tap(comments, R.id.rl_pagTop);
        assertTrue(comments.isFinishing());

        Screens.tap(Screens.scrolledTo(detail.findViewById(R.id.rl_livecourse)));
        Activity meets = next(detail);
        waitFor(() -> screen(meets).contains("2018春季学期"));
        // each meeting of the term is numbered from the first, not counting the term's title row
        String list = screen(meets);
        assertTrue(list, list.contains("见面课第一次见面课"));
        assertTrue(list, list.contains("见面课第二次见面课"));
        assertTrue(list, list.indexOf("王一 | 见面课") < list.indexOf("李二 | 见面课"));
    }

    /** On the meetings list, a tap on its "见面课" heading above the terms opens nothing and closes nothing. */
    @Test
    public void meetingsHeadingTapped() throws Exception {
        CourseDetailActivity detail = (CourseDetailActivity) openFound(searchFromCourseTab("化学"), "大学化学");
        waitFor(() -> screen(detail).contains("南湖学院"));
        Screens.tap(Screens.scrolledTo(detail.findViewById(R.id.rl_livecourse)));
        Activity meets = next(detail);
        waitFor(() -> screen(meets).contains("2018春季学期"));
        Screens.tap((View) meets.findViewById(R.id.tv_page_type).getParent());
        assertFalse(meets.isFinishing());
        assertNull(shadowOf(meets).getNextStartedActivity());
    }

    /** The detail, whose video plays in the page, keeps the screen on while it is shown. */
    @Test
    public void courseDetailKeepsTheScreenOn() throws Exception {
        CourseDetailActivity detail = (CourseDetailActivity) openFound(searchFromCourseTab("化学"), "大学化学");
        waitFor(() -> screen(detail).contains("共8章 30节"));
        assertTrue((detail.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    /** The server refuses the course for the cart: the detail says so and keeps the course unselected. */
    @Test
    public void courseDetailCartRefused() throws Exception {
        CourseDetailActivity detail = (CourseDetailActivity) openFound(searchFromCourseTab("化学"), "线性代数");
        settle(2);
        Screens.tap(detail, R.id.rl_selCourse);
        waitFor(() -> "添加购物车失败请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("选择课程", ((TextView) detail.findViewById(R.id.sel_status)).getText().toString());
    }

    /** A course with an H5 home page shows that page with title and read count, and can be chosen. */
    @Test
    public void courseH5PageShowsHomePageAndAddsToCart() throws Exception {
        ShowNetPageActivity page = (ShowNetPageActivity) openFound(searchFromCourseTab("化学"), "中国历史");
        assertEquals("中国历史", ((TextView) page.findViewById(R.id.tv_titleTv)).getText().toString());
        WebView web = page.findViewById(R.id.wv_webview);
        assertEquals("http://m.learning.example/course/102", shadowOf(web).getLastLoadedUrl());
        waitFor(() -> requests().contains("POST http://appmember.learning.example/appmember/member/count/courseAccess userId=77&courseId=102"));
        // a short page shows the read count once it has loaded
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitFor(() -> screen(page).contains("阅读 |358|"));

        settle(2);
        Screens.tap(page, R.id.rl_selCourse);
        waitFor(() -> "3".equals(((TextView) page.findViewById(R.id.recommendNum)).getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.selectedCourse).getVisibility());
        assertEquals("已选择", ((TextView) page.findViewById(R.id.sel_status)).getText().toString());
        assertTrue(requests().toString(), requests().contains("POST http://appmember.learning.example/appmember/member/course/select/add2Shopcart termId=9&schoolId=5&userId=77&courseId=102"));
    }
}
