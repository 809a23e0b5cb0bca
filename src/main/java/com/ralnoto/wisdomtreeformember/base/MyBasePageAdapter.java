/*
 * Generic PagerAdapter base that keeps page data in a list, with edits guarded by a private lock,
 * and reports its size to the pager. Edits call notifyDataSetChanged only when isUpdate is true,
 * which setUpdate or any update(List) call turns on. getItemPosition answers POSITION_NONE, so
 * each notify makes the pager rebuild every page. The base instantiateItem only makes a blank View
 * without adding it to the container, and the public map is left empty here.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义页面适配器父类
 */
public class MyBasePageAdapter<T> extends PagerAdapter
{
	/**	本Adapter的上下文 */
	private Context c = null;
	/** 本Adapter的数据集合 */
	private List<T> data = null;
	/** 本Adapter的独自锁 */
	private Object lock = null;
	/** 是否自动刷新 */
	private boolean isUpdate = false;
	/** 具有缓存机制的View集合，0-position */
	public Map<Integer,View> map = null;

	/** 默认有参构造 */
	public MyBasePageAdapter(Context c)
	{
		init(c,new ArrayList<T>());
	}

	/** 默认有参构造 */
	public MyBasePageAdapter(Context c,List<T> data)
	{
		init(c,data);
	}
	
	/** 默认有参构造 */
	public MyBasePageAdapter(Context c,T[] data)
	{
		// The array is copied into a growable list, so add, remove and clear work
		// for adapters built this way.
		init(c,new ArrayList<T>(Arrays.asList(data)));
	}
	
	/** 初始化 */
	private void init(Context c,List<T> data)
	{
		this.c = c;
		this.data = data;
		lock = new Object();
		map = new HashMap<Integer, View>();
	}
	
	/** 更新全部数据 */
	public void update(List<T> data)
	{
		// Keeps the caller's list reference rather than copying it, so later changes to that list
		// show through.
		this.data = data;
		notifyOnChange();
	}
	
	/** 设置是否直接刷新页面 */
	public void setUpdate(boolean isUpdate)
	{
		this.isUpdate = isUpdate;
	}

	/** 刷新数据 */
	private void notifyOnChange() {
		// After the first notify, isUpdate stays true, so later edits also refresh the pager
		// unless setUpdate(false) is called.
		isUpdate = true;
		notifyDataSetChanged();
	}

	/** 单个添加 */
	public void add(T item)
	{
		synchronized(lock)
		{
			data.add(item);
		}
		if(isUpdate)
		{
			notifyOnChange();
		}
	}

	/** 全部添加 */
	public void addAll(T[] data)
	{
		synchronized (lock)
		{
			// The lock covers only the list edit; the notify runs outside it.
			Collections.addAll(this.data, data);
		}
		if (isUpdate)
		{
			notifyOnChange();
		}

	}
	
	/** 全部添加 */
	public void addAll(Collection<? extends T> data)
	{
		synchronized(lock)
		{
			this.data.addAll(data);
		}
		if(isUpdate)
		{
			notifyOnChange();
		}
	}
	
	/** 全部添加 */
	public void addAll(List<T> data)
	{
		synchronized(lock)
		{
			this.data.addAll(data);
		}
		if(isUpdate)
		{
			notifyOnChange();
		}
	}
	
	/** 移除某个元素 */
	public void remove(T item)
	{
		synchronized(lock)
		{
			data.remove(item);
		}
		if(isUpdate)
		{
			notifyOnChange();
		}
	}
	
	/** 移除某个元素 */
	public void remove(int position)
	{
		synchronized (lock)
		{
			// Removes by index, unlike remove(T), which removes the first equal element; an index
			// outside 0..size-1 throws.
			data.remove(position);
		}
		if (isUpdate)
		{
			notifyOnChange();
		}
	}
	
	/** 清空 */
	public void clear()
	{
		synchronized(lock)
		{
			data.clear();
		}
		if(isUpdate)
		{
			notifyOnChange();
		}
	}

	@Override
	public int getCount() 
	{
		// A null list, which update(null) can set, counts as zero pages.
		return data==null?0:data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view==object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) 
	{
		View v = new View(c);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position,Object object) 
	{
		// The object is cast to View, matching the identity check in isViewFromObject.
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) 
	{
		// Forces every page to be destroyed and re-created on each notifyDataSetChanged.
		return PagerAdapter.POSITION_NONE;//方便刷新
	}
}
