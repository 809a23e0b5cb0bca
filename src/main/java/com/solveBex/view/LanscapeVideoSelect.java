/*
 * Shows a course directory as a popup list during full-screen playback, mixing chapter heading
 * rows with video rows. The caller supplies entries through seData, which hands the list to the
 * inner adapter. The adapter picks a row layout for each entry from its isChapter flag and styles
 * video rows from their VIP, watch and playing flags. Tapping any row, chapter or video, passes
 * the entry at that position to the listener set by setOnItemClickListener. The popup stays open
 * until hide is called or an outside touch dismisses it.
 */
package com.solveBex.view;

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

import com.solveBex.bean.CourseDirToCInfo;
import com.solveBex.listener.OnVideoDirClickListener;
import com.example.commonvideoplayer.R;

import java.util.ArrayList;

/**
 * 描述：全屏下视频选择
 */

public class LanscapeVideoSelect extends PopupWindow {

    private ListView mListView;
    private MyAdapter mAdapter;
    private int mStatusHeight;
    private Context context;
    private OnVideoDirClickListener clickListener;

    public LanscapeVideoSelect(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // The layout is inflated without a parent, so its root layout parameters are ignored and
        // the width and height set below decide the popup's size.
        View mContentView = LayoutInflater.from(context).
                inflate(R.layout.video_select_lanscape, null, false);
        setContentView(mContentView);

        // A background is set so that outside touches can dismiss the popup; because it is
        // transparent, the layout keeps its own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        // The width is half the display's pixel height and is read only once, here. On a display
        // reporting 1080 pixels high, the popup is 540 pixels wide and keeps that width.
        setWidth(metrics.heightPixels / 2);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.SubtitlePopipAnimation_OnlyEnterr);

        // With overlap on, the popup is placed over the anchor view instead of below it, so its
        // top lines up with the anchor's top.
        PopupWindowCompat.setOverlapAnchor(this, true);

        mListView = (ListView) mContentView.findViewById(R.id.listview);
        // The adapter starts with no list, so getCount returns 0 and the popup is empty until
        // seData is called.
        mAdapter = new MyAdapter(context, null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the adapter position, so chapter rows are delivered to the listener too;
                // their entries have isChapter set.
                CourseDirToCInfo info = (CourseDirToCInfo) mAdapter.getItem(position);

                if (clickListener != null) {
                    clickListener.onVideoClick(info);
                }
            }
        });
    }

    public void setOnItemClickListener(OnVideoDirClickListener listener) {
        clickListener = listener;
    }


    /**
     * Replaces the adapter's list and redraws; a null list empties the popup. The adapter keeps
     * the caller's list object, so later in-place edits show up after
     * videoListNotifyDataSetChanged.
     */
    public void seData(ArrayList<CourseDirToCInfo> list) {
        if (mAdapter != null) {
            mAdapter.setData(list);
        }
    }


    public void show(View anchar) {
        // Gravity 5 is Gravity.RIGHT, so the popup is aligned to the anchor's right edge with no
        // offset.
        PopupWindowCompat.showAsDropDown(this, anchar, 0, 0, 5);
    }


    public void hide() {
        dismiss();
    }


    /**
     * Two row types keep ListView recycling apart, so a recycled view always has the layout and
     * holder of its own type.
     */
    public class MyAdapter extends BaseAdapter {

        private final int CHAPTER = 0;
        private final int VIDEO = 1;
        private Context context;
        private ArrayList<CourseDirToCInfo> list;

        public MyAdapter(Context context, ArrayList<CourseDirToCInfo> list) {
            super();
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Chapter entries map to CHAPTER (0) and all others to VIDEO (1). Both values stay below
         * getViewTypeCount, which recycling by type requires.
         */
        @Override
        public int getItemViewType(int position) {
            return ((CourseDirToCInfo) getItem(position)).isChapter
                    ? CHAPTER : VIDEO;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CourseDirToCInfo info = (CourseDirToCInfo) getItem(position);
            MyHolder myHolder = null;

            // A new video row gets its holder filled. A chapter row gets an empty holder, because
            // its root view is itself the text view.
            if (convertView == null) {
                myHolder = new MyHolder();
                if (getItemViewType(position) == CHAPTER) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.
                            video_select_lanscape_chapter_item, parent, false);

                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.
                            video_select_lanscape_item, parent, false);
                    myHolder.videoName = convertView.findViewById(R.id.video_name);
                    myHolder.videoWatchStateIco = convertView.findViewById(R.id.video_ico);
                    myHolder.videoVipIco = convertView.findViewById(R.id.video_vip_ico);
                }
                // The holder is kept on the view's tag so that a recycled row skips the
                // findViewById lookups.
                convertView.setTag(myHolder);
            } else {
                myHolder = (MyHolder) convertView.getTag();
            }


            if (getItemViewType(position) == CHAPTER) {
                // This cast only holds if the root of the chapter row layout is a TextView.
                TextView chapterName = (TextView) convertView;
                chapterName.setText(info.chapterTextNum + info.chapterName);
            } else {
                myHolder.videoName.setText(info.videoTextNum + info.videoName);

                // INVISIBLE rather than GONE keeps the icon's space, so video names stay aligned
                // whether or not the VIP icon shows.
                if (info.isVipVideo) {  //是否需要VIP才能看
                    myHolder.videoVipIco.setVisibility(View.VISIBLE);
                } else {
                    myHolder.videoVipIco.setVisibility(View.INVISIBLE);
                }


                // Both branches set the colour and the icon, so a recycled row never keeps the
                // previous entry's look. A watchState of 0 gives white text; any other value gives
                // grey text with the done icon.
                if (info.watchState == 0) {   //没观看的状态
                    myHolder.videoName.setTextColor(Color.WHITE);
                    myHolder.videoWatchStateIco.setImageResource(R.drawable.fullscreen_weibofang);
                } else {                     //已经观看状态
                    myHolder.videoName.setTextColor(Color.parseColor("#969593"));
                    myHolder.videoWatchStateIco.setImageResource(R.drawable.fullscreen_done);
                }

                // This runs after the watch-state check so the playing style wins: a watched entry
                // that is playing ends up blue with the blue icon, not grey.
                if (info.isPlaying) {            //当前播放的
                    myHolder.videoName.setTextColor(Color.rgb(48, 183, 254));
                    myHolder.videoWatchStateIco.setImageResource(R.drawable.fullscreen_bofang_blue);
                }
            }

            return convertView;
        }

        /**
         * Stores the list reference as given and tells the ListView to rebuild its rows.
         */
        public void setData(ArrayList<CourseDirToCInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }


        public class MyHolder {
            private ImageView videoWatchStateIco;   //播放状态
            private ImageView videoVipIco;          //是否需要VIP才能观看
            private TextView videoName;            //视频名字
            private TextView chapterName;
        }
    }

    /**
     * Redraws the rows from the current list, for use after entry fields such as isPlaying or
     * watchState were changed in place.
     */
    public void videoListNotifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the list to the row at this adapter index; the index counts chapter rows as well as
     * videos.
     */
    public void videoListScrollToPosition(int videoIndex) {
        if (mListView != null) {
            mListView.setSelection(videoIndex);
        }
    }
}
