/*
 * Builds the "我的" page menu in the constructor by filtering seven name and icon pairs with values
 * read from UserShared, then binds each entry's name and icon. The entry list is fixed once built;
 * getView only reads it, and only an entry named "设置" can show the tip icon.
 */
package com.ralnoto.wisdomtreeformember.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.my.vo.My;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的"页面
 */
public class MyAdapter extends MyBaseAdapter<My>{
	private Context c = null;
	/**
	 * names and pics are parallel arrays, so index i of one must match index i of the other
	 * whenever either is edited.
	 */
	private final String[] names = {"树下空间", "用户管理", "收藏", "观摩", "在线客服", "下载管理", "邀请下载"};
	private final int[] pics = {R.drawable.space, R.drawable.yonghuguanli, R.drawable.collect_mine, 
			R.drawable.observe, R.drawable.online_server , R.drawable.download_manager, R.drawable.invite_down};
	private List<My> data = null;
	private UserShared sp = null;
	
	public MyAdapter(Context c){
		super(c);
		this.c = c;
		data = new ArrayList<My>();
		sp = new UserShared(c);
		int len = names.length;
		for(int i = 0; i < len; i++){
            // Entry 0 is kept only when getShowKong is true, and entry 3 only for user type 3.
            // Entries 1 and 2 are kept only for types 1, 2 and 4, and entry 1 is dropped as well
            // when getWhetherIsOutsideExport is true. All other entries are always kept. Example:
            // type 3 with getShowKong false gives entries 3, 4, 5 and 6.
            if (sp.getShowKong() || i != 0) {
                if(sp.getType() != 3 && i == 3){
                    continue;
                }
                if(i != 1 && i != 2){
                    My item = new My();
                    item.setName(names[i]);
                    item.setPic(pics[i]);
                    data.add(item);
                    continue;
                }
                if(sp.getType() == 1 || sp.getType() == 2 || sp.getType() == 4){
                    if(i == 1 && sp.getWhetherIsOutsideExport()){
                        continue;
                    }
                    My item = new My();
                    item.setName(names[i]);
                    item.setPic(pics[i]);
                    data.add(item);
                }
            }
        }
	}


	@Override
	public int getCount() {
		return data.size();
	}


	/**
	 * Returns an entry of the list built in the constructor; an out-of-range position throws.
	 */
	@Override
	public My getItem(int position) {
		return data == null ? null : data.get(position);
	}


	@Override
	public View getView(int position, View v, ViewGroup container) {
		ViewHolder view = null;
		if(v == null){
			v = LayoutInflater.from(c).inflate(R.layout.adapter_my_item, null);
			view = new ViewHolder();
			view.tv_name = (TextView) v.findViewById(R.id.my_name);
			view.iv_pic = (ImageView) v.findViewById(R.id.my_pic);
			view.iv_tip = (ImageView) v.findViewById(R.id.my_tips);
			view.line = v.findViewById(R.id.my_line);
			v.setTag(view);
		}else{
			view = (ViewHolder) v.getTag();
		}
		view.tv_name.setText(data.get(position).getName());
		view.iv_pic.setImageResource(data.get(position).getPic());
		
		// 设置显示
		if ("设置".equals(data.get(position).getName())) {
			if (sp.getType() != 1 && sp.getType() != 2 && sp.getType() != 4) {
				if (TextUtils.isEmpty(sp.getPositions()) || TextUtils.isEmpty(sp.getDeptName())) {
                    view.iv_tip.setVisibility(View.VISIBLE);
                } else {
                    view.iv_tip.setVisibility(View.GONE);
                }
			}
		} else {
			view.iv_tip.setVisibility(View.GONE);
		}
		return v;
	}
	
	private class ViewHolder{
		TextView tv_name = null;
		ImageView iv_pic = null;
		ImageView iv_tip = null;
		View line = null;
	}
}
