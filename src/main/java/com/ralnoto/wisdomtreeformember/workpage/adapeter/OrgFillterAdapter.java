/*
 * A ListView-style adapter for college entries that shows each name in green when its isselect
 * value is "2". The check mark appears on selected entries only when the constructor flag allows
 * it, and every row is inflated fresh on each getView call.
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

public class OrgFillterAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<TeacherOrgFillterInfo.CollegeEntity> mCategoryList;

    /**
     * When false, no row ever shows the check mark, but selected rows still get the green text.
     */
    private boolean mIsShowSelect;


    public OrgFillterAdapter(Context context, List<TeacherOrgFillterInfo.CollegeEntity> categoryList, boolean isShowSelect) {
        this.mContext = context;
        this.mCategoryList = categoryList;
        this.mIsShowSelect = isShowSelect;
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
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.adapter_filter_rigth_item, parent, false);
        TextView fillterTv = (TextView) view1.findViewById(R.id.tv_fillter_name);
        fillterTv.setText(mCategoryList.get(i).getName());
        ImageView imgSelected = (ImageView) view1.findViewById(R.id.img_selected);
        // An isselect of "2" means selected. Any other value gives gray text and a hidden mark.
        if (mCategoryList.get(i).getIsselect().equals("2")) {
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.green00));
            imgSelected.setVisibility(View.VISIBLE);
        } else {
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.black_gray));
            imgSelected.setVisibility(View.GONE);
        }
        // This check runs after the selection branch so that it can override it and hide the mark
        // that branch may have just shown.
        if(  !mIsShowSelect){
            imgSelected.setVisibility(View.GONE);
        }

        return view1;
    }
}
