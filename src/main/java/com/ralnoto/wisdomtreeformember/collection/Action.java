/*
 * Broadcast action strings plus static helpers that register receivers for them or send
 * broadcasts, some carrying one string extra, through Context.sendBroadcast. The send helpers do
 * nothing when the context is null. Of the register helpers, only the video-delete and
 * live-course-delete ones check the context. Each registration goes through ctx.registerReceiver,
 * so the caller must unregister the receiver itself. Receivers match an action only when its
 * string is exactly equal.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class Action {

    /** 改变收藏动态列表 */
    public static final String COLLECTION_DONGTAI = "collection_dongtai";
    /** 改变收藏优课列表 */
    public static final String COLLECTION_GREAT_VIDEO = "collection_great_video";
    /** 改变收藏课程列表 */
    public static final String COLLECTION_COURSE = "collection_course";
    /** 观摩课程 */
    public static final String OBSERVE_COURSE = "observe_course";
    /** 选课备课*/
    public static final String SELECT_PREPARE_CHANGED = "select_prepare_changed";
    /** 改变收藏公开课列表 */
    public static final String COLLECTION_LIVE_COURSE = "collection_live_course";
    public static final String VIEW_CHANGED = "view_changed";
    /** 订阅状态改变 */
    public static final String FOLLOWING = "following";
    /** 选课备课 兴趣频道列表改变 */
    public static final String INTEREST_CHANGED = "interest_list_changed";
    /** 消息改变 */
    public static final String MSG_CHANGED = "msg_list_changed";
    /** 推荐改变 */
    public static final String RECOMMAND_CHANGED = "recommand_list_changed";
    /** 采集信息改变 */
    public static final String COLLECTION_INFO_CHANGE = "collection_info_change";
    public static final String CAR_CHANGED = "car_changed";
    /** 登录或登出刷新 选课备课 */
    public static final String LOGIN_OR_LOGINOUT_REFRESH_XK = "login_xk";

    /**
     * Its value differs from the extra key "schoolbadge" used by sendSetSchoolBadge, which takes
     * its action as a parameter.
     */
    public static final String SET_SCHOOLBADGE = "schoolbadge_url";
    /** 删除视频反馈*/
    public static final String VIDEO_DELETE = "video_delete";
    /**发送修改我的小红点*/
    public static final String CHANGE_RED_NUM = "change_red_num";
    /**刷新动态让他重新加载数据发广播*/
    public static final String REFRESH_DYNAMIC = "refresh_dynamic";
    /**删除公开课发送回调*/
    public static final String LIVE_COURSE_DELETE = "live_course_delete";
    /**推荐栏目改变发送回调*/
    public static final String RECOMMEND_COURSE_REFRESH = "recommendcourse_changed";
    /**
     * 设置收藏页有关的广播接收器
     *
     * @param ctx context
     * @param receiver receiver
     */
    public static void setCollectionChangeReceiver(Context ctx,
                                                   BroadcastReceiver receiver) {
        // Registers the same receiver once for each of five actions, so it gets all five and
        // onReceive must tell them apart by getAction. One unregisterReceiver call removes every
        // one of these registrations.
        ctx.registerReceiver(receiver,
                new IntentFilter(Action.OBSERVE_COURSE));
        ctx.registerReceiver(receiver,
                new IntentFilter(Action.COLLECTION_DONGTAI));
        ctx.registerReceiver(receiver,
                new IntentFilter(Action.COLLECTION_COURSE));
        ctx.registerReceiver(receiver,
                new IntentFilter(Action.COLLECTION_LIVE_COURSE));
        ctx.registerReceiver(receiver,
                new IntentFilter(Action.COLLECTION_GREAT_VIDEO));

    }

    /**
     * 设置删除收藏列表 广播接收器
     *
     * @param ctx ctx
     * @param receiver receiver
     * @param type type
     */
    public static void setCollectionDelReceiver(Context ctx,
                                                BroadcastReceiver receiver, String type) {
        // Registers for whatever action string the caller passes, not a fixed one.
        ctx.registerReceiver(receiver, new IntentFilter(type));
    }

    /**
     * 设置消息改变的broadCastReceiver
     *
     * @param ctx ctx
     * @param receiver receiver
     * @param type type
     */
    public static void setMsgChangeReceiver(Context ctx,
                                            BroadcastReceiver receiver, String type) {
        ctx.registerReceiver(receiver, new IntentFilter(type));
    }

    /**
     * 发送消息改变的broadcast
     *
     * @param ctx
     *            ctx
     */
    public static void sendMsgChangedBroadcast(Context ctx, String type) {
        if (ctx != null) {
            // Carries only the action and no extras.
            Intent i = new Intent(type);
            ctx.sendBroadcast(i);
        }
    }

    /**
     * 发送动态改变的broadcast
     *
     * @param ctx
     *            ctx
     */
    public static void sendDynamiChangedBroadcast(Context ctx, String type) {
        if (ctx != null) {
            Intent i = new Intent(type);
            ctx.sendBroadcast(i);
        }
    }

    /**
     * 设置推荐列表改变的broadCastReceiver
     *
     * @param ctx ctx
     * @param receiver receiver
     */
    public static void setRecommandChangedReceiver(Context ctx,
                                                   BroadcastReceiver receiver, String type) {
        ctx.registerReceiver(receiver, new IntentFilter(type));
    }

    /**
     * 发送推荐列表改变的broadcast
     *
     * @param ctx ctx
     */
    public static void sendRecommandChangedBroadcast(Context ctx, String type) {
        if (ctx != null) {
            Intent i = new Intent(type);
            ctx.sendBroadcast(i);
        }
    }

    /**
     * 发送 收藏列表改变的 broadcast
     *
     * @param ctx ctx
     */
    public static void sendCollectionChangeBroadcast(Context ctx, String type) {
        if (ctx != null) {
            Intent i = new Intent(type);
            ctx.sendBroadcast(i);
        }
    }
    /**
     * 发送 退出应用的 broadcast
     *
     * @param ctx ctx
     */
    public static void sendExitAppBroadcast(Context ctx,String action){
        if (ctx != null) {
            Intent i = new Intent(action);
            ctx.sendBroadcast(i);
        }
    }

    /**
     * 发送修改我的小红点数量的广播
     *
     * @param ctx ctx
     */
    public static void sendChangeMyRedNum(Context ctx, String type, int numRed) {
        if (ctx != null) {
            Intent i = new Intent(type);
            // The count is sent as a string, so receivers read it with getStringExtra: 3 becomes
            // "3".
            i.putExtra("my_red_point",""+numRed);
            ctx.sendBroadcast(i);
        }
    }

    /**
     * 发送进入全站消息的广播
     *
     * @param ctx ctx
     */
    public static void sendQuanzhanxiaoxi(Context ctx, String type, String pingmuNum) {
        if (ctx != null) {
            Intent i = new Intent(type);
            // String concatenation turns a null argument into the text "null".
            i.putExtra("quanzhanxiaoxi",""+pingmuNum);
            ctx.sendBroadcast(i);
        }
    }

    /**
     * 发送显示全部消息的广播
     *
     * @param ctx ctx
     */

    public static void sendShowAllStackMsg(Context ctx, String type, String pingmuNum) {
        if (ctx != null) {
            Intent i = new Intent(type);
            i.putExtra("ShowAllStackMsg",""+pingmuNum);
            ctx.sendBroadcast(i);
        }
    }
    /**
     * 发送设置学校角标的广播
     *
     * @param ctx ctx
     */

    public static void sendSetSchoolBadge(Context ctx, String type, String iconUrl) {
        if (ctx != null) {
            Intent i = new Intent(type);
            // The URL is put as it is and may be null.
            i.putExtra("schoolbadge",iconUrl);
            ctx.sendBroadcast(i);
        }
    }

    /**
     * 设置视频详情删除视频反馈广播
     */
    public static void setVideoDeleteReceiver(Context ctx,
                                               BroadcastReceiver receiver) {
        // Unlike the other register helpers, this one skips registration when the context is null.
        if(ctx != null){
            ctx.registerReceiver(receiver, new IntentFilter(Action.VIDEO_DELETE));
        }
    }

    /**
     * Always sends the fixed VIDEO_DELETE action, which setVideoDeleteReceiver listens for.
     */
    public static void sendVideoDeleteBroadcast(Context ctx) {
        if (ctx != null) {
            Intent i = new Intent(Action.VIDEO_DELETE);
            ctx.sendBroadcast(i);
        }
    }
    /**
     * 删除公开课广播
     */
    public static void setLiveCourseDeleteReceiver(Context ctx,
                                              BroadcastReceiver receiver) {
        if(ctx != null){
            ctx.registerReceiver(receiver, new IntentFilter(Action.LIVE_COURSE_DELETE));
        }
    }

    /**
     * Sends the fixed action that setLiveCourseDeleteReceiver listens for.
     */
    public static void sendLiveCourseDeleteBroadcast(Context ctx) {
        if (ctx != null) {
            Intent i = new Intent(Action.LIVE_COURSE_DELETE);
            ctx.sendBroadcast(i);
        }
    }
}
