/*
 * Checks both network paths of the app against the test server, RequestUtil and AbleClient.
 * Replies from RequestUtil arrive as Messages on a main-looper Handler, which copies them into
 * messages. Replies from AbleClient arrive through an RxJava subscriber. Each test starts a call,
 * waits until a reply is collected, then checks its content and the request line that was
 * recorded.
 */
package com.ralnoto.wisdomtreeformember.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.lantalio.net.netr.AbleClient;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.base.MyBaseUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.base.LiveUrl;
import com.ralnoto.wisdomtreeformember.main.UrlUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.http.GET;

/** Requests through RequestUtil (xUtils) and AbleClient (Retrofit, https) reach the stand-in and come back. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest extends ServerTest {

    /**
     * Message.obtain copies each message, because the Looper recycles the original once the
     * callback returns. Returning true marks the message handled.
     */
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        messages.add(Message.obtain(msg));
        return true;
    });

    @Test
    public void replyReachesHandler() {
        // The what code passed to getTermInfo comes back on the reply, here 3.
        UrlUtil.init().getTermInfo(handler, 3);
        waitFor(() -> !messages.isEmpty());
        assertEquals(3, messages.get(0).what);
        assertTrue(messages.get(0).obj.toString().contains("2017-2018-1"));
        assertTrue(requests().contains("POST " + IPUtil.HXAPP + "/appmember/member/Login/getTermInfo"));
    }

    @Test
    public void missingFileArrivesAsFailureCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "7");
        // The path has no file on the server. RequestUtil reports that with what set to
        // MyBaseUtil.url404 and passes the last constructor argument, 6, through as arg1. The
        // timeout is given as the string "10".
        new RequestUtil(handler, IPUtil.HXAPP + "/appmember/member/none", map, 5, 6).initTimeout("10").request();
        waitFor(() -> !messages.isEmpty());
        assertEquals(MyBaseUtil.url404, messages.get(0).what);
        assertEquals(6, messages.get(0).arg1);
        assertTrue(requests().contains("POST " + IPUtil.HXAPP + "/appmember/member/none userId=7"));
    }

    /**
     * A Retrofit interface with one GET to the live counts path, created through AbleClient below.
     */
    interface Live {
        @GET(LiveUrl.LIVE_COUNTS)
        Flowable<JsonObject> liveCounts();
    }

    @Test
    public void ableClientOverHttps() {
        List<JsonObject> replies = new ArrayList<>();
        // The client is made for the https cloud base with an empty second argument and true.
        // onError turns any failure into an AssertionError, and onComplete needs no action because
        // the wait looks only at replies.
        AbleClient.execute(AbleClient.getInstance(IPUtil.API_CLOUD, "", true).create(Live.class).liveCounts(),
                new ResourceSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject o) {
                        replies.add(o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        throw new AssertionError(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        waitFor(() -> !replies.isEmpty());
        assertEquals(3, replies.get(0).getAsJsonObject("rt").get("liveCount").getAsInt());
        assertTrue(requests().contains("GET " + IPUtil.API_CLOUD + LiveUrl.LIVE_COUNTS));
    }
}
