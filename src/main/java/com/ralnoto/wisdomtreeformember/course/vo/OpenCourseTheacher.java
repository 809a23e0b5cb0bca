/*
 * Four public string fields about a teacher, each null by default.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class OpenCourseTheacher {
    public String head = null;
    public String name = null;
    public String identify = null;
    public String introduce = null;
}
