/*
 * Builds list rows for up to ten recommended courses. Each row shows image, name, type and price,
 * a shortened teacher and school line, a read-only star rating, a collect icon and a select
 * button. Button colours and backgrounds are read once in the constructor and picked per row by
 * whether the course is already selected and whether it has a recruitId. Taps on the collect icon
 * and select button go to the listeners with the group given at construction and the row position.
 * The click handlers read the listener fields when tapped, so listeners may be set after
 * construction.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseCollectListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseSelectListener;

import java.util.List;

import org.xutils.x;

/**
 * @ClassName: CourseHomeAdapter
 * @Description:首页个性推荐adapter
 */
public class CourseHomeAdapter extends MyBaseAdapter<Course> {

	private Context context = null;
	private List<Course> data = null;
	private OnCourseSelectListener selectListener = null;
	private OnCourseCollectListener collectListener = null;
	private OnCourseClickListener clickListener = null;
	/**
	 * Tags which course list this adapter shows; it never changes and is only echoed back to
	 * listeners.
	 */
	private int group = 0;
	// 拼接学校名
	private String schoolName = null;
	// 拼接老师 名
	private String teacherName = null;
	/**
	 * schoolName, teacherName and price are scratch values for the row being bound in getView and
	 * hold nothing between rows.
	 */
	private String price = null;
	/**
	 * The select button uses the green colour and background when selectable, and the gray pair
	 * when already selected or unavailable.
	 */
	private int greentv;
	private Drawable greenBg;
	private int graytv;
	private Drawable grayBg;			

	public CourseHomeAdapter(Context context, int group, List<Course> data) {
		super(context, data);
		this.context = context;
		this.data = data;
		this.group = group;
		greentv= context.getResources().getColor(R.color.green00);
		greenBg=context.getResources().getDrawable(R.drawable.select_course);
		graytv= context.getResources().getColor(R.color.gray_txt);
		grayBg=context.getResources().getDrawable(R.drawable.gray_bg);
		
	}

	/**
	 * 选课监听
	 * 
	 * @Title: setCourseSelectListener
	 * @param listener
	 */
	public void setCourseSelectListener(OnCourseSelectListener listener) {
		this.selectListener = listener;
	}

	/**
	 * 收藏
	 * 
	 * @Title: setCourseCollectListener
	 * @param listener
	 */
	public void setCourseCollectListener(OnCourseCollectListener listener) {
		this.collectListener = listener;
	}

	/**
	 * 课程详情跳转点击
	 * 
	 * @Title: setCourseItemClickListener
	 * @param clickListener
	 */
	public void setCourseItemClickListener(OnCourseClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		// At most ten courses are shown even if the list holds more: 14 courses give 10 rows, and
		// a null list gives 0.
		return data == null ? 0 : data.size() > 10 ? 10 : data.size();
	}

	/**
	 * NewApi is suppressed for View.setBackground, which requires API level 16.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_courses_item, null);
			holder.iv_pic = (ImageView) convertView
					.findViewById(R.id.course_pic);
			holder.iv_recommand = (ImageView) convertView
					.findViewById(R.id.course_recommand);
			holder.iv_collection = (ImageView) convertView
					.findViewById(R.id.course_collection);
			holder.rb_start = (RatingBar) convertView
					.findViewById(R.id.course_start);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.course_name);
			holder.tv_type_money = (TextView) convertView
					.findViewById(R.id.course_type_money);
			holder.tv_school_teacher = (TextView) convertView
					.findViewById(R.id.course_school_teacher);
			holder.tv_select = (TextView) convertView
					.findViewById(R.id.course_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field and listener below is rebound on each call, so a recycled row never shows
		// the previous course.
		Course course=data.get(position);
		/** 是否联盟推荐 */
		if (course.isUnionCourse ==1) {
			holder.iv_recommand.setVisibility(View.VISIBLE);
		} else {
			holder.iv_recommand.setVisibility(View.GONE);
		}
		/** 是否收藏 */
		if (course.isCollected) {
			holder.iv_collection
					.setImageResource(R.drawable.collection_yes);
		} else {
			holder.iv_collection
					.setImageResource(R.drawable.collection_no);
		}
		/** 课程名 */
		holder.tv_name.setText(course.courseName);
		/** 类型和价格 */
		price =  course.importPrice == 0 ? "" : "¥"
				+ course.importPrice;
		// An importPrice of 0 leaves only the type label; course types other than 1 and 2 blank
		// the text.
		if (course.courseType == 1) {
			holder.tv_type_money.setText(" • 精选 " + price);
		} else if (course.courseType == 2) {
			holder.tv_type_money.setText(" • 共享 " + price);
		} else {
			holder.tv_type_money.setText("");
		}
		/** 学校*/
		schoolName = data.get(position).courseSchool;
		if (!TextUtils.isEmpty(schoolName)) {
			// Names longer than 12 characters are cut to 12, and any result of 12 or more
			// characters gets "..." added. A 15-character name becomes its first 12 plus "...",
			// while an 11-character name is left unchanged.
			schoolName = schoolName.substring(0,schoolName.length()>12? 12:schoolName.length());
			schoolName = schoolName.length()>11? schoolName+"...":schoolName;
		}
		/**老师*/
		teacherName = data.get(position).courseManager;
		if (!TextUtils.isEmpty(teacherName)) {
			// Teacher names keep at most their first 3 characters; without a teacher, only the
			// school part is shown.
			teacherName=teacherName.length()>3? teacherName.substring(0,3):teacherName;
			holder.tv_school_teacher.setText(teacherName
					+ " • " + schoolName);
		} else {
			holder.tv_school_teacher.setText(schoolName);
		}

		/**设置星级*/
		holder.rb_start.setRating(course.startsLevel);
		// Disabled so the bar only displays startsLevel and ignores touches.
		holder.rb_start.setEnabled(false);
		/** 已选，未选 **/
		if (course.isHasSelected()) {					
			holder.tv_select.setText("已选");
			holder.tv_select.setTextColor(graytv);
			// newDrawable from the constant state gives each row its own Drawable instance instead
			// of one object shared by many views.
			holder.tv_select.setBackground(grayBg.getConstantState().newDrawable());
			
		} else {
			holder.tv_select.setText("选课");
			// A recruitId of 0 grays the button, but its tap is still passed to selectListener
			// like in the green state.
			if (course.recruitId==0) {
				//不能点击选课
				holder.tv_select.setTextColor(graytv);
				holder.tv_select.setBackground(grayBg.getConstantState().newDrawable());
			}else {
				//正常选课状态
				holder.tv_select.setTextColor(greentv);
				holder.tv_select.setBackground(greenBg.getConstantState().newDrawable());
			}
		
		}
		/**收藏*/
		holder.iv_collection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != collectListener) {
					// position indexes this adapter's list, so (group, position) locates the
					// course within the group's list.
					collectListener.onCourseCollect(group, position);
				}
			}
		});
		/**选课*/
		holder.tv_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != selectListener) {
					selectListener.onCourseSelect(group, position);
				}
			}
		});

		/**课程图片*/
		x.image().bind(holder.iv_pic, CommonTool.formSmallImagePath(course.courseImage));
		
		return convertView;
	}

	public static class ViewHolder {
		public TextView tv_name = null;
		public TextView tv_type_money = null;
		public TextView tv_school_teacher = null;
		public TextView tv_select = null;
		public ImageView iv_pic = null;
		public ImageView iv_recommand = null;
		public ImageView iv_collection = null;
		public RatingBar rb_start = null;
		public View botton_line;
	}
}
