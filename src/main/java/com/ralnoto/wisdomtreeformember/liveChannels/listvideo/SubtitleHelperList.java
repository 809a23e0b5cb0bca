/*
 * Loads and shows subtitles for a video player view. initSubtitle clears the previous state and
 * requests the subtitle list, and the reply comes back to this class's handler as message code1.
 * handleMessage stores the entries in tempList and calls resolveJson with the last chosen
 * language. resolveJson builds the menu list, picks a file path by language and then either
 * downloads the file on a pool thread, which ends in message 0x2, or parses a fresh cached copy.
 * parseSubtitle parses off the handler's thread and posts the cues back, and showSubtitle is
 * called with a playback position to set the text on the view.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo;

import android.Manifest;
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
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewMainCouresDetialVideoPlayView;
import com.ralnoto.wisdomtreeformember.vlcplayer.download.DownloadX;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.GsonUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.UrlUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.SubtiltleInfo;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.SubtiltleVtt;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.SubtitleTool;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.ThreadPoolUtils;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.VideoSubtitleResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubtitleHelperList implements Handler.Callback {

    private NewMainCouresDetialVideoPlayView videoPlayView;
    private Context context;
    /**
     * Message code for the subtitle list reply; 0x2 is the download completion code.
     */
    private final int code1 = 0x1;
    /**
     * Becomes false when the close entry (-2) is chosen; showSubtitle then clears the text.
     */
    private boolean isShowSubtitle = true;
    /**
     * Set true only when the reply has at least one subtitle entry.
     */
    public boolean isHaveSubtitle;
    /**
     * -1 means follow the system language, -2 means subtitles are closed, any other value is a
     * language code. It is kept so the next video's list resolves with the last choice.
     */
    private int subtitleType = -1;
    private Handler handler;
    /**
     * Parsed cues for the current file; parseSubtitle swaps in a new list on the handler's thread.
     */
    private ArrayList<SubtiltleVtt> subtitleList = null;

    /**
     * Menu list: the reply's entries followed by one close entry whose language is -2.
     */
    private List<SubtiltleInfo> subtitleInfoList;
    /**
     * Raw entries from the last subtitle list reply.
     */
    private List<SubtiltleInfo> tempList;

    private String pathUrl;
    /**
     * Index in subtitleInfoList of the chosen language, or -1 when closed or when there are no
     * entries.
     */
    private int currentPosition = -1;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; a cached file older than this is downloaded
     * again.
     */
    private final long intervalTime = 24 * 60 * 60 * 1000;

    public SubtitleHelperList(Context context, NewMainCouresDetialVideoPlayView videoPlayView) {
        this.videoPlayView = videoPlayView;
        this.context = context;
        // Bound to the calling thread's Looper, so the constructor must run on a thread that has
        // one.
        handler = new Handler(Looper.myLooper(), this);
    }

    public void initSubtitle(int videoId) {
        // Everything is cleared before the request, so showSubtitle shows nothing until the new
        // reply is resolved. pathUrl becomes null, so a parse still running for the old file fails
        // the url.equals(pathUrl) check and is dropped.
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
        // The reply arrives on handler with what set to code1.
        UrlUtil.init().getVideoSubtitle(handler, videoId, code1);
    }

    public List<SubtiltleInfo> getSubtitleInfoList() {
        return subtitleInfoList;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A code1 reply with a body is consumed here whether or not it has entries; one without a
        // body falls through to the arg1 check.
        if (msg.what == code1) {
            if (msg.obj != null) {
                VideoSubtitleResponse subtiltleInfo = GsonUtil.parseJsonToBean(msg.obj.toString(), VideoSubtitleResponse.class);
                if (subtiltleInfo != null && subtiltleInfo.rt != null && subtiltleInfo.rt.size() > 0) {
                    isHaveSubtitle = true;
                    tempList = subtiltleInfo.rt;
                    resolveJson(subtitleType);
                    return true;
                } else {
                    isHaveSubtitle = false;
                    return true;
                }
            }
        } else if (msg.what == 0x2) {
            // 字幕文件下载完成，解析
            parseSubtitle();
        }
        // Any message that reaches this point with arg1 of 0x1 clears isHaveSubtitle.
        if (msg.arg1 == 0x1) {
            isHaveSubtitle = false;
        }
        return false;
    }

    /**
     * languageCode -1 follows the system language, -2 closes subtitles, and any other value
     * selects that language.
     */
    public void resolveJson(int languageCode) {
        // Needs a non-empty reply; without one, only currentPosition is reset.
        if (tempList != null && tempList.size() != 0 && isHaveSubtitle) {
            if (subtitleList != null) {
                subtitleList.clear();
            }
            if (subtitleInfoList == null) {
                subtitleInfoList = new ArrayList<>();
            } else {
                subtitleInfoList.clear();
            }
            subtitleInfoList.addAll(tempList);

            // 关闭字幕
            SubtiltleInfo shutDownclose = new SubtiltleInfo();
            // -2 is the same value that means close when passed back to resolveJson.
            shutDownclose.language = -2;
            subtitleInfoList.add(shutDownclose);

            // Stored even for -2, so a closed choice carries over to the next video.
            subtitleType = languageCode;

            try {
                isShowSubtitle = true;
                int languageCode1;
                if (languageCode == -1) {
                    languageCode1 = FileUtil.getSysLanguage(context);
                } else if (languageCode == -2) {
                    // 关闭字幕
                    isShowSubtitle = false;
                    // When closing, the close entry is taken out again. pathUrl and subtitleList
                    // keep their values, but showSubtitle stays blank because isShowSubtitle is
                    // false.
                    subtitleInfoList.remove(shutDownclose);
                    videoPlayView.setChoseTypeContent("字幕");
                    currentPosition = -1;
                    return;
                } else {
                    languageCode1 = languageCode;
                }

                // Code 0 is labelled Chinese; every other code is labelled English.
                if (languageCode1 == 0) {
                    videoPlayView.setChoseTypeContent("中文");
                } else {
                    videoPlayView.setChoseTypeContent("英文");
                }

                // The first entry whose language matches wins. pathUrl is not cleared in this
                // method, so if nothing matches it keeps any value set by an earlier call.
                for (SubtiltleInfo subtiltleInfo : tempList) {
                    if (subtiltleInfo.language != null && languageCode1 == subtiltleInfo.language) {
                        pathUrl = subtiltleInfo.path;
                        break;
                    }
                }

                if (TextUtils.isEmpty(pathUrl)) {
                    // 如果没有当前语言的字幕
                    if (!CollectionsUtil.isListEmpty(tempList)) {
                        // 使用字幕列表中的第一个字幕
                        SubtiltleInfo subtiltleInfo = tempList.get(0);
                        // Falls back to the first entry's language and path only when no path has
                        // been chosen at all.
                        if (subtiltleInfo.language != null) {
                            languageCode1 = subtiltleInfo.language;
                            if (languageCode1 == 0) {
                                videoPlayView.setChoseTypeContent("中文");
                            } else {
                                videoPlayView.setChoseTypeContent("英文");
                            }
                            pathUrl = subtiltleInfo.path;
                        }
                    }
                }

                // The last matching index wins. Example: entries zh(0) and en(1) plus the close
                // entry give indices 0, 1, 2, so languageCode1 = 1 sets currentPosition to 1. If
                // nothing matches, the old value stays.
                for (int i = 0; i < subtitleInfoList.size(); i++) {
                    if (subtitleInfoList.get(i).language != null && subtitleInfoList.get(i).language == languageCode1) {
                        currentPosition = i;
                    }
                }

                long lastLoadTime = 0;
                // The cache file is the DownloadX folder for the URL plus the URL's hashCode.
                // getFile and parseSubtitle build the same path, so all three must change
                // together.
                String filePathString = DownloadX.init().getWordsFilePath(pathUrl) + "/" + pathUrl.hashCode();
                File filePath = new File(filePathString);
                // A missing timestamp reads as 0, which always makes the file count as expired.
                lastLoadTime = MemberApplication.config.getTimeLong("loadTimeKey" + pathUrl.hashCode(), 0L);
                // 本地没有字幕文件或已超过有效期则重新下载
                if ((filePath != null && !filePath.exists()) || ((System.currentTimeMillis() - lastLoadTime) > intervalTime)) {
                    // Without permission nothing is downloaded in this call, because the
                    // permission request does not wait for an answer.
                    if (checkStoragePermission(context)) {
                        // Copied into a final local so the pool task uses this URL even if pathUrl
                        // changes before the task runs.
                        final String downloadUrl = pathUrl;
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                File file = getFile(downloadUrl);
                                // getFile gives null when the folder cannot be created.
                                if (file == null) {
                                    return;
                                }
                                // Completion is delivered to handler as message 0x2, which starts
                                // parseSubtitle.
                                DownloadX.init().downLoadFile(downloadUrl, file.getPath(), handler, 0x2, null);
                            }
                        });
                    }
                } else {
                    // A fresh cached copy is parsed without downloading.
                    parseSubtitle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            currentPosition = -1;
        }
    }

    /**
     * Returns true only if the permission is already granted. On API 23 and above it also requests
     * the permission with request code 101, which needs context to be an Activity.
     */
    private boolean checkStoragePermission(Context context) {
        boolean flag = false;
        // 检查存储权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // 如果少于23，不会执行以下代码
            if (Build.VERSION.SDK_INT >= 23) {
                // 此方法是异步执行，下面方法执行后，判断是否有权限，没有依然返回false
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Creates an empty target file at the cache path, making the folder first if needed, and
     * returns it; this gives null if mkdirs fails.
     */
    private File getFile(String pathUrl) {
        File outDir = new File(DownloadX.init().getWordsFilePath(pathUrl));
        File newFile = null;
        try {
            if (outDir.exists()) {
                newFile = new File(DownloadX.init().getWordsFilePath(pathUrl) + "/" + pathUrl.hashCode());
                if (!newFile.exists()) {
                    newFile.createNewFile();
                }
            } else {
                // 不存在目录，需要创建
                if (outDir.mkdirs()) {
                    newFile = new File(DownloadX.init().getWordsFilePath(pathUrl) + "/" + pathUrl.hashCode());
                    newFile.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newFile;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Parsing runs on a pool thread, and subtitleList is replaced on the handler's thread.
     */
    private void parseSubtitle() {
        // pathUrl and handler are captured now, so a later language or video change cannot
        // redirect this parse.
        final String url = pathUrl;
        final Handler h = handler;
        if (url == null) {
            return;
        }
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Skipped when DownloadX gives no folder path for the URL.
                if (!TextUtils.isEmpty(DownloadX.init().getWordsFilePath(url))) {
                    final ArrayList<SubtiltleVtt> list = SubtitleTool.parseSrt(DownloadX.init().getWordsFilePath(url) + "/" + url.hashCode());
                    if (h != null) {
                        // The result is posted, so subtitleList is written only on the handler's
                        // thread.
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the result if pathUrl changed while parsing, for example
                                // after a new initSubtitle or a different language choice.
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

    /**
     * The parameter shadows the currentPosition field; it is a playback time compared with each
     * cue's begin and end times.
     */
    public void showSubtitle(long currentPosition) {
        if (isHaveSubtitle && subtitleList != null && subtitleList.size() != 0) {
            if (isShowSubtitle) {
                SubtiltleVtt mSubtiltleVtt = null;
                for (int i = 0; i < subtitleList.size(); i++) {
                    SubtiltleVtt subtiltleVttTemp = subtitleList.get(i);
                    // Both bounds are strict, and the first matching cue wins. Example: for a cue
                    // from 1000 to 3000, position 1000 shows nothing and 1001 shows the cue.
                    if (currentPosition > subtiltleVttTemp.getBeginTime() && currentPosition < subtiltleVttTemp.getEndTime()) {
                        mSubtiltleVtt = subtiltleVttTemp;
                        break;
                    }
                }

                if (mSubtiltleVtt != null) {
                    String text = null;
                    // The two lines are joined with no separator; whichever is non-empty is used
                    // alone.
                    if (!TextUtils.isEmpty(mSubtiltleVtt.getFirstContent())) {
                        text = mSubtiltleVtt.getFirstContent();
                    }

                    if (!TextUtils.isEmpty(mSubtiltleVtt.getSecondContent())) {
                        if (text == null) {
                            text = mSubtiltleVtt.getSecondContent();
                        } else {
                            text = text + mSubtiltleVtt.getSecondContent();
                        }

                    }
                    // If both lines are empty, text is null and null is passed to the view.
                    videoPlayView.setShowSubtitleContent(text);
                } else {
                    videoPlayView.setShowSubtitleContent("");
                }
            } else {
                videoPlayView.setShowSubtitleContent("");
            }
        }
    }

    /**
     * Drops pending messages and posts and clears handler; after that, parseSubtitle parses but
     * does not post a result.
     */
    public void destory() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
