/*
 * Binds course entries to rows of a recycler list: each row shows the course picture, name,
 * teacher and ocSchool text, then four data counts, each turned into styled text by OpenHelper. It
 * shares its view ids for the counts with OpenCourseZLXXAdapter, so the two rows can show the same
 * totals side by side in form.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.unionreport.bean.CCDataCourseDto;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class OpenCourseZLKCAdapter extends BaseQuickAdapter<CCDataCourseDto.CCDataCourse, BaseViewHolder> {
    private final ViewUtil viewUtil;
    private Context ctx;

    public OpenCourseZLKCAdapter(@Nullable ArrayList<CCDataCourseDto.CCDataCourse> data, Context ctx) {
        super(R.layout.adapter_zlkc_course_item, data);
        this.ctx = ctx;
        viewUtil = new ViewUtil();
    }

    @Override
    protected void convert(BaseViewHolder helper, CCDataCourseDto.CCDataCourse p) {
        // The picture call with 0 and true matches the other course adapters.
        viewUtil.showImageView(ctx, (ImageView) helper.getView(R.id.iv_course_pic), p.picture, 0, true);
        helper.setText(R.id.tv_course_name, p.course);
        helper.setText(R.id.tv_teacher_nameandschool, p.teacher);
        helper.setText(R.id.tv_schools, p.ocSchool);
        // dataTotal goes to tv_total_data, videoCount to tv_shipin, dataCount to tv_qita and
        // questionCount to tv_xiti; each passes 100000 to OpenHelper, where the teacher and school
        // adapters pass 1000000.
        helper.setText(R.id.tv_total_data, OpenHelper.getSpannableString(ctx, p.dataTotal + "", "", R.style.size20, 100000));
        helper.setText(R.id.tv_shipin, OpenHelper.getSpannableString(ctx, p.videoCount + "", "", R.style.size20, 100000));
        helper.setText(R.id.tv_qita, OpenHelper.getSpannableString(ctx, p.dataCount + "", "", R.style.size20, 100000));
        helper.setText(R.id.tv_xiti, OpenHelper.getSpannableString(ctx, p.questionCount + "", "", R.style.size20, 100000));

    }
}
