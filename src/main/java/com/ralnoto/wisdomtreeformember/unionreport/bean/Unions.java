/*
 * Models a response whose rt object holds the user's unions, each with id, name, cover image,
 * school ids and term ids. Every field is read through getters only, so getRt or getUnions returns
 * null when the value was never set.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户所在的联盟列表
 */
public class Unions {

    private RtEntity rt;

    public RtEntity getRt() {
        return rt;
    }

    /**
     * Wrapper for the nested rt object; its unions list may be null.
     */
    public static class RtEntity {
        private List<unionsEntity> unions;

        public List<unionsEntity> getUnions() {
            return unions;
        }
    }

    /**
     * 一个联盟：名称、封面、学校和学期
     */
    public static class unionsEntity implements Serializable {
        private String unionId;
        private String unionName;
        private String coverImg;
        private List<String> schoolIds;
        private List<String> termIds;

        public String getUnionId() {
            return unionId;
        }

        public String getUnionName() {
            return unionName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public List<String> getSchoolIds() {
            return schoolIds;
        }

        public List<String> getTermIds() {
            return termIds;
        }
    }
}
