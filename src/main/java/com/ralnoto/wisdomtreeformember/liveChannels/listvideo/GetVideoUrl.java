/*
 * Requests the playback lines of a live or replayed video and hands them to a listener as a list
 * of InitLive. getVideoUrlById starts one of two requests that answer through the shared handler.
 * The handler parses the reply according to msg.what and calls the listener on the handler's
 * thread. One list instance is cleared and refilled for every reply, so the listener receives the
 * same object each time.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackInfoBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.my.UrlUtilMy;
import com.ralnoto.wisdomtreeformember.my.vo.ReplayVideoEnterty;
import com.ralnoto.wisdomtreeformember.player.InitLive;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class GetVideoUrl {

    /**
     * Must be set before a reply is handled, because both success paths call it without a null
     * check.
     */
    public GetVideoUrlListener bannerClickListener;

    public interface GetVideoUrlListener {
        void getVideosUrl(List<InitLive> urls);
    }

    public void setOnGetVideoUrlListenerr(GetVideoUrlListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    List<InitLive> urls = new ArrayList<>();

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that builds this object.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
                urls.clear();

                if (sJson != null && sJson.getRt() != null) {
                    InitLive initLive = sJson.getRt().getInitLive();
                    urls.add(initLive);
                    bannerClickListener.getVideosUrl(urls);
                } else {
                    // When the reply has no rt, the listener is not called and only a short toast
                    // asks the user to try again later.
                    Toast.makeText(x.app(), "视频转码中请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 2) {
                ReplayVideoEnterty rJson = GsonUtils.fromJson(msg.obj.toString(), ReplayVideoEnterty.class);
                urls.clear();
                // Only entries whose InitVideo has at least one line are kept, and an empty or
                // missing rt calls nothing at all.
                if (rJson != null && rJson.getRt() != null && rJson.getRt().size() > 0) {
                    for (int i = 0; i < rJson.getRt().size(); i++) {
                        ReplayVideoEnterty.RtBean rtBean = rJson.getRt().get(i);
                        if (rtBean.getInitVideo() != null) {
                            if (rtBean.getInitVideo().lines != null && rtBean.getInitVideo().lines.size() > 0) {
                                urls.add(rtBean.getInitVideo());
                            }
                        }
                    }
                    bannerClickListener.getVideosUrl(urls);
                }
            }
        }
    };

    /**
     * 获取回播、直播的视频地址
     *
     * @param type
     * @param userId
     * @param videoId
     * @param what
     */
    public void getVideoUrlById(int type, String userId, String videoId, int what) {

        if (type == 0) {
            RequestInter.getLineListAndBear(handler, userId, "", 2, videoId + "", 1);
        } else if (type == 1) {
            UrlUtilMy.init().getEndedLiveVideoById(videoId + "", handler, 2);
        }
    }
}
