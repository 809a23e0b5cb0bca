/*
 * Loads and shows subtitles for a video in CommonVideoPlayerView. initSubtitle clears the old
 * state and requests the subtitle list for a video id. The reply comes back to handleMessage as
 * message 1, which stores the list and calls resolveJson with the last chosen type. resolveJson
 * picks a language, sets the player's language label, and either parses a cached file or downloads
 * it on a pool thread, whose finish arrives as message 2. parseSubtitle builds the cue list in the
 * background, and the player calls showSubtitle with its playback position to draw the matching
 * cue.
 */
package com.solveBex.subtitle;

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

import com.solveBex.bean.SubtiltleInfo;
import com.solveBex.bean.SubtiltleVtt;
import com.solveBex.bean.VideoSubtitleResponse;
import com.solveBex.listener.DownLoadListener;
import com.solveBex.net.DownloadX;
import com.solveBex.net.url;
import com.solveBex.util.CollectionsUtil;
import com.solveBex.util.FileUtil;
import com.solveBex.util.GsonUtil;
import com.solveBex.util.SharedPrefUtil;
import com.solveBex.util.ThreadPoolUtils;
import com.solveBex.view.CommonVideoPlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频字幕帮助类
 */

public class SubtitleHelperForCommonVideoPlayer implements Handler.Callback {
    /**
     * Set only when a non-empty list arrives; showSubtitle draws nothing while it is false.
     */
    public boolean isHaveSubtitle;
    /**
     * The server list plus a trailing hide entry with language -2, rebuilt by each resolveJson;
     * null until the first list arrives.
     */
    private List<SubtiltleInfo> subtitleInfoList ;
    private CommonVideoPlayerView videoPlayView;
    private Context context;

    private  Handler handler;
    /**
     * Message code for the subtitle list reply; code 2 marks a finished file download.
     */
    private  final int code1=1;
    /**
     * One day in milliseconds, 1000*60*60*24 = 86,400,000; a cached file outside this window is
     * downloaded again.
     */
    private  final long intervalTime=1000*60*60*24;

    private String pathUrl;

    private boolean isShowSubtitle=true;
    /**
     * -1 follows the system language, -2 hides subtitles, and other values are language codes; it
     * is not reset by initSubtitle, so a new video reuses the last choice.
     */
    private int subtitleType=-1;
    private ArrayList<SubtiltleVtt> subtitleList =null;

    /**
     * Index of the chosen language in subtitleInfoList; -1 when hidden or when there is no list.
     */
    private int currentPosition = -1;
    private List<SubtiltleInfo> tempList;

    public SubtitleHelperForCommonVideoPlayer(Context context, CommonVideoPlayerView videoPlayView) {
        this.videoPlayView = videoPlayView;
        this.context = context;
        // Uses the calling thread's Looper, so this must be built on a thread that has one;
        // replies and posted parse results run there.
        handler=new Handler(Looper.myLooper(),this);
     }

    /**
     * 初始化字幕
     * @param videoId
     */
    public void initSubtitle(int videoId) {
        isHaveSubtitle=false;
        //清空上次数据
        if (tempList != null) {
            tempList.clear();
        }
        if (subtitleInfoList != null) {
            subtitleInfoList.clear();
        }
        if (subtitleList != null) {
            subtitleList.clear();
        }
        // A null path lets the first-entry fallback in resolveJson pick a file for the new video.
        pathUrl=null;
        if(videoPlayView!=null){
            videoPlayView.setShowSubtitleContent("");
        }
        // The reply arrives later as message code1 on handler.
        url.init().getVideoSubtitle(handler,code1,videoId);
    }

    public List<SubtiltleInfo> getSubtitleInfoList() {
        return subtitleInfoList;
    }

