/*
 * Shows how many students chose each course. A row holds the course name, a count split by
 * setNumAndUnit into a number and a unit text, and a badge and name line picked by schoolType.
 * Type 0 uses the icon_benxiao badge and type 1 the icon_waixiao badge.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.workpage.bean.SelectStudentInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 选课人数统计
 */
public class WkSelectCourseStudentAdapter extends BaseQuickAdapter<SelectStudentInfo.Entity, BaseViewHolder> {
    public WkSelectCourseStudentAdapter(List<SelectStudentInfo.Entity> data) {
        super(R.layout.adapter_wk_selectcousre_student_item,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectStudentInfo.Entity s) {
        baseViewHolder.setText(R.id.tv_college_name,s.getCourseName());
        TextView tvNum=(TextView)baseViewHolder.getView(R.id.tv_num);
        TextView left_unit=(TextView)baseViewHolder.getView(R.id.left);
        setNumAndUnit(tvNum, left_unit, s.getSelectCourseNum());

        //替换校徽
        if(s.getSchoolType()==0){
            baseViewHolder.setImageResource(R.id.img_course_sign,R.drawable.icon_benxiao);
            // For type 0, the organization name is preferred, and the row falls back to the school
            // name when the organization name is null.
            baseViewHolder.setText(R.id.tv_universal_name,s.getOrganizationName()==null ? s.getSchoolName() : s.getOrganizationName());
        }else if(s.getSchoolType()==1){
            baseViewHolder.setImageResource(R.id.img_course_sign,R.drawable.icon_waixiao);
            baseViewHolder.setText(R.id.tv_universal_name,s.getSchoolName());
        }
    }

    /**
     * Picks the scale by range. A count of 0 or less shows "0". Below 1000 the raw digits are
     * shown. From 1000 to 9999 the number is grouped with the default locale's separator, so 2345
     * becomes "2,345". The 万 and 千万 bands are handled below.
     */
    public void setNumAndUnit(TextView Num, TextView unit, int registNum) {
        if (registNum <= 0) {
            Num.setText("0");
            unit.setText("人选课");
        } else if (registNum < 1000) {
            Num.setText(registNum + "");
            unit.setText("人选课");
        } else if ((registNum) < 10000) {
            DecimalFormat df = new DecimalFormat("#,###");
            Num.setText(df.format(registNum));
            unit.setText("人选课");
        } else if ((registNum) >= 10000 && (registNum) < 10000000) {
            // From 10,000 to 9,999,999, the count is divided by 10,000 and shown with at most one
            // decimal place; for example, 123456 becomes "12.3" with 万人选课. The "#.#" pattern also
            // drops a trailing zero, so 50000 shows as "5".
            DecimalFormat df = new DecimalFormat("#.#");
            Num.setText(df.format(registNum / 10000f));
            unit.setText("万人选课");
        } else {
            // From 10,000,000 up, the count is divided by 10,000,000; for example, 25,000,000
            // becomes "2.5" with 千万人选课.
            DecimalFormat df = new DecimalFormat("#.#");
            Num.setText(df.format(registNum / 10000000f));
            unit.setText("千万人选课");
        }
    }
}
