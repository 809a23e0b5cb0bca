/*
 * Backs a sort options list with one row per FilterBean showing its name. A row is highlighted
 * green when its select flag is the string 2 and gray otherwise.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;

import java.util.List;

public class SortAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<FilterBean> mSortList;

    public SortAdapter(Context context, List<FilterBean> list) {
        this.mContext = context;
        this.mSortList=list;
    }
    @Override
    public int getCount() {
        // Counts straight from the list passed to the constructor, which the adapter keeps by
        // reference.
        return mSortList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSortList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no styling from a
        // recycled row carries over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_sort_item, parent, false);
        TextView fillterTv = (TextView) view.findViewById(R.id.tv_fillter_name);
        fillterTv.setText(mSortList.get(position).getName());
        if (mSortList.get(position).getIsselect().equals("2")) {
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.green00));
        } else {
            fillterTv.setTextColor(Color.parseColor("#666666"));
        }
        // The last row hides its divider; with three options, only position 2 does.
        if (position == mSortList.size() - 1) {
            view.findViewById(R.id.line).setVisibility(View.GONE);
        }

        return view;
    }
}
