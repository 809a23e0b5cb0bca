/*
 * Reply whose rt holds a cover image logoPic and a watchCount, both Strings, next to status, msg
 * and currentTime.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;

public class TreeImageresponse implements Serializable{

    //状态
    public String status ;
    //消息
    public String msg;
    //时间
    public long currentTime;

    public class Rt implements Serializable{
        public String logoPic;

        public String watchCount;
    }

    public Rt rt;


}
