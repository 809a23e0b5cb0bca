/*
 * Drives a list of a course's chapters and videos, where each entry is either a chapter heading or
 * a video. Two view types keep chapter rows and video rows recycled separately, and getView fills
 * each row from the entry at that position. currentPosition marks the playing entry: setPosition
 * stores it and redraws, and on a video row that marking overrides the watched or unwatched
 * styling.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;

import java.util.ArrayList;

public class VideoHorAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CourseDirToCInfo> list;
    private final int CHAPTER = 0;
    private final int VIDEO = 1;
    /**
     * List position drawn as currently playing; it is 0 until setPosition is called.
     */
    private int currentPosition = 0;
    public VideoHorAdapter(Context context, ArrayList<CourseDirToCInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        CourseDirToCInfo courseDirToCInfo = (CourseDirToCInfo) getItem(position);
        // isChapter alone picks the row type; CHAPTER is the 0 that getView checks.
        if(courseDirToCInfo.isChapter){
            return CHAPTER;
        }else {
            return VIDEO;
        }
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseDirToCInfo courseDirToCInfo = (CourseDirToCInfo) getItem(position);
        MyHolder myHolder = null;
        if(convertView==null){
            myHolder = new MyHolder();
            // Chapter rows get a holder with no fields set, because the root of the chapter layout
            // is itself the TextView that getView casts and fills.
            if(getItemViewType(position)==0){
                convertView = LayoutInflater.from(context).inflate(R.layout.video_select_lanscape_chapter_item,parent,false);
            }else {
                convertView = LayoutInflater.from(context).inflate(R.layout.video_select_lanscape_item,parent,false);
                myHolder.videoName = (TextView) convertView.findViewById(R.id.video_name);
                myHolder.videoWatchStateIco = (ImageView)convertView.findViewById(R.id.video_ico);
                myHolder.videoVipIco = (ImageView) convertView.findViewById(R.id.video_vip_ico);
            }
            convertView.setTag(myHolder);
        }else {
            // Rows are recycled only within a view type, so this tag belongs to a row of the same
            // kind.
            myHolder = (MyHolder) convertView.getTag();
        }
        if(getItemViewType(position)==0){
            TextView textView = (TextView)convertView;
            textView.setText(courseDirToCInfo.chapterTextNum+courseDirToCInfo.chapterName);
        }else {
            myHolder.videoName.setText(courseDirToCInfo.videoTextNum+courseDirToCInfo.videoName);
            if(courseDirToCInfo.isVipVideo){
                myHolder.videoVipIco.setVisibility(View.VISIBLE);
            }else {
                myHolder.videoVipIco.setVisibility(View.INVISIBLE);
            }
            // watchState 0 gives white text and the not-played icon; any other value gives grey
            // text and the done icon.
            if(courseDirToCInfo.watchState == 0){//未观看
                myHolder.videoName.setTextColor(context.getResources().getColor(R.color.white));
                myHolder.videoWatchStateIco.setImageResource(R.drawable.fullscreen_weibofang);
            }else {//已经完成
                myHolder.videoName.setTextColor(Color.parseColor("#969593"));
                myHolder.videoWatchStateIco.setImageResource(R.drawable.fullscreen_done);
            }
            // Applied after the watch-state styling so the playing row's green text and playing
            // icon replace it.
            if(currentPosition == position){
                myHolder.videoName.setTextColor(context.getResources().getColor(R.color.green));
                myHolder.videoWatchStateIco.setImageResource(R.drawable.fullscreen_bofang);
            }
        }
        return convertView;
    }
    public class MyHolder{
        private TextView chapterName;
        private TextView videoName;
        private ImageView videoWatchStateIco;
        private ImageView videoVipIco;
    }
    public void setData(ArrayList<CourseDirToCInfo> list){
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * The value is a list position; if it points at a chapter row, no video row is highlighted.
     */
    public void setPosition(int currentPosition){
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }
}
