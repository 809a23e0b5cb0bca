/*
 * Feeds a list view with the names of courses that can be observed, one text row per entry of the
 * given list; getView reuses recycled rows through a ViewHolder tag, so a layout is inflated and
 * looked up only when no view is offered.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.AllCourseInfo;

import java.util.ArrayList;

/**
 * 所有可以观摩的课程列表
 */
public class CanWatchAllCourseAdapter extends BaseAdapter {
	private ArrayList<AllCourseInfo.CourseInfo> acInfoList;
	private Context context;
	public CanWatchAllCourseAdapter(ArrayList<AllCourseInfo.CourseInfo> acInfoList, Context context) {
		this.acInfoList = acInfoList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return acInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return acInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.canwatchall_item,null);
			holder = new ViewHolder();
			holder.tv_observe_name = (TextView) convertView.findViewById(R.id.tv_observe_name);
			convertView.setTag(holder);
		}else{
			// A recycled row already holds its holder from setTag, so only the text is rebound.
			holder = (ViewHolder) convertView.getTag();
		}
		AllCourseInfo.CourseInfo courseInfo = acInfoList.get(position);
		holder.tv_observe_name.setText(courseInfo.courseName);


		return convertView;
	}
	class ViewHolder{
		public TextView tv_observe_name;
	}
}
