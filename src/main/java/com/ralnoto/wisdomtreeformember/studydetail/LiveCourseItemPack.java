/*
 * Row for a grouped multi-type list: the name constructor makes a header row and the data
 * constructor a data row, and each leaves the other field null.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 分组列表的一项：标题行（name）或数据行（data），itemType 区分
 */
public class LiveCourseItemPack<T> implements MultiItemEntity {
    private int itemType;
    private String name;
    private T data;

    public LiveCourseItemPack(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }

    /**
     * Only getItemType tells rows apart, so callers must pass the matching type with each
     * constructor.
     */
    public LiveCourseItemPack(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public T getData() {
        return data;
    }
}
