/*
 * A RelativeLayout that inflates the new_style_video_player layout and wires its controls. Clicks
 * on the start button, play, scale and player area are forwarded to an OnClickVideoView set with
 * setVideoViewListener. Pause is handled here by swapping the play and pause icons and pausing the
 * embedded SmallVideoPlayer. onScale switches the host Activity between full-screen landscape and
 * portrait and resizes the player area. It uses the orientation stored by setOrientation, so
 * setOrientation must be called first.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.util.FileUtil;

import org.xutils.x;

public class NewStyleVideoPlayer extends RelativeLayout implements
		View.OnClickListener {
	/** 开始按钮 */
	public Button btnStart;
	/** 视频播放布局 */
	private RelativeLayout rlPlayer;
	/** 横屏控制按钮 */
	public LinearLayout llControll;
	/** 视频播放 */
	private SmallVideoPlayer svpPlayer;
	/** 播放 */
	public ImageView ivPlayContro;
	/** 暂停 */
	public ImageView ivPauseContro;
	/** 缩放 */
	public ImageView ivScaleContro;
	/** 进度条 */
	public SeekBar sbContro;
	/** 播放时间 */
	public TextView tvPlayTime;
	/** 总时间 */
	public TextView tvTotleTime;
	/** 是否开始播放 */
	public boolean isStartPlaying = false;
	/** 是否开始播放片花 */
	public boolean isStartPlayingPianHua = false;
	/** 屏幕宽高 */
	private int width;
	/**
	 * width and height are read once in init, in the orientation the screen had then; onScale
	 * reuses them rather than measuring again.
	 */
	private int height;
	/** 缓冲条 */
	public ProgressBar pbCacheBar;
	/** 片花 */
	public ImageView ivPianHua;
	/** 是否是横屏 */
	public boolean isLandScape;
	public boolean isStopVideo = false;
	/**
	 * When null, forwarded clicks are dropped; only pause still works.
	 */
	private OnClickVideoView listener = null;
	/**
	 * Stored by getPlayerInstanse.
	 */
	private LoadNetInfoInter loadNetInfoInter;

	public NewStyleVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Builds the same view as the XML constructor; the window layout params are not used.
	 */
	public NewStyleVideoPlayer(Context context, WindowManager.LayoutParams attrs) {
		super(context);
		init();
	}

	/**
	 * 设置横竖屏
	 * 
	 * @param isLandScape
	 *            true:横屏 false:竖屏
	 */
	public void setOrientation(boolean isLandScape) {
		this.isLandScape = isLandScape;
	}

	public void setVideoViewListener(OnClickVideoView listener) {
		this.listener = listener;
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.new_style_video_player, this);
		// In portrait, e.g. 1080 by 1920, onScale later swaps these to size the player for
		// landscape.
		width = FileUtil.init().getScreenWidth(getContext());
		height = FileUtil.init().getScreenHeight(getContext());
		// 直播开始按钮
		btnStart = (Button) view.findViewById(R.id.btn_video_start);
		btnStart.setOnClickListener(this);
		// 横屏控制按钮
		llControll = (LinearLayout) view.findViewById(R.id.ll_controll);
		// 视频播放布局
		rlPlayer = (RelativeLayout) view.findViewById(R.id.rl_player);
		rlPlayer.setOnClickListener(this);
		// Works the same as view.findViewById, because inflating with this as root returns this
		// layout.
		pbCacheBar = (ProgressBar) findViewById(R.id.pb_cacheBar);
		// 播放
		ivPlayContro = (ImageView) view.findViewById(R.id.iv_play_contro);
		ivPlayContro.setOnClickListener(this);
		// 暂停
		ivPauseContro = (ImageView) view.findViewById(R.id.iv_pause_contro);
		ivPauseContro.setOnClickListener(this);
		// 缩放按钮
		ivScaleContro = (ImageView) view.findViewById(R.id.iv_scale_contro);
		ivScaleContro.setOnClickListener(this);
		// 进度条
		sbContro = (SeekBar) view.findViewById(R.id.sb_contro);
		sbContro.setOnClickListener(this);
		// 播放时间
		tvPlayTime = (TextView) view.findViewById(R.id.tv_play_time);
		// 总时间
		tvTotleTime = (TextView) view.findViewById(R.id.tv_totle_time);
		// 片花
		ivPianHua = (ImageView) view.findViewById(R.id.iv_pianhua);
		// 播放组件
		svpPlayer = (SmallVideoPlayer) view
				.findViewById(R.id.svp_small_video_player);
	}

	/**
	 * 设置片花图片
	 */
	public void setPianHuaPic(String url) {
		// xUtils loads the image at url into the preview view asynchronously.
		x.image().bind(ivPianHua, url);
	}

	/**
	 * Returns the player from the inflated layout; a new SmallVideoPlayer is built only if that
	 * lookup failed, and it is not attached to this layout.
	 */
	public SmallVideoPlayer getPlayerInstanse(
			LoadNetInfoInter loadNetInfoInter) {
		this.loadNetInfoInter = loadNetInfoInter;
		if (svpPlayer != null) {
			return svpPlayer;
		} else {
			return new SmallVideoPlayer(getContext());
		}

	}

	@Override
	public void onClick(View v) {
		// Forwarded cases pass the clicked view so the listener can tell the controls apart by id.
		switch (v.getId()) {
		case R.id.btn_video_start:
			// 开始播放按钮
			if (listener != null) {
				listener.onClickVideo(v);
			}
			break;
		case R.id.iv_play_contro:
			// 播放
			if (listener != null) {
				listener.onClickVideo(v);
			}
			break;
		case R.id.iv_pause_contro:
			// 暂停
			ivPlayContro.setVisibility(View.VISIBLE);
			ivPauseContro.setVisibility(View.GONE);
			// Assumes svpPlayer was found in the layout; it is not null-checked here.
			svpPlayer.playerPause();
			break;
		case R.id.iv_scale_contro:
			// 缩放
			if (listener != null) {
				listener.onClickVideo(v);
			}
			break;
		case R.id.rl_player:
			// 播放布局
			if (listener != null) {
				listener.onClickVideo(v);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 缩放
	 */
	public void onScale(Context context, WindowManager.LayoutParams attrs) {
		// The context must be an Activity or the casts throw ClassCastException; flags are
		// assigned, not ORed, so other flags in attrs are cleared.
		if (isLandScape) {
			// 横屏：全屏显示
			attrs.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
			((Activity) context).getWindow().setAttributes(attrs);
			((Activity) context)
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			ViewGroup.LayoutParams param = rlPlayer.getLayoutParams();
			// Portrait sizes are swapped for landscape: with 1080 by 1920 the player becomes 1920
			// wide and 1080 high.
			param.height = width;
			param.width = height;
			rlPlayer.setLayoutParams(param);
		} else {
			// 竖屏：退出全屏
			attrs.flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
			((Activity) context).getWindow().setAttributes(attrs);
			((Activity) context)
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			ViewGroup.LayoutParams param = rlPlayer.getLayoutParams();
			// Restores the portrait size measured at init.
			param.height = height;
			param.width = width;
			rlPlayer.setLayoutParams(param);
		}
	}
}
