/*
 * List adapter base whose item operations change the backing list under one lock object and call
 * notifyDataSetChanged only when isUpdate is set. isUpdate starts false and becomes true after the
 * first notification, so mutations stay silent until update or setUpdate(true) has run. getView
 * only returns the recycled view, so subclasses supply the rows.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 自定义基础的BaseAdapter, 该Adpater继承于Adapter,所以重写了主要的方法<br>
 * 修改为可更新数据的Adapter
 */
public class MyBaseAdapter<T> extends BaseAdapter {
	private Context context = null;
	/**
	 * May be replaced wholesale by update; the list object is used directly rather than copied.
	 */
	private List<T> data = null;
	private Object lock = null;
	private boolean isUpdate = false;

	public MyBaseAdapter(Context context) {
		initData(context, new ArrayList<T>());
	}

	public MyBaseAdapter(Context context, List<T> data) {
		initData(context, data);
	}

	public MyBaseAdapter(Context context, T[] data) {
		// Arrays.asList gives a fixed-size list, so add, insert, remove and clear on it throw
		// UnsupportedOperationException until update supplies another list.
		this.initData(context, Arrays.asList(data));
	}

	/** 根据传入的新数据，更新列表 */
	public void update(List<T> data) {
		this.data = data;
		notifiOnChange();
	}

	/** 初始化数据 */
	private void initData(Context context, List<T> data) {
		this.context = context;
		this.data = data;
		lock = new Object();
	}

	private void notifiOnChange() {
		notifyDataSetChanged();
		// Setting isUpdate here means any notification, including the one from update, turns on
		// notifying for every later mutation.
		isUpdate = true;
	}

	/** 设置是否在修改数据时更新列表 */
	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public void addAll(List<T> data) {
		synchronized (lock) {
			this.data.addAll(data);
		}
		// The lock guards only the list change; the notification runs outside the block.
		if (isUpdate)
			notifiOnChange();
	}

	public void addAll(T[] data) {
		synchronized (lock) {
			Collections.addAll(this.data, data);
		}
		if (isUpdate)
			notifiOnChange();
	}

	public void addAll(Collection<? extends T> data) {
		synchronized (lock) {
			this.data.addAll(data);
		}
		if (isUpdate)
			notifiOnChange();
	}

	public void add(T item) {
		synchronized (lock) {
			data.add(item);
		}
		if (isUpdate)
			notifiOnChange();
	}

	public void remove(T item) {
		synchronized (lock) {
			data.remove(item);
		}
		if (isUpdate)
			notifiOnChange();
	}

	/**
	 * index must be between 0 and the current size, or the list throws IndexOutOfBoundsException.
	 */
	public void insert(int index, T item) {
		synchronized (lock) {
			data.add(index, item);
		}
		if (isUpdate)
			notifiOnChange();
	}

	public void clear() {
		synchronized (lock) {
			data.clear();
		}
		if (isUpdate)
			notifiOnChange();
	}

	@Override
	public int getCount() {
		// A null list, possible after update(null), counts as empty.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
