/*
 * Shows score statistics per course: the course name, the average score with a 分 suffix, and the
 * pass and excellent rates. Each rate is formatted by CourseDataUtil.getRate2 and suffixed with
 * "%".
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScoreInfo;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 成绩统计列表
 */
public class WkScoreStatisticsAdapter extends BaseQuickAdapter<ScoreInfo.Entity, BaseViewHolder> {

    public WkScoreStatisticsAdapter(List<ScoreInfo.Entity> data) {
        super(R.layout.adapter_wk_scorce_statistics_item,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScoreInfo.Entity s) {
        baseViewHolder.setText(R.id.tv_course_name,s.getCourseName());
        baseViewHolder.setText(R.id.tv_pjcj,s.getAvgScore()+"分");
        // The raw pass rate is handed to getRate2 and "%" is appended to whatever it returns, so
        // any scaling or rounding is decided in that utility. The excellent rate on the next line
        // goes through the same path.
        baseViewHolder.setText(R.id.tv_hgl, CourseDataUtil.getRate2(s.getPerOfPass())+"%");
        baseViewHolder.setText(R.id.tv_yxl,CourseDataUtil.getRate2(s.getOutstanding())+"%");
    }

}
