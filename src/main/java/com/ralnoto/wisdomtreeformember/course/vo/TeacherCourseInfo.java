/*
 * Holds a counted set of teacher records as plain mutable data: an outer holder with an int size
 * and a list of teacher entries, a nested teacher type with profile strings, rank and count
 * numbers and a course list, and a further nested course type with per-course fields. No method
 * computes anything; each setter stores its argument and each getter returns the stored value, so
 * every value comes from whoever fills the objects. The outer and teacher types implement
 * Serializable, so standard Java serialization can write them when their field values are
 * serializable too.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The two fields are filled only through the setters, with no constructor or check, so a fresh
 * instance reports size 0 and a null list.
 */
public class TeacherCourseInfo implements Serializable {
    /**
     * Not derived from list: storing a list of three entries leaves size at 0 unless setSize(3) is
     * also called, so readers must not assume the two agree.
     */
    private int size;
    private List<TeacherInfo> list;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the same list reference that was stored, not a copy, so changes a caller makes
     * through it show up in this object and the other way round.
     */
    public List<TeacherInfo> getList() {
        return list;
    }

    /**
     * Stores the caller's list by reference with no copy or null check; passing null makes getList
     * return null.
     */
    public void setList(List<TeacherInfo> list) {
        this.list = list;
    }

    /**
     * One teacher entry with profile text, picture strings, rank and counts, plus a list of
     * courses. Being a static nested class, its instances exist without an enclosing
     * TeacherCourseInfo and keep no reference to one.
     */
    public static class TeacherInfo implements Serializable {
        private String teacherName;
        private String teacherType;
        private String teacherSchoolName;
        /**
         * count is kept as a String, unlike the int counters below, so no parsing or range check
         * happens here; whatever text is set is returned unchanged.
         */
        private String count;
        private String teacherDuty;
        private String teacherDesc;
        private String teacherMark;
        private String presocialOffice;
        private String teacherSuccess;
        /**
         * headPicture and the two background fields are plain strings; nothing here checks their
         * format.
         */
        private String headPicture;
        private String background1;
        private String background2;
        /**
         * ranking, stuiedStuNum and importCount are primitives, so an unset value reads as 0
         * rather than null and cannot be told apart from an explicit 0.
         */
        private int ranking;
        /**
         * courseIds and courseRankings are single strings; nothing in this class splits them or
         * checks that they line up with each other or with courseList, so any pairing is left to
         * the code that reads them.
         */
        private String courseIds;
        private String courseRankings;
        private int stuiedStuNum;
        private int importCount;
        /**
         * The element type is Course, which is distinct from the nested CourseListEntity declared
         * below; nothing here builds one from the other.
         */
        private List<Course> courseList;

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTeacherType(String teacherType) {
            this.teacherType = teacherType;
        }

