/*
 * Models the reply of a live-course search as a tree of beans. The top level carries the reply's
 * status, message and timing, plus rt, a list of terms. Each term (RtEntity) holds a list of
 * entries (ListEntity), and each entry may carry an InitLiveEntity with a uuid and its playback
 * lines (LinesEntity). Every class here implements Serializable, so the whole tree can be written
 * out as one object graph. Fields stay null, zero or false until their setters run, and no setter
 * checks or copies what it receives.
 */
package com.ralnoto.wisdomtreeformember.live.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance walks rt and everything under it, so each nested class must stay
 * Serializable, as all of them are here.
 */
public class SearchLiveCourseInfo implements Serializable {

    /**
     * Kept as a long, so values beyond the int range fit; costTime is only an int.
     */
    private long currentTime;
    /**
     * Status arrives as a String, not a number, so comparisons must use string equality.
     */
    private String status;
    private String msg;
    private int costTime;

    /**
     * Null until setRt is called; getRt hands back this same list, so changes made through it show
     * up here.
     */
    private List<RtEntity> rt;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits by the caller change this reply
     * too.
     */
    public void setRt(List<RtEntity> rt) {
        this.rt = rt;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCostTime() {
        return costTime;
    }

    public List<RtEntity> getRt() {
        return rt;
    }

    /**
     * One term with its lives. Like the outer class and ListEntity, it implements
     * Serializable.
     */
    public static class RtEntity implements Serializable {
        private String termId;
        private String termName;

        /**
         * Entries of this term; null when setList was never called, which callers iterating it
         * must guard against.
         */
        private List<ListEntity> list;

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getTermId() {
            return termId;
        }

        public String getTermName() {
            return termName;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One entry that mixes live fields with the meeting fields below; which group is filled
         * depends on the reply, and unset primitives read as 0.
         */
        public static class ListEntity implements Serializable {
            private int liveId;
            private String liveName;
            private String liveTime;
            private String img;
            private String speakerName;
            /**
             * Fields typed Object take whatever value is set, so readers must check the runtime
             * type before casting, and serializing the tree fails if such a value is not
             * Serializable.
             */
            private Object teacherUserIntroduce;
            private Object schoolName;
            private String status;
            private String courseId;
            private String courseName;
            private String recruitId;
            /**
             * Unlike the boolean liveType in Live, this is an Object, so moving a value between
             * the two classes needs an explicit conversion.
             */
            private Object liveType;//暂时 2 --收费  3 -- 免费
            private String advanceJoinTime;
            private Object postId;
            private String livePlanEndTime;
            private Object permissionType;
            private Object permissionMge;
            private Object schoolCourseType;
            /**
             * Holds the uuid and playback lines; it is null when unset, so check getInitLive
             * before walking its lines.
             */
            private InitLiveEntity initLive;
            private Object isDown;
            /**
             * An unset value stays 0, which by the comment means no answering feature.
             */
            private int liveBear;//直播是否有答题功能：1有，0无
            /**
             * Also 0 when unset; its unit is not fixed by this class.
             */
            private int liveBaerTimeInterval;//直播答题时每道题的时长
            //线上小组讨论新增
            private int meetId;  //	会议ID
            private String meetName;//	会议名称
            private int meetType; //	会议类型
            private String meetCoverImg;//	会议封面图片
            /**
             * An int flag rather than a boolean; unset, it reads 0.
             */
            private int canOrder; // 是否允许预订
            /**
             * Unset, it reads 0, the default case in the comment; values outside 0 to 4 are stored
             * unchecked.
             */
            private int selectedType; // 0.默认  1.推荐 2.单选 3.多选 4.投票
            /**
             * Public and also exposed through isSelect2Recommend and setSelect2Recommend, so it
             * can change by direct assignment as well; it starts false.
             */
            public boolean isSelect2Recommend = false; // 是否被选中设置为推荐会议

            private String rootCourseId; //父对父课程id(在选择了本级课程是,会有此id)

            public String getRootCourseId() {
                return rootCourseId;
            }

            public void setRootCourseId(String rootCourseId) {
                this.rootCourseId = rootCourseId;
            }

            /**
             * The method shares the field's name, which Java allows because fields and methods
             * live in separate namespaces.
             */
            public boolean isSelect2Recommend() {
                return isSelect2Recommend;
            }

            public void setSelect2Recommend(boolean select2Recommend) {
                isSelect2Recommend = select2Recommend;
            }

            public int getSelectedType() {
                return selectedType;
            }

            public void setSelectedType(int selectedType) {
                this.selectedType = selectedType;
            }

            /**
             * The meeting setters and getters below store and return values as given, with no
             * range checks.
             */
            public void setMeetId(int meetId) {
                this.meetId = meetId;
            }

            public void setMeetName(String meetName) {
                this.meetName = meetName;
            }

            public void setMeetType(int meetType) {
                this.meetType = meetType;
            }

            public void setMeetCoverImg(String meetCoverImg) {
                this.meetCoverImg = meetCoverImg;
            }

            public void setCanOrder(int canOrder) {
                this.canOrder = canOrder;
            }

            public int getMeetId() {
                return meetId;
            }

            public String getMeetName() {
                return meetName;
            }

            public int getMeetType() {
                return meetType;
            }

            public String getMeetCoverImg() {
                return meetCoverImg;
            }

            public int getCanOrder() {
                return canOrder;
            }

            /**
             * Stores any int; only 1 and 0 have a stated meaning.
             */
            public void setLiveBear(int liveBear) {
                this.liveBear = liveBear;
            }

            public int getLiveBear() {
                return liveBear;
            }

            public void setLiveBaerTimeInterval(int liveBaerTimeInterval) {
                this.liveBaerTimeInterval = liveBaerTimeInterval;
            }

            public int getLiveBaerTimeInterval() {
                return liveBaerTimeInterval;
            }

            /**
             * liveId is a primitive int, so an entry without one reads 0, unlike Live, where the
             * unset id is -1.
             */
            public void setLiveId(int liveId) {
                this.liveId = liveId;
            }

            public void setLiveName(String liveName) {
                this.liveName = liveName;
            }

            public void setLiveTime(String liveTime) {
                this.liveTime = liveTime;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setSpeakerName(String speakerName) {
                this.speakerName = speakerName;
            }

            public void setTeacherUserIntroduce(Object teacherUserIntroduce) {
                this.teacherUserIntroduce = teacherUserIntroduce;
            }

            public void setSchoolName(Object schoolName) {
                this.schoolName = schoolName;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setRecruitId(String recruitId) {
                this.recruitId = recruitId;
            }

            /**
             * Accepts any Object, so a number or a string for the fee type is stored as is.
             */
            public void setLiveType(Object liveType) {
                this.liveType = liveType;
            }

            public void setAdvanceJoinTime(String advanceJoinTime) {
                this.advanceJoinTime = advanceJoinTime;
            }

            public void setPostId(Object postId) {
                this.postId = postId;
            }

            public void setLivePlanEndTime(String livePlanEndTime) {
                this.livePlanEndTime = livePlanEndTime;
            }

            public void setPermissionType(Object permissionType) {
                this.permissionType = permissionType;
            }

            public void setPermissionMge(Object permissionMge) {
                this.permissionMge = permissionMge;
            }

            public void setSchoolCourseType(Object schoolCourseType) {
                this.schoolCourseType = schoolCourseType;
            }

            /**
             * Stores the reference, so replacing it drops the previous uuid and lines together.
             */
            public void setInitLive(InitLiveEntity initLive) {
                this.initLive = initLive;
            }

            public void setIsDown(Object isDown) {
                this.isDown = isDown;
            }

            public int getLiveId() {
                return liveId;
            }

            public String getLiveName() {
                return liveName;
            }

            public String getLiveTime() {
                return liveTime;
            }

            public String getImg() {
                return img;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public Object getTeacherUserIntroduce() {
                return teacherUserIntroduce;
            }

            public Object getSchoolName() {
                return schoolName;
            }

            public String getStatus() {
                return status;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getRecruitId() {
                return recruitId;
            }

            /**
             * Returns the raw Object; compare it with 2 or 3 only after checking its type, since
             * an Integer and a String of the same digits are not equal.
             */
            public Object getLiveType() {
                return liveType;
            }

            public String getAdvanceJoinTime() {
                return advanceJoinTime;
            }

            public Object getPostId() {
                return postId;
            }

            public String getLivePlanEndTime() {
                return livePlanEndTime;
            }

            public Object getPermissionType() {
                return permissionType;
            }

            public Object getPermissionMge() {
                return permissionMge;
            }

            public Object getSchoolCourseType() {
                return schoolCourseType;
            }

            public InitLiveEntity getInitLive() {
                return initLive;
            }

            public Object getIsDown() {
                return isDown;
            }

            /**
             * Its uuid and each line's lineID are Strings, like the uuid and lineId arguments that
             * LiveUrl.changeLiveUrl and changeLiveUrlV2 send.
             */
            public static class InitLiveEntity implements Serializable {
                private String uuid;
                /**
                 * lineID : null
                 * lineName : null
                 * lineUrl : null
                 * lineDefault : true
                 */

                private List<LinesEntity> lines;

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                /**
                 * Keeps the given list; nothing checks it for null or empty.
                 */
                public void setLines(List<LinesEntity> lines) {
                    this.lines = lines;
                }

                public String getUuid() {
                    return uuid;
                }

                public List<LinesEntity> getLines() {
                    return lines;
                }

                /**
                 * One playback line. Nothing here ensures that exactly one line of a list has
                 * lineDefault set, so code picking the default must handle none or several.
                 */
                public static class LinesEntity implements Serializable {
                    private String lineID;
                    private String lineName;
                    /**
                     * A primitive, so a line with no default flag reads false.
                     */
                    private boolean lineDefault;
                    private String lineUrl;

                    public void setLineID(String lineID) {
                        this.lineID = lineID;
                    }

                    public void setLineName(String lineName) {
                        this.lineName = lineName;
                    }

                    public void setLineDefault(boolean lineDefault) {
                        this.lineDefault = lineDefault;
                    }

                    public void setLineUrl(String lineUrl) {
                        this.lineUrl = lineUrl;
                    }

                    public String getLineID() {
                        return lineID;
                    }

                    public String getLineName() {
                        return lineName;
                    }

                    /**
                     * Named with get rather than is, so code that looks up boolean properties
                     * bean-style must use this name.
                     */
                    public boolean getLineDefault() {
                        return lineDefault;
                    }

                    /**
                     * Can be null, as the sample in InitLiveEntity shows, so check it before use.
                     */
                    public String getLineUrl() {
                        return lineUrl;
                    }
                }
            }
        }
    }
}
