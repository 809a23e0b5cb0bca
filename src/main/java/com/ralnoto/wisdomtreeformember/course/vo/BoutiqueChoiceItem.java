/*
 * Describes one package of courses: display text, counters, flags about selection and cart state,
 * and two nested collections. classList holds ResearchClass items. courseList holds
 * CourseListEntity items, each pairing a course id and ranking with a full Course. The class is
 * Serializable, so every object held in its fields must be serializable at run time;
 * CourseListEntity and Course both declare Serializable. Accessors only read or replace fields
 * with no checks, so nulls and any integer pass through unchanged.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.io.Serializable;
import java.util.List;

public class BoutiqueChoiceItem  implements Serializable{

    /**
     * Fixed version id. Changing it makes earlier serialized forms of this class fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    private boolean canSelect;// 	是否能选中
    private List<ResearchClass> classList;// 研究班集合
    private int courseType;// 课程类型
    private boolean havePayCourse;// 	是否存在收费课程 true=>存在，false=>不存在
    /**
     * For this flag and isAllInShopcart, the accessors drop the is prefix from the field name:
     * isAllInPrepareOrActual() and setAllInPrepareOrActual(), isAllInShopcart() and
     * setAllInShopcart().
     */
    private boolean isAllInPrepareOrActual;
    private boolean isAllInShopcart;// 	全部课程是否存在在购物车中
    private String packBrief;// 	简介
    private int id;//	主键
    private int ranking;// 	排序值
    private String name;//	套餐名称
    private int type;// 	套餐类型
    private String typeName;// 	套餐类型名称
    private String advertisingSlogan;// 	广告语
    private String coverPicture;// 	封面图
    private String phoneUrl;// 	手机端详情url
    private String pcUrl;// 	pc端详情url
    /**
     * Kept as a String although it holds a count, so callers parse it before doing arithmetic; a
     * null or non-numeric value fails the parse.
     */
    private String courseNumber;// 	关联课程数
    private int pageView;// 	浏览量
    private int shareFrequency;// 	分享数
    private List<CourseListEntity> courseList;//	套餐关联的课程集合

    public List<ResearchClass> getClassList() {
        return classList;
    }

    public void setClassList(List<ResearchClass> classList) {
        this.classList = classList;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isHavePayCourse() {
        return havePayCourse;
    }

    public void setHavePayCourse(boolean havePayCourse) {
        this.havePayCourse = havePayCourse;
    }

    public boolean isAllInPrepareOrActual() {
        return isAllInPrepareOrActual;
    }

    /**
     * Assigns the field directly. The parameter name differs from the field name, so no this
     * prefix is needed.
     */
    public void setAllInPrepareOrActual(boolean allInPrepareOrActual) {
        isAllInPrepareOrActual = allInPrepareOrActual;
    }

    public boolean isAllInShopcart() {
        return isAllInShopcart;
    }

    public void setAllInShopcart(boolean allInShopcart) {
        isAllInShopcart = allInShopcart;
    }

    public String getPackBrief() {
        return packBrief;
    }

    public void setPackBrief(String packBrief) {
        this.packBrief = packBrief;
    }

    /**
     * Setters for the remaining fields come first, followed by their getters; each one only
     * assigns or returns its field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setAdvertisingSlogan(String advertisingSlogan) {
        this.advertisingSlogan = advertisingSlogan;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setPhoneUrl(String phoneUrl) {
        this.phoneUrl = phoneUrl;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    public void setCourseNumber(String courseNumber) {
        this.courseNumber = courseNumber;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public void setShareFrequency(int shareFrequency) {
        this.shareFrequency = shareFrequency;
    }

    public void setCourseList(List<CourseListEntity> courseList) {
        this.courseList = courseList;
    }

    public int getId() {
        return id;
    }

    /**
     * Declared to return Object, so the int ranking comes back boxed as an Integer. For example, a
     * stored 3 returns Integer 3, and callers cast before doing int arithmetic.
     */
    public Object getRanking() {
        return ranking;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getAdvertisingSlogan() {
        return advertisingSlogan;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getPhoneUrl() {
        return phoneUrl;
    }

    /**
     * Returns the String field typed as Object, so callers that need a String must cast it.
     */
    public Object getPcUrl() {
        return pcUrl;
    }

    public String getCourseNumber() {
        return courseNumber;
    }

    public int getPageView() {
        return pageView;
    }

    public int getShareFrequency() {
        return shareFrequency;
    }

    public List<CourseListEntity> getCourseList() {
        return courseList;
    }

    /**
     * Links one course to this package through courseId and ranking, with courseInfo carrying the
     * full Course. It declares no serialVersionUID of its own, so Java computes one from the class
     * shape, and any change to its fields alters that id.
     */
    public static class CourseListEntity implements Serializable {
        private String courseId;//	courseId
        private int ranking;//	排序值
        private Course courseInfo;//	courseInfo
        /**
         * No existing comment covers this field. It is read and written only through the plain
         * accessors below.
         */
        private int pushPackageId;

        public void setPushPackageId(int pushPackageId) {
            this.pushPackageId = pushPackageId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public void setCourseInfo(Course courseInfo) {
            this.courseInfo = courseInfo;
        }

        public int getPushPackageId() {
            return pushPackageId;
        }

        public String getCourseId() {
            return courseId;
        }

        public int getRanking() {
            return ranking;
        }

        /**
         * Returns the stored Course itself, not a copy, so changes made through it show up in this
         * entry.
         */
        public Course getCourseInfo() {
            return courseInfo;
        }

    }

}
