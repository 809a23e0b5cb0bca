/*
 * Holds an rt map from String keys to Integer values; it stays null until assigned.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.HashMap;

public class SelectCourseListEnterty {
  public HashMap<String,Integer> rt;

  public SelectCourseListEnterty() {
    super();
  }

}
