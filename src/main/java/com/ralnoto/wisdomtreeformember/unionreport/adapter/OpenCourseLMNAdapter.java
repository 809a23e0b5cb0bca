/*
 * Binds course entries to rows of a recycler list: each row shows the course picture through
 * ViewUtil.showImageView, the course name, the teacher and ocSchool text, and four styled counts
 * for schools and students, split into inner and outer groups. OpenHelper builds each count's
 * styled text from the value, an empty suffix, the size20 style and the number 100000.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.unionreport.bean.ProTermCourseDto;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class OpenCourseLMNAdapter extends BaseQuickAdapter<ProTermCourseDto.ProTermCourse, BaseViewHolder> {
    private ViewUtil viewUtil = new ViewUtil();
    private Context ctx;

    public OpenCourseLMNAdapter(@Nullable ArrayList<ProTermCourseDto.ProTermCourse> listKXGX, Context ctx) {
        super(R.layout.adapter_lmn_course_item, listKXGX);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder h, ProTermCourseDto.ProTermCourse p) {
        // The 0 and true arguments match the picture call made by the other course adapters.
        viewUtil.showImageView(ctx, (ImageView) h.getView(R.id.iv_course_pic), p.picture, 0, true);
        h.setText(R.id.tv_course_name, p.course);
        h.setText(R.id.tv_teacher_nameandschool, p.teacher);
        h.setText(R.id.tv_schools, p.ocSchool);
        // inSelectSch and inSelectStu feed the inner views, and outSelectSch and outSelectStu feed
        // the outer ones; appending "" turns each value into text before styling.
        h.setText(R.id.tv_inner_schools, OpenHelper.getSpannableString(ctx, p.inSelectSch + "", "", R.style.size20, 100000));
        h.setText(R.id.tv_inner_students, OpenHelper.getSpannableString(ctx, p.inSelectStu + "", "", R.style.size20, 100000));
        h.setText(R.id.tv_outer_schools, OpenHelper.getSpannableString(ctx, p.outSelectSch + "", "", R.style.size20, 100000));
        h.setText(R.id.tv_outer_students, OpenHelper.getSpannableString(ctx, p.outSelectStu + "", "", R.style.size20, 100000));
    }
}
