/*
 * Fetches a video's subtitle tracks, picks one, caches its file on disk, and shows the cue that
 * matches the playback time. initSubtitle resets state and asks UrlUtil to deliver the track list
 * to the handler as message 1. handleMessage parses the list and calls resolveJson, which chooses
 * a language and fills subtitleInfoList for the chooser. resolveJson then parses the cached file,
 * or downloads it so that message 2 triggers parsing. Parsing runs on a pool thread and hands
 * subtitleList back through the handler, and showSubtitle is then called with each playback time
 * to update the view's text.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.vlcplayer.download.DownloadX;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.GsonUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.UrlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubtitleHelper implements Handler.Callback {
    private Context context;
    private Handler handler;
    private final int code1 = 1;
    /**
     * The cache lifetime is 24*60*60*1000 = 86,400,000 ms. A downloaded subtitle file older than
     * this is fetched again.
     */
    private final long intervalTime = 24 * 60 * 60 * 1000;

    private VlcVideoPlayView videoPlayView;
    public boolean isHaveSubtitle; //是否有字幕

    private List<SubtiltleInfo> tempList;
    private List<SubtiltleInfo> subtitleInfoList;
    private boolean isShowSubtitle = true;
    private int subtitleType = -1;  //-1表示跟随系统语言，0表示中文，1表示英文, -2表示隐藏字幕

    public SubtitleHelper(Context context, VlcVideoPlayView videoPlayView) {
        this.videoPlayView = videoPlayView;
        this.context = context;
        // The handler is bound to the constructing thread's looper, so list responses, download
        // completion and parse results all run there. That thread must have a Looper.
        handler = new Handler(Looper.myLooper(), this);
    }

    /**
     * 加载视频的字幕文件
     */
    public void initSubtitle(int videoId) {
        // Clears the previous video's tracks, cues and chosen path, so old subtitles don't show
        // while the new list loads.
        isHaveSubtitle = false;
        if (tempList != null) {
            tempList.clear();
        }
        if (subtitleInfoList != null) {
            subtitleInfoList.clear();
        }
        if (subtitleList != null) {
            subtitleList.clear();
        }
        pathUrl = null;
        if (videoPlayView != null) {
            videoPlayView.setShowSubtitleContent("");
        }
        UrlUtil.init().getVideoSubtitle(handler, videoId, code1);
    }

    public List<SubtiltleInfo> getSubtitleInfoList() {
        return subtitleInfoList;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case code1:
                // When the list message has no payload it falls through to the arg1 check below
                // instead of returning true.
                if (msg.obj != null) {
                    VideoSubtitleResponse subtitleInfo = GsonUtil.parseJsonToBean(msg.obj
                            .toString(), VideoSubtitleResponse.class);
                    if (subtitleInfo != null && subtitleInfo.rt != null && subtitleInfo.rt.size() > 0) {
                        isHaveSubtitle = true;
                        tempList = subtitleInfo.rt;
                        resolveJson(subtitleType);
                    } else {
                        isHaveSubtitle = false;
                    }
                    return true;
                }
                break;
            case 2:
                parseSubtitle();  //字幕文件下载完成后解析
                break;
        }
        // arg1 == 1 marks the video as having no subtitles. This runs for download-complete
        // messages and for list messages without a payload.
        if (msg.arg1 == 1) {
            isHaveSubtitle = false;
        }
        return false;
    }

    public void resolveJson(int type) {
        // Without tracks, currentPosition is reset to -1 and the lists from the previous call are
        // left as they were.
        if (tempList == null || tempList.size() == 0 || !isHaveSubtitle) {
            currentPosition = -1;
            return;
        }
        if (subtitleList != null) {
            subtitleList.clear();
        }
        if (subtitleInfoList == null) {
            subtitleInfoList = new ArrayList<>();
        } else {
            subtitleInfoList.clear();
        }
        subtitleInfoList.addAll(tempList);
        // A synthetic entry with language -2 is appended last, so the chooser can offer a "hide
        // subtitles" option after the real tracks.
        SubtiltleInfo info2Hide = new SubtiltleInfo();
        info2Hide.language = -2;
        subtitleInfoList.add(info2Hide);
        subtitleType = type;
        try {
            int sys;
            isShowSubtitle = true;
            // For type -1 the device language decides. For example, with tracks [Chinese 0,
            // English 1] and a system language of 1, the label reads "英文" and English's path is
            // picked. For type -2 the hide entry is removed again, the label becomes "字幕", and
            // nothing is loaded.
            if (subtitleType == -1) {
                sys = FileUtil.getSysLanguage(context);
            } else if (subtitleType == -2) {  //字幕隐藏
                isShowSubtitle = false;
                subtitleInfoList.remove(info2Hide);
                videoPlayView.setChoseTypeContent("字幕");
                currentPosition = -1;
                return;
            } else {
                sys = type;
            }
            if (sys == 0) {
                videoPlayView.setChoseTypeContent("中文");
            } else {
                videoPlayView.setChoseTypeContent("英文");
            }
            // Takes the path of the first track whose language equals sys; tracks with a null
            // language are skipped.
            for (SubtiltleInfo info : tempList) {
                if (info.language != null) {
                    if (sys == info.language) {
                        pathUrl = info.path;
                        break;
                    }
                }
            }

            // If no track matched, it falls back to the first track and relabels it from that
            // track's language.
            if (TextUtils.isEmpty(pathUrl)) {
                if (!CollectionsUtil.isListEmpty(tempList)) {  //这里的集合不为空
                    SubtiltleInfo info = tempList.get(0);
                    if (info.language != null) {
                        sys = info.language;
                        if (sys == 0) {
                            videoPlayView.setChoseTypeContent("中文");
                        } else {
                            videoPlayView.setChoseTypeContent("英文");
                        }
                        pathUrl = info.path;
                    }
                }
            }
            // Selects the chooser index for sys; when several entries match, the last one wins.
            // With [Chinese 0, English 1, hide -2] and sys 1, currentPosition becomes 1.
            for (int i = 0; i < subtitleInfoList.size(); i++) {
                if (subtitleInfoList.get(i).language != null) {
                    if (subtitleInfoList.get(i).language == sys) {
                        currentPosition = i;
                    }
                }
            }


            // The cache file is named by the path's hashCode inside the directory that DownloadX
            // gives for that path. Its load time is read from config under "loadTimeKey" plus the
            // same hash.
            String filePath = DownloadX.init().getWordsFilePath(pathUrl) + "/" + pathUrl.hashCode();
            File file = new File(filePath);
            long time = MemberApplication.config.getTimeLong("loadTimeKey" + pathUrl.hashCode(), 0);
            // It parses straight from disk only when the file exists and is at most 24 hours old;
            // otherwise it downloads again.
            if (file != null && file.exists() && (System.currentTimeMillis() - time) <= intervalTime) {
                parseSubtitle();
            } else {  //下载文件24小时更新一次，
                // Without storage permission nothing is downloaded on this call, even though
                // permission was just requested.
                if (checkStoragePermission(context)) {
                    // Copies the path into a final local so the background task keeps this URL
                    // even if pathUrl changes later.
                    final String downloadUrl = pathUrl;
                    ThreadPoolUtils.execute(new Runnable() {  //开启线程去下载字幕文件
                        @Override
                        public void run() {
                            File file = getFile(downloadUrl);
                            if (file == null) {
                                return;
                            }
                            // The download completes by sending message 2 to the handler, which
                            // leads handleMessage to call parseSubtitle.
                            DownloadX.init().downLoadFile(downloadUrl, file.getPath(), handler, 2, null);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkStoragePermission(Context context) {
        // If permission is missing on API 23 or above, it asks for it with request code 101, which
        // needs the context to be an Activity. It returns false either way.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {  //运行时权限需要动态申请
                ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Ensures the cache directory and an empty target file exist and returns that file. It returns
     * null if the directory can't be created, and creation errors are printed.
     */
    private File getFile(String url) {
        File fileRoot = new File(DownloadX.init().getWordsFilePath(url));
        File file = null;
        try {
            if (fileRoot.exists()) {
                file = new File(DownloadX.init().getWordsFilePath(url) + "/" + url.hashCode());
                if (!file.exists()) {
                    file.createNewFile();
                }
            } else {
                boolean mkdirs = fileRoot.mkdirs();
                if (mkdirs) {
                    file = new File(DownloadX.init().getWordsFilePath(url) + "/" + url.hashCode());
                    file.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    private String pathUrl;
    private int currentPosition = -1;

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Parsing runs on a pool thread, and subtitleList is replaced on the handler's thread.
     * showSubtitle reads it on its caller's thread.
     */
    private void parseSubtitle() {  //开启线程加载字幕
        // Captures the path and handler so the pool task works on one consistent URL.
        final String url = pathUrl;
        final Handler h = handler;
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    if (TextUtils.isEmpty(DownloadX.init().getWordsFilePath(url))) return;
                    final ArrayList<SubtiltleVtt> list = SubtitleTool.parseSrt(DownloadX.init().getWordsFilePath(url) + "/" + url
                            .hashCode());
                    if (h != null) {
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                // The parsed cues are kept only if pathUrl still points to the
                                // file that was parsed, so a slow parse from an earlier track or
                                // video can't replace newer cues.
                                if (url.equals(pathUrl)) {
                                    subtitleList = list;
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private ArrayList<SubtiltleVtt> subtitleList = null;

    //匹配并显示当前时间的字幕
    public void showSubtitle(long currentPosition) {
        // Nothing is shown until a track list exists and its cues have been parsed and handed
        // back.
        if (!isHaveSubtitle || subtitleList == null || subtitleList.size() == 0) {
            return;
        }
        if (isShowSubtitle) {  //显示字幕
            SubtiltleVtt mSubtiltleVtt = null;
            for (int i = 0; i < subtitleList.size(); i++) {
                SubtiltleVtt mSubtiltleVtt1 = subtitleList.get(i);
                // Both bounds are strict. For a cue from 1000 to 3000, time 1000 shows nothing and
                // time 1500 shows it. The first matching cue wins.
                if (currentPosition > mSubtiltleVtt1.getBeginTime() && currentPosition < mSubtiltleVtt1.getEndTime()) {  //当前字幕合适开始的时间小于当前时间，字幕的结束时间大于当前时间
                    mSubtiltleVtt = mSubtiltleVtt1;
                    break;
                }
            }

            if (mSubtiltleVtt != null) {
                String content = null;
                if (!TextUtils.isEmpty(mSubtiltleVtt.getFirstContent())) {
                    content = mSubtiltleVtt.getFirstContent();
                }
                if (!TextUtils.isEmpty(mSubtiltleVtt.getSecondContent())) {
                    // The first and second lines are joined with no separator, and either may be
                    // missing.
                    content = (content == null ? "" : content) + mSubtiltleVtt.getSecondContent();
                }
                videoPlayView.setShowSubtitleContent(content);
            } else {
                videoPlayView.setShowSubtitleContent("");
            }
        } else {
            videoPlayView.setShowSubtitleContent("");
        }
    }

    /**
     * Drops pending messages and posted parse results, then releases the handler reference. Call
     * it when the player goes away.
     */
    public void destory() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
