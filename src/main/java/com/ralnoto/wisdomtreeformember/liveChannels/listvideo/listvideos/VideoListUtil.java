/*
 * Starts the course detail and replay list screens. toCoursePage opens a course only when its id
 * is numeric. toVideoListPage turns a JSON video list into PlayModel.VideoInfo entries, appends
 * them to the given model, and makes that model the only item in the list it passes on. The list
 * screen then starts at index 0 with that list.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.customs.activity.NewMainCourseDetialActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;

import java.util.ArrayList;

/**
 * 视频列表工具类
 */

public class VideoListUtil {

    /**
     * courseId is checked before it is parsed, but videoId is passed straight to Long.parseLong.
     * Callers must pass a numeric videoId, or this throws NumberFormatException.
     */
    public static void toCoursePage(Context ctx, String courseId, String videoId, String videoName) {
        if(CommonUtil.isNumeric(courseId)){
            Intent intent = new Intent(ctx, NewMainCourseDetialActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("courseId", Integer.parseInt(courseId));
            intent.putExtra("videoId", Long.parseLong(videoId));
            ctx.startActivity(intent);
        }
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:

                    break;

            }
        }
    };

    public static void toVideoListPage(String msg, Context ctx, ArrayList<PlayModel> models, PlayModel model1, boolean isBack) {
        // An empty msg skips parsing. The screen still opens with whatever model1 already holds.
        if(!TextUtils.isEmpty(msg)){
            AnyTimeVideosBean bean = GsonUtils.fromJson(msg, AnyTimeVideosBean.class);
            if(bean != null){
                if (bean.rt != null && bean.rt.size() > 0) {
                    for (int i = 0; i < bean.rt.size(); i++) {
                        PlayModel.VideoInfo info = new PlayModel.VideoInfo();
                        // The entry is added before its fields are set. The list holds the same
                        // reference, so the fields set below still show in the list.
                        model1.videoInfos.add(info);
                        info.videoId = bean.rt.get(i).videoId;
                        // A missing duration becomes 0 so parseInt gets a number. For example ""
                        // gives 0 and "125" gives 125; a non-numeric value still throws.
                        info.videoDuration = Integer.parseInt(TextUtils.isEmpty(bean.rt.get(i).duration) ? "0" : bean.rt.get(i).duration);
                        info.speakerName = bean.rt.get(i).speakerName;
                        info.watchCount = bean.rt.get(i).watchCount;
                        info.logoPic = bean.rt.get(i).videoImg;
                        info.title = bean.rt.get(i).videoName;
                    }
                }

            }
        }
        // Clearing first leaves model1 as the single entry, which is what playIndex 0 below
        // selects.
        models.clear();
        models.add(model1);
        if (models != null && models.size() > 0) {//跳转到列表页
            Intent intent = new Intent();
            intent.putExtra("replayList", models);
            intent.putExtra("playIndex", 0);
            // Only the back-navigation path adds pageNum 2 and the excellentReplay flag. Without
            // them the list screen gets just the list and the index.
            if(isBack){
                intent.putExtra("pageNum",2);
                intent.putExtra("excellentReplay",true);
            }
            intent.setClass(ctx, NewPlayBackListActivity.class);
            ctx.startActivity(intent);
        }
    }

}
