/*
 * Fills each row of a live meeting course list. Each row shows the course picture, name, teacher
 * and school, the number of finished meetings out of the total, and the attendance rate as a
 * percentage.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SelectCourseDetailInfo;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UnionReportMeetCourseAdapter  extends BaseQuickAdapter<SelectCourseDetailInfo.rtEntity,BaseViewHolder> {
    Context context;
    public UnionReportMeetCourseAdapter(@Nullable List<SelectCourseDetailInfo.rtEntity> data,Context context) {
        super(R.layout.adapter_live_meetcourse_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCourseDetailInfo.rtEntity item) {
        Glide.with(context).load(item.getPicture()).into((ImageView) helper.getView(R.id.recommand_manager_pic));
        helper.setText(R.id.tv_course_name,item.getCourse());
        helper.setText(R.id.tv_teacher_nameandschool,item.getTeacher());
        helper.setText(R.id.tv_schools,item.getOcSchool());
        // Finished and total counts are joined with a slash: 3 finished of 10 meetings shows
        // "3/10".
        helper.setText(R.id.tv_live_total_num,item.getMeetFinish()+"/"+item.getMeetCount());
        // The attendance value is passed through OpenHelper.getRate, and a percent sign is
        // appended to the result.
        helper.setText(R.id.tv_student_attendance_num, OpenHelper.getRate( item.getAttendance()) + "%");
    }
}
