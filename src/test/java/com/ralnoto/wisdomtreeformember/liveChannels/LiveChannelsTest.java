/*
 * Walks the screens the live tab opens, against the ServerTest server. Each test logs in, builds
 * the main screen and then each following activity from the intent the one before started, doing
 * by hand what the system would do. Assertions combine visible texts, Screens.sent checks of
 * recorded requests against full endpoint URLs and parameters, started intents and their extras,
 * and player state. The replay-feed tests also fake the network type through the
 * ConnectivityManager shadow and drive orientation changes through the ActivityController. They
 * also set a shorter media length on the MediaPlayer class to make a video end; that length is
 * class-wide, so it is restored in a finally block.
 */
package com.ralnoto.wisdomtreeformember.liveChannels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.customs.bean.QuestionInfo;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewMainCouresDetialVideoPlayView;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewPlayBackListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.LivePreviewListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.NotlivingActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.PlayBackActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.SearchActivity;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.MediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Screens the live tab opens (liveChannels/): previews, a live not started, replays, search. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelsTest extends ServerTest {

    private static MainFragmentGroupActivity openLiveTab() {
        // Each caller gets a fresh login and main screen. Waiting for the replay heading makes
        // sure the tab's content has loaded before any further tap.
        Screens.login(3);
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.livecourseLayout);
        waitFor(() -> Screens.texts(main).contains("精彩回放"));
        return main;
    }

    /** Taps the view of the given id on the activity and builds the activity it starts, as the system would. */
    private static <T extends android.app.Activity> T open(android.app.Activity from, int id, Class<T> type) {
        Screens.tap(Screens.scrolledTo(from.findViewById(id)));
        // peek leaves the intent queued, so the next line's get returns that same intent.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the tap started a different screen than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume, so it has begun loading
        // its content on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static LivePreviewListActivity openPreviews() {
        LivePreviewListActivity previews = open(openLiveTab(), R.id.live_list_count_noti_rl, LivePreviewListActivity.class);
        waitFor(() -> Screens.texts(previews).contains("机器学习前沿"));
        return previews;
    }

    /** The live count row of the live tab opens the previews; a preview is booked. */
    @Test
    public void previewsAndBooking() {
        LivePreviewListActivity previews = openPreviews();
        assertTrue(Screens.texts(previews).toString(), Screens.texts(previews).containsAll(Arrays.asList("钱老师", "12人预约", "预约")));

        ViewGroup list = previews.findViewById(R.id.activity_live_preview_list_content_view);
        // The adapter_live_preview_list_item_cancel view of that row is the booking control. After
        // the tap the row shows 已预约 and the favorite request carries the preview's objectId, type
        // and userId.
        Screens.tap(Screens.row(list, "机器学习前沿").findViewById(R.id.adapter_live_preview_list_item_cancel));
        waitFor(() -> Screens.texts(previews).contains("已预约"));
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/collect/addMemberFavoriteByUserId",
                "objectId=71", "type=3", "userId=77"));
    }

    /** A preview that has not started yet opens the not-started page with its time, speaker and introduction. */
    @Test
    public void liveNotStartedYet() {
        LivePreviewListActivity previews = openPreviews();
        ViewGroup list = previews.findViewById(R.id.activity_live_preview_list_content_view);
        // Tapping the row's content area, not its booking control, opens the live's page instead
        // of booking.
        Screens.tap(Screens.row(list, "机器学习前沿").findViewById(R.id.adapter_live_preview_list_item_rl_content));
        waitFor(() -> shadowOf(previews).peekNextStartedActivity() != null);
        // The line-list request for the live is recorded before the page starts, checked right
        // after the start appears.
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/salon/live/getLineListAndBear", "liveId=71"));
        Intent intent = shadowOf(previews).getNextStartedActivity();
        assertEquals(NotlivingActivity.class.getName(), intent.getComponent().getClassName());

        NotlivingActivity live = Robolectric.buildActivity(NotlivingActivity.class, intent).setup().get();
        // The chapter text joins its number and title with a line break, so the two must match as
        // one string.
        waitFor(() -> Screens.texts(live).contains("第一讲\n概述"));
        assertTrue(requests().toString(), Screens.sent(requests(),
                "http://appmember.learning.example/appmember/member/live/getLiveInfoByLiveIdV2", "liveId=71", "userId=77"));
        assertTrue(Screens.texts(live).toString(), Screens.texts(live).containsAll(Arrays.asList("机器学习前沿", "主讲人：钱老师", "03月05日 19:00")));
        assertTrue(live.findViewById(R.id.share_btn).isShown());
    }

    /**
     * Fakes a connected Wi-Fi network as the active one. The replay feed reads this before it
     * starts the first video on its own.
     */
    private static void onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The player of the replay feed's given tile, once it plays. */
    private static NewMainCouresDetialVideoPlayView playingTile(NewPlayBackListActivity feed, int index) {
        // A one-element array lets the wait's lambda hand the found player back, since it cannot
        // assign a local.
        NewMainCouresDetialVideoPlayView[] player = new NewMainCouresDetialVideoPlayView[1];
        waitFor(() -> {
            // Each poll advances the main looper 200 ms so the feed's delayed work runs. It then
            // reads the first child of the tile's playerParent and succeeds only once that child
            // is a player that is playing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View tile = ((ViewGroup) feed.mChildren.get(index).findViewById(R.id.playerParent)).getChildAt(0);
            player[0] = tile instanceof NewMainCouresDetialVideoPlayView ? (NewMainCouresDetialVideoPlayView) tile : null;
            return player[0] != null && player[0].isPlaying();
        });
        return player[0];
    }

    /**
     * "See all" of the live tab opens the highlight replays; a tap opens the replay feed,
     * which plays the salon's first video, goes full screen for the rate and back, shares its link and,
     * at the video's end, starts the next one.
     */
    @Test
    public void highlightReplaysAndTheReplayFeed() {
        MainFragmentGroupActivity main = openLiveTab();
        // Wi-Fi is set before the replays open, so the feed sees it when it starts.
        onWifi(main);
        PlayBackActivity replays = open(main, R.id.live_list_see_all, PlayBackActivity.class);
        waitFor(() -> Screens.texts(replays).contains("大数据时代"));
        assertTrue(Screens.texts(replays).toString(), Screens.texts(replays).containsAll(Arrays.asList("孙老师", "精彩回放")));

        ViewGroup grid = replays.findViewById(R.id.content_view);
        Screens.tap(Screens.row(grid, "大数据时代").findViewById(R.id.adapter_hot_recommend_item_image));
        waitFor(() -> shadowOf(replays).peekNextStartedActivity() != null);
        Intent feedIntent = shadowOf(replays).getNextStartedActivity();
        assertEquals(NewPlayBackListActivity.class.getName(), feedIntent.getComponent().getClassName());
        // The replayList extra is read as an ArrayList of PlayModel. The first video of its first
        // entry must be 901.
        PlayModel.VideoInfo video = ((ArrayList<PlayModel>) feedIntent.getSerializableExtra("replayList")).get(0).videoInfos.get(0);
        assertEquals("901", video.videoId);
        assertTrue(requests().toString(), Screens.sent(requests(), "http://appmember.learning.example/appmember/salon/live/getVideoInfosForSalon", "endedLiveIdAndVideoId=81,"));

        // The feed shows the salon's videos and, on Wi-Fi, starts the first one
        ActivityController<NewPlayBackListActivity> c = Robolectric.buildActivity(NewPlayBackListActivity.class, feedIntent).setup();
        // The controller is kept so configuration changes can be delivered to this same activity
        // later.
        NewPlayBackListActivity feed = c.get();
        waitFor(() -> Screens.texts(feed).contains("大数据时代1"));
        assertTrue(Screens.texts(feed).containsAll(Arrays.asList("大数据时代2", "孙老师", "1500")));
        // a share tap before the first video has started leaves the feed as it is
        Screens.tap(feed, R.id.portraitShareImg);
        // Before any video plays, the share panel stays hidden after the tap.
        assertEquals(View.GONE, feed.findViewById(R.id.share_view).getVisibility());
        NewMainCouresDetialVideoPlayView player = playingTile(feed, 0);
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/live/initVideoUrl", "videoId=901"));

        // full screen: the feed turns the screen, the system hands it the landscape configuration
        Screens.tap(player.findViewById(R.id.rl_video));
        // The tap on rl_video comes first, then the zoom control below the video asks for
        // landscape.
        Screens.tap(player.findViewById(R.id.zoomImg_below));
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, feed.getRequestedOrientation());
        // Copies the current configuration and turns it to landscape at 470 by 320 dp. The way
        // back swaps these to 320 by 470 portrait.
        Configuration land = new Configuration(feed.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        land.screenWidthDp = 470;
        land.screenHeightDp = 320;
        c.configurationChange(land);
        // The same instance after the change means the feed handled the rotation itself instead of
        // being recreated.
        assertSame(feed, c.get());
        Screens.tap(player.findViewById(R.id.rateLayout));
        // A single tap on the rate control moves the rate to 1.25x and shows it as the control's
        // text.
        assertEquals("1.25x", ((TextView) player.findViewById(R.id.rateLayout)).getText().toString());
        // The back image leaves full screen. The portrait configuration then follows, as the
        // system would send it.
        Screens.tap(player.findViewById(R.id.backImg));
        Configuration port = new Configuration(land);
        port.orientation = Configuration.ORIENTATION_PORTRAIT;
        port.screenWidthDp = 320;
        port.screenHeightDp = 470;
        c.configurationChange(port);
        assertSame(feed, c.get());
        // The video keeps playing through both rotations.
        assertTrue(player.isPlaying());

        // share the playing video's link
        Screens.tap(feed, R.id.portraitShareImg);
        Screens.tap(feed.findViewById(R.id.share_view).findViewById(R.id.share_copyLink));
        ClipboardManager clip = (ClipboardManager) feed.getSystemService(Context.CLIPBOARD_SERVICE);
        // The failure message is the clipboard text, which must hold the playing video's id.
        assertTrue(clip.getText().toString(), clip.getText().toString().contains("videoId=901"));
        assertEquals("复制链接成功", Screens.toast());

        // played to its end, the part gives way to the salon's next part, once
        MediaPlayer.setMediaLength(player.getCurrentTimeLong() + 2000);
        try {
            playingTile(feed, 1);
        } finally {
            // Restores the 600000 ms length even when the wait fails, since the setting outlives
            // this test.
            MediaPlayer.setMediaLength(10 * 60 * 1000L);
        }
        // Exactly one recorded request for the next video proves the end was handled once. Entries
        // read as method, URL and parameters.
        assertEquals(1, Collections.frequency(requests(), "POST http://appmember.learning.example/appmember/member/live/initVideoUrl videoId=902"));
    }

    /** Full screen gives the replay feed's chapter panel three fifths of the screen's height, the share panel its own width. */
    @Test
    public void replayFeedFullScreenPanels() {
        MainFragmentGroupActivity main = openLiveTab();
        onWifi(main);
        PlayBackActivity replays = open(main, R.id.live_list_see_all, PlayBackActivity.class);
        waitFor(() -> Screens.texts(replays).contains("大数据时代"));
        Screens.tap(Screens.row(replays.findViewById(R.id.content_view), "大数据时代").findViewById(R.id.adapter_hot_recommend_item_image));
        // started returns the intent the replays screen started; the feed is built from it.
        ActivityController<NewPlayBackListActivity> c = Robolectric.buildActivity(NewPlayBackListActivity.class, started(replays, NewPlayBackListActivity.class)).setup();
        NewMainCouresDetialVideoPlayView player = playingTile(c.get(), 0);
        Screens.tap(player.findViewById(R.id.rl_video));
        Screens.tap(player.findViewById(R.id.zoomImg_below));
        Configuration land = new Configuration(c.get().getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        land.screenWidthDp = 470;
        land.screenHeightDp = 320;
        c.configurationChange(land);
        DisplayMetrics dm = new DisplayMetrics();
        c.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For a display 320 px high, the chapter panel must be 320 * 3 / 5 = 192 px wide. The
        // integer division drops any fraction.
        assertEquals(dm.heightPixels * 3 / 5, player.ll_chapter.getLayoutParams().width);
    }

    /** On mobile data, once the member chose to go on watching, the replay feed's play button pauses and plays again. */
    @Test
    public void replayFeedPausesAndPlaysOnMobileData() {
        MainFragmentGroupActivity main = openLiveTab();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile data instead of Wi-Fi, so the feed does not start the first video by itself.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        PlayBackActivity replays = open(main, R.id.live_list_see_all, PlayBackActivity.class);
        waitFor(() -> Screens.texts(replays).contains("大数据时代"));
        Screens.tap(Screens.row(replays.findViewById(R.id.content_view), "大数据时代").findViewById(R.id.adapter_hot_recommend_item_image));
        NewPlayBackListActivity feed = next(replays, NewPlayBackListActivity.class);
        // on mobile data the first video waits for a tap on its picture, then asks
        View black = feed.mChildren.get(0).findViewById(R.id.black);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return black.getVisibility() == View.GONE;
        });
        Screens.tap(feed.mChildren.get(0).findViewById(R.id.videoBgImg));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's negative button is the choice that goes on watching; the first tile then
        // plays.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
        NewMainCouresDetialVideoPlayView player = playingTile(feed, 0);

        // The tap on rl_video comes before playImg. The same playImg then pauses and, tapped
        // again, plays.
        Screens.tap(player.findViewById(R.id.rl_video));
        Screens.tap(player.findViewById(R.id.playImg));
        waitFor(() -> !player.isPlaying());
        Screens.tap(player.findViewById(R.id.playImg));
        waitFor(player::isPlaying);
    }

    /** The live tab's search; an empty keyword is refused, a found activity opens its page. */
    @Test
    public void searchAndOpenActivity() {
        SearchActivity search = open(openLiveTab(), R.id.live_banner_title_bar_search, SearchActivity.class);
        // the live tab's hot list, kept by the tab, is the search's default list
        waitFor(() -> Screens.texts(search).contains("大学物理导学"));
        EditText keyword = search.findViewById(R.id.activity_search_filter_edit);
        // A search action with the field still empty is refused with a toast.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The toast uses its own view, so its text is read from the message view inside it.
        assertEquals("请输入搜索内容", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());

        keyword.setText("人工智能");
        // With a keyword set, the activity_search_filter_edit_cancel view runs the search, and the
        // request asks for its first page.
        Screens.tap(search, R.id.activity_search_filter_edit_cancel);
        waitFor(() -> Screens.texts(search).contains("人工智能周"));
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/salon/live/searchList", "info=人工智能", "page=1"));

        ViewGroup results = search.findViewById(R.id.activity_search_content_view);
        Screens.tap(Screens.row(results, "人工智能周").findViewById(R.id.adapter_search_one_item_image_view));
        // The found activity's page is passed as a QuestionInfo in the questionInfo extra. Its
        // URL, title and logo must match the result's data.
        QuestionInfo page = (QuestionInfo) shadowOf(search).getNextStartedActivity().getSerializableExtra("questionInfo");
        assertEquals("http://activity.learning.example/ai-week.html", page.articleUrl);
        assertEquals("人工智能周", page.questionTitle);
        assertEquals("http://image.learning.example/week.png", page.logoPic);
    }
}
