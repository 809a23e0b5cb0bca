package com.ralnoto.wisdomtreeformember.liveChannels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewMainCouresDetialVideoPlayView;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewPlayBackListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.LivePreviewListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.PlayBackActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.SearchActivity;
import com.ralnoto.wisdomtreeformember.customs.bean.QuestionInfo;
import com.ralnoto.wisdomtreeformember.liveChannels.view.NotlivingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Screens of the live tab (liveChannels/). */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelsTest extends ServerTest {

    /** L8: a live that has not started, opened from the main screen (liveId put as an Integer). */
    @Test
    public void liveNotStartedYet() {
        Screens.login(3);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NotlivingActivity.class)
                .putExtra("livename", "人工智能导论").putExtra("teachername", "赵老师")
                .putExtra("planStartTime", "2018-03-05 19:00:00").putExtra("livepic", "").putExtra("liveId", 66);
        NotlivingActivity live = Robolectric.buildActivity(NotlivingActivity.class, i).setup().get();
        waitFor(() -> Screens.texts(live).contains("第一讲\n概述"));
        assertTrue(requests().toString(), Screens.sent(requests(),
                "http://appmember.learning.example/appmember/member/live/getLiveInfoByLiveIdV2", "liveId=66", "userId=77"));
        assertTrue(Screens.texts(live).containsAll(Arrays.asList("人工智能导论", "主讲人：赵老师", "03月05日 19:00")));
        assertEquals(View.VISIBLE, live.findViewById(R.id.share_btn).getVisibility());
    }

    /** L3: the live previews from the live tab; booking one. */
    @Test
    public void previewsAndBooking() {
        Screens.login(3);
        LivePreviewListActivity previews = Robolectric.buildActivity(LivePreviewListActivity.class).setup().get();
        waitFor(() -> Screens.texts(previews).contains("机器学习前沿"));
        assertTrue(Screens.texts(previews).toString(), Screens.texts(previews).containsAll(Arrays.asList("钱老师", "12人预约", "预约")));

        ListView list = previews.findViewById(R.id.activity_live_preview_list_content_view);
        Screens.row(list, "机器学习前沿").findViewById(R.id.adapter_live_preview_list_item_cancel).performClick();
        waitFor(() -> Screens.texts(previews).contains("已预约"));
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/collect/addMemberFavoriteByUserId",
                "objectId=71", "type=3", "userId=77"));
    }

    /** L5 and L2: highlight replays; a tap opens the replay feed, which plays the salon's first video. */
    @Test
    public void highlightReplays() {
        Screens.login(3);
        PlayBackActivity replays = Robolectric.buildActivity(PlayBackActivity.class).setup().get();
        waitFor(() -> Screens.texts(replays).contains("大数据时代"));
        assertTrue(Screens.texts(replays).toString(), Screens.texts(replays).containsAll(Arrays.asList("孙老师", "精彩回放")));

        GridView grid = replays.findViewById(R.id.content_view);
        Screens.row(grid, "大数据时代").findViewById(R.id.adapter_hot_recommend_item_image).performClick();
        waitFor(() -> shadowOf(replays).peekNextStartedActivity() != null);
        Intent feed = shadowOf(replays).getNextStartedActivity();
        assertEquals(NewPlayBackListActivity.class.getName(), feed.getComponent().getClassName());
        PlayModel.VideoInfo video = ((ArrayList<PlayModel>) feed.getSerializableExtra("replayList")).get(0).videoInfos.get(0);
        assertEquals("901", video.videoId);
        assertEquals("大数据时代", video.title);
        assertTrue(requests().toString(), Screens.sent(requests(), "http://appmember.learning.example/appmember/salon/live/getVideoInfosForSalon", "endedLiveIdAndVideoId=81,"));

        // L2: the replay feed shows the salon's videos and, on Wi-Fi, starts the first one
        ConnectivityManager cm = (ConnectivityManager) replays.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NewPlayBackListActivity list = Robolectric.buildActivity(NewPlayBackListActivity.class, feed).setup().get();
        waitFor(() -> Screens.texts(list).contains("大数据时代"));
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("孙老师", "1500")));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View tilePlayer = ((ViewGroup) list.findViewById(R.id.playerParent)).getChildAt(0);
            return tilePlayer instanceof NewMainCouresDetialVideoPlayView && ((NewMainCouresDetialVideoPlayView) tilePlayer).isPlaying();
        });
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/live/initVideoUrl", "videoId=901"));
    }

    /** L7: live search; an empty keyword is refused, a found activity opens its page. */
    @Test
    public void searchAndOpenActivity() {
        Screens.login(3);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> Screens.texts(search).contains("人工智能导论"));
        EditText keyword = search.findViewById(R.id.activity_search_filter_edit);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());

        keyword.setText("人工智能");
        search.findViewById(R.id.activity_search_filter_edit_cancel).performClick();
        waitFor(() -> Screens.texts(search).contains("人工智能周"));
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/salon/live/searchList", "info=人工智能", "page=1"));

        ListView results = search.findViewById(R.id.activity_search_content_view);
        Screens.row(results, "人工智能周").findViewById(R.id.adapter_search_one_item_image_view).performClick();
        QuestionInfo page = (QuestionInfo) shadowOf(search).getNextStartedActivity().getSerializableExtra("questionInfo");
        assertEquals("http://activity.learning.example/ai-week.html", page.articleUrl);
        assertEquals("人工智能周", page.questionTitle);
        assertEquals("http://image.learning.example/week.png", page.logoPic);
    }
}
