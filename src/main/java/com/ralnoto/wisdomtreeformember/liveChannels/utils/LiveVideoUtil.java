/*
 * Turns the live-listing beans (live previews, banners, replays, search results, salon items, hot
 * recommendations) into LiveCourseInfo or LiveCourseInfo1 course objects, and routes a tapped
 * course to the right screen. Live courses go through toPlayLiveCourse or toPlayLiveCourseNew,
 * which send not-yet-joinable ones to NotlivingActivity, show a toast for ended ones, and
 * otherwise open LivePlayerActivity. Replay and local courses get a one-item Video list and open
 * LiveVlcPlayerActivity. The toPlay methods first require initLive to have at least one line. On
 * network type 2 they ask for confirmation in a MyAlertDialog before jumping, and the course
 * travels as a Serializable extra under the key LiveCourse.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.customs.bean.QuestionInfo;
import com.ralnoto.wisdomtreeformember.help.QuestionInfoActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BannnerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.HotRecommendBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.LivePreviewListBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.SearchBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonRecyclerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.view.LiveVlcPlayerActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.view.NotlivingActivity;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.player.LivePlayerActivity;
import com.ralnoto.wisdomtreeformember.player.Video;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;

import java.util.ArrayList;

/**
 * 直播页面点击公共类
 */

public class LiveVideoUtil {

    /**
     * Shared instance created lazily by init(). The class has no instance fields, so every caller
     * works on the same stateless object.
     */
    public static LiveVideoUtil liveUtil = null;

    public static LiveVideoUtil init() {
        if (liveUtil == null) {
            liveUtil = new LiveVideoUtil();
        }
        return liveUtil;
    }

    //直播页面直播列表数据转化为LiveCourseInfo.LiveCourse
    public LiveCourseInfo.LiveCourse liveDto2LiveCourses(LivePreviewListBean lpb) {
        LiveCourseInfo.LiveCourse l = new LiveCourseInfo.LiveCourse();
        l.advanceJoinTime = lpb.advanceJoinTime;
        l.courseName = lpb.courseName;
        l.logoPic = lpb.logoPic;
        // Integer.parseInt throws NumberFormatException if the bean's liveId string is null or not
        // a decimal integer, such as "12a". The same holds for every converter here that parses
        // liveId.
        l.liveId = Integer.parseInt(lpb.liveId);
        l.liveName = lpb.liveName;
        l.livePlanEndTime = lpb.planEndTime;
        // planStartTime becomes liveTime, which the live play methods pass with advanceJoinTime to
        // the start-time check. This is the only converter that copies advanceJoinTime and the
        // liveBear fields.
        l.liveTime = lpb.planStartTime;
        l.speakerName = lpb.speakerName;
        l.status = lpb.status;
        l.liveBear = lpb.liveBear;
        l.liveBaerTimeInterval = lpb.liveBaerTimeInterval;
        return l;
    }

    //banner数据转化为LiveCourseInfo.LiveCourse
    public LiveCourseInfo.LiveCourse banner2Livecourse(BannnerBean b) {
        // Unlike liveDto2LiveCourses, this does not set advanceJoinTime. The start-time check in
        // the play methods therefore receives whatever value LiveCourse holds by default.
        LiveCourseInfo.LiveCourse l = new LiveCourseInfo.LiveCourse();
        l.courseName = b.courseName;
        l.logoPic = b.logoPic;
        l.liveId = Integer.parseInt(b.liveId);
        l.liveName = b.liveName;
        l.liveTime = b.planStartTime;
        l.livePlanEndTime = b.planEndTime;
        l.speakerName = b.speakerName;
        l.status = b.status;
        return l;
    }

