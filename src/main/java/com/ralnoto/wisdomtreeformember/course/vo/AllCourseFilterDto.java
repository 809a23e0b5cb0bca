/*
 * Models the filter options as two parts. rt groups FilterBean lists into four sections: diy
 * price, select, recommend and all. classify maps integer keys to single FilterBean entries beside
 * rt. Each section is a plain holder whose setter replaces a whole list, so callers take a list
 * from a getter and iterate it. Any section or list that was never set stays null, so readers
 * check each level before walking down rt, then the section, then the list.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class AllCourseFilterDto {
    private RtBean rt;
    /**
     * Public with no accessors, unlike rt. A map holds at most one FilterBean per key, so putting
     * the same key twice keeps only the last value.
     */
    public Map<Integer, FilterBean> classify;

    public RtBean getRt() {
        return rt;
    }

    public void setRt(RtBean rt) {
        this.rt = rt;
    }

    /**
     * Groups the four filter sections. Each getter returns null until its section is set.
     */
    public static class RtBean {

        private DiyPriceBean diyPrice;
        private SelectBean select;
        private RecommendBean recommend;
        private AllBean all;

        public DiyPriceBean getDiyPrice() {
            return diyPrice;
        }

        public void setDiyPrice(DiyPriceBean diyPrice) {
            this.diyPrice = diyPrice;
        }

        public SelectBean getSelect() {
            return select;
        }

        public void setSelect(SelectBean select) {
            this.select = select;
        }

        public RecommendBean getRecommend() {
            return recommend;
        }

        public void setRecommend(RecommendBean recommend) {
            this.recommend = recommend;
        }

        public AllBean getAll() {
            return all;
        }

        public void setAll(AllBean all) {
            this.all = all;
        }

        /**
         * Holds only an attribute list, the same shape as AllBean. The two types differ only in
         * which RtBean field holds them.
         */
        public static class DiyPriceBean {
            private List<FilterBean> attribute;

            public List<FilterBean> getAttribute() {
                return attribute;
            }

            public void setAttribute(List<FilterBean> attribute) {
                this.attribute = attribute;
            }
        }

        public static class SelectBean {
            /**
             * Gson reads and writes this field under the JSON key classify. That keeps the Java
             * name classifyX apart from the outer classify map while the data still uses the
             * shorter key.
             */
            @SerializedName("classify")
            private List<FilterBean> classifyX;

            private List<FilterBean> attribute;

            public List<FilterBean> getClassifyX() {
                return classifyX;
            }

            public void setClassifyX(List<FilterBean> classifyX) {
                this.classifyX = classifyX;
            }

            public List<FilterBean> getAttribute() {
                return attribute;
            }

            public void setAttribute(List<FilterBean> attribute) {
                this.attribute = attribute;
            }
        }

        public static class RecommendBean {
            /**
             * Also bound to the JSON key classify through Gson, while the getter and setter keep
             * the name classifyX.
             */
            @SerializedName("classify")
            private List<FilterBean> classifyX;
            /**
             * Among the four sections, only this one carries province options.
             */
            private List<FilterBean> province;
            private List<FilterBean> attribute;

            public List<FilterBean> getClassifyX() {
                return classifyX;
            }

            public void setClassifyX(List<FilterBean> classifyX) {
                this.classifyX = classifyX;
            }

            public List<FilterBean> getProvince() {
                return province;
            }

            public void setProvince(List<FilterBean> province) {
                this.province = province;
            }

            public List<FilterBean> getAttribute() {
                return attribute;
            }

            public void setAttribute(List<FilterBean> attribute) {
                this.attribute = attribute;
            }
        }

        /**
         * Same single attribute list as DiyPriceBean, read and replaced whole.
         */
        public static class AllBean {
            private List<FilterBean> attribute;

            public List<FilterBean> getAttribute() {
                return attribute;
            }

            public void setAttribute(List<FilterBean> attribute) {
                this.attribute = attribute;
            }
        }
    }
}
