/*
 * Fills one list row per school entry. A row layout is inflated only when no recycled view is
 * passed in, and its name text and picture view are cached in a holder stored as the view's tag.
 * Each getView call writes the entry's school name and hands its image to ViewUtil for round
 * display. Rows are read from the same list given to the constructor and passed to the base
 * adapter.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseEnterty;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;

import java.util.List;

public class CourseSchoolAdapter extends MyBaseAdapter<CourseEnterty.SchoolInfo>{

	private Context c = null;
	private List<CourseEnterty.SchoolInfo> data = null;
	/**
	 * Obtained once in the constructor and reused for every row's image.
	 */
	private ViewUtil viewUtil;
	public CourseSchoolAdapter(Context c, List<CourseEnterty.SchoolInfo> data) {
		super(c, data);
		this.c = c;
		this.data = data;
		viewUtil = ViewUtil.init();
	}
	@Override
	public View getView(int position, View v, ViewGroup container) {
		ViewHolder view = null;
		if(v==null){
			v = LayoutInflater.from(c).inflate(R.layout.adapter_course_school_item, null);
			view = new ViewHolder();
			view.tv_name = (TextView) v.findViewById(R.id.school_name);
			view.iv_pic = (ImageView) v.findViewById(R.id.school_pic);
			v.setTag(view);
		}else{
			view = (ViewHolder) v.getTag();
		}
		
		// Position indexes the constructor's list directly, so that list must still hold the index
		// when the row is drawn.
		CourseEnterty.SchoolInfo schoolInfo = data.get(position);
		view.tv_name.setText(schoolInfo.schoolName);
		viewUtil.showCircleImage(schoolInfo.img,view.iv_pic);
		return v;
	}
	
	private static class ViewHolder{
		ImageView iv_pic = null;
		TextView tv_name = null;
	}

}
