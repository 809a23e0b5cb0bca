/*
 * Backs a list of filter categories in which each row shows a FilterBean's name. A bean whose
 * isselect value is "2" gets a visible check image and green text, and any other bean gets gray
 * text and no image. setNewData and setEmptyData change the adapter's list in place and then call
 * notifyDataSetChanged, so the list view asks getCount and getView again.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;

import java.util.List;

public class FilterCategroyAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list object is stored as is, so clearing and refilling it here also changes the
     * list the caller holds.
     */
    private final List<FilterBean> mCategoryList;

    public FilterCategroyAdapter(Context context, List<FilterBean> categoryList) {
        this.mContext = context;
        this.mCategoryList = categoryList;
    }

    public void setNewData(List<FilterBean> newList) {
        if (mCategoryList != null) {
            mCategoryList.clear();
        }
        // The new items go into the just-cleared list, so a newList of two beans makes getCount
        // return 2.
        mCategoryList.addAll(newList);
        notifyDataSetChanged();
    }

    public void setEmptyData() {
        if (mCategoryList != null) {
            mCategoryList.clear();
        }
        // The list is left empty, so getCount returns 0 and no rows are drawn.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no visibility or
        // color from another row carries over. Passing parent with false applies the layout's
        // params without attaching the row.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.filtercategroy_item_layout, parent, false);
        TextView fillterTv = (TextView) view.findViewById(R.id.tv_fillter_name);
        ImageView imgSelected = (ImageView) view.findViewById(R.id.img_selected);
        View setView = view.findViewById(R.id.view_set);
        //设置分类名称
        fillterTv.setText(mCategoryList.get(position).getName());
        //是否选中
        if (mCategoryList.get(position).getIsselect().equals("2")){
            imgSelected.setVisibility(View.VISIBLE);
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.green00));
        }else{
            imgSelected.setVisibility(View.GONE);
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.black_gray));
        }
        //最后一条显示 view_set
        if (position == mCategoryList.size()-1){
            // Only the final row turns view_set visible. With three items that is position 2, and
            // the other rows keep the visibility the layout gives it.
            setView.setVisibility(View.VISIBLE);
        }
        return view;
    }


}
