/*
 * Group of schools that share one letter, with plain getters and setters.
 */
package com.ralnoto.wisdomtreeformember.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 单组学校的实体类 ，也就是字母相同的一些学校的集合
 */

@SuppressWarnings("serial")
public class Schools {

    // 字母的唯一标记
    public String letter = null;

    // 该字母下面的所有学校
    public List<School> schools = null;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * Creates an empty list on the first call when none is set, so callers can add to it. After
     * setSchools(null), the next call creates a fresh list.
     */
    public List<School> getSchools() {
        if (null == schools) {
            schools = new ArrayList<School>();
        }
        return schools;
    }

    public void setSchools(List<School> schools) {
        this.schools = schools;
    }

}
