/*
 * Adapts a list of filter categories to a grid, with one cell per category that shows its name and
 * marks it when it is selected. The styling is decided from each entity's isselect value at bind
 * time, so the grid reflects whatever those entities hold when their cells are drawn.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;

import java.util.List;

/**
 * 筛选条件的网格适配器，与 course/adapter/FillterAdapter 同样的条目；选中项（"2"）高亮
 */
public class FillterGridAdapter extends BaseAdapter {
    private final List<FillterNameInfo.RtEntity.CategoryEntity> mCategoryList;
    private final Context mContext;

    public FillterGridAdapter(Context context, List<FillterNameInfo.RtEntity.CategoryEntity> categoryList) {
        mContext = context;
        mCategoryList = categoryList;
    }

    @Override
    public int getCount() {
        // The list passed in must not be null; its size is the cell count.
        return mCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh cell, so no styling from another row carries over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_allcourse_pop_item, parent, false);
        TextView fillterTv = (TextView) view.findViewById(R.id.tv_fillter_name);
        fillterTv.setText(mCategoryList.get(position).getName());
        // Only the exact string "2" counts as selected; null or any other value takes the plain
        // branch, and calling equals on the literal avoids a null dereference.
        if ("2".equals(mCategoryList.get(position).getIsselect())) {
            fillterTv.setBackgroundResource(R.drawable.shape_discount_bg);
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            // Both branches set the background and the text colour, so every cell ends up fully
            // styled.
            fillterTv.setBackground(null);
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.black_gray));
        }
        return view;
    }
}
