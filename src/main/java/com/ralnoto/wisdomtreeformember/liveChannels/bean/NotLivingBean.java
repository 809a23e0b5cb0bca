/*
 * Maps a reply whose rt is a list of lives with course, speaker, timing, permission and type
 * fields. Each live can carry an InitLiveBean with a uuid and a list of lines. All fields are
 * public, with no accessors.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.util.List;

public class NotLivingBean {

    public String status;
    public String msg;
    public long currentTime;
    public int costTime;
    public List<RtBean> rt;

    public static class RtBean {

        public String courseName;
        public String speakerName;
        /**
         * courseId, isDown and videos are typed Object, so their runtime type depends on how the
         * reply was parsed and readers must check or cast.
         */
        public Object courseId;
        public String recruitId;
        public Object isDown;
        public int isShare;
        public String introduce;
        public String liveTime;
        public String livePlanEndTime;
        public String isPublic;
        public String permissionMge;
        public Object videos;
        public int schoolCourseType;
        public int watchType;
        /**
         * liveId is an int here, while most other beans in this package keep it as a String.
         */
        public int liveId;
        public String liveType;
        public int liveBear;
        public int liveBaerTimeInterval;
        public int permissionType;
        public String advanceJoinTime;
        public InitLiveBean initLive;
        public String liveName;
        public String teacherUserIntroduce;
        public String courseType;
        public String logoPic;
        public String status;
        public String img;

        public static class InitLiveBean {

            public String uuid;
            public List<LinesBean> lines;

            /**
             * Each line has a name, URL, id and a lineDefault flag that stays false unless set.
             */
            public static class LinesBean {

                public String lineName;
                public String lineUrl;
                public boolean lineDefault;
                public String lineID;   //线路id
            }
        }
    }
}
