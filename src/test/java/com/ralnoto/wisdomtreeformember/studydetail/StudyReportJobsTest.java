/*
 * Robolectric tests of the study reports reached from tab 3 of the main screen. The helpers build
 * on each other in a fixed order. member() stores a logged-in member with term 9. openTab() builds
 * MainFragmentGroupActivity, waits for tab 1's report switches and taps tab 3. studyTab() does
 * both, and schoolList(), popupRow() and schoolSearch() start from its result. Tests tap through
 * screens with Screens helpers, take each opened screen with next(), and check shown texts and the
 * recorded request strings. In these tests, member types -2 and 3 lead to the single-school views
 * and type 0 leads to the list of several schools.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.my.SearchUniversityActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The study-status tab (tab 3), the term report, a school's report and the school search. */
@RunWith(RobolectricTestRunner.class)
public class StudyReportJobsTest extends ServerTest {

    @Before
    public void freshLog() {
        // Each test starts with an empty request log, so sent() sees only requests made by that
        // test.
        clearRequests();
    }

    /** The stored member of the given type and permission, with the term the reports are for. */
    static UserShared member(int type, int permission) {
        // The term fields set below make every report request carry termId=9, unless a test
        // changes the term afterwards, as with terms 7 and 8.
        UserShared sp = Screens.login(type);
        sp.setPermission(permission);
        sp.setAnalysisTerm("9");
        sp.setAnalysisTermName("2017秋冬");
        sp.setAnalysisDisplayName("2017秋冬学期");
        return sp;
    }

    /**
     * Opens the main screen; tab 1 asks the server for the school's switches (getAppConfig), whose
     * progress and score parts the school report shows; then taps tab 3.
     */
    static MainFragmentGroupActivity openTab() {
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        UserShared sp = new UserShared(main);
        // Both switches must read "1" before the tab is tapped; the school report tests check the
        // progress and score parts that these switches govern.
        waitFor(() -> "1".equals(sp.getReportProgressFlag()) && "1".equals(sp.getReportScoreFlag()));
        // studydetailLayout is the control for tab 3.
        Screens.tap(main, R.id.studydetailLayout);
        return main;
    }

    static MainFragmentGroupActivity studyTab(int type, int permission) {
        member(type, permission);
        return openTab();
    }

    static boolean sent(String part) {
        return requests().stream().anyMatch(r -> r.contains(part));
    }

