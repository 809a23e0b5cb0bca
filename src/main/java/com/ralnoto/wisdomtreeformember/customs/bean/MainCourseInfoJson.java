/*
 * Serializable model of a course home page: rt holds banners, a list of courses and bcCourse, a
 * map from an Integer key to BCCourseInfo lists. Further nested types describe claim counts and
 * selection windows, typed course groups, and authorization info. Every nested class is
 * Serializable, so an instance serializes with its whole tree. Each class declares
 * serialVersionUID 1L except CourseTypeDto.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainCourseInfoJson implements Serializable {
    /**
     * Pinned at 1L, so deserialization accepts streams written with the same value even after
     * compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    public String status;
    public MainCourseInfo rt;

    /**
     * Non-static, so it needs an enclosing MainCourseInfoJson, and serializing it also writes that
     * outer object.
     */
    public class MainCourseInfo implements Serializable{
        private static final long serialVersionUID = 1L;
        public ArrayList<Banner> banner;
        public ArrayList<CourseList> course;
        public Map<Integer,List<BCCourseInfo>> bcCourse;
    }

    public static class AuthSchoolCourse implements Serializable{
        private static final long serialVersionUID = 1L;
        public Inner inner;
        public Share share;
    }
    public static class Inner implements Serializable{
        private static final long serialVersionUID = 1L;
        public String  count;//认领申请总次数
    }
    public static class Share implements Serializable{
        private static final long serialVersionUID = 1L;

        public String  count;//认领上限次数
        public String  limitCount;//认证前已认领次数
        public String  quitStart;//退选设置开始日期
        public String  quitEnd;//退选截止
        public String  selectStart;//选班开始
        public String  selectEnd;//选班结束
    }
    /**
     * No serialVersionUID here, so the JVM computes one from the class shape, and changing its
     * members makes older serialized streams unreadable.
     */
    public static class CourseTypeDto implements Serializable{
        public int courseType; //1公益课程 2热招课程 3满足你的课程 4公办校强智计划 5民办校热招课程
        public List<CourseList> courseList;
        public List<BCCourseInfo> bccList;
    }

    public static class Banner implements Serializable{
        private static final long serialVersionUID = 1L;

        public String courseId;    //课程ID
        public String img;          //图片地址
        public String price;        //课程价格
        public String recruitId;    //招生ID
        public String reportType ;   //课程类型
        public String title;        //课程标题
        public String courseName ;   //课程名称
        public Integer type;       //课程类型
        public String htmlFive;      //是否有H5地址
    }

    /**
     * Also non-static, so like MainCourseInfo it needs an enclosing instance and serializes that
     * instance with it.
     */
    public class Course implements Serializable{
        private static final long serialVersionUID = 1L;

        public Integer typeMark;   //分类标识  1.精选课程   2.等于具体分类ID
        public String typeName;     //分类名称
        public ArrayList<CourseList> list;
    }

    /**
     * Static, unlike Course, so it can be created on its own.
     */
    public static class CourseList implements Serializable{
        private static final long serialVersionUID = 1L;
    	public String courseETime; //报名结束时间
    	public String courseSTime; //报名开始时间
        public String courseName;
        /**
         * Boxed Integer fields such as this one stay null when absent, and unboxing a null one
         * throws NullPointerException.
         */
        public Integer courseId;
        public String courseSchool;
        public String coursePrice;
        public String coursePicUrl;// 课程图片
        public String reportType;
        public String teacherHeadPic;
        public String teacherName;
        public String typeName;
        public Integer recruitId;// 招生ID
        public String lessType;
        public String introduction;// 课程简介
        public int courseState;//课程状态 1：招录开始2: 选班开始   3：选班暂停
        public String startTime;   //允许上课时间
        public String endTime;      //结束上课时间
        public String subjectTypeCode;          //课程类型 （学考为HS，中考为HMS）
        public Integer isMy;        //是否是我的课程，如果等于1,就是我的
        public Integer isSupperCourse;
        public Integer isCompleted;
    }

    //后台定义的好课实体类
    public class AuthInfo implements Serializable{
        private static final long serialVersionUID = 1L;

        public Integer id;
        public String name;
        public String image;
        public Integer collegeId;
        public Integer enrollmentYear;
    }
}
