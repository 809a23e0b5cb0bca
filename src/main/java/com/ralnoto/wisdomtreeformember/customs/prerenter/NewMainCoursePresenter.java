/*
 * Declares the home-page presenter's refresh and load-more calls with their cache flags, plus
 * teardown.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

/**
 * 首页控制器
 */
public interface NewMainCoursePresenter {
    /**
     * 刷新
     */
    void refreshListView(boolean forceUpData, boolean loadingCache);

    /**
     * 加载更多
     */
    void loadMoreData(boolean loadingCache);

    void onDestory();
}
