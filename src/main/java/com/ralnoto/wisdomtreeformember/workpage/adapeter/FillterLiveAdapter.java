/*
 * A ListView-style adapter for FilterInfo options. It draws each title as a chip that is
 * highlighted when the item's isselect value is "2". It works on the list passed to the
 * constructor, and setNewData replaces that list's contents in place.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.workpage.bean.FilterInfo;

import java.util.List;

public class FillterLiveAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<FilterInfo> mCategoryList;


    public FillterLiveAdapter(Context context, List<FilterInfo> categoryList) {
        this.mContext = context;
        this.mCategoryList = categoryList;
    }

    /**
     * Clears and refills the list held since construction, so the caller's list changes as well.
     * If newData is that same list object, clear empties it first and the adapter ends up with no
     * items.
     */
    public void setNewData(List<FilterInfo> newData) {
        if(mCategoryList !=null) {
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
    public Object getItem(int i) {
        return mCategoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // The recycled view argument is ignored, so every call inflates a fresh row and no state
        // carries over between positions.
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.adapter_filte_item, parent, false);

        TextView fillterTv = (TextView) view1.findViewById(R.id.tv_fillter_name);
        fillterTv.setText(mCategoryList.get(i).title);
        // An isselect of "2" marks the chip as selected with a filled background and white text.
        // Any other value removes the background and uses gray text.
        if(mCategoryList.get(i).getIsselect().equals("2")){
            fillterTv.setBackgroundResource(R.drawable.shape_discount_bg);
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            fillterTv.setBackground(null);
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.black_gray));
        }
        return view1;
    }
}
