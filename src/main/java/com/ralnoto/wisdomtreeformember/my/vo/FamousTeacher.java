/*
 * Models a teacher-list reply in three nested levels. The outer envelope holds status, message,
 * timing and rt; rt holds a size and a list of teachers; each teacher holds profile text, counters
 * and a list of courses. Every type is plain fields behind pass-through setters and getters, with
 * no validation, copying or derived values, so object fields stay null and numbers stay 0 until
 * set. Callers walking the chain getRt, getList, then getCourseList must null-check each level,
 * because an absent level makes the next call throw.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

import java.util.List;

public class FamousTeacher {

    /**
     * currentTime : 1469929747704
     * status : success
     * msg : ok
     * costTime : 23
     */

    private long currentTime;
    /**
     * status and msg are stored as received; nothing here checks status against success.
     */
    private String status;
    /**
     * Holds the payload. It is null until setRt is called, and until then getRt().getList() throws
     * NullPointerException.
     */
    private RtEntity rt;
    private String msg;
    /**
     * costTime is an int and currentTime a long; both read 0 when the reply lacks them.
     */
    private int costTime;

    /**
     * Setters assign directly and return nothing, so calls cannot be chained.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Replaces any earlier rt object outright; the old and new objects are not merged.
     */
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

    /**
     * Returns the stored object itself, so changes made through it alter this reply.
     */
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
     * Payload level. size and list are set separately, and nothing keeps size equal to the list
     * length; for example, size 2 with a list of three entries is accepted.
     */
    public static class RtEntity {
        /**
         * size : 2
         */

        private int size;
        /**
         * Teacher entries in the order the list was given, held by reference.
         */
        private List<ListEntity> list;

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Stores the caller's list as is, so later changes to that list show through getList.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Returns whatever setSize stored, not a count of the list; it may be nonzero even when no
         * list was set.
         */
        public int getSize() {
            return size;
        }

        /**
         * Returns null when no list was set; an empty list comes back as an empty list.
         */
        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One teacher. Names, descriptions, picture references and courseIds are kept as opaque
         * strings. ranking, stuiedStuNum, importCount and courseCount are ints that default to 0.
         * courseList nests one level further.
         */
        public static class ListEntity {
            private String teacherName;
            private String teacherType;
            private String teacherSchoolName;
            /**
             * count is kept as text while courseCount is an int. The two are stored separately,
             * and neither is computed from courseList.
             */
            private String count;
            private String teacherDuty;
            private String teacherDesc;
            private String teacherMark;
            private String presocialOffice;
            private String teacherSuccess;
            /**
             * headPicture, background1 and background2 are stored as given; nothing here loads or
             * checks them.
             */
            private String headPicture;
            private String background1;
            private String background2;
            /**
             * Teacher-level ranking, separate from the ranking field each course entry carries.
             */
            private int ranking;
            /**
             * courseIds and courseRankings are single strings; any splitting into parts is left to
             * callers.
             */
            private String courseIds;
            private String courseRankings;
            private int stuiedStuNum;
            /**
             * Teacher-level importCount, separate from the field of the same name on each course
             * entry.
             */
            private int importCount;
            private int courseCount;
            private String coursesBrief;
            /**
             * Courses for this teacher. It is null until set, and its length is not checked
             * against courseCount.
             */
            private List<CourseListEntity> courseList;

            /**
             * Each teacher setter assigns one field without trimming or validation; passing null
             * clears that field.
             */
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
             * Overwrites only this teacher's ranking; course entries keep their own.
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

            public void setCourseCount(int courseCount) {
                this.courseCount = courseCount;
            }

            public void setCoursesBrief(String coursesBrief) {
                this.coursesBrief = coursesBrief;
            }

            /**
             * Stores the given list reference, so replacing it drops the previous course list
             * entirely.
             */
            public void setCourseList(List<CourseListEntity> courseList) {
                this.courseList = courseList;
            }

            /**
             * Teacher getters return fields as stored: strings are null and ints are 0 when never
             * set.
             */
            public String getTeacherName() {
                return teacherName;
            }

            public String getTeacherType() {
                return teacherType;
            }

            public String getTeacherSchoolName() {
                return teacherSchoolName;
            }

            /**
             * Returns the stored text, so a numeric comparison needs the caller to parse it; for
             * example, the value is "12", not 12.
             */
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

            /**
             * Returns the stored int, or 0 if it was never set; it is not derived from
             * getCourseList().size().
             */
            public int getCourseCount() {
                return courseCount;
            }

            public String getCoursesBrief() {
                return coursesBrief;
            }

            /**
             * Returns the stored list itself or null, so callers should check for null before
             * iterating.
             */
            public List<CourseListEntity> getCourseList() {
                return courseList;
            }

            /**
             * One course under a teacher. Identifiers such as courseId, termId, schoolId and
             * subjectId are strings. Int fields such as courseType, canAllWatch, canSelect,
             * isExcellent, isRecommend, isUnionCourse, isSelect and recruitId default to 0.
             */
            public static class CourseListEntity {
                private String courseId;
                private String termId;
                private String schoolId;
                private String courseName;
                private int courseType;
                /**
                 * courseMode and payType are strings, unlike courseType, which is an int.
                 */
                private String courseMode;
                private int canAllWatch;
                private int canSelect;
                private int isExcellent;
                /**
                 * msg is typed as Object, so it holds whatever value is set, and callers must cast
                 * what getMsg returns.
                 */
                private Object msg;
                private String subjectId;
                private String subject;
                private String subjectOld;
                private String subjectFirstCode;
                private String subjectFirstName;
                private String courseSchool;
                private String courseHomeH5;
                /**
                 * startsLevel, studentCount, importPrice, importCount and ranking are ints that
                 * read 0 when absent, so a real 0 cannot be told apart from a missing value.
                 */
                private int startsLevel;
                private int studentCount;
                private int importPrice;
                private int importCount;
                /**
                 * classHour, creditHour and pleasedDegree are text, not numbers, and are returned
                 * exactly as stored.
                 */
                private String classHour;
                private String creditHour;
                private int isRecommend;
                private int isUnionCourse;
                /**
                 * courseImage and courseHomeH5 are stored strings; this class neither loads nor
                 * validates them.
                 */
                private String courseImage;
                private String courseManager;
                /**
                 * promoteType and promoteTypeName are independent strings; setting one does not
                 * update the other.
                 */
                private String promoteType;
                private String promoteTypeName;
                private int recruitId;
                private int isSelect;
                private String pleasedDegree;
                private int ranking;
                private String payType;

                /**
                 * The setters below follow a different order from the field list, but each writes
                 * only its own field.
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
                 * Accepts any object, including null, without a type check.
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

                public void setPayType(String payType) {
                    this.payType = payType;
                }

                /**
                 * Getters return stored values unchanged; string getters return null when the
                 * field was never set.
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
                 * Returns 0 for a course whose studentCount was never set.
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
                 * Returns the raw Object, whose runtime type is whatever setMsg last received.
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

                public String getSchoolId() {
                    return schoolId;
                }

                /**
                 * Returns null when payType was never set; no default is supplied.
                 */
                public String getPayType() {
                    return payType;
                }
            }
        }
    }
}
