/*
 * Renders a list of collected items, using one row style chosen by the type given to the
 * constructor. Course rows reuse the layout and holder of CourseHomeAdapter, and dynamic rows use
 * DynamicViewHolder. getView inflates a row and tags it with a holder the first time, and
 * otherwise takes the holder back from the tag. For course and dynamic rows it then calls
 * showCourseData or showDynamicData. Those read data.get(position).object, fill the views, start
 * image loads through ImageUtil with one shared options object, and attach click handlers. The
 * handlers pass the position to up to three listeners installed through the setters.
 */
package com.ralnoto.wisdomtreeformember.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.collection.CollectServerInfo;
import com.ralnoto.wisdomtreeformember.course.adapter.CourseHomeAdapter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.ImageUtil;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseCollectListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseSelectListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CollectedDetailAdapter extends MyBaseAdapter<CollectServerInfo.CollectedInfo>{

	private Context c = null ;
	private List<CollectServerInfo.CollectedInfo> data = null ;
	/**
	 * The row style is fixed for the adapter's lifetime and is compared against the TYPE_*
	 * constants in getView, so every row view built by this adapter carries the same holder class.
	 */
	private int type = 0 ;
	/**
	 * Scratch values used only while showCourseData formats one row; each bind overwrites them.
	 */
	private String schoolName = null ;
	private String teacherName = null ;
	/**
	 * Built once in the constructor and passed to every image load. The default icon shows while
	 * loading, for an empty URI and on failure. Bitmaps are cached in memory and on disk, decoded
	 * in RGB_565, which takes two bytes per pixel, and downsampled by an integer factor.
	 */
	private DisplayImageOptions options = null ;
	
	/**
	 * listener receives select taps (and share taps in dynamic rows), listener1 receives collect
	 * taps and listener2 receives whole-row taps. Each is checked for null at tap time, so a
	 * listener can be set after rows are bound, and a null one simply ignores taps.
	 */
	private OnCourseSelectListener listener = null ;
	private OnCourseCollectListener listener1 = null ;
	private OnCourseClickListener listener2 = null ;
	
	public void setCourseSelectListener(OnCourseSelectListener listener){
		this.listener = listener ;
	}
	
	public void setCourseCollectListener(OnCourseCollectListener listener){
		this.listener1 = listener ;
	}
	
	public void setCourseItemClickListener(OnCourseClickListener listener){
		this.listener2 = listener ;
	}
	
	/**
	 * Loads the select-button colours and backgrounds and builds the image options once, so the
	 * bind methods only apply ready values.
	 */
	public CollectedDetailAdapter(Context c, List<CollectServerInfo.CollectedInfo> data, int type) {
		super(c, data);
		
		this.c = c ;
		this.data = data ;
		this.type = type ;
		
		greentv = this.c.getResources().getColor(R.color.green00);
		greenBg = this.c.getResources().getDrawable(R.drawable.select_course);
		graytv = this.c.getResources().getColor(R.color.gray_txt);
		grayBg = this.c.getResources().getDrawable(R.drawable.gray_bg);
		
		options = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageOnLoading(R.drawable.defaul_icon)
		.showImageForEmptyUri(R.drawable.defaul_icon)
		.showImageOnFail(R.drawable.defaul_icon)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build() ;
	}
	
	private class ActivityViewHolder{
		
	}

	private class GreateViewHolder{
		
	}
	
	private class DynamicViewHolder{
		
		TextView tv_name = null ;
		TextView tv_type = null ;
		TextView tv_title = null ;
		TextView tv_msg = null ;
		ImageView iv_pic = null ;
		ImageView iv_head = null ;
		ImageView iv_share = null ;
		ImageView iv_collect = null ;
	}
	
	private class LiveViewHolder{
		
		TextView tv_time = null ;
		TextView tv_select = null ;
		TextView tv_teacher = null ;
		TextView tv_name = null ;
		TextView tv_state = null ;
		ImageView iv_pic = null ;
		ProgressBar pb_live = null ;
	}
	
	/**
	 * The green pair marks a course that can still be chosen; the gray pair marks one already
	 * chosen or one with recruitId 0.
	 */
	private int greentv ;
	private Drawable greenBg ;
	
	private int graytv ;
	private Drawable grayBg ;
	
	/**
	 * Values accepted for the constructor's type argument.
	 */
	public static final int TYPE_COURSE = 0 ;
	public static final int TYPE_DYNAMIC = 1 ;
	public static final int TYPE_LIVE = 2 ;
	public static final int TYPE_GREAT = 3 ;
	
	@Override
	public View getView(final int position, View v, ViewGroup container) {
		
		// The cast in the recycled branch relies on type never changing, because the tag always
		// holds the holder class created here for that same type.
		if(v == null){
			
			switch (type) {
				case TYPE_COURSE:{
					
					v = LayoutInflater.from(c).inflate(R.layout.layout_courses_home_item, null) ;
					
					CourseHomeAdapter.ViewHolder view_course = new CourseHomeAdapter.ViewHolder() ;
					
					view_course.tv_name = (TextView)v.findViewById(R.id.course_name) ;
					view_course.tv_type_money = (TextView)v.findViewById(R.id.course_type_money) ;
					view_course.tv_school_teacher = (TextView)v.findViewById(R.id.course_school_teacher) ;
					view_course.tv_select = (TextView)v.findViewById(R.id.course_select) ;
					
					view_course.iv_collection = (ImageView)v.findViewById(R.id.course_collection) ;
					view_course.iv_pic = (ImageView)v.findViewById(R.id.course_pic) ;
					view_course.iv_recommand = (ImageView)v.findViewById(R.id.course_recommand) ;
					view_course.rb_start = (RatingBar)v.findViewById(R.id.course_start) ;
					
					v.setTag(view_course) ;
					
					// Course and dynamic rows are bound right after their tag is set, through the
					// same method the recycled path calls.
					showCourseData(v, view_course, position) ;
					
					break;
				}
				case TYPE_DYNAMIC:{
					
					v = LayoutInflater.from(c).inflate(R.layout.adapter_dynamic_item, null) ;
					
					DynamicViewHolder view_dynamic = new DynamicViewHolder() ;
					
					view_dynamic.tv_msg = (TextView)v.findViewById(R.id.dynamic_msg) ;
					view_dynamic.tv_name = (TextView)v.findViewById(R.id.dynamic_name) ;
					view_dynamic.tv_title = (TextView)v.findViewById(R.id.dynamic_title) ;
					view_dynamic.tv_type = (TextView)v.findViewById(R.id.dynamic_type) ;
					
					view_dynamic.iv_collect = (ImageView)v.findViewById(R.id.dynamic_collect) ;
					view_dynamic.iv_head = (ImageView)v.findViewById(R.id.dynamic_head) ;
					view_dynamic.iv_pic = (ImageView)v.findViewById(R.id.dynamic_pic) ;
					view_dynamic.iv_share = (ImageView)v.findViewById(R.id.dynamic_share) ;
					
					v.setTag(view_dynamic) ;
					
					showDynamicData(v, view_dynamic, position) ;
					
					break;
				}
				case TYPE_LIVE:{
					
					v = LayoutInflater.from(c).inflate(R.layout.adapter_collected_live_item, null) ;
					
					LiveViewHolder view_live = new LiveViewHolder() ;
					
					view_live.tv_name = (TextView)v.findViewById(R.id.meet_name) ;
					view_live.tv_select = (TextView)v.findViewById(R.id.meet_selected) ;
					view_live.tv_state = (TextView)v.findViewById(R.id.meet_num) ;
					view_live.tv_teacher = (TextView)v.findViewById(R.id.meet_teacher) ;
					view_live.tv_time = (TextView)v.findViewById(R.id.meet_time) ;
					
					view_live.iv_pic = (ImageView)v.findViewById(R.id.meet_head) ;
					view_live.pb_live = (ProgressBar)v.findViewById(R.id.meet_living) ;
					
					v.setTag(view_live) ;
					
					break;
				}
				case TYPE_GREAT:{
					
					break;
				}
			}
			
		}else{
			
			switch (type) {
				case TYPE_COURSE:{
					
					CourseHomeAdapter.ViewHolder view_course = (CourseHomeAdapter.ViewHolder)v.getTag() ;
					
					showCourseData(v, view_course, position) ;
					
					break;
				}
				case TYPE_DYNAMIC:{
					
					DynamicViewHolder view_dynamic = (DynamicViewHolder)v.getTag() ;
					
					showDynamicData(v, view_dynamic, position) ;
					
					break;
				}
				case TYPE_LIVE:{
					
					LiveViewHolder tag = (LiveViewHolder)v.getTag();
					break;
				}
				case TYPE_GREAT:{
					
					break;
				}
			}
			
		}
		
		return v;
	}
	
	@SuppressLint("NewApi")
	private void showCourseData(View v, CourseHomeAdapter.ViewHolder view_course, final int position){
		
		// Reads the collected object for this row. position must be inside data, and courseSchool
		// and courseManager must be non-null because length() is called on both below.
		CollectServerInfo.CollectObject collectObject = data.get(position).object ;
		
		// The recommend badge shows only when isUnionCourse is 1. It is hidden explicitly
		// otherwise, because a recycled row could still show it from an earlier course.
		if(collectObject.isUnionCourse == 1){
			view_course.iv_recommand.setVisibility(View.VISIBLE);
		} else {
			view_course.iv_recommand.setVisibility(View.GONE);
		}
		
		view_course.tv_name.setText(collectObject.courseName);
		
		// The label prefix depends on isSelect. For example, isSelect 1 with importPrice 199 gives
		// " • 精选 ¥199元", and any other isSelect gives " • 推荐 ¥199元".
		if(collectObject.isSelect == 1){
			view_course.tv_type_money.setText(" • 精选 ¥" + collectObject.importPrice + "元");
		}else{
			view_course.tv_type_money.setText(" • 推荐 ¥" + collectObject.importPrice + "元");
		}
		
		// The school name is shortened before display. A 15-character name becomes its first 11
		// characters followed by "...", and an 11-character name is shown whole with no ellipsis.
		schoolName = collectObject.courseSchool ;
		schoolName = schoolName.substring(0, (schoolName.length() > 12 ? 11 : schoolName.length()));
		schoolName = collectObject.courseSchool.length() > 11 ? schoolName + "..." : schoolName ;
		
		teacherName = collectObject.courseManager ;
		// A manager name of 4 or more characters is cut to its first 2 characters; a name of 3 or
		// fewer is shown whole.
		teacherName = teacherName.length() > 3 ? teacherName.substring(0, 2) : teacherName;
		
		view_course.tv_school_teacher.setText(schoolName + " • " + teacherName);
		
		view_course.rb_start.setRating(collectObject.startsLevel);
		
		// An already selected course shows "已选" in gray. Otherwise the button reads "选课", gray
		// when recruitId is 0 and green for any other recruitId. Both colour and background are
		// set in every branch, so a recycled row never keeps the previous course's style.
		if(collectObject.hasSelected){
			view_course.tv_select.setText("已选");
			view_course.tv_select.setTextColor(graytv);
			view_course.tv_select.setBackground(grayBg);
		} else {
			view_course.tv_select.setText("选课");
			if(collectObject.recruitId == 0){
				view_course.tv_select.setTextColor(graytv);
				view_course.tv_select.setBackground(grayBg);
			} else {
				view_course.tv_select.setTextColor(greentv);
				view_course.tv_select.setBackground(greenBg);
			}
		}
		
		// The collection icon mirrors isCollected on each bind.
		if(collectObject.isCollected){
			view_course.iv_collection.setImageResource(R.drawable.collection_yes);
		} else {
			view_course.iv_collection.setImageResource(R.drawable.collection_no);
		}
		
		// The image path is passed through CommonTool.formSmallImagePath before loading. The
		// default icon fills the view until the load finishes or fails.
		ImageUtil.init().initLoader(c).displayImage(CommonTool.formSmallImagePath(collectObject.courseImage), view_course.iv_pic, options) ;
		
		// Handlers are created anew on every bind so that the captured position matches the row's
		// current item after recycling. Every listener call in this adapter passes 0 as its first
		// argument.
		view_course.iv_collection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(listener1 != null){
					listener1.onCourseCollect(0, position) ;
				}
			}
		});
		
		view_course.tv_select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(listener != null){
					listener.onCourseSelect(0, position) ;
				}
			}
		});
		
		// A tap anywhere else on the row goes to listener2.
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(listener2 != null){
					listener2.onCourseClick(0, position) ;
				}
			}
		});
	}
	
	private void showDynamicData(View v, DynamicViewHolder view_dynamic, final int position){
		
		// Fills a dynamic row from the same collected object. The title is written into both the
		// name view and the title view, and content goes into the message view.
		CollectServerInfo.CollectObject collectObject = data.get(position).object ;
		
		// Below, the main picture is loaded from imageAddress as given, while the head image goes
		// through the small-image path like course rows.
		view_dynamic.tv_msg.setText(collectObject.content);
		view_dynamic.tv_name.setText(collectObject.title);
		view_dynamic.tv_title.setText(collectObject.title);
		//主图
		ImageUtil.init().initLoader(c).displayImage(collectObject.imageAddress, view_dynamic.iv_pic, options) ;
		//头像
		ImageUtil.init().initLoader(c).displayImage(CommonTool.formSmallImagePath(collectObject.courseImage), view_dynamic.iv_head, options) ;
		//收藏
		view_dynamic.iv_collect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(listener1 != null){
					listener1.onCourseCollect(0, position) ;
				}
			}
		});
		//分享
		view_dynamic.iv_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Share taps go to the select listener's onCourseSelect, so a caller sees them
				// through the same callback that course rows use for selecting.
				if(listener != null){
					listener.onCourseSelect(0, position) ;
				}
			}
		});
		//点击
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(listener2 != null){
					listener2.onCourseClick(0, position) ;
				}
			}
		});
	}
	
	private void showLiveData(View v, LiveViewHolder view_live, final int position){
		
		CollectServerInfo.CollectObject collectObject = data.get(position).object ;
		view_live.tv_name.setText("sdjfkdsjq");
		view_live.tv_select.setText("asjdfksaj");
		view_live.tv_state.setText("djsfh");
		view_live.tv_teacher.setText("sdfsdf");
		view_live.tv_time.setText("asfdsz");
		
		ViewUtil.init().showCircleImage(collectObject.courseImage , view_live.iv_pic);
	}
	
	
}
