/*
 * Screen operations the search presenter drives: history, course and video panels with their empty
 * states, progress, messages, going back, the more-videos switch and hot-search detail.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.util;

import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.HotSearchBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchCourseBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchVideoBean;

import java.util.List;

public interface FindSearchView {
    void mySearchInfo(List<String> searchStringList);
    void showSearchInfo();
    void noSearchInfo();
    void showSearchCourse(List<SearchCourseBean.SearchCourseInfo> courseInfoList,int counts);
    void noSearchCourse();
    /**
     * isLoadMore is false for a search's first page and true for pages fetched by load-more.
     */
    void showSearchVideo(boolean isLoadMore,List<SearchVideoBean.SearchVideoInfo> videoInfoList);
    void noSearchVideo();
    void isShowProgress(boolean isShowProgress);
    void showMessage(String msg);
    void backView();
    void isLoadMoreVideo(boolean isLoadMore);
    void loadHotSearchSuccess(List<HotSearchBean.HotSearchInfo> hotSearchInfoList);
}
