/*
 * Holds only a province list of FilterBean items; the list is null until setProvince is called.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.List;

public class NewRecommendFilter {
    private List<FilterBean> province;

    public List<FilterBean> getProvince() {
        return province;
    }

    public void setProvince(List<FilterBean> province) {
        this.province = province;
    }


}
