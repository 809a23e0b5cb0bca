/*
 * A popup that lists a course's chapters and videos beside the player. Callers fill it with seData
 * and show it against an anchor view. A tapped row is handed to the OnVideoDirClickListener as its
 * CourseDirToCInfo. The inner adapter draws two kinds of row: chapter headings, and video rows
 * that show the VIP, watched and playing state. After changing flags on the same list in place,
 * callers refresh the rows with videoListNotifyDataSetChanged, and can jump to a row with
 * videoListScrollToPosition.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;

import java.util.ArrayList;

/**
 * 视频列表
 */

public class LanscapeVideoSelect extends PopupWindow {

	private Context context;
	private MyAdapter mAdapter;
	private OnVideoDirClickListener clickListener;
	private int mStatusHeight;
	private ListView mListView;

	public LanscapeVideoSelect(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		View rootView = LayoutInflater.from(context).inflate(R.layout.video_select_lanscape, null, false);
		setContentView(rootView);
		// A background drawable is set so that touches outside the popup can dismiss it, together
		// with setOutsideTouchable below.
		setBackgroundDrawable(new ColorDrawable(0));

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// The width is half the display height, which is the short side in landscape. Example: a
		// 1920×1080 landscape display gives a 540 px wide popup. The metrics are read only once,
		// here in the constructor.
		setWidth(dm.heightPixels / 2);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.SubtitlePopipAnimation_OnlyEnter);

		// Overlapping the anchor draws the popup over the anchor view instead of below it.
		PopupWindowCompat.setOverlapAnchor(this, true);

		mListView = ((ListView) rootView.findViewById(R.id.listview));
		// The adapter starts with a null list, so it shows no rows until seData is called.
		mAdapter = new MyAdapter(context, null);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Chapter rows are forwarded to the listener as well. The listener gets no extra
				// vararg values.
				CourseDirToCInfo courseDirToCInfo = (CourseDirToCInfo) mAdapter.getItem(position);
				if (clickListener != null) {
					clickListener.onVideoClick(courseDirToCInfo);
				}
			}
		});

	}

	public void setOnItemClickListener(OnVideoDirClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Replaces the adapter's list with the given one and redraws. The adapter keeps this
	 * reference, so later edits to the list show up after videoListNotifyDataSetChanged.
	 */
	public void seData(ArrayList<CourseDirToCInfo> list) {
		if (mAdapter != null) {
			mAdapter.setData(list);
		}
	}

	public void show(View anchar) {
		PopupWindowCompat.showAsDropDown(this, anchar, 0, 0, 5);
	}

	public void hide() {
		dismiss();
	}

	public void videoListNotifyDataSetChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * @param videoIndex 滑动到视频的索引位置
	 */
	public void videoListScrollToPosition(int videoIndex) {
		if (mListView != null) {
			mListView.setSelection(videoIndex);
		}
	}

	public class MyAdapter extends BaseAdapter{
		private Context context;
		private ArrayList<CourseDirToCInfo> list;

		private final int CHAPTER = 0;
		private final int VIDEO = 1;

		public MyAdapter(Context context, ArrayList<CourseDirToCInfo> list){
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Throws while the list is null. The ListView only asks for items when getCount is
			// above zero, so it never hits this.
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			CourseDirToCInfo courseDirToCInfo = (CourseDirToCInfo) getItem(position);
			// The isChapter flag picks the row kind. Because getViewTypeCount returns 2, the
			// ListView only reuses a convertView for a row of the same kind, which keeps the
			// cached holder and layout consistent.
			return courseDirToCInfo.isChapter ? CHAPTER : VIDEO;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CourseDirToCInfo courseDirToCInfo = (CourseDirToCInfo) getItem(position);

			MyHolder myHolder;
			if (convertView == null) {
				myHolder = new MyHolder();
				if (getItemViewType(position) == CHAPTER) {
					// Chapter rows leave the holder empty. Their root view is cast to TextView
					// further down, so the chapter layout's root must be a TextView.
					convertView = LayoutInflater.from(context).inflate(R.layout.video_select_lanscape_chapter_item, parent, false);
				} else {
					convertView = LayoutInflater.from(context).inflate(R.layout.video_select_lanscape_item, parent, false);
					myHolder.videoName = (TextView) convertView.findViewById(R.id.video_name);
					myHolder.videoWatchStateIco = (ImageView) convertView.findViewById(R.id.video_ico);
					myHolder.videoVipIco = (ImageView) convertView.findViewById(R.id.video_vip_ico);
				}

				convertView.setTag(myHolder);
			} else {
				myHolder = (MyHolder) convertView.getTag();
			}

			if (getItemViewType(position) == CHAPTER) {
				((TextView) convertView).setText(courseDirToCInfo.chapterTextNum + courseDirToCInfo.chapterName);
			} else {
				// The visible title is the number text joined directly with the name, with no
				// separator added.
				myHolder.videoName.setText(courseDirToCInfo.videoTextNum + courseDirToCInfo.videoName);


				if(courseDirToCInfo.isVipVideo ){
					myHolder.videoVipIco.setVisibility(View.VISIBLE);
				}else {
					myHolder.videoVipIco.setVisibility(View.INVISIBLE);
				}

				// A watchState of 0 shows white text with the not-watched icon; any other value
				// shows grey text with the done icon.
				if (courseDirToCInfo.watchState == 0) {
					myHolder.videoName.setTextColor(context.getResources().getColor(R.color.white));
					myHolder.videoWatchStateIco.setImageResource(R.drawable.fullscreen_weibofang);
				} else {
					myHolder.videoName.setTextColor(Color.parseColor("#969593"));
					myHolder.videoWatchStateIco.setImageResource(R.drawable.fullscreen_done);
				}

				// This check comes after the watch-state colour, so a playing row is always shown
				// in the highlight colour, whether or not it has been watched.
				if (courseDirToCInfo.isPlaying) {
					myHolder.videoName.setTextColor(Color.parseColor("#00d1c1"));
				}
			}
			return convertView;
		}

		public void setData(ArrayList<CourseDirToCInfo> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		public class MyHolder{
			private TextView chapterName;
			private TextView videoName;
			private ImageView videoVipIco;
			private ImageView videoWatchStateIco;
		}
	}

}
