/*
 * Expandable-list adapter base holding only group items. Mutations change the list under one lock
 * and notify the view while isUpdate is true. isUpdate starts true and has no setter here, so
 * every change notifies. Groups come from the list, while every group reports zero children, and
 * group and child views are blank Views. Subclasses override these to give real rows.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * @remark 该Adapter辅助于自定义的扩展性列表
 */
public class MyBaseExpandAdapter<T> extends BaseExpandableListAdapter {
	private Context context = null;
	private List<T> data = null;// 目前数据集合
	private Object lock = null;// 锁，保证线程安全
	private boolean isUpdate = true;// 操作数据后是否更新在界面上

	public MyBaseExpandAdapter(Context context) {
		init(context, new ArrayList<T>());
	}

	public MyBaseExpandAdapter(Context context, List<T> data) {
		init(context, data);
	}

	public MyBaseExpandAdapter(Context context, T[] data) {
		// The array-backed list from Arrays.asList is fixed-size, so add, insert and delete throw
		// UnsupportedOperationException until update replaces it.
		init(context, Arrays.asList(data));
	}

	/***
	 * 初始化数据
	 * 
	 * @param context
	 * @param data
	 */
	private void init(Context context, List<T> data) {
		this.context = context;
		this.data = data;
		lock = new Object();
	}

	/***
	 * 完全根据传入的新数据更新界面
	 */
	public void update(List<T> data) {
		// The given list is kept as is, and a null list makes the group count zero.
		this.data = data;
		notifyOnChange();
	}

	/** 更新操作 */
	private void notifyOnChange() {
		notifyDataSetChanged();
		// isUpdate is already true by default and nothing here sets it false, so this line keeps
		// it true.
		isUpdate = true;
	}

	/**
	 * 以下操作为对单个Item对象的增删改操作
	 * */

	/** 添加数据 */
	public void add(T item) {
		synchronized (lock) {
			data.add(item);
		}
		if (isUpdate)
			notifyOnChange();
	}

	/** 追加集合 */
	public void addAll(List<T> data) {
		synchronized (lock) {
			this.data.addAll(data);
		}
		if (isUpdate)
			notifyOnChange();
	}

	public void addAll(Collection<? extends T> data) {
		synchronized (lock) {
			this.data.addAll(data);
		}
		if (isUpdate)
			notifyOnChange();
	}

	/** 追加新的数据 */
	public void addAll(T[] data) {
		synchronized (lock) {
			Collections.addAll(this.data, data);
		}
		if (isUpdate)
			notifyOnChange();
	}

	/** 插入数据 */
	public void insert(T item, int index) {
		// The argument order is item then index, the reverse of MyBaseAdapter.insert. index must
		// lie within 0 to size.
		synchronized (lock) {
			this.data.add(index, item);
		}
		if (isUpdate)
			this.notifyOnChange();
	}

	/** 删除数据 */
	public void delete(T item) {
		synchronized (lock) {
			data.remove(item);
		}
		if (isUpdate)
			notifyOnChange();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return new View(context);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Zero children means groups expand to nothing until a subclass overrides this and the
		// child methods.
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Throws IndexOutOfBoundsException for positions outside the list; null is returned only
		// when the list itself is null.
		return data == null ? null : data.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// The list widget calls this often, so the group count is logged on every layout pass.
		Log.i("ccK--->", "ccK--->" + (data == null ? 0 : data.size()));
		return data == null ? 0 : data.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The group position serves as its id, which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return new View(context);
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
