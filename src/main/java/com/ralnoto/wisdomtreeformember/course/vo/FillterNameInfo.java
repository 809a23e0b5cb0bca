/*
 * Holds a response envelope made of status, message, cost time and current time, plus an rt
 * payload of four filter lists: classify, province, category and subject. Values enter only
 * through the setters, and nothing here checks or derives them. All four lists in RtEntity hold
 * CategoryEntity items, each a name/code pair with a selection flag.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.List;

public class FillterNameInfo {

    private static final long serialVersionUID = 1L;

    private String status;
    private String msg;
    private int costTime;
    private long currentTime;

    /**
     * Null until setRt is called, and getRt hands back the same reference, so callers must check
     * for null before reading the lists.
     */
    private RtEntity rt;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRt(RtEntity rt) {
        this.rt = rt;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getStatus() {
        return status;
    }

    public RtEntity getRt() {
        return rt;
    }

    public String getMsg() {
        return msg;
    }

    public int getCostTime() {
        return costTime;
    }

    /**
     * Each getter returns the stored list itself, not a copy, so changes a caller makes to a list
     * are seen by every other holder of this RtEntity.
     */
    public static class RtEntity {

        private List<CategoryEntity> classify;

        private List<CategoryEntity> province;
        private List<CategoryEntity> category;
        private List<CategoryEntity> subject;

        public List<CategoryEntity> getClassify() {
            return classify;
        }

        public void setClassify(List<CategoryEntity> classify) {
            this.classify = classify;
        }

        public List<CategoryEntity> getProvince() {
            return province;
        }

        public void setProvince(List<CategoryEntity> province) {
            this.province = province;
        }

        public void setCategory(List<CategoryEntity> category) {
            this.category = category;
        }

        public void setSubject(List<CategoryEntity> subject) {
            this.subject = subject;
        }

        public List<CategoryEntity> getCategory() {
            return category;
        }

        public List<CategoryEntity> getSubject() {
            return subject;
        }

        /**
         * A plain name/code pair shaped like SubjectEntity; unlike CategoryEntity, it has no
         * selection flag.
         */
        public static class ProvinceEntity {

            private String name;
            private String code;

            public void setName(String name) {
                this.name = name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }

        public static class SubjectEntity {

            private String name;
            private String code;

            public void setName(String name) {
                this.name = name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }

        /**
         * A name/code pair plus a selection flag; it is the element type of all four RtEntity
         * lists.
         */
        public static class CategoryEntity {

            private String name;
            private String code;
            /**
             * Each new instance starts with "1" here and keeps it until setIsselect replaces it.
             * Because the flag is a String, compare it with equals rather than ==.
             */
            private String isselect = "1";

            public String getIsselect() {
                return isselect;
            }

            public void setIsselect(String isselect) {
                this.isselect = isselect;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
