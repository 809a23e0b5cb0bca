package com.ralnoto.wisdomtreeformember.course;

import static com.ralnoto.wisdomtreeformember.customs.DiscoveryJobsTest.row;
import static com.ralnoto.wisdomtreeformember.customs.DiscoveryJobsTest.screen;
import static com.ralnoto.wisdomtreeformember.customs.DiscoveryJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs C4 to C6: keyword search with its history, all courses with filters, famous schools and teachers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CourseFindTest extends ServerTest {

    @Before
    public void selectingMember() {
        Screens.login(3).setPermission(1);
        // as the courses tab stored it from the term brief
        Screens.login(3).setSelectCourseTerm("2018春季选课");
        clearRequests();
    }

    static void shows(android.app.Activity activity, String part) {
        String screen = screen(activity);
        assertTrue(screen, screen.contains(part));
    }

    private static void search(SelectCourseActivity activity, String text) {
        EditText box = activity.findViewById(R.id.search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** C4: a keyword search lists courses by term state, schools and teachers, and is kept as history. */
    @Test
    public void keywordSearchListsResultsAndKeepsHistory() {
        SelectCourseActivity activity = start(SelectCourseActivity.class, new Intent());
        search(activity, "化学");
        waitFor(() -> screen(activity).contains("4条搜索结果"));
        shows(activity, "2018春季可选课程|大学化学|王一、李二|1,200人已学  |  5次学校选修|");
        shows(activity, "2018春季不运行课程|化学史话|3次学校选修|");
        shows(activity, "相关学校|东湖大学|2|5,000人已学|12次学校选修|");
        shows(activity, "相关教师|王一| · 东湖大学|开设1门课程|大学化学|");
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/course/select/searchCourseV2 search=化学"));

        ListView list = activity.findViewById(R.id.search_result);
        row(list, "大学化学").findViewById(R.id.rl_select_btn).performClick();
        waitFor(() -> "课程已加至购物车，记得去\"购物车\"提交哦！".equals(Screens.toast()));

        // the history comes back from the database on the next visit
        SelectCourseActivity again = start(SelectCourseActivity.class, new Intent());
        shows(again, "搜索历史|化学|");
    }

    /** C4 in expert mode (from the expert review screen): the expert search lists its courses. */
    @Test
    public void expertKeywordSearch() {
        SelectCourseActivity activity = start(SelectCourseActivity.class, new Intent().putExtra("isSearchExpertCourse", true));
        search(activity, "化学");
        waitFor(() -> screen(activity).contains("1条搜索结果"));
        shows(activity, "相关课程|大学化学|1,200人已学  |  5次学校选修|运行6学期|");
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/expert/review/searchCourse key=化学"));
    }

    /** C4: an empty keyword is refused and nothing is sent; a keyword without matches says so. */
    @Test
    public void keywordChecks() {
        SelectCourseActivity activity = start(SelectCourseActivity.class, new Intent());
        search(activity, "  ");
        assertEquals("课程名称不能为空", Screens.toast());
        assertTrue(requests().stream().noneMatch(r -> r.contains("searchCourse")));

        search(activity, "天文");
        waitFor(() -> screen(activity).contains("0条搜索结果"));
    }

    /** C5: all courses, marked against the preselection; a province filter narrows the list. */
    @Test
    public void allCoursesWithProvinceFilter() {
        AllCourseActivity activity = start(AllCourseActivity.class, new Intent());
        waitFor(() -> screen(activity).contains("经济学原理"));
        shows(activity, "大学化学|1,200人已学  |  5次学校选修|");
        shows(activity, "经济学原理|东湖大学|30人已学  |  2次学校选修|1,200|");
        ViewGroup list = activity.findViewById(R.id.rv_all_course);
        assertEquals(View.VISIBLE, row(list, "大学化学").findViewById(R.id.rl_select_btn).getVisibility());
        // already on the preselected list
        assertEquals(View.GONE, row(list, "经济学原理").findViewById(R.id.rl_select_btn).getVisibility());

        activity.findViewById(R.id.rl_sf).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AdapterView<?> provinces = pop.findViewById(R.id.noslipgridview);
        provinces.performItemClick(null, 1, 0);
        pop.findViewById(R.id.srue).performClick();
        waitFor(() -> requests().stream().anyMatch(r -> r.contains("filterAllCourseV2") && r.contains("provinceId=42")));
        assertEquals("湖北", ((TextView) activity.findViewById(R.id.tv_sf)).getText().toString());
    }

    /** C6: a school found by the search shows its courses; a teacher shows profile and course cards. */
    @Test
    public void famousSchoolAndTeacherFromSearch() throws Exception {
        SelectCourseActivity activity = start(SelectCourseActivity.class, new Intent());
        search(activity, "化学");
        waitFor(() -> screen(activity).contains("相关教师"));
        ListView list = activity.findViewById(R.id.search_result);

        list.performItemClick(row(list, "东湖大学"), list.indexOfChild(row(list, "东湖大学")) + list.getFirstVisiblePosition(), 0);
        FamousSchoolActivity school = (FamousSchoolActivity) CourseJobsTest.next(activity);
        waitFor(() -> screen(school).contains("经济学原理"));
        shows(school, "东湖大学|共开设2门课程|大学化学|1,200人已学  |  5次学校选修|");
        shows(school, "经济学原理|30人已学  |  2次学校选修|1,200|");
        ViewGroup courses = school.findViewById(R.id.rv_school_open_course);
        row(courses, "大学化学").findViewById(R.id.rl_select_btn).performClick();
        waitFor(() -> "课程已加至购物车，记得去\"购物车\"提交哦！".equals(Screens.toast()));

        list.performItemClick(row(list, "开设1门课程"), list.indexOfChild(row(list, "开设1门课程")) + list.getFirstVisiblePosition(), 0);
        FamousTeacherActivity teacher = (FamousTeacherActivity) CourseJobsTest.next(activity);
        waitFor(() -> screen(teacher).contains("从生活中的化学讲起"));
        shows(teacher, "/3|《大学化学》|2.0学分 32学时|1,200|5|");
        shows(teacher, "王一|教授|东湖大学|化学系主任|");
    }
}
