/*
 * Renders course rows for a list. getView inflates the home item layout only when no recycled view
 * is given and caches its views in CourseHomeAdapter's ViewHolder. It then fills the badge,
 * collect icon, name, type and price, a shortened teacher and school line, star rating, select
 * button state and course image. Colors and backgrounds are loaded once in the constructor and
 * reused for every row. Collect, select and row taps are passed out by position to three optional
 * listeners, and setLineVisible toggles the bottom divider for all rows.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.ImageUtil;
import com.ralnoto.wisdomtreeformember.util.OnCourseCollectListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseSelectListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CoursesAdapter extends MyBaseAdapter<Course>{
	
	private Context c = null;
	private List<Course> data = null;
	private OnCourseCollectListener listener1 = null;
	private OnCourseSelectListener listener2 = null;
	private OnWhichItemClickListener listener3 = null;
	private boolean isShowLine = false;
	/**
	 * schoolName, teacherName and price are rewritten on every getView call and only carry values
	 * within that call.
	 */
	private String schoolName = null;
	private String teacherName = null;
	private DisplayImageOptions options = null;
	private String price = null;
	
	/**
	 * Shared by the select button of every row, so resources are not looked up per row.
	 */
	private Drawable greenBg,grayBg;
	private int greentv,graytv;
	public CoursesAdapter(Context c, List<Course> data) {
		super(c, data);
		this.c = c;
		this.data = data;
		
		
		greentv = c.getResources().getColor(R.color.green00);
		greenBg = c.getResources().getDrawable(R.drawable.select_course);
		grayBg = c.getResources().getDrawable(R.drawable.gray_bg);
		graytv = c.getResources().getColor(R.color.gray_txt);
		
		// In-sample scaling with RGB_565, cached in memory and on disk, with the default icon
		// shown while loading, for an empty URI and on failure.
		options = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageOnLoading(R.drawable.defaul_icon)
		.showImageForEmptyUri(R.drawable.defaul_icon)
		.showImageOnFail(R.drawable.defaul_icon)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	public void setCollectListener(OnCourseCollectListener listener){
		this.listener1 = listener;
	}
	public void setSelectListener(OnCourseSelectListener listener){
		this.listener2 = listener;
	}
	public void setCourseListener(OnWhichItemClickListener listener){
		this.listener3 = listener;
	}
	public void setLineVisible(boolean isShowLine){
		this.isShowLine = isShowLine;
	}
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View v, ViewGroup container) {
		CourseHomeAdapter.ViewHolder view = null;
		if(v==null){
			view = new CourseHomeAdapter.ViewHolder();
			v = LayoutInflater.from(c).inflate(R.layout.layout_courses_home_item, null);
			view.iv_pic = (ImageView) v.findViewById(R.id.course_pic);
			view.iv_recommand = (ImageView) v.findViewById(R.id.course_recommand);
			view.iv_collection = (ImageView) v.findViewById(R.id.course_collection);
			view.rb_start = (RatingBar) v.findViewById(R.id.course_start);
			view.tv_name = (TextView) v.findViewById(R.id.course_name);
			view.tv_type_money = (TextView) v.findViewById(R.id.course_type_money);
			view.tv_school_teacher = (TextView) v.findViewById(R.id.course_school_teacher);
			view.tv_select = (TextView) v.findViewById(R.id.course_select);
			view.botton_line = v.findViewById(R.id.botton_line);
			v.setTag(view);
		}else{
			view = (CourseHomeAdapter.ViewHolder) v.getTag();
		}
		// Only an isUnionCourse value of 1 shows the recommend badge; any other value hides it.
		if(data.get(position).isUnionCourse==1){
			view.iv_recommand.setVisibility(View.VISIBLE);
		}else{
			view.iv_recommand.setVisibility(View.GONE);
		}
		if(data.get(position).isCollected){
			view.iv_collection.setImageResource(R.drawable.collection_yes);
		}else{
			view.iv_collection.setImageResource(R.drawable.collection_no);
		}
		
		view.tv_name.setText(data.get(position).courseName);
		
		// A zero import price gives an empty string, so only the type label shows; otherwise the
		// price is appended after a yen sign.
		price = data.get(position).importPrice==0?"":"¥" + data.get(position).importPrice;
		
		// Only course types 1 and 2 set this text. Any other type clears the field.
		if(data.get(position).courseType==1){
			view.tv_type_money.setText(" • 精选 "+price);
		}else if(data.get(position).courseType==2){
			view.tv_type_money.setText(" • 共享 "+price);
		}else{
			view.tv_type_money.setText("");
		}
		
		// The school name is cut to 12 characters and gets "..." when the cut result is longer
		// than 11. A 20-character name becomes its first 12 plus "...", a name of exactly 12 also
		// gets "...", and an 11-character name stays as is.
		schoolName = data.get(position).courseSchool;
		if(!TextUtils.isEmpty(schoolName)){
			schoolName = schoolName.substring(0, schoolName.length()>12?12:schoolName.length());
			schoolName = schoolName.length()>11?schoolName+"...":schoolName;
		}
		// Names longer than three characters keep only their first three.
		teacherName = data.get(position).courseManager;
		if(!TextUtils.isEmpty(teacherName)&&teacherName.length()>3){
			teacherName = teacherName.substring(0, 3);
		}
		
		// Without a teacher name only the school is shown, and that school text may itself be null
		// or empty.
		if(!TextUtils.isEmpty(teacherName)){
			view.tv_school_teacher.setText(teacherName+" • "+schoolName);
		}else{
			view.tv_school_teacher.setText(schoolName);
		}
		view.rb_start.setRating(data.get(position).startsLevel);
		view.rb_start.setEnabled(false);
		
		// A selected course shows a gray 已选 button. Otherwise 选课 is shown, and it is green only
		// when both canSelect and recruitId are nonzero; if either is zero it is gray.
		if(data.get(position).isHasSelected()){
			view.tv_select.setText("已选");
			view.tv_select.setTextColor(graytv);
			view.tv_select.setBackground(grayBg);
		}else{
			view.tv_select.setText("选课");
			if(data.get(position).canSelect==0 || data.get(position).recruitId==0){
				view.tv_select.setTextColor(graytv);
				view.tv_select.setBackground(grayBg);
			}else{
				view.tv_select.setTextColor(greentv);
				view.tv_select.setBackground(greenBg);
			}
			
		}
		// The image path is run through CommonTool.formSmallImagePath, and the loader is fetched
		// from ImageUtil on every row.
		ImageUtil.init().initLoader(c).displayImage(CommonTool.formSmallImagePath(data.get(position).courseImage), view.iv_pic,options);
		
		// Listeners are reset on each call so the captured position follows the recycled view. The
		// collect and select callbacks pass 0 as their first argument.
		view.iv_collection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(listener1!=null){
					listener1.onCourseCollect(0,position);
				}
			}
		});
		view.tv_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(listener2!=null){
					listener2.onCourseSelect(0,position);
				}
			}
		});
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(listener3!=null){
					listener3.onWhichItemClick(position);
				}
			}
		});
		
		// The flag applies to every row. Rows already drawn only change on their next getView
		// call.
		if(isShowLine){
			view.botton_line.setVisibility(View.VISIBLE);
		}else{
			view.botton_line.setVisibility(View.GONE);
		}
		return v;
	}

	
}
