package com.ralnoto.wisdomtreeformember.course.vo;

/**
 * One filter option (province, subject, category...): name and code from the server; isselect is
 * "2" when chosen, "1" otherwise.
 */
public class FilterBean {

    private String name;
    private String code;
    private String isselect = "1";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getIsselect() {
        return isselect;
    }

    public void setIsselect(String isselect) {
        this.isselect = isselect;
    }
}
