/*
 * Mutable holder of school and term display data: a school name, crest and cover strings, two int
 * counts named actual and prepare, and two term texts. Each setter stores its argument as given
 * and each getter returns it; nothing validates or derives values, so the ints read 0 and the
 * strings null until set. Nothing ties actual to prepare, so any relation between them is up to
 * the caller.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class YuSelectInfo {
    private String schoolName;
    private String crestImage;
    private int actual;
    private int prepare;
    private String coverPicture;
    private String termDisplay;
    private String termBrief;

    public String getTermBrief() {
        return termBrief;
    }

    public void setTermBrief(String termBrief) {
        this.termBrief = termBrief;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setCrestImage(String crestImage) {
        this.crestImage = crestImage;
    }

    public void setActual(int actual) {
        this.actual = actual;
    }

    public void setPrepare(int prepare) {
        this.prepare = prepare;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setTermDisplay(String termDisplay) {
        this.termDisplay = termDisplay;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getCrestImage() {
        return crestImage;
    }

    public int getActual() {
        return actual;
    }

    public int getPrepare() {
        return prepare;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getTermDisplay() {
        return termDisplay;
    }
}
