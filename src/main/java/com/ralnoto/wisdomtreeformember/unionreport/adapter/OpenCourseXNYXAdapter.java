/*
 * Binds course entries to rows of a recycler list in the same way as OpenCourseLMNAdapter for the
 * picture, name, teacher and ocSchool text, but shows a single count instead of four: it is styled
 * with size20 and followed by the 人已学 suffix.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.unionreport.bean.ProTermCourseDto;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 校内优选
 */
public class OpenCourseXNYXAdapter extends BaseQuickAdapter<ProTermCourseDto.ProTermCourse, BaseViewHolder> {
    private final ViewUtil viewUtil;
    private Context ctx;

    public OpenCourseXNYXAdapter(@Nullable ArrayList<ProTermCourseDto.ProTermCourse> data,Context ctx) {
        super(R.layout.adapter_xnyx_course_item, data);
        this.ctx = ctx;
        // One ViewUtil is made per adapter and reused for every bound row.
        viewUtil = new ViewUtil();
    }

    @Override
    protected void convert(BaseViewHolder h, ProTermCourseDto.ProTermCourse p) {
        // The picture goes through ViewUtil.showImageView with 0 and true as its last arguments,
        // the same call that the other course adapters make.
        viewUtil.showImageView(ctx, (ImageView)h.getView( R.id.iv_course_pic), p.picture, 0, true);
        h.setText(R.id.tv_course_name,p.course );
        h.setText(R.id.tv_teacher_nameandschool, p.teacher);
        h.setText(R.id.tv_schools, p.ocSchool);
        // Joining with "人已学" keeps the styled count's spans, so its styling reaches
        // the view. The count used is totalSelectStu.
        h.setText(R.id.tv_selectandimport_count, TextUtils.concat(OpenHelper.getSpannableString(ctx, p.totalSelectStu + "", "", R.style.size20, 1000000), "人已学"));
    }
}
