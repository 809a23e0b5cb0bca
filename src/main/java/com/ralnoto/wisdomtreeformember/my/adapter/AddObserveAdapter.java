/*
 * Shows a list of courses, each row holding the course name and one of three state icons picked
 * from the course's isSelectObserve value. The three icon drawables are loaded once in the
 * constructor and reused by every row. update swaps in a new list and asks the list view to
 * redraw. getCount and getView both read the current list.
 */
package com.ralnoto.wisdomtreeformember.my.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Course;

import java.util.List;

/**
 * 描述: 添加观察的课程列表适配器
 */
public class AddObserveAdapter extends MyBaseAdapter< Course > {

	private Context c = null;
	private List< Course > data = null;
	private View.OnClickListener clickListener;//点击事件监听器
	/**
	 * These three row-state icons are loaded from resources once, in the constructor, and are set
	 * as a background on rows in getView, so binding a row does no resource lookup.
	 */
	private final Drawable selected;
	private final Drawable selectnone;
	private final Drawable already_sel;
	/**
	 * 描述: 构造函数
	 * @param c         当前环境
	 * @param data      数据源
	 * @param listener  点击事件监听器
	 */
	public AddObserveAdapter(Context c, List< Course > data, View.OnClickListener listener) {
		super(c, data);

		this.c              = c;
		this.data           = data;
		this.clickListener  = listener;
		selected = this.c.getResources().getDrawable(R.drawable.selected_observer);
		selectnone = this.c.getResources().getDrawable(R.drawable.select_none_observe);
		already_sel = this.c.getResources().getDrawable(R.drawable.already_sel);
	}

	/**
	 * 描述: 改变数据源的方法
	 * @param data
	 */
	@Override
	public void update( List< Course > data ) {

		// Replacing the reference and then notifying makes the list view call getCount and getView
		// again against the new list; without the notify the old rows stay on screen.
		this.data = data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// A null list, for example after update(null), counts as zero rows, so getView is never
		// asked for a row.
		return data == null ? 0 : data.size();
	}

	@Override
	public View getView(final int position, View v, ViewGroup container ) {

		ViewHolder view = null;
		// A recycled row already carries its holder in its tag, so the child views are looked up
		// only when a row is first inflated.
		if ( v == null ) {

			v = LayoutInflater.from(this.c).inflate( R.layout.adapter_add_observe_item, null );
			view = new ViewHolder();

			view.tv_name = (TextView) v.findViewById( R.id.add_observe_name );
			view.iv_selected_observer = (ImageView)v.findViewById(R.id.iv_selected_observer);
			view.ly_main = (RelativeLayout)v.findViewById(R.id.ly_main);
			v.setTag(view);
		} else {

			view = (ViewHolder) v.getTag();
		}
		view.tv_name.setText(data.get(position).courseName);
		// isSelectObserve picks the icon: 0 gives select_none_observe, 1 gives selected_observer,
		// and any other value, such as 2, gives already_sel.
		if(data.get(position).isSelectObserve==0){
			view.iv_selected_observer.setBackground(selectnone);
		}else if(data.get(position).isSelectObserve==1){
			view.iv_selected_observer.setBackground(selected);
		}else{
			view.iv_selected_observer.setBackground(already_sel);
		}
		// Every bind resets the main layout to fill its parent with zero margins, so a recycled
		// row carries no earlier layout params.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0,0, 0, 0);
		view.ly_main.setLayoutParams(params);
		return v;
	}

	private class ViewHolder {

		TextView tv_name = null;
		ImageView iv_selected_observer;
		RelativeLayout ly_main;
	}

}
