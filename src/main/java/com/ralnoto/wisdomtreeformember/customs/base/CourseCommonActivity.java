/*
 * Abstract base for course screens that own a presenter, gate video playback on the network type
 * and can hold a screen wake lock. onCreate asks the subclass for the presenter, calls initHandler
 * before initialize, optionally registers with EventBus and prepares a progress dialog. On a
 * mobile network, playback first needs the user's consent through a dialog; accepting sets
 * hasMoney, which lets later playVideo calls skip the prompt. checkVideoState turns a type code
 * into a test on the player's tag.
 */
package com.ralnoto.wisdomtreeformember.customs.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PowerManager;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.customs.prerenter.CourseBasePresenter;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.VlcVideoPlayView;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyProgressDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class CourseCommonActivity<T extends CourseBasePresenter> extends BaseActivity {

    protected T mPresent;
    protected MyAlertDialog noWifiDialog;// 非wifi弹出提示
    protected MyAlertDialog noWifiDialogClick2Play;// 手动点击播放提示
    /**
     * Once true, playVideo on a mobile network no longer shows the consent dialog; either dialog's
     * confirm button sets it, and it stays set for this activity instance.
     */
    protected boolean hasMoney = false;// 4g网络播放，点击出过提示后自动播放所有
    private PowerManager.WakeLock wakeLock;// 屏幕锁定
    protected MyProgressDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresent = createPresent();
        mPresent.initHandler();
        mPresent.initialize();
        // isBindEventBusHere must give the same answer here and in onDestroy, or register and
        // unregister fall out of step.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        if (mDialog == null) {
            mDialog = new MyProgressDialog(this, R.style.MyProgressDialog);
        }
        mDialog.setMessage("正在加载！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract boolean isBindEventBusHere();

    protected abstract T createPresent();

    public void setHasMoney(boolean hasMoney) {
        this.hasMoney = hasMoney;
    }

    public boolean getHasMoney() {
        return hasMoney;
    }

    /**
     * 播放视频
     */
    public void playVideo(final VlcVideoPlayView mVideoPlayView, final String videoName, final String videoPic, final int totalTime, final long videoId, final long courseId, final boolean isVipVideo) {
        // 判断网络状态：2 为移动网络，1 为wifi
        int state = FileUtil.getNetWork(this);
        // On mobile without earlier consent the dialog is shown; on wifi, or on mobile after
        // consent, nothing more happens here; any other code gives a toast.
        if (state == 2) {
            if (!hasMoney) {
                show4gDialog(mVideoPlayView, videoName, videoPic, totalTime, videoId, courseId, isVipVideo);
            }
        } else if (state != 1) {
            showToast("网络状态异常");
        }
    }

    protected void show4gDialog(final VlcVideoPlayView mVideoPlayView, String videoName, String videoPic, int totalTime, long videoId, long courseId, boolean isVipVideo) {
        // 3G/4G网络下，弹出提示框
        if (noWifiDialogClick2Play == null) {
            // Built once and then reused. Confirming dismisses it and records consent through
            // setHasMoney, while cancel has no listener, so consent stays unset.
            noWifiDialogClick2Play = new MyAlertDialog.Builder(this).setMessage("当前网络为非wifi状态，是否继续观看视频？").setTitle("温馨提示").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    noWifiDialogClick2Play.dismiss();
                    setHasMoney(true);
                }
            }).setNegativeButton("取消", null).create();
        }
        noWifiDialogClick2Play.show();
    }

    /**
     * 前三个点击播放，播放完成后在线播放的处理
     */
    protected void showNoWifiDialog(final VlcVideoPlayView mVideoPlayView) {
        // 3G/4G网络下，弹出提示框
        if (noWifiDialog == null) {
            // Built on the first call only, so its confirm button keeps acting on the view passed
            // that first time. Confirming records consent and resumes playback only when the tag
            // is 4 or 5, the tags that types 3 and 4 test in checkVideoState.
            noWifiDialog = new MyAlertDialog.Builder(this).setMessage("当前为非wifi状态，是否继续观看视频？").setTitle("温馨提示").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    noWifiDialog.dismiss();
                    setHasMoney(true);
                    if (checkVideoState(mVideoPlayView, 3) || checkVideoState(mVideoPlayView, 4))
                        mVideoPlayView.clickPlay();
                }
            }).setNegativeButton("取消", null).create();
        }
        noWifiDialog.show();
    }

    /**
     * 通过判断type来返回当前视频状态
     *
     * @param type
     * @return
     */
    protected boolean checkVideoState(VlcVideoPlayView mVideoPlayView, int type) {
        // Type codes map to tags: -1 needs 0, 0 needs 1, 1 needs 2, 2 needs 7 or 3, 3 needs 4, 4
        // needs 5, 5 needs 5 with total time equal to current time, and 6 needs 6; a null view or
        // any other type gives false. Example: tag 5, total 300, current 299 passes type 4 but
        // fails type 5.
        boolean flag = false;
        if (mVideoPlayView != null) {
            if (type == -1 && mVideoPlayView.getVideoTag() == 0)
                flag = true;
            else if (type == 0 && mVideoPlayView.getVideoTag() == 1)
                flag = true;
            else if (type == 1 && mVideoPlayView.getVideoTag() == 2)
                flag = true;
            else if (type == 2 && (mVideoPlayView.getVideoTag() == 7 || mVideoPlayView.getVideoTag() == 3))
                flag = true;
            else if (type == 3 && mVideoPlayView.getVideoTag() == 4)
                flag = true;
            else if (type == 4 && mVideoPlayView.getVideoTag() == 5)
                flag = true;
            else if (type == 5 && mVideoPlayView.getVideoTag() == 5 && mVideoPlayView.getTotalTime() == mVideoPlayView.getCurrentTime())
                flag = true;
            else if (type == 6 && mVideoPlayView.getVideoTag() == 6)
                flag = true;
        }
        return flag;
    }

    /**
     * @param isResume 如果需要计算播放时间则需要判断屏幕是否锁定
     */
    @SuppressLint("Wakelock")
    protected void screenWakeLock(boolean isResume) {
        try {
            if (isResume) {
                // The lock is created lazily as a full wake lock and is acquired on every resume
                // call.
                if (wakeLock == null) {
                    PowerManager pManager = ((PowerManager) getSystemService(POWER_SERVICE));
                    wakeLock = pManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Screen Lock");
                }
                wakeLock.acquire();
            } else {
                // Release also clears the reference, so the next resume creates a fresh lock; a
                // lock that is not held is left alone.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e) {
            // Exceptions from the power service are logged and not passed to the caller.
            e.printStackTrace();
        }
    }
}
