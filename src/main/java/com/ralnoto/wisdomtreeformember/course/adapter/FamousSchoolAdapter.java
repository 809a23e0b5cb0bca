/*
 * Builds a famous-school page as one RecyclerView. Position 0 is a header showing the school
 * picture, logo, name and course count, and every later position shows the course at index
 * position minus one. Clicks on a course row and on its cart button go to the single listener
 * given to the constructor, and the course index is stored as the view's tag. The cart button
 * shows only for a user whose stored type is 3 with a positive permission, and whose course cart
 * flag is "1" or "0".
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.Add2CarUtil;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.FamousSchoolInfo;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import java.util.ArrayList;

import org.xutils.x;

public class FamousSchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context ctx;
	private ArrayList<Course> data;
	private View.OnClickListener clickListener;
	/**
	 * View type codes returned by getItemViewType and matched in onCreateViewHolder.
	 */
	private final int HEAD_VIEW = 1;
	private final int CONTENT_VIEW = 2;
	private final LayoutInflater mLayoutInflater;
	private FamousSchoolInfo.ListEntity fsInfo;
	/**
	 * Cart icon backgrounds: sel is used when isSelectCart is "1" and noSel when it is "0".
	 */
	private final Drawable noSel;
	private final Drawable sel;
	/**
	 * Read on every course bind for the user type and permission that control the cart button.
	 */
	private final UserShared sp;

	public FamousSchoolAdapter(Context ctx, ArrayList<Course> data,
			View.OnClickListener clickListener,
			FamousSchoolInfo.ListEntity fsInfo) {
		super();
		this.ctx = ctx;
		this.data = data;
		this.clickListener = clickListener;
		this.fsInfo = fsInfo;
		mLayoutInflater = LayoutInflater.from(ctx);
		noSel = ctx.getResources().getDrawable(R.drawable.car);
		sel = ctx.getResources().getDrawable(R.drawable.car_sel);
		sp = new UserShared(ctx);
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? HEAD_VIEW : CONTENT_VIEW;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Any other view type would yield null; getItemViewType only returns these two codes.
		return viewType == HEAD_VIEW ? new HeadHolder(mLayoutInflater.inflate(
				R.layout.famous_school_page_top, parent, false)) :
				viewType == CONTENT_VIEW ? new CourseHolder(
						mLayoutInflater.inflate(R.layout.course_item, parent,
								false)) : null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		if (holder instanceof CourseHolder) {
			CourseHolder h = (CourseHolder) holder;
			// Positions shift by one for the header, so adapter position 3 shows data index 2.
			Course course = data.get(position - 1);
			h.tv_course_name.setText(course.courseName);
			x.image().bind(h.iv_pic, CommonTool.formSmallImagePath(course.courseImage));
			h.rl_select_btn.setOnClickListener(clickListener);
			// The tag carries the data index so the shared click listener can tell which course
			// was tapped.
			h.rl_select_btn.setTag(position - 1);
			h.item_famous_school.setOnClickListener(clickListener);
			h.item_famous_school.setTag(position - 1);
			if (TextUtils.isEmpty(course.teacherTeams)) {
				h.tv_teacher_nameandschool.setVisibility(View.GONE);
			} else {
				// Commas are replaced in the Course object itself, so the changed text stays in
				// the data after this bind.
				if (course.teacherTeams.contains(",")) {
					course.teacherTeams = course.teacherTeams.replaceAll(",", "、");
				}
				h.tv_teacher_nameandschool.setVisibility(View.VISIBLE);
				h.tv_teacher_nameandschool.setText(course.teacherTeams);
			}
			if (TextUtils.isEmpty(course.courseSchool)) {
				h.tv_schools.setVisibility(View.GONE);
			} else {
				h.tv_schools.setVisibility(View.VISIBLE);
				h.tv_schools.setText(course.courseSchool);
			}
			h.tv_selectandimport_count.setText(Add2CarUtil.showWatchNum("" + course.studentCount) + "人已学  |  " +
					Add2CarUtil.showWatchNum("" + course.importCount) + "次学校选修");

			// The price row shows only for a positive import price.
			if (course.importPrice > 0) {
				h.ll_price.setVisibility(View.VISIBLE);
				h.tv_price.setText(Add2CarUtil.showWatchNum("" + course.importPrice));
			} else {
				h.ll_price.setVisibility(View.GONE);
			}
			// Any cart flag other than "1" or "0", including null, hides the button even for a
			// permitted user.
			if (sp.getType() == 3 && sp.getPermission() > 0) {
				if (TextUtils.equals("1", course.isSelectCart)) {
					h.rl_select_btn.setVisibility(View.VISIBLE);
					h.carIcon.setBackground(sel);
				} else if (TextUtils.equals("0", course.isSelectCart)) {
					h.rl_select_btn.setVisibility(View.VISIBLE);
					h.carIcon.setBackground(noSel);
				} else {
					h.rl_select_btn.setVisibility(View.GONE);
				}
			} else {
				h.rl_select_btn.setVisibility(View.GONE);
			}

		} else if (holder instanceof HeadHolder) {
			HeadHolder h = (HeadHolder) holder;
			// The count is the full data size, so the header itself is not counted.
			h.tv_open_count.setText("共开设" + data.size() + "门课程");
			h.tv_schoolname.setText(fsInfo.getSchoolName());
			x.image().bind(h.iv_school_pic, fsInfo.getImage());
			ViewUtil.init().showCircleImage(fsInfo.getLogo(), h.iv_school_logo);
		}

	}

	@Override
	public int getItemCount() {
		// One extra item for the header, so an empty course list still shows the header.
		return data.size() + 1;
	}

	public class CourseHolder extends RecyclerView.ViewHolder {

		private TextView tv_course_name;
		private TextView tv_price;
		private TextView tv_teacher_nameandschool;
		private TextView tv_schools;
		private TextView tv_selectandimport_count;
		private ImageView iv_pic;
		private RelativeLayout rl_select_btn;
		private View carIcon;
		private LinearLayout item_famous_school;
		private LinearLayout ll_price;

		public CourseHolder(View v) {
			super(v);
			tv_course_name = (TextView) v.findViewById(R.id.tv_course_name);
			tv_price = (TextView) v.findViewById(R.id.tv_price);
			tv_teacher_nameandschool = (TextView) v.findViewById(R.id.tv_teacher_nameandschool);
			tv_schools = (TextView) v.findViewById(R.id.tv_schools);
			tv_selectandimport_count = (TextView) v.findViewById(R.id.tv_selectandimport_count);
			iv_pic = (ImageView) v.findViewById(R.id.recommand_manager_pic);
			rl_select_btn = (RelativeLayout) v.findViewById(R.id.rl_select_btn);
			carIcon = v.findViewById(R.id.carIcon);
			item_famous_school = (LinearLayout) v.findViewById(R.id.item_famous_school);
			ll_price = (LinearLayout) v.findViewById(R.id.ll_price);
		}
	}

	public class HeadHolder extends RecyclerView.ViewHolder {

		private ImageView iv_school_pic;
		private TextView tv_open_count;
		private TextView tv_schoolname;
		private ImageView iv_school_logo;

		public HeadHolder(View hView) {
			super(hView);
			iv_school_pic = (ImageView) hView.findViewById(R.id.iv_school_pic);
			iv_school_logo = (ImageView) hView.findViewById(R.id.iv_school_logo);
			tv_schoolname = (TextView) hView.findViewById(R.id.tv_schoolname);
			tv_open_count = (TextView) hView.findViewById(R.id.tv_open_count);
		}
	}
}
