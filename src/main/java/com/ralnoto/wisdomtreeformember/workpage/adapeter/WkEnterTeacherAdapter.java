/*
 * Binds registered-teacher entries to rows of the enter-teacher list: an avatar loaded through
 * ViewUtil, the name, the college with a " · " prefix, and the first ten characters of the times
 * string. Only the layout id and the data list go to the base adapter.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.content.Context;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.widget.RoundImageViews;
import com.ralnoto.wisdomtreeformember.workpage.bean.RegistTeacherInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 录入教师信息
 */
public class WkEnterTeacherAdapter extends BaseQuickAdapter<RegistTeacherInfo.Entity, BaseViewHolder> {

    private Context ctx;
    private ViewUtil viewUtil;
    private List<RegistTeacherInfo.Entity> mDataSet;

    public WkEnterTeacherAdapter(List<RegistTeacherInfo.Entity> data) {
        super(R.layout.adapter_wk_enterteacher_item,data);
        viewUtil=new ViewUtil();
    }

    @Override
    protected void convert(BaseViewHolder h, RegistTeacherInfo.Entity s) {
        RoundImageViews iv=h.getView(R.id.img_teacher_avt);
        // R.mipmap.pic_headpic_default is passed to ViewUtil as the fallback drawable for the
        // avatar.
        viewUtil.showXImageView(iv,s.getImg(), R.mipmap.pic_headpic_default, true);

        h.setText(R.id.tv_name,s.getName());
        // A null college name clears the field, so a recycled row does not show the previous
        // teacher's college.
        if(s.getCollegeName()==null){
            h.setText(R.id.tv_teacher_college,"");
        }else {
            h.setText(R.id.tv_teacher_college," · "+s.getCollegeName());
        }

        h.setText(R.id.tv_name,s.getName());
        // tv_time is set only for a non-null, non-empty times value, and then it shows characters
        // 0 through 9; for example, a 19-character value keeps its first 10. Otherwise, the field
        // keeps whatever text it already had.
        if(s.getTimes()!=null &&!s.getTimes().equals("")) {
            h.setText(R.id.tv_time, s.getTimes().substring(0, 10));
        }
    }
}
