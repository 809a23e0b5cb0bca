/*
 * Drives the study-report hub of a logged-in union member and the union report screens it opens,
 * against the canned server replies of ServerTest. Each test starts from the member state set in
 * the @Before method, which also empties the recorded requests so later checks see only what that
 * test caused. hub, tab and page lead to the hub and its pages, and overview goes one step further
 * into the union overview, so the report tests only add their own taps. Checks read visible texts,
 * started intents, UserShared values and the recorded request strings, waiting wherever a reply
 * arrives later.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.studydetail.DeclearActivity;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailInfoActivity;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailSchoolActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** The study-report hub of a union member (tab 3) and the union reports it opens. */
@RunWith(RobolectricTestRunner.class)
public class UnionReportJobsTest extends ServerTest {

    @Before
    public void unionMember() throws Exception {
        // Logs in with 4; hubWithoutUnionForType2 logs in with 2 for a member outside any union.
        UserShared sp = Screens.login(4);
        sp.IsUinionUser(true);
        // Term 9 with this name is the term the overview should ask for and show unless a term id
        // is saved, as overviewUsesTheSavedTerm shows with term 8.
        sp.setAnalysisTerm("9");
        sp.setAnalysisTermName("2017秋冬");
        // Without this, requests made while logging in would stay in requests() and could satisfy
        // or spoil the request checks below.
        clearRequests();
    }

    /**
     * True if any recorded request contains part as a plain substring, so a short part can also
     * match inside a longer name.
     */
    static boolean sent(String part) {
        return requests().stream().anyMatch(r -> r.contains(part));
    }


