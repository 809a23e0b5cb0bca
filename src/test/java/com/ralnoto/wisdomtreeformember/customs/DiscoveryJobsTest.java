/*
 * Drives the main screen's discovery tab, and each screen reached from it, under Robolectric
 * against the server that ServerTest sets up. The tests check what each screen shows, which
 * activity a tap starts and with which extras, and which requests were sent. Before each test,
 * signedIn stores member 7 in UserShared and clears the recorded requests. Then discovery builds
 * the main activity and waits for the recommended school and more than three rows. The public
 * static helpers find views by the visible text beneath them and are shared with the course tests.
 * page calls a web view's script bridge by reflection, the way a page's script would.
 */
package com.ralnoto.wisdomtreeformember.customs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.customs.activity.AllSchoolHomeActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.AtAnyTimeLearnActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.AudioActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.CourseActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.DynamicDetailActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.MyCourseActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.NewMainCourseDetialActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.NewMainCourseLookMoreActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.OperationSchoolWebActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.SchoolHomeActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.SchoolHomeSearchActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.ServerContentActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.TeacherActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.TreeActivityActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.VideoesActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.VlcPlayer2CActivity;
import com.ralnoto.wisdomtreeformember.customs.findsearch.FindSearchActivity;
import com.ralnoto.wisdomtreeformember.customs.findsearch.SearchAllCourseActivity;
import com.ralnoto.wisdomtreeformember.customs.payview.PayH5Activity;
import com.ralnoto.wisdomtreeformember.customs.payview.util.JavaScriptObject;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.course.SelectCourseActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.VlcVideoPlayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The discovery tab (tab 1 of the main screen) and the screens a user reaches from
 * it by tapping what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest extends ServerTest {

    /**
     * The base of the member API paths. Request checks join it with an endpoint name, so a change
     * to the base must be matched in every check.
     */
    private static final String HOST = "http://appmember.learning.example/appmember/member/";

    // Shared with the course tests, which import these.

    /** The visible texts under view, joined by '|'. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // A hidden view gives an empty string and its whole subtree is skipped, so only text the
        // user could see counts. For example, a visible layout holding TextViews "A" and "B" gives
        // "A|B|".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons and EditTexts extend TextView, so their texts are collected too.
        if (view instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) view).getText()).append('|');
        }
        // Children are walked depth-first in child order, which fixes the order of texts in the
        // joined string.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static String screen(Activity activity) {
        // Starting from the decor view also takes in views outside the content frame, such as a
        // title bar.
        return texts(activity.getWindow().getDecorView());
    }

    /** The first view under root with this id whose subtree shows text. */
    public static View find(View root, int id, String text) {
        // A view matches only when it has the id and its subtree contains the text. A view with
        // the id but other text is passed over, and its children are still searched.
        if (root.getId() == id && texts(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth-first, so the first match in child order wins. It returns
                // null when no view matches.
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
        // Only direct children are checked. For a ListView or RecyclerView this means only rows
        // that are laid out at that moment can match, which is why section scrolls first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Setting the class replaces any component the intent held. setup then runs create, start
        // and resume before the activity is returned.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Before
    public void signedIn() {
        // Member 7 is the user behind every userId=7 in the request checks. Tests that need
        // another member call member again.
        member("7");
    }

    private static void member(String id) {
        UserShared sp = new UserShared(RuntimeEnvironment.getApplication());
        sp.setId(id);
        sp.setName("张三");
        sp.setSchoolId("3");
        sp.setTermId("20");
        // Clearing at sign-in means later request checks see only what happens after this point.
        clearRequests();
    }

    /** The main screen on tab 1 once its sections and recommended schools have arrived. */
    private static MainFragmentGroupActivity discovery() {
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        ListView list = main.findViewById(R.id.infoListC);
        // Both the school text and more than three rows are required, so the sections that load
        // after the school list are in place before a test starts.
        waitFor(() -> Screens.texts(main).contains("西林大学") && list.getCount() > 3);
        return main;
    }

    /** The discovery list, scrolled so that the row showing text is on screen. */
    private static View section(Activity main, String text) {
        ListView list = main.findViewById(R.id.infoListC);
        // Each step selects the next position and idles the main looper so the list lays out that
        // row. The loop stops once a laid-out row shows the text or the positions run out, and
        // then the result is null.
        for (int i = 0; i < list.getCount() && Screens.row(list, text) == null; i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return Screens.row(list, text);
    }



    /** What the page's script calls on the named bridge of the screen's web view. */
    private static void page(WebView web, String bridge, String method, String... args) throws Exception {
        // This is the object registered on the web view under the bridge name, as the page's
        // script would reach it.
        Object js = shadowOf(web).getJavascriptInterface(bridge);
        // Every argument is passed as a String, so the method is looked up by name with that many
        // String parameters. A bridge method with other parameter types makes getMethod throw.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = js.getClass().getMethod(method, types);
        // setAccessible lets the call go through even if the bridge class is not public.
        m.setAccessible(true);
        m.invoke(js, (Object[]) args);
        // Idling runs what the bridge method posted to the main thread, such as starting the next
        // activity, before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(Activity activity, String word) {
        EditText edit = activity.findViewById(R.id.search_edit);
        // The field is tapped first to focus it. The search then runs through the keyboard's
        // search action on the field, not through a button.
        Screens.tap(edit);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The tab shows its entries and sections; a section's video opens its course; a school is followed. */
    @Test
    public void discoveryTabShowsSectionsAndOpensTheirVideos() {
        MainFragmentGroupActivity main = discovery();
        List<String> shown = Screens.texts(main);
        for (String entry : new String[] {"搜索课程", "新鲜事", "树下活动", "服务内容", "学习中", "随时学", "VIP会员", "更多学校", "示范大学"}) {
            // Each entry is asserted on its own with its text as the message, so a failure names
            // the missing entry.
            assertTrue(entry, shown.contains(entry));
        }
        waitFor(() -> Screens.texts(main).contains("3"));
        // The banner is checked once the text "3" appears, and the expert review image may show
        // later, so the test waits for it separately.
        assertTrue(main.findViewById(R.id.fm_banner).isShown());
        waitFor(() -> main.findViewById(R.id.iv_expert_review).isShown());

        View excellent = section(main, "精彩推荐");
        RecyclerView grid = excellent.findViewById(R.id.recycleview);
        Screens.tap(Screens.row(grid, "宇宙的起源"));
        // getNextStartedActivity takes the intent off the queue, so each started screen is read
        // once. The extras are course 31 and video 301.
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(NewMainCourseDetialActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(31, course.getIntExtra("courseId", 0));
        assertEquals(301L, course.getLongExtra("videoId", 0));

        assertNotNull(section(main, "讲座录像"));
        assertNotNull(section(main, "会员精讲"));
        assertNotNull(section(main, "逻辑入门"));

        ListView list = main.findViewById(R.id.infoListC);
        // Scrolling back to the top puts the row with the follow button on screen again before it
        // is tapped.
        list.setSelection(0);
        Screens.tap(main, R.id.follow_nk);
        waitFor(() -> "已关注".equals(Screens.toast()));
        // The follow request must carry school 11 and user 7, and a toast confirms it.
        assertTrue(Screens.sent(requests(), HOST + "collect/addFavoriteSchool", "schoolId=11", "userId=7"));
    }

    /** A site-wide message for the discovery page runs in the bar above the list until closed. */
    @Test
    public void siteWideMessageShowsInTheBarUntilClosed() {
        MainFragmentGroupActivity main = discovery();
        // The inner param carries a begin time in the past and an end time far ahead, so the
        // message is current when it arrives. The bar is expected to show the inner content text.
        PushManager.deliver(("{\"content\":\"系统维护\",\"param\":{\"bizCode\":\"1601\",\"bizId\":\"9\",\"status\":\"2\","
                + "\"models\":\"1,3\",\"content\":\"今晚维护\",\"beginTime\":\"2018-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"}}")
                .getBytes(StandardCharsets.UTF_8));
        waitFor(() -> main.findViewById(R.id.view_Sysmsg).isShown());
        assertTrue(Screens.texts(main).contains("今晚维护"));
        Screens.tap(main, R.id.close);
        assertFalse(main.findViewById(R.id.view_Sysmsg).isShown());
        // Closing the bar also empties the message saved in UserShared.
        assertEquals("", new UserShared(main).getTotalstation());
    }

    /** More schools lists all but the test schools; one not recommended opens its plain home page. */
    @Test
    public void moreSchoolsOpensASchoolThatIsNotRecommended() {
        MainFragmentGroupActivity main = discovery();
        Screens.tap(main, R.id.more_school_btn);
        AllSchoolHomeActivity all = next(main, AllSchoolHomeActivity.class);
        waitFor(() -> Screens.texts(all).contains("东湖大学"));
        // The row shows the school's follow count. Schools named as test schools must be absent
        // from the list.
        assertTrue(Screens.texts(all).contains("12人关注"));
        assertFalse(Screens.texts(all).contains("测试学校"));
        RecyclerView rows = all.findViewById(R.id.rv_all_school);
        View row = Screens.row(rows, "东湖大学");
        // The follow button inside the row follows that school only, so the request names school
        // 1.
        Screens.tap(row.findViewById(R.id.follow_nk));
        waitFor(() -> "已关注".equals(Screens.toast()));
        assertTrue(Screens.sent(requests(), HOST + "collect/addFavoriteSchool", "schoolId=1", "userId=7"));

        Screens.tap(row.findViewById(R.id.item_school));
        OperationSchoolWebActivity school = next(all, OperationSchoolWebActivity.class);
        assertTrue(school.findViewById(R.id.webView).isShown());
        // the school page's bar starts see-through; the white of the list page under it stays
        assertEquals(255, ((ViewGroup) all.findViewById(android.R.id.content)).getChildAt(0).getBackground().getAlpha());
        Screens.tap(school, R.id.backBtn);
        // The back button finishes the school page.
        assertTrue(school.isFinishing());
    }

    /** A recommended school's home page; its search finds courses and teachers and keeps the word. */
    @Test
    public void schoolHomeSearchFindsCoursesAndTeachers() throws Exception {
        MainFragmentGroupActivity main = discovery();
        Screens.tap(main, R.id.rl_bj_btn);
        SchoolHomeActivity home = next(main, SchoolHomeActivity.class);
        // searchData takes no arguments. Calling it from the home page's bridge opens the search
        // screen.
        page(home.findViewById(R.id.webView), "appJSContext", "searchData");
        SchoolHomeSearchActivity search = next(home, SchoolHomeSearchActivity.class);
        search(search, "物理");
        waitFor(() -> Screens.texts(search).contains("李物理"));
        List<String> shown = Screens.texts(search);
        assertTrue(shown.contains("物理学导论") && shown.contains("2.0学分") && shown.contains("150人选课"));
        assertTrue(shown.contains("开设2门课程") && shown.contains("《物理学导论》、《力学》"));
        // One keyword request returns both the courses and the teachers shown above. It carries
        // the school id 5 and the word.
        assertTrue(Screens.sent(requests(), HOST + "teacherHome/getContentListByKeywordV2", "schoolId=5", "keyword=物理"));

        ListView results = search.findViewById(R.id.lv_search);
        // The course part of a row and the teacher part of another row open different screens. The
        // teacher screen gets the teacher's uuid t-9 as an extra.
        Screens.tap(Screens.row(results, "物理学导论").findViewById(R.id.course_item));
        assertEquals(CourseActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(Screens.row(results, "李物理").findViewById(R.id.teacher_item));
        Intent teacher = shadowOf(search).getNextStartedActivity();
        assertEquals(TeacherActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("t-9", teacher.getStringExtra("teacherUuid"));

        // Clearing the field brings back the history area, which must hold the word just searched.
        Screens.tap(search, R.id.find_search_clear);
        waitFor(() -> Screens.texts(search).contains("物理"));
        assertTrue(search.findViewById(R.id.ll_history).isShown());
    }

    /** A banner opens the course page; its teacher, audio and video pages open from it and go back. */
    @Test
    public void bannerCoursePageOpensTeacherAudioAndVideoPages() throws Exception {
        MainFragmentGroupActivity main = discovery();
        Screens.touch(main.findViewById(R.id.viewpager));
        CourseActivity course = next(main, CourseActivity.class);
        // Touching the banner records a hit for ad 1 and opens the course page, whose web view
        // loads that ad's page.
        assertTrue(Screens.sent(requests(), HOST + "toc/addAdHits", "adId=1"));
        WebView web = course.findViewById(R.id.course_bag_web);
        assertEquals("http://h5.example/ad/1.html", shadowOf(web).getLastLoadedUrl());

        page(web, "appJSContext", "teacherHomePage", "t-9");
        TeacherActivity teacher = next(course, TeacherActivity.class);
        WebView teacherWeb = teacher.findViewById(R.id.course_bag_web);
        // The teacher screen's web view loads a page whose address carries the uuid passed by the
        // bridge.
        assertTrue(teacherWeb.isShown() && shadowOf(teacherWeb).getLastLoadedUrl().contains("uuid=t-9"));
        // playVideo gets video 601, two further values and the title. The replay screen is started
        // after a posted step, so the test peeks until an intent appears and only then takes it.
        page(teacherWeb, "appJSContext", "playVideo", "601", "0", "3", "名师公开课");
        waitFor(() -> shadowOf(teacher).peekNextStartedActivity() != null);
        Intent play = shadowOf(teacher).getNextStartedActivity();
        assertTrue(play.getComponent().getClassName().endsWith("NewPlayBackListActivity"));
        @SuppressWarnings("unchecked")
        PlayModel model = ((ArrayList<PlayModel>) play.getSerializableExtra("replayList")).get(0);
        assertEquals("名师公开课", model.videoInfos.get(0).title);
        assertEquals("赵六", model.videoInfos.get(0).speakerName);

        page(web, "appJSContext", "audioPage", "q-3", "t-9");
        AudioActivity audio = next(course, AudioActivity.class);
        assertTrue(Screens.texts(audio).contains("音频"));
        WebView audioWeb = audio.findViewById(R.id.course_bag_web);
        // audioPage takes a quotation id and a teacher uuid, and the audio page's address carries
        // the quotation id. Its back button finishes it.
        assertTrue(audioWeb.isShown() && shadowOf(audioWeb).getLastLoadedUrl().contains("quotationId=q-3"));
        Screens.tap(audio, R.id.course_bag_back);
        assertTrue(audio.isFinishing());

        // openBannerUrl takes a title and a page address. The videos screen shows the title and
        // loads the page in its own web view.
        page(web, "appJSContext", "openBannerUrl", "校园讲坛", "http://h5.example/talk.html");
        VideoesActivity videos = next(course, VideoesActivity.class);
        assertTrue(Screens.texts(videos).contains("校园讲坛"));
        assertTrue(videos.findViewById(R.id.course_bag_web).isShown());
        Screens.tap(videos, R.id.course_bag_back1);
        assertTrue(videos.isFinishing());

        // the page's class videos: the chosen replay plays (an empty id in the list is passed over); a recorded one opens its chapters
        page(web, "appJSContext", "appVideoJumpCourseIdVideoTypeVideoIdList", "602", "7", "1", "601,,602", "第一讲#zhssplit##zhssplit#第二讲");
        Intent replay = shadowOf(course).getNextStartedActivity();
        assertEquals(VlcPlayer2CActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(1, replay.getIntExtra("position", -1));
        page(web, "appJSContext", "appVideoJumpCourseIdVideoTypeVideoIdList", "602", "7", "2", "", "");
        assertTrue(shadowOf(course).getNextStartedActivity().getComponent().getClassName().endsWith("CourseChapterActivity"));
    }

    /** A link on the banner's course page, or on a page it opens, to another site opens in the browser. */
    @Test
    public void bannerCoursePageOpensOtherSitesInTheBrowser() throws Exception {
        MainFragmentGroupActivity main = discovery();
        Screens.touch(main.findViewById(R.id.viewpager));
        CourseActivity course = next(main, CourseActivity.class);
        WebView web = course.findViewById(R.id.course_bag_web);
        // A link on the same site as the ad page is loaded in the web view, so the last loaded
        // address changes. A link to another site leaves it unchanged and starts an activity with
        // that address as data.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.example/ad/2.html");
        assertEquals("http://h5.example/ad/2.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/today");
        assertEquals("http://h5.example/ad/2.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("http://news.example/today", shadowOf(course).getNextStartedActivity().getDataString());

        page(web, "appJSContext", "openBannerUrl", "校园讲坛", "http://h5.example/talk.html");
        VideoesActivity videos = next(course, VideoesActivity.class);
        WebView talk = videos.findViewById(R.id.course_bag_web);
        // The talk page's client follows the same rule and sends the other site to an ACTION_VIEW
        // intent.
        shadowOf(talk).getWebViewClient().shouldOverrideUrlLoading(talk, "http://news.example/today");
        Intent browser = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://news.example/today", browser.getDataString());
    }

    /** 新鲜事 lists the dynamics but the activities; a dynamic is shared, opened and collected. */
    @Test
    public void freshNewsListSharesOpensAndCollects() {
        MainFragmentGroupActivity main = discovery();
        Screens.tap(main, R.id.rl_fresh_btn);
        TreeActivityActivity list = next(main, TreeActivityActivity.class);
        waitFor(() -> Screens.texts(list).contains("开学第一课"));
        assertTrue(Screens.texts(list).contains("新鲜事"));
        // The list holds the dynamics only. An entry of the other kind must not appear.
        assertFalse(Screens.texts(list).contains("树下沙龙"));
        View row = Screens.row(list.findViewById(R.id.dynamic_recycler), "开学第一课");
        Screens.tap(row.findViewById(R.id.iv_share_btn));
        // The share button in a row opens the share panel for that dynamic.
        assertTrue(list.findViewById(R.id.share).isShown());
        Screens.touch(list.findViewById(R.id.cacleBtn)); // no click of its own: the backdrop under it closes the panel
        Screens.frames(row);
        assertFalse(list.findViewById(R.id.share).isShown());

        row = Screens.row(list.findViewById(R.id.dynamic_recycler), "开学第一课");
        Screens.tap(row.findViewById(R.id.item_view));
        DynamicDetailActivity detail = next(list, DynamicDetailActivity.class);
        waitFor(() -> Screens.texts(detail).contains("9"));
        // Opening a dynamic records an access for dynamic 11 by user 7. Collecting it then sends a
        // collect request for the same id.
        assertTrue(Screens.sent(requests(), HOST + "dynamic/countDynamicAccess", "dynamicId=11", "userId=7"));
        Screens.tap(detail, R.id.rl_collectBtnTop);
        waitFor(() -> "收藏成功！".equals(Screens.toast()));
        assertTrue(Screens.sent(requests(), HOST + "dynamic/collectDynamic", "dynamicId=11"));
        // a link in the dynamic opens; after back, the same link opens again
        WebView page = detail.findViewById(R.id.webView);
        WebViewClient client = shadowOf(page).getWebViewClient();
        String link = "http://h5.example/more.html";
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl()); // the stand-in web view keeps no history itself
        // The link loads in the page, and its entry is pushed afterwards so that back has a page
        // to return to.
        client.shouldOverrideUrlLoading(page, link);
        shadowOf(page).pushEntryToHistory(link);
        // With history present, back steps back inside the web view and does not finish the
        // screen. The second override shows the same link can still be followed.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        client.shouldOverrideUrlLoading(page, link);
        assertFalse(detail.isFinishing());
        // The back button finishes the screen whatever the web history holds.
        Screens.tap(detail, R.id.backBtn);
        assertTrue(detail.isFinishing());
    }

    /** The service content help (and the course help's articles): 服务内容 lists the help questions by kind; a question opens its article, which closes. */
    @Test
    public void serviceContentOpensAHelpArticle() {
        MainFragmentGroupActivity main = discovery();
        Screens.tap(main, R.id.rl_server_content);
        ServerContentActivity help = next(main, ServerContentActivity.class);
        waitFor(() -> Screens.texts(help).contains("什么是共享课"));
        assertTrue(Screens.texts(help).contains("课程介绍"));
        // A question of another kind must not be on the first tab.
        assertFalse(Screens.texts(help).contains("如何选课"));
        Screens.tap(Screens.row(help.findViewById(R.id.lv_server_contents), "什么是共享课"));
        Activity question = next(help, com.ralnoto.wisdomtreeformember.help.QuestionInfoActivity.class);
        waitFor(() -> Screens.texts(question).contains("跨校共享的课程"));
        assertTrue(Screens.texts(question).contains("详情"));
        Screens.tap(question, R.id.rl_backBlack);
        assertTrue(question.isFinishing());
        // The tab strip's first child holds the tabs. Tapping the one showing that kind switches
        // the list to its questions. The assertion message is the shown text, to help when the
        // check fails.
        Screens.tap(Screens.row((ViewGroup) ((ViewGroup) help.findViewById(R.id.slidingTabLayout)).getChildAt(0), "教学方法"));
        assertTrue(Screens.texts(help).toString(), Screens.texts(help).contains("怎样翻转课堂"));
    }

    /** 学习中 opens the interest list; a long press selects a course, the bar deletes it and the list reloads. */
    @Test
    public void studyingListDeletesSelectedCourses() {
        MainFragmentGroupActivity main = discovery();
        Screens.tap(main, R.id.rl_studying);
        MyCourseActivity courses = next(main, MyCourseActivity.class);
        waitFor(() -> Screens.texts(courses).contains("大学物理"));
        assertTrue(Screens.texts(courses).contains("兴趣课"));
        RecyclerView list = courses.findViewById(R.id.fragment_interest_course_recycler);
        // A long press enters selection mode, and the tap after it selects the row. The bar then
        // asks for confirmation in a dialog.
        Screens.longPress(Screens.row(list, "大学物理"));
        Screens.tap(Screens.row(list, "大学物理"));
        Screens.tap(courses, R.id.fragment_interest_course_text_ll);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // the server is asked to delete the selected course, then for the list again
        waitFor(() -> {
            List<String> sent = requests();
            // The delete is a POST with courseIds=5 and userId=7. Only requests from the delete
            // onward are searched, so the list request made when the screen opened does not count.
            int deleted = sent.indexOf("POST " + HOST + "toc/InterestDel courseIds=5&userId=7");
            return deleted >= 0 && sent.subList(deleted, sent.size()).toString().contains(HOST + "toc/InterestList");
        });
    }

    /** Deleting every course of the interest list ends selection: the delete bar is gone once the list reloads. */
    @Test
    public void studyingListDeletingAllCoursesEndsSelection() {
        MainFragmentGroupActivity main = discovery();
        Screens.tap(main, R.id.rl_studying);
        MyCourseActivity courses = next(main, MyCourseActivity.class);
        waitFor(() -> Screens.texts(courses).contains("概率论"));
        RecyclerView list = courses.findViewById(R.id.fragment_interest_course_recycler);
        // Both rows are selected, so the delete empties the list of selected courses.
        Screens.longPress(Screens.row(list, "大学物理"));
        Screens.tap(Screens.row(list, "大学物理"));
        Screens.tap(Screens.row(list, "概率论"));
        Screens.tap(courses, R.id.fragment_interest_course_text_ll);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // the list is asked for again after the delete, and shown again
        waitFor(() -> {
            String sent = requests().toString();
            int deleted = sent.indexOf("toc/InterestDel");
            // indexOf from the delete's offset requires the list request to come after the delete,
            // and the text check requires the list to be shown again.
            return deleted >= 0 && sent.indexOf("toc/InterestList", deleted) > 0 && Screens.texts(courses).contains("概率论");
        });
        // With no course left selected, the delete bar is hidden after the reload.
        assertFalse(courses.findViewById(R.id.fragment_interest_course_text_ll).isShown());
    }

    /** 随时学 asks for 20 minutes of videos; a video opens in the player with the list. */
    @Test
    public void learnAnyTimePlaysAVideoOfTheChosenLength() {
        MainFragmentGroupActivity main = discovery();
        Screens.tap(main, R.id.all_time_btn);
        MyCourseActivity courses = next(main, MyCourseActivity.class);
        // The first learn-any-time entry asks for videos with time=20 for user 7.
        Screens.tap(courses, R.id.adapter_at_any_time_learn_rl1);
        AtAnyTimeLearnActivity learn = next(courses, AtAnyTimeLearnActivity.class);
        assertTrue(Screens.sent(requests(), HOST + "toc/getAnyTimeVideoListNew", "time=20", "userId=7"));
        // Three seconds of main-looper time let delayed posts run before the list is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> Screens.texts(learn).contains("相对论速览"));
        RecyclerView list = learn.findViewById(R.id.activity_at_any_time_learn_recycler);
        Screens.tap(Screens.row(list, "相对论速览").findViewById(R.id.adapter_at_any_time_learn_rl));
        Intent play = shadowOf(learn).getNextStartedActivity();
        assertEquals(VlcPlayer2CActivity.class.getName(), play.getComponent().getClassName());
        // The position extra is 1, the index of the tapped video in the list handed to the player.
        assertEquals(1, play.getIntExtra("position", -1));
        Screens.tap(learn, R.id.activity_at_any_time_learn_back);
        assertTrue(learn.isFinishing());
    }

    /** The VIP section's more opens its list; a video opens the course detail. */
    @Test
    public void sectionMoreListsItsVideos() {
        MainFragmentGroupActivity main = discovery();
        // The more button inside the section's own row opens the list for that section's tag.
        Screens.tap(section(main, "VIP专区").findViewById(R.id.more));
        NewMainCourseLookMoreActivity more = next(main, NewMainCourseLookMoreActivity.class);
        waitFor(() -> Screens.texts(more).contains("宇宙的起源"));
        assertTrue(Screens.texts(more).contains("VIP专区") && Screens.texts(more).contains("1200次播放"));
        // The first load asks for page 1 of the vip tag, and the rows show play counts.
        assertTrue(Screens.sent(requests(), HOST + "toc/getTagVideoByTypeTag", "typeTag=vip", "page=1"));
        // a pull on the short list asks for page 1 again and shows each row once
        clearRequests();
        Screens.pullDown(more.findViewById(R.id.listview));
        waitFor(() -> Screens.sent(requests(), HOST + "toc/getTagVideoByTypeTag", "page=1") && !Screens.texts(more).contains("正在刷新..."));
        // A refresh of page 1 replaces the rows instead of adding to them, so the title appears
        // exactly once.
        assertEquals(1, Collections.frequency(Screens.texts(more), "宇宙的起源"));
        Screens.tap(Screens.row(more.findViewById(R.id.listview), "宇宙的起源"));
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(NewMainCourseDetialActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, opened.getIntExtra("courseId", 0));
        assertEquals(301L, opened.getLongExtra("videoId", 0));
    }

    /** A VIP member's search: hot words, then a course with its count and the videos; more courses open. */
    @Test
    public void vipMemberSearchesCoursesAndVideos() {
        // Member 8 replaces member 7 from signedIn. The test waits until MemberApplication.isVip
        // turns true for this member.
        member("8");
        MainFragmentGroupActivity main = discovery();
        waitFor(() -> MemberApplication.isVip);
        // The history starts as 化学, 物理, 数学. Searching 物理 moves it from second place to the front,
        // which gives 物理|化学|数学.
        MemberApplication.config.setMessage("find_search_my_info", "[\"化学\",\"物理\",\"数学\"]");
        Screens.tap(main, R.id.search_course);
        FindSearchActivity find = next(main, FindSearchActivity.class);
        waitFor(() -> Screens.texts(find).contains("人工智能"));
        search(find, "物理");
        waitFor(() -> Screens.texts(find).contains("全部3门课程"));
        // the searched word moves to the front of the history; the others keep their order
        assertEquals("物理|化学|数学|", texts(find.findViewById(R.id.mTagFlowLayout)));
        assertTrue(Screens.texts(find).contains("已有88人学习") && Screens.texts(find).contains("物理实验"));
        // The count request carries the keyword, and the tapped video opens the course detail with
        // video 401.
        assertTrue(Screens.sent(requests(), HOST + "toc/searchVideoCount", "keyWord=物理"));
        Screens.tap(Screens.row(find.findViewById(R.id.video_liseView), "物理实验"));
        Intent video = shadowOf(find).getNextStartedActivity();
        assertEquals(NewMainCourseDetialActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(401L, video.getLongExtra("videoId", 0));
        Screens.tap(find, R.id.go_all_course_layout);
        SearchAllCourseActivity all = next(find, SearchAllCourseActivity.class);
        assertTrue(Screens.texts(all).contains("更多课程"));
        // The row text joins the teacher and the school with two tabs, as the row shows them. It
        // opens course 41.
        Screens.tap(Screens.row(all.findViewById(R.id.courseListView), "李四\t\t东湖大学"));
        Intent course = shadowOf(all).getNextStartedActivity();
        assertEquals(NewMainCourseDetialActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(41, course.getIntExtra("courseId", 0));
        Screens.tap(all, R.id.backbtn);
        assertTrue(all.isFinishing());

        Screens.tap(find, R.id.find_search_clear);
        // Clearing the field brings back the history, which still holds the searched word.
        assertTrue(Screens.texts(find).contains("物理"));
    }

    /** Without VIP the same entry leads to course selection. */
    @Test
    public void searchWithoutVipGoesToCourseSelection() {
        MainFragmentGroupActivity main = discovery();
        Screens.tap(main, R.id.search_course);
        // Member 7 is not a VIP, so the same entry starts SelectCourseActivity instead of the
        // search screen.
        assertEquals(SelectCourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A course without VIP: its lessons; past a fifth of a VIP lesson the player stops at the buy prompt,
     * also when the VIP lesson follows a lesson played to its end.
     */
    @Test
    public void vipLessonStopsAtTheBuyPromptForAMemberWithoutVip() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is set as a connected Wi-Fi network before the detail screen starts playing.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainFragmentGroupActivity main = discovery();
        Screens.tap(Screens.row(section(main, "精彩推荐").findViewById(R.id.recycleview), "宇宙的起源"));
        // started gives the intent that main started. The detail is built from it with a
        // controller, so the test can pause, stop and destroy it at the end.
        ActivityController<NewMainCourseDetialActivity> screen = Robolectric.buildActivity(
                NewMainCourseDetialActivity.class, started(main, NewMainCourseDetialActivity.class)).setup();
        NewMainCourseDetialActivity detail = screen.get();
        waitFor(() -> Screens.texts(detail).contains("共2节"));
        assertTrue(Screens.texts(detail).contains("宇宙简史") && Screens.texts(detail).contains("东湖大学 王五"));
        Screens.tap(detail, R.id.video_list_show);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the lesson list is open. Either form of lesson 2's label is accepted.
        assertTrue(Screens.texts(detail).contains("2.恒星的诞生") || Screens.texts(detail).contains("恒星的诞生"));
        Screens.tap(detail, R.id.video_list_hide);

        Screens.tap(Screens.row(detail.findViewById(R.id.hor_video_select), "2"));
        waitFor(() -> "恒星的诞生".equals(((android.widget.TextView) detail.findViewById(R.id.vip_video_name)).getText().toString()));
        // 150 seconds of looper time into the VIP lesson is enough for the buy prompt to show. Its
        // buy button starts PayH5Activity, and its other button hides the prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        waitFor(() -> detail.findViewById(R.id.buy_vip_layout).isShown());
        Screens.tap(detail, R.id.buy_vip);
        assertEquals(PayH5Activity.class.getName(), started(detail, PayH5Activity.class).getComponent().getClassName());
        Screens.tap(detail, R.id.no_buy_vip);
        assertFalse(detail.findViewById(R.id.buy_vip_layout).isShown());

        // lesson 1 played to its end moves on to the VIP lesson 2, whose prompt waits for its fifth again
        VlcVideoPlayView video = detail.findViewById(R.id.video);
        TextView title = video.findViewById(R.id.topName);
        // The test waits until the player is running before switching back to lesson 1.
        waitFor(video::isPlaying);
        Screens.tap(Screens.row(detail.findViewById(R.id.hor_video_select), "1"));
        waitFor(() -> "宇宙的起源".equals(title.getText().toString()));
        // 605 seconds of looper time let lesson 1 reach its end, and the title then changes to
        // lesson 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(605));
        waitFor(() -> "恒星的诞生".equals(title.getText().toString()));
        // Five seconds into lesson 2 is not yet past its fifth, so the prompt stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(detail.findViewById(R.id.buy_vip_layout).isShown());
        // the user leaves the course, which ends its player's once-a-second checks
        screen.pause().stop().destroy();
    }

    /**
     * The open-VIP button leads to the purchase page; the page's back returns 8888. Ordering
     * signs with the native key that is not part of this build, so it stops there and sends nothing.
     */
    @Test
    public void buyVipPageOpensAndOrderingStopsAtTheMissingKey() {
        MainFragmentGroupActivity main = discovery();
        Screens.tap(Screens.row(section(main, "精彩推荐").findViewById(R.id.recycleview), "宇宙的起源"));
        ActivityController<NewMainCourseDetialActivity> screen = Robolectric.buildActivity(
                NewMainCourseDetialActivity.class, started(main, NewMainCourseDetialActivity.class)).setup();
        NewMainCourseDetialActivity detail = screen.get();
        // The open-VIP button starts the purchase page, whose address ends with user 7, type 2 and
        // comeForm 2.
        Screens.tap(detail, R.id.open_vip);
        PayH5Activity pay = next(detail, PayH5Activity.class);
        WebView web = pay.findViewById(R.id.activity_pay_h5_wv_view);
        assertTrue(web.isShown() && shadowOf(web).getLastLoadedUrl().endsWith("userId=7&type=2&comeForm=2"));
        JavaScriptObject bridge = (JavaScriptObject) shadowOf(web).getJavascriptInterface("jsObj");
        // The bridge's order call ends in a LinkageError, such as UnsatisfiedLinkError from a
        // native method. The next check shows that no order-info request went out before it.
        assertThrows(LinkageError.class, () -> bridge.funFromApp("o-1", "1"));
        assertFalse(requests().toString().contains("getVipOrderInfo"));
        Screens.tap(pay, R.id.activity_pay_h5_wv_view_image);
        assertTrue(pay.isFinishing());
        // The back image finishes the page with result code 8888 for the screen that opened it.
        assertEquals(8888, shadowOf(pay).getResultCode());
        screen.pause().stop().destroy();
    }
}
