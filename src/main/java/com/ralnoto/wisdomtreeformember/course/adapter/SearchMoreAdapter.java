/*
 * Binds a list of Course objects into the course-home item layout, reusing
 * CourseHomeAdapter.ViewHolder as its row holder. Each row shows a union badge, the collect state,
 * the name with its type label and price, a shortened teacher and school line, a read-only rating,
 * and a select button coloured by whether the course can be chosen. Taps on the collect icon, the
 * select button and the row go to three optional listeners along with the row position. Set those
 * listeners through the setters; while a listener is null, its taps are ignored.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseCollectListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseSelectListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class SearchMoreAdapter extends MyBaseAdapter<Course>{
	private Context c=null;
	/**
	 * The same list handed to the superclass; rows are read from it by position.
	 */
	private List<Course> data=null;//显示的数据列表
	/**
	 * Passed only as the first argument of onCourseSelect; the collect and row-click callbacks
	 * always pass 0.
	 */
	private int type=0;
	private OnCourseSelectListener listener=null;//选课监听
	private OnCourseCollectListener listener1=null;//收藏监听
	private OnCourseClickListener listener2=null;//点击事件
	/**
	 * schoolName, teacherName and price are scratch fields that every getView call overwrites.
	 */
	private String schoolName=null;//大学
	private String teacherName=null;//教师
	private int greentv;//可选字体颜色
	private int graytv;//已选字体颜色
	private DisplayImageOptions options=null;
	private String price=null;//课程价格
	private Drawable greenBg;
	private Drawable grayBg;



	public SearchMoreAdapter(Context c, List<Course> list, int type) {
		super(c, list);
		this.c = c;
		this.data = list;
		this.type = type;
		greentv = c.getResources().getColor(R.color.green00);
		greenBg = c.getResources().getDrawable(R.drawable.select_course);
		graytv = c.getResources().getColor(R.color.gray_txt);
		grayBg = c.getResources().getDrawable(R.drawable.gray_bg);
		// All rows share these options: the same default icon appears while loading, for an empty
		// URI and on failure, and images are cached in memory and on disk.
		options=new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 图片的缩放级别
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.showImageOnLoading(R.drawable.defaul_icon)// 图片加载好之前的默认显示图片
				.showImageForEmptyUri(R.drawable.defaul_icon)// 如果下载的图片URI为空则显示这张图片
				.showImageOnFail(R.drawable.defaul_icon)// 图片加载失败是显示的图片
				.bitmapConfig(Bitmap.Config.RGB_565)// 使用RGB_565解码图片
				.build();
	}

	/**
	 * 自己设置数据模板适配器的监听
	 * @param listener
	 */
	public void setCourseSelectListener(OnCourseSelectListener listener){
		this.listener=listener;
	}
	/**
	 * 自己设置数据模板适配器的监听
	 * @param listener
	 */
	public void setCourseCollectListener(OnCourseCollectListener listener){
		this.listener1=listener;
	}
	/**
	 * 自己设置数据列表项的监听
	 * @param listener
	 */
	public void setCourseItemClickListener(OnCourseClickListener listener){
		this.listener2=listener;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView,ViewGroup container) {
		// Borrows CourseHomeAdapter's holder, so the layout must keep the ids it expects.
		final CourseHomeAdapter.ViewHolder view;
		if(convertView==null){
			view=new CourseHomeAdapter.ViewHolder();
			convertView=LayoutInflater.from(c).inflate(R.layout.layout_courses_home_item, null);

			//初始化数据模板
			view.iv_pic=(ImageView) convertView.findViewById(R.id.course_pic);
			view.iv_recommand=(ImageView) convertView.findViewById(R.id.course_recommand);
			view.iv_collection=(ImageView) convertView.findViewById(R.id.course_collection);
			view.tv_name=(TextView) convertView.findViewById(R.id.course_name);
			view.tv_type_money=(TextView) convertView.findViewById(R.id.course_type_money);
			view.tv_school_teacher=(TextView) convertView.findViewById(R.id.course_school_teacher);
			view.tv_select=(TextView) convertView.findViewById(R.id.course_select);
			view.rb_start=(RatingBar) convertView.findViewById(R.id.course_start);
			convertView.setTag(view);
		}else{
			view=(CourseHomeAdapter.ViewHolder) convertView.getTag();
		}

		// isUnionCourse == 1 shows the recommend badge.
		if(data.get(position).isUnionCourse==1){
			view.iv_recommand.setVisibility(View.VISIBLE);
		}else{
			view.iv_recommand.setVisibility(View.GONE);
		}
		if(data.get(position).isCollected){//修改收藏样式
			view.iv_collection.setImageResource(R.drawable.collection_yes);
		}else{
			view.iv_collection.setImageResource(R.drawable.collection_no);
		}
		view.tv_name.setText(data.get(position).courseName);
		// Empty when importPrice is 0; otherwise "¥" followed by the value.
		price=(data.get(position).importPrice==0)?"":"¥"+data.get(position).importPrice;
		// courseType 1 is labelled 精选 and every other value 共享.
		if(data.get(position).courseType==1){//精选课程
			view.tv_type_money.setText(" • 精选 "+price);
		}else{//共享课程
			view.tv_type_money.setText(" • 共享 "+price);
		}

		schoolName=data.get(position).courseSchool;
		// A school name of 12 or more characters shows its first 12 characters followed by "...".
		// For example, a 15-character name becomes 12 characters plus "...", while shorter names
		// are unchanged.
		schoolName=schoolName.substring(0, (schoolName.length()>12)?12:schoolName.length());
		schoolName=(schoolName.length()>11)?schoolName+"...":schoolName;
		teacherName=data.get(position).courseManager;
		// The teacher name is cut to its first three characters, with no ellipsis.
		teacherName=(teacherName.length()>3)?teacherName.substring(0,3):teacherName;
		view.tv_school_teacher.setText(teacherName +" • "+schoolName);
		view.rb_start.setRating(data.get(position).startsLevel);
		// Disabling the bar makes the rating display-only.
		view.rb_start.setEnabled(false);
		// The image path is rewritten by CommonTool.formSmallImagePath before loading.
		ImageUtil.init().initLoader(c).displayImage(CommonTool.formSmallImagePath(data.get(position).courseImage), view.iv_pic,options);
		//设置控件响应回调
		view.iv_collection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(listener1!=null)listener1.onCourseCollect(0, position);
			}
		});
		// An already-selected course shows gray "已选". Otherwise the button reads "选课": gray when
		// canSelect or recruitId is 0, green otherwise. The button stays clickable in every case,
		// so the listener has to check selectability itself.
		if(data.get(position).isHasSelected()){//已选课程直接显示已选
			view.tv_select.setText("已选");
			view.tv_select.setTextColor(graytv);
			view.tv_select.setBackground(grayBg);
		}else{
			view.tv_select.setText("选课");
			if(data.get(position).canSelect==0||data.get(position).recruitId==0){//不可选课时显示灰色
				view.tv_select.setTextColor(graytv);
				view.tv_select.setBackground(grayBg);
			}else{
				view.tv_select.setTextColor(greentv);
				view.tv_select.setBackground(greenBg);
			}
		}
		view.tv_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Forwards the constructor's type together with the position.
				if(listener!=null)listener.onCourseSelect(type, position);
			}
		});
		//设置点击数据列表项的监听
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A tap anywhere else on the row reports position with category 0.
				if(listener2!=null)listener2.onCourseClick(0, position);
			}
		});
		return convertView;
	};


}
