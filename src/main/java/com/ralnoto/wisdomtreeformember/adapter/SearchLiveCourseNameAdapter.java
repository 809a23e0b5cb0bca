/*
 * Shows each string of the given list as one row of the shared search item layout, with the text
 * set as-is in search_name.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import com.ralnoto.wisdomtreeformember.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchLiveCourseNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchLiveCourseNameAdapter(List<String> mlist) {
        super(R.layout.adapter_search_item, mlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.search_name, item);
    }
}
