/*
 * Filter options for live courses, where rt holds course type and school type lists that are both
 * made of FilterInfo entries.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.ArrayList;

/**
 * 直播课筛选数据
 */
public class MeetFilteEntity {

    public Rt rt;

    public class Rt {
        // courseType 和schoolType 的值共用一个实体类解决了
        public ArrayList<FilterInfo> courseType;
        public ArrayList<FilterInfo> schoolType;

    }
}
