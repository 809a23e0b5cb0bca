/*
 * Reply wrapper: status and msg text, currentTime as a long, and rt, the list of BackBean items.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;
import java.util.List;

public class BackBeanResponse implements Serializable{
    //状态
    public String status ;
    //消息
    public String msg;
    //时间
    public long currentTime;
    //数据
    public List<BackBean> rt;
}
