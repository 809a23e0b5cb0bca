/*
 * One tree salon channel: its name and the list of TreeSalonRecyclerBean items loaded under it.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;
import java.util.List;

public class TreeSalonBean  implements Serializable{
    //频道名称
    public String channelName;
    //加载item
    public List<TreeSalonRecyclerBean> channel;
}
