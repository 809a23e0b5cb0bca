/*
 * Contract for the search model: keyword search, recent-keyword history, hot-search lists, further
 * video pages, and a reset of the stored search state between searches.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.model;

import java.util.List;

public interface IFindSearchModel {
    /**
     * 根据关键词搜索 课程数量/课程信息/视频信息
     */
    void searchByKeyWord(String keyWord);

    /**
     * 加载我的搜索记录
     */
    List<String> loadMySearch(boolean isClear, String keyWord);

    /**
     * 加载大家在搜
     */
    void loadEveryOneSearch();

    /**
     * 加载热播搜索信息
     */
    void loadHotSearchInfo(String id);

    /**
     * 清除数据
     */
    void clearDate();

    /**
     * 加载更多视频
     */
    void loadMoreVideo(String keyWord);
}
