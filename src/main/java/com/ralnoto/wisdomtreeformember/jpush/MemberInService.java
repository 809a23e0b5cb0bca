/*
 * Receives callbacks from the push SDK's intent service and turns each transmitted payload into
 * either an in-app broadcast or a system notification. When a client id arrives, the device is
 * subscribed to two fixed tags. A payload is parsed from JSON into PushDynamicInfo. Its bizCode,
 * bizId and content, and whether the app currently has a task, are stored in fields that
 * setNotification, getDefalutIntent and getPage read later in the same call, so
 * onReceiveMessageData must set them before the notification is built. lastNotifiyTime carries
 * over between messages and allows sound or vibration at most once per three seconds.
 */
package com.ralnoto.wisdomtreeformember.jpush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.List;

import org.xutils.x;

/**
 * 继承 GTIntentService 接收推送消息
 */
public class MemberInService extends GTIntentService {
    /**
     * Fetched on the first notification and reused after that.
     */
    private AudioManager audioManager;
    /**
     * Time in milliseconds of the last notification that was allowed to ring or vibrate. It starts
     * at 0, so the first notification always qualifies.
     */
    private long lastNotifiyTime;
    private int mNotifyId;
    /**
     * Set once per message in onReceiveMessageData. It decides whether the tap intent is a
     * broadcast or an activity start, and whether getPage adds routing extras.
     */
    private boolean mIsRunning;
    /**
     * When a payload has no param object, bizCode and bizId keep the values from the previous
     * message, while content is always overwritten.
     */
    private String mBizCode,mBizId,mContent;

    public MemberInService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The tags are applied again every time a client id is delivered.
        setGetuiTags(context.getApplicationContext());
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload= msg.getPayload();
        if(null!=payload){
            // The bytes are decoded with the platform default charset.
            String data=new String(payload);
            Gson gson=new Gson();
            // Gson fills the public fields of PushDynamicInfo by matching JSON key names.
            PushDynamicInfo geTuiBean = gson.fromJson(data, PushDynamicInfo.class);
            if (null!=geTuiBean.param){
                mBizCode=geTuiBean.param.bizCode;
                mBizId=geTuiBean.param.bizId;
            }
            mContent=geTuiBean.content;
            // Must be set before routing, because getDefalutIntent and getPage read it while the
            // notification is built.
            mIsRunning=checkAppIsRunning();
            // 160 开头的消息类型作为全站消息广播，其余弹出通知
            if (null!=geTuiBean.param && null!=geTuiBean.param.bizCode && geTuiBean.param.bizCode.startsWith("160")){
                // The whole raw JSON string is handed on under the fixed key, and no notification
                // is posted for these messages.
                Action.sendQuanzhanxiaoxi(x.app(),"quanzhanxiaoxi",data);
            }else {
                // The visible text is the top-level content, and the raw JSON travels in the tap
                // intent.
                setNotification(mContent,data);
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
    /**
     * If the app has no task, the intent is aimed at MainFragmentGroupActivity and carries the
     * fromGeTui flag plus the stored biz fields. If the app is running, the intent is left without
     * a target class, which fits the broadcast path in getDefalutIntent.
     */
    private void getPage(Intent intent) {
        if (!mIsRunning){
            intent.setClass(MemberInService.this, MainFragmentGroupActivity.class);
            intent.putExtra("fromGeTui",true);
            intent.putExtra("bizId",mBizId);
            intent.putExtra("bizCode",mBizCode);
        }else if (null!=mBizCode){
            switch (mBizCode){

            }
        }
    }
    /**
     * Looks through up to 500 tasks and returns true at the first one whose top or base activity
     * belongs to the app's package.
     */
    private boolean checkAppIsRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(500);
        boolean isAppRunning = false;
        String MY_PKG_NAME = "com.ralnoto.wisdomtreeformember";
        for (ActivityManager.RunningTaskInfo info : runningTasks) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                Log.e("GTIntentService", info.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + info.baseActivity.getPackageName());
                break;
            }
        }
        return isAppRunning;
    }
    private void setNotification(String content,String msg){
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(getString(R.string.app_name))
                .setContentText(content)
                .setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL,msg))
                .setTicker("通知来啦")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setSmallIcon(R.drawable.logo);
        if(audioManager==null){
            audioManager= (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        // Throttle example: a message at t=10000 rings, one at t=12000 (a 2000 ms gap) is silent,
        // and one at t=13500 (a 3500 ms gap) rings and resets the window. The timestamp advances
        // even when the ringer mode adds no sound.
        if(System.currentTimeMillis()-lastNotifiyTime>3000){
            lastNotifiyTime=System.currentTimeMillis();
            // Silent mode adds no defaults, and a mode other than normal or vibrate adds nothing
            // either.
            if(audioManager.getRingerMode()!=AudioManager.RINGER_MODE_SILENT){

                if(audioManager.getRingerMode()==AudioManager.RINGER_MODE_NORMAL){
                    mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                }else if(audioManager.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE){
                    mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
                }
            }
        }
        Notification notification = mBuilder.build();
        // Tapping the notification removes it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Casting to int keeps the low 32 bits of the clock, so the value can be negative. Each
        // notification gets its own id instead of replacing the previous one.
        mNotifyId= ((int) System.currentTimeMillis());
        mNotificationManager.notify(mNotifyId, notification);
    }
    /**
     * Builds the tap intent with the "action_notify" action and the raw message as an extra, then
     * lets getPage add routing based on mIsRunning.
     */
    public PendingIntent getDefalutIntent(int flags,String msg){
        Intent i = new Intent();
        i.setAction("action_notify");
        i.putExtra("通知信息",msg);
        getPage(i);
        // The request code comes from the hash of the current time string, so successive
        // notifications get distinct PendingIntents. With FLAG_UPDATE_CURRENT, a shared code would
        // overwrite the extras of an earlier, still visible notification.
        // 程序在运行时由 MainFragmentGroupActivity 的 action_notify 广播接收者打开消息，否则直接打开 MainFragmentGroupActivity
        PendingIntent resultPendingIntent =mIsRunning ? PendingIntent.getBroadcast(this, (System.currentTimeMillis() + "").hashCode(), i,PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getActivity(this, (System.currentTimeMillis() + "").hashCode(), i,PendingIntent.FLAG_UPDATE_CURRENT);
        return resultPendingIntent;
    }
    /**
     * 给用户打标签前缀“a-”代表给用户打标签
     * @param context
     * @return
     */
    private int setGetuiTags(Context context) {
        Tag[] tagParam = new Tag[2];
        Tag tag = new Tag();
        tag.setName("a-toAllZHSMember");
        Tag tag1 = new Tag();
        tag1.setName("a-toAllZHSUsersUnderTree");
        tagParam[0] = tag;
        tagParam[1] = tag1;
        // The current time as a string is used as the request's serial number, and the SDK's int
        // result is passed back to the caller.
        return PushManager.getInstance().setTag(context, tagParam, System.currentTimeMillis() + "");
    }

}
