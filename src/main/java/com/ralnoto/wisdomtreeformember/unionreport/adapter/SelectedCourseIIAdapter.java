/*
 * Fills each row of a union report school list, using the same type-code scheme as the course
 * list. convert loads the school logo through a shared ViewUtil and sets the school name. It then
 * calls prefromTitle for the label texts and performBottmTextData for the values of the chosen
 * type. Counts become styled text through $, and rates come from OpenHelper.getRate with a percent
 * sign added.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SelectSchoolDetailsInfo;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;
import com.ralnoto.wisdomtreeformember.widget.RoundImageViews;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectedCourseIIAdapter extends BaseQuickAdapter<SelectSchoolDetailsInfo.rtEntity,BaseViewHolder>{
    Context context;
    /**
     * Type code fixed at construction, so every row takes the same branch. Codes 1, 2, 3 and 5 are
     * handled, and any other value reaches the final else of performBottmTextData.
     */
    private  int mTtype;
    /**
     * Created once in the constructor and reused for the logo of every bound row.
     */
    ViewUtil viewUtil;
    public SelectedCourseIIAdapter(@Nullable List<SelectSchoolDetailsInfo.rtEntity> data, int type, Context context) {
        super(R.layout.adapter_qa_uiniversity_item, data);
        mTtype =type;
         viewUtil = new ViewUtil();
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectSchoolDetailsInfo.rtEntity item) {
        // The fourth column is used only by types 2 and 5, so only then is its container made
        // visible. It is never hidden here.
        if(mTtype == 2 ||mTtype == 5){
            helper.getView(R.id.ly_fourth).setVisibility(View.VISIBLE);
        }
        prefromTitle(helper);
        String  img = item.getSchoolImg();
        // Hands the round logo view, the school image value, the school_head_default drawable and
        // true to the shared ViewUtil.
        viewUtil.showXImageView((RoundImageViews) helper.getView(R.id.img_university_logo),img,R.drawable.school_head_default,true);
        helper.setText(R.id.tv_universal_name,item.getSname());
        performBottmTextData( helper,  item);
    }

    /**
     * 添加头部字符串提示功能
     * @param helper
     */
    public void prefromTitle(BaseViewHolder helper){
        // For type 1 the labels describe courses, selections and teachers rather than the course
        // list's schools and students. Type 3 and unknown codes leave the layout's label text
        // unchanged.
        if (mTtype == 1) {
            helper.setText(R.id.tv_I, "已选课程");
            helper.setText( R.id.tv_II, "选课人次");
            helper.setText(R.id.tv_III, "参与教师");
        } else if (mTtype == 2) {
            helper.setText(R.id.tv_I, "已学学生");
            helper.setText(R.id.tv_II, "高于进度");
            helper.setText(R.id.tv_III, "低于进度");
            helper.setText(R.id.tv_fourth, "从未学习");
        } else if(mTtype ==5){
            helper.setText(R.id.tv_I, "已结课学生");
            helper.setText( R.id.tv_II, "平均分");
            helper.setText(R.id.tv_III, "合格率");
            helper.setText(R.id.tv_fourth, "优秀率");
        }
    }
    public void performBottmTextData(BaseViewHolder helper,SelectSchoolDetailsInfo.rtEntity item){
        if(mTtype == 2){ // 学习进度
            // The field is turned into a string by concatenation with "" before styling (a count
            // of 7 becomes "7").
            helper.setText(R.id.tv_live_total_num, $("" + item.getStudyStu(), ""));
            helper.setText(R.id.tv_teacher_join_avg,OpenHelper.getRate(item.getPassStudy()) + "%");
            helper.setText(R.id.tv_student_join_avg, OpenHelper.getRate( item.getNoPass()) + "%");
            helper.setText(R.id.tv_fourth_num, OpenHelper.getRate( item.getNoStudy()) + "%");
        }else if(mTtype ==3){ // 课堂问答
            helper.setText(R.id.tv_live_total_num, $( "" +item.getQaNum(), ""));
            helper.setText(R.id.tv_teacher_join_avg, OpenHelper.getRate( item.getQaTeaPercent()) + "%");
            helper.setText(R.id.tv_student_join_avg, OpenHelper.getRate( item.getQaStuPercent()) + "%");// 学生参与率
        }else  if(mTtype == 5){ // 结课考试
            helper.setText(R.id.tv_live_total_num, $("" + item.getScoreStu(), ""));
            // The average score is shown without a percent sign, unlike the other three rate
            // slots.
            helper.setText(R.id.tv_teacher_join_avg, "" + OpenHelper.getRate( item.getScoreAvg()));//平均分
            helper.setText(R.id.tv_student_join_avg, OpenHelper.getRate(item.getQualified()) + "%");   //合格率
            helper.setText(R.id.tv_fourth_num,  OpenHelper.getRate(item.getOutStand()) + "%");//优秀率
        } else {  // 已选课程
            helper.setText(R.id.tv_live_total_num, $( "" +item.getCourseNum(), ""));
            helper.setText(R.id.tv_teacher_join_avg, $(""+item.getStudent(), ""));
            helper.setText(R.id.tv_student_join_avg, $( ""+item.getTeaCount(), ""));
        }
    }


    /**
     * Passes the number text to OpenHelper.getSpannableString with a single space, 20sp converted
     * to pixels for this context, and 1000000.
     */
    public SpannableString $(String num, String dw) {
        return OpenHelper.getSpannableString(context,num ," ", DisplayUtils.sp2px(context,20),1000000);
    }
}
