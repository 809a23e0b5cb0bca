package com.ralnoto.wisdomtreeformember.collection;

/**
 * Supplies a wheel's items by index. indexOf is the reverse lookup of getItem.
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
     int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    T getItem(int index);

    /**
     * Gets data item index in list.
     * @param data - item data
     * @return index of data
     */
    int indexOf(T data);
}
