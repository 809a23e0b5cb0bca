/*
 * Serializable bundle of values for one chart: a colour string, x-axis labels, progress values,
 * topText numbers, maxY, an image id and a course name. All fields are public and carry no checks.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.io.Serializable;
import java.util.ArrayList;

public class HistogramInfo implements Serializable {
    public String paintColor;
    public ArrayList< String > xDate;
    public ArrayList< Integer > progress;
    public int[] topText;
    public int maxY;
    public int imgId;
    public String courseName;
}
