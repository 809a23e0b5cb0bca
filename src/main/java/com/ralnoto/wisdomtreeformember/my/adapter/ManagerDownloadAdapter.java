/*
 * Feeds an expandable list of download groups, each holding video items, and shows each row's
 * name, size and a delete checkmark. showOrDisappearDelete sets the same shown flag on every group
 * and every item, then refreshes, so group and child rows reveal or hide their delete icons
 * together. The selected flag picks the checked or unchecked icon. When isServer is false, child
 * text colour depends on the group's canWatch flag and on the item's index prefix.
 */
package com.ralnoto.wisdomtreeformember.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.my.vo.VideoGroup;
import com.ralnoto.wisdomtreeformember.my.vo.VideoItem;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;

import java.util.List;

/**
 * 下载管理适配器
 */
public class ManagerDownloadAdapter extends BaseExpandableListAdapter{
	private Context c = null;
	private List<VideoGroup> data = null;
	/**
	 * When true, every child row is drawn black, whatever the group's canWatch flag or the item's
	 * index.
	 */
	private boolean isServer = false;
	private int blackColor = 0;
	private int grayColor = 0;
	
	public ManagerDownloadAdapter(Context c, List<VideoGroup> data, boolean isServer){
		this.c = c;
		this.data = data;
		this.isServer = isServer;
		// Both colours are resolved once here, so getChildView does not look up resources for each
		// row it binds.
		blackColor = c.getResources().getColor(R.color.black3);
		grayColor = c.getResources().getColor(R.color.gray_txt);
	}
	
	/**
	 * 显示和隐藏删除按钮
	 */
	public void showOrDisappearDelete(boolean isShow){
		// Walks every group and every item in it, so data and each group's item list must be
		// non-null here, unlike getChild which guards against nulls.
		int len = data.size();
		for(int i = 0; i < len; i++){
			data.get(i).setShowed(isShow);
			int len1 = data.get(i).getItems().size();
			for(int j = 0; j < len1; j++){
				data.get(i).getItems().get(j).setShowed(isShow);
			}
		}
		// Needed so rows already on screen rebind and pick up the new shown flags.
		notifyDataSetChanged();
	}
	
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when the list, the group or its item list is null; positions outside the
		// list still throw.
		return data == null ? null : 
			data.get(groupPosition) == null ? null :
				data.get(groupPosition).getItems() == null ? null:
					data.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View v, ViewGroup arg4) {
		ViewHolderChild view = null;
		if(v == null){
			v = LayoutInflater.from(c).inflate(R.layout.adapter_manager_download_child, null);
			view = new ViewHolderChild();
			view.tv_index_name = (TextView) v.findViewById(R.id.download_index_name);
			view.tv_size = (TextView) v.findViewById(R.id.download_size);
			view.iv_delete = (ImageView) v.findViewById(R.id.download_child_delete);
			view.line = v.findViewById(R.id.line);
			v.setTag(view);
		}else{
			view = (ViewHolderChild) v.getTag();
		}
		VideoItem item = data.get(groupPosition).getItems().get(childPosition);
		// Removes the literal "(绪章)" marker from the shown name and adds a leading space, so
		// "(绪章)X" displays as " X".
		view.tv_index_name.setText(" " + item.getVideoName().replace("(绪章)", ""));
		view.tv_size.setText(CommonTool.translateFromByteBackLable(item.getSize(), "0.0"));
		
		// The divider shows only under the last child of a group, because a recycled row may have
		// had it visible.
		if(childPosition == data.get(groupPosition).getItems().size() - 1){
			view.line.setVisibility(View.VISIBLE);
		}else{
			view.line.setVisibility(View.GONE);
		}
		
		//根据章节名称和索引设置文字颜色
		if(!isServer){
			// For a group that cannot be watched, a marker item is black only if its index starts
			// with "0.", and any other item is black only if its index starts with "1.". Example:
			// a plain item with index "1.3" is black, "2.1" is gray, and a marker item with "0.2"
			// is black.
			if(!data.get(groupPosition).isCanWatch()){
				if(item.getVideoName().contains("绪章")){
					if(item.getIndex().startsWith("0.")){
						setViewColor(view.tv_index_name, view.tv_size, blackColor);
					}else{
						setViewColor(view.tv_index_name, view.tv_size, grayColor);
					}
				}else{
					//只有第一章显示黑色，其余显示灰色
					if(item.getIndex().startsWith("1.")){
						setViewColor(view.tv_index_name, view.tv_size, blackColor);
					}else{
						setViewColor(view.tv_index_name, view.tv_size, grayColor);
					}
				}
			}else{
				setViewColor(view.tv_index_name, view.tv_size, blackColor);
			}
		}else{
			setViewColor(view.tv_index_name, view.tv_size, blackColor);
		}
		
		// Both the visibility and the image are set on every bind, because a recycled row still
		// carries the previous item's state.
		if(item.isShowed()){
			view.iv_delete.setVisibility(View.VISIBLE);
		}else{
			view.iv_delete.setVisibility(View.GONE);
		}
		if(item.isSelected()){
			view.iv_delete.setImageResource(R.drawable.pass_yes);
		}else{
			view.iv_delete.setImageResource(R.drawable.pass_no);
		}
		return v;
	}

	/**
	 * Gives the name and the size the same colour, so both texts in a row always match.
	 */
	private void setViewColor(TextView tv_index_name, TextView tv_size,
			int color) {
		tv_index_name.setTextColor(color);
		tv_size.setTextColor(color);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 instead of throwing when the list, the group or its item list is null.
		return data == null ? 0 : 
			data.get(groupPosition) == null ? 0 :
				data.get(groupPosition).getItems() == null ? 0:
					data.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data == null ? null : data.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View v,
			ViewGroup arg3) {
		ViewHolderGroup view = null;
		if(v == null){
			v = LayoutInflater.from(c).inflate(R.layout.adapter_manager_download_group, null);
			view = new ViewHolderGroup();
			view.tv_name = (TextView) v.findViewById(R.id.download_name);
			view.iv_delete = (ImageView) v.findViewById(R.id.download_group_delete);
			v.setTag(view);
		}else{
			view = (ViewHolderGroup) v.getTag();
		}
		view.tv_name.setText(data.get(groupPosition).getName());
		if(data.get(groupPosition).isShowed()){
			view.iv_delete.setVisibility(View.VISIBLE);
		}else{
			view.iv_delete.setVisibility(View.GONE);
		}
		if(data.get(groupPosition).isSelected()){
			view.iv_delete.setImageResource(R.drawable.pass_yes);
		}else{
			view.iv_delete.setImageResource(R.drawable.pass_no);
		}
		return v;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
	
	
	private class ViewHolderGroup{
		TextView tv_name = null;
		ImageView iv_delete = null;
	}
	
	private class ViewHolderChild{
		TextView tv_index_name = null;
		TextView tv_size = null;
		ImageView iv_delete = null;
		View line = null;
	}
}
