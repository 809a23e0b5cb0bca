/*
 * Shows the available subtitle choices, one text row per SubtiltleInfo, with its numeric language
 * code turned into a Chinese label. The row at the selected index is colored green and all other
 * rows are white. Neither setData nor setCurrentSelect refreshes the list, so the caller must call
 * notifyDataSetChanged after either one.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.SubtiltleInfo;

import java.util.List;

/**
 * 选择字幕界面适配器.
 * 
 */
public class ChoseSubtitleAdapter extends BaseAdapter {
	private List<SubtiltleInfo> list;
	private Context context;
	/**
	 * Starts at 0, so the first row is highlighted until setCurrentSelect is called.
	 */
	private int currentPosition;
	
	public ChoseSubtitleAdapter(Context context, List<SubtiltleInfo> list) {
		this.context = context;
		this.list = list;
	}

	public void setData(List<SubtiltleInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested and getView never reads it.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_view_subtitle, null);

			holder.typeTextView = (TextView)convertView.findViewById(R.id.typeName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SubtiltleInfo mInfo = list.get(position);

		// Code 0 shows Chinese and -2 shows the hide option; 1 and any other code show English, so
		// a code of 5 is labeled English.
		if (mInfo.language == 0) {
			holder.typeTextView.setText("中文");
		} else if (mInfo.language == 1) {
			holder.typeTextView.setText("英文");
		} else if (mInfo.language == -2) {
			holder.typeTextView.setText("隐藏");
		} else {
			holder.typeTextView.setText("英文");
		}

		// Both colors are set every time because rows are recycled; otherwise a reused view could
		// keep the green of an earlier selection.
		if(position == currentPosition){
			holder.typeTextView.setTextColor(context.getResources().getColor(R.color.green));
		}else {
			holder.typeTextView.setTextColor(context.getResources().getColor(R.color.white));
		}
		return convertView;
	}

	public void setCurrentSelect(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	/**
	 * Stored as the row's tag so findViewById runs only when a row is first inflated.
	 */
	public class ViewHolder {
		public TextView typeTextView;
	}
}
