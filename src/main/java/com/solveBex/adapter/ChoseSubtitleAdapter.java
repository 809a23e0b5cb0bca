/*
 * Backs a list of subtitle options: each row shows a label chosen from the subtitle's language
 * code and is coloured by whether its position equals the selected index. The list is replaced
 * through setData or the constructor, and the highlighted row through setCurrentSelect. Rows are
 * recycled through a ViewHolder stored in each view's tag.
 */
package com.solveBex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solveBex.bean.SubtiltleInfo;
import com.example.commonvideoplayer.R;

import java.util.List;

public class ChoseSubtitleAdapter extends BaseAdapter {

	private Context context;
	private List<SubtiltleInfo> list;

	/**
	 * Only swaps the reference and does not notify, so the caller must call notifyDataSetChanged
	 * for the list to redraw.
	 */
	public void setData(List<SubtiltleInfo> subtitles) {
		list = subtitles;
		
	}

	public ChoseSubtitleAdapter(Context cxt, List<SubtiltleInfo> subtitles) {
		context = cxt;
		list = subtitles;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row before data arrives.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already carries its holder in its tag, so inflation and the findViewById
		// lookup happen only for new rows.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_view_subtitle,
					null);
			holder.typeTextView = (TextView) convertView
					.findViewById(R.id.typeName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SubtiltleInfo mInfo = list.get(position);
		// Codes 0, 1 and -2 get their own labels; any other code falls back to the same label as
		// 1.
		if (mInfo.language == 0) {
			holder.typeTextView.setText("中文");
		} else if (mInfo.language == 1) {
			holder.typeTextView.setText("英文");
		} else if (mInfo.language == -2) {
			holder.typeTextView.setText("隐藏");
		} else {
			holder.typeTextView.setText("英文");
		}
		
		// currentPosition starts at 0, so the first row is highlighted until setCurrentSelect is
		// called.
		if(position == currentPosition){
			holder.typeTextView.setTextColor(context.getResources().getColor(R.color.commonn));
		} else {
			holder.typeTextView.setTextColor(context.getResources().getColor(R.color.whitee));
		}
		return convertView;
	}

	private int currentPosition;
	public void setCurrentSelect(int position) {
		currentPosition = position;
	}
	public class ViewHolder {
		public TextView typeTextView;

	}

}