    /** Tab 3 of the main screen: the study-report hub, once the member's unions are shown. */
    static MainFragmentGroupActivity hub() {
        // setup() takes the main screen through create, start and resume, so its views can be
        // tapped at once.
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.studydetailLayout);
        // The union name only appears after the member's unions have been fetched and drawn, so
        // callers get a hub whose cards already exist.
        waitFor(() -> Screens.texts(main).contains("东部高校联盟"));
        return main;
    }

    /** Taps the hub's tab with the given title. */
    static void tab(MainFragmentGroupActivity main, String title) {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        // The support TabLayout keeps its tab views inside its first child, so the title is
        // searched among that child's rows.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        Screens.tap(Screens.row(strip, title));
        Screens.frames(tabs);
    }

    /** The view of the hub's page of the given type. */
    static View page(MainFragmentGroupActivity main, Class<?> type) {
        // Only pages already added to the hub fragment's child manager are found, which is why
        // tests tap a tab before asking for its page.
        android.support.v4.app.Fragment hub = main.getSupportFragmentManager().findFragmentByTag("NewStudyDetailFragment");
        for (android.support.v4.app.Fragment f : hub.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Ends the test with the missing type named, instead of a null view failing later.
        throw new AssertionError("no page " + type);
    }

    /** From the hub: the union card's report button opens the union's overview. */
    static UnionMainPageActivity overview() {
        MainFragmentGroupActivity main = hub();
        View card = null;
        // The loop keeps the last shown report button, and buttons that are not on screen are
        // skipped.
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.tv_to_report && v.isShown()) {
                card = v;
            }
        }
        Screens.tap(card);
        UnionMainPageActivity union = next(main, UnionMainPageActivity.class);
        // This count only appears once the overview's own report reply has been drawn.
        waitFor(() -> Screens.texts(union).contains("12,345人次"));
        return union;
    }

    /** Tab 3 shows the member's unions as cards; a card opens the union's overview, whose term can be switched. */
    @Test
    public void unionCardOpensUnionOverview() {
        UnionMainPageActivity union = overview();
        // the term label comes with the term list, a reply of its own
        waitFor(() -> Screens.texts(union).contains("2017秋冬"));
        List<String> texts = Screens.texts(union);
        assertTrue(texts.toString(), texts.containsAll(List.of("东部高校联盟", "3所学校", "30 门", "12 门", "4,500人次", "2017秋冬")));
        // The request must carry term 9, the analysis term set in @Before, and the union id u1
        // from the canned union list.
        assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.contains("getProReportInfo") && r.contains("termId=9") && r.contains("unionId=u1")));

        Screens.tap(union, R.id.changeTermBtn);
        // Lets the main looper run the queued work that shows the term popup before the popup is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(Screens.row((ViewGroup) pop.findViewById(R.id.rv_terms), "2017春夏").findViewById(R.id.tv_term_name));
        assertEquals("2017春夏", ((TextView) union.findViewById(R.id.changeTermBtn)).getText().toString());
        // Choosing 2017春夏 must fetch the overview again with term 8, the id the canned data gives
        // that term.
        waitFor(() -> requests().stream().anyMatch(r -> r.contains("getProReportInfo") && r.contains("termId=8")));
    }

    /** A saved term that is not the union's first is the one shown, counted and handed to the reports. */
    @Test
    public void overviewUsesTheSavedTerm() {
        // Set before the overview opens, so the saved term 8 takes the place of the analysis term
        // 9 from @Before.
        new UserShared(RuntimeEnvironment.getApplication()).setTermId("8");
        UnionMainPageActivity union = overview();
        waitFor(() -> Screens.texts(union).contains("2017春夏"));
        Screens.tap(union, R.id.open_course_btn);
        // peekNextStartedActivity reads the report intent without taking it out of the
        // started-activity queue.
        assertEquals("8", shadowOf(union).peekNextStartedActivity().getStringExtra("termId"));
        // No overview request may ask for term 9 at any point, not even before the saved term is
        // applied.
        assertTrue(requests().toString(), requests().stream().noneMatch(r -> r.contains("getProReportInfo") && r.contains("termId=9")));
    }

    /** The school tab lists the schools, whose report opens; the 智慧树 tab opens the term report and its declaration. */
    @Test
    public void hubSchoolAndReportTabs() {
        MainFragmentGroupActivity main = hub();
        tab(main, "学校");
        waitFor(() -> Screens.texts(main).contains("西山学院"));
        RecyclerView schools = (RecyclerView) page(main, StudyDetailsUniversityFragment.class).findViewById(R.id.recyclerview);
        Screens.tap(Screens.row(schools, "西山学院").findViewById(R.id.drawer_layout));
        // getNextStartedActivity also takes the intent off the queue, so the declaration check
        // below sees the next start.
        assertEquals(StudyDetailSchoolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The row tap writes both school ids into UserShared: 6 as the report school id and 5 as
        // the school id.
        assertEquals("6", new UserShared(main).getSchoolIdReport());
        assertEquals("5", new UserShared(main).getSchoolId());

        tab(main, "智慧树");
        waitFor(() -> requests().stream().anyMatch(r -> r.contains("getZHSReportInfo")));
        View report = page(main, StudyDetailsReportFragment.class);
        // The look button is only shown once the 智慧树 report reply has arrived.
        waitFor(() -> report.findViewById(R.id.tv_look).isShown());
        Screens.tap(report.findViewById(R.id.tv_look));
        StudyDetailInfoActivity info = next(main, StudyDetailInfoActivity.class);
        assertEquals("http://h5.learning.example/report/1",
                shadowOf((android.webkit.WebView) info.findViewById(R.id.webView)).getLastLoadedUrl());
        Screens.tap(report.findViewById(R.id.tv_declare));
        assertEquals(DeclearActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(report.findViewById(R.id.ly_fillter));
        // Runs the queued work so the term filter popup exists before its content view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(Screens.row((ViewGroup) pop.findViewById(R.id.listview), "2017春夏"));
        assertEquals("2017春夏", ((TextView) report.findViewById(R.id.tv_fillter_name)).getText().toString());
    }

    /** A type 2 member who is in no union gets the hub without the union tab. */
    @Test
    public void hubWithoutUnionForType2() {
        UserShared sp = Screens.login(2);
        sp.IsUinionUser(false);
        // hub() is not used because it waits for a union name that this member never gets.
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.studydetailLayout);
        waitFor(() -> Screens.texts(main).contains("学校"));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        // Only two tabs, with 学校 first, since the union tab is left out.
        assertEquals(2, tabs.getTabCount());
        assertEquals("学校", tabs.getTabAt(0).getText().toString());
        waitFor(() -> Screens.texts(main).contains("西山学院"));
        // The union list is never even requested for a member flagged as outside any union.
        assertTrue(!sent("getUnionsByUuid"));
    }

    /** The open-course report: shared courses, schools in and out of the union (chart), then the shared course list. */
    @Test
    public void openCourseReportAndSharedCourses() {
        UnionMainPageActivity union = overview();
        Screens.tap(union, R.id.open_course_btn);
        OpenCourseReportActivity report = next(union, OpenCourseReportActivity.class);
        waitFor(() -> Screens.texts(report).contains("18"));
        List<String> texts = Screens.texts(report);
        assertTrue(texts.toString(), texts.containsAll(List.of("6 所", "3 所", "1,200人次", "900人次", "300人次")));
        // The chart's degrees of 240 and 120 are 6 and 3 schools out of 9 spread over 360 degrees,
        // so 6 of 9 give 240.
        assertEquals(List.of(240f, 120f), Screens.given(report.findViewById(R.id.circle_view), "degrees"));

        // Waits until the report holds allFilterType, so the shared-course tap happens after that
        // reply.
        waitFor(() -> Screens.given(report, "allFilterType") != null);
        Screens.tap(report, R.id.kxgxkc_btn);
        Intent next = shadowOf(report).peekNextStartedActivity();
        assertEquals("跨校共享课程", next.getStringExtra("page_type"));
        OpenCourseActivity courses = next(report, OpenCourseActivity.class);
        waitFor(() -> Screens.texts(courses).contains("中国文化概论"));
        assertTrue(Screens.texts(courses).containsAll(List.of("跨校共享课程情况", "按选课人次", "700", "200")));
        // Opening the list asks for sort type 1, the default sort 按选课人次.
        assertTrue(requests().stream().anyMatch(r -> r.contains("getShareCourseInfo") && r.contains("sortType=1")));
        Screens.tap(courses, R.id.backBtn);
        // The back button only finishes the screen; no intent is checked.
        assertTrue(courses.isFinishing());
    }

    /** A sort under which no course is shared empties the shared course list. */
    @Test
    public void sharedCoursesSortWithoutCoursesEmptiesTheList() {
        UnionMainPageActivity union = overview();
        Screens.tap(union, R.id.open_course_btn);
        OpenCourseReportActivity report = next(union, OpenCourseReportActivity.class);
        waitFor(() -> Screens.given(report, "allFilterType") != null);
        Screens.tap(report, R.id.kxgxkc_btn);
        OpenCourseActivity courses = next(report, OpenCourseActivity.class);
        waitFor(() -> Screens.texts(courses).contains("中国文化概论"));

        Screens.tap(courses, R.id.tv_all_course_filter);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(Screens.row((ViewGroup) pop.findViewById(R.id.listview), "按选课学校"));
        // Choosing 按选课学校 fetches the list again with sort type 2.
        waitFor(() -> requests().stream().anyMatch(r -> r.contains("getShareCourseInfo") && r.contains("sortType=2")));
        // The canned reply for sort type 2 has no courses, so the earlier course rows must
        // disappear, not stay behind.
        waitFor(() -> !Screens.texts(courses).contains("中国文化概论"));
        // The filter label still shows the chosen sort while the list is empty.
        assertTrue(Screens.texts(courses).contains("按选课学校"));
    }

    /** The selected-course report (counts, login chart), then its list of selected courses and of schools. */
    @Test
    public void selectCourseReportAndCourseList() {
        UnionMainPageActivity union = overview();
        Screens.tap(union, R.id.select_course_btn);
        SelectCourseReportActivity report = next(union, SelectCourseReportActivity.class);
        waitFor(() -> Screens.texts(report).contains("26"));
        assertTrue(Screens.texts(report).toString(), Screens.texts(report).containsAll(List.of("14 所", "38 人", "5,120 次")));
        View chart = report.findViewById(R.id.sv_student_login_nm);
        // Waits because the login chart gets its values, 310 and 290, after the counts have been
        // drawn.
        waitFor(() -> List.of(310, 290).equals(Screens.given(chart, "values")));

        Screens.tap(report, R.id.tv_to_selectedCourse_details);
        Intent next = shadowOf(report).peekNextStartedActivity();
        // The details button hands type 1 to the selected-course list, and the check uses 0 as the
        // default so a missing extra fails.
        assertEquals(1, next.getIntExtra("type", 0));
        SelectedCourseActivity courses = next(report, SelectedCourseActivity.class);
        waitFor(() -> Screens.texts(courses).contains("线性代数"));
        // Texts are trimmed because some cells are drawn with padding around their numbers.
        List<String> texts = Screens.texts(courses).stream().map(String::trim).collect(Collectors.toList());
        assertTrue(texts.toString(), texts.containsAll(List.of("已选学校", "7", "860", "5", "按选课学校")));
        assertTrue(requests().stream().anyMatch(r -> r.contains("listSelectCourse") && r.contains("sortType=1") && r.contains("unionId=u1")));
        Screens.tap(courses, R.id.tv_fillter_second);
        // The second filter tab moves the pager to page 1, the school list.
        assertEquals(1, ((ViewPager) courses.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
