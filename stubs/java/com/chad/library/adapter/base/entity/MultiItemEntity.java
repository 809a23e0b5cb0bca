// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from this project's calls:
// an item that tells BaseMultiItemQuickAdapter which of its layouts shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
