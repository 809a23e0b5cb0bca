/*
 * Wraps a CourseTypes list in rt, which stays null until assigned.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.List;

public class Search{

    public List<CourseTypes> rt = null;
}
