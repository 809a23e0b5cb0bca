/*
 * Renders stream lines as rows that show each line's name. The line flagged as default is shown in
 * green and all others in white. Both colours are read from resources once, in the constructor.
 * Rows reuse their inflated view through a ViewHolder kept in the view tag.
 */
package com.ralnoto.wisdomtreeformember.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.StreamLine;

import java.util.List;

public class StreamAdapter extends MyBaseAdapter<StreamLine> {
	private Context context = null;
	private List<StreamLine> data = null;
	private int green = -1;
	private int white = -1;

	public StreamAdapter(Context context, List<StreamLine> data) {
		super(context, data);
		this.context = context;
		this.data = data;
		green = context.getResources().getColor(R.color.green);
		white = context.getResources().getColor(R.color.white);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_liveplay_item, null);
			view = new ViewHolder();
			view.tv_time = (TextView) convertView.findViewById(R.id.live_time);
			convertView.setTag(view);
		}else{
			view = (ViewHolder) convertView.getTag();
		}
		// Rows are recycled, so the colour is set on both branches; otherwise a reused default row
		// would stay green.
		StreamLine liveUrl = data.get(position);
		view.tv_time.setText(liveUrl.lineName);
		// the default line is highlighted
		if(liveUrl.lineDefault){
			view.tv_time.setTextColor(green);
		}else{
			view.tv_time.setTextColor(white);
		}
		return convertView;
	}

	/**
	 * Caches the name view so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		TextView tv_time = null;
	}
}
