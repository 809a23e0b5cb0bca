/*
 * Groups the selectable stream lines together with a uuid string.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

import java.util.ArrayList;

/**
 * 多线路切换
 */
public class LineBean {

    public ArrayList<StreamLine> lines;
    public String uuid;
}
