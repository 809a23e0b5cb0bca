/*
 * Does the same as the college filter adapter beside it but labels each row with getCollegeName.
 * Rows are marked selected when isselect is "2", and the last row shows view_set. The list passed
 * to the constructor is shared and is changed in place by setNewData and setEmptyData, each of
 * which calls notifyDataSetChanged.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherOrgFillterInfo;

import java.util.List;

public class OrzFillterRigthForInvTeaAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<TeacherOrgFillterInfo.CollegeEntity> mCategoryList;

    public OrzFillterRigthForInvTeaAdapter(Context context, List<TeacherOrgFillterInfo.CollegeEntity> categoryList) {
        this.mContext = context;
        this.mCategoryList = categoryList;
    }

    /**
     * Clears and refills the constructor's list, so the caller sees the change. Passing that same
     * list object as newData results in an empty adapter.
     */
    public void setNewData(List<TeacherOrgFillterInfo.CollegeEntity> newData) {
        if (mCategoryList != null) {
            mCategoryList.clear();
        }
        mCategoryList.addAll(newData);
        notifyDataSetChanged();
    }
    /**
     * Empties the shared list and redraws, so getCount then returns zero.
     */
    public void setEmptyData() {
        if (mCategoryList != null) {
            mCategoryList.clear();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCategoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Every call inflates a new row instead of reusing the view argument, so no earlier check
        // mark or view_set state can leak between positions.
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.filtercategroy_item_layout, parent, false);
        TextView fillterTv = (TextView) view1.findViewById(R.id.tv_fillter_name);
        ImageView imgSelected = (ImageView) view1.findViewById(R.id.img_selected);
        View setView = view1.findViewById(R.id.view_set);
        // The label comes from getCollegeName, not from getName as in the other college adapters.
        fillterTv.setText(mCategoryList.get(i).getCollegeName());
        if (mCategoryList.get(i).getIsselect().equals("2")) {
            imgSelected.setVisibility(View.VISIBLE);
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.green00));
        } else {
            imgSelected.setVisibility(View.GONE);
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.black_gray));
        }
        // Only the final position, size minus one, shows view_set. Other rows keep the layout
        // default because each row is inflated fresh.
        if(i == mCategoryList.size()-1){
            setView.setVisibility(View.VISIBLE);
        }
        return view1;
    }
}
