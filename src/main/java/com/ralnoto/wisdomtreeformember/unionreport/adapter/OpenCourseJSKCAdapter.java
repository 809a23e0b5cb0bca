/*
 * Binds teacher entries to rows of a recycler list: each row shows the teacher, the school, a
 * styled student count with the 人 suffix, and up to two course names, each with an icon chosen
 * from that course's recruitType. When a teacher has three or more courses a more button appears,
 * and courses from the third on are listed in a container only while the item's isOpen is true,
 * with the button reading 收起 or 展开全部 to match. The click listener passed in is attached to that
 * button, whose tag holds the row's item. The six icons are loaded once in the constructor and
 * shared by every row.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.unionreport.bean.CCTeacherDto;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseJSKCAdapter extends BaseQuickAdapter<CCTeacherDto.CCTeacherInfo, BaseViewHolder> {
    private final ViewUtil viewUtil;
    private final ViewGroup.LayoutParams p;
    private Context ctx;
    private int txtColor = Color.parseColor("#333333");
    private final Drawable icon_zjz;
    private final Drawable icon_yifabu;
    private final Drawable icon_kxyx;
    private final Drawable icon_xnyx;
    private final Drawable icon_grzs;
    private final Drawable icon_wyx;
    private View.OnClickListener onClickListener;

    public OpenCourseJSKCAdapter(@Nullable ArrayList<CCTeacherDto.CCTeacherInfo> data, Context ctx, View.OnClickListener onClickListener) {
        super(R.layout.adapter_jsjs_course_item, data);
        this.onClickListener = onClickListener;
        this.ctx = ctx;
        viewUtil = new ViewUtil();
        // Loading each icon once here lets all rows share the same Drawable objects instead of
        // reading resources on every bind.
        icon_zjz = ctx.getResources().getDrawable(R.mipmap.icon_zjz);
        icon_yifabu = ctx.getResources().getDrawable(R.mipmap.icon_yifabu);
        icon_kxyx = ctx.getResources().getDrawable(R.mipmap.icon_kxyx);
        icon_xnyx = ctx.getResources().getDrawable(R.mipmap.icon_xnyx);
        icon_grzs = ctx.getResources().getDrawable(R.mipmap.icon_grzs);
        icon_wyx = ctx.getResources().getDrawable(R.mipmap.icon_wyx);
        p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void convert(BaseViewHolder h, CCTeacherDto.CCTeacherInfo c) {
        h.setText(R.id.tv_teacher_name, c.teacher);
        h.setText(R.id.tv_students, OpenHelper.getSpannableString(ctx, c.selectStu + "", "人", R.style.size24, 1000000));
        h.setText(R.id.tv_school_name, c.school);

        // Each branch sets the visibility of every course view, because holders are reused for
        // other teachers and would otherwise keep views shown or hidden from the previous item.
        if (c.courseList != null && c.courseList.size() > 0) {
            h.getView(R.id.tv_course_name1).setVisibility(View.VISIBLE);
            h.setText(R.id.tv_course_name1, c.courseList.get(0).course);
            setTxtDraw((TextView) h.getView(R.id.tv_course_name1), c.courseList.get(0).recruitType);
            // Example: with two courses both name views show while the button and the container
            // hide; with one course the second name view hides as well.
            if (c.courseList.size() >= 2) {
                h.getView(R.id.tv_course_name2).setVisibility(View.VISIBLE);
                h.setText(R.id.tv_course_name2, c.courseList.get(1).course);
                setTxtDraw((TextView) h.getView(R.id.tv_course_name2), c.courseList.get(1).recruitType);
            } else {
                h.getView(R.id.tv_course_name2).setVisibility(View.GONE);
            }
            if (c.courseList.size() >= 3) {
                h.getView(R.id.tv_more_btn).setVisibility(View.VISIBLE);
                h.getView(R.id.tv_more_btn).setOnClickListener(onClickListener);
                // The tag lets the shared listener tell which teacher's button was tapped.
                h.getView(R.id.tv_more_btn).setTag(c);
                if (c.isOpen) {
                    h.getView(R.id.ll_more_courses).setVisibility(View.VISIBLE);
                    // The container is rebuilt on each bind while it is open; when closed it is
                    // only hidden and keeps its old children until the next open bind clears them.
                    addTextView((LinearLayout) h.getView(R.id.ll_more_courses), c.courseList);
                    h.setText(R.id.tv_more_btn, "收起");
                } else {
                    h.getView(R.id.ll_more_courses).setVisibility(View.GONE);
                    h.setText(R.id.tv_more_btn, "展开全部");
                }
            } else {
                h.getView(R.id.tv_more_btn).setVisibility(View.GONE);
                h.getView(R.id.ll_more_courses).setVisibility(View.GONE);
            }
        } else {
            h.getView(R.id.tv_more_btn).setVisibility(View.GONE);
            h.getView(R.id.tv_course_name1).setVisibility(View.GONE);
            h.getView(R.id.tv_course_name2).setVisibility(View.GONE);
            h.getView(R.id.ll_more_courses).setVisibility(View.GONE);
        }
    }

    public void addTextView(LinearLayout ll_more_test, List<CCTeacherDto.CCTeacherInfo.ProTermCourseDto> ll) {
        // Clearing first stops rows from piling up when a reused container is bound again.
        ll_more_test.removeAllViews();
        // Starting at index 2 skips the two courses already shown above; with five courses,
        // indices 2, 3 and 4 add three rows.
        for (int i = 2; i < ll.size(); i++) {
            View V = View.inflate(ctx, R.layout.course_txt_layout, null);
            TextView tx = (TextView) V.findViewById(R.id.tv_course_name);
            tx.setText(ll.get(i).course);
            setTxtDraw(tx, ll.get(i).recruitType);
            ll_more_test.addView(V);
        }

    }

    /**
     * Maps recruitType to a right-side icon: 1 zjz, 2 wyx, 3 kxyx, 4 xnyx, 5 grzs. Any other value
     * clears the right-side icon.
     */
    private void setTxtDraw(TextView tx, int rType) {
        if (rType == 1) {
            viewUtil.setViewDrawright(icon_zjz, tx);
        } else if (rType == 2) {
            viewUtil.setViewDrawright(icon_wyx, tx);
        } else if (rType == 3) {
            viewUtil.setViewDrawright(icon_kxyx, tx);
        } else if (rType == 4) {
            viewUtil.setViewDrawright(icon_xnyx, tx);
        } else if (rType == 5) {
            viewUtil.setViewDrawright(icon_grzs, tx);
        } else {
            // Only the right slot is cleared and the left, top and bottom drawables stay, so a
            // reused view drops an icon set for an earlier course.
            Drawable[] d = tx.getCompoundDrawables();
            tx.setCompoundDrawables(d[0], d[1], null, d[3]);
        }
    }
}
