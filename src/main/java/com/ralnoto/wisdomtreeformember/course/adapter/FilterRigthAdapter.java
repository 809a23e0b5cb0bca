/*
 * Backs a list of filter options, drawing each FilterBean's name with green text when isselect is
 * "2" and gray text otherwise. The showImg flag given at construction decides whether the check
 * image may appear at all. setNewData refills the shared list in place and calls
 * notifyDataSetChanged.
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

public class FilterRigthAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<FilterBean> mCategoryList;
    /**
     * When false, the check image is hidden on every row, even for selected beans, while the text
     * color still follows the selection.
     */
    private boolean mIsShowSelect = false;

    public FilterRigthAdapter(Context context, List<FilterBean> categoryList, boolean showImg) {
        this.mContext = context;
        this.mCategoryList = categoryList;
        this.mIsShowSelect = showImg;
    }

    public void setNewData(List<FilterBean> newList) {
        if (mCategoryList != null) {
            mCategoryList.clear();
        }
        // The items are appended to the cleared caller-owned list, so the caller's list also ends
        // up holding newList's items.
        mCategoryList.addAll(newList);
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
        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from the layout's defaults.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.adapter_filter_rigth_item, parent, false);
        TextView fillterTv = (TextView) view.findViewById(R.id.tv_fillter_name);
        fillterTv.setText(mCategoryList.get(position).getName());
        ImageView imgSelected = (ImageView) view.findViewById(R.id.img_selected);
        //是否选中
        if (mCategoryList.get(position).getIsselect().equals("2")){
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.green00));
            imgSelected.setVisibility(View.VISIBLE);
        }else{
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.black_gray));
            imgSelected.setVisibility(View.GONE);
        }

        //是否显示选中标识
        if (!mIsShowSelect){
            // This runs after the selection branch so that it can override the VISIBLE set for a
            // "2" bean when the flag is off.
            imgSelected.setVisibility(View.GONE);
        }
        return view;
    }
}
