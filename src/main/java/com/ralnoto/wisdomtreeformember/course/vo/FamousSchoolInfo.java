/*
 * Models a list of schools. size is a separately stored count, and list holds one ListEntity per
 * school. Each entry has display strings, three int counters and a list of full Course objects.
 * Both outer types are Serializable, so the Course objects they hold serialize with them. The
 * nested CourseListEntity is a separate type with 33 private fields, each with one setter and one
 * getter. Every accessor in the file only reads or replaces a field without checks, so nulls and
 * any number pass through.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 名校工坊
 */
public class FamousSchoolInfo implements Serializable {
    /**
     * Set on its own and not derived from list, so replacing the list leaves size unchanged.
     */
    private int size;
    private List<ListEntity> list;

    /**
     * Setters come before getters here and in ListEntity.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One school entry, Serializable like its outer class. Neither class declares a
     * serialVersionUID, so Java derives one from each class shape, and adding or removing a field
     * changes it.
     */
    public static class ListEntity implements Serializable {
        private String schoolId;
        private String schoolName;
        /**
         * A String here, while Course.ranking and CourseListEntity.ranking are int.
         */
        private String ranking;
        private String logo;
        private String image;
        private String courseRankings;
        private String openCourseList;
        /**
         * The spelling stuiedStuNum is shared by the field, its setter and its getter, so a rename
         * must change all three together.
         */
        private int stuiedStuNum;
        private int importCount;
        private int courseCount;
        /**
         * Holds full Course objects, which are Serializable, so the entry stays serializable as
         * long as the list object is serializable too.
         */
        private List<Course> courseList;

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setCourseRankings(String courseRankings) {
            this.courseRankings = courseRankings;
        }

        public void setOpenCourseList(String openCourseList) {
            this.openCourseList = openCourseList;
        }

        public void setStuiedStuNum(int stuiedStuNum) {
            this.stuiedStuNum = stuiedStuNum;
        }

        public void setImportCount(int importCount) {
            this.importCount = importCount;
        }

        public void setCourseCount(int courseCount) {
            this.courseCount = courseCount;
        }

