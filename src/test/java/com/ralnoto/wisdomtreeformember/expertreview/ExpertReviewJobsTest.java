/*
 * Drives the expert-review screens against the ServerTest server. Each test logs in with recorded
 * requests cleared, then walks from the main screen through taps, getting each screen from the
 * previous one with next. It asserts on visible texts, on fields of views and activities read with
 * Screens.given, and on the request lines the server recorded. The static expertReview helper
 * holds the shared path to the review list. The static sent helper checks recorded requests.
 */
package com.ralnoto.wisdomtreeformember.expertreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.expertreview.activity.ReportDetailActivity;
import com.ralnoto.wisdomtreeformember.expertreview.activity.StudyDetailActivity;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Expert-reviewed courses (from the discovery tab's header) and one course's report across terms. */
@RunWith(RobolectricTestRunner.class)
public class ExpertReviewJobsTest extends ServerTest {

    /**
     * Runs before each test. Clearing after the login keeps the login's own requests out of what
     * sent and requests() see later.
     */
    @Before
    public void member() throws Exception {
        Screens.login(4);
        clearRequests();
    }

    /**
     * Matches any recorded request that contains part as a plain substring. So "termId=9" would
     * also match a request carrying "termId=90". Two sent calls joined with && may be satisfied by
     * two different requests.
     */
    static boolean sent(String part) {
        return requests().stream().anyMatch(r -> r.contains(part));
    }


    /** Opens the main screen, tab 1, and taps the expert-review entry of its header. */
    public static ExpertReviewActivity expertReview() {
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.dynamicLayout); // tab 1, where a school's manager does not start
        // The header's image may be missing or hidden right after the tab switch, so the wait
        // needs both a view and isShown before the tap.
        waitFor(() -> main.findViewById(R.id.iv_expert_review) != null && main.findViewById(R.id.iv_expert_review).isShown());
        Screens.tap(main, R.id.iv_expert_review);
        ExpertReviewActivity page = next(main, ExpertReviewActivity.class);
        // The list counts as ready only once the course row's text appears, so callers never get a
        // page whose rows are still loading.
        waitFor(() -> Screens.texts(page).contains("大学化学"));
        return page;
    }

    /**
     * Finds the row with the given text in the grid of the most recent popup window. Idling the
     * main looper first lets a popup posted by the last tap actually show before it is looked up.
     */
    static View popupRow(int gridId, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return Screens.row((ViewGroup) pop.findViewById(gridId), text);
    }

    /** The reviewed courses, narrowed to a province and then to one of its subjects; a subject needs a province first. */
    @Test
    public void reviewedCoursesByProvince() {
        ExpertReviewActivity page = expertReview();
        List<String> texts = Screens.texts(page);
        // The full text list is the failure message, so a missing entry shows everything that was
        // on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("42", "吴老师", "运行3学期", "1,200人已学  |  15次学校选修")));

        Screens.tap(page, R.id.tv_subject);
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());

        // Opening the province popup before the provinces arrive would give an empty grid with no
        // row to tap.
        waitFor(() -> !((List<?>) Screens.given(page, "provinces")).isEmpty());
        Screens.tap(page, R.id.tv_province);
        // Advances the main looper's clock by 100 ms so work the tap posted with a delay also runs
        // before the popup is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.tap(popupRow(R.id.gv_province, "上海"));
        // The path and the province parameter are separate substring checks, so they could be met
        // by different requests.
        waitFor(() -> sent("/expert/review/getCourseInfo") && sent("provinceId=31"));
        assertEquals("上海", ((TextView) page.findViewById(R.id.tv_province)).getText().toString());

        // The subjects list must hold exactly two entries after the province is chosen, before its
        // popup is opened.
        waitFor(() -> ((List<?>) Screens.given(page, "subjects")).size() == 2);
        Screens.tap(page, R.id.tv_subject);
        Screens.tap(popupRow(R.id.gv_subject, "物理学"));
        waitFor(() -> sent("subjectName=物理学"));
    }

    /**
     * A reviewed course opens its page, whose expert button opens the course's report across
     * terms; its selections row opens the selections per school of each term.
     */
    @Test
    public void courseReportAcrossTermsAndSchools() {
        ExpertReviewActivity list = expertReview();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.dynamic_recycler);
        Screens.touch(Screens.row(rows, "大学化学"));
        CourseDetailActivity course = next(list, CourseDetailActivity.class);
        // The course page shows its expert button only after loading, so the tap waits for
        // isShown.
        waitFor(() -> course.findViewById(R.id.expert_btn).isShown());
        Screens.tap(course, R.id.expert_btn);

        StudyDetailActivity page = next(course, StudyDetailActivity.class);
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).containsAll(List.of("大学化学", "1,200", "15")));
        View chart = page.findViewById(R.id.hvSelectCourseNum);
        // The chart's xDate must list the two terms in this order. progress1 then holds each
        // term's count with a thousands separator: 900 and 1,200.
        waitFor(() -> List.of("2017春夏", "2017秋冬").equals(Screens.given(chart, "xDate")));
        assertEquals(List.of("900", "1,200"), Screens.given(chart, "progress1"));
        // This is not waited for, so the brief request must already be recorded once the chart has
        // its terms.
        assertTrue(sent("getCourseReportBrief courseId=101"));

        Screens.tap(page, R.id.rl_select_course);
        ReportDetailActivity report = next(page, ReportDetailActivity.class);
        waitFor(() -> Screens.texts(report).contains("东华大学"));
        assertTrue(Screens.texts(report).toString(), Screens.texts(report).containsAll(List.of("2017秋冬", "2017春夏", "1,200", "复旦大学")));
        // Both checks run over all recorded requests, not necessarily the same one.
        assertTrue(sent("getCourseSelectCountReportDetail") && sent("termId=9"));
    }
}
