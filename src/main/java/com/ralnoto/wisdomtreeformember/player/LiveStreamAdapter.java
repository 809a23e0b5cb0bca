/*
 * Adapter that shows live stream entries as single text rows, reusing row views through a
 * ViewHolder and colouring the selected entry green and the others white.
 */
package com.ralnoto.wisdomtreeformember.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo.LiveCourse.LiveUrl;

import java.util.List;

public class LiveStreamAdapter extends MyBaseAdapter<LiveUrl> {

	private Context context = null;
	private List<LiveUrl> data = null;
	private int green = -1;
	private int white = -1;

	public LiveStreamAdapter(Context context, List<LiveUrl> data) {
		super(context, data);
		this.context = context;
		this.data = data;
		// Colours are resolved once here, so getView needs no resource lookup per row.
		green = context.getResources().getColor(R.color.green);
		white = context.getResources().getColor(R.color.white);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder view;
		// A row is inflated only when no recycled view is given; the holder stored as its tag
		// avoids findViewById on reuse.
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.adapter_liveplay_item, null);
			view = new ViewHolder();
			view.tv_time = (TextView) v.findViewById(R.id.live_time);
			v.setTag(view);
		} else {
			view = (ViewHolder) v.getTag();
		}
		LiveUrl liveUrl = data.get(position);
		view.tv_time.setText(liveUrl.title);
		// Both branches set a colour because a recycled row may still carry the other one.
		if(liveUrl.isSelect) {
			view.tv_time.setTextColor(green);
		} else {
			view.tv_time.setTextColor(white);
		}
		return v;
	}

	public static class ViewHolder {
		TextView tv_time = null;
	}
}
