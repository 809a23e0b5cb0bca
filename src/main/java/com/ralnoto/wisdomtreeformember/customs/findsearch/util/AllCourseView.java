/*
 * Calls the course presenter makes on its screen: deliver courses, show a message text, and switch
 * further paging on or off.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.util;

import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchCourseBean;

import java.util.List;

public interface AllCourseView {
    void loadSuccess(List<SearchCourseBean.SearchCourseInfo> courseInfoList);
    void showMessage(String msg);
    void isLoadMoreVideo(boolean isLoadMore);
}
