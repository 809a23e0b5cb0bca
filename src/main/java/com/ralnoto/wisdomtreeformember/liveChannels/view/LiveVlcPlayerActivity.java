/*
 * Plays the videos of a live course one after another in a VLC-based player view, resuming where
 * the user left off. The course comes from the "LiveCourse" intent extra. The current video index
 * and each video's play position are saved in the "config_temp" store, under keys that join the
 * live or video ID with the user ID. playVideo starts the current video on its default line; when
 * a video stops, the index advances and a code-31 message plays the next one. A line switch asks
 * for a new URL, answered with code 32, and courses with several videos get a chapter list for
 * jumping to any one.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.liveChannels.adapter.StringAdapter;
import com.ralnoto.wisdomtreeformember.player.Video;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.ChangeUrl;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.OnShareListener;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.VlcVideoPlayView;
import com.baidu.mobstat.StatService;

/**
 * 直播详情
 */

public class LiveVlcPlayerActivity extends BaseActivity implements VlcVideoPlayView.ChangeVideoLine, VlcVideoPlayView.OnVideoEventListener, OnShareListener, View.OnClickListener {
    private VlcVideoPlayView player;
    private ConfigUtil configUtil;
    private UserShared sp;
    private int currentIndex;
    private Video currentVideo;
    private LiveCourseInfo1.LiveCourse liveCourse;
    private String currentliveName;
    private View chapterView;
    private ListView lv_chapter;
    private StringAdapter stringAdapter;
    /**
     * Set once the last video has stopped, so a replay tap starts again from the first video.
     */
    private boolean isAllPlayed = false;
    /**
     * Local playback hides line switching and passes false for the online flag of startPlay.
     */
    private boolean isLocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_vlc_player);
        this.player = (VlcVideoPlayView) this.findViewById(R.id.vlcLivePlayer);
        player.setOnVideoEventListener(this);
        liveCourse = (LiveCourseInfo1.LiveCourse) getIntent().getSerializableExtra("LiveCourse");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        configUtil = ConfigUtil.init(this);
        sp = new UserShared(this);
        // playVideo resets an out-of-range stored index to 0; for example, a stored 5 in a
        // three-video course plays the first video.
        currentIndex = configUtil.getInt("config_temp", "key_currentindex" + liveCourse.liveId + sp.getId());

        playVideo();
        // Read only after playVideo, because currentVideo is set there. A saved position above 0
        // is sought to, so the video resumes where it stopped.
        int hisPosition = configUtil.getInt("config_temp", "key_currentposition" + currentVideo.videoId + sp.getId(), 0);
        if (hisPosition > 0) {
            player.seekTo(hisPosition);
        }
        // Share and zoom controls appear only when the course has a share URL.
        if (!TextUtils.isEmpty(liveCourse.shareUrl)) {
            player.setOnShareListener(this, this);
            player.setBottomZoomVisibility(View.VISIBLE);
        }
        // The chapter list is built only for courses with more than one video; tapping a row calls
        // onClick, which reads the video index from the view tag.
        if (liveCourse.videos.size() > 1) {
            chapterView = View.inflate(this, R.layout.chapter_layout, null);
            lv_chapter = (ListView) chapterView.findViewById(R.id.lv_chapter);
            chapterView.findViewById(R.id.zhangjie).setVisibility(View.VISIBLE);
            stringAdapter = new StringAdapter(this, liveCourse.videos, this, currentIndex, liveCourse.liveName);
            lv_chapter.setAdapter(stringAdapter);
            player.setChapterBtn("列表");
            player.addChapterView(chapterView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            player.toLandScape(false);
        } else {
            player.toPotriteScreen(false);
        }
    }

    /**
     * Clamps currentIndex into the video list, then starts the first line flagged lineDefault; if
     * no line is flagged, nothing is started here. With several videos the title gets a one-based
     * number, so "Course" at index 1 becomes "Course2".
     */
    private void playVideo() {
        if (currentIndex < 0 || currentIndex > liveCourse.videos.size() - 1) {
            currentIndex = 0;
        }
        currentVideo = liveCourse.videos.get(currentIndex);

        for (int i = 0; i < currentVideo.initLive.lines.size(); i++) {
            if (currentVideo.initLive.lines.get(i).lineDefault) {
                currentliveName = liveCourse.liveName;
                if (liveCourse.videos.size() > 1) {
                    currentliveName += (currentIndex + 1);
                }
                // An empty videoId is passed as 0.
                player.startPlay(currentVideo.initLive.lines.get(i).lineUrl, currentliveName, currentVideo.videoDuration, 0L, false, !isLocal, Integer.parseInt(TextUtils.isEmpty(currentVideo.videoId) ? "0" : currentVideo.videoId));
                break;
            }
        }
        if (isLocal) {
            player.setLineData(null, this);
            player.setLineLayoutVisiable(View.GONE);
        } else {
            // Online playback offers the current video's lines; changeLine receives a position in
            // this same list.
            player.setLineData(liveCourse.videos.get(currentIndex).initLive.lines, this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Code 32 carries the new URL after a line switch; an empty rt shows the transcoding toast
        // instead of playing.
        if (msg.what == 32) {
            // Because arg1 is set to -1 here, the decoding toast below appears only for other
            // messages that carry arg1 32.
            msg.arg1 = -1;
            ChangeUrl urlJson = gson.fromJson(msg.obj.toString(), ChangeUrl.class);
            if (!TextUtils.isEmpty(urlJson.rt)) {
                currentliveName = liveCourse.liveName;
                if (liveCourse.videos.size() > 1) {
                    currentliveName += (currentIndex + 1);
                }
                player.startPlay(urlJson.rt, currentliveName, currentVideo.videoDuration, 0L, false, true, Integer.parseInt(TextUtils.isEmpty(currentVideo.videoId) ? "0" : currentVideo.videoId));
            } else {
                showToastGravity("视频转码中请稍后再试", Gravity.CENTER);
            }
        } else if (msg.what == 31) {
            // Code 31 is posted by the stop and replay events, so playVideo runs after the event
            // callback has returned.
            playVideo();
        }
        if (msg.arg1 == 32) {
            showToast("视频解码中,请稍后再试！");
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            player.pause();
        StatService.onPageEnd(this, "直播播放页面");
    }

    @Override
    public void changeLine(int position) {
        // Asks for the URL of the chosen line of the current video; the answer comes back through
        // the handler with code 32.
        UrilUtilIntroduce.init().changeVideoUrl(handler, "" + currentVideo.videoId, currentVideo.initLive.lines.get(position).lineID, currentVideo.initLive.uuid, 32);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape returns to portrait and keeps the activity open; in portrait it
        // finishes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (player.isLandscape()) {
                player.toPotriteScreen(false);
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onVideoEvent(int mediaPlayStatus, Object... object) {
        try {
            String msg = "";
            switch (mediaPlayStatus) {
                case VlcVideoPlayView.tagStatePlay://开始播放
                    msg = mediaPlayStatus + "===== 开始播放";
                    break;
                // On stop, this video's saved position is zeroed so it starts from the beginning
                // next time, and the index is advanced and saved. If another video remains, code
                // 31 plays it; otherwise the saved index goes back to 0 and isAllPlayed is set.
                // For example, with 3 videos, stopping index 2 gives 3, which is past the end.
                case VlcVideoPlayView.tagStateStop://播放器停止状态
                    msg = mediaPlayStatus + "===== 播放器停止状态";
                    //重置视频播放时长
                    configUtil.setInt("config_temp", "key_currentposition" + currentVideo.videoId + sp.getId(), 0);
                    currentIndex++;
                    configUtil.setInt("config_temp", "key_currentindex" + liveCourse.liveId + sp.getId(), currentIndex);
                    if (currentIndex <= liveCourse.videos.size() - 1) {
                        handler.sendEmptyMessage(31);
                    } else {
                        configUtil.setInt("config_temp", "key_currentindex" + liveCourse.liveId + sp.getId(), 0);
                        isAllPlayed = true;
                    }
                    break;
                case VlcVideoPlayView.tagTimeChange://记录播放进度
                    // Saves the current time for this video and user; onCreate reads it back to
                    // resume.
                    if (player != null)
                        configUtil.setInt("config_temp", "key_currentposition" + currentVideo.videoId + sp.getId(), player.getCurrentTime());
                    break;
                case VlcVideoPlayView.tagStateInit://初始化
                    msg = mediaPlayStatus + "===== 初始化";
                    break;
                case VlcVideoPlayView.tagPlayClick://重新开始播放
                    msg = mediaPlayStatus + "=====  重新开始播放";
                    // After the whole course has played, a replay restarts from the first video;
                    // otherwise the current video is replayed.
                    if (isAllPlayed) {
                        currentIndex = 0;
                        isAllPlayed = false;
                    }
                    handler.sendEmptyMessage(31);
                    break;
                case VlcVideoPlayView.tagSurfaceCreated:
                    msg = mediaPlayStatus + "=====surface创建";
                    break;
                case VlcVideoPlayView.tagSurfaceDestroyed:
                    msg = mediaPlayStatus + "=====  surface销毁";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "直播播放页面");
    }

    @Override
    public void shareVideo() {
        player.setShareData(liveCourse.img, liveCourse.shareUrl, liveCourse.shareTitle, liveCourse.shareContent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_name) {
            // The tag holds the video index. The choice is saved so the course reopens on this
            // video.
            currentIndex = (int) v.getTag();
            isAllPlayed = false;
            playVideo();
            player.showLandscapeChapterWindow(View.GONE);
            stringAdapter.setCurrentIndex(currentIndex);
            configUtil.setInt("config_temp", "key_currentindex" + liveCourse.liveId + sp.getId(), currentIndex);
        }
    }
}
