package com.ralnoto.wisdomtreeformember.customs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.webkit.WebView;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.activity.AllSchoolHomeActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.DynamicDetailActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.MyCourseActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.NewMainCourseDetialActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.NewMainCourseLookMoreActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.ServerContentActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.TeacherActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.TreeActivityActivity;
import com.ralnoto.wisdomtreeformember.customs.findsearch.FindSearchActivity;
import com.ralnoto.wisdomtreeformember.customs.payview.PayH5Activity;
import com.ralnoto.wisdomtreeformember.customs.payview.util.JavaScriptObject;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs D1 to D10: the discovery tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest extends ServerTest {

    /** The visible texts under view, joined by '|'. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first view under root with this id whose subtree shows text. */
    public static View find(View root, int id, String text) {
        if (root.getId() == id && texts(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The child of the list whose texts contain text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the screen opened last, with the Intent it built. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Before
    public void signedIn() {
        UserShared sp = new UserShared(RuntimeEnvironment.getApplication());
        sp.setId("7");
        sp.setName("张三");
        sp.setSchoolId("3");
        sp.setTermId("20");
        clearRequests();
    }

    /** D3: a teacher's page; its bridge plays the teacher's public course as a replay list. */
    @Test
    public void teacherPagePlaysPublicCourse() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("teacherUuid", "t-9");
        TeacherActivity activity = start(TeacherActivity.class, intent);
        WebView web = activity.findViewById(R.id.course_bag_web);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("uuid=t-9"));
        Object bridge = shadowOf(web).getJavascriptInterface("appJSContext");
        java.lang.reflect.Method playVideo = bridge.getClass().getMethod("playVideo", String.class, String.class, String.class, String.class);
        playVideo.setAccessible(true);
        playVideo.invoke(bridge, "601", "0", "3", "名师公开课");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertTrue(play.getComponent().getClassName().endsWith("NewPlayBackListActivity"));
        PlayModel model = ((java.util.ArrayList<PlayModel>) play.getSerializableExtra("replayList")).get(0);
        assertEquals("名师公开课", model.videoInfos.get(0).title);
        assertEquals("赵六", model.videoInfos.get(0).speakerName);
    }

    /** D1: the discovery tab, first on the main screen: banners, recommended schools, courses being learnt. */
    @Test
    public void discoveryHome() {
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CustomsFragment") != null);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("CustomsFragment");
        waitFor(() -> texts(tab.getView()).contains("西林大学"));
        assertTrue(texts(tab.getView()).contains("示范大学|"));
        waitFor(() -> ((TextView) tab.getView().findViewById(R.id.tv_leaning_num)).getText().toString().equals("3"));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.fm_banner).getVisibility());
        assertEquals(2, ((android.support.v4.view.ViewPager) tab.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /** D2: all schools without the test schools; following one needs the user's id. */
    @Test
    public void allSchoolsAndFollow() {
        Intent intent = new Intent();
        intent.putExtra("schoolIds", "");
        AllSchoolHomeActivity activity = start(AllSchoolHomeActivity.class, intent);
        waitFor(() -> screen(activity).contains("东湖大学"));
        assertTrue(screen(activity).contains("12人关注"));
        assertFalse(screen(activity).contains("测试学校"));
        View row = find(activity.getWindow().getDecorView(), R.id.item_school, "东湖大学");
        ((View) row.getParent()).findViewById(R.id.follow_nk).performClick();
        waitFor(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/collect/addFavoriteSchool schoolId=1&userId=7"));
    }

    /** D6: my courses opened on "学习中": the interest list; a long press selects, the bar deletes. */
    @Test
    public void interestCoursesMultiDelete() {
        Intent intent = new Intent();
        intent.putExtra("type", "学习中");
        MyCourseActivity activity = start(MyCourseActivity.class, intent);
        waitFor(() -> screen(activity).contains("大学物理"));
        ViewGroup list = activity.findViewById(R.id.fragment_interest_course_recycler);
        row(list, "大学物理").performLongClick();
        row(list, "大学物理").performClick();
        activity.findViewById(R.id.fragment_interest_course_text_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> !screen(activity).contains("大学物理"));
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/toc/InterestDel courseIds=5&userId=7"));
    }

    /** D4: the "新鲜事" list (category 5 left out), marked from the collected ids; a tap opens the detail. */
    @Test
    public void dynamicsListAndDetail() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("title", "新鲜事");
        intent.putExtra("dynamicType", -1);
        TreeActivityActivity list = start(TreeActivityActivity.class, intent);
        waitFor(() -> screen(list).contains("开学第一课"));
        assertFalse(screen(list).contains("树下沙龙"));
        find(list.getWindow().getDecorView(), com.ralnoto.wisdomtreeformember.R.id.item_view, "开学第一课").performClick();
        Activity detail = next(list);
        assertTrue(detail instanceof DynamicDetailActivity);
        waitFor(() -> screen(detail).contains("9"));
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/dynamic/countDynamicAccess dynamicId=11&userId=7"));
    }

    /** D7: a section's "more" list; a tap opens the 2C course detail with the video. */
    @Test
    public void sectionMoreList() {
        Intent intent = new Intent();
        intent.putExtra("typeTag", "jctj");
        intent.putExtra("title", "精彩推荐");
        intent.putExtra("isVipModel", true);
        NewMainCourseLookMoreActivity activity = start(NewMainCourseLookMoreActivity.class, intent);
        waitFor(() -> screen(activity).contains("宇宙的起源"));
        assertTrue(screen(activity).contains("1200次播放"));
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/toc/getTagVideoByTypeTag typeTag=jctj&pageSize=20&page=1"));
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(row(list, "宇宙的起源"), 1, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainCourseDetialActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, opened.getIntExtra("courseId", 0));
        assertEquals(301L, opened.getLongExtra("videoId", 0));
    }

    /** D8: a VIP user's search: hot searches, then the course, its count and the videos for a keyword. */
    @Test
    public void vipSearchCoursesAndVideos() {
        FindSearchActivity activity = start(FindSearchActivity.class, new Intent());
        waitFor(() -> screen(activity).contains("人工智能"));
        EditText edit = activity.findViewById(R.id.search_edit);
        edit.setText("物理");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screen(activity).contains("全部3门课程"));
        assertTrue(screen(activity).contains("已有88人学习"));
        assertTrue(screen(activity).contains("物理实验"));
        assertTrue(requests().contains("POST http://appmember.learning.example/appmember/member/toc/searchVideoCount keyWord=物理"));
        edit.setText("");
        assertTrue(screen(activity).contains("物理|"));
    }

    /** D9: a 2C course for a member without VIP: its lessons, and the open-VIP button leads to payment. */
    @Test
    public void courseDetailWithoutVip() {
        Intent intent = new Intent();
        intent.putExtra("from", 1);
        intent.putExtra("courseId", 31);
        intent.putExtra("videoId", 301L);
        intent.putExtra("videoName", "宇宙的起源");
        intent.putExtra("videoSerial", "1");
        NewMainCourseDetialActivity activity = start(NewMainCourseDetialActivity.class, intent);
        waitFor(() -> screen(activity).contains("共2节"));
        assertTrue(screen(activity).contains("宇宙简史"));
        assertTrue(screen(activity).contains("东湖大学 王五"));
        View openVip = activity.findViewById(R.id.open_vip);
        assertEquals(View.VISIBLE, openVip.getVisibility());
        openVip.performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ralnoto.wisdomtreeformember.customs.payview.PayH5Activity", pay.getComponent().getClassName());
    }

    /**
     * D10: buying VIP: the purchase page loads for the member and the page's back call returns
     * 8888. (Ordering signs the order with the native JniUtils key, which is not part of this
     * build, so the order step is not reached here.)
     */
    @Test
    public void buyVipPageAndBridge() {
        PayH5Activity activity = start(PayH5Activity.class, new Intent());
        WebView web = activity.findViewById(R.id.activity_pay_h5_wv_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("userId=7&type=2&comeForm=2"));
        JavaScriptObject bridge = (JavaScriptObject) shadowOf(web).getJavascriptInterface("jsObj");
        bridge.goBack();
        assertTrue(activity.isFinishing());
        assertEquals(8888, shadowOf(activity).getResultCode());
    }

    /** D5 (and C12's help article): the service content help list; a question opens its article. */
    @Test
    public void serverContentListsHelpQuestions() throws Exception {
        ServerContentActivity activity = start(ServerContentActivity.class, new Intent());
        waitFor(() -> screen(activity).contains("什么是共享课"));
        assertTrue(screen(activity).contains("课程介绍"));
        ListView list = activity.findViewById(R.id.lv_server_contents);
        list.performItemClick(row(list, "什么是共享课"), 1, 0);
        Activity question = next(activity);
        assertTrue(screen(question).contains("跨校共享的课程"));
    }
}
