/*
 * One filter option, made of a type and title, a ranking number and a string selection flag.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

public class FilterInfo {
    public String type;
    public String title;
    private int ranking;
    /**
     * Starts as "1" until setIsselect changes it.
     */
    private String isselect="1";
    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
    public String getIsselect() {
        return isselect;
    }

    public void setIsselect(String isselect) {
        this.isselect = isselect;
    }


}
