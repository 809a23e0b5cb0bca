/*
 * Public name and float percentage pair; percentage starts at 0.0, unchecked.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class Test {
    public String name = null;
    public float percentage = 0.0f;
}
