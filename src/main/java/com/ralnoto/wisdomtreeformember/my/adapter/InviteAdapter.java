/*
 * Shows a list of invited people. Each row has a role badge, identity, name, school with college,
 * phone, last login time with login count, and an optional tip icon. getView reuses a holder kept
 * in each row's tag and rebinds every field on each call. The edit and phone text views both
 * forward taps to one OnWhichViewClickListener, passing the tapped view and the position, so the
 * caller tells the two apart by the view.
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
import com.ralnoto.wisdomtreeformember.my.vo.Invite;
import com.ralnoto.wisdomtreeformember.util.OnWhichViewClickListener;

import java.util.List;

/**
 * 描述:院级领导列表
 */
public class InviteAdapter extends MyBaseAdapter< Invite > {

	private Context c = null ;
	private List< Invite > data = null ;
	/**
	 * Optional, and set through setListener. Handlers read it at tap time, so it can be set or
	 * replaced after rows are bound.
	 */
	private OnWhichViewClickListener listener = null ;
	
	/**
	 * 描述: 构造函数
	 * @param c         上下文环境
	 * @param data      数据源
	 */
	public InviteAdapter(Context c, List< Invite > data) {
		super(c, data);
		
		this.c = c ;
		this.data = data ;
	}
	
	public void setListener(OnWhichViewClickListener listener){
		this.listener = listener ;
	}

	@Override
	public View getView(final int position, View v, ViewGroup container) {
		
		ViewHolder view = null ;
		// Child views are looked up only when a row is first inflated; recycled rows take the
		// holder back from their tag.
		if(v == null){
			
			v = LayoutInflater.from(c).inflate(R.layout.adapter_invite_item, null) ;
			view = new ViewHolder() ;
			
			view.tv_school = (TextView)v.findViewById(R.id.invite_school) ;
			view.tv_edit = (TextView)v.findViewById(R.id.invite_edit) ;
			view.tv_identify = (TextView)v.findViewById(R.id.invite_identify) ;
			view.tv_name = (TextView)v.findViewById(R.id.invite_name) ;
			view.tv_tel = (TextView)v.findViewById(R.id.invite_tel) ;
			view.tv_time = (TextView)v.findViewById(R.id.invite_time) ;
			view.tv_type = (TextView)v.findViewById(R.id.invite_type) ;
			
			view.iv_tip = (ImageView)v.findViewById(R.id.invite_tip) ;
			
			v.setTag(view) ;
			
		}else{
			
			view = (ViewHolder)v.getTag() ;
		}
		
		// Rebuilt on each bind so that the captured position follows the current item. The v
		// passed on is the tapped view, which shadows the row view.
		view.tv_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(listener != null){
					listener.onWhichViewClick(v, position) ;
				}
			}
		});
		
		// The type picks the badge: 0 gives "游客" on gray, 1 gives "普通老师" on yellow, and any other
		// value, such as 2 or -1, gives "院级领导" on yellow.
		switch (data.get(position).getType()) {
			case 0:
				view.tv_type.setText("游客");
				view.tv_type.setBackgroundResource(R.drawable.gray_bg);
				break;
			case 1:
				view.tv_type.setText("普通老师");
				view.tv_type.setBackgroundResource(R.drawable.yellow_bg);
				break;

			default:
				view.tv_type.setText("院级领导");
				view.tv_type.setBackgroundResource(R.drawable.yellow_bg);
				break;
		}
		
		// Identify, school and login time are written when their value is non-empty, else cleared.
		if(!TextUtils.isEmpty(data.get(position).getIdentify())){
			view.tv_identify.setText(data.get(position).getIdentify());
		}else{
			view.tv_identify.setText("");
		}
		
		view.tv_name.setText(data.get(position).getName());
		
		if(!TextUtils.isEmpty(data.get(position).getSchool())){
			// School and college are joined with " • ", so school "A" with college "B" shows "A •
			// B".
			view.tv_school.setText(data.get(position).getSchool() + " • " + data.get(position).getCollage());
		}else{
			view.tv_school.setText("");
		}
		
		view.tv_tel.setText(data.get(position).getTel());
		
		if(!TextUtils.isEmpty(data.get(position).getLoginTime())){
			// For example, login time "T" with a count of 5 shows "上次登录时间 T，共登录5次".
			view.tv_time.setText("上次登录时间 " + data.get(position).getLoginTime() + "，共登录" + data.get(position).getNum() + "次");
		}else{
			view.tv_time.setText("");
		}
		
		// The tip icon shows only when hasTip is 1. It is hidden explicitly otherwise, because a
		// recycled row could still show it from an earlier item.
		if(data.get(position).getHasTip() == 1){
			view.iv_tip.setVisibility(View.VISIBLE);
		}else{
			view.iv_tip.setVisibility(View.GONE);
		}
		
		// The phone view uses the same listener as edit, so the caller must check which view it
		// receives.
		view.tv_tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(listener != null){
					listener.onWhichViewClick(v, position) ;
				}
			}
		});
		
		return v;
	}
	
	private class ViewHolder{
		TextView tv_name = null ;
		TextView tv_type = null ;
		TextView tv_tel = null ;
		TextView tv_identify = null ;
		TextView tv_school = null ;
		TextView tv_time = null ;
		TextView tv_edit = null ;
		
		ImageView iv_tip = null ;
	}

}
