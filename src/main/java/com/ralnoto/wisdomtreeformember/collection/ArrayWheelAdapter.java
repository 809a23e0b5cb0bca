/*
 * Exposes a list to a wheel picker by count, by index and by reverse lookup, treating a null list
 * as empty.
 */
package com.ralnoto.wisdomtreeformember.collection;

import java.util.List;

/**
 * 滚轮的数据适配器，数据来自一个列表
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

	private List<T> items;

	public ArrayWheelAdapter(List<T> items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int index) {
		// Out-of-range indexes return null instead of throwing, and so does every index on a null
		// or empty list.
		if (index >= 0 && index < getItemsCount()) {
			return items.get(index);
		}
		return null;
	}

	@Override
	public int indexOf(T data) {
		return items == null ? -1 : items.indexOf(data);
	}
}
