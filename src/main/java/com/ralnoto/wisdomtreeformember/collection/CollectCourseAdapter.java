/*
 * Backs the collected-courses list, where each row is a horizontally swipeable card that reveals a
 * delete button, with an optional cart toggle, price, teacher, school and learner counts. Rows
 * report swipes to this adapter through InterfaceUtil.OnScrollEventListener; the adapter keeps the
 * one open scroll view in currentScroll, plus the isScroll and isScrolled flags that the listener
 * methods set and read. Delete and cart taps go to the shared clickListener with the row's Course
 * as the view tag. A plain row tap reaches itemclickListener only when no scroll is in progress.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.Add2CarUtil;
import com.ralnoto.wisdomtreeformember.course.OnRecycleViewItemClick;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;

import java.util.List;

import org.xutils.x;

public class CollectCourseAdapter extends BaseAdapter implements InterfaceUtil.OnScrollEventListener{

	private List<Course> data;
	private Context ctx;
	private View.OnClickListener clickListener;
	private OnRecycleViewItemClick itemclickListener;
	/**
	 * Row scroll view currently swiped open, set by the rows via setScrollView; doScroll acts only
	 * on it.
	 */
	private MyHorizontalScrollView currentScroll = null;
	private boolean isScroll = false;
	private boolean isScrolled = false;
	/**
	 * Both cart icons are loaded once and shared by every row.
	 */
	private final Drawable noSel;
	private final Drawable sel;
	private final UserShared sp;
	public CollectCourseAdapter(List<Course> data, Context ctx, View.OnClickListener clickListener,OnRecycleViewItemClick itemclickListener){
		this.data = data;
		this.clickListener = clickListener; 
		this.itemclickListener = itemclickListener;
		this.ctx = ctx;
		noSel = ctx.getResources().getDrawable(R.drawable.car);
		sel = ctx.getResources().getDrawable(R.drawable.car_sel);
		sp = new UserShared(ctx);
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder h;
		if(view == null){
			view = View.inflate(ctx,R.layout.collect_course_item_layout,null);
			h = new ViewHolder();
			h.hsv_car = (MyHorizontalScrollView)view.findViewById(R.id.hsv_car);
			h.delete_btn = (ImageView) view.findViewById(R.id.delete_btn);
			h.tv_recommand_course_name = (TextView) view.findViewById(R.id.tv_recommand_course_name);
			h.tv_teacher_nameandschool = (TextView) view.findViewById(R.id.tv_teacher_nameandschool);
			h.tv_schools = (TextView) view.findViewById(R.id.tv_schools);
			h.tv_price = (TextView) view.findViewById(R.id.tv_price);
			h.tv_recommand_studentandimpotcount = (TextView) view.findViewById(R.id.tv_recommand_studentandimpotcount);
			h.iv_recommand_course_pic = (ImageView) view.findViewById(R.id.iv_recommand_course_pic);
			h.rl_select_btn = (RelativeLayout)view.findViewById(R.id.rl_select_btn);
			h.carIcon = (ImageView)view.findViewById(R.id.carIcon);
			h.ll_price = (LinearLayout)view.findViewById(R.id.ll_price);
			view.setTag(h);
		}else{
			h = (ViewHolder)view.getTag();
		}
		Course c = data.get(i);
		// Recycled rows are re-pointed at this position and scrolled back to the start, so a
		// reused view never shows as swiped open for another course.
		h.hsv_car.setOnScrollEventListener(this);
		h.hsv_car.setTag(i);
		h.hsv_car.setPosition(i);
		h.hsv_car.scrollTo(0,0);
		h.delete_btn.setOnClickListener(clickListener);
		// Tagging with the Course lets the shared clickListener tell which course a delete or cart
		// tap belongs to.
		h.delete_btn.setTag(c);
		// The cart toggle appears only for a running course when the user type is 3, permission is
		// positive and the stored term matches the course term; then isSelectCart "1" shows the
		// selected icon, "0" shows the plain one, and any other value hides it.
		if(c.isRunning==1&&sp.getType()==3&&sp.getPermission()>0&&sp.getTermId().equals(c.termId)){
			if(TextUtils.equals("1",c.isSelectCart)){
				h.rl_select_btn.setVisibility(View.VISIBLE);
				h.carIcon.setBackground(sel);
			}else if(TextUtils.equals("0",c.isSelectCart)){
				h.rl_select_btn.setVisibility(View.VISIBLE);
				h.carIcon.setBackground(noSel);
			}else{
				h.rl_select_btn.setVisibility(View.GONE);
			}
		}else{
			h.rl_select_btn.setVisibility(View.GONE);
		}
		h.rl_select_btn.setOnClickListener(clickListener);
		h.rl_select_btn.setTag(c);
		h.tv_recommand_course_name.setText(c.courseName);
		// The manager and school text is a default; the teacherTeams branch overwrites it, or
		// hides the view when teacherTeams is empty.
		h.tv_teacher_nameandschool.setText((TextUtils.isEmpty(c.courseManager) ? "" : c.courseManager) + "    " + (TextUtils.isEmpty(c.courseSchool) ? "" : c.courseSchool));
		if (TextUtils.isEmpty(c.teacherTeams))
			h.tv_teacher_nameandschool.setVisibility(View.GONE);
		else {
			h.tv_teacher_nameandschool.setVisibility(View.VISIBLE);
			// Commas are replaced in the Course object itself, so later binds of the same entry
			// skip this step.
			if (c.teacherTeams.contains(","))
				c.teacherTeams = c.teacherTeams.replaceAll(",", "、");
			h.tv_teacher_nameandschool.setText(c.teacherTeams);
		}

		if (TextUtils.isEmpty(c.courseSchool))
			h.tv_schools.setVisibility(View.GONE);
		else {
			h.tv_schools.setVisibility(View.VISIBLE);
			h.tv_schools.setText(c.courseSchool);
		}
		// The price row shows only for a positive importPrice, formatted through
		// Add2CarUtil.showWatchNum.
		if(c.importPrice > 0){
			h.ll_price.setVisibility(View.VISIBLE);
			h.tv_price.setText(Add2CarUtil.showWatchNum("" + c.importPrice));
		}else{
			h.ll_price.setVisibility(View.GONE);
		}
		// For a course with isRunning 0, zero counts are left out: 12 learners and 3 imports give
		// "12人已学  |  3次学校选修", 0 and 3 give only "3次学校选修", and 0 and 0 give an empty line. Other
		// courses always show both counts through showWatchNum.
		if (c.isRunning==0) {
			String study = "";
			String im = "";
			if (c.studentCount > 0)
				study = c.studentCount + "人已学";
			if (c.importCount > 0)
				im = c.importCount + "次学校选修";
			if (c.studentCount > 0 && c.importCount > 0)
				study += "  |  ";
			h.tv_recommand_studentandimpotcount.setText(study + im);
		}else{
			h.tv_recommand_studentandimpotcount.setText(Add2CarUtil.showWatchNum("" + c.studentCount) + "人已学  |  " + Add2CarUtil.showWatchNum("" + c.importCount) + "次学校选修");
		}
		// The xUtils image loader binds courseImage to the row's picture view.
		x.image().bind(h.iv_recommand_course_pic,c.courseImage);
		return view;
	}

	@Override
	public MyHorizontalScrollView getScrollView() {
		return currentScroll;
	}
	@Override
	public void setScrollView(MyHorizontalScrollView view) {
		currentScroll = view;
	}
	@Override
	public void setIsScroll(boolean isLock) {
		isScroll = isLock;
	}

	@Override
	public boolean isScroll() {
		return isScroll;
	}
	@Override
	public void doScroll(int type) {
		// Nothing happens until a row has registered itself as the open scroll view.
		if(currentScroll!=null)
			currentScroll.scrollView(type);

	}

	@Override
	public void onClick(MyHorizontalScrollView view, int position) {
		// Taps that come during a swipe are ignored; the position is passed as both arguments.
		if(itemclickListener!=null&&!isScroll)
			itemclickListener.onItemClick(position,position);
	}

	@Override
	public void setScrolled(boolean isLock) {
		isScrolled = isLock;
	}

	@Override
	public boolean getScrolled() {
		return isScrolled;
	}

	public static class ViewHolder{
		public MyHorizontalScrollView hsv_car;//拖动布局
		public ImageView delete_btn;//删除按钮
		public ImageView iv_recommand_course_pic;//课程图标
		public TextView tv_recommand_course_name;//课程名称
		public TextView tv_teacher_nameandschool;//老师
		public TextView tv_schools;//学校名称
		public TextView tv_price;//价格
		public LinearLayout ll_price;//价格的容器布局
		public TextView tv_recommand_studentandimpotcount;//学习人数和选修次数
		public RelativeLayout rl_select_btn;//选择按钮
		public ImageView carIcon;//选课车图标

	}
}
