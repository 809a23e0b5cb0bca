package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

/**
 * One dynamic category (a tab of FreshEventActivity), handed over in the "dynamicTypes" extra.
 */
public class DynamicTypeInfo implements Serializable {
    private int id;
    private String categoryName;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
