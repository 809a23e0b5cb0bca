/*
 * Mutable holder for one school's display data: name, link, image, impression link, badge, a list
 * of fan image strings and a fan count. Each field is read and written only through its plain
 * getter and setter. The list getter returns the stored list itself, so a caller who changes it
 * changes this object too.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.ArrayList;

public class WkSchoolDetail {
    private String schoolName;
    private String schoolUrl;
    private String schoolImg;
    private String impressionUrl;
    private String schoolBadge;

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    private ArrayList<String> fansImglist;
    /**
     * Defaults to 0, and fansImglist to null, until the matching setter runs.
     */
    private int fansNum;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getSchoolUrl() {
        return schoolUrl;
    }

    public void setSchoolUrl(String schoolUrl) {
        this.schoolUrl = schoolUrl;
    }

    public ArrayList<String> getFansImglist() {
        return fansImglist;
    }

    public void setFansImglist(ArrayList<String> fansImglist) {
        this.fansImglist = fansImglist;
    }

    public String getSchoolImg() {
        return schoolImg;
    }

    public void setSchoolImg(String schoolImg) {
        this.schoolImg = schoolImg;
    }

    public String getSchoolBadge() {
        return schoolBadge;
    }

    public void setSchoolBadge(String schoolBadge) {
        this.schoolBadge = schoolBadge;
    }
}