        public void setCourseList(List<Course> courseList) {
            this.courseList = courseList;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getRanking() {
            return ranking;
        }

        public String getLogo() {
            return logo;
        }

        public String getImage() {
            return image;
        }

        public String getCourseRankings() {
            return courseRankings;
        }

        public String getOpenCourseList() {
            return openCourseList;
        }

        public int getStuiedStuNum() {
            return stuiedStuNum;
        }

        public int getImportCount() {
            return importCount;
        }

        public int getCourseCount() {
            return courseCount;
        }

        /**
         * Returns the stored list itself, so adding or removing courses through it changes this
         * entry.
         */
        public List<Course> getCourseList() {
            return courseList;
        }

        /**
         * Mirrors most Course fields with private fields and accessors, but some types differ.
         * studentCount is int here and long in Course. msg is Object here and String in Course.
         * Unlike ListEntity and Course, this type does not implement Serializable.
         */
        public static class CourseListEntity {
            private String courseId;
            private String courseName;
            private int importCount;
            private int importPrice;
            private int recruitId;
            private String creditHour;
            private String courseHomeH5;
            private String courseImage;
            private String schoolId;
            private String courseSchool;
            private String courseManager;
            private String classHour;
            private int startsLevel;
            private int courseType;
            /**
             * An int, so the largest count it can hold is 2147483647, while Course.studentCount is
             * a long.
             */
            private int studentCount;
            private String pleasedDegree;
            private int canAllWatch;
            private String subjectId;
            /**
             * subjectFirstCode, subjectOld and promoteTypeName have no matching field in Course,
             * so copying an entry into a Course drops these three.
             */
            private String subjectFirstCode;
            private String subjectFirstName;
            private String subjectOld;
            private String subject;
            private String courseMode;
            private String promoteType;
            private String promoteTypeName;
            private int isUnionCourse;
            private int isExcellent;
            private String termId;
            private int ranking;
            private int isSelect;
            private int isRecommend;
            private int canSelect;
            /**
             * Typed Object, so it can hold any value, including null, and getMsg returns it
             * uncast.
             */
            private Object msg;

            /**
             * All 33 setters come first, followed by the 33 getters in the same order. Each setter
             * only assigns its field.
             */
            public void setClassHour(String classHour) {
                this.classHour = classHour;
            }

            public void setCourseSchool(String courseSchool) {
                this.courseSchool = courseSchool;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setCourseManager(String courseManager) {
                this.courseManager = courseManager;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public void setCreditHour(String creditHour) {
                this.creditHour = creditHour;
            }

            public void setIsExcellent(int isExcellent) {
                this.isExcellent = isExcellent;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setCourseType(int courseType) {
                this.courseType = courseType;
            }

            public void setCanAllWatch(int canAllWatch) {
                this.canAllWatch = canAllWatch;
            }

            public void setCourseImage(String courseImage) {
                this.courseImage = courseImage;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCourseHomeH5(String courseHomeH5) {
                this.courseHomeH5 = courseHomeH5;
            }

            /**
             * The int flags use get and set prefixes, such as setIsSelect and getIsSelect, not the
             * is prefix used for booleans.
             */
            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setImportPrice(int importPrice) {
                this.importPrice = importPrice;
            }

            public void setImportCount(int importCount) {
                this.importCount = importCount;
            }

            public void setStartsLevel(int startsLevel) {
                this.startsLevel = startsLevel;
            }

            public void setStudentCount(int studentCount) {
                this.studentCount = studentCount;
            }

            public void setIsUnionCourse(int isUnionCourse) {
                this.isUnionCourse = isUnionCourse;
            }

            public void setRecruitId(int recruitId) {
                this.recruitId = recruitId;
            }

            public void setPleasedDegree(String pleasedDegree) {
                this.pleasedDegree = pleasedDegree;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public void setPromoteType(String promoteType) {
                this.promoteType = promoteType;
            }

            public void setPromoteTypeName(String promoteTypeName) {
                this.promoteTypeName = promoteTypeName;
            }

            public void setSubjectFirstCode(String subjectFirstCode) {
                this.subjectFirstCode = subjectFirstCode;
            }

            public void setSubjectFirstName(String subjectFirstName) {
                this.subjectFirstName = subjectFirstName;
            }

            public void setTermId(String termId) {
                this.termId = termId;
            }

            public void setCanSelect(int canSelect) {
                this.canSelect = canSelect;
            }

            /**
             * Accepts any object, including null, with no conversion.
             */
            public void setMsg(Object msg) {
                this.msg = msg;
            }

            public void setSubjectOld(String subjectOld) {
                this.subjectOld = subjectOld;
            }

            public void setCourseMode(String courseMode) {
                this.courseMode = courseMode;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            /**
             * The getters start here, in the same field order as the setters above; each only
             * returns its field.
             */
            public String getClassHour() {
                return classHour;
            }

            public String getCourseSchool() {
                return courseSchool;
            }

            public String getSubject() {
                return subject;
            }

            public String getCourseManager() {
                return courseManager;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public String getCreditHour() {
                return creditHour;
            }

            public int getIsExcellent() {
                return isExcellent;
            }

            public String getCourseId() {
                return courseId;
            }

            public int getCourseType() {
                return courseType;
            }

            public int getCanAllWatch() {
                return canAllWatch;
            }

            public String getCourseImage() {
                return courseImage;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseHomeH5() {
                return courseHomeH5;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public int getImportPrice() {
                return importPrice;
            }

            public int getImportCount() {
                return importCount;
            }

            public int getStartsLevel() {
                return startsLevel;
            }

            /**
             * Returns an int, which widens to long without loss. For example, Course.studentCount
             * = entity.getStudentCount() stores 500 as 500L, while going the other way needs a
             * cast.
             */
            public int getStudentCount() {
                return studentCount;
            }

            public int getIsUnionCourse() {
                return isUnionCourse;
            }

            public int getRecruitId() {
                return recruitId;
            }

            public String getPleasedDegree() {
                return pleasedDegree;
            }

            /**
             * An int here, while ListEntity.ranking one level up is a String, so comparing the two
             * needs a parse or a conversion.
             */
            public int getRanking() {
                return ranking;
            }

            public String getPromoteType() {
                return promoteType;
            }

            public String getPromoteTypeName() {
                return promoteTypeName;
            }

            public String getSubjectFirstCode() {
                return subjectFirstCode;
            }

            public String getSubjectFirstName() {
                return subjectFirstName;
            }

            public String getTermId() {
                return termId;
            }

            public int getCanSelect() {
                return canSelect;
            }

            /**
             * Returns Object. Assigning it to Course.msg, a String, needs a cast or toString(),
             * and a cast fails at run time if the stored value is not a String.
             */
            public Object getMsg() {
                return msg;
            }

            public String getSubjectOld() {
                return subjectOld;
            }

            public String getCourseMode() {
                return courseMode;
            }

            /**
             * The last getter; schoolId is a String here, as it is in ListEntity and in Course.
             */
            public String getSchoolId() {
                return schoolId;
            }
        }
    }
}
