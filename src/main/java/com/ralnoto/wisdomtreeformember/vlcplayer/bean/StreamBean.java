/*
 * Response shape whose rt carries the LineBean of stream lines, plus a numeric currentTime.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

public class StreamBean {

    public long currentTime;
    public String status;
    public LineBean rt;
}
