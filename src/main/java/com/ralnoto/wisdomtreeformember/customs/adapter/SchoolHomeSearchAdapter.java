/*
 * Lists search history keywords. Each row's text view shows the key, carries it as its tag and
 * sends clicks to the listener passed in.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.view.View;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.SearchKey;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchoolHomeSearchAdapter extends BaseQuickAdapter<SearchKey,BaseViewHolder> {

    private View.OnClickListener onClickListener;
    private final ViewUtil vUtil;

    public SchoolHomeSearchAdapter(int layoutResId, List<SearchKey> data,
                                   View.OnClickListener listener) {
        super(R.layout.shool_home_search_item, data);
        this.onClickListener = listener;
        vUtil = ViewUtil.init();
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchKey s) {
        // The tag holds the key string itself, so the shared listener can read which keyword was
        // tapped without a lookup.
        holder.getView(R.id.search_word).setOnClickListener(onClickListener);
        holder.getView(R.id.search_word).setTag(s.getHistoryKey());
        holder.setText(R.id.search_word,s.getHistoryKey());
    }



}
