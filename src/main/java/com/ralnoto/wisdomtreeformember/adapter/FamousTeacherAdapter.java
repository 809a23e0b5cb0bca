/*
 * Binds teacher entries to rows: name, school with a middle-dot prefix, course count, a short
 * course summary, study and elective counts, and a head picture loaded through xUtils.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.TeacherCourseInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.x;

public class FamousTeacherAdapter extends BaseQuickAdapter<TeacherCourseInfo.TeacherInfo, BaseViewHolder> {
    public FamousTeacherAdapter(List<TeacherCourseInfo.TeacherInfo> data) {
        super(R.layout.adapter_famousteacher_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final TeacherCourseInfo.TeacherInfo info) {
        baseViewHolder.setText(R.id.tv_teacher_name, info.getTeacherName());
        // The " · " separator is part of the school text itself.
        baseViewHolder.setText(R.id.tv_university_name, " · " + info.getTeacherSchoolName());
        // A null course list counts as 0 courses.
        baseViewHolder.setText(R.id.tv_open_course_num, "开设" + (info.getCourseList() == null ? 0 : info.getCourseList().size()) + "门课程");

        // More than two courses shows the first two joined by 、 and then "...". Exactly two shows
        // both, and one shows just that name. A null or empty list clears the text, so a reused
        // row keeps no old names.
        if (info.getCourseList() != null && info.getCourseList().size() > 0) {
            if (info.getCourseList().size() > 2) {
                // Every list element must be a Course, otherwise
                // ClassCastException is thrown.
                baseViewHolder.setText(R.id.tv_course_name, info.getCourseList().get(0).courseName + "、" + info.getCourseList().get(1).courseName + "...");
            }else if(info.getCourseList().size() == 2){
                baseViewHolder.setText(R.id.tv_course_name, info.getCourseList().get(0).courseName + "、" + info.getCourseList().get(1).courseName);
            }else {
                baseViewHolder.setText(R.id.tv_course_name, info.getCourseList().get(0).courseName);
            }
        } else {
            baseViewHolder.setText(R.id.tv_course_name, "");
        }

        // Counts are ints formatted with grouping, so 2048 becomes 2,048.
        baseViewHolder.setText(R.id.tv_studyed_num, showWatchNum(info.getStuiedStuNum()) + "人已学");
        baseViewHolder.setText(R.id.tv_elective_num, showWatchNum(info.getImportCount()) + "次学校选修");
        x.image().bind((ImageView) baseViewHolder.getView(R.id.img_course_cover), info.getHeadPicture());
    }

    private String showWatchNum(int watchNum) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(watchNum);
    }

}
