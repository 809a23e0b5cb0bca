/*
 * One stream line: its id, display name and URL, and a flag that marks the default choice.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

import java.io.Serializable;

/**
 * 多线路切换
 */
public class StreamLine implements Serializable {

    public boolean lineDefault;
    public String lineID;
    public String lineName;
    public String lineUrl;
}
