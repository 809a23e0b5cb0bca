/*
 * Fills each row of a per-course study statistics list from a StudyStatisticsInfo.EntityList: the
 * course name, the student count with a unit suffix, and three percentages. convert gets the
 * below-progress and not-started rates from CourseDataUtil.getRateforStudy. It then derives the
 * remaining share as 100 minus both through subtractRate. setNumAndUnit picks a number format by
 * size, and setRate turns each rate into text before "%" is appended.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.workpage.bean.StudyStatisticsInfo;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 学习统计的适配器
 */
public class WkStudyStatisticsAdapter extends BaseQuickAdapter<StudyStatisticsInfo.EntityList, BaseViewHolder> {

    public WkStudyStatisticsAdapter(List<StudyStatisticsInfo.EntityList> data) {
        super(R.layout.adapter_wk_study_statistics_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final StudyStatisticsInfo.EntityList s) {
        baseViewHolder.setText(R.id.tv_course_name, s.getCourseName());
        TextView tv =baseViewHolder.getView(R.id.tv_item_study_num);
        setNumAndUnit(tv, s.getStudentCount());
        double BelowRate = CourseDataUtil.getRateforStudy(s.getBelowCount(), s.getStudentCount());
        double NotStartRate=CourseDataUtil.getRateforStudy(s.getNotStartCount(),s.getStudentCount());
        // With no students, the derived share is forced to 0% instead of 100 minus the two rates.
        if(s.getStudentCount()==0){
            baseViewHolder.setText(R.id.tv_higher_than_progress_num,  0+"%");
        }else {
             // For example, a not-started rate of 12.5 and a below rate of 30.25 give 100 - 12.5 -
             // 30.25 = 57.25, which is shown as 57.3%.
             baseViewHolder.setText(R.id.tv_higher_than_progress_num, subtractRate(NotStartRate,BelowRate) + "%");
        }
        baseViewHolder.setText(R.id.tv_lower_than_progress_num, setRate(BelowRate) + "%");
        baseViewHolder.setText(R.id.tv_notstar_than_progress_num,setRate(NotStartRate)+"%");
    }

    /**
     * Zero or negative counts show "0人". Counts below 1000 are shown raw. Counts below 10000 get a
     * thousands separator, so 1234 gives "1,234人". Counts up to 9,999,999 are shown in units of
     * 10000, so 25000 gives "2.5万人". Larger counts are shown in units of ten million, so 10000000
     * gives "1千万人".
     */
    public void setNumAndUnit(TextView Num, int registNum) {
        if (registNum <= 0) {
            Num.setText("0人");
        } else if (registNum < 1000) {
            Num.setText(registNum+"人");
        } else if (registNum < 10000) {
            DecimalFormat df = new DecimalFormat("#,###");
            Num.setText(df.format(registNum)+"人");
        } else if (registNum >= 10000 && registNum < 10000000) {
            DecimalFormat df = new DecimalFormat("#.#");
            Num.setText(df.format(registNum / 10000.0f) + "万人");
        } else {
            DecimalFormat df = new DecimalFormat("#.#");
            Num.setText(df.format(registNum / 10000000f) + "千万人");
        }
    }
    /**
     * Only an exact 0 or 100 loses the ".0" that concatenating a double adds; 50.0 still comes out
     * as "50.0", and 33.3 as "33.3".
     */
    public String setRate(double num){
       if(num==0){
           return 0+"";
     }else if(num==100){
         return 100+"";
     }else {
           return ""+num;
       }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value of each rate, so the subtraction itself
     * is exact and only the final HALF_UP rounding to one decimal changes the result.
     */
    public double subtractRate(double noStudy ,double noPass){
        BigDecimal bd1 =new BigDecimal("100.0");
        BigDecimal bd2 =new BigDecimal(noStudy);
        BigDecimal bd3 =new BigDecimal(noPass);
        BigDecimal passStudy=bd1.subtract(bd2).subtract(bd3).setScale(1,BigDecimal.ROUND_HALF_UP);
        double num=passStudy.doubleValue();
        return num;
    }
}
