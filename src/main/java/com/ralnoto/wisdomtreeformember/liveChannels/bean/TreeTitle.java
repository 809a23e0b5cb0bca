/*
 * Serializable holder of title strings; the list starts as an empty ArrayList, not null.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeTitle implements Serializable{
    //存放树莓集合
    public List<String> treeTitles=new ArrayList<String>();
}
