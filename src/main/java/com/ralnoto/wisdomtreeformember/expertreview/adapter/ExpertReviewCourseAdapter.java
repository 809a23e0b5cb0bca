/*
 * Binds each Course into a course list row: name, small cover image loaded through xUtils,
 * optional manager and school lines, term count, and formatted learner and import counts. One
 * click listener, passed in at construction, is shared by every row. The clickable
 * item_famous_school view carries the bound Course as its tag, so that listener can tell which
 * course was tapped.
 */
package com.ralnoto.wisdomtreeformember.expertreview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.Add2CarUtil;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.xutils.x;

public class ExpertReviewCourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    /**
     * Set on each row's item_famous_school view in convert; it is not otherwise used here.
     */
    private View.OnClickListener clickListener;

    public ExpertReviewCourseAdapter(List<Course> data, Context context, View.OnClickListener clickListener) {
        super(R.layout.expert_review_course_item, data);
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Course item) {
        baseViewHolder.setText(R.id.tv_course_name, item.courseName);
        x.image().bind((ImageView) baseViewHolder.getView(R.id.recommand_manager_pic), CommonTool.formSmallImagePath(item.courseImage));
        baseViewHolder.getView(R.id.item_famous_school).setOnClickListener(clickListener);
        // The listener finds the course by reading this tag, so the tag and the listener must be
        // on the same view.
        baseViewHolder.getView(R.id.item_famous_school).setTag(item);//将数据源放入tag中
        // Rows are recycled, so both branches set visibility explicitly; setting only one side
        // would let a row keep another course's hidden view or stale text.
        if (!TextUtils.isEmpty(item.courseManager)) {
            baseViewHolder.getView(R.id.tv_teacher_nameandschool).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_teacher_nameandschool, item.courseManager);
        } else {
            baseViewHolder.getView(R.id.tv_teacher_nameandschool).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.courseSchool)) {
            baseViewHolder.getView(R.id.tv_schools).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.tv_schools).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_schools, item.courseSchool);
        }
        baseViewHolder.setText(R.id.term_num, "运行" + item.runTermCount + "学期");
        // The numbers are turned into strings and formatted by Add2CarUtil.showWatchNum before the
        // fixed labels are joined around them.
        baseViewHolder.setText(R.id.tv_selectandimport_count, Add2CarUtil.showWatchNum("" + item.studentCount) + "人已学  |  " + Add2CarUtil.showWatchNum("" + item.importCount) + "次学校选修");


    }
}