    /**
     * 处理字幕数据请求及字幕文件下载结果
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what==code1){
           if(msg.obj!=null){
               // A body that parses to no list, or to an empty one, leaves subtitles off.
               VideoSubtitleResponse subtitleInfo = GsonUtil.parseJsonToBean(msg.obj.toString(), VideoSubtitleResponse.class);
               if(subtitleInfo!=null&&subtitleInfo.rt!=null&&subtitleInfo.rt.size()>0){
                   //字幕显示
                   isHaveSubtitle=true;
                   tempList = subtitleInfo.rt;
                   resolveJson(subtitleType);
               }else{
                   isHaveSubtitle=false;
               }
               // Only message 1 with a body returns true; every other message falls through and
               // returns false.
               return true;
           }
        }else if(msg.what==2){//解析文件
            parseSubtitle();
        }
        // Any message that reaches here with arg1 equal to 1 turns subtitles off.
        if(msg.arg1==1){
            isHaveSubtitle=false;
        }
        return false;
    }


    /**
     * 根据字幕类型选择字幕，并下载或解析字幕文件
     */
    public void resolveJson(int type) {
        // Until a non-empty list has arrived, this only resets currentPosition.
        if (tempList != null && tempList.size() != 0&&isHaveSubtitle) {
            if (subtitleList != null) {
                subtitleList.clear();
            }

            if (subtitleInfoList == null) {
                subtitleInfoList = new ArrayList<>();
            } else {
                subtitleInfoList.clear();
            }
            subtitleInfoList.addAll(tempList);

            SubtiltleInfo info2Hide = new SubtiltleInfo();
            info2Hide.language=-2;
            subtitleInfoList.add(info2Hide);
            subtitleType = type;
            try {
                isShowSubtitle=true;
                int index = -1;
                //若当前点击隐藏，默认不显示
                if (subtitleType == -1) {
                    // Type -1 takes the system language code from FileUtil.
                    index = FileUtil.getSysLanguage(context);
                } else {
                    if (subtitleType == -2) {
                        isShowSubtitle=false;
                        // Hiding removes the hide entry again, so the list holds only real
                        // languages in this case.
                        subtitleInfoList.remove(info2Hide);
                        videoPlayView.setChoseTypeContent("字幕");
                        currentPosition=-1;
                        return;
                    } else {
                        index = subtitleType;
                    }
                }

                // Any code other than 0 is labeled English.
                if (index == 0) {
                    videoPlayView.setChoseTypeContent("中文");
                } else {
                    videoPlayView.setChoseTypeContent("英文");
                }

                for (SubtiltleInfo subtiltleInfo : tempList) {
                    if (subtiltleInfo.language!=null && index == subtiltleInfo.language) {
                        pathUrl = subtiltleInfo.path;
                        break;
                    }
                }
                //未找到对应语言的字幕时使用第一个字幕
                if (TextUtils.isEmpty(pathUrl) && !CollectionsUtil.isListEmpty(tempList)) {
                    SubtiltleInfo subtiltleInfo = tempList.get(0);
                    if(subtiltleInfo.language!=null){
                        index = subtiltleInfo.language;
                        if (index == 0) {
                            videoPlayView.setChoseTypeContent("中文");
                        } else {
                            videoPlayView.setChoseTypeContent("英文");
                        }
                        pathUrl = subtiltleInfo.path;
                    }
                }

                // If several entries match, the last one wins.
                for (int i = 0; i < subtitleInfoList.size(); i++) {
                    if (subtitleInfoList.get(i).language!=null&&subtitleInfoList.get(i).language==index) {
                        currentPosition = i;
                    }
                }

                /**创建文件用来存储字幕文件*/
                String filePath= DownloadX.getWordsFilePath(pathUrl)+"/"+(""+pathUrl.hashCode());
                File file1 = new File(filePath);
                DownloadX.init();
                // The stored value for this URL is compared as a time in milliseconds; a file that
                // exists within 86,400,000 ms of it is parsed, not downloaded.
                long time = SharedPrefUtil.getVideoLastPostion(context, pathUrl);
                if (file1!=null&&file1.exists()&&System.currentTimeMillis() - time <= intervalTime) {
                    //已经下载过
                    parseSubtitle();
                } else {
                    // Without write permission nothing is downloaded on this call.
                    if (checkStoragePermission(context)) {
                        final String downloadUrl = pathUrl;
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                File file = getFile(downloadUrl);
                                if(file==null){
                                    return;
                                }
                                // context must implement DownLoadListener for this cast; code 2
                                // routes the finish to parseSubtitle through handleMessage.
                                DownloadX.downLoadFile(downloadUrl,file.getPath(),handler,2,
                                        (DownLoadListener)context);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            currentPosition=-1;
        }
    }


    private boolean checkStoragePermission(Context context) {
        int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean check=true;
        // Returns false whenever permission is missing, even when a request is started; on API 23
        // and up it asks for the permission with request code 101.
        if(permission != PackageManager.PERMISSION_GRANTED) {
            check=false;
            //android 6.0及以上需动态申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        }
        return check;
    }

    private File getFile(String pathUrl) {
        File file = null;
        //创建一个文件夹用来储存中英文字幕
        File file0 = new File(DownloadX.getWordsFilePath(pathUrl));
        try{
            if (file0.exists()) {
                file = new File(DownloadX.getWordsFilePath(pathUrl)+"/" + (""+pathUrl.hashCode()));
                if (!file.exists()) {
                    file.createNewFile();
                }
            } else if(file0.mkdirs()){
                file = new File(DownloadX.getWordsFilePath(pathUrl)+"/" + (""+pathUrl.hashCode()));
                file.createNewFile();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return file;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }


    /**
     * Parsing runs on a pool thread, and the result replaces subtitleList as a whole, on the
     * handler's thread. Until then showSubtitle sees the old or cleared list.
     */
    public void parseSubtitle() {
        // The URL and handler are captured before the pool thread runs, so later changes to either
        // field do not affect this parse.
        final String url=pathUrl;
        final Handler h=handler;
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    if (!TextUtils.isEmpty(DownloadX.getWordsFilePath(url))) {
                        final ArrayList<SubtiltleVtt> list = SubtitleTool.parseSrt(DownloadX.getWordsFilePath(url)+"/"+(""+url.hashCode()));
                        // After destory the captured handler is null and the parsed list is
                        // discarded.
                        if(h!=null){
                            h.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The result is dropped if pathUrl changed during parsing,
                                    // such as when another language or video was chosen.
                                    if(url.equals(pathUrl)){
                                        subtitleList = list;
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }
    public void showSubtitle(long currentPosition) {
        if(isHaveSubtitle){
            if (subtitleList != null && subtitleList.size() != 0) {
                if(isShowSubtitle){
                    //用于确定字幕显示的部分
                    SubtiltleVtt mSubtiltleVtt = null;
                    for (int i = 0; i < subtitleList.size(); i++) {
                        SubtiltleVtt temp = subtitleList.get(i);
                        // Strict bounds: for a cue from 1000 to 3000 ms, positions 1000 and 3000
                        // show nothing; the first matching cue wins.
                        if (currentPosition > temp.getBeginTime() && currentPosition < temp.getEndTime()) {
                            mSubtiltleVtt = temp;
                            break;
                        }
                    }
                    if (mSubtiltleVtt != null) {//有字幕显示字幕
                        String string="";
                        if(!TextUtils.isEmpty(mSubtiltleVtt.getFirstContent())){
                            string=mSubtiltleVtt.getFirstContent();
                        }
                        if(!TextUtils.isEmpty(mSubtiltleVtt.getSecondContent())){
                            // The two lines are joined with no separator.
                            string=string+mSubtiltleVtt.getSecondContent();
                        }
                        videoPlayView.setShowSubtitleContent(string);
                    } else {//无字幕时清除以前字幕
                        videoPlayView.setShowSubtitleContent("");
                    }
                }else{//隐藏字幕
                    videoPlayView.setShowSubtitleContent("");
                }
            }
        }
    }

    public void destory(){
        if(handler!=null){
            // Drops pending replies and posted parse results; a later parseSubtitle captures null
            // and discards what it parses.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}
