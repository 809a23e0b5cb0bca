/*
 * Lists term names from course entities in an AdapterView, coloring a row green00 when its
 * isselect flag is "2" and black_gray otherwise. The adapter keeps the list reference given to its
 * constructor, and setNewData empties and refills that same list before asking the view to redraw.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;

import java.util.List;

public class WkTermFillterAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Shared with the caller, so changes made through setNewData show up in the list the caller
     * passed in, and the reverse also holds.
     */
    private final List<ScreenForStudy.RtEntity.CourseEntity> mCategoryList;

    public WkTermFillterAdapter(Context context, List<ScreenForStudy.RtEntity.CourseEntity> mLoginList) {
        this.mContext = context;
        this.mCategoryList = mLoginList;
    }

    public void setNewData( List<ScreenForStudy.RtEntity.CourseEntity> termEntity) {
        if (mCategoryList != null) {
            mCategoryList.clear();
        }
        this.mCategoryList.addAll(termEntity);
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
        // Row ids are just positions, so they shift whenever the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is never reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_wk_term_filter_item, parent, false);
        TextView fillterTv=(TextView) view.findViewById(R.id.tv_term);
        fillterTv.setText(mCategoryList.get(position).getTermName());
        if (mCategoryList.get(position).getIsselect().equals("2")) {
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.green00));
        } else {
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.black_gray));
        }
        return view;
    }

}
