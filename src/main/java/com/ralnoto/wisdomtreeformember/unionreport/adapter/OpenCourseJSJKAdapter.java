/*
 * Binds school entries to rows of a recycler list through BaseQuickAdapter, which calls convert
 * for each row it shows. Each row shows the school image as a circle, with school_head_default as
 * the fallback picture, then the school name and two counts, ccTurnTea and ccRunTea, each turned
 * into styled text by OpenHelper with the size20 style.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.unionreport.bean.CCTeacherSchoolDto;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class OpenCourseJSJKAdapter extends BaseQuickAdapter<CCTeacherSchoolDto.CCTeacherSchool, BaseViewHolder> {
    private final ViewUtil viewUtil;
    private Context ctx;

    public OpenCourseJSJKAdapter(@Nullable ArrayList<CCTeacherSchoolDto.CCTeacherSchool> data, Context ctx) {
        super(R.layout.adapter_jsjk_course_item, data);
        this.ctx = ctx;
        // One ViewUtil is made per adapter and reused for every bound row.
        viewUtil = new ViewUtil();
    }

    @Override
    protected void convert(BaseViewHolder h, CCTeacherSchoolDto.CCTeacherSchool c) {
        viewUtil.showCircleImage(c.schoolImg, (ImageView) h.getView(R.id.iv_school_pic), R.drawable.school_head_default);
        // Appending "" turns the value into text, so a null name shows as the word null.
        h.setText(R.id.tv_schol_name, c.sname + "");
        h.setText(R.id.tv_inner_teacher, OpenHelper.getSpannableString(ctx, c.ccTurnTea + "", "", R.style.size20, 1000000));
        h.setText(R.id.tv_share_teacher, OpenHelper.getSpannableString(ctx, c.ccRunTea + "", "", R.style.size20, 1000000));
    }

}
