/*
 * Count reply extending BaseBean; rt carries liveCount and preLiveCount as Strings.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.io.Serializable;

public class LiveCountResponse extends BaseBean {
     public Rt rt;
    /**
     * Inner, non-static class, so creating Rt needs an enclosing LiveCountResponse.
     */
    public class Rt implements Serializable{
        //查询课程播放人数
        public String liveCount;
        //C查询预约人
        public String preLiveCount;
    }
}
