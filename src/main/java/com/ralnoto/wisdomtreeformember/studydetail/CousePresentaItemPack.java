/*
 * Wraps any data object together with an item type, so a multi-item adapter can choose the row
 * layout from getItemType; both values are fixed at construction.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 选课报告列表的一项：数据和它的条目类型
 */
public class CousePresentaItemPack<T> implements MultiItemEntity {
    private T data;
    private int itemType;

    public CousePresentaItemPack(T data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
