/*
 * Drives a two-level expandable menu. Group rows show a Menus classifyName and its classifyCount,
 * and child rows show a detailList entry's childName with an icon and a divider. update swaps in a
 * new list reference and refreshes the view. The count methods treat a null list or a null
 * detailList as empty, which keeps the view methods from being asked for rows that don't exist.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.Menus;

import java.util.List;

public class MenuAdapter extends BaseExpandableListAdapter {
    private Context c =null;
    private List<Menus> data = null;
    /**
     * Child icons are picked at index groupPosition*4+childPosition. With eight entries, only
     * groups 0 and 1 with children 0 to 3 stay in range: group 1 child 2 uses index 6, and group 2
     * child 0 would need index 8.
     */
    private int[] pics={R.drawable.government,R.drawable.art_humanity,R.drawable.humanity_social_sciences,R.drawable.nature_humanity,R.drawable.professional,R.drawable.humanity,R.drawable.social_sciences,R.drawable.nature};
    /**
     * Holds the child name last bound in getChildView and is only used inside that method.
     */
    private String name=null;
    public MenuAdapter(Context c, List<Menus> data) {
        this.c = c;
        this.data = data;
    }
    public void update(List<Menus> data){
        // The passed list replaces the old reference without copying, so later changes made by the
        // caller show up at the next refresh.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the menu list or the group's detailList is null, rather than throwing.
        return data == null ? null : (data.get(groupPosition).detailList == null ? null : data.get(groupPosition).detailList.get(childPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null detailList counts as zero children, so getChildView is never called for that
        // group and its direct detailList access stays reached only with a non-null list.
        return data == null ? 0 : (data.get(groupPosition).detailList == null ? 0 : data.get(groupPosition).detailList.size());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewChild = null;
        if(convertView == null){
            convertView = LayoutInflater.from(c).inflate(R.layout.adapter_menu_child_item, null);
            viewChild= new ViewHolderChild();
            viewChild.tv_name = (TextView) convertView.findViewById(R.id.menu_name);
            viewChild.iv_pic =(ImageView) convertView.findViewById(R.id.menu_pic);
            viewChild.line =convertView.findViewById(R.id.menu_line);
            convertView.setTag(viewChild);
        }else{
            viewChild  = (ViewHolderChild) convertView.getTag();
        }
        name =data.get(groupPosition).detailList.get(childPosition).childName;
        viewChild.tv_name.setText(name);
        // The divider is hidden under a group's last child and shown otherwise. Both branches set
        // it because child views are recycled across groups.
        if(childPosition == data.get(groupPosition).detailList.size()-1){
            viewChild.line.setVisibility(View.GONE);
        }else{
            viewChild.line.setVisibility(View.VISIBLE);
        }
        viewChild.iv_pic.setImageResource(pics[groupPosition*4+childPosition]);
        return convertView;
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
        // Every group reports id 0. hasStableIds returns false, so these ids don't identify groups
        // across data changes.
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolderGroup viewGroup = null;
        if(convertView == null){
            convertView = LayoutInflater.from(c).inflate(R.layout.adapter_menu_group_item, null);
            viewGroup = new ViewHolderGroup();
            viewGroup.tv_type = (TextView) convertView.findViewById(R.id.menu_type);
            viewGroup.tv_num = (TextView) convertView.findViewById(R.id.menu_num);
            convertView.setTag(viewGroup);
        }else{
            viewGroup = (ViewHolderGroup) convertView.getTag();
        }
        viewGroup.tv_type.setText(data.get(groupPosition).classifyName);
        // A classifyCount of 12 shows as "共12门".
        viewGroup.tv_num.setText("共"+(data.get(groupPosition).classifyCount)+"门");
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


    private class ViewHolderGroup{
        TextView tv_type = null;
        TextView tv_num = null;
    }
    private class ViewHolderChild{
        TextView tv_name =null;
        ImageView iv_pic = null;
        View line = null;
    }
}
