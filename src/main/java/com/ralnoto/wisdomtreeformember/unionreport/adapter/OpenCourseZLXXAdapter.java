/*
 * Binds school entries to rows of a recycler list with the same four data counts as
 * OpenCourseZLKCAdapter, but each row is headed by the school name and a circular school image,
 * with a default picture as the fallback, instead of course details.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.unionreport.bean.CCDataSchoolDto;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class OpenCourseZLXXAdapter extends BaseQuickAdapter<CCDataSchoolDto.CCDataSchool, BaseViewHolder> {
    private final ViewUtil viewUtil;
    private Context ctx;

    public OpenCourseZLXXAdapter(@Nullable ArrayList<CCDataSchoolDto.CCDataSchool> data, Context ctx) {
        super(R.layout.adapter_zlxx_course_item, data);
        this.ctx = ctx;
        viewUtil = new ViewUtil();
    }

    @Override
    protected void convert(BaseViewHolder h, CCDataSchoolDto.CCDataSchool c) {
        h.setText(R.id.tv_school_name, c.sname);
        // The raw schoolImg is passed straight to showCircleImage, while OpenCourseXXJKAdapter
        // first runs its path through CommonTool.formSmallImagePath.
        viewUtil.showCircleImage(c.schoolImg, (ImageView) h.getView(R.id.iv_school_pic), R.drawable.school_head_default);
        // The mapping is the same as in the course version: dataTotal, videoCount, dataCount and
        // questionCount go to tv_total_data, tv_shipin, tv_qita and tv_xiti, each styled with
        // size20.
        h.setText(R.id.tv_total_data, OpenHelper.getSpannableString(ctx, c.dataTotal + "", "", R.style.size20, 100000));
        h.setText(R.id.tv_shipin, OpenHelper.getSpannableString(ctx, c.videoCount + "", "", R.style.size20, 100000));
        h.setText(R.id.tv_qita, OpenHelper.getSpannableString(ctx, c.dataCount + "", "", R.style.size20, 100000));
        h.setText(R.id.tv_xiti, OpenHelper.getSpannableString(ctx, c.questionCount + "", "", R.style.size20, 100000));
    }


}
