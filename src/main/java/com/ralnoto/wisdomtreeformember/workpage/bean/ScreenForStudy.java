/*
 * Holds filter options under rt: a course list and a term list, both of CourseEntity, whose
 * isselect selection flag comes from BaseFillterModel.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import com.ralnoto.wisdomtreeformember.unionreport.adapter.BaseFillterModel;

import java.util.List;

/**
 * 筛选条件：课程类型和学期
 */
public class ScreenForStudy {

    private RtEntity rt;

    public RtEntity getRt() {
        return rt;
    }

    public static class RtEntity {
        private List<CourseEntity> course;
        /**
         * The same class serves both lists, so each entry carries type and title as well as termId
         * and termName. Whichever pair is not filled keeps its default of 0 or null.
         */
        private List<CourseEntity> term;

        public List<CourseEntity> getCourse() {
            return course;
        }

        public List<CourseEntity> getTerm() {
            return term;
        }

        /**
         * 一个筛选项，isselect "2" 表示已选中，"1" 表示未选中
         */
        public static class CourseEntity extends BaseFillterModel {
            private int type;
            private String title;
            private int termId;
            private String termName;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTermId() {
                return termId;
            }

            public void setTermId(int termId) {
                this.termId = termId;
            }

            public String getTermName() {
                return termName;
            }

            public void setTermName(String termName) {
                this.termName = termName;
            }

            /**
             * isselect is inherited from BaseFillterModel. These accessors expose it under this
             * class, and setIsselect changes selection by writing the string code.
             */
            public String getIsselect() {
                return isselect;
            }

            public void setIsselect(String isselect) {
                this.isselect = isselect;
            }
        }
    }
}
