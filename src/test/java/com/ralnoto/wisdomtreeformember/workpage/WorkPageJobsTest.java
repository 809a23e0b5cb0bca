package com.ralnoto.wisdomtreeformember.workpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The school workpage (tab 3 of the main screen for a school manager) and the screens
 * its entries open, each reached by tapping what the screen shows. The server's data has 12,345
 * resources (shown "1.2 万个") and three notices (an odd count for the ticker's pages of two).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkPageJobsTest extends ServerTest {

    private UserShared sp;

    @Before
    public void manager() throws Exception {
        clearRequests();
        sp = Screens.login(3);
        sp.setPermission(2);
        sp.setAnalysisTerm("9");
        sp.setAnalysisTermName("2017秋冬");
    }

    private static boolean sent(String part) {
        return requests().stream().anyMatch(r -> r.contains(part));
    }

    /** The main screen of a school manager: tab 3 is the workpage, shown once its counts are in. */
    private static MainFragmentGroupActivity dashboard() {
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        waitFor(() -> Screens.texts(main).containsAll(Arrays.asList("1.2 万个", "860 人", "7 人", "大学物理期中测验")));
        return main;
    }


    /** The screen that from started for a result last. */
    private static <T extends Activity> T nextForResult(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of the screen that a started for result back to a, as the system does. */
    private static void answer(Activity a, Activity child) {
        ShadowActivity sa = shadowOf(a);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** The tab of the given position of a TabLayout (its strip holds the tab views). */
    private static View tab(View tabLayout, int position) {
        return ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(position);
    }

    /** The row of the latest pop-up's list at position. */
    private static View popupRow(int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(listId);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The dashboard's counts (10,000 and more shortened), the notice ticker with all three notices, tabs and chart. */
    @Test
    public void dashboardShowsCountsNoticesAndChart() {
        MainFragmentGroupActivity main = dashboard();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2017秋冬", "12,345", "42 人", "1,500 次",
                "5 门", "8 门", "9 门", "4 门", "3 次", "12 人", "大学物理期中测验", "选课截止提醒")));
        // two notices a page; the third notice has a page of its own, which the ticker turns to
        ViewFlipper flipper = main.findViewById(R.id.flipper);
        assertEquals(2, flipper.getChildCount());
        // (Robolectric reports the window as not visible, so the ticker's own timer stays still: turn it as it would)
        flipper.showNext();
        assertTrue(Screens.texts(main).contains("寒假放假通知"));

        Screens.tap(tab(main.findViewById(R.id.tabLayout), 1));
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("800 人", "50.0", "37.5")));
        Screens.tap(tab(main.findViewById(R.id.tabLayout), 2));
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("78.5", "92.0", "35.0")));
        View chart = main.findViewById(R.id.sv_student_login_nm);
        assertEquals(Arrays.asList(40, 52), Screens.given(chart, "values"));
        assertEquals(Arrays.asList("11.06", "11.07"), Screens.given(chart, "bottomStr"));
    }

    /** A member of type 5 opens another school's workpage from a school of the study tab's list. */
    @Test
    public void otherSchoolWorkpageFromTheSchoolList() {
        sp.setType(5);
        sp.setPermission(1);
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.studydetailLayout);
        waitFor(() -> Screens.texts(main).contains("西山学院"));
        RecyclerView schools = main.findViewById(R.id.rv_content);
        Screens.tap(Screens.row(schools, "西山学院").findViewById(R.id.img_to_workpage));
        WrokPageActivity other = next(main, WrokPageActivity.class);
        waitFor(() -> Screens.texts(other).containsAll(Arrays.asList("860 人", "1.2 万个", "选课截止提醒")));
        assertTrue(sent("getSchoolDetail schoolId=6"));
        // the post button and the report entry are the own school's; the title bar covers nothing
        assertEquals(View.GONE, other.findViewById(R.id.img_add_msg).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.rl_toreprot).getVisibility());
        View bar = other.findViewById(R.id.titilebar);
        assertTrue(bar.getBottom() <= other.findViewById(R.id.refresh_layout).getTop());
        // the bar starts see-through; the page's own white stays
        assertEquals(0, bar.getBackground().getAlpha());
        assertEquals(255, ((View) bar.getParent()).getBackground().getAlpha());
        Screens.tap(other, R.id.rl_back);
        assertTrue(other.isFinishing());
    }

    /** The resource entry (12,345, shown "1.2 万个") lists the resources with their counts, and sorts them. */
    @Test
    public void resourceEntryOpensItsListAndSorts() {
        MainFragmentGroupActivity main = dashboard();
        Screens.tap(Screens.scrolledTo(main.findViewById(R.id.creatDataBtn)));
        CourseDataActivity page = next(main, CourseDataActivity.class);
        waitFor(() -> Screens.texts(page).containsAll(Arrays.asList("大学物理实验", "300 个")));
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("资源建设", "视频数", "1.2 万个", "300 个", "45 个",
                "王强  物理学院", "视频：48个   资料：12个   习题：160个")));
        clearRequests();
        Screens.tap(page, R.id.sort_btn);
        TextView byData = (TextView) ((ViewGroup) page.findViewById(R.id.ll_type_select)).getChildAt(1).findViewById(R.id.sort_item_btn);
        assertEquals("资料数从高到低", byData.getText().toString());
        Screens.tap(byData);
        waitFor(() -> sent("getResourceCourseList") && sent("sort=6"));
    }

    /** The courses-being-built entry lists them with their progress and the two counts. */
    @Test
    public void buildingCoursesListWithCounts() {
        MainFragmentGroupActivity main = dashboard();
        Screens.tap(Screens.scrolledTo(main.findViewById(R.id.creatingBtn)));
        CourseDataActivity page = next(main, CourseDataActivity.class);
        waitFor(() -> Screens.texts(page).contains("数据结构") && Screens.texts(page).contains("5 门"));
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("60%", "创建日期：2017-09-01", "李明  计算机学院", "2 门")));
        Screens.tap(page, R.id.closeBtn);
        assertTrue(page.isFinishing());
    }

    /** The meet courses filtered to other schools (school type 0, third in the filter) show that type's counts. */
    @Test
    public void meetCourseFilterShowsItsCounts() {
        MainFragmentGroupActivity main = dashboard();
        Screens.tap(Screens.scrolledTo(main.findViewById(R.id.livecourseBtn)));
        CourseDataActivity page = next(main, CourseDataActivity.class);
        waitFor(() -> sent("getMeetCourseList"));
        Screens.tap(page, R.id.selectBtn);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(((ViewGroup) filter.findViewById(R.id.typeview)).getChildAt(2));
        Screens.tap(filter.findViewById(R.id.srue));
        TextView notLive = page.findViewById(R.id.tv_num2);
        waitFor(() -> "0 个".equals(notLive.getText().toString()));
    }

    /** The notice ticker opens the notice list; a notice opens, and its sender swipes it open and deletes it. */
    @Test
    public void readsAndDeletesOwnNotice() {
        MainFragmentGroupActivity main = dashboard();
        Screens.tap(main, R.id.flipper);
        WorkPageNotificationListActivity list = next(main, WorkPageNotificationListActivity.class);
        waitFor(() -> Screens.texts(list).contains("期末考试安排"));
        assertTrue(Screens.texts(list).contains("12-20 09:30"));
        RecyclerView rv = list.findViewById(R.id.recycler);

        Screens.touch(Screens.row(rv, "期末考试安排").findViewById(R.id.rootLayout)); // a finger's tap on a row its sender may swipe
        WkNotifiDetailsActivity detail = next(list, WkNotifiDetailsActivity.class);
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("期末考试安排", "        第18周统一考试")));

        View row = Screens.row(rv, "期末考试安排");
        Screens.swipeLeft(row.findViewById(R.id.rootLayout));
        Screens.tap(row.findViewById(R.id.btn_delete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().stream().anyMatch(r -> r.contains("/controllerPage/delNotice") && r.contains("noticeId=71")));
    }

    /** Two own notices deleted one after the other, both before the first reply: both go. */
    @Test
    public void twoNoticesDeletedBeforeTheFirstReply() {
        MainFragmentGroupActivity main = dashboard();
        sp.setSchoolId("6");
        Screens.tap(main, R.id.flipper);
        WorkPageNotificationListActivity list = next(main, WorkPageNotificationListActivity.class);
        waitFor(() -> Screens.texts(list).contains("选课说明"));
        RecyclerView rv = list.findViewById(R.id.recycler);
        beforeAnyReply(() -> {
            for (String title : Arrays.asList("期末考试安排", "选课说明")) {
                View row = Screens.row(rv, title);
                Screens.swipeLeft(row.findViewById(R.id.rootLayout));
                Screens.tap(row.findViewById(R.id.btn_delete));
                Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            }
        });
        waitFor(() -> list.findViewById(R.id.nodata_view).isShown());
    }

    /** The post button opens the form; the target is picked through the target list and the course list, then posted. */
    @Test
    public void postsCourseNoticeToChosenCourse() {
        MainFragmentGroupActivity main = dashboard();
        Screens.tap(main, R.id.img_add_msg);
        WkPostedNoticeActivity post = next(main, WkPostedNoticeActivity.class);
        Screens.tap(post, R.id.tv_notice_object);
        WkNotifiTargetListActivity targets = nextForResult(post, WkNotifiTargetListActivity.class);
        waitFor(() -> "某门课程".equals(((TextView) targets.findViewById(R.id.tv_course)).getText().toString()));
        Screens.tap(targets, R.id.rl_course);
        WkSelectCourseActivity courses = nextForResult(targets, WkSelectCourseActivity.class);
        waitFor(() -> Screens.texts(courses).contains("大学物理"));
        Screens.tap(Screens.row(courses.findViewById(R.id.recyclerview), "大学物理"));
        answer(targets, courses);
        answer(post, targets);
        assertEquals("大学物理(2017秋冬)", ((TextView) post.findViewById(R.id.tv_notice_object)).getText().toString());

        ((EditText) post.findViewById(R.id.tv_title_name)).setText("期中测验");
        ((EditText) post.findViewById(R.id.et_notice_content)).setText("周五第三节课测验");
        Screens.tap(post, R.id.tv_post_msg);
        waitFor(post::isFinishing);
        assertTrue(sent("/controllerPage/pushNotice") && sent("recruitId=3051") && sent("type=4"));
    }

    /** A course search that matches nothing leaves no course of the earlier list to pick. */
    @Test
    public void courseSearchWithoutMatchListsNoCourse() {
        MainFragmentGroupActivity main = dashboard();
        Screens.tap(main, R.id.img_add_msg);
        WkPostedNoticeActivity post = next(main, WkPostedNoticeActivity.class);
        Screens.tap(post, R.id.tv_notice_object);
        WkNotifiTargetListActivity targets = nextForResult(post, WkNotifiTargetListActivity.class);
        waitFor(() -> "某门课程".equals(((TextView) targets.findViewById(R.id.tv_course)).getText().toString()));
        Screens.tap(targets, R.id.rl_course);
        WkSelectCourseActivity courses = nextForResult(targets, WkSelectCourseActivity.class);
        waitFor(() -> Screens.texts(courses).contains("大学物理"));
        EditText search = courses.findViewById(R.id.et_searchContent);
        shadowOf(courses).setCurrentFocus(search); // the box has the focus the search key hides the keyboard from
        search.setText("化学");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> sent("courseNm=化学"));
        waitFor(() -> !Screens.texts(courses).contains("大学物理"));
    }

    /** The notice form's checks: an emoji is refused as typed, a title over 30 characters when posting. */
    @Test
    public void noticeChecksTitleLengthAndEmoji() {
        MainFragmentGroupActivity main = dashboard();
        Screens.tap(main, R.id.img_add_msg);
        WkPostedNoticeActivity post = next(main, WkPostedNoticeActivity.class);
        EditText title = post.findViewById(R.id.tv_title_name);
        title.setText("\ud83d\ude00");
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());
        assertEquals("", title.getText().toString());
        title.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        ((EditText) post.findViewById(R.id.et_notice_content)).setText("内容");
        Screens.tap(post, R.id.tv_post_msg);
        assertEquals("通知标题限制30字符，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(!sent("/controllerPage/pushNotice"));
    }

    /** The registered-students entry: by college (students with no college summed below), then by grade. */
    @Test
    public void registrationCountsByCollegeAndGrade() {
        MainFragmentGroupActivity main = dashboard();
        Screens.tap(main, R.id.rl_registcount_student);
        WkStudentRegistCountActivity page = next(main, WkStudentRegistCountActivity.class);
        waitFor(() -> Screens.texts(page).contains("物理学院"));
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("注册统计", "2.5", "万人注册", "另有未选择学院的学生 6 人")));

        Screens.tap(tab(page.findViewById(R.id.tabLayout), 1));
        waitFor(() -> Screens.texts(page).contains("2016级"));
        texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.contains("1,234") && texts.contains("另有未选择年级的学生 2 人"));
    }

    /** The statistics' error path: when the course-selection statistics can't be fetched, the page says so and shows its empty panel. */
    @Test
    public void selectionStatisticsReportFailedRequest() {
        MainFragmentGroupActivity main = dashboard();
        Screens.tap(main, R.id.rl_student_selectcourse_num);
        WkSelectCourseStudentActivity page = next(main, WkSelectCourseStudentActivity.class);
        waitFor(() -> ShadowToast.showedToast("获取列表失败请刷新列表"));
        waitFor(() -> page.findViewById(R.id.ly_nodata).isShown());
        assertTrue(Screens.texts(page).contains("暂无选课数据"));
    }

    /** The entered teachers list, narrowed to one college through the organisation filter. */
    @Test
    public void enteredTeachersFilteredByCollege() {
        WkEnterTeacherActiviTy page = enteredTeachers();
        assertTrue(Screens.texts(page).containsAll(Arrays.asList(" · 物理学院", "2017-10-08")));
        waitFor(() -> Screens.given(page, "orzrigthList") != null);

        Screens.tap(page, R.id.tv_all_jigou);
        Screens.tap(popupRow(R.id.parent_lv, 1));
        Screens.tap(popupRow(R.id.child_lv, 1));
        waitFor(() -> sent("getSchoolRegisterTeacher") && sent("orgId=31"));
        assertEquals("物理学院", ((TextView) page.findViewById(R.id.tv_all_jigou)).getText().toString());
    }

    private WkEnterTeacherActiviTy enteredTeachers() {
        MainFragmentGroupActivity main = dashboard();
        Screens.tap(main, R.id.ry_enter_teacher_data);
        WkEnterTeacherActiviTy page = next(main, WkEnterTeacherActiviTy.class);
        waitFor(() -> Screens.texts(page).contains("赵敏"));
        return page;
    }

    /** Fills the invitation form, opened from the entered teachers: the college and title picked from their pop-ups. */
    private WkInvitationTeacherActivity inviteForm(String phone, String email) {
        WkEnterTeacherActiviTy teachers = enteredTeachers();
        Screens.tap(teachers, R.id.tv_invote_teacher);
        WkInvitationTeacherActivity page = next(teachers, WkInvitationTeacherActivity.class);
        // The colleges and titles the server sent are in (the pop-ups need them).
        waitFor(() -> Screens.given(page, "orzrigthList") != null && !((List<?>) Screens.given(page, "professional_list")).isEmpty());
        ((EditText) page.findViewById(R.id.et_tea_jobnumber)).setText("T1024");
        ((EditText) page.findViewById(R.id.et_tea_name)).setText("钱老师");
        Screens.tap(page, R.id.tv_select_jigou);
        Screens.tap(popupRow(R.id.child_lv, 0));
        Screens.tap(page, R.id.tv_select_professional);
        Screens.tap(popupRow(R.id.listview, 0));
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.et_email)).setText(email);
        waitFor(() -> true);
        return page;
    }

    /** Inviting a teacher who is not at the school yet: the form is checked, saved, then the invitation confirmed. */
    @Test
    public void invitesTeacherAfterConfirm() {
        WkInvitationTeacherActivity page = inviteForm("13912345678", "qian@example.com");
        assertEquals("物理学院", ((TextView) page.findViewById(R.id.tv_jigou)).getText().toString());
        assertEquals("副教授", ((TextView) page.findViewById(R.id.tv_tea_pro)).getText().toString());
        Screens.tap(page, R.id.tv_apply_for);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(page::isFinishing);
        assertEquals("邀请发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(requests().stream().anyMatch(r -> r.contains("/inviteSaveTeacher") && r.contains("orgId=31")
                && r.contains("titleId=5") && r.contains("phoneNumber=13912345678")));
    }

    /** The invitation's fields typed in before the college is picked: picking it last is enough to send the form. */
    @Test
    public void invitationSentWhenCollegePickedLast() {
        WkEnterTeacherActiviTy teachers = enteredTeachers();
        Screens.tap(teachers, R.id.tv_invote_teacher);
        WkInvitationTeacherActivity page = next(teachers, WkInvitationTeacherActivity.class);
        waitFor(() -> Screens.given(page, "orzrigthList") != null);
        ((EditText) page.findViewById(R.id.et_tea_jobnumber)).setText("T1024");
        ((EditText) page.findViewById(R.id.et_tea_name)).setText("钱老师");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13912345678");
        Screens.tap(page, R.id.tv_select_jigou);
        Screens.tap(popupRow(R.id.child_lv, 0));
        Screens.tap(page, R.id.tv_apply_for);
        waitFor(() -> requests().stream().anyMatch(r -> r.contains("/saveTeacher") && r.contains("orgId=31")));
    }

    /** The invitation's checks: a wrong phone number and a wrong e-mail are refused before anything is sent. */
    @Test
    public void invitationChecksPhoneAndEmail() {
        WkInvitationTeacherActivity page = inviteForm("1391234", "");
        Screens.tap(page, R.id.tv_apply_for);
        assertEquals("电话号码输入有误", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) page.findViewById(R.id.et_email)).setText("qian@");
        Screens.tap(page, R.id.tv_apply_for);
        assertEquals("邮箱格式输入有误", ShadowToast.getTextOfLatestToast());
        assertTrue(!sent("/saveTeacher"));
    }

    /** In an earlier term, the workpage's first-time dialog opens the selection impression page, shared under the school's name. */
    @Test
    public void impressionPageSharedWithSchoolName() {
        sp.setAnalysisTerm("8");
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_to_impresion));
        CommonShareWebActivity page = next(main, CommonShareWebActivity.class);
        assertEquals("http://www.learning.example/impression/5.html", page.getIntent().getStringExtra("impressionUrl"));
        Screens.tap(page, R.id.course_bag_share);
        assertEquals("东华大学大学选课印象", page.shareTitle);
        assertEquals("http://www.learning.example/impression/5.html", page.shareUrl);
        // afterwards the page stays at the impression button of the dashboard
        Screens.tap(main, R.id.btn_selected_impresion);
        assertEquals(CommonShareWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