    //回放数据转为LiveCourseInfo1.LiveCourse
    public LiveCourseInfo1.LiveCourse back2Livecourse(BackBean b) {
        LiveCourseInfo1.LiveCourse l = new LiveCourseInfo1.LiveCourse();
        l.courseName = b.courseName;
        l.logoPic = b.logoPic;
        l.liveId = Integer.parseInt(b.liveId);
        l.liveName = b.liveName;
        l.speakerName = b.speakerName;
        l.courseId = b.courseId;
        return l;
    }

    /**
     * Search results map title to liveName, and liveId is assigned without parsing. Duration,
     * videoSize and recruitId are turned into strings by string concatenation.
     */
    public LiveCourseInfo1.LiveCourse searc2hLivecourse1(SearchBean b) {
        LiveCourseInfo1.LiveCourse l = new LiveCourseInfo1.LiveCourse();
        l.logoPic = b.logoPic;
        l.liveId = b.liveId;
        l.liveName = b.title;
        l.speakerName = b.speakerName;
        l.duration = b.duration + "";
        l.videoSize = b.videoSize + "";
        l.recruitId = b.recruitId + "";
        return l;
    }

    /**
     * Same mapping as searc2hLivecourse1 but for the LiveCourseInfo type, without duration and
     * videoSize. Status and start time are left unset, so the live play checks see their defaults.
     */
    public LiveCourseInfo.LiveCourse searc2hLivecourse(SearchBean b) {
        LiveCourseInfo.LiveCourse l = new LiveCourseInfo.LiveCourse();
        l.logoPic = b.logoPic;
        l.liveId = b.liveId;
        l.liveName = b.title;
        l.speakerName = b.speakerName;
        l.recruitId = b.recruitId + "";

        return l;
    }

    //树艺沙龙数据转化为LiveCourseInfo.LiveCourse
    public LiveCourseInfo.LiveCourse shalon2Livecourse(TreeSalonRecyclerBean b) {
        // Unlike shalon2Livecourse1, this copies courseId, recruitId and planStartTime. The live
        // play path reads planStartTime as liveTime for its start-time check.
        LiveCourseInfo.LiveCourse l = new LiveCourseInfo.LiveCourse();
        l.courseName = b.courseName;
        l.logoPic = b.logoPic;
        l.liveId = Integer.parseInt(b.liveId);
        l.liveName = b.liveName;
        l.livePlanEndTime = b.planEndTime;
        l.liveTime = b.planStartTime;
        l.courseId = b.courseId;
        l.recruitId = b.recruitId;
        l.speakerName = b.speakerName;
        l.status = b.status;
        return l;
    }

    public LiveCourseInfo1.LiveCourse shalon2Livecourse1(TreeSalonRecyclerBean b) {
        LiveCourseInfo1.LiveCourse l = new LiveCourseInfo1.LiveCourse();
        l.courseName = b.courseName;
        l.logoPic = b.logoPic;
        l.liveId = Integer.parseInt(b.liveId);
        l.liveName = b.liveName;
        l.livePlanEndTime = b.planEndTime;
        l.speakerName = b.speakerName;
        l.status = b.status;
        l.duration = b.duration;
        l.videoSize = b.videoSize;
        return l;
    }

    public LiveCourseInfo1.LiveCourse banner2Livecourse1(BannnerBean b) {
        LiveCourseInfo1.LiveCourse l = new LiveCourseInfo1.LiveCourse();
        l.courseName = b.courseName;
        l.logoPic = b.logoPic;
        l.liveId = Integer.parseInt(b.liveId);
        l.liveName = b.liveName;
        l.videoSize = b.videoSize;
        l.livePlanEndTime = b.planEndTime;
        l.speakerName = b.speakerName;
        l.status = b.status;
        l.duration = b.duration;
        return l;
    }

    public LiveCourseInfo1.LiveCourse hot2Livecourse1(HotRecommendBean b) {
        LiveCourseInfo1.LiveCourse l = new LiveCourseInfo1.LiveCourse();
        // The hot-recommendation bean supplies no course name here, so liveName fills both
        // courseName and liveName.
        l.courseName = b.liveName;
        l.logoPic = b.logoPic;
        l.liveId = Integer.parseInt(b.liveId);
        l.liveName = b.liveName;
        l.speakerName = b.speakerName;
        l.duration = b.duration;
        l.videoSize = b.videoSize;
        return l;
    }

