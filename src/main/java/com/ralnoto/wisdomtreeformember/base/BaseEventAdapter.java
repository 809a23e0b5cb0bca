/*
 * Base list adapter for rows holding a MyHorizontalScrollView; subclasses supply the data and
 * views, since the defaults here report no items. The adapter is itself the OnScrollEventListener
 * handed out by getOnScrollEventListener. It remembers the scroll view currently in use, scrolls
 * it by an offset and keeps the isScroll/isScrolled flags. A row click stores its position on the
 * scroll view's TagHolder and then calls the shared OnClickListener.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;

public class BaseEventAdapter extends BaseAdapter implements InterfaceUtil.OnScrollEventListener{
	protected MyHorizontalScrollView currentScroll;
	protected View.OnClickListener onClickListener;
	protected boolean isScroll=false;
	protected boolean isScrolled=false;
	protected LinearLayout.LayoutParams param;
	
	public BaseEventAdapter(Context context,View.OnClickListener onClickListener){
		this.onClickListener=onClickListener;
		// Row content is as wide as the screen and as tall as its parent.
		this.param=new LinearLayout.LayoutParams(FileUtil.init().getScreenWidth(context), LinearLayout.LayoutParams.MATCH_PARENT);
	}
	
	public InterfaceUtil.OnScrollEventListener getOnScrollEventListener(){
		return this;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
	@Override
	public MyHorizontalScrollView getScrollView() {
		return currentScroll;
	}

	@Override
	public void setScrollView(MyHorizontalScrollView scrollView) {
		this.currentScroll = scrollView;
	}

	@Override
	public void setIsScroll(boolean isScroll) {
		this.isScroll=isScroll;
	}
	@Override
	public boolean isScroll() {
		return isScroll;
	}

	@Override
	public void doScroll(int leftSpace) {
		if (currentScroll!=null){
			currentScroll.scrollView(leftSpace);
		}
		
	}

	@Override
	public void onClick(MyHorizontalScrollView parent, int position) {
		// Reuses the scroll view's existing holder when there is one. The listener receives the
		// scroll view itself and reads the position back through getTagHolder, so onClickListener
		// must not be null.
		TagHolder tagHolder=parent.getTagHolder() == null?new TagHolder():parent.getTagHolder();
		tagHolder.position=position;
		parent.setTagHolder(tagHolder);
		onClickListener.onClick(parent);
	}
	@Override
	public void setScrolled(boolean isScrolled) {
		this.isScrolled=isScrolled;
	}
	@Override
	public boolean getScrolled() {
		return isScrolled;
	}
	
	public class TagHolder {
		public int position;
	}
}