        public void setTeacherSchoolName(String teacherSchoolName) {
            this.teacherSchoolName = teacherSchoolName;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setTeacherDuty(String teacherDuty) {
            this.teacherDuty = teacherDuty;
        }

        public void setTeacherDesc(String teacherDesc) {
            this.teacherDesc = teacherDesc;
        }

        public void setTeacherMark(String teacherMark) {
            this.teacherMark = teacherMark;
        }

        public void setPresocialOffice(String presocialOffice) {
            this.presocialOffice = presocialOffice;
        }

        public void setTeacherSuccess(String teacherSuccess) {
            this.teacherSuccess = teacherSuccess;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public void setBackground1(String background1) {
            this.background1 = background1;
        }

        public void setBackground2(String background2) {
            this.background2 = background2;
        }

        /**
         * No bounds check: any int, including 0 or a negative, is stored as the rank.
         */
        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public void setCourseIds(String courseIds) {
            this.courseIds = courseIds;
        }

        public void setCourseRankings(String courseRankings) {
            this.courseRankings = courseRankings;
        }

        public void setStuiedStuNum(int stuiedStuNum) {
            this.stuiedStuNum = stuiedStuNum;
        }

        public void setImportCount(int importCount) {
            this.importCount = importCount;
        }

        /**
         * Stores the list reference as given, so later additions the caller makes to that list are
         * visible through getCourseList.
         */
        public void setCourseList(List<Course> courseList) {
            this.courseList = courseList;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherType() {
            return teacherType;
        }

        public String getTeacherSchoolName() {
            return teacherSchoolName;
        }

        public String getCount() {
            return count;
        }

        public String getTeacherDuty() {
            return teacherDuty;
        }

        public String getTeacherDesc() {
            return teacherDesc;
        }

        public String getTeacherMark() {
            return teacherMark;
        }

        public String getPresocialOffice() {
            return presocialOffice;
        }

        public String getTeacherSuccess() {
            return teacherSuccess;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public String getBackground1() {
            return background1;
        }

        public String getBackground2() {
            return background2;
        }

        public int getRanking() {
            return ranking;
        }

        public String getCourseIds() {
            return courseIds;
        }

        public String getCourseRankings() {
            return courseRankings;
        }

        public int getStuiedStuNum() {
            return stuiedStuNum;
        }

        public int getImportCount() {
            return importCount;
        }

        public List<Course> getCourseList() {
            return courseList;
        }

        /**
         * Course record nested inside TeacherInfo; it holds no link back to any teacher, and like
         * its enclosing types it only stores and returns values.
         */
        public static class CourseListEntity {
            /**
             * classHour and creditHour are Strings, so hours stay as text and are never summed or
             * compared numerically in this class.
             */
            private String classHour;
            private String courseSchool;
            private String subject;
            private String courseManager;
            private String subjectId;
            private String creditHour;
            /**
             * isExcellent and the other is- and can- prefixed fields are plain ints with no range
             * check, so any value, not only 0 or 1, is stored as set.
             */
            private int isExcellent;
            private String courseId;
            private int courseType;
            private int canAllWatch;
            private String courseImage;
            private String courseName;
            private String courseHomeH5;
            private int isSelect;
            private int isRecommend;
            /**
             * importPrice, importCount, startsLevel and studentCount read 0 when unset, and their
             * setters accept negatives too.
             */
            private int importPrice;
            private int importCount;
            private int startsLevel;
            private int studentCount;
            private int isUnionCourse;
            private int recruitId;
            /**
             * pleasedDegree is text, so any numeric meaning must be parsed by the reader.
             */
            private String pleasedDegree;
            private int ranking;
            private String promoteType;
            private String promoteTypeName;
            /**
             * schoolId is typed Object, so callers may store any type here and must cast on read;
             * getSchoolId returns exactly what was set, null by default.
             */
            private Object schoolId;
            private String subjectFirstCode;
            private String subjectFirstName;
            /**
             * termId here is a String while Term.termId is an int, so matching the two needs an
             * explicit conversion.
             */
            private String termId;
            private int canSelect;
            /**
             * msg is likewise Object and comes back uncast from getMsg, so a reader has to check
             * its runtime type before using it.
             */
            private Object msg;
            private String subjectOld;
            private String courseMode;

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

            public void setSchoolId(Object schoolId) {
                this.schoolId = schoolId;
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

            public void setMsg(Object msg) {
                this.msg = msg;
            }

            public void setSubjectOld(String subjectOld) {
                this.subjectOld = subjectOld;
            }

            public void setCourseMode(String courseMode) {
                this.courseMode = courseMode;
            }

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

            public int getRanking() {
                return ranking;
            }

            public String getPromoteType() {
                return promoteType;
            }

            public String getPromoteTypeName() {
                return promoteTypeName;
            }

            public Object getSchoolId() {
                return schoolId;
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

            public Object getMsg() {
                return msg;
            }

            public String getSubjectOld() {
                return subjectOld;
            }

            public String getCourseMode() {
                return courseMode;
            }

        }
    }
}
