package com.ralnoto.wisdomtreeformember.liveChannels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.view.TreeSalonActivity;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.player.LivePlayerActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The live tab of the main screen with the tree-salon tabs and a live stream it opens. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest extends ServerTest {

    private MainFragmentGroupActivity openLiveTab() {
        Screens.login(3).setTotalstation("[{\"id\":\"m1\",\"models\":\"1,2\",\"endTime\":\"2099-01-01 00:00:00\",\"content\":\"今晚八点直播维护\"}]");
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.livecourseLayout);
        waitFor(() -> Screens.texts(main).contains("精彩回放"));
        return main;
    }

    /** Banner, live count, watchers, hot grid, salon rows, replays and the marquee; a pull reloads them. */
    @Test
    public void liveTabShowsChannelHome() {
        MainFragmentGroupActivity main = openLiveTab();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("春季开学第一课", "88人看过",
                "3", "场直播已经开始，赶快去占座！", "1,200人", "大学物理导学", "01:30", "诗词之美",
                "3,456", "读书", "读书会：论语", "蹭课", "高数蹭课", "倾听", "大数据时代")));
        // the empty channel (洞见, second) keeps its row hidden
        assertEquals(View.GONE, main.findViewById(R.id.adapter_tree_salon_item_rl_ra).getVisibility());
        // the stored system message scrolls in the marquee until it is closed
        assertTrue(texts.contains("今晚八点直播维护"));
        Screens.tap(main, R.id.close);
        assertEquals(View.GONE, main.findViewById(R.id.view_Sysmsg).getVisibility());
        assertEquals("", new UserShared(main).getTotalstation());

        clearRequests();
        View scroll = main.findViewById(R.id.live_list_scroll);
        long t = SystemClock.uptimeMillis();
        // a pull below the banner (the banner pager keeps its own drags)
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 250, 0));
        for (int y = 350; y <= 850; y += 100) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 10, 850, 0));
        waitFor(() -> requests().toString().contains("findLiveBanner") && requests().toString().contains("treeSalonChannel"));
    }

    /** "More" of a salon row opens the tree-salon tabs on that row's channel (an empty channel before it). */
    @Test
    public void salonMoreOpensItsChannelTab() {
        MainFragmentGroupActivity main = openLiveTab();
        Screens.tap(Screens.scrolledTo(main.findViewById(R.id.adapter_tree_salon_item_title_more2)));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TreeSalonActivity.class.getName(), open.getComponent().getClassName());

        TreeSalonActivity salon = Robolectric.buildActivity(TreeSalonActivity.class, open).setup().get();
        ViewPager pager = salon.findViewById(R.id.activity_tree_salon_pager);
        assertEquals("蹭课", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        waitFor(() -> Screens.texts(salon).contains("线代蹭课"));
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/salon/live/treeSalonChannel", "channelName=蹭课", "page=1"));
        assertTrue(Screens.texts(salon).containsAll(Arrays.asList("树下沙龙", "读书", "蹭课", "倾听", "高数蹭课", "钱老师", "05:00", "4人看过")));

        // a tapped two-part replay plays its parts in order, part 1 first
        ViewGroup list = Screens.row(pager, "线代蹭课").findViewById(R.id.content_view);
        Screens.tap(Screens.row(list, "线代蹭课").findViewById(R.id.adapter_tree_salon_child_item_image));
        waitFor(() -> shadowOf(salon).peekNextStartedActivity() != null);
        List<PlayModel.VideoInfo> parts = ((ArrayList<PlayModel>) shadowOf(salon).getNextStartedActivity().getSerializableExtra("replayList")).get(0).videoInfos;
        assertEquals(Arrays.asList("921", "922", "911"), Arrays.asList(parts.get(0).videoId, parts.get(1).videoId, parts.get(2).videoId));
    }

    private static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Taps the running live's salon card and opens the live player it starts, held in landscape as its manifest entry asks. */
    private LivePlayerActivity openRunningLive(MainFragmentGroupActivity main) {
        ViewGroup row = main.findViewById(R.id.adapter_tree_salon_item_recycler_for);
        Screens.tap(Screens.scrolledTo(Screens.row(row, "倾听者").findViewById(R.id.adapter_tree_salon_item_fl)));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/salon/live/getLineListAndBear", "liveId=703", "userId=77"));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), open.getComponent().getClassName());
        // the system shows the activity in the landscape its manifest entry declares
        RuntimeEnvironment.setQualifiers("+land");
        return Robolectric.buildActivity(LivePlayerActivity.class, open).setup().get();
    }

    /** Shows the line list as a user would (a tap on the picture brings the hidden controls back) and taps the named line. */
    private static void chooseLine(LivePlayerActivity player, String name) {
        if (!player.findViewById(R.id.ll_current_stream).isShown()) {
            Screens.tap(player, R.id.rl_player);
        }
        Screens.tap(player, R.id.ll_current_stream);
        ViewGroup lines = player.findViewById(R.id.container);
        Screens.tap(Screens.row(lines, name));
    }

    /** A salon card of a running live opens the live player on the default line; another line can be chosen. */
    @Test
    public void liveCardPlaysTheStreamAndSwitchesLines() {
        onWifi();
        MainFragmentGroupActivity main = openLiveTab();
        LivePlayerActivity player = openRunningLive(main);
        PLVideoTextureView video = player.findViewById(R.id.plvideo);
        waitFor(video::isPlaying);
        assertEquals("倾听者", ((TextView) player.findViewById(R.id.tv_video_name)).getText().toString());
        assertEquals("线路一", ((TextView) player.findViewById(R.id.tv_stream)).getText().toString());

        chooseLine(player, "线路二");
        waitFor(() -> "线路二".equals(((TextView) player.findViewById(R.id.tv_stream)).getText().toString()));
        waitFor(() -> Screens.sent(requests(), "http://appmember.learning.example/appmember/member/live/changeLiveUrl", "liveId=703", "lineId=2", "uuid=u703"));
        waitFor(video::isPlaying);
    }

    /** A live left for another app and come back to plays on. */
    @Test
    public void liveReturnedToPlaysOn() {
        onWifi();
        MainFragmentGroupActivity main = openLiveTab();
        ViewGroup row = main.findViewById(R.id.adapter_tree_salon_item_recycler_for);
        Screens.tap(Screens.scrolledTo(Screens.row(row, "倾听者").findViewById(R.id.adapter_tree_salon_item_fl)));
        Intent open = started(main, LivePlayerActivity.class);
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<LivePlayerActivity> c = Robolectric.buildActivity(LivePlayerActivity.class, open).setup();
        PLVideoTextureView video = c.get().findViewById(R.id.plvideo);
        waitFor(video::isPlaying);
        c.pause().stop();
        c.restart().resume();
        waitFor(video::isPlaying);
    }

    /** A member whose default line has no stream yet: the player opens on that line and says so. */
    @Test
    public void untranscodedDefaultLine() {
        onWifi();
        Screens.login(3).setId("78");
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        Screens.tap(main, R.id.livecourseLayout);
        waitFor(() -> Screens.texts(main).contains("倾听者"));
        ViewGroup row = main.findViewById(R.id.adapter_tree_salon_item_recycler_for);
        Screens.tap(Screens.scrolledTo(Screens.row(row, "倾听者").findViewById(R.id.adapter_tree_salon_item_fl)));
        Intent open = started(main, LivePlayerActivity.class);
        RuntimeEnvironment.setQualifiers("+land");
        LivePlayerActivity player = Robolectric.buildActivity(LivePlayerActivity.class, open).setup().get();
        waitFor(() -> "视频转码中请更换其他线路".equals(Screens.toast()));
        assertEquals("线路一", ((TextView) player.findViewById(R.id.tv_stream)).getText().toString());
    }

    /** Empty data and an untranscoded line: an empty salon channel shows its no-data text; a line without a URL says so. */
    @Test
    public void emptyChannelAndUntranscodedLine() {
        onWifi();
        MainFragmentGroupActivity main = openLiveTab();
        Screens.tap(Screens.scrolledTo(main.findViewById(R.id.adapter_tree_salon_item_title_more3)));
        TreeSalonActivity salon = Robolectric.buildActivity(TreeSalonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> Screens.sent(requests(), "http://appmember.learning.example/appmember/salon/live/treeSalonChannel", "channelName=倾听"));
        ViewPager pager = salon.findViewById(R.id.activity_tree_salon_pager);
        View page = salon.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
        assertEquals("倾听", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertTrue(page.findViewById(R.id.noData).isShown());

        LivePlayerActivity player = openRunningLive(main);
        chooseLine(player, "线路三");
        waitFor(() -> "视频转码中请更换其他线路".equals(Screens.toast()));
        waitFor(() -> Screens.sent(requests(), "http://appmember.learning.example/appmember/member/live/changeLiveUrl", "lineId=3"));
    }
}
