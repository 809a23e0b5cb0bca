/*
 * Adapts one of two course lists to a RecyclerView, choosing layout, data source and text by a
 * fixed `type` set at construction. Type 2 reads `courseList` (MainCourseInfoJson.CourseList) and
 * shows a price. Every other type reads `list` (BCCourseInfo) and shows either a brief (type 1) or
 * a student count. Each row view is tagged with its course object, and a click forwards the
 * adapter's type and that tag to the registered RecycleItemClickListener.
 */
package com.ralnoto.wisdomtreeformember.customs.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.BCCourseInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.MainCourseInfoJson;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;

import java.util.List;

public class MainCourseRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * `type` never changes after construction, so every row in the adapter shares one layout and
     * one data source.
     */
    private int type;
    private List<BCCourseInfo> list;
    private List<MainCourseInfoJson.CourseList> courseList;
    private Context context;

    private final ViewUtil vUtil;

    public MainCourseRecyclerAdapter(Context context, List<BCCourseInfo> list, List<MainCourseInfoJson.CourseList> courseList, int type) {
        this.list = list;
        this.courseList = courseList;
        this.type = type;
        this.context = context;
        vUtil = ViewUtil.init();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // Types 2, 3 and 5 share the same layout. Types 1, 4 and 6 each have their own.
        if (type == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_main_course_recyclerview0, parent, false);
        } else if (type == 2 || type == 3) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_main_course_recyclerview1, parent, false);
        } else if (type == 4) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_main_course_recyclerview2, parent, false);
        } else if (type == 5) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_main_course_recyclerview1, parent, false);
        } else if (type == 6) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_main_course_recyclerview3, parent, false);
        }
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        // The click listener is attached only when a listener was already set, so
        // setItemClickListener has to be called before rows are created to take effect.
        if (mItemClickListener != null) {
            itemView.setOnClickListener(this);
        }
        return viewHolder;
    }

    private RecycleItemClickListener mItemClickListener;

    public void setItemClickListener(RecycleItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag is the course object set in onBindViewHolder. The receiver must cast it to
            // CourseList for type 2 and to BCCourseInfo otherwise.
            mItemClickListener.onItemClick(type, v.getTag());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 2 uses `courseList`. All other types use `list`, matching the split in
        // getItemCount.
        if (type == 2) {
            final MainCourseInfoJson.CourseList course = courseList.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.itemView.setTag(course);
            viewHolder.title.setText(Html.fromHtml(course.courseName));
            // A price counts as free only on an exact match. For example, "0" and "0.0" show the
            // free label, but "0.00" falls through and shows "￥ 0.00".
            if (TextUtils.isEmpty(course.coursePrice) || course.coursePrice.equals("0") || course.coursePrice.equals("免费") || course.coursePrice.equals("0.0")) {
                viewHolder.content.setText(Html.fromHtml("<font color=#59a955>限时免费</font>"));
            } else {
                viewHolder.content.setText(Html.fromHtml("<font color=#000000>￥ " + course.coursePrice + "</font>"));
            }
            vUtil.showImageView(context, viewHolder.picture, CommonTool.formSmallImagePath(course.coursePicUrl), R.drawable.defaul_icon);
        } else {
            final BCCourseInfo course = list.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.itemView.setTag(course);
            viewHolder.title.setText(Html.fromHtml(course.name));
            // Type 1 shows the course brief. Other types show the student count, falling back to
            // "0人在学习" when the count is null.
            if (type == 1) {
                viewHolder.content.setText(course.brief);
            }else if (course.studentCount!=null){
                viewHolder.content.setText(course.studentCount+"人在学习");
            }else {
                viewHolder.content.setText("0人在学习");
            }
            vUtil.showImageView(context, viewHolder.picture, CommonTool.formSmallImagePath(course.indexImage), R.drawable.defaul_icon);
        }

    }

    @Override
    public int getItemCount() {
        // The count is zero only when both lists are null. With one null, the list that `type`
        // selects must be the non-null one.
        if (list == null && courseList == null) {
            return 0;
        }
        return type == 2 ? courseList.size() : list.size();
    }

    public interface RecycleItemClickListener {
        void onItemClick(int type, Object obj);
    }


    /**
     * The three ids are shared by all four item layouts, so every layout must define image_view,
     * title and content.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView title, content;

        public MyViewHolder(View view) {
            super(view);
            picture = (ImageView) view.findViewById(R.id.image_view);
            title = (TextView) view.findViewById(R.id.title);
            content = (TextView) view.findViewById(R.id.content);
        }
    }
}
