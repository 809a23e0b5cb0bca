/*
 * Fills each row of a union report course list. One type code, passed in at construction, decides
 * both the label texts and which fields of the course entry fill the number slots. convert loads
 * the cover with Glide and sets the course, teacher and school. It then calls performTitle for the
 * labels and performBottmTextData for the values. Counts are turned into styled text by $, while
 * rates go through OpenHelper.getRate with a percent sign added.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SelectCourseDetailInfo;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectedCourseAdapter extends BaseQuickAdapter<SelectCourseDetailInfo.rtEntity,BaseViewHolder> {
    Context context;
    /**
     * Type code fixed for the adapter's life, so every row takes the same branch. Codes 1, 2, 3
     * and 5 have their own handling, and any other value falls into the final else of
     * performBottmTextData.
     */
    private  int mTtype;
    public SelectedCourseAdapter(@Nullable List<SelectCourseDetailInfo.rtEntity> data, int type, Context context) {
        super(R.layout.adapter_qa_course_item, data);
        this.context = context;
        mTtype =type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCourseDetailInfo.rtEntity item) {
        // Only types 2 and 5 fill a fourth column, so its container is made visible just for them.
        // Nothing here hides it, so for other types it keeps the visibility the layout gives it.
        if(mTtype == 2 ||mTtype == 5){
            helper.getView(R.id.ly_fourth).setVisibility(View.VISIBLE);
        }
        performTitle(helper);
        Glide.with(context).load(item.getPicture()).into((ImageView) helper.getView(R.id.recommand_manager_pic));
        helper.setText(R.id.tv_course_name,item.getCourse());
        helper.setText(R.id.tv_teacher_nameandschool,item.getTeacher());
        helper.setText(R.id.tv_schools,item.getOcSchool());
        performBottmTextData(helper,item);
    }

    /**
     *  添加头部字符串的显示
     * @param helper
     */
    public void performTitle(BaseViewHolder helper ){
        // Labels are set only for types 1, 2 and 5. For type 3 or any other code, the label views
        // keep the text from the layout.
        if (mTtype == 1) {
            helper.setText(R.id.tv_I, "已选学校");
            helper.setText(R.id.tv_II, "已学学生");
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
      public void performBottmTextData(BaseViewHolder helper,SelectCourseDetailInfo.rtEntity item){
          // Each value is built as "" + field, which turns the field into its string form before
          // styling (a count of 42 becomes "42").
          if(mTtype == 2){ // 学习进度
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
              // The average score shows the bare getRate result, without the percent sign the
              // other rates get.
              helper.setText(R.id.tv_teacher_join_avg, "" + OpenHelper.getRate( item.getScoreAvg()));//平均分
              helper.setText(R.id.tv_student_join_avg, OpenHelper.getRate(item.getQualified()) + "%");   //合格率
              helper.setText(R.id.tv_fourth_num,  OpenHelper.getRate(item.getOutStand()) + "%");//优秀率
          } else {  // 已选课程
              helper.setText(R.id.tv_live_total_num, $( "" +item.getSchCount(), ""));
              helper.setText(R.id.tv_teacher_join_avg, $(""+item.getStuCount(), ""));
              helper.setText(R.id.tv_student_join_avg, $( ""+item.getTeaCount(), ""));
          }
      }

    /**
     * Passes the number text to OpenHelper.getSpannableString together with a single space, a 20sp
     * size converted to pixels for this context, and 1000000. The returned SpannableString is set
     * directly as the TextView text.
     */
    public SpannableString $(String num, String dw) {
        return OpenHelper.getSpannableString(context,num ," ", DisplayUtils.sp2px(context,20),1000000);
    }

}
