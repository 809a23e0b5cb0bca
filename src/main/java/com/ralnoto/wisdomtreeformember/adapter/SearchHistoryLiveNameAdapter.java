/*
 * Shows each string of the given list as one row of the search item layout, placing the text
 * unchanged into its search_name view.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import com.ralnoto.wisdomtreeformember.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryLiveNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryLiveNameAdapter(List<String> mlist) {
        super(R.layout.adapter_search_item, mlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.search_name, item);
    }
}
