/*
 * Parsed hot-search reply: rt holds entries whose hotTitle and hotContent fill the two text lines
 * of HotSearchAdapter rows.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 本月暗搜实体类
 */

public class HotSearchBean implements Serializable {
    public List<HotSearchInfo> rt;

    public class HotSearchInfo implements Serializable{
        public String hotContent;
        public String hotId;
        public String hotTitle;
    }
}
