/*
 * Fills each row of a live meeting list grouped by school. Each row shows the school logo and
 * name, the finished meetings out of the total, and the attendance rate as a percentage.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SelectSchoolDetailsInfo;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.ralnoto.wisdomtreeformember.widget.RoundImageViews;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UnionReportMeetCourseIIAdapter extends BaseQuickAdapter<SelectSchoolDetailsInfo.rtEntity,BaseViewHolder> {
    Context context;
    /**
     * Created once in the constructor and shared by every row to load the round school logo.
     */
    ViewUtil viewUtil;
    public UnionReportMeetCourseIIAdapter(@Nullable List<SelectSchoolDetailsInfo.rtEntity> data, Context context) {
        super(R.layout.adapter_live_meetcourse_item2, data);
        this.context = context;
        viewUtil = new ViewUtil();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectSchoolDetailsInfo.rtEntity item) {
        // Passes the logo view, the school image value, the school_head_default drawable and true
        // to ViewUtil.
        viewUtil.showXImageView((RoundImageViews) helper.getView(R.id.img_university_logo),item.getSchoolImg(),R.drawable.school_head_default,true);
        helper.setText(R.id.tv_universal_name,item.getSname());
        // Joins the finished and total meeting counts with a slash: 2 finished of 8 gives "2/8".
        helper.setText(R.id.tv_live_total_num,item.getMeetFinish()+"/"+item.getMeetCount());
        // The attendance value goes through OpenHelper.getRate, and the result gets a percent
        // sign.
        helper.setText(R.id.tv_student_attendance_num, OpenHelper.getRate( item.getAttendance()) + "%");
    }
}
