/*
 * Binds each created-course record to one row of the publish list: the course name, a "user
 * college" line, a credit and hours line, a cover image and a run-status label. The base adapter
 * calls convert once for each item it shows. The single ViewUtil created in the constructor loads
 * the cover image of every row.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.workpage.bean.CreatCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 发布课程列表
 */
public class PublishCourseQuickAdapter extends BaseQuickAdapter<CreatCourse,BaseViewHolder>{

    private Context ctx;
    private List<CreatCourse> mDataSet;
    private final ViewUtil viewUtil;

    public PublishCourseQuickAdapter(List<CreatCourse> data, Context ctx) {
        super(R.layout.course_publish_item_layout,data);
        mDataSet = data;
        this.ctx = ctx;
        viewUtil = new ViewUtil();
    }

    @Override
    protected void convert(BaseViewHolder h,CreatCourse c) {
        h.setText(R.id.course_name,c.name);
        // A null or empty userName or collegeName becomes "", but the two-space separator is
        // always kept; for example, a record with only collegeName "Arts" shows "  Arts".
        h.setText(R.id.tv_name_collegename, (TextUtils.isEmpty(c.userName)?"":c.userName) + "  " + (TextUtils.isEmpty(c.collegeName)?"":c.collegeName));
        // A credit that is null, empty, "0" or "0.0" goes to the else branch and is shown as 学分:0.
        // A missing period shows 学时：0 in every branch.
        if(!TextUtils.isEmpty(c.credit) && !TextUtils.equals(c.credit+"","0") && !TextUtils.equals(c.credit+"","0.0")) {
            // Only the credit text is checked here, with no numeric parsing. A value with a
            // decimal point is shown as is ("2.5" stays 学分:2.5), and one without gets ".0"
            // appended ("3" becomes 学分:3.0).
            if(c.credit.contains(".")) {
                h.setText(R.id.tv_credit_period, "学分:" + c.credit + "  " + (TextUtils.isEmpty(c.period)?"学时：0":"学时：" + c.period));
            }else{
                h.setText(R.id.tv_credit_period, "学分:" + c.credit  + ".0" + "  " + (TextUtils.isEmpty(c.period)?"学时：0":"学时：" + c.period));
            }
        }else{
            h.setText(R.id.tv_credit_period,"学分:0  "+(TextUtils.isEmpty(c.period)?"学时：0":"学时：" + c.period));
        }
        // R.drawable.defaul_icon is passed to ViewUtil as the fallback drawable for the course
        // image.
        viewUtil.showXImageView((ImageView) h.getView(R.id.course_img), c.img,R.drawable.defaul_icon,true);
        //已运行过 creatCourse.runedStatus=0 | 未运行过 creatCourse.runedStatus=1
        if(c.runedStatus == 0) {
            h.setText(R.id.run_status,"已运行过");
        }else if(c.runedStatus == 1){
            h.setText(R.id.run_status,"未运行过");
        }
    }
}
