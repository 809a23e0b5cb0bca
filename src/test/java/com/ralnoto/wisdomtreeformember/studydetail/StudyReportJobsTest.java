package com.ralnoto.wisdomtreeformember.studydetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Jobs R1 to R4: the study-status tab (tab 3), the term report, a school's report and the school search. */
@RunWith(RobolectricTestRunner.class)
public class StudyReportJobsTest extends ServerTest {

    @Before
    public void freshLog() {
        clearRequests();
    }

    /** Logs in as the given type and permission and opens tab 3 of the main screen. */
    static MainFragmentGroupActivity studyTab(int type, int permission) {
        member(type, permission);
        return openTab();
    }

    /** The stored member of the given type and permission, with the term the reports are for. */
    static UserShared member(int type, int permission) {
        UserShared sp = Screens.login(type);
        sp.setPermission(permission);
        sp.setAnalysisTerm("9");
        sp.setAnalysisTermName("2017秋冬");
        sp.setAnalysisDisplayName("2017秋冬学期");
        // the school's switches for the progress and score parts of its report (school-home settings)
        sp.setReportProgressFlag("1");
        sp.setReportScoreFlag("1");
        return sp;
    }

    static MainFragmentGroupActivity openTab() {
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        main.findViewById(R.id.studydetailLayout).performClick();
        return main;
    }

    static boolean sent(String part) {
        return requests().stream().anyMatch(r -> r.contains(part));
    }

    static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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

    /** R1: a member with a running course sees the school's counters and the studied-students chart. */
    @Test
    public void ownSchoolOverviewShowsCountersAndChart() {
        MainFragmentGroupActivity main = studyTab(-2, 1);
        waitFor(() -> Screens.texts(main).contains("12,345人"));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1,280人", "960人", "18门", "24个", "--", "2017秋冬")));
        View chart = main.findViewById(R.id.histogramView);
        waitFor(() -> !((List<?>) given(chart, "progress")).isEmpty());
        assertEquals(Arrays.asList(40, 0, 52), given(chart, "progress"));
        assertEquals(Arrays.asList("周一", "11/07", "11/08"), given(chart, "xDate"));
        assertTrue(requests().toString(), sent("doStudiedStudentAnalyseMulti") && sent("schoolId=5"));
    }