    //回播页面直播列表数据转化为LiveCourseInfo1.LiveCourse
    public LiveCourseInfo1.LiveCourse back2Livecourse1(BackBean b) {
        LiveCourseInfo1.LiveCourse l = new LiveCourseInfo1.LiveCourse();
        // As in hot2Livecourse1, liveName fills courseName too. The bean's courseName is only used
        // by back2Livecourse.
        l.courseName = b.liveName;
        l.logoPic = b.logoPic;
        l.liveId = Integer.parseInt(b.liveId);
        l.liveName = b.liveName;
        l.speakerName = b.speakerName;
        l.videoSize = b.videoSize;
        return l;
    }

    /**
     * 直播进入视频详情
     */
    private void gotoNotLivingActivity(LiveCourseInfo.LiveCourse live, Context ctx, boolean isSchoolHome) {
        Intent intent = new Intent(ctx, NotlivingActivity.class);
        // liveId is sent as a String, not an int, so the receiver must read it with
        // getStringExtra.
        intent.putExtra("livename", live.liveName);
        intent.putExtra("teachername", live.speakerName);
        intent.putExtra("planStartTime", live.liveTime);
        intent.putExtra("livepic", live.logoPic);
        intent.putExtra("liveId", live.liveId + "");
        intent.putExtra("introduce", live.introduce);
        // The isSchoolHome extra is added only when the caller passes true. toPlayLiveCourse does;
        // toPlayLiveCourseNew does not.
        if (isSchoolHome) {
            intent.putExtra("isSchoolHome", live.isSchoolHome);
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    //进入播放页面
    public void toPlayLiveCourse(LiveCourseInfo.LiveCourse live, Context ctx) {
        // Status "1" skips the time check and goes straight to playback. For example, status "0"
        // with a failing time check opens the not-live page. Status "2" reaches the ended toast
        // only when the time check passes.
        if (!TextUtils.equals(live.status, "1") && !TimeUtils.getInstance().timeToThisTime(live.liveTime, live.advanceJoinTime)) {
            gotoNotLivingActivity(live, ctx, true);
        } else {
            if (("2").equals(live.status)) {
                showImageToast(ctx, "该直播已结束", R.drawable.icon_smile, 1);
            } else {
                // A course with no playback lines cannot be played, so the user is told the video
                // is still transcoding instead.
                if (live.initLive != null && live.initLive.lines != null && live.initLive.lines.size() > 0) {
                    // Network type 2, marked as mobile, goes through the confirmation dialog. Any
                    // other type starts the player directly.
                    if (NetUtil.init().getNetType(ctx) == 2) {//移动网络
                        showPlayDialog(live, ctx);
                    } else {//wifi
                        jump2PlayVideo(live, ctx);
                    }
                } else if (ctx != null) {
                    Toast.makeText(ctx, "视频转码中请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //进入播放页面
    public void toPlayLiveCourseNew(LiveCourseInfo.LiveCourse live, Context ctx) {
        // Decides by time only and ignores status. Before the allowed join time it opens the
        // not-live page without the isSchoolHome extra.
        if (!TimeUtils.getInstance().timeToThisTime(live.liveTime, live.advanceJoinTime)) {
            gotoNotLivingActivity(live, ctx, false);
        } else {
            // Once the planned end time passes, the live shows the ended toast even if it is still
            // within its join window.
            if (TimeUtils.getInstance().timeToThisTime(live.livePlanEndTime)) {
                showImageToast(ctx, "该直播已结束", R.drawable.icon_smile, 1);
            } else {
                if (live.initLive != null && live.initLive.lines != null && live.initLive.lines.size() > 0) {
                    if (NetUtil.init().getNetType(ctx) == 2) {//移动网络
                        showPlayDialog(live, ctx);
                    } else {//wifi
                        jump2PlayVideo(live, ctx);
                    }
                } else if (ctx != null) {
                    Toast.makeText(ctx, "视频转码中请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //进入回播播放页面
    public void toPlayReplayVideo(LiveCourseInfo1.LiveCourse rInfo, Context ctx) {
        if (rInfo.initLive != null && rInfo.initLive.lines != null && rInfo.initLive.lines.size() > 0) {
            // Any existing videos list is replaced by a single Video built from this course, so
            // the player receives exactly one entry.
            rInfo.videos = new ArrayList<>();
            Video v = new Video();
            v.videoId = rInfo.liveId + "";
            // An empty or null duration becomes 0: "" gives 0 and "3600" gives 3600. A non-numeric
            // duration makes parseInt throw.
            v.videoDuration = Integer.parseInt(TextUtils.isEmpty(rInfo.duration) ? "0" : rInfo.duration);
            v.initLive = rInfo.initLive;
            rInfo.videos.add(v);
            playReplayeVideo(rInfo, ctx);
        } else if (ctx != null) {
            Toast.makeText(ctx, "视频转码中请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 进入本地播放页面
     */

    public void toPlayLocalVideo(LiveCourseInfo1.LiveCourse rInfo, Context ctx) {
        // Builds the same one-Video list as toPlayReplayVideo. It then uses the local dialog and
        // jump, which add the isLocal flag.
        if (rInfo.initLive != null && rInfo.initLive.lines != null && rInfo.initLive.lines.size() > 0) {
            rInfo.videos = new ArrayList<>();
            Video v = new Video();
            v.videoId = rInfo.liveId + "";
            v.videoDuration = Integer.parseInt(TextUtils.isEmpty(rInfo.duration) ? "0" : rInfo.duration);
            v.initLive = rInfo.initLive;
            rInfo.videos.add(v);
            if (NetUtil.init().getNetType(ctx) == 2) {//移动网络
                showLocalDialog(rInfo, ctx);
            } else {//wifi
                jump2PlayLocal(rInfo, ctx);
            }
        } else if (ctx != null) {
            Toast.makeText(ctx, "视频转码中请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 回播播放页面
     */
    public void playReplayeVideo(LiveCourseInfo1.LiveCourse rInfo, Context ctx) {
        // Unlike the toPlay methods, this does not check initLive. It relies on the caller, as
        // toPlayReplayVideo does, to have done that check.
        if (NetUtil.init().getNetType(ctx) == 2) {//移动网络
            showReplayDialog(rInfo, ctx);
        } else {//wifi
            jump2Playreplaye(rInfo, ctx);
        }
    }

    //进入回播页面
    private void jump2Playreplaye(LiveCourseInfo1.LiveCourse rInfo, Context ctx) {
        // The whole course, including the videos list built by the caller, is passed as one
        // Serializable extra.
        Intent intent = new Intent();
        intent.setClass(ctx, LiveVlcPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LiveCourse", rInfo);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * 进入本地播放页面
     */


    private void jump2PlayLocal(LiveCourseInfo1.LiveCourse rInfo, Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, LiveVlcPlayerActivity.class);
        Bundle bundle = new Bundle();
        // The isLocal flag set to true is the only difference from jump2Playreplaye.
        bundle.putBoolean("isLocal", true);
        bundle.putSerializable("LiveCourse", rInfo);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * 是否4g播放回放未结束课程
     */
    private void showReplayDialog(final LiveCourseInfo1.LiveCourse live, final Context ctx) {
        // Only the positive button starts playback. The negative button has no listener, so
        // cancelling just closes the dialog.
        MyAlertDialog videoPlayDialog = new MyAlertDialog.Builder(ctx).setTitle("温馨提示").setMessage("当前不是WIFI网络环境，是否继续观看视频？").setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jump2Playreplaye(live, ctx);
            }
        }).setNegativeButton("取消", null).create();
        if (ctx != null) videoPlayDialog.show();
    }

    /**
     * 是否4g播放本地课程
     */
    private void showLocalDialog(final LiveCourseInfo1.LiveCourse live, final Context ctx) {
        // Same confirmation as showReplayDialog, but continuing opens local playback.
        MyAlertDialog videoPlayDialog = new MyAlertDialog.Builder(ctx).setTitle("温馨提示").setMessage("当前不是WIFI网络环境，是否继续观看视频？").setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jump2PlayLocal(live, ctx);
            }
        }).setNegativeButton("取消", null).create();
        if (ctx != null) videoPlayDialog.show();
    }

    /**
     * 是否4g播放进行中课程
     */
    private void showPlayDialog(final LiveCourseInfo.LiveCourse live, final Context ctx) {
        // Same confirmation flow for a live course; the message asks about watching the live
        // rather than a video.
        MyAlertDialog videoPlayDialog = new MyAlertDialog.Builder(ctx).setTitle("温馨提示").setMessage("当前不是WIFI网络环境，是否继续观看直播？").setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jump2PlayVideo(live, ctx);
            }
        }).setNegativeButton("取消", null).create();
        if (ctx != null) videoPlayDialog.show();
    }

    /**
     * 进入播放页面
     */
    private void jump2PlayVideo(LiveCourseInfo.LiveCourse live, Context ctx) {
        // The dialog callback and the direct network branch both call this, so the null check
        // covers both.
        if (ctx != null) {
            Intent it = new Intent(ctx, LivePlayerActivity.class);
            Bundle bun = new Bundle();
            bun.putSerializable("LiveCourse", live);
            // Uses the same LiveCourse key as the replay path and adds a VideoSource string for
            // the player.
            bun.putString("VideoSource", "直播");
            it.putExtras(bun);
            ctx.startActivity(it);
        }
    }

    /**
     * 自定义toastd
     * context   上下文对象
     * text      toast显示的文本
     * resId     toast上面显示的图片资源文件
     * orientation toast显示的图片和文本的方向，0-------水平方向；1--------垂直方向
     */
    @SuppressLint({"NewApi", "ShowToast"})
    public void showImageToast(Context context, String text, int resId, int orientation) {
        // A plain toast is created only as a carrier. Its empty text is never seen because setView
        // replaces the content below.
        Toast toastIv = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toastIv.setGravity(Gravity.CENTER, 0, 0);
        //自定义toast布局文件
        LinearLayout toastLayout = new LinearLayout(context);
        // orientation goes straight to LinearLayout, where 0 is HORIZONTAL and 1 is VERTICAL. The
        // ended-live toast passes 1, so the icon sits above the text.
        toastLayout.setOrientation(orientation);
        toastLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Padding values are raw pixels, not dp.
        toastLayout.setPadding(10, 16, 10, 16);
        // setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            toastLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_toast));
        } else {
            toastLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_toast));
        }
        //添加图片

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        toastLayout.addView(imageView);
        //TextView
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        toastLayout.addView(textView);
        //添加view
        toastIv.setView(toastLayout);
        toastIv.show();
    }

    /**
     * 跳转到活动页面
     */
    public void toActivityPage(String h5Url, String liveName, String logoPic, Context ctx) {
        QuestionInfo q = new QuestionInfo();
        q.articleUrl = h5Url;
        q.questionTitle = liveName;
        q.logoPic = logoPic;
        q.contentType = 2;

        // The URL, title and logo travel to QuestionInfoActivity in a QuestionInfo under the
        // questionInfo key, plus an isactivity string extra.
        Intent intent = new Intent(ctx, QuestionInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionInfo", q);
        intent.putExtras(bundle);
        intent.putExtra("isactivity", "活动");
        ctx.startActivity(intent);
    }
}
