/*
 * Connects a list of filter models to a ListView and tracks which one is selected: handleListView
 * sets a BaseFillterAdapter on the listview found in contentView, and setFillterStatus rewrites
 * every item's isselect flag.
 */
package com.ralnoto.wisdomtreeformember.unionreport.util;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.BaseFillterAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.BaseFillterModel;

import java.util.List;

public class FillterHelper {

    public static ListView handleListView(View contentView,Context context,List<? extends BaseFillterModel> list){
        ListView mLv = (ListView) contentView.findViewById(R.id.listview);
        BaseFillterAdapter mFilterParentAdapter = new BaseFillterAdapter<>(context,list);
        mLv.setAdapter(mFilterParentAdapter);
        return mLv;
    }

    /**
     * Null or empty lists are ignored, and an out-of-range index marks every item "1"; index 1 of
     * three items gives "1", "2", "1".
     */
    public static void setFillterStatus(List<? extends BaseFillterModel> list,int index){
        if(list == null)return;
        if(list.size()==0)return;
        for(int i = 0;i<list.size();i++){
            if(i==index){
                list.get(i).isselect = "2";
            }else{
                list.get(i).isselect = "1";
            }
        }
    }

}
