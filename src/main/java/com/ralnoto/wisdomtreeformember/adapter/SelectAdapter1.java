/*
 * Feeds a two-level expandable list of schools grouped by letter. Each group is a Schools entry
 * whose letter titles the header, and its getSchools list supplies the children, each shown by its
 * schoolName. The expandable list takes counts from getGroupCount and getChildrenCount, then
 * builds rows for those positions through getGroupView and getChildView, which read data directly.
 * New data arrives through update, which replaces the list and notifies the view.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.vo.Schools;

import java.util.List;

public class SelectAdapter1 extends BaseExpandableListAdapter {

	private Context context = null;
	/**
	 * Public field; replacing it without update leaves the list showing old groups until
	 * notifyDataSetChanged is called.
	 */
	public List<Schools> data = null;
	
	
	public SelectAdapter1(Context context,List<Schools> data) {
		this.context = context;
		this.data = data;
	}
	
	public void update(List<Schools> data){
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when there is no data or the group's school list is null; otherwise returns
		// the school at the child position.
		return data == null?null:(data.get(groupPosition).getSchools() == null?null:data.get(groupPosition).getSchools().get(childPosition));

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Zero when data is null; otherwise the group's school count, e.g. a group with 4 schools
		// gives 4 and an empty one gives 0.
		return data ==null?0:(data.get(groupPosition).getSchools().size() == 0?0:data.get(groupPosition).getSchools().size());
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder view;
		// Rows are inflated once and their views are cached in the tag, so recycled rows skip the
		// findViewById lookups.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_item, null);
			view = new ViewHolder();
			view.tv_item = (TextView) convertView.findViewById(R.id.select_item);
			view.line = convertView.findViewById(R.id.select_line);
			convertView.setTag(view);
		}else{
			view = (ViewHolder) convertView.getTag();
		}
		view.tv_item.setText(data.get(groupPosition).getSchools().get(childPosition).schoolName);
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data == null?null:data.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return data == null?0:data.size();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder1 view;
		if(convertView == null){
			 convertView = LayoutInflater.from(context).inflate(R.layout.adapter_selelct_title_item, null);
			 view = new ViewHolder1();
			 view.tv_title = (TextView)convertView.findViewById(R.id.select_title);
			 convertView.setTag(view);
		}else{
			view = (ViewHolder1) convertView.getTag();
		}
		view.tv_title.setText(data.get(groupPosition).getLetter());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	private class ViewHolder{
		
		TextView tv_item  = null;
		
		View line = null;
	}
	private class ViewHolder1{
		
		TextView tv_title  = null;
	}

}
