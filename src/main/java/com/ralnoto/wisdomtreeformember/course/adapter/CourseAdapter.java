/*
 * Lists course categories as rows, one per CoursesType, each with its pushType title, a "more"
 * link and a horizontal ViewPager of that category's courses backed by its own CourseHomesAdapter.
 * Click, select and collect events raised inside a page are relayed to the listeners set on this
 * adapter, tagged with the row position. The "more" link reports only the row position. update
 * swaps the list and redraws. The setters can be called at any time, because the wrappers read the
 * listener fields only when an event fires.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.CoursesType;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseCollectListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseSelectListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * @ClassName: CourseAdapter
 * @Description:首页适配器
 */
public class CourseAdapter extends MyBaseAdapter<CoursesType> {
    private Context context = null;
    /**
     * getView reads rows from this field rather than from the superclass, so update replaces it
     * before notifying.
     */
    private List<CoursesType> data = null;
    private OnCourseClickListener listener = null;
    private OnWhichItemClickListener moreListener = null;
    private OnCourseSelectListener selectListener = null;
    private OnCourseCollectListener collectListener = null;

    public CourseAdapter(Context context, List<CoursesType> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    public void setMoreListener(OnWhichItemClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setSelectListener(OnCourseSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setCollectListener(OnCourseCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    @Override
    public void update(List<CoursesType> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_course_type_item, null);
            holder = new ViewHolder();
            //课程类型
            holder.tv_type = (TextView) convertView.findViewById(R.id.course_type);
            //查看更多
            holder.tv_more = (TextView) convertView.findViewById(R.id.course_more);
            //课程
            holder.vp_course = (ViewPager) convertView.findViewById(R.id.course_courses);
            //自定义适配器
            holder.adapter = new CourseHomesAdapter(context, position, data.get(position).courseList);
            // The inner adapter is created once per inflated row, with the position current at
            // inflation as its group; a recycled row keeps it and only gets new courses through
            // update below.
            holder.vp_course.setAdapter(holder.adapter);
            convertView.setTag(holder);
        } else {
            // For a recycled row the views and inner adapter are reused. Everything below rebinds
            // them to this position: title, a negative 36dp page margin that makes neighbouring
            // pages overlap, the inner data and every listener.
            holder = (ViewHolder) convertView.getTag();
        }
        //课程类型
        holder.tv_type.setText(data.get(position).pushType);
        //默认左间距
        holder.vp_course.setPageMargin(-DensityUtil.dip2px(36));
        //更新数据
        holder.adapter.update(data.get(position).courseList);
        //课程点击
        holder.adapter.setCourseItemClickListener(new OnCourseClickListener() {
            // The group reported by the inner adapter is ignored and this row's position is sent
            // instead, so a recycled row whose inner adapter was built for another position still
            // reports the current row. For example, a tap on the third page of row 4 reaches
            // listener as (4, 2).
            @Override
            public void onCourseClick(int group, int which) {
                if (null != listener) {
                    listener.onCourseClick(position, which);
                }

            }
        });
        //课程选课
        holder.adapter.setCourseSelectListener(new OnCourseSelectListener() {
            @Override
            public void onCourseSelect(int group, int which) {
                if (null != selectListener) {
                    selectListener.onCourseSelect(position, which);
                }
            }
        });
        //课程收藏
        holder.adapter.setCourseCollectListener(new OnCourseCollectListener() {
            @Override
            public void onCourseCollect(int group, int which) {
                if (null != collectListener) {
                    collectListener.onCourseCollect(position, which);
                }
            }
        });
        //查看更多
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener turns the tap into a no-op here and in the three wrappers above.
                if (null != moreListener) {
                    moreListener.onWhichItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Per-row cache of views and of the row's pager adapter, stored as the row view's tag.
     */
    private class ViewHolder {
        TextView tv_type = null;
        TextView tv_more = null;
        ViewPager vp_course = null;
        CourseHomesAdapter adapter = null;
    }
}
