/*
 * Lists courses to choose from, showing the name, the responsible person, a badge icon and an
 * organization line picked by courseType. Type 0 uses the icon_benxiao badge with the organization
 * name, and type 1 uses the icon_waixiao badge with the school name.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.workpage.bean.SelectCourseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选课列表
 */
public class WkSelectCourseAdapter extends BaseQuickAdapter<SelectCourseBean.RtEntity, BaseViewHolder> {
    public WkSelectCourseAdapter(List<SelectCourseBean.RtEntity> data) {
        super(R.layout.adapter_wk_selectcousre_item,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectCourseBean.RtEntity course) {
        baseViewHolder.setText(R.id.tv_name,course.getCourseName());
        baseViewHolder.setText(R.id.tv_teacher_name,course.getResponsiblePersonName());
        // Only types 0 and 1 are handled. Any other courseType leaves the badge and
        // tv_collage_name untouched, so a recycled row keeps the previous item's values.
        if(course.getCourseType() ==0) {
            baseViewHolder.setImageResource(R.id.img_course_sign, R.drawable.icon_benxiao);
            // For type 0, a null organization name becomes "". For type 1, the school name is
            // passed on without a null check.
            baseViewHolder.setText(R.id.tv_collage_name, course.getOrganizationName()==null?"":course.getOrganizationName());
        }else if(course.getCourseType() ==1){
            baseViewHolder.setImageResource(R.id.img_course_sign,R.drawable.icon_waixiao);
            baseViewHolder.setText(R.id.tv_collage_name, course.getSchoolName());
        }
    }
}
