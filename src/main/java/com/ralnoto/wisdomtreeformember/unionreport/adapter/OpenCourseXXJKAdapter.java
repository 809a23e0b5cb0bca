/*
 * Binds school entries to rows of a recycler list: each row shows the school name, four styled
 * counts and the school image as a circle, with a default picture as the fallback. The view ids do
 * not match the fields they show: tv_course_name gets sname, and tv_live_total_num,
 * tv_teacher_join_avg, tv_student_join_avg and tv_fourth_num get creatingCourse, pubCourse,
 * turnCourse and shareCourse, in that order.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SchoolCCDto;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class OpenCourseXXJKAdapter extends BaseQuickAdapter<SchoolCCDto.SchoolCCInfo, BaseViewHolder> {
    private final ViewUtil viewUtil;
    private Context ctx;

    public OpenCourseXXJKAdapter(@Nullable ArrayList<SchoolCCDto.SchoolCCInfo> data, Context ctx) {
        super(R.layout.adapter_xxjk_course_item, data);
        this.ctx = ctx;
        viewUtil = new ViewUtil();
    }

    @Override
    protected void convert(BaseViewHolder h, SchoolCCDto.SchoolCCInfo p) {
        h.setText(R.id.tv_course_name, p.sname);
        // Each count is turned into text by appending "" and styled with size20, passing 1000000
        // as the last argument.
        h.setText(R.id.tv_live_total_num, OpenHelper.getSpannableString(ctx, p.creatingCourse + "", "", R.style.size20, 1000000));
        h.setText(R.id.tv_teacher_join_avg, OpenHelper.getSpannableString(ctx, p.pubCourse + "", "", R.style.size20, 1000000));
        h.setText(R.id.tv_student_join_avg, OpenHelper.getSpannableString(ctx, p.turnCourse + "", "", R.style.size20, 1000000));
        h.setText(R.id.tv_fourth_num, OpenHelper.getSpannableString(ctx, p.shareCourse + "", "", R.style.size20, 1000000));
        // Unlike the other school adapters, this one passes the image path through
        // CommonTool.formSmallImagePath before loading, and the result goes to the circle loader
        // with school_head_default as the fallback.
        viewUtil.showCircleImage(CommonTool.formSmallImagePath(p.schoolImg), (ImageView) h.getView(R.id.iv_school_pic), R.drawable.school_head_default);
    }

}
