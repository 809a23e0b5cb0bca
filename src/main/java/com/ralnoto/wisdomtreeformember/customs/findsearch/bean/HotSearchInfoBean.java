/*
 * Parsed reply for one hot-search entry: rt carries course and video lists, which
 * FindSearchModelImpl keeps when they are non-empty.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.bean;

import java.io.Serializable;
import java.util.List;

public class HotSearchInfoBean implements Serializable {
    public HotSearchDto rt;

    public class HotSearchDto implements Serializable {
        public List<SearchCourseBean.SearchCourseInfo> courses;
        public List<SearchVideoBean.SearchVideoInfo> videos;
    }
}
