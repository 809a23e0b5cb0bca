/*
 * Feeds a filter list. setNewData replaces the held list's content in place and refreshes the
 * view. getView inflates a new row every time, giving entries whose select flag is "2" the
 * discount background with white text and all other entries no background with black-gray text.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;

import java.util.List;

public class FillterAdapter extends BaseAdapter {
    private final List<FilterBean> mCategoryList;
    private final Context mContext;

    public FillterAdapter(Context context, List<FilterBean> categoryList) {
        mContext = context;
        mCategoryList = categoryList;
    }

    /**
     * The list given to the constructor is cleared and refilled in place, so it must be mutable
     * and newData must not be null.
     */
    public void setNewData(List<FilterBean> newData) {
        if (mCategoryList != null) {
            mCategoryList.clear();
        }
        mCategoryList.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused; every call inflates and styles a new row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_allcourse_pop_item, parent, false);
        TextView fillterTv = (TextView) view.findViewById(R.id.tv_fillter_name);
        fillterTv.setText(mCategoryList.get(position).getName());
        // getIsselect must not return null here. Only "2" counts as selected, and any other value
        // draws the plain style.
        if (mCategoryList.get(position).getIsselect().equals("2")) {
            fillterTv.setBackgroundResource(R.drawable.shape_discount_bg);
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            fillterTv.setBackground(null);
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.black_gray));
        }
        return view;
    }
}
