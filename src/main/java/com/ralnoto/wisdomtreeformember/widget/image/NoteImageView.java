/*
 * Lays out thumbnails of a URL array in a vertical grid of rows holding three images each. setUrls
 * rebuilds the grid and binds each small image through xUtils unless a nonzero scroll state was
 * given. Each tile stores its URL and index, so a click opens PhotoBrowse on the whole array at
 * that index and then tells the OnImageClickListener.
 */
package com.ralnoto.wisdomtreeformember.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.widget.PhotoBrowse;

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

/**
 * 备注图片控件
 */
public class NoteImageView extends LinearLayout implements View.OnClickListener {

	private LayoutParams	params;
	private int				size;
	private int				width;

	private OnImageClickListener listener;
	private Context context;
	private String[] imageUrls;
	//0为停止滚动
	private int scrollState=0;
	

	public NoteImageView(Context context) {
		super(context);
		init(context);
	}

	public NoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}



	public void init(Context ctx) {
		if (isInEditMode()) {
			return;
		}
		this.context = ctx;
		setOrientation(LinearLayout.VERTICAL);
		size = DensityUtil.dip2px(10);// 边框10dp
		// Three square tiles fill the width after eight 10dp gaps; for example, a width of 1080
		// with size 30 gives (1080 - 240) / 3 = 280.
		width = (MemberApplication.sWidth - size * 8) / 3;
		params = new LayoutParams(width, width);
		params.setMargins(0, 0, size, 0);
	}
	
	public void setUrls(String[] urls){
		removeAllViews();
		// A null array leaves the view empty.
		if (urls==null)return;
		imageUrls = urls;
		LinearLayout ll=null;
		for (int i = 0; i < urls.length; i++) {
			// A new row starts at indexes 0, 3, 6 and so on, so ll is set before the first tile is
			// added.
			if(i%3==0){
				ll=new LinearLayout(context);
				ll.setPadding(0, size / 2, 0, size /2);
				addView(ll);
			}
			View view = inflate(context, R.layout.frame_image_view, null);
			ImageView iv=(ImageView) view.findViewById(R.id.frame_image_view);
			// A nonzero state adds the tile without loading its image.
			if(scrollState==0){
				x.image().bind(iv, CommonTool.formSmallImagePath(urls[i]));
			}
			
			// The URL and index stored here are read back in onClick.
			view.setContentDescription(urls[i]);
			view.setTag(i);
			view.setOnClickListener(this);
			view.setLayoutParams(params);
			ll.addView(view);
		}
		
	}
	/**
	 * 图片控件点击监听
	 */
	public interface OnImageClickListener {
		public void OnImageClick(String url, int i);
	}
	
	public void setUrls(String[] urls, int scrollState) {
		this.scrollState=scrollState;
		setUrls(urls);
	}

	public void setOnImageClick(OnImageClickListener listener) {
		this.listener = listener;
	}



	@Override
	public void onClick(View v) {
		PhotoBrowse.OpenBrowse(context, imageUrls, (Integer)v.getTag());
		
		if (listener != null) {
			listener.OnImageClick(v.getContentDescription().toString(), (Integer)v.getTag());
		}
	}

}
