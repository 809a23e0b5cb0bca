/*
 * Models the organization filter as a two-level tree: each RtEntity in rt is one organization
 * holding its colleges, and each CollegeEntity carries a selection flag that screen code can flip
 * through setIsselect. Only name and isselect have setters, so they are the only values that can
 * change after parsing; everything else is read-only.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.List;

/**
 * 机构（学院）筛选：机构列表，每个机构下有学院列表
 */
public class TeacherOrgFillterInfo {

    private List<RtEntity> rt;

    public List<RtEntity> getRt() {
        return rt;
    }

    public static class RtEntity {
        private String id;
        private String name;
        /**
         * Null when an organization has no collegeList in the data, so readers cannot assume an
         * empty list.
         */
        private List<CollegeEntity> collegeList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CollegeEntity> getCollegeList() {
            return collegeList;
        }
    }

    /**
     * 学院：机构列表接口给 id、name，学院列表接口给 collegeId、collegeName；
     * isselect "2" 表示已选中，"1" 表示未选中
     */
    public static class CollegeEntity {
        private String id;
        private String name;
        private String collegeId;
        private String collegeName;
        /**
         * Starts at the unselected code, so an entity whose data lacks the field counts as
         * unselected; a parser that builds the object through its default constructor keeps this
         * value unless the JSON supplies one.
         */
        private String isselect = "1";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCollegeId() {
            return collegeId;
        }

        public String getCollegeName() {
            return collegeName;
        }

        public String getIsselect() {
            return isselect;
        }

        /**
         * Takes the string codes rather than a boolean; a value other than "1" or "2" matches
         * neither state.
         */
        public void setIsselect(String isselect) {
            this.isselect = isselect;
        }
    }
}
