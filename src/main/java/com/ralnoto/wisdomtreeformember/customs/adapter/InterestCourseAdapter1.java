/*
 * Shows InterestCourseBean courses as tiles, each with a cover image, a name and the episode
 * number last watched, read from UserShared by course id. setIsState switches an edit mode in
 * which each tile shows a checkbox and a different mask image. The checked states live in the
 * owning InterestCourseFragment and are read on every bind. The last entry of lists is drawn as an
 * add tile with no cover, and the first three positions show two extra views.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.InterestCourseBean;
import com.ralnoto.wisdomtreeformember.customs.view.InterestCourseFragment;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InterestCourseAdapter1 extends BaseQuickAdapter<InterestCourseBean, BaseViewHolder> {
	protected static final int TYPE_ITEM = 0;
	protected static final int TYPE_FOOTER = 1;
	protected boolean mShowFooter = true;
	protected View footer;
	protected List<InterestCourseBean> lists;
	private boolean isState = false;
	private Context context;
	/**
	 * Owner of the selection state; its getSelectItems list is indexed by adapter position.
	 */
	InterestCourseFragment mInterestCourseFragment;
	private final int cGray;
	private final int cBlack;
	private final UserShared sp;// 继续播放record

	public InterestCourseAdapter1(List<InterestCourseBean> lists, Context context,
			InterestCourseFragment fragment) {
		super(R.layout.adapter_interest_course_recycler, lists);

		// Kept alongside the base adapter's data only to find the last position, which is drawn as
		// the add tile.
		this.lists = lists;
		this.context = context;
		mInterestCourseFragment = fragment;
		cGray = context.getResources().getColor(R.color.light_black);
		cBlack = context.getResources().getColor(R.color.black3);
		sp = new UserShared(context);

	}

	/**
	 * 脚布局
	 */

	public void initHeadFooterView(View footer) {
		this.footer = footer;
	}

	/**
	 * 是否显示脚布局
	 *
	 * @param isShowFooter
	 */
	public void isShowFooter(boolean isShowFooter) {
		this.mShowFooter = isShowFooter;
	}

	/**
	 * 返回是否显示脚布局
	 * @return
	 */
	public boolean isShowFooter() {
		return this.mShowFooter;
	}

	@Override
	protected void convert(final BaseViewHolder helper, final InterestCourseBean bean) {
		Glide.with(context)
				.load(bean.courseImg)
				.into((ImageView)helper.getView(R.id.adapter_interest_course_image));
		helper.setText(R.id.adapter_interest_course_text, bean.courseName);
		CheckBox checkBox = helper.getView(R.id.adapter_interest_course_check_box);
		// Taps do not toggle the box directly; its checked state is set only from the fragment's
		// selection list below.
		checkBox.setClickable(false);
		if (isState) {
			helper.getView(R.id.adapter_interest_course_check_box).setVisibility(View.VISIBLE);
			((ImageView)helper.getView(R.id.adapter_interest_course_bottom_image)).setImageResource(R.mipmap.study_mask);

		} else {
			helper.getView(R.id.adapter_interest_course_check_box).setVisibility(View.GONE);
			((ImageView)helper.getView(R.id.adapter_interest_course_bottom_image)).setImageResource(R.mipmap.study_mask2);
		}
		//按fragment中保存的选择状态设置复选框
		ArrayList<Boolean> list = mInterestCourseFragment.getSelectItems();
		// An empty selection list, or a position beyond its end, leaves the box as it was; with 4
		// saved flags, position 5 is skipped.
		if (list.size() != 0 && helper.getAdapterPosition() < list.size()) {
			((CheckBox)helper.getView(R.id.adapter_interest_course_check_box)).setChecked(list.get(helper.getAdapterPosition()));
		}
		// Positions 0, 1 and 2 show both views, with a white first view; from position 3 on, both
		// are hidden.
		if (helper.getAdapterPosition() > 2) {
			helper.getView(R.id.adapter_interest_course_view).setVisibility(View.GONE);
			helper.getView(R.id.adapter_interest_course_view2).setVisibility(View.GONE);
		} else {
			helper.getView(R.id.adapter_interest_course_view).setVisibility(View.VISIBLE);
			helper.getView(R.id.adapter_interest_course_view2).setVisibility(View.VISIBLE);
			helper.getView(R.id.adapter_interest_course_view).setBackgroundColor(Color.parseColor("#ffffff"));
		}


		// With 6 entries in lists, position 5 becomes the add tile with gray text and the add
		// icon. Positions 0 to 4 show their cover and mask image with black text.
		if (helper.getAdapterPosition() == lists.size() - 1) {
			//添加
			((TextView) helper.getView(R.id.adapter_interest_course_text)).setTextColor(cGray);

			helper.getView(R.id.adapter_interest_course_image_rl).setBackgroundResource(R.drawable.round_gay);
			helper.getView(R.id.adapter_interest_course_image_add).setVisibility(View.VISIBLE);
			helper.getView(R.id.adapter_interest_course_image).setVisibility(View.GONE);
			helper.getView(R.id.adapter_interest_course_bottom_image).setVisibility(View.GONE);
		} else {
			((TextView) helper.getView(R.id.adapter_interest_course_text)).setTextColor(cBlack);
			helper.getView(R.id.adapter_interest_course_image_rl).setBackgroundResource(R.drawable.round_null);
			helper.getView(R.id.adapter_interest_course_image_add).setVisibility(View.GONE);
			helper.getView(R.id.adapter_interest_course_image).setVisibility(View.VISIBLE);
			helper.getView(R.id.adapter_interest_course_bottom_image).setVisibility(View.VISIBLE);
		}
		// The episode count comes from UserShared, keyed by the course id converted to a String.
		helper.setText(R.id.tv_watch_num, "观看到第" + sp.getPlayNum("" + bean.id) + "集");
	}

	public void setData(List<InterestCourseBean> data){
		// Replaces only the list used for the last-position check; it neither changes the base
		// adapter's data nor refreshes the view.
		this.lists = data;
	}

	/**
	 * A full refresh is needed because every visible tile must re-evaluate its checkbox visibility
	 * and mask image.
	 */
	public void setIsState(boolean isState) {

		this.isState = isState;
		this.notifyDataSetChanged();

	}
}
