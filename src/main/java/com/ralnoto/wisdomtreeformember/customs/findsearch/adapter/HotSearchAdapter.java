/*
 * Binds hot-search entries to ranked rows in a ListView. getView reuses rows through a ViewHolder
 * kept in the row's tag and numbers each row by its position. The top three rows get their own
 * badge backgrounds, and a header shows only above the first row.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.HotSearchBean;

import java.util.List;

/**
 * @Description 热门搜索适配器
 */

public class HotSearchAdapter extends BaseAdapter {
    private Context context;
    private List<HotSearchBean.HotSearchInfo> list;

    public HotSearchAdapter(Context context, List<HotSearchBean.HotSearchInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated without a parent, and the holder is stored as the tag so a
            // recycled row skips the findViewById lookups.
            convertView = View.inflate(context, R.layout.item_find_search_hot, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the header's visibility because a recycled row that was once row 0
        // would otherwise keep its header visible.
        if (position == 0) {
            holder.mCourseTypeInfo.setVisibility(View.VISIBLE);
            holder.mHotSearchRanking.setText("1");
            holder.mHotSearchRanking.setBackgroundResource(R.drawable.shape_find_search_hot_first);
        } else {
            holder.mCourseTypeInfo.setVisibility(View.GONE);
            if (position == 1) {
                holder.mHotSearchRanking.setText("2");
                holder.mHotSearchRanking.setBackgroundResource(R.drawable.shape_find_search_hot_second);
            } else if (position == 2) {
                holder.mHotSearchRanking.setText("3");
                holder.mHotSearchRanking.setBackgroundResource(R.drawable.shape_find_search_hot_third);
            } else {
                // The rank is position plus one, so position 4 shows "5" with the default badge.
                holder.mHotSearchRanking.setText((position + 1) + "");
                holder.mHotSearchRanking.setBackgroundResource(R.drawable.shape_find_search_hot_default);
            }
        }
        // hotTitle fills the main text line and hotContent the second one.
        holder.mCourseName.setText(list.get(position).hotTitle);
        holder.mTeacherName.setText(list.get(position).hotContent);
        return convertView;
    }

    /**
     * Holds the inflated row and its child views so each is looked up only once per row.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView mCourseTypeInfo;
        public TextView mHotSearchRanking;
        public TextView mCourseName;
        public TextView mTeacherName;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.mCourseTypeInfo = (TextView) rootView.findViewById(R.id.course_type_info);
            this.mHotSearchRanking = (TextView) rootView.findViewById(R.id.hot_search_ranking);
            this.mCourseName = (TextView) rootView.findViewById(R.id.course_name);
            this.mTeacherName = (TextView) rootView.findViewById(R.id.teacher_name);
        }
    }
}
