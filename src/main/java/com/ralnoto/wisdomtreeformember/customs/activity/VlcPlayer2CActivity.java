/*
 * Plays a list of course chapter videos passed in the intent, starting at a given position and
 * advancing to the next one when playback stops. Each chapter is played in two steps: playVideo
 * requests its playback lines (reply 33), then playeVideoWithUrl starts the default line and gives
 * the player the full line list for switching. Choosing another line requests a new URL (reply
 * 32), and the player's stop and replay events post message 31, which restarts this chain for
 * currentIndex. isAllPlayed records that the end of the list was reached, so a later replay starts
 * again from the first chapter.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.customs.adapter.Chapter2cAdapter;
import com.ralnoto.wisdomtreeformember.customs.bean.AtAnyTimeLearnBean;
import com.ralnoto.wisdomtreeformember.customs.bean.LinesDto;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.ChangeUrl;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.OnShareListener;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.VlcVideoPlayView;
import com.ralnoto.wisdomtreeformember.widget.HtmlView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

//播放2C章节视频
public class VlcPlayer2CActivity extends BaseActivity implements VlcVideoPlayView.ChangeVideoLine, VlcVideoPlayView.OnVideoEventListener, View.OnClickListener, OnShareListener {
    //播放视频的索引
    private int currentIndex;
    private VlcVideoPlayView player;
    private ArrayList<AtAnyTimeLearnBean> datas;
    private View chapterView;
    private ListView lv_chapter;
    private Chapter2cAdapter cAdapter;
    //当前播放章节对象
    private AtAnyTimeLearnBean currentDto;
    /**
     * Set when the last chapter finishes; a replay click then restarts at index 0, and choosing a
     * chapter clears it.
     */
    private boolean isAllPlayed = false;

    private UserShared sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_vlc_player);
        player = (VlcVideoPlayView) findViewById(R.id.vlcLivePlayer);
        player.setOnVideoEventListener(this);
        currentIndex = getIntent().getIntExtra("position", 0);
        // The chapter list comes from the intent under "times"; the code below assumes it is
        // present.
        datas = (ArrayList<AtAnyTimeLearnBean>) getIntent().getSerializableExtra("times");
        //设置播放列表按钮的显示
        String btnName = getIntent().getStringExtra("btnName");
        //设置外部需要显示的按钮文字
        if (!TextUtils.isEmpty(btnName)) {
            player.setChapterBtn(btnName);
        }

        //添加序号
        for (int i = 0; i < datas.size(); i++) {
            // Prefixes each name with its 1-based number: index 0 "Intro" becomes "1、Intro". The
            // prefix is written into the shared list and is used in playback titles and share
            // text.
            datas.get(i).videoName = (i + 1) + "、" + datas.get(i).videoName;
        }
        sp = new UserShared(this);
        //添加章节列表的view
        chapterView = View.inflate(this, R.layout.chapter_layout, null);
        chapterView.findViewById(R.id.zhangjie).setVisibility(View.VISIBLE);
        lv_chapter = (ListView) chapterView.findViewById(R.id.lv_chapter);
        lv_chapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A chapter tap replaces the playing index and clears the finished state before
                // the new chapter's lines are fetched.
                currentIndex = i;
                isAllPlayed = false;
                playVideo();
            }
        });


        cAdapter = new Chapter2cAdapter(this, datas, currentIndex);
        lv_chapter.setAdapter(cAdapter);
        //获取视频播放地址
        playVideo();

        player.addChapterView(chapterView);
        player.setOnShareListener(this, this);
    }


    //获取当前章节播放地址和播放列表
    private void playVideo() {
        // An index outside the list falls back to the first chapter: with 5 chapters, index 7
        // becomes 0.
        if (currentIndex < 0 || currentIndex > datas.size() - 1) {
            currentIndex = 0;
        }
        currentDto = datas.get(currentIndex);
        // Reply code 33 routes the line list back to handleMessage, which stores it on currentDto.
        UrilUtilIntroduce.init().getLineList(handler, currentDto.videoId + "", 33);
    }

    //播放当前章节
    private void playeVideoWithUrl() {
        for (int i = 0; i < currentDto.initLive.lines.size(); i++) {
            // Only the first line flagged as default is played, and each start also calls the
            // watch-count endpoint; if no line is flagged, nothing starts but the line list is
            // still set.
            if (currentDto.initLive.lines.get(i).lineDefault) {
                //播放量接口
                UrilUtilIntroduce.init().videoWatchedCountAdd(handler, currentDto.videoId + "", 111);
                player.startPlay(currentDto.initLive.lines.get(i).lineUrl, currentDto.videoName, currentDto.duration, 0L, false, true, currentDto.videoId);
                break;
            }
        }
        player.setLineData(currentDto.initLive.lines, this);
        // Highlights the now-playing chapter in the chapter list.
        cAdapter.setCurrentPosition(currentIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        StatService.onPageEnd(this, "播放2C视频页面");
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


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 32) {
            // Clearing arg1 stops the arg1 == 32 check below from showing a second toast for this
            // reply.
            msg.arg1 = -1;
            ChangeUrl urlJson = gson.fromJson(msg.obj.toString(), ChangeUrl.class);
            // An empty URL from the line switch is treated as the video still being transcoded.
            if (!TextUtils.isEmpty(urlJson.rt)) {
                UrilUtilIntroduce.init().videoWatchedCountAdd(handler, currentDto.videoId + "", 111);
                player.startPlay(urlJson.rt, currentDto.videoName, currentDto.duration, 0L, false, true, currentDto.videoId);
            } else {
                showToastGravity("视频转码中,请稍后再试!", Gravity.CENTER);
            }
        } else if (msg.what == 31) {
            playVideo();
        } else if (msg.what == 33) {
            final LinesDto lineJson = gson.fromJson(msg.obj.toString(), LinesDto.class);
            // The reply replaces the chapter's lines even when empty, in which case the
            // transcoding toast is shown instead of playing.
            currentDto.initLive = lineJson.rt;
            if (currentDto.initLive != null && currentDto.initLive.lines != null && currentDto.initLive.lines.size() > 0) {
                playeVideoWithUrl();
            } else {
                showToast("视频转码中,请稍后再试！");
            }
        }
        // Any other message carrying arg1 32 also shows the transcoding toast.
        if (msg.arg1 == 32) {
            showToast("视频转码中,请稍后再试！");
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.destroy();
        // Releases the player before handing it and the list objects to ViewUtil's release helper.
        ViewUtil.init().releaseObject(player, datas, currentDto, chapterView, lv_chapter, cAdapter);
    }

    @Override
    public void changeLine(int position) {
        //通过线路ID去获取播放地址
        UrilUtilIntroduce.init().changeVideoUrl(handler, currentDto.videoId + "", currentDto.initLive.lines.get(position).lineID, currentDto.initLive.uuid, 32);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void onVideoEvent(int mediaPlayStatus, Object... obj) {
        try {
            switch (mediaPlayStatus) {
                //结束状态,播放下一个
                case VlcVideoPlayView.tagStateStop:
                    String aa = mediaPlayStatus + "===== 播放器停止状态";
                    // After a stop, the next chapter plays while one remains; past the last, the
                    // index is left one beyond the end. Example: with 3 chapters, a stop at index
                    // 2 gives 3, so isAllPlayed is set.
                    currentIndex++;
                    if (currentIndex <= datas.size() - 1) {
                        handler.sendEmptyMessage(31);
                    } else {
                        isAllPlayed = true;
                    }
                    break;
                case VlcVideoPlayView.tagPlayClick:
                    String cc = mediaPlayStatus + "=====  重新开始播放";
                    //重播
                    if (isAllPlayed) {
                        currentIndex = 0;
                        isAllPlayed = false;
                    }
                    handler.sendEmptyMessage(31);
                    break;
                case VlcVideoPlayView.tagStateInit:
                    String i = mediaPlayStatus + "===== 初始化";
                    break;
                case VlcVideoPlayView.tagStatePlay:
                    String b = mediaPlayStatus + "===== 开始播放";
                    break;
                case VlcVideoPlayView.tagSurfaceDestroyed:
                    String d = mediaPlayStatus + "=====  surface销毁";
                    break;
                case VlcVideoPlayView.tagSurfaceCreated:
                    String e = mediaPlayStatus + "=====surface创建";
                    break;
                case VlcVideoPlayView.tagTimeChange:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.play();
        }
        StatService.onPageStart(this, "播放2C视频页面");
    }


    //分享的url
    public String getShareUrl() {
        // Built from the current chapter's courseId and videoId, so the link follows whichever
        // chapter is playing.
        return "http://online.example/online-2c/showSharePage?courseId=" + currentDto.courseId + "&videoId=" + currentDto.videoId + "&from=student";
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void shareVideo() {
        // Shares the current chapter's image, link, numbered name and plain-text course
        // description.
        player.setShareData(currentDto.videoImg, getShareUrl(), currentDto.videoName, getRawCourseDes());
    }


    /**
     * 获取去除html标签和空白后的课程描述，为空时返回分享链接
     */
    public String getRawCourseDes() {
        String rawCourseDes = HtmlView.getTextFromHtml(currentDto.courseDesc);
        if (rawCourseDes != null) {
            // The pattern removes every whitespace run, including spaces between words: "a b\n c"
            // becomes "abc".
            rawCourseDes = Html.fromHtml(rawCourseDes).toString().replaceAll("\\s*", "");
        }
        if (TextUtils.isEmpty(rawCourseDes)) {
            rawCourseDes = getShareUrl();
        }
        return rawCourseDes;
    }
}
