/*
 * Drives the on-screen controls of a video player: a seek bar with elapsed and total time labels,
 * plus play, pause and scale buttons tied to a PLVideoTextureView. init creates a fresh instance,
 * and initData must run before the other methods because it looks up the child views and attaches
 * the seek listener. Seek bar values are in seconds, and the player is only moved when a drag
 * ends. videoPlay and videoPause swap which of the play and pause buttons is visible.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.introduce.ChapteUtil;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class MyPlayerControll{
    /**
     * Overwritten by every init call.
     */
    private static MyPlayerControll myPlayerControll;
    public SeekBar sbContro;
    public ImageView ivPlayContro;
    public ImageView ivPauseContro;
    public ImageView ivScaleContro;
    public TextView tvPlayTime;
    private TextView tvTotleTime;
    public PLVideoTextureView mediaPlayerView;
    /**
     * Set true by videoPause and false by videoPlay, recording which control state was applied
     * last.
     */
    public boolean isAutoPause;

    public static MyPlayerControll init(){
        myPlayerControll=new MyPlayerControll();
        return myPlayerControll;
    }

    public void initData(Context context, View playerControll, PLVideoTextureView mediaPlayerView, View.OnClickListener onClickListener){

        this.mediaPlayerView=mediaPlayerView;
        sbContro = (SeekBar) playerControll.findViewById(R.id.sb_contro);
        tvPlayTime = (TextView) playerControll.findViewById(R.id.tv_play_time);
        tvTotleTime = (TextView) playerControll.findViewById(R.id.tv_totle_time);
        ivPlayContro = (ImageView) playerControll.findViewById(R.id.iv_play_contro);
        ivPlayContro.setOnClickListener(onClickListener);
        ivPauseContro = (ImageView) playerControll.findViewById(R.id.iv_pause_contro);
        ivPauseContro.setOnClickListener(onClickListener);
        ivScaleContro = (ImageView) playerControll.findViewById(R.id.iv_scale_contro);
        ivScaleContro.setOnClickListener(onClickListener);

        setOnListener();
    }

    /**
     * max is in seconds, the same unit as the progress that onStopTrackingTouch converts to
     * milliseconds. The total label starts with a slash so it reads after the elapsed time.
     */
    public void setSeekBarMax(int max){
        sbContro.setMax(max);
        tvTotleTime.setText("/"+ChapteUtil.formatTime(max,true));
    }
    public void setBtnScaleControVisible(int visi){
        // Tolerates a call before initData, when the button has not been looked up yet.
        if(ivScaleContro!=null){
            ivScaleContro.setVisibility(visi);
        }
    }
    public void setSeekBarProgress(int progress){
        // setProgress also fires onProgressChanged, which rewrites the same label.
        sbContro.setProgress(progress);
        tvPlayTime.setText(ChapteUtil.formatTime(progress,true));
    }
    @SuppressLint("NewApi")
    public void videoPlay() {
        isAutoPause = false;
        ivPauseContro.setVisibility(View.VISIBLE);
        ivPlayContro.setVisibility(View.GONE);
    }

    public void videoPause() {
        isAutoPause = true;
        ivPlayContro.setVisibility(View.VISIBLE);
        ivPauseContro.setVisibility(View.GONE);
    }
    public  void setOnListener(){
        sbContro.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and programmatic updates alike, so the elapsed label follows
                // the thumb while it is dragged.
                tvPlayTime.setText(ChapteUtil.formatTime(progress,true));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();       //得到拖动到的时间位置
                // Progress is in seconds and seekTo takes milliseconds, so releasing the thumb at
                // 90 seeks to 90000.
                mediaPlayerView.seekTo(progress * 1000);
            }
        });
    }

}
