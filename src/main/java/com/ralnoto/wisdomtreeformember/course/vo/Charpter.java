/*
 * Plain chapter record with public fields; the ints start at 0 and the strings at null.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class Charpter {
    public int id = 0;
    public int type = 0; // 章节类型
    public String name = null;
    public String video = null; // 视频链接
    public String pic = null;
}
