/*
 * Drives the app's video players end to end: RePlayerActivity for a collected live's replay,
 * LiveVlcPlayerActivity for a replay found by the live search, and PlayerActivity1 for a course's
 * chapters and lesson downloads. Each player is built either from an Intent made here the way its
 * opener makes it, or by walking the real screens up to it. Helpers set the network type, pick the
 * players' prompts out of the shown dialogs, and measure views in window coordinates. Time moves
 * with the main looper's idleFor, which advances play positions, subtitles and lesson ends. Line
 * switches, lesson fetches and downloads are checked in the recorded request list.
 */
package com.ralnoto.wisdomtreeformember.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.CourseDetailJobsTest;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.dao.DBVideoCourse;
import com.ralnoto.wisdomtreeformember.liveChannels.view.LiveVlcPlayerActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.SearchActivity;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.my.ManagerDownloadActivity;
import com.ralnoto.wisdomtreeformember.vlcplayer.PlayerActivity1;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.StreamLine;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.VlcMediaPlayerView;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.VlcVideoPlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.videolan.libvlc.MediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The players: a replay in the VLC player, a course's chapter player with lesson download, a collected live's replay. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest extends ServerTest {

    /**
     * Builds one stream line. The replay starts on the line marked default, and a video whose
     * lines are all unmarked gets no start line, as playerChecksAndMissingLines shows.
     */
    private static StreamLine line(String id, String name, String url, boolean def) {
        StreamLine l = new StreamLine();
        l.lineID = id;
        l.lineName = name;
        l.lineUrl = url;
        l.lineDefault = def;
        return l;
    }

    /** A text of the player (its controls hide themselves after a few seconds). */
    private static String text(android.app.Activity screen, int id) {
        // getText does not depend on visibility, so this reads a control's label even while the
        // control is hidden.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The Intent CollectedDetailActivity.go2PlayLive builds for a collected live that has ended. */
    private static Intent collectedReplay() {
        // One video of 600 seconds, shown as 10:00, with two lines of which the first is the
        // default. The whole course is passed as a Serializable under "RePlayInfo", in one Bundle.
        Video v = new Video();
        v.videoId = "9001";
        v.videoDuration = 600;
        v.initLive = new InitLive();
        v.initLive.uuid = "u9001";
        v.initLive.lines = new ArrayList<>(Arrays.asList(
                line("1", "线路一", "http://video.learning.example/9001/a.m3u8", true),
                line("2", "线路二", "http://video.learning.example/9001/b.m3u8", false)));
        LiveCourseInfo1.LiveCourse lc = new LiveCourseInfo1.LiveCourse();
        lc.liveId = 88;
        lc.liveName = "数据结构直播回看";
        lc.courseId = "300";
        lc.videos = new ArrayList<>(Arrays.asList(v));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RePlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RePlayInfo", lc);
        intent.putExtras(bundle);
        return intent;
    }

    /** The replay plays its default line, switches lines, and resumes where it stopped. */
    @Test
    public void collectedLiveReplayPlaysSwitchesAndResumes() {
        Screens.login(3);
        // setup runs create, start and resume, so playback starts from the intent alone.
        ActivityController<RePlayerActivity> c = Robolectric.buildActivity(RePlayerActivity.class, collectedReplay()).setup();
        RePlayerActivity replay = c.get();
        PLVideoTextureView video = replay.findViewById(R.id.plvideo);
        waitFor(video::isPlaying);
        assertEquals("数据结构直播回看", text(replay, R.id.tv_video_name));
        assertEquals("线路一", text(replay, R.id.tv_stream));
        assertEquals("/10:00", text(replay, R.id.tv_totle_time));

        Screens.tap(replay, R.id.ll_current_stream);
        ListView lines = replay.findViewById(R.id.lv_stream_url);
        Screens.tap(Screens.row(lines, "线路二"));
        waitFor(() -> "线路二".equals(text(replay, R.id.tv_stream)));
        waitFor(() -> Screens.sent(requests(), "http://appmember.learning.example/appmember/member/live/changeVideoUrl", "videoId=9001", "lineId=2", "uuid=u9001"));
        waitFor(video::isPlaying);

        // Ninety seconds of looper time bring the play time to 01:30. Destroying the screen then
        // gives it the chance to keep that position, and a new replay of the same intent must
        // resume at 90000 ms or later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        waitFor(() -> "01:30".equals(text(replay, R.id.tv_play_time)));
        c.pause().stop().destroy();

        RePlayerActivity again = Robolectric.buildActivity(RePlayerActivity.class, collectedReplay()).setup().get();
        PLVideoTextureView video2 = again.findViewById(R.id.plvideo);
        waitFor(() -> video2.isPlaying() && video2.getCurrentPosition() >= 90_000);
    }

    /** The replay with two videos: after a line switch, the end of the first video plays the second. */
    @Test
    public void collectedLiveReplayGoesOnToTheNextVideo() {
        Screens.login(3);
        // Wifi keeps the player from stopping at the mobile-data prompt that
        // mobilePromptPlaysTheLessonAskedFor covers.
        onWifi();
        Intent intent = collectedReplay();
        // The course is read back from the intent, given a second video with a single default line
        // of its own, and put back, so the replay holds two videos in order.
        LiveCourseInfo1.LiveCourse lc = (LiveCourseInfo1.LiveCourse) intent.getSerializableExtra("RePlayInfo");
        Video second = new Video();
        second.videoId = "9002";
        second.videoDuration = 600;
        second.initLive = new InitLive();
        second.initLive.uuid = "u9002";
        second.initLive.lines = new ArrayList<>(Arrays.asList(line("3", "线路三", "http://video.learning.example/9002/a.m3u8", true)));
        lc.videos.add(second);
        intent.putExtra("RePlayInfo", lc);
        RePlayerActivity replay = Robolectric.buildActivity(RePlayerActivity.class, intent).setup().get();
        PLVideoTextureView video = replay.findViewById(R.id.plvideo);
        waitFor(video::isPlaying);

        Screens.tap(replay, R.id.ll_current_stream);
        ListView lines = replay.findViewById(R.id.lv_stream_url);
        Screens.tap(Screens.row(lines, "线路二"));
        waitFor(() -> "线路二".equals(text(replay, R.id.tv_stream)) && video.isPlaying());
        // Ten minutes of looper time match the first video's 600 seconds, so that video ends. The
        // replay then moves to the second, whose only line becomes the current one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitFor(() -> "线路三".equals(text(replay, R.id.tv_stream)) && video.isPlaying());
    }

    private static void onWifi() {
        // Reports a connected wifi network through the ConnectivityManager shadow. A later
        // setActiveNetworkInfo call replaces it.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the live tab, searches for the replay and taps it: the VLC player it starts, as the system builds it. */
    private static ActivityController<LiveVlcPlayerActivity> openSearchedReplay() {
        // Login, wifi and the storage write permission are all set before the main screen is
        // built, as the player started later reads them.
        Screens.login(3);
        onWifi();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.livecourseLayout);
        waitFor(() -> Screens.texts(main).contains("精彩回放"));
        Screens.tap(main, R.id.live_banner_title_bar_search);
        // Robolectric does not launch started activities, so each next screen is built from the
        // intent the previous one started.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.activity_search_filter_edit);
        keyword.setText("人工智能");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> Screens.texts(search).contains("人工智能回放"));
        ListView results = search.findViewById(R.id.activity_search_content_view);
        // The tap goes on the item's inner root view instead of on the list row itself.
        Screens.tap(Screens.row(results, "人工智能回放").findViewById(R.id.adapter_search_one_item_rl_root));
        // The wait is for a started intent; only after it comes is the ended-live request for live
        // 92 checked.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/live/getEndedLiveVideoByIdV2", "liveId=92"));
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(LiveVlcPlayerActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(LiveVlcPlayerActivity.class, open).setup();
    }

    /** Brings the player's hidden controls back as a user would, with a tap on the picture, then taps the control. */
    private static void tapControl(android.app.Activity screen, int id) {
        // The picture is tapped only when the control is hidden; a visible control is tapped
        // directly.
        if (!screen.findViewById(id).isShown()) {
            Screens.tap(screen, R.id.rl_video);
        }
        Screens.tap(screen, id);
    }

    /** A replay found by the live search plays in the VLC player with its subtitles, rate and lines. */
    @Test
    public void searchedReplayPlaysInVlcPlayer() {
        LiveVlcPlayerActivity vlc = openSearchedReplay().get();
        VlcVideoPlayView player = vlc.findViewById(R.id.vlcLivePlayer);
        waitFor(player::isPlaying);
        assertEquals("人工智能回放", text(vlc, R.id.topName));
        assertEquals("/ 10:00", text(vlc, R.id.totalTimeText));
        assertEquals("线路一", text(vlc, R.id.lineLayout));
        // the subtitle list's reply, which may come after playing starts, labels the chosen track
        waitFor(() -> "中文".equals(text(vlc, R.id.choseType)));
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/common/videorelevant/listVideoSubtitleInfos", "videoId=9201"));

        // Thirty-five seconds into the replay, the subtitle line for that time shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        waitFor(() -> "今天讲搜索".equals(text(vlc, R.id.showSubtitle)));
        // the subtitle line stays clear of the control bar
        tapControl(vlc, R.id.rateLayout);
        // Both values are window y positions. The subtitle's bottom may touch the bar's top but
        // must not pass it.
        assertTrue(bottom(vlc, R.id.showSubtitle) + " > " + top(vlc, R.id.bottomLayout), bottom(vlc, R.id.showSubtitle) <= top(vlc, R.id.bottomLayout));
        // and of the centre play control, which shows with the bar
        assertTrue(vlc.findViewById(R.id.videoPlayImg).isShown());
        // Rect.intersects uses strict comparisons, so rectangles that only share an edge do not
        // count as meeting.
        assertFalse(rect(vlc, R.id.showSubtitle) + " meets " + rect(vlc, R.id.videoPlayImg), android.graphics.Rect.intersects(rect(vlc, R.id.showSubtitle), rect(vlc, R.id.videoPlayImg)));
        assertEquals("1.25x", text(vlc, R.id.rateLayout));
        assertEquals(1.25f, player.getRate(), 0.001f);

        // another line, from the popup the line button opens
        tapControl(vlc, R.id.lineLayout);
        // The line list here is a PopupWindow, fetched as the application's latest popup.
        PopupWindow lines = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(Screens.row((ViewGroup) lines.getContentView(), "线路二"));
        // The label changes as soon as the line is picked, whereas the changeVideoUrl request and
        // the new playback have to be waited for.
        assertEquals("线路二", text(vlc, R.id.lineLayout));
        waitFor(() -> Screens.sent(requests(), "http://appmember.learning.example/appmember/member/live/changeVideoUrl", "videoId=9201", "lineId=2", "uuid=u9201"));
        waitFor(player::isPlaying);
    }

    /**
     * The view's top edge in window coordinates, from the second slot that getLocationInWindow
     * fills.
     */
    private static int top(android.app.Activity screen, int id) {
        int[] at = new int[2];
        screen.findViewById(id).getLocationInWindow(at);
        return at[1];
    }

    /**
     * The bottom edge is top plus height; a top of 500 with a height of 40 gives 540.
     */
    private static int bottom(android.app.Activity screen, int id) {
        return top(screen, id) + screen.findViewById(id).getHeight();
    }

    /**
     * Left and top come from the window location and right and bottom add width and height, so the
     * right and bottom edges are exclusive, as Rect treats them.
     */
    private static android.graphics.Rect rect(android.app.Activity screen, int id) {
        View v = screen.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The newest 下载 prompt: on a mobile network a player's once-a-second check may open its 继续观看 prompt too. */
    private static android.app.Dialog downloadPrompt() {
        // Searching from the newest dialog down skips a 继续观看 prompt opened after the download
        // prompt. The loop has no lower bound, so a download prompt must be among the shown
        // dialogs when this is called.
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            TextView message = shown.get(i).findViewById(R.id.message);
            if (message != null && message.getText().toString().contains("继续下载")) {
                return shown.get(i);
            }
        }
    }

    private static Configuration turned(android.app.Activity screen, int orientation) {
        // Copies the current configuration and changes only the orientation and the dp screen
        // size, with 470 and 320 swapping between width and height. configurationChange takes a
        // whole configuration, so everything else is kept.
        Configuration config = new Configuration(screen.getResources().getConfiguration());
        config.orientation = orientation;
        config.screenWidthDp = orientation == Configuration.ORIENTATION_LANDSCAPE ? 470 : 320;
        config.screenHeightDp = orientation == Configuration.ORIENTATION_LANDSCAPE ? 320 : 470;
        return config;
    }

    /**
     * Full screen and back on the VLC player: the player asks for landscape, the system hands the
     * activity the new configuration (its manifest entry declares it handles orientation and screen
     * size itself), and the same screen keeps playing at its position and rate.
     */
    @Test
    public void fullScreenAndBackKeepsPositionAndRate() {
        ActivityController<LiveVlcPlayerActivity> c = openSearchedReplay();
        LiveVlcPlayerActivity vlc = c.get();
        VlcVideoPlayView player = vlc.findViewById(R.id.vlcLivePlayer);
        waitFor(player::isPlaying);
        tapControl(vlc, R.id.rateLayout);
        // Forty seconds of looper time give a position of at least 40 seconds. Neither turn may
        // move playback back past that mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        int before = player.getCurrentTime();
        assertTrue("position " + before, before >= 40);

        // The zoom control only requests landscape. configurationChange then delivers the turn,
        // and assertSame shows the activity was kept rather than recreated.
        tapControl(vlc, R.id.zoomImg);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, vlc.getRequestedOrientation());
        c.configurationChange(turned(vlc, Configuration.ORIENTATION_LANDSCAPE));
        assertSame(vlc, c.get());
        assertTrue(player.isLandscape());
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentTime() >= before);
        assertEquals("1.25x", text(vlc, R.id.rateLayout));
        assertEquals(1.25f, player.getRate(), 0.001f);

        // backImg, tapped while in landscape, requests portrait again. The same keep checks
        // follow.
        tapControl(vlc, R.id.backImg);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, vlc.getRequestedOrientation());
        c.configurationChange(turned(vlc, Configuration.ORIENTATION_PORTRAIT));
        assertSame(vlc, c.get());
        assertFalse(player.isLandscape());
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentTime() >= before);
        assertEquals("1.25x", text(vlc, R.id.rateLayout));
        assertEquals(1.25f, player.getRate(), 0.001f);
    }

    /** The Intent CourseDetailActivity builds when its chapter row is tapped. */
    private static Intent chapterPlayer(String courseId, int canAllWatch) {
        // courseId chooses which chapter data the course has, 301 or 302 below. canAllWatch 0
        // makes a trial course that refuses lessons past the first chapter, while 1 lets every
        // lesson play.
        Course course = new Course();
        course.courseId = courseId;
        course.courseName = "数据结构";
        course.canAllWatch = canAllWatch;
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", course);
        bundle.putBoolean("isInExportCourse", false);
        bundle.putBoolean("isExcellentCourse", false);
        return new Intent(RuntimeEnvironment.getApplication(), PlayerActivity1.class).putExtras(bundle);
    }

    /**
     * A course detail's chapter row opens the chapter player: it lists the chapters, plays a
     * lesson, goes full screen and back on the same screen, goes on to the next lesson when one
     * ends, and downloads the lesson.
     */
    @Test
    public void chapterPlayerPlaysAndDownloadsALesson() throws Exception {
        Screens.login(3);
        onWifi();
        // The course detail is reached through CourseDetailJobsTest's course tab search, so the
        // chapter player gets the intent the detail really builds. The course found has id 101.
        android.app.Activity detail = CourseDetailJobsTest.openFound(CourseDetailJobsTest.searchFromCourseTab("化学"), "大学化学");
        waitFor(() -> Screens.texts(detail).toString().contains("共8章 30节"));
        Screens.tap(detail, R.id.rl_chapter);
        ActivityController<PlayerActivity1> c = Robolectric.buildActivity(PlayerActivity1.class, started(detail, PlayerActivity1.class)).setup();
        PlayerActivity1 chapters = c.get();
        waitFor(() -> Screens.texts(chapters).contains("1.1 课程介绍"));
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/common/videorelevant/getVideoChapter", "courseId=101"));

        ViewGroup list = chapters.findViewById(R.id.lv_course_chapter);
        // Playing a lesson hides the chapter list; the lesson name, its first line and its 10:00
        // length then show.
        Screens.tap(Screens.row(list, "1.1 课程介绍").findViewById(R.id.ll_lesson));
        VlcVideoPlayView player = chapters.findViewById(R.id.vlcPlayer);
        waitFor(player::isPlaying);
        assertEquals(View.GONE, chapters.findViewById(R.id.chapter_layout).getVisibility());
        assertEquals("1.1 课程介绍", text(chapters, R.id.topName));
        assertEquals("标清", text(chapters, R.id.lineLayout));
        assertEquals("/ 10:00", text(chapters, R.id.totalTimeText));

        // full screen and back keep the lesson playing on the same screen
        tapControl(chapters, R.id.zoomImg);
        c.configurationChange(turned(chapters, Configuration.ORIENTATION_LANDSCAPE));
        assertSame(chapters, c.get());
        assertTrue(player.isPlaying());
        tapControl(chapters, R.id.backImg);
        c.configurationChange(turned(chapters, Configuration.ORIENTATION_PORTRAIT));
        assertSame(chapters, c.get());
        assertTrue(player.isPlaying());
        assertEquals("1.1 课程介绍", text(chapters, R.id.topName));

        // played to its end (made as short as one step of the player's clock, so the next step
        // ends it), the lesson hands over to the next one, once
        MediaPlayer.setMediaLength(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MediaPlayer.setMediaLength(10 * 60 * 1000L);
        waitFor(() -> "1.2 课程大纲".equals(text(chapters, R.id.topName)) && player.isPlaying());
        assertEquals(1, requests().stream().filter(r -> r.contains("/initVideoUrl videoId=1235")).count());

        // a device with a mounted card and free space; back returns to the chapters
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // StatFs for the data directory is given 1000 blocks, all free and available, so the
        // free-space check passes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // Back while a lesson plays returns to the chapter list and leaves the screen open.
        chapters.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, chapters.findViewById(R.id.chapter_layout).getVisibility());
        // on a mobile network each lesson's 下载 asks first, then fetches that lesson
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Confirming the first lesson's download stores it for member 77. A download manager
        // screen built after that lists the course with one video.
        Screens.tap(Screens.row(list, "1.1 课程介绍").findViewById(R.id.lesson_down_btn));
        Screens.tap(downloadPrompt().findViewById(R.id.positiveButton));
        DBVideoCourse db = new DBVideoCourse(RuntimeEnvironment.getApplication());
        waitFor(() -> !db.findAllVideo("77").isEmpty());
        ManagerDownloadActivity downloads = Robolectric.buildActivity(ManagerDownloadActivity.class).setup().get();
        assertTrue(Screens.texts(downloads).toString(), Screens.texts(downloads).containsAll(Arrays.asList("大学化学", "1个视频")));
        // The second lesson's download, once confirmed, fetches its mp4 file, which then appears
        // among the requests.
        Screens.tap(Screens.row(list, "1.2 课程大纲").findViewById(R.id.lesson_down_btn));
        Screens.tap(downloadPrompt().findViewById(R.id.positiveButton));
        waitFor(() -> Screens.sent(requests(), "http://video.learning.example/lesson/1235.mp4"));
    }

    /**
     * A lesson whose lines mark no default, opened after a lesson that played its second line: the
     * user picks its one line from the line popup, and it plays.
     */
    @Test
    public void lineWithoutDefaultIsPickedAfterAnotherLesson() {
        Screens.login(3);
        onWifi();
        // In course 302 every lesson may play. Its first lesson has two lines and starts on the
        // one labelled 高清.
        PlayerActivity1 chapters = Robolectric.buildActivity(PlayerActivity1.class, chapterPlayer("302", 1)).setup().get();
        waitFor(() -> Screens.texts(chapters).contains("1.1 两条线路"));
        ViewGroup list = chapters.findViewById(R.id.lv_course_chapter);
        VlcVideoPlayView player = chapters.findViewById(R.id.vlcPlayer);
        Screens.tap(Screens.row(list, "1.1 两条线路").findViewById(R.id.ll_lesson));
        waitFor(player::isPlaying);
        assertEquals("高清", text(chapters, R.id.lineLayout));

        chapters.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.tap(Screens.row(list, "1.2 一条线路").findViewById(R.id.ll_lesson));
        // The popup is taken from the player's spinnerLineWindow. It is waited on until it lists
        // the second lesson's one line, and only then is the line control tapped.
        PopupWindow lines = (PopupWindow) Screens.given(player, "spinnerLineWindow");
        waitFor(() -> Screens.row((ViewGroup) lines.getContentView(), "备用线路") != null);
        tapControl(chapters, R.id.lineLayout);
        Screens.tap(Screens.row((ViewGroup) lines.getContentView(), "备用线路"));
        assertEquals("备用线路", text(chapters, R.id.lineLayout));
        waitFor(() -> Screens.sent(requests(), "http://appmember.learning.example/appmember/member/live/changeVideoUrl", "videoId=1302", "lineId=3", "uuid=u-1302"));
        waitFor(player::isPlaying);
    }

    /** The open 继续观看 prompt for mobile data of the player on screen (players of earlier tests may prompt too). */
    private static android.app.Dialog mobilePrompt(android.app.Activity screen) {
        // Dialogs from earlier tests stay in the shown list, so a match must be showing, must
        // carry the mobile-data message, and must belong to this screen. A Dialog wraps its
        // activity in a themed context, which is why the comparison uses getBaseContext. Returns
        // null when no dialog matches.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(R.id.message);
            if (d.isShowing() && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == screen
                    && message != null && message.getText().toString().contains("是否继续观看视频")) {
                return d;
            }
        }
        return null;
    }

    /** On mobile data the player asks first: 取消 on one lesson, then 继续 on another plays that other lesson. */
    @Test
    public void mobilePromptPlaysTheLessonAskedFor() {
        Screens.login(3);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        PlayerActivity1 chapters = Robolectric.buildActivity(PlayerActivity1.class, chapterPlayer("302", 1)).setup().get();
        waitFor(() -> Screens.texts(chapters).contains("1.1 两条线路"));
        ViewGroup list = chapters.findViewById(R.id.lv_course_chapter);
        Screens.tap(Screens.row(list, "1.1 两条线路").findViewById(R.id.ll_lesson));
        waitFor(() -> mobilePrompt(chapters) != null);
        // Cancel leaves the first lesson unplayed. The other lesson is then asked about afresh.
        Screens.tap(mobilePrompt(chapters).findViewById(R.id.negativeButton));

        chapters.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.tap(Screens.row(list, "1.3 课程总结").findViewById(R.id.ll_lesson));
        waitFor(() -> mobilePrompt(chapters) != null);
        Screens.tap(mobilePrompt(chapters).findViewById(R.id.positiveButton));
        VlcVideoPlayView player = chapters.findViewById(R.id.vlcPlayer);
        waitFor(player::isPlaying);
        // The VLC view's path shows that the lesson playing is lesson 1.3's file, not the
        // cancelled first lesson's.
        assertEquals("http://video.learning.example/lesson/1303.mp4", ((VlcMediaPlayerView) player.findViewById(R.id.mediaplayerView)).getPath());
    }

    /**
     * The players' checks: a trial course refuses lessons past its first chapter, a lesson without a
     * video, a download without network or storage card; a replay whose video has no playable line says so.
     */
    @Test
    public void playerChecksAndMissingLines() {
        Screens.login(3);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, but a mounted card with free space, so each refusal below comes only
        // from the check under test. Network and card are changed one at a time after that.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // Course 301 with canAllWatch 0 is a trial course.
        PlayerActivity1 chapters = Robolectric.buildActivity(PlayerActivity1.class, chapterPlayer("301", 0)).setup().get();
        waitFor(() -> Screens.texts(chapters).contains("2.1 顺序表"));
        ViewGroup list = chapters.findViewById(R.id.lv_course_chapter);
        Screens.tap(Screens.row(list, "2.1 顺序表").findViewById(R.id.ll_lesson));
        assertEquals("当前只能看第一章哦！", Screens.toast());
        // Lesson 1.2 has no video yet and is refused with the decoding message.
        Screens.tap(Screens.row(list, "1.2 待上传").findViewById(R.id.ll_lesson));
        assertEquals("视频解码中,请稍后再试！", Screens.toast());
        Screens.tap(Screens.row(list, "1.1 课程介绍").findViewById(R.id.lesson_down_btn));
        assertEquals("当前没有可用的网络！", Screens.toast());
        onWifi();
        // With wifi back but the card removed, the same download is refused for the storage state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Screens.tap(Screens.row(list, "1.1 课程介绍").findViewById(R.id.lesson_down_btn));
        assertEquals("存储卡状态异常，无法下载文件", Screens.toast());

        Intent replay = collectedReplay();
        LiveCourseInfo1.LiveCourse lc = (LiveCourseInfo1.LiveCourse) replay.getSerializableExtra("RePlayInfo");
        // Every line loses its default mark. The replay then has no line to start with, shows a
        // toast and does not play.
        for (StreamLine l : lc.videos.get(0).initLive.lines) {
            l.lineDefault = false;
        }
        replay.putExtra("RePlayInfo", lc);
        RePlayerActivity player = Robolectric.buildActivity(RePlayerActivity.class, replay).setup().get();
        assertEquals("视频转码中请稍后再试", Screens.toast());
        assertTrue(!((PLVideoTextureView) player.findViewById(R.id.plvideo)).isPlaying());
    }
}
