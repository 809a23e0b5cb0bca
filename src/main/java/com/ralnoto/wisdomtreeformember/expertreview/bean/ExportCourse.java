/*
 * Plain holder pairing a count with a list of Course objects. size is set separately from the
 * list, so nothing here keeps it equal to list.size(), and the list may be null.
 */
package com.ralnoto.wisdomtreeformember.expertreview.bean;

import com.ralnoto.wisdomtreeformember.course.vo.Course;

import java.util.List;

public class ExportCourse {

    private int size;
    private List<Course> list;

    public void setSize(int size) {
        this.size = size;
    }

    public void setList(List<Course> list) {
        this.list = list;
    }

    public int getSize() {
        return size;
    }

    public List<Course> getList() {
        return list;
    }
}
