/*
 * Drives the course-finding screens under Robolectric, reaching each one by taps from the main
 * activity's course tab or from the expert review screen, then asserting on the joined screen text
 * and on the recorded requests, which read as "POST url params". The @Before method logs in a
 * member with permission 1 and empties the request log, so every test sees only the requests its
 * own taps cause. Search results are found by scrolling the list with the shared rowOf helpers.
 * Each search or tap result arrives asynchronously, so the tests wait on text or requests before
 * asserting.
 */
package com.ralnoto.wisdomtreeformember.course;

import static com.ralnoto.wisdomtreeformember.course.CourseDetailJobsTest.rowOf;
import static com.ralnoto.wisdomtreeformember.course.CourseDetailJobsTest.searchFromCourseTab;
import static com.ralnoto.wisdomtreeformember.course.CourseJobsTest.screen;
import static com.ralnoto.wisdomtreeformember.course.CourseJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.expertreview.ExpertReviewActivity;
import com.ralnoto.wisdomtreeformember.expertreview.ExpertReviewJobsTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Keyword search with its history, all courses with filters, famous schools and teachers. */
@RunWith(RobolectricTestRunner.class)
public class CourseFindTest extends ServerTest {

    @Before
    public void selectingMember() {
        Screens.login(3).setPermission(1);
        // The empty log is what lets keywordChecks prove, with noneMatch, that a blank keyword
        // sends nothing.
        clearRequests();
    }

