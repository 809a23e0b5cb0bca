/*
 * Backs a list widget of filter choices: each row shows an item's showName and, when the item's
 * isselect flag is "2", colours the label green00 and shows the check image; any other flag gives
 * a black_gray label and hides the image. The adapter keeps the list it was given and refills that
 * same list in place through setNewData, which then asks the widget to redraw.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

import java.util.ArrayList;
import java.util.List;

public class BaseFillterAdapter<T extends BaseFillterModel> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mCategoryList;

    public BaseFillterAdapter(Context context, List<T> list) {
        mContext = context;
        mCategoryList = list;
    }

    /**
     * Copying first matters when the caller passes the adapter's own list back in, because
     * clearing it would otherwise also empty the source before addAll runs.
     */
    public void setNewData(List<T> data) {
        data = new ArrayList<>(data);
        if (mCategoryList != null) {
            mCategoryList.clear();
        }
        mCategoryList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count, the items and the rows all come from the one list that setNewData refills, so
        // they stay in step after each refill.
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
        // Every call inflates a new row, so no colour or visibility carries over from an earlier
        // row and both branches below must set both values.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_filter_rigth_item, parent, false);
        TextView tv_fillter_name = (TextView) v.findViewById(R.id.tv_fillter_name);
        tv_fillter_name.setText(mCategoryList.get(position).showName);
        ImageView img_selected = (ImageView) v.findViewById(R.id.img_selected);
        if (mCategoryList.get(position).isselect.equals("2")) {
            tv_fillter_name.setTextColor(mContext.getResources().getColor(R.color.green00));
            img_selected.setVisibility(View.VISIBLE);
        } else {
            tv_fillter_name.setTextColor(mContext.getResources().getColor(R.color.black_gray));
            img_selected.setVisibility(View.GONE);
        }
        return v;
    }
}
