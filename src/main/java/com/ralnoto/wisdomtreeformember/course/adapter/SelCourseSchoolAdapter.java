/*
 * Lays out a flat list of schools as rows of three cells, each cell showing a school name and a
 * circular image. The constructor fixes the row count from the list size, and getCount reports
 * that row count rather than the number of schools. getView maps a row position to three
 * consecutive list indices and hides any cell past the end of the list. ViewHolder keeps the nine
 * cell views of a row in the row's tag, so recycled rows skip the findViewById lookups.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseEnterty;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;

import java.util.List;

public class SelCourseSchoolAdapter extends MyBaseAdapter<CourseEnterty.SchoolInfo> {
    private Context c = null;
    private List<CourseEnterty.SchoolInfo> data = null;
    private int h_num;
    private ViewUtil viewUtil;

    public SelCourseSchoolAdapter(Context c, List<CourseEnterty.SchoolInfo> data) {
        super(c, data);
        this.c = c;
        this.data = data;
        // Each row shows three schools
        h_num = (int) Math.ceil(this.data.size() / 3f);
        viewUtil = ViewUtil.init();
    }

    @Override
    public int getCount() {
        // Rows, not schools, are the adapter's items, so position in getView is a row index.
        return h_num;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.adapter_selcourse_school_item, null);
            view = new ViewHolder();
            view.ll_sel0 = (LinearLayout) convertView.findViewById(R.id.ll_s0);
            view.tv_name0 = (TextView) convertView.findViewById(R.id.school_name0);
            view.iv_pic0 = (ImageView) convertView.findViewById(R.id.school_pic0);

            view.ll_sel1 = (LinearLayout) convertView.findViewById(R.id.ll_s1);
            view.tv_name1 = (TextView) convertView.findViewById(R.id.school_name1);
            view.iv_pic1 = (ImageView) convertView.findViewById(R.id.school_pic1);

            view.ll_sel2 = (LinearLayout) convertView.findViewById(R.id.ll_s2);
            view.tv_name2 = (TextView) convertView.findViewById(R.id.school_name2);
            view.iv_pic2 = (ImageView) convertView.findViewById(R.id.school_pic2);

            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        // Cell k of row p shows index p*3+k when that index is no greater than size-1. With 7
        // schools, row 2 shows only index 6, and cells 1 and 2 become INVISIBLE, which keeps their
        // space so the remaining cell stays in its column. Each branch sets visibility explicitly
        // because a recycled row may carry a hidden or visible cell from an earlier position.
        if (position * 3 <= data.size() - 1) {
            view.ll_sel0.setVisibility(View.VISIBLE);
            CourseEnterty.SchoolInfo info0 = data.get(position * 3 + 0);
            view.tv_name0.setText(info0.schoolName);
            viewUtil.showCircleImage(info0.img, view.iv_pic0);
        } else {
            view.ll_sel0.setVisibility(View.INVISIBLE);
        }

        if (position * 3 + 1 <= data.size() - 1) {
            view.ll_sel1.setVisibility(View.VISIBLE);
            CourseEnterty.SchoolInfo info1 = data.get(position * 3 + 1);
            view.tv_name1.setText(info1.schoolName);
            viewUtil.showCircleImage(info1.img, view.iv_pic1);
        } else {
            view.ll_sel1.setVisibility(View.INVISIBLE);
        }

        if (position * 3 + 2 <= data.size() - 1) {
            view.ll_sel2.setVisibility(View.VISIBLE);
            CourseEnterty.SchoolInfo info2 = data.get(position * 3 + 2);
            view.tv_name2.setText(info2.schoolName);
            viewUtil.showCircleImage(info2.img, view.iv_pic2);
        } else {
            view.ll_sel2.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Holds one row's three cell containers, names and images, and is stored in the row view's tag
     * on first inflation.
     */
    private static class ViewHolder {
        private ImageView iv_pic0 = null;
        private TextView tv_name0 = null;
        private LinearLayout ll_sel0;

        private ImageView iv_pic1 = null;
        private TextView tv_name1 = null;
        private LinearLayout ll_sel1;

        private ImageView iv_pic2 = null;
        private TextView tv_name2 = null;
        private LinearLayout ll_sel2;
    }
}
