package com.ralnoto.wisdomtreeformember.workpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs W1 to W8: the school workpage (tab 3 for a school manager) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class WorkPageJobsTest extends ServerTest {

    private UserShared sp;

    @Before
    public void manager() throws Exception {
        // ButterKnife lets one click through until the main looper runs again; a test may end first.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        sp = Screens.login(3);
        sp.setAnalysisTerm("9");
        sp.setAnalysisTermName("2017秋冬");
    }

    private static boolean sent(String part) {
        return requests().stream().anyMatch(r -> r.contains(part));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of the screen that a started for result back to a, as the system does. */
    private static void answer(Activity a, Activity child) {
        ShadowActivity sa = shadowOf(a);
        ShadowActivity sc = shadowOf(child);
        Intent started = sa.getNextStartedActivityForResult().intent;
        sa.receiveResult(started, sc.getResultCode(), sc.getResultIntent());
    }

    /** W1: another school's workpage, opened from a school of the report list: school, registrations, notices. */
    @Test
    public void otherSchoolWorkpageShowsDashboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrokPageActivity.class);
        intent.putExtra("schoolId", "5");
        WrokPageActivity main = open(WrokPageActivity.class, intent);
        waitFor(() -> Screens.texts(main).contains("860 人"));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("42 人") && texts.contains("12,345"));
        assertTrue(texts.toString(), texts.contains("大学物理期中测验") && texts.contains("课程"));
        View chart = main.findViewById(R.id.sv_student_login_nm);
        waitFor(() -> Arrays.asList(40, 52).equals(given(chart, "values")));
        assertEquals(Arrays.asList("11.06", "11.07"), given(chart, "bottomStr"));
    }

    /** W2: the workpage's "courses being built" entry lists them with their progress and the two counts. */
    @Test
    public void buildingCoursesListWithCounts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDataActivity.class);
        intent.putExtra("dataType", "在建课程");
        intent.putExtra("data1", 0);
        intent.putExtra("data2", 0);
        intent.putExtra("data3", -1);
        CourseDataActivity page = open(CourseDataActivity.class, intent);
        RecyclerView rv = page.findViewById(R.id.rv_course);
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && Screens.texts(page).contains("5 门"));
        tall(rv);
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.contains("数据结构") && texts.contains("60%") && texts.contains("创建日期：2017-09-01"));
        assertTrue(texts.toString(), texts.contains("李明  计算机学院") && texts.contains("2 门"));
    }

    /** W5: registrations by college (students with no college summed below), then by grade. */
    @Test
    public void registrationCountsByCollegeAndGrade() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WkStudentRegistCountActivity.class);
        intent.putExtra("mRegistStudentNum", 25006);
        WkStudentRegistCountActivity page = open(WkStudentRegistCountActivity.class, intent);
        waitFor(() -> Screens.texts(page).contains("物理学院"));
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.contains("2.5") && texts.contains("万人注册"));
        assertTrue(texts.toString(), texts.contains("另有未选择学院的学生 6 人"));

        com.ralnoto.wisdomtreeformember.widget.tablayout.TabLayout tabs = page.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        waitFor(() -> Screens.texts(page).contains("2016级"));
        texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.contains("1,234") && texts.contains("另有未选择年级的学生 2 人"));
    }

    /** W5 error path: when the course-selection statistics can't be fetched, the page says so and shows its empty panel. */
    @Test
    public void selectionStatisticsReportFailedRequest() {
        WkSelectCourseStudentActivity page = open(WkSelectCourseStudentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WkSelectCourseStudentActivity.class));
        waitFor(() -> ShadowToast.showedToast("获取列表失败请刷新列表"));
        waitFor(() -> page.findViewById(R.id.ly_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.nodata_view).getVisibility());
    }

    /** W6: the entered teachers list, narrowed to one college through the organisation filter. */
    @Test
    public void enteredTeachersFilteredByCollege() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WkEnterTeacherActiviTy.class);
        intent.putExtra("isOpenOtherType", false);
        WkEnterTeacherActiviTy page = open(WkEnterTeacherActiviTy.class, intent);
        waitFor(() -> Screens.texts(page).contains("赵敏"));
        assertTrue(Screens.texts(page).contains(" · 物理学院") && Screens.texts(page).contains("2017-10-08"));
        waitFor(() -> given(page, "orzrigthList") != null);

        page.findViewById(R.id.tv_all_jigou).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView parents = pop.findViewById(R.id.parent_lv);
        parents.performItemClick(null, 1, 1);
        ListView colleges = pop.findViewById(R.id.child_lv);
        colleges.performItemClick(null, 1, 1);
        waitFor(() -> sent("getSchoolRegisterTeacher") && sent("orgId=31"));
        assertEquals("物理学院", ((TextView) page.findViewById(R.id.tv_all_jigou)).getText().toString());
    }

    /** W8: the first-time dialog of the workpage opens the selection impression page, shared under the school's name. */
    @Test
    public void impressionPageSharedWithSchoolName() {
        sp.setPermission(1);
        sp.setAnalysisTerm("8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrokPageActivity.class);
        intent.putExtra("schoolId", "5");
        WrokPageActivity work = open(WrokPageActivity.class, intent);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.img_to_impresion).performClick();
        Intent next = shadowOf(work).getNextStartedActivity();
        assertEquals("http://www.learning.example/impression/5.html", next.getStringExtra("impressionUrl"));

        CommonShareWebActivity page = open(CommonShareWebActivity.class, next);
        page.findViewById(R.id.course_bag_share).performClick();
        assertEquals("东华大学大学选课印象", page.shareTitle);
        assertEquals("http://www.learning.example/impression/5.html", page.shareUrl);
    }

    /** Fills the invitation form: job number, name, the college and title picked from their pop-ups, phone, email. */
    private static WkInvitationTeacherActivity inviteForm(String phone, String email) {
        WkInvitationTeacherActivity page = open(WkInvitationTeacherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WkInvitationTeacherActivity.class));
        // The colleges and titles the server sent are in (the pop-ups need them).
        waitFor(() -> given(page, "orzrigthList") != null && !((List<?>) given(page, "professional_list")).isEmpty());
        ((EditText) page.findViewById(R.id.et_tea_jobnumber)).setText("T1024");
        ((EditText) page.findViewById(R.id.et_tea_name)).setText("钱老师");
        page.findViewById(R.id.tv_select_jigou).performClick();
        View orgs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) orgs.findViewById(R.id.child_lv)).performItemClick(null, 0, 0);
        waitFor(() -> true);
        page.findViewById(R.id.tv_select_professional).performClick();
        View titles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) titles.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.et_email)).setText(email);
        waitFor(() -> true);
        return page;
    }

    /** W7: inviting a teacher who is not at the school yet: the form is checked, saved, then the invitation confirmed. */
    @Test
    public void invitesTeacherAfterConfirm() {
        WkInvitationTeacherActivity page = inviteForm("13912345678", "qian@example.com");
        assertEquals("物理学院", ((TextView) page.findViewById(R.id.tv_jigou)).getText().toString());
        assertEquals("副教授", ((TextView) page.findViewById(R.id.tv_tea_pro)).getText().toString());
        page.findViewById(R.id.tv_apply_for).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(page::isFinishing);
        assertEquals("邀请发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(requests().stream().anyMatch(r -> r.contains("/inviteSaveTeacher") && r.contains("orgId=31")
                && r.contains("titleId=5") && r.contains("phoneNumber=13912345678")));
    }

    /** W7 checks: a wrong phone number and a wrong e-mail are refused before anything is sent. */
    @Test
    public void invitationChecksPhoneAndEmail() {
        WkInvitationTeacherActivity page = inviteForm("1391234", "");
        page.findViewById(R.id.tv_apply_for).performClick();
        assertEquals("电话号码输入有误", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        ((EditText) page.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) page.findViewById(R.id.et_email)).setText("qian@");
        page.findViewById(R.id.tv_apply_for).performClick();
        assertEquals("邮箱格式输入有误", ShadowToast.getTextOfLatestToast());
        assertTrue(!sent("/saveTeacher"));
    }

    /** Lays a list out tall enough that all its rows are on screen. */
    static void tall(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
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

    /** W3: the notice list (from the workpage's notice bar) opens a notice, and its sender deletes it. */
    @Test
    public void readsAndDeletesOwnNotice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkPageNotificationListActivity.class);
        intent.putExtra("isOpenOtherType", false);
        WorkPageNotificationListActivity list = open(WorkPageNotificationListActivity.class, intent);
        RecyclerView rv = list.findViewById(R.id.recycler);
        waitFor(() -> Screens.texts(list).contains("期末考试安排"));
        assertTrue(Screens.texts(list).contains("12-20 09:30"));

        rv.getChildAt(0).performClick();
        WkNotifiDetailsActivity detail = open(WkNotifiDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        tall(detail.findViewById(R.id.recyclerview));
        assertTrue(Screens.texts(detail).contains("        第18周统一考试"));

        rv.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().stream().anyMatch(r -> r.contains("/controllerPage/delNotice") && r.contains("noticeId=71")));
    }

    /** W4: a course notice, target picked through the target list and the course list, is posted with its course. */
    @Test
    public void postsCourseNoticeToChosenCourse() {
        WkPostedNoticeActivity post = open(WkPostedNoticeActivity.class, new Intent());
        post.findViewById(R.id.tv_notice_object).performClick();
        WkNotifiTargetListActivity targets = open(WkNotifiTargetListActivity.class,
                shadowOf(post).peekNextStartedActivityForResult().intent);
        waitFor(() -> "某门课程".equals(((TextView) targets.findViewById(R.id.tv_course)).getText().toString()));
        targets.findViewById(R.id.rl_course).performClick();
        WkSelectCourseActivity courses = open(WkSelectCourseActivity.class,
                shadowOf(targets).peekNextStartedActivityForResult().intent);
        RecyclerView list = courses.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        tall(list);
        list.getChildAt(0).performClick();
        answer(targets, courses);
        answer(post, targets);
        assertEquals("大学物理(2017秋冬)", ((TextView) post.findViewById(R.id.tv_notice_object)).getText().toString());

        ((EditText) post.findViewById(R.id.tv_title_name)).setText("期中测验");
        ((EditText) post.findViewById(R.id.et_notice_content)).setText("周五第三节课测验");
        post.findViewById(R.id.tv_post_msg).performClick();
        waitFor(post::isFinishing);
        assertTrue(sent("/controllerPage/pushNotice") && sent("recruitId=3051") && sent("type=4"));
    }

    /** W4 checks: a title over 30 characters and an emoji are refused. */
    @Test
    public void noticeChecksTitleLengthAndEmoji() {
        WkPostedNoticeActivity post = open(WkPostedNoticeActivity.class, new Intent());
        EditText title = post.findViewById(R.id.tv_title_name);
        title.setText("\ud83d\ude00");
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());
        assertEquals("", title.getText().toString());
        title.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        ((EditText) post.findViewById(R.id.et_notice_content)).setText("内容");
        post.findViewById(R.id.tv_post_msg).performClick();
        assertEquals("通知标题限制30字符，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(!sent("/controllerPage/pushNotice"));
    }
}
