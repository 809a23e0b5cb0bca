/*
 * Models a response envelope: a current time, a status, a message and, in rt, a list of
 * live-session entries. Each entry can carry a nested initLive holding a uuid and a list of lines,
 * and each line has an id, name, url and default flag. Every field is public and also exposed
 * through a plain getter and setter pair. No method validates, parses or converts a value, so
 * formats such as the time strings are checked only where they are read. Only the outer class
 * implements Serializable.
 */
package com.ralnoto.wisdomtreeformember.live.adapter;

import java.io.Serializable;
import java.util.List;

public class LiveEnterty implements Serializable {

    /**
     * Stored as a bare long with no unit attached; it stays 0 when never set.
     */
    public long currentTime;
    public String status;
    public String msg;
    /**
     * Null until set, so callers must check it before iterating.
     */
    public List<LiveDto> rt;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<LiveDto> getRt() {
        return rt;
    }

    public void setRt(List<LiveDto> rt) {
        this.rt = rt;
    }

    /**
     * One entry of rt. Its liveName, courseName, liveTime, livePlanEndTime, advanceJoinTime,
     * isDown, speakerName and img names match fields that LiveAdapter reads from LiveCourse, but
     * LiveAdapter binds LiveCourse, not this type.
     */
    public static class LiveDto{

        /**
         * The int fields here default to 0 when unset, so a 0 cannot be told apart from a missing
         * value.
         */
        public int liveBaerTimeInterval;
        public int liveBear;
        public int liveId;
        public String liveName;
        public String courseId;
        public String courseName;
        public String recruitId;
        /**
         * Times are plain strings; nothing in this class parses them or checks their format.
         */
        public String liveTime;
        public String livePlanEndTime;
        public String courseType;
        public String liveType;
        /**
         * Defaults to "0", so an entry built without a value reads as "0". In LiveAdapter's
         * collect-page check on LiveCourse.isDown, "0" means not taken down and any other value
         * shows the taken-down overlay.
         */
        public String isDown = "0";
        public String status;
        public String img;
        public String speakerName;
        public String teacherUserIntroduce;
        public String introduce;
        public String logoPic;
        public String advanceJoinTime;
        public int permissionType;
        public String permissionMge;
        public int schoolCourseType;
        public int watchType;
        /**
         * Kept as text rather than a boolean; this class does not fix its accepted values.
         */
        public String isPublic;
        /**
         * Typed Object, so its shape is not declared and callers must cast to use it; videos below
         * is the same.
         */
        public Object liveStreams;
        /**
         * Null unless set; reading its lines needs a null check at both levels.
         */
        public InitLiveBean initLive;
        public Object videos;

        /**
         * Plain pass-through accessors; setIsDown(null) replaces the "0" default with null.
         */
        public String getIsDown() {
            return isDown;
        }

        public void setIsDown(String isDown) {
            this.isDown = isDown;
        }

        public int getLiveBear() {
            return liveBear;
        }

        public void setLiveBear(int liveBear) {
            this.liveBear = liveBear;
        }

        public int getLiveBaerTimeInterval() {
            return liveBaerTimeInterval;
        }

        public void setLiveBaerTimeInterval(int liveBaerTimeInterval) {
            this.liveBaerTimeInterval = liveBaerTimeInterval;
        }

        public int getLiveId() {
            return liveId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        /**
         * Declared to return Object although the field is a String, so callers need a cast to use
         * it as text.
         */
        public Object getRecruitId() {
            return recruitId;
        }

        public void setRecruitId(String recruitId) {
            this.recruitId = recruitId;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(String liveTime) {
            this.liveTime = liveTime;
        }

        public String getLivePlanEndTime() {
            return livePlanEndTime;
        }

        public void setLivePlanEndTime(String livePlanEndTime) {
            this.livePlanEndTime = livePlanEndTime;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public String getTeacherUserIntroduce() {
            return teacherUserIntroduce;
        }

        public void setTeacherUserIntroduce(String teacherUserIntroduce) {
            this.teacherUserIntroduce = teacherUserIntroduce;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getLogoPic() {
            return logoPic;
        }

        public void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }

        public String getAdvanceJoinTime() {
            return advanceJoinTime;
        }

        public void setAdvanceJoinTime(String advanceJoinTime) {
            this.advanceJoinTime = advanceJoinTime;
        }

        public int getPermissionType() {
            return permissionType;
        }

        public void setPermissionType(int permissionType) {
            this.permissionType = permissionType;
        }

        public String getPermissionMge() {
            return permissionMge;
        }

        public void setPermissionMge(String permissionMge) {
            this.permissionMge = permissionMge;
        }

        public int getSchoolCourseType() {
            return schoolCourseType;
        }

        public void setSchoolCourseType(int schoolCourseType) {
            this.schoolCourseType = schoolCourseType;
        }

        public int getWatchType() {
            return watchType;
        }

        public void setWatchType(int watchType) {
            this.watchType = watchType;
        }

        public String getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(String isPublic) {
            this.isPublic = isPublic;
        }

        public Object getLiveStreams() {
            return liveStreams;
        }

        public void setLiveStreams(Object liveStreams) {
            this.liveStreams = liveStreams;
        }

        public InitLiveBean getInitLive() {
            return initLive;
        }

        public void setInitLive(InitLiveBean initLive) {
            this.initLive = initLive;
        }

        public Object getVideos() {
            return videos;
        }

        public void setVideos(Object videos) {
            this.videos = videos;
        }

        /**
         * Nested data for one session: a uuid string and the list of lines.
         */
        public static class InitLiveBean {

            public String uuid;
            /**
             * Null until set; nothing here orders or limits the lines.
             */
            public List<LinesBean> lines;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public List<LinesBean> getLines() {
                return lines;
            }

            public void setLines(List<LinesBean> lines) {
                this.lines = lines;
            }

            /**
             * One line, with an id, a name, a url and a default flag.
             */
            public static class LinesBean {

                public String lineID;
                public String lineName;
                /**
                 * False when unset; nothing here stops several lines in a list from all being
                 * marked default, or none of them.
                 */
                public boolean lineDefault;
                public String lineUrl;

                public String getLineID() {
                    return lineID;
                }

                public void setLineID(String lineID) {
                    this.lineID = lineID;
                }

                public String getLineName() {
                    return lineName;
                }

                public void setLineName(String lineName) {
                    this.lineName = lineName;
                }

                /**
                 * The boolean getter uses the is prefix, as the JavaBeans naming convention
                 * expects for a boolean property.
                 */
                public boolean isLineDefault() {
                    return lineDefault;
                }

                public void setLineDefault(boolean lineDefault) {
                    this.lineDefault = lineDefault;
                }

                public String getLineUrl() {
                    return lineUrl;
                }

                /**
                 * Stores the url string as given, with no check of its form.
                 */
                public void setLineUrl(String lineUrl) {
                    this.lineUrl = lineUrl;
                }
            }
        }
    }
}
