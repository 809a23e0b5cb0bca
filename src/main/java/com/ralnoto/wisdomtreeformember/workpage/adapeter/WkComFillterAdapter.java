/*
 * A plain BaseAdapter for the right-hand filter list. Each row shows an item's title, and when the
 * item's select flag equals "2" the row also gets green text and a visible check image. setNewData
 * replaces the contents of the list held since construction and then asks the hosting view to
 * redraw. getView reads the list on each call, so the rows always reflect its current contents.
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
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;

import java.util.List;

/**
 * 公共列表，右侧筛选adapter
 */
public class WkComFillterAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ScreenForStudy.RtEntity.CourseEntity> mCategoryList;
    public WkComFillterAdapter(Context context, List<ScreenForStudy.RtEntity.CourseEntity> List) {
        mContext = context;
        mCategoryList = List;
    }

    /**
     * The list passed in is copied into the existing list instance rather than assigned, so the
     * list object given to the constructor is cleared and refilled as well.
     */
    public void setNewData(List<ScreenForStudy.RtEntity.CourseEntity> List){
        if(mCategoryList!=null){
            mCategoryList.clear();
        }
        mCategoryList.addAll(List);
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
        // The position doubles as the item id, so an id names a slot in the list, not a particular
        // entry, once the data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The convertView passed in is not reused; a fresh row is inflated on every call, so no
        // color or visibility from an earlier row can carry over.
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_filter_rigth_item, viewGroup,false);
        TextView fillterTv= (TextView) view.findViewById(R.id.tv_fillter_name);
        fillterTv.setText(mCategoryList.get(i).getTitle());
        ImageView imgSelected = (ImageView) view.findViewById(R.id.img_selected);
        //"2" 表示已选中
        if(mCategoryList.get(i).getIsselect().equals("2")) {
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.green00));
            imgSelected.setVisibility(View.VISIBLE);
        }else {
            fillterTv.setTextColor(mContext.getResources().getColor(R.color.black_gray));
            imgSelected.setVisibility(View.GONE);
        }
        return view;
    }
}