    /**
     * Fires the editor action directly with IME_ACTION_SEARCH, the path a keyboard's search key
     * takes. It returns before any reply, so callers must wait on the screen.
     */
    private static void search(Activity activity, String text) {
        EditText box = activity.findViewById(R.id.search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Tab 4 tapped, then one of the header's entries: the screen it opens. */
    private static Activity fromCourseTab(int entry) throws Exception {
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.selCourseLayout2);
        // The header entry exists only once the tab's view is built, so tapping before this wait
        // would hit a null view.
        waitFor(() -> main.findViewById(entry) != null);
        Screens.tap(main, entry);
        return next(main);
    }

    /** A keyword search lists courses by term state, schools and teachers, and is kept as history. */
    @Test
    public void keywordSearchListsResultsAndKeepsHistory() throws Exception {
        SelectCourseActivity activity = searchFromCourseTab("化学");
        String shown = screen(activity);
        assertTrue(shown, shown.contains("6条搜索结果"));
        assertTrue(shown, shown.contains("2018春季学期可选课程|大学化学|王一、李二|1,200人已学  |  5次学校选修|"));
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/course/select/searchCourseV2 search=化学"));
        ListView list = activity.findViewById(R.id.search_result);
        // A ListView only creates rows near the visible ones, so rowOf scrolls until the row for
        // "化学史话" exists before withText looks inside it.
        assertTrue(screen(activity), withText(rowOf(list, "化学史话"), "3次学校选修") != null);
        assertTrue(screen(activity), rowOf(list, "相关教师") != null);

        // A result row's select button adds that course to the cart. The toast confirming it
        // appears only after the reply, hence the wait.
        Screens.tap(rowOf(list, "大学化学").findViewById(R.id.rl_select_btn));
        waitFor(() -> "课程已加至购物车，记得去\"购物车\"提交哦！".equals(Screens.toast()));

        // the history comes back from the database on the next visit
        Activity again = fromCourseTab(R.id.img_search_course1);
        // screen joins texts with "|", so this match requires the history heading to be followed
        // directly by the stored keyword on a freshly built search screen.
        assertTrue(screen(again), screen(again).contains("搜索历史|化学|"));
    }

    /** Keyword search in expert mode (the expert review screen's search icon): the expert search lists its courses. */
    @Test
    public void expertKeywordSearch() throws Exception {
        ExpertReviewActivity expert = ExpertReviewJobsTest.expertReview();
        Screens.tap(expert, R.id.img_search_course);
        Activity activity = next(expert);
        search(activity, "化学");
        waitFor(() -> screen(activity).contains("1条搜索结果"));
        assertTrue(screen(activity), screen(activity).contains("相关课程|大学化学|1,200人已学  |  5次学校选修|运行6学期|"));
        // The expert search posts its keyword as "key" to its own endpoint, not as "search" to
        // searchCourseV2.
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/expert/review/searchCourse key=化学"));
    }

    /** An empty keyword is refused and nothing is sent; a keyword without matches says so. */
    @Test
    public void keywordChecks() throws Exception {
        Activity activity = fromCourseTab(R.id.img_search_course1);
        // Two spaces count as an empty keyword. The noneMatch on "searchCourse" covers both the V2
        // and the expert URL.
        search(activity, "  ");
        assertEquals("课程名称不能为空", Screens.toast());
        assertTrue(requests().stream().noneMatch(r -> r.contains("searchCourse")));

        search(activity, "天文");
        waitFor(() -> screen(activity).contains("没有找到您想要的课程"));

        // the box emptied after a search shows the history again, and a tap on an entry searches it once more
        search(activity, "化学");
        waitFor(() -> screen(activity).contains("6条搜索结果"));
        ((EditText) activity.findViewById(R.id.search)).setText("");
        // With the box emptied, the same result list shows history rows, and "天文" is there only
        // because the earlier search stored it.
        Screens.tap(rowOf(activity.findViewById(R.id.search_result), "天文"));
        waitFor(() -> screen(activity).contains("没有找到您想要的课程"));
    }

    /** All courses, marked against the preselection; a province filter narrows the list. */
    @Test
    public void allCoursesWithProvinceFilter() throws Exception {
        // The cast fails the test with a ClassCastException if this entry opens any other screen.
        AllCourseActivity activity = (AllCourseActivity) fromCourseTab(R.id.all_course_btn);
        waitFor(() -> screen(activity).contains("经济学原理"));
        assertTrue(screen(activity), screen(activity).contains("大学化学|1,200人已学  |  5次学校选修|"));
        assertTrue(screen(activity), screen(activity).contains("经济学原理|东湖大学|30人已学  |  2次学校选修|1,200|"));
        ViewGroup list = activity.findViewById(R.id.rv_all_course);
        // A visible select button marks a course not yet on the preselected list.
        assertEquals(View.VISIBLE, Screens.row(list, "大学化学").findViewById(R.id.rl_select_btn).getVisibility());
        // already on the preselected list
        assertEquals(View.GONE, Screens.row(list, "经济学原理").findViewById(R.id.rl_select_btn).getVisibility());

        Screens.tap(activity, R.id.rl_sf);
        // The province filter opens as a popup window, reached through the application shadow's
        // latest popup rather than the activity's views.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup provinces = pop.findViewById(R.id.noslipgridview);
        // The second grid cell is expected to be the province sent as provinceId=42 and shown as
        // "湖北"; "srue" then confirms the choice.
        Screens.tap(provinces.getChildAt(1));
        Screens.tap(pop.findViewById(R.id.srue));
        waitFor(() -> requests().stream().anyMatch(r -> r.contains("filterAllCourseV2") && r.contains("provinceId=42")));
        assertEquals("湖北", ((TextView) activity.findViewById(R.id.tv_sf)).getText().toString());

        // the sort list opens from the title bar and closes on a choice
        Screens.tap(activity, R.id.sort_btn);
        // Choosing an order in the sort list hides it again, which the GONE check proves.
        Screens.tap(activity, R.id.select_nums_hight2low);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_sort).getVisibility());
    }

    /** A school found by the search shows its courses; a teacher shows profile and course cards. */
    @Test
    public void famousSchoolAndTeacherFromSearch() throws Exception {
        SelectCourseActivity activity = searchFromCourseTab("化学");
        ListView list = activity.findViewById(R.id.search_result);

        // The school row is found by its selection count text, because the school name also
        // appears in course rows.
        Screens.tap(rowOf(list, "12次学校选修"));
        FamousSchoolActivity school = (FamousSchoolActivity) next(activity);
        waitFor(() -> screen(school).contains("经济学原理"));
        assertTrue(screen(school), screen(school).contains("东湖大学|共开设2门课程|大学化学|1,200人已学  |  5次学校选修|"));
        RecyclerView courses = school.findViewById(R.id.rv_school_open_course);
        // CourseJobsTest.rowOf is the RecyclerView variant; the unqualified rowOf works only on a
        // ListView.
        Screens.tap(CourseJobsTest.rowOf(courses, "大学化学").findViewById(R.id.rl_select_btn));
        waitFor(() -> "课程已加至购物车，记得去\"购物车\"提交哦！".equals(Screens.toast()));
        Screens.tap(CourseJobsTest.rowOf(courses, "经济学原理").findViewById(R.id.item_famous_school));
        // Only the intent's target class is checked; the course detail is never launched.
        assertEquals(CourseDetailActivity.class.getName(), shadowOf(school).getNextStartedActivity().getComponent().getClassName());

        // The search activity is still alive after the school screen was started, so its list can
        // be tapped again without any navigation back.
        Screens.tap(rowOf(list, "开设1门课程"));
        FamousTeacherActivity teacher = (FamousTeacherActivity) next(activity);
        waitFor(() -> screen(teacher).contains("从生活中的化学讲起"));
        assertTrue(screen(teacher), screen(teacher).contains("/3|《大学化学》|2.0学分 32学时|1,200|人已学  |5|次学校选修|"));
        assertTrue(screen(teacher), screen(teacher).contains("王一|教授|东湖大学|化学系主任|"));
        // withText searches the whole decor view for the text "课程主页", since the link is located by
        // its text and not by an id.
        Screens.tap(withText(teacher.getWindow().getDecorView(), "课程主页"));
        assertEquals(CourseDetailActivity.class.getName(), shadowOf(teacher).getNextStartedActivity().getComponent().getClassName());
    }
}
