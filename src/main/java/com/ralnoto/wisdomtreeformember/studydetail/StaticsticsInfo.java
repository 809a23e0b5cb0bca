/*
 * Groups public Serializable fields: two int arrays, date labels, a maximum y value, course name,
 * image id and paint color.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.io.Serializable;

public class StaticsticsInfo implements Serializable{
    //数据
    public int[] topText;
    public int[] progress;

    public String[] xDate;
    public int maxY;
    public String courseName;
    public int imgId;

    public String paintColor;
}
