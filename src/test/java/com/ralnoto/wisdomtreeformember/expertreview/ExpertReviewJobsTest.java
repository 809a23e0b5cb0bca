package com.ralnoto.wisdomtreeformember.expertreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;

import com.ralnoto.wisdomtreeformember.expertreview.activity.ReportDetailActivity;
import com.ralnoto.wisdomtreeformember.expertreview.activity.StudyDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

/** Jobs R5 and R6: expert-reviewed courses (from the discovery tab) and one course's report across terms. */
@RunWith(RobolectricTestRunner.class)
public class ExpertReviewJobsTest extends ServerTest {

    @Before
    public void member() throws Exception {
        // ButterKnife lets one click through until the main looper runs again; a test may end first.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Screens.login(4);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean sent(String part) {
        return requests().stream().anyMatch(r -> r.contains(part));
    }

    /** R5: the reviewed courses, narrowed to a province and then to one of its subjects; a subject needs a province first. */
    @Test
    public void reviewedCoursesByProvince() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertReviewActivity.class);
        intent.putExtra("ExpertReviewSomeInfo", (Serializable) null);
        ExpertReviewActivity page = open(ExpertReviewActivity.class, intent);
        waitFor(() -> Screens.texts(page).contains("大学化学"));
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("42", "吴老师", "运行3学期", "1,200人已学  |  15次学校选修")));

        page.findViewById(R.id.tv_subject).performClick();
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());

        waitFor(() -> !((List<?>) given(page, "provinces")).isEmpty());
        page.findViewById(R.id.tv_province).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView provinces = pop.findViewById(R.id.gv_province);
        provinces.performItemClick(null, 1, 1);
        waitFor(() -> sent("/expert/review/getCourseInfo") && sent("provinceId=31"));
        assertEquals("上海", ((TextView) page.findViewById(R.id.tv_province)).getText().toString());

        waitFor(() -> ((List<?>) given(page, "subjects")).size() == 2);
        GridView subjects = pop.findViewById(R.id.gv_subject);
        subjects.performItemClick(null, 1, 1);
        waitFor(() -> sent("subjectName=物理学"));
    }

    /** R6: one course's report across terms (from the course page's expert button), then the selections per school of a term. */
    @Test
    public void courseReportAcrossTermsAndSchools() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyDetailActivity.class);
        intent.putExtra("courseId", "2020");
        intent.putExtra("courseName", "大学化学");
        intent.putExtra("courseCoverImg", "");
        intent.putExtra("courseStudentCount", 2100L);
        intent.putExtra("courseImportCount", 14);
        intent.putExtra("teacherNum", 11);
        StudyDetailActivity page = open(StudyDetailActivity.class, intent);
        assertTrue(Screens.texts(page).containsAll(List.of("大学化学", "2,100", "14", "11")));
        View chart = page.findViewById(R.id.hvSelectCourseNum);
        waitFor(() -> List.of("2017春夏", "2017秋冬").equals(given(chart, "xDate")));
        assertEquals(List.of("900", "1,200"), given(chart, "progress1"));

        page.findViewById(R.id.rl_select_course).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        ReportDetailActivity report = open(ReportDetailActivity.class, next);
        waitFor(() -> Screens.texts(report).contains("东华大学"));
        assertTrue(Screens.texts(report).toString(), Screens.texts(report).containsAll(List.of("2017秋冬", "2017春夏", "1,200", "复旦大学")));
        assertTrue(sent("getCourseSelectCountReportDetail") && sent("termId=9"));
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
