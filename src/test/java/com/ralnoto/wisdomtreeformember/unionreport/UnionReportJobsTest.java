package com.ralnoto.wisdomtreeformember.unionreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import butterknife.internal.DebouncingOnClickListener;

/** Jobs U1 to U4: the study-report hub of a union member (tab 3) and the union reports it opens. */
@RunWith(RobolectricTestRunner.class)
public class UnionReportJobsTest extends ServerTest {

    private UserShared sp;

    @Before
    public void unionMember() throws Exception {
        // ButterKnife lets one click through until the main looper runs again; a test may end first.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        sp = Screens.login(4);
        sp.IsUinionUser(true);
        sp.setAnalysisTerm("9");
        sp.setAnalysisTermName("2017秋冬");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** U1 and U2: tab 3 shows the member's unions as cards; a card opens the union's overview for its first term. */
    @Test
    public void unionCardOpensUnionOverview() {
        MainFragmentGroupActivity main = open(MainFragmentGroupActivity.class, new Intent());
        main.findViewById(R.id.studydetailLayout).performClick();
        waitFor(() -> Screens.texts(main).contains("东部高校联盟"));
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(List.of("联盟", "学校", "智慧树")));
        View card = null;
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.tv_to_report) {
                card = v;
            }
        }
        card.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        UnionMainPageActivity union = open(UnionMainPageActivity.class, next);
        waitFor(() -> Screens.texts(union).contains("12,345人次"));
        List<String> texts = Screens.texts(union);
        assertTrue(texts.toString(), texts.containsAll(List.of("东部高校联盟", "3所学校", "30 门", "12 门", "4,500人次", "2017秋冬")));
        assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.contains("getProReportInfo") && r.contains("termId=9") && r.contains("unionId=u1")));
    }

    /** The Intent the union overview builds for its report buttons (term and union of the page). */
    private static Intent fromUnion(Class<? extends Activity> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("termId", "9");
        intent.putExtra("unionId", "u1");
        return intent;
    }

    /** U3: the open-course report: shared courses, schools in and out of the union (chart), then the shared course list. */
    @Test
    public void openCourseReportAndSharedCourses() {
        OpenCourseReportActivity report = open(OpenCourseReportActivity.class, fromUnion(OpenCourseReportActivity.class));
        waitFor(() -> Screens.texts(report).contains("18"));
        List<String> texts = Screens.texts(report);
        assertTrue(texts.toString(), texts.containsAll(List.of("6 所", "3 所", "1,200人次", "900人次", "300人次")));
        assertEquals(List.of(240f, 120f), given(report.findViewById(R.id.circle_view), "degrees"));

        waitFor(() -> given(report, "allFilterType") != null);
        report.findViewById(R.id.kxgxkc_btn).performClick();
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals("跨校共享课程", next.getStringExtra("page_type"));
        OpenCourseActivity courses = open(OpenCourseActivity.class, next);
        waitFor(() -> Screens.texts(courses).contains("中国文化概论"));
        assertTrue(Screens.texts(courses).containsAll(List.of("跨校共享课程情况", "按选课人次", "700", "200")));
        assertTrue(requests().stream().anyMatch(r -> r.contains("getShareCourseInfo") && r.contains("sortType=1")));
    }

    /** U4: the selected-course report (counts, login chart), then its list of selected courses. */
    @Test
    public void selectCourseReportAndCourseList() {
        SelectCourseReportActivity report = open(SelectCourseReportActivity.class, fromUnion(SelectCourseReportActivity.class));
        waitFor(() -> Screens.texts(report).contains("26"));
        assertTrue(Screens.texts(report).toString(), Screens.texts(report).containsAll(List.of("14 所", "38 人", "5,120 次")));
        View chart = report.findViewById(R.id.sv_student_login_nm);
        waitFor(() -> List.of(310, 290).equals(given(chart, "values")));

        report.findViewById(R.id.tv_to_selectedCourse_details).performClick();
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", 0));
        SelectedCourseActivity courses = open(SelectedCourseActivity.class, next);
        waitFor(() -> Screens.texts(courses).contains("线性代数"));
        List<String> texts = Screens.texts(courses).stream().map(String::trim).collect(Collectors.toList());
        assertTrue(texts.toString(), texts.containsAll(List.of("已选学校", "7", "860", "5", "按选课学校")));
        assertTrue(requests().stream().anyMatch(r -> r.contains("listSelectCourse") && r.contains("sortType=1") && r.contains("unionId=u1")));
    }

    static boolean sent(String part) {
        return requests().stream().anyMatch(r -> r.contains(part));
    }

    /** What the app's code handed to a chart view (its field). */
    static Object given(Object view, String field) {
        try {
            Field f = view.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
