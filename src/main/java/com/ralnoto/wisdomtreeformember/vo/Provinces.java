/*
 * Groups provinces under one index letter. getProvinces creates the list on first call, so it
 * never returns null, while the public field stays null until then.
 */
package com.ralnoto.wisdomtreeformember.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 单组省份的实体类 ，也就是字母相同的一些省份的集合
 */

@SuppressWarnings("serial")
public class Provinces {

    // 字母的唯一标记
    public String letter = null;

    // 该字母下面的所有省份
    public List<Province> provinces = null;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<Province> getProvinces() {
        if (null == provinces) {
            provinces = new ArrayList<Province>();
        }
        return provinces;
    }

}
