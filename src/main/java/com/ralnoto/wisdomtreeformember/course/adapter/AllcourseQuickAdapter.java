/*
 * Binds course rows for a BaseQuickAdapter list, setting a type badge, an excellence block, the
 * name, cover, price, teacher and school labels, the counts and an add-to-cart button. The
 * constructor loads the two cart drawables and a UserShared reader once. convert then runs per row
 * and uses the UserShared values to decide whether the cart button appears at all. The cart button
 * and the row itself carry the Course object as their tag and report clicks to the one listener
 * passed in, so the listener can read the course straight from the clicked view.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.Add2CarUtil;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllcourseQuickAdapter extends BaseQuickAdapter<Course,BaseViewHolder>
{
    private final UserShared sp;
    private final Drawable sel;
    private final Drawable noSel;
    private View.OnClickListener clickListener;
    private Context ctx;

    public AllcourseQuickAdapter(List<Course> datas, Context ctx, View.OnClickListener clickListener)
    {
        super(R.layout.course_item,datas);
        this.clickListener=clickListener;
        this.noSel =ctx.getResources().getDrawable(R.drawable.car);
        sel =ctx.getResources().getDrawable(R.drawable.car_sel);
        sp =new UserShared(ctx);
        this.ctx =ctx;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void  convert(final BaseViewHolder h, Course course)
    {
        // recycled rows may have hidden the sign before
        h.setVisible(R.id.img_course_sign,true);
        // Course types 1, 4, 3 and 2 each pick a badge image; any other value, such as 0, hides
        // the badge.
        if(course.courseType==1){
            h.setImageResource(R.id.img_course_sign,R.drawable.boutique_course_sign);
        }else if(course.courseType==4){
            h.setImageResource(R.id.img_course_sign,R.drawable.recommend_course_sign);
        }else if(course.courseType==3){
            h.setImageResource(R.id.img_course_sign,R.drawable.price_course_sign);
        }else if(course.courseType==2){
            h.setImageResource(R.id.img_course_sign,R.drawable.excellent_course_sign);
        }else {
            h.setVisible(R.id.img_course_sign,false);
        }
        // Only an isExcellent value of 1 shows the excellence block; any other value hides it.
        if(course.isExcellent==1){
            h.setVisible(R.id.ly_boutique,true);
        }else{
            h.setVisible(R.id.ly_boutique,false);
        }
        h.setText(R.id.tv_course_name,course.courseName);
        // Glide loads the cover center-cropped; no placeholder is set here.
        Glide.with(ctx).load(course.courseImage).centerCrop().into((ImageView) h.getView(R.id.recommand_manager_pic));
        h.getView(R.id.rl_select_btn).setOnClickListener(clickListener);
        h.getView(R.id.rl_select_btn).setTag(course);

        h.getView(R.id.item_famous_school).setOnClickListener(clickListener);
        h.getView(R.id.item_famous_school).setTag(course);
        if(course.importPrice>0){
            h.getView(R.id.ll_price).setVisibility(View.VISIBLE);
            h.setText(R.id.tv_price, Add2CarUtil.showWatchNum("" + course.importPrice));
        }else{
            h.getView(R.id.ll_price).setVisibility(View.GONE);
        }

        // The cart button shows only when the user type is 3 and the permission is above zero.
        // Within that case, isSelectCart "1" shows the selected icon, "0" shows the plain one, and
        // anything else, null included, hides the button.
        if (sp.getType() == 3 && (sp.getPermission()>0)) {
            if(TextUtils.equals("1",course.isSelectCart)){
                h.getView(R.id.rl_select_btn).setVisibility(View.VISIBLE);
                h.getView(R.id.carIcon).setBackground(sel);
            }else if(TextUtils.equals("0",course.isSelectCart)){
                h.getView(R.id.rl_select_btn).setVisibility(View.VISIBLE);
                h.getView(R.id.carIcon).setBackground(noSel);
            }else{
                h.getView(R.id.rl_select_btn).setVisibility(View.GONE);
            }
        }else{
            h.getView(R.id.rl_select_btn).setVisibility(View.GONE);
        }

        // This removes the two characters backslash and n as text, not real line breaks, and
        // writes the result back into the Course; e.g. the typed text "A\nB" becomes "AB".
        if(course.courseSchool != null && course.courseSchool.contains("\\n")){
            course.courseSchool=course.courseSchool.replace("\\n","");
        }
        if (TextUtils.isEmpty(course.teacherTeams)) {
            h.getView(R.id.tv_teacher_nameandschool).setVisibility(View.GONE);
        } else {
            h.getView(R.id.tv_teacher_nameandschool).setVisibility(View.VISIBLE);
            if (course.teacherTeams.contains(",")) {
                // The result is written back into the model, so a rebind finds no commas left;
                // e.g. "A,B" turns into "A、B".
                course.teacherTeams = course.teacherTeams.replaceAll(",", "、");
            }
            h.setText(R.id.tv_teacher_nameandschool, course.teacherTeams);
        }
        if (TextUtils.isEmpty(course.courseSchool)) {
            h.getView(R.id.tv_schools).setVisibility(View.GONE);
        } else {
            h.getView(R.id.tv_schools).setVisibility(View.VISIBLE);
            h.setText(R.id.tv_schools, course.courseSchool);
        }

        h.setText(R.id.tv_selectandimport_count,Add2CarUtil.showWatchNum(""+course.studentCount)+"人已学  |  " +Add2CarUtil.showWatchNum("" + course.importCount) +"次学校选修");

    }
}
