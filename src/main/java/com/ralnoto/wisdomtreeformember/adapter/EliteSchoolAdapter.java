/*
 * Binds school entries to rows with the name, a course count, study and elective counts formatted
 * by showWatchNum, and a logo that Glide loads into the badge view.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.FamousSchoolInfo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class EliteSchoolAdapter extends BaseQuickAdapter<FamousSchoolInfo.ListEntity, BaseViewHolder> {
    Context context;

    public EliteSchoolAdapter(List<FamousSchoolInfo.ListEntity> data, Context context) {

        super(R.layout.adapter_eliteschool_item, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final FamousSchoolInfo.ListEntity famousSchoolInfo) {
        baseViewHolder.setText(R.id.tv_university_name, famousSchoolInfo.getSchoolName());
        // A null course list shows 1, while an empty list shows 0 from its size.
        baseViewHolder.setText(R.id.tv_course_num, famousSchoolInfo.getCourseList() == null ? "1" : famousSchoolInfo.getCourseList().size() + "");
        baseViewHolder.setText(R.id.tv_studyed_num, showWatchNum(famousSchoolInfo.getStuiedStuNum()) + "人已学");
        baseViewHolder.setText(R.id.tv_elective_num, showWatchNum(famousSchoolInfo.getImportCount()) + "次学校选修");
        // centerCrop scales the logo to fill the badge and crops any overflow; context must be
        // usable by Glide.with.
        Glide
                .with(context)
                .load(famousSchoolInfo.getLogo())
                .centerCrop()
                .into((ImageView) baseViewHolder.getView(R.id.img_badge));

    }

    /**
     * Takes an int here, unlike the long versions in the other adapters; 1500 becomes 1,500 with
     * the default locale's separator.
     */
    private String showWatchNum(int watchNum) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(watchNum);
    }
}
