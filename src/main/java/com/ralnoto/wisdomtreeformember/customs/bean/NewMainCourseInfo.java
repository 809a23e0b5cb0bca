/*
 * Row model that holds a type code, a type id, a title, a tag and a list of
 * FindPage2CJson.VideoInfo items.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.ArrayList;

public class NewMainCourseInfo {
    /**
     * Each code is one more than the last: BANNER 0, EXCELLENT 1, LECTURE 2, VIP 3, EXTRA 4. The
     * codes are static but not final, so a reassignment changes the value for every reader.
     */
    public static int BANNER = 0;
    public static int EXCELLENT = BANNER+1;
    public static int LECTURE = EXCELLENT+1;
    public static int VIP = LECTURE+1;
    public static int EXTRA = VIP+1;
    public int type;
    public int typeId;
    public String title,typeTag;
    public ArrayList<FindPage2CJson.VideoInfo> videos;
}
