/*
 * Response holder carrying a list of CreatCourse entries in rt.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.ArrayList;

public class CreatCourseEntity {

   public ArrayList<CreatCourse> rt;
}
