/*
 * Grid adapter with four fixed collect and share entries taken from parallel icon and label
 * arrays. update switches the first entry's label to "已收藏" and redraws.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

public class ColletionAdapter extends BaseAdapter {

	private Context c=null;
	/** 是否已经是收藏了,false还没,默认没有 */
	private boolean isChange = false;

	/**
	 * The count comes from imgId, so name must stay at least as long and in the same order.
	 */
	private int[] imgId = { R.drawable.btn_collect, R.drawable.btn_friends,
			R.drawable.icon_chat_f, R.drawable.btn_qq };
	private String[] name = { "收藏", "朋友圈", "微信好友", "qq好友" };

	public ColletionAdapter(Context c) {
		super();
		this.c = c;
	}
	
	public void update(boolean isChange){
		this.isChange=isChange;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return imgId.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers go by position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(c).inflate(R.layout.collection_item, null);
			holder=new ViewHolder();
			holder.tv_name=(TextView) convertView.findViewById(R.id.collectText);
			holder.iv_img=(ImageView) convertView.findViewById(R.id.collectImg);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		holder.tv_name.setText(name[position]);
		// The default label is set first on every bind, so a recycled view loses "已收藏" once
		// isChange is false again.
		if(position==0){
			if(isChange){
				holder.tv_name.setText("已收藏");
			}
		}
		holder.iv_img.setImageResource(imgId[position]);
		return convertView;
	}

	private class ViewHolder{
		TextView tv_name=null;
		ImageView iv_img=null;
	}
	
}