    /** R1: a member of several schools gets the school list, filtered by province and sorted. */
    @Test
    public void schoolListFiltersByProvinceAndSorts() {
        MainFragmentGroupActivity main = studyTab(0, 1);
        waitFor(() -> Screens.texts(main).contains("西山学院"));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("东方大学", "12,345", "18", "870")));
        clearRequests();
        View tab = main.getSupportFragmentManager().findFragmentByTag("CollectionFragment").getView();
        tab.findViewById(R.id.ly_fillter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.gv_province) != null);
        android.widget.GridView provinces = (android.widget.GridView) popup()
                .getContentView().findViewById(R.id.gv_province);
        shadowOf(provinces).populateItems();
        shadowOf(provinces).performItemClick(2);
        waitFor(() -> sent("provinceIds=32&orderType=-1"));
        clearRequests();
        tab.findViewById(R.id.img_sort_btn).performClick();
        ListView sorts = (ListView) popup().getContentView().findViewById(R.id.lv_sort);
        shadowOf(sorts).populateItems();
        assertEquals(5, sorts.getCount());
        shadowOf(sorts).performItemClick(3);
        waitFor(() -> sent("provinceIds=32&orderType=3"));
    }

    /** R1: the term picked on the term screen comes back to the tab, which shows that term. */
    @Test
    public void termSwitchReachesTheTab() {
        MainFragmentGroupActivity main = studyTab(3, 0);
        waitFor(() -> main.findViewById(R.id.sv_nopower) != null && main.findViewById(R.id.sv_nopower).isShown());
        TextView term = (TextView) main.findViewById(R.id.tremName);
        assertEquals("2017秋冬", term.getText().toString());
        main.findViewById(R.id.rl_change_term).performClick();
        ShadowActivity sa = shadowOf(main);
        Intent toTerms = sa.peekNextStartedActivityForResult().intent;
        StudyDetailTermActivity terms = Robolectric.buildActivity(StudyDetailTermActivity.class, toTerms).setup().get();
        ListView list = (ListView) terms.findViewById(R.id.lv_term);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(2);
        assertTrue(terms.isFinishing());
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, shadowOf(terms).getResultCode(),
                shadowOf(terms).getResultIntent());
        waitFor(() -> "2017春夏".equals(term.getText().toString()));
    }

    /** R2: the big-data report from the tab shows the default term; its report, declaration and another term. */
    @Test
    public void termReportOpensReportDeclarationAndOtherTerm() {
        MainFragmentGroupActivity main = studyTab(0, 1);
        waitFor(() -> Screens.texts(main).contains("西山学院"));
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("CollectionFragment")
                .getView().findViewById(R.id.rv_content);
        list.getChildAt(0).findViewById(R.id.tv_zhsReport).performClick();
        ZHSReportActivity report = Robolectric.buildActivity(ZHSReportActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView term = (TextView) report.findViewById(R.id.tremName);
        waitFor(() -> "2017秋冬".equals(term.getText().toString()));

        report.findViewById(R.id.tv_look).performClick();
        StudyDetailInfoActivity info = Robolectric.buildActivity(StudyDetailInfoActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        assertEquals("http://h5.learning.example/report/1",
                shadowOf((android.webkit.WebView) info.findViewById(R.id.webView)).getLastLoadedUrl());

        report.findViewById(R.id.tv_declare).performClick();
        DeclearActivity declear = Robolectric.buildActivity(DeclearActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        assertTrue(Screens.texts(declear).contains("声明"));

        report.findViewById(R.id.rl_change_term).performClick();
        ShadowActivity sa = shadowOf(report);
        StudyDetailTermActivity terms = Robolectric.buildActivity(StudyDetailTermActivity.class,
                sa.peekNextStartedActivityForResult().intent).setup().get();
        ListView termList = (ListView) terms.findViewById(R.id.lv_term);
        shadowOf(termList).populateItems();
        shadowOf(termList).performItemClick(2);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, shadowOf(terms).getResultCode(),
                shadowOf(terms).getResultIntent());
        assertEquals("2017春夏", term.getText().toString());
        report.findViewById(R.id.tv_look).performClick();
        assertEquals("2017春夏", ((BigDigitalInfo) shadowOf(report).getNextStartedActivity()
                .getSerializableExtra("defaultInfo")).name);
    }

    /** R3: a school of the list opens its report; the course table, the login chart and a note open from it. */
    @Test
    public void schoolReportWithDrillDowns() {
        MainFragmentGroupActivity main = studyTab(0, 1);
        waitFor(() -> Screens.texts(main).contains("东方大学"));
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("CollectionFragment")
                .getView().findViewById(R.id.rv_content);
        Screens.row(list, "东方大学").findViewById(R.id.drawer_layout).performClick();
        StudyDetailSchoolActivity school = Robolectric.buildActivity(StudyDetailSchoolActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> Screens.texts(school).contains("东方大学") && Screens.texts(school).contains("78.5"));
        List<String> texts = Screens.texts(school);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2017秋冬学期", "1,280人", "3", "2.50",
                "36.5", "80%", "90%", "85", "78.5", "92%", "35%", "李明", "120", "33")));
        View logins = school.findViewById(R.id.login_num_sv);
        assertEquals(Arrays.asList(120, 300), given(logins, "values"));
        assertEquals(Arrays.asList("11.07", "11.08"), given(logins, "bottomStr"));
        assertTrue(requests().toString(), sent("getSchoolBadge schoolId=5"));

        school.findViewById(R.id.study_detail_data_school).performClick();
        ReportDetailActivity table = Robolectric.buildActivity(ReportDetailActivity.class,
                shadowOf(school).getNextStartedActivity()).setup().get();
        waitFor(() -> Screens.texts(table).contains("大学物理"));
        assertTrue(Screens.texts(table).containsAll(Arrays.asList("选课情况", "1,200", "1,100", "4", "--")));

        school.findViewById(R.id.ll_login_num).performClick();
        LoginNumActivity perCourse = Robolectric.buildActivity(LoginNumActivity.class,
                shadowOf(school).getNextStartedActivity()).setup().get();
        waitFor(() -> Screens.texts(perCourse).contains("大学物理"));
        RecyclerView charts = (RecyclerView) perCourse.findViewById(R.id.rv_login_num);
        assertEquals(Arrays.asList(6, 9), given(Screens.row(charts, "大学物理").findViewById(R.id.login_num_sv), "values"));

        school.findViewById(R.id.img_avgchuqinlv_notes).performClick();
        StudyDetailsNotesActivity note = Robolectric.buildActivity(StudyDetailsNotesActivity.class,
                shadowOf(school).getNextStartedActivity()).setup().get();
        assertEquals("见面课", ((TextView) note.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Opens the school search from the tab's list header. */
    static SearchUniversityActivity schoolSearch() {
        MainFragmentGroupActivity main = studyTab(0, 1);
        waitFor(() -> Screens.texts(main).contains("东方大学"));
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("CollectionFragment")
                .getView().findViewById(R.id.rv_content);
        list.getChildAt(0).findViewById(R.id.ry_search).performClick();
        return Robolectric.buildActivity(SearchUniversityActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static void search(Activity page, String words) {
        EditText box = (EditText) page.findViewById(R.id.et_searchContent);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** R4: a searched school is listed, kept in the history, and opens its report. */
    @Test
    public void searchFindsSchoolAndOpensItsReport() {
        SearchUniversityActivity page = schoolSearch();
        search(page, " 西山 ");
        waitFor(() -> Screens.texts(page).contains("西山学院"));
        assertTrue(Screens.texts(page).containsAll(Arrays.asList("870", "7")));
        assertTrue(requests().toString(), sent("searchSchoolReport userId=77&termId=9&search=西山&pageNum=1&pageSize=8"));
        assertEquals("西山", ConfigUtil.init(page).getString("config_system", "key_SearchUniversityHistory77", ""));
        RecyclerView results = (RecyclerView) page.findViewById(R.id.rv_content);
        Screens.row(results, "西山学院").findViewById(R.id.drawer_layout).performClick();
        assertEquals(StudyDetailSchoolActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("6", new UserShared(page).getSchoolIdReport());
    }

    // ---- the checks and error paths the jobs rest on ----

    /** R1: no course running at the member's school: the tab shows the term report instead of the counters. */
    @Test
    public void noRunningCourseShowsTermReport() {
        member(-2, 1).setSchoolId("8");
        MainFragmentGroupActivity main = openTab();
        waitFor(() -> main.findViewById(R.id.sv_nopower) != null && main.findViewById(R.id.sv_nopower).isShown());
        assertEquals("2017秋冬", ((TextView) main.findViewById(R.id.tremName)).getText().toString());
        assertTrue(requests().toString(), sent("checkSchoolCourseIsRun termId=9&schoolId=8") && !sent("doCourseSelectInfoAnalyse"));
    }

    /** R1: a term without schools falls back to the term report; a province without schools says so. */
    @Test
    public void emptySchoolListAndEmptyProvince() {
        member(0, 1).setAnalysisTerm("8");
        MainFragmentGroupActivity empty = openTab();
        waitFor(() -> empty.findViewById(R.id.sv_nopower) != null && empty.findViewById(R.id.sv_nopower).isShown());
        assertTrue(sent("getZHSReportInfo"));

        MainFragmentGroupActivity main = studyTab(0, 1);
        waitFor(() -> Screens.texts(main).contains("西山学院"));
        View tab = main.getSupportFragmentManager().findFragmentByTag("CollectionFragment").getView();
        tab.findViewById(R.id.ly_fillter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        android.widget.GridView provinces = (android.widget.GridView) popup().getContentView().findViewById(R.id.gv_province);
        shadowOf(provinces).populateItems();
        shadowOf(provinces).performItemClick(1);
        waitFor(() -> "没有筛选数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.texts(main).contains("西山学院"));
    }

    /** R3: parts a school has no data for fall back (progress all unstudied) or hide, and an empty teacher list is reported. */
    @Test
    public void schoolReportWithMissingParts() {
        member(0, 1).setSchoolIdReport("7");
        new UserShared(RuntimeEnvironment.getApplication()).setTermIdReport("9");
        StudyDetailSchoolActivity school = Robolectric.buildActivity(StudyDetailSchoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyDetailSchoolActivity.class)).setup().get();
        waitFor(() -> "部分信息获取失败，请下拉刷新!".equals(ShadowToast.getTextOfLatestToast())
                && !school.findViewById(R.id.ly_endsroce).isShown());
        waitFor(() -> Screens.texts(school).contains("北湖学院") && !school.findViewById(R.id.ly_meetclassmain).isShown());
        assertTrue(Arrays.equals(new float[]{1f, 0f, 0f}, (float[]) given(school.findViewById(R.id.progressView), "progress")));
    }

    /** R4: a blank keyword sends nothing; a school that is not found shows the empty notice. */
    @Test
    public void searchChecks() {
        SearchUniversityActivity page = schoolSearch();
        clearRequests();
        search(page, "   ");
        assertEquals("", ((EditText) page.findViewById(R.id.et_searchContent)).getText().toString());
        search(page, "火星大学");
        waitFor(() -> page.findViewById(R.id.collectionNone).isShown());
        assertTrue(Screens.texts(page).contains("没有找到相关学校"));
        assertEquals(1, requests().stream().filter(r -> r.contains("searchSchoolReport")).count());
    }
}
