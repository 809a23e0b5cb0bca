/*
 * Tree salon reply: status, msg, currentTime and rt, one TreeSalonBean per channel.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;
import java.util.List;

public class TreeSalonBeanResponse implements Serializable{
    //状态
    public String status ;
    //消息
    public String msg;
    //时间
    public long currentTime;
    //数据
    public List<TreeSalonBean>rt;
}