    static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }


    /** The school list of tab 3 (members of several schools), once its province menu has arrived too. */
    static RecyclerView schoolList(MainFragmentGroupActivity main) {
        // The tab fragment is found by the tag CollectionFragment and then cast to
        // StudyDetailFragment to reach its list.
        Object tab = main.getSupportFragmentManager().findFragmentByTag("CollectionFragment");
        // Both a school name and the province names in mFillterNameList are needed, since the
        // province popup opened from the list header is built from them.
        waitFor(() -> Screens.texts(main).contains("西山学院") && Screens.given(tab, "mFillterNameList") != null);
        return (RecyclerView) ((StudyDetailFragment) tab).getView().findViewById(R.id.rv_content);
    }

    /** The row of a popup's list or grid that shows the text. */
    static View popupRow(int listId, String text) {
        // Idling first lets the popup lay out its rows, so Screens.row can find the one showing
        // the text.
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.row((ViewGroup) popup().getContentView().findViewById(listId), text);
    }

    /** A member with a running course sees the school's counters and the studied-students chart, which has a width. */
    @Test
    public void ownSchoolOverviewShowsCountersAndChart() {
        MainFragmentGroupActivity main = studyTab(-2, 1);
        // 12,345人 is used as the sign that the counters have arrived; the full text snapshot is
        // taken only after it shows.
        waitFor(() -> Screens.texts(main).contains("12,345人"));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1,280人", "960人", "18门", "24个", "--", "2017秋冬")));
        View chart = main.findViewById(R.id.histogramView);
        // The chart's progress field fills in later than the counters, so the test waits until it
        // is non-empty before comparing.
        waitFor(() -> !((List<?>) Screens.given(chart, "progress")).isEmpty());
        // A day with zero progress stays in the list rather than being dropped, and the three
        // labels line up with the three values.
        assertEquals(Arrays.asList(40, 0, 52), Screens.given(chart, "progress"));
        assertEquals(Arrays.asList("周一", "11/07", "11/08"), Screens.given(chart, "xDate"));
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets layout run first; 3 * 123 ties the chart's width to its three entries.
        assertEquals(3 * 123, chart.getWidth());
        assertTrue(chart.isShown() && chart.getHeight() > 0);
        // The chart data comes from doStudiedStudentAnalyseMulti for the member's school 5.
        assertTrue(requests().toString(), sent("doStudiedStudentAnalyseMulti") && sent("schoolId=5"));

        // scrolledTo brings the control into view before it is tapped.
        Screens.tap(Screens.scrolledTo(main.findViewById(R.id.study_detail_data)));
        ReportDetailActivity table = next(main, ReportDetailActivity.class);
        waitFor(() -> Screens.texts(table).contains("大学物理"));
        // The table screen asks for the detailed selection analysis of school 5 in term 9.
        assertTrue(requests().toString(), Screens.sent(requests(), "http://appmember.learning.example/appmember/member/analysis/doCourseSelectInfoAnalyse",
                "isDetail=true", "schoolId=5", "termId=9"));

        Screens.tap(Screens.scrolledTo(main.findViewById(R.id.selcourse_report_btn)));
        StudyDetailSchoolActivity school = next(main, StudyDetailSchoolActivity.class);
        waitFor(() -> Screens.texts(school).contains("东方大学"));
        // The selection-report button opens the school screen for the same school and term.
        assertTrue(sent("doCourseSelectInfoAnalyse termId=9&schoolId=5"));
    }

    /** A member of several schools gets the school list, filtered by province and sorted. */
    @Test
    public void schoolListFiltersByProvinceAndSorts() {
        MainFragmentGroupActivity main = studyTab(0, 1);
        RecyclerView list = schoolList(main);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("东方大学", "12,345", "18", "870")));
        // Cleared here so the wait below can match only the request caused by the province pick.
        clearRequests();
        Screens.tap(list.getChildAt(0).findViewById(R.id.ly_fillter));
        // A short idle lets the header tap post its popup before the wait looks for the province
        // grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.gv_province) != null);
        Screens.tap(popupRow(R.id.gv_province, "江苏"));
        // Picking 江苏 sends provinceIds=32 with the default order -1.
        waitFor(() -> sent("provinceIds=32&orderType=-1"));
        // Dismissed so that the sort popup opened next is the one popup() returns.
        popup().dismiss();

        clearRequests();
        // The sort button is hidden at the top of the list and appears only after the list scrolls
        // down by 1000 pixels.
        assertFalse(main.findViewById(R.id.img_sort_btn).isShown());
        list.scrollBy(0, 1000);
        Screens.tap(main, R.id.img_sort_btn);
        View sortRow = popupRow(R.id.lv_sort, "选课课程数从高到低");
        // The sort list offers five orders. Choosing 选课课程数从高到低 sends orderType=3, and the earlier
        // province pick 32 is kept.
        assertEquals(5, ((android.widget.ListView) popup().getContentView().findViewById(R.id.lv_sort)).getCount());
        Screens.tap(sortRow);
        waitFor(() -> sent("provinceIds=32&orderType=3"));
    }

    /** An empty entry at the head of a school list page leaves every school after it listed. */
    @Test
    public void schoolListKeepsTheSchoolsAfterAnEmptyEntry() {
        // The term is set after member(), so it replaces term 9 and the tab loads term 7's school
        // page.
        member(0, 1).setAnalysisTerm("7");
        MainFragmentGroupActivity main = openTab();
        waitFor(() -> Screens.texts(main).contains("西山学院"));
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("东方大学"));
    }

    /** The term picked on the term screen comes back to the tab, which shows that term. */
    @Test
    public void termSwitchReachesTheTab() {
        MainFragmentGroupActivity main = studyTab(3, 0);
        // Type 3 with permission 0 gets the sv_nopower view, which shows the term and not the
        // school counters.
        waitFor(() -> main.findViewById(R.id.sv_nopower) != null && main.findViewById(R.id.sv_nopower).isShown());
        TextView term = (TextView) main.findViewById(R.id.tremName);
        waitFor(() -> "2017秋冬".equals(term.getText().toString()));
        Screens.tap(main, R.id.rl_change_term);
        ShadowActivity sa = shadowOf(main);
        // peek leaves the request queued. The later get takes the same intent, so receiveResult
        // can match the result to it.
        Intent toTerms = sa.peekNextStartedActivityForResult().intent;
        StudyDetailTermActivity terms = Robolectric.buildActivity(StudyDetailTermActivity.class, toTerms).setup().get();
        Screens.tap(Screens.row((ViewGroup) terms.findViewById(R.id.lv_term), "2017春夏"));
        // Tapping a term sets the result and finishes the term screen right away.
        assertTrue(terms.isFinishing());
        // The term screen's result code and intent are passed back to the main screen as its
        // activity result.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, shadowOf(terms).getResultCode(),
                shadowOf(terms).getResultIntent());
        waitFor(() -> "2017春夏".equals(term.getText().toString()));
    }

    /** The big-data report from the tab shows the default term; its report, declaration and another term. */
    @Test
    public void termReportOpensReportDeclarationAndOtherTerm() {
        MainFragmentGroupActivity main = studyTab(0, 1);
        // tv_zhsReport sits in the list header, the list's first child.
        Screens.tap(schoolList(main).getChildAt(0).findViewById(R.id.tv_zhsReport));
        ZHSReportActivity report = next(main, ZHSReportActivity.class);
        TextView term = (TextView) report.findViewById(R.id.tremName);
        waitFor(() -> "2017秋冬".equals(term.getText().toString()));

        Screens.tap(report, R.id.tv_look);
        StudyDetailInfoActivity info = next(report, StudyDetailInfoActivity.class);
        // The report link opens in a WebView inside StudyDetailInfoActivity.
        assertEquals("http://h5.learning.example/report/1",
                shadowOf((android.webkit.WebView) info.findViewById(R.id.webView)).getLastLoadedUrl());

        Screens.tap(report, R.id.tv_declare);
        DeclearActivity declear = next(report, DeclearActivity.class);
        assertTrue(Screens.texts(declear).contains("声明"));
        Screens.tap(declear, R.id.rl_backBlack);
        assertTrue(declear.isFinishing());

        // The same term switch as on the tab, now coming back to the report screen.
        Screens.tap(report, R.id.rl_change_term);
        ShadowActivity sa = shadowOf(report);
        StudyDetailTermActivity terms = Robolectric.buildActivity(StudyDetailTermActivity.class,
                sa.peekNextStartedActivityForResult().intent).setup().get();
        Screens.tap(Screens.row((ViewGroup) terms.findViewById(R.id.lv_term), "2017春夏"));
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, shadowOf(terms).getResultCode(),
                shadowOf(terms).getResultIntent());
        // The label changes as soon as the result is received, with no request to wait for.
        assertEquals("2017春夏", term.getText().toString());
        Screens.tap(report, R.id.tv_look);
        // After the switch, tv_look passes the chosen term as the name of the BigDigitalInfo in
        // defaultInfo.
        assertEquals("2017春夏", ((BigDigitalInfo) shadowOf(report).getNextStartedActivity()
                .getSerializableExtra("defaultInfo")).name);
    }

    /** A school of the list opens its report; the course table, the login and study charts, the teachers and both notes open from it. */
    @Test
    public void schoolReportWithDrillDowns() {
        MainFragmentGroupActivity main = studyTab(0, 1);
        // The school row is found by its text; the tap goes to its drawer_layout child, which
        // opens the school report.
        Screens.tap(Screens.row(schoolList(main), "东方大学").findViewById(R.id.drawer_layout));
        StudyDetailSchoolActivity school = next(main, StudyDetailSchoolActivity.class);
        // The wait needs a score figure as well as the name, so the text snapshot below is not
        // taken before the score data has filled in.
        waitFor(() -> Screens.texts(school).contains("东方大学") && Screens.texts(school).contains("78.5"));
        List<String> texts = Screens.texts(school);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2017秋冬学期", "1,280人", "3", "2.50",
                "36.5", "80%", "90%", "85", "78.5", "92%", "35%", "李明", "120", "33")));
        View logins = school.findViewById(R.id.login_num_sv);
        // The login chart keeps its values and day labels in fields that Screens.given reads.
        assertEquals(Arrays.asList(120, 300), Screens.given(logins, "values"));
        assertEquals(Arrays.asList("11.07", "11.08"), Screens.given(logins, "bottomStr"));
        // The school report also asks for the badge of school 5.
        assertTrue(requests().toString(), sent("getSchoolBadge schoolId=5"));

        Screens.tap(school, R.id.study_detail_data_school);
        ReportDetailActivity table = next(school, ReportDetailActivity.class);
        waitFor(() -> Screens.texts(table).contains("大学物理"));
        // "--" is shown in the course table for a figure that has no value.
        assertTrue(Screens.texts(table).containsAll(Arrays.asList("选课情况", "1,200", "1,100", "4", "--")));

        Screens.tap(Screens.scrolledTo(school.findViewById(R.id.ll_login_num)));
        LoginNumActivity perCourse = next(school, LoginNumActivity.class);
        waitFor(() -> Screens.texts(perCourse).contains("大学物理"));
        RecyclerView charts = (RecyclerView) perCourse.findViewById(R.id.rv_login_num);
        // Each course row of the per-course screen has its own login chart; the row for 大学物理 holds
        // 6 and 9.
        assertEquals(Arrays.asList(6, 9), Screens.given(Screens.row(charts, "大学物理").findViewById(R.id.login_num_sv), "values"));

        Screens.tap(Screens.scrolledTo(school.findViewById(R.id.ll_study_num)));
        StudyNumActivity studied = next(school, StudyNumActivity.class);
        waitFor(() -> Screens.texts(studied).contains("大学物理"));

        Screens.tap(Screens.scrolledTo(school.findViewById(R.id.rl_teacher)));
        // The teacher list opens in LoginNumActivity too, and its 教师情况 title sets it apart.
        LoginNumActivity teachers = next(school, LoginNumActivity.class);
        waitFor(() -> Screens.texts(teachers).contains("李明"));
        assertTrue(Screens.texts(teachers).containsAll(Arrays.asList("教师情况", "120", "4/9", "33")));

        Screens.tap(Screens.scrolledTo(school.findViewById(R.id.img_avgchuqinlv_notes)));
        StudyDetailsNotesActivity meetNote = next(school, StudyDetailsNotesActivity.class);
        // The attendance note opens with the 见面课 title.
        assertEquals("见面课", ((TextView) meetNote.findViewById(R.id.tv_title)).getText().toString());

        Screens.tap(Screens.scrolledTo(school.findViewById(R.id.img_avgdefen_notes)));
        StudyDetailsNotesActivity scoreNote = next(school, StudyDetailsNotesActivity.class);
        List<String> note = Screens.texts(scoreNote);
        // The score note starts with its title 当前成绩 and holds at least four more texts.
        assertTrue(note.toString(), note.get(0).equals("当前成绩") && note.size() >= 5);
        Screens.tap(scoreNote, R.id.iv_close_page);
        // iv_close_page closes the note screen.
        assertTrue(scoreNote.isFinishing());
    }

    /** Opens the school search from the tab's list header. */
    static SearchUniversityActivity schoolSearch() {
        MainFragmentGroupActivity main = studyTab(0, 1);
        // ry_search sits in the list header, the first child of the list.
        Screens.tap(schoolList(main).getChildAt(0).findViewById(R.id.ry_search));
        return next(main, SearchUniversityActivity.class);
    }

    static void search(Activity page, String words) {
        EditText box = (EditText) page.findViewById(R.id.et_searchContent);
        box.setText(words);
        // Runs the search as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * A searched school is listed, kept in the history, and opens its report; the report's
     * school leaves the member's own school as it was, which the main screen asks for again.
     */
    @Test
    public void searchFindsSchoolAndOpensItsReport() {
        SearchUniversityActivity page = schoolSearch();
        // The keyword is trimmed: both the request and the stored history hold 西山 without the
        // spaces.
        search(page, " 西山 ");
        waitFor(() -> Screens.texts(page).contains("西山学院"));
        assertTrue(Screens.texts(page).containsAll(Arrays.asList("870", "7")));
        assertTrue(requests().toString(), sent("searchSchoolReport userId=77&termId=9&search=西山&pageNum=1&pageSize=8"));
        // The search history is kept per user, under a key that ends in the user id 77.
        assertEquals("西山", ConfigUtil.init(page).getString("config_system", "key_SearchUniversityHistory77", ""));
        RecyclerView results = (RecyclerView) page.findViewById(R.id.rv_content);
        Screens.tap(Screens.row(results, "西山学院").findViewById(R.id.drawer_layout));
        StudyDetailSchoolActivity school = next(page, StudyDetailSchoolActivity.class);
        waitFor(() -> Screens.texts(school).contains("西山学院"));
        // The searched school's report asks for data on school 6.
        assertTrue(sent("doCourseSelectInfoAnalyse termId=9&schoolId=6") && sent("doScoreInfoAnalyse termId=9&schoolId=6"));

        clearRequests();
        Robolectric.buildActivity(MainFragmentGroupActivity.class).setup();
        // A new main screen must still ask for school 5, so opening school 6's report has not
        // replaced the member's stored school.
        waitFor(() -> sent("getSchoolInfoV2"));
        assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.contains("getSchoolInfoV2") && r.contains("schoolId=5")));
        assertFalse(requests().stream().anyMatch(r -> r.contains("getSchoolInfoV2") && r.contains("schoolId=6")));
    }

    // ---- the checks and error paths the jobs rest on ----

    /** No course running at the member's school: the tab shows the term report instead of the counters. */
    @Test
    public void noRunningCourseShowsTermReport() {
        // School 8 is used here as the school without a running course; the setting replaces the
        // member's school from the login.
        member(-2, 1).setSchoolId("8");
        MainFragmentGroupActivity main = openTab();
        waitFor(() -> main.findViewById(R.id.sv_nopower) != null && main.findViewById(R.id.sv_nopower).isShown());
        waitFor(() -> "2017秋冬".equals(((TextView) main.findViewById(R.id.tremName)).getText().toString()));
        // The course check is made, and no selection analysis follows it.
        assertTrue(requests().toString(), sent("checkSchoolCourseIsRun termId=9&schoolId=8") && !sent("doCourseSelectInfoAnalyse"));
        Screens.tap(main, R.id.tv_look);
        // tv_look on the term report opens the report page.
        assertEquals(StudyDetailInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A main screen closed after its tab showed: a later login, told by the next main screen, no longer reaches that tab. */
    @Test
    public void closedTabIgnoresALaterLogin() {
        member(-2, 1);
        ActivityController<MainFragmentGroupActivity> screen = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup();
        Screens.tap(screen.get(), R.id.studydetailLayout);
        waitFor(() -> Screens.texts(screen.get()).contains("12,345人"));
        // Destroying the screen must unregister its login_xq receiver, so the broadcast afterwards
        // sends no course check.
        screen.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("login_xq")));
        clearRequests();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("login_xq"));
        // Idling lets any receiver still registered run before the log is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(requests().toString(), sent("checkSchoolCourseIsRun"));
    }

    /** A term without schools falls back to the term report; a province without schools says so. */
    @Test
    public void emptySchoolListAndEmptyProvince() {
        // Term 8 has no schools, so the type 0 member gets the term report from getZHSReportInfo
        // instead of the list.
        member(0, 1).setAnalysisTerm("8");
        MainFragmentGroupActivity empty = openTab();
        waitFor(() -> empty.findViewById(R.id.sv_nopower) != null && empty.findViewById(R.id.sv_nopower).isShown()
                && sent("getZHSReportInfo"));
        Screens.tap(empty, R.id.tv_declare);
        // The declaration button of the fallback report still works.
        assertEquals(DeclearActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        // A second main screen, with term 9 set again by studyTab, shows the usual list.
        MainFragmentGroupActivity main = studyTab(0, 1);
        Screens.tap(schoolList(main).getChildAt(0).findViewById(R.id.ly_fillter));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.tap(popupRow(R.id.gv_province, "上海"));
        // 上海 has no schools: a toast says so and the list keeps the schools it showed before.
        waitFor(() -> "没有筛选数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.texts(main).contains("西山学院"));
    }

    /** Parts a school has no data for fall back (progress all unstudied) or hide, and an empty teacher list is reported. */
    @Test
    public void schoolReportWithMissingParts() {
        MainFragmentGroupActivity main = studyTab(0, 1);
        Screens.tap(schoolList(main).getChildAt(0).findViewById(R.id.ry_search));
        SearchUniversityActivity page = next(main, SearchUniversityActivity.class);
        search(page, "北湖");
        waitFor(() -> Screens.texts(page).contains("北湖学院"));
        Screens.tap(Screens.row((RecyclerView) page.findViewById(R.id.rv_content), "北湖学院").findViewById(R.id.drawer_layout));
        StudyDetailSchoolActivity school = next(page, StudyDetailSchoolActivity.class);
        // Missing parts bring a toast asking for a pull-to-refresh, and the final-score block
        // stays hidden.
        waitFor(() -> "部分信息获取失败，请下拉刷新!".equals(ShadowToast.getTextOfLatestToast())
                && !school.findViewById(R.id.ly_endsroce).isShown());
        // The meeting-class block is hidden as well once the school name has shown.
        waitFor(() -> Screens.texts(school).contains("北湖学院") && !school.findViewById(R.id.ly_meetclassmain).isShown());
        // Without progress data the chart falls back to {1, 0, 0}, the whole share counted as
        // unstudied.
        assertTrue(Arrays.equals(new float[]{1f, 0f, 0f}, (float[]) Screens.given(school.findViewById(R.id.progressView), "progress")));
    }

    /** A blank search after a search leaves the shown results paging on the searched keyword. */
    @Test
    public void blankSearchKeepsTheKeywordOfTheShownResults() {
        SearchUniversityActivity page = schoolSearch();
        search(page, "大学");
        waitFor(() -> Screens.texts(page).contains("东方大学"));
        // The blank search changes nothing, so paging still uses the last real keyword.
        search(page, "   ");
        clearRequests();
        RecyclerView results = (RecyclerView) page.findViewById(R.id.rv_content);
        results.scrollBy(0, 10000);
        // Scrolling to the end of the results asks for the next page.
        waitFor(() -> sent("searchSchoolReport"));
        assertTrue(requests().toString(), sent("search=大学&pageNum="));
    }

    /** A blank keyword sends nothing; a keyword with no hits after one with hits shows the empty notice, not the old schools. */
    @Test
    public void searchChecks() {
        SearchUniversityActivity page = schoolSearch();
        clearRequests();
        search(page, "   ");
        // A blank keyword is cleared from the box and sends no request.
        assertEquals("", ((EditText) page.findViewById(R.id.et_searchContent)).getText().toString());
        assertFalse(sent("searchSchoolReport"));
        search(page, "西山");
        waitFor(() -> Screens.texts(page).contains("西山学院"));
        search(page, "火星大学");
        waitFor(() -> page.findViewById(R.id.collectionNone).isShown());
        assertTrue(Screens.texts(page).contains("没有找到相关学校"));
        assertFalse(Screens.texts(page).toString(), Screens.texts(page).contains("西山学院"));
        // Exactly two first-page searches were sent, for 西山 and 火星大学; the blank one added none.
        assertEquals(2, requests().stream().filter(r -> r.contains("searchSchoolReport") && r.contains("pageNum=1")).count());
    }
}
