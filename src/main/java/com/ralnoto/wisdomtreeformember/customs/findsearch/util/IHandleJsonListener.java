/*
 * Callbacks a search model uses to report to its presenter: combined video and course results with
 * a course count, failures carried in a Message, hot-search detail, extra video pages, and whether
 * more exist.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.util;

import android.os.Message;

import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.HotSearchBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchCourseBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchVideoBean;

import java.util.List;

public interface IHandleJsonListener {
    void loadSuccess(List<SearchVideoBean.SearchVideoInfo> videoInfoList, List<SearchCourseBean.SearchCourseInfo> courseInfoList, int counts);
    void loadFail(Message msg);
    void loadHotSearchSuccess(List<HotSearchBean.HotSearchInfo> hotSearchInfoList);

    void loadMoreVideoSuccess(List<SearchVideoBean.SearchVideoInfo> videoInfoList);
    void isHaveMore(boolean isHaveMore);
}
