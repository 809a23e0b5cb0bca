/*
 * Backs a ListView of chapter videos built from AtAnyTimeLearnBean items and draws each row's
 * video name. The row at currentPosition is coloured green00 and every other row white.
 * setCurrentPosition moves that highlight and refreshes the list.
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
import com.ralnoto.wisdomtreeformember.customs.bean.AtAnyTimeLearnBean;

import java.util.ArrayList;

public class Chapter2cAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AtAnyTimeLearnBean> list;
	/**
	 * Read once from resources in the constructor, so getView does not look it up for each row.
	 */
	private final int colorPlaying;
	private int currentPosition;
	
	public Chapter2cAdapter(Context context,ArrayList<AtAnyTimeLearnBean> list,int currentPosition) {
		this.context = context;
		this.list = list;
		this.currentPosition = currentPosition;
		colorPlaying = context.getResources().getColor(R.color.green00);
	}
	
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list != null ? list.size() :0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		AtAnyTimeLearnBean item = (AtAnyTimeLearnBean)getItem(position);
		MyHolder holder = null;
		// Recycled rows keep their MyHolder in the view tag, so findViewById runs only when a row
		// is first inflated.
		if(convertView == null) {
			holder = new MyHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.video_select_lanscape_chapter_item, parent,false);
			holder.video_ico = (ImageView) convertView.findViewById(R.id.video_ico);
			holder.video_name = (TextView) convertView.findViewById(R.id.video_name);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}
		
		holder.video_name.setText(item.videoName);
		// The colour is set on both branches because a recycled view may still carry the highlight
		// from an earlier position. For example, with currentPosition 2, row 2 turns green and row
		// 5 reusing that view is reset to white.
		if(position == currentPosition) {
			holder.video_name.setTextColor(colorPlaying);
		} else {
			holder.video_name.setTextColor(Color.WHITE);
		}
		
		return convertView;
	}
	
	
	 public class MyHolder {
		 private ImageView video_ico;
		 private TextView video_name;
	}


}
