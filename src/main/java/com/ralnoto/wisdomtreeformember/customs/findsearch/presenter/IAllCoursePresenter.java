/*
 * Declares the course paging request and, nested, the callbacks a model uses to report courses,
 * failures and whether more pages exist.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.presenter;

import android.os.Message;

import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchCourseBean;

import java.util.List;

public interface IAllCoursePresenter {
    void loadMoreCourse(String searchKey);
    interface IHandleJsonListener {
        void loadSuccess(List<SearchCourseBean.SearchCourseInfo> courseInfoList);
        void loadFail(Message msg);
        void isHaveMore(boolean isHaveMore);
    }
}
