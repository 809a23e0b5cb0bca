/*
 * A serializable pair of a cover image string and a Course list. The setter stores rt by reference
 * and the getter returns that same list, so no copy is made.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.io.Serializable;
import java.util.List;

public class NationBoutique implements Serializable {

    String coverImg;

    List<Course> rt;


    public String getCoverImg() {
        return coverImg;
    }


    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }


    public List<Course> getRt() {
        return rt;
    }


    public void setRt(List<Course> rt) {
        this.rt = rt;
    }
}
