/*
 * One menu group: a name, a count stored as given rather than computed from detailList, and named
 * sub-items that each hold a Course list.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.ArrayList;
import java.util.List;

public class Menus {
    public String classifyName = null;
    public int classifyCount = 0;
    public List<MenuItem> detailList = null;

    public static class MenuItem {

        public String childName = null;
        public ArrayList<Course> childList = null;

    }
}
