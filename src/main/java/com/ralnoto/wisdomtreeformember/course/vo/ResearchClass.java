/*
 * A serializable class entry with public fields. id is a String, while position, type and ranking
 * are ints that default to 0.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.io.Serializable;

public class ResearchClass implements Serializable {
    public String id;
    public String classUrl;
    public String className;
    public String classAdSlogan;
    public String coverPicture;
    public String display;
    public int position;
    public int classType;//0普通 1名师 2人气 3学校主推 4全国各地
    public int classRanking;//排行榜
}
