// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from this project's calls:
// the load-more row an adapter uses when its caller sets none (layout quick_view_load_more).
package com.chad.library.adapter.base.loadmore;

import com.ralnoto.wisdomtreeformember.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.quick_load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.quick_load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.quick_load_more_load_end_view;
    }
}
