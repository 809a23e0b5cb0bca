/*
 * Maps the JSON push payload that MemberInService parses with Gson: top-level title and content,
 * plus a nested ParamInfo whose bizCode chooses between a broadcast and a notification.
 */
package com.ralnoto.wisdomtreeformember.jpush;

import java.io.Serializable;

public class PushDynamicInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String title;
    public String content;//消息内容
    public String functionName;
    public String projectName;
    /**
     * Null when the payload has no param object, which MemberInService checks before reading
     * bizCode or bizId.
     */
    public ParamInfo param;

    public class ParamInfo implements Serializable{
        private static final long serialVersionUID = 1L;
        public String uuid;
        public String bizCode;//消息类型：160*为全站消息
        public String bizId;//业务id
        public String videoId;
        public String status;
        public String beginTime;//直播开始时间
        public String endTime;//直播结束时间
        public String courseId;
        public String models;
        public String content;//全站消息内容
        public String msgIsRead;//是否已读
        public String msgIosCount;
        public String noticeId = null;
        public String dynamicContentId;
        public String h5Url;
        public String module;
        public String group;

    }
}
