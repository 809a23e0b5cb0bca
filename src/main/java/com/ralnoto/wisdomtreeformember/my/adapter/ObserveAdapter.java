/*
 * Binds observation-course rows (name, time range, status label and a thumbnail loaded through
 * Universal Image Loader) inside a horizontally scrollable container that can reveal a delete
 * button. Like the message list, the adapter is the scroll listener for every row and tracks the
 * current scroll view and scroll state. A delete tap sends the row's position to the
 * OnWhichItemClickListener, and a row tap goes to the OnCourseClickListener only when no scroll is
 * in progress. Swiping is allowed only when canDelete was given and the row's watchStatus is "1".
 */
package com.ralnoto.wisdomtreeformember.my.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.collection.ObserveCourseInfo;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.ImageUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 观摩列表适配器
 */
public class ObserveAdapter extends MyBaseAdapter<ObserveCourseInfo> implements InterfaceUtil.OnScrollEventListener{
	private Context c = null;
	private List<ObserveCourseInfo> data = null;
	private DisplayImageOptions options = null;
	private MyHorizontalScrollView currentScroll = null;
	private boolean isScroll = false;
	private boolean isScrolled = false;
	/**
	 * canDelete is fixed by the caller, while isDeleteAble is recomputed for each row; when
	 * canDelete is false it keeps its initial false value, so no row can be swiped.
	 */
	private boolean canDelete = false;
	private boolean isDeleteAble = false;
	private OnWhichItemClickListener listener = null;
	private OnCourseClickListener courseListener = null;
	private ImageLoader imageLoader;
	private LinearLayout.LayoutParams param;
	
	public ObserveAdapter(Context c, List<ObserveCourseInfo> data, boolean canDelete){
		super(c, data);
		this.c = c;
		this.data = data;
		this.canDelete = canDelete;
		imageLoader = ImageUtil.init().initLoader(c);
		// The default icon covers loading, empty URIs and failures. Images are cached in memory
		// and on disk, and RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
		options = new DisplayImageOptions.Builder()
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.cacheInMemory(true).cacheOnDisk(true)
		.showImageOnLoading(R.drawable.defaul_icon)
		.showImageForEmptyUri(R.drawable.defaul_icon)
		.showImageOnFail(R.drawable.defaul_icon)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// The content container is made one screen wide, so it fills the screen and anything after
		// it in the scroll view stays out of sight until the row is scrolled.
		param = new LinearLayout.LayoutParams(CommonTool.getScreenWidth(c), LinearLayout.LayoutParams.MATCH_PARENT);
	}

	public void setDeleteListener(OnWhichItemClickListener listener){
		this.listener = listener;
	}

	public void setCourseListener(OnCourseClickListener listener){
		this.courseListener = listener;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup container) {
		ViewHolder view = null;
		if(v == null){
			v = LayoutInflater.from(c).inflate(R.layout.adapter_observe_item, null);
			view = new ViewHolder();
			view.hsv = (MyHorizontalScrollView) v.findViewById(R.id.hsv);
			view.rl_container = (RelativeLayout) v.findViewById(R.id.observe_container);
			view.rl_container.setLayoutParams(param);
			view.tv_name = (TextView) v.findViewById(R.id.observe_name);
			view.tv_time = (TextView) v.findViewById(R.id.observe_time);
			view.tv_tip = (TextView) v.findViewById(R.id.observe_tip);
			view.iv_pic = (ImageView) v.findViewById(R.id.observe_pic);
			view.iv_tip = (ImageView) v.findViewById(R.id.observe_pic_tip);
			view.iv_delete = (ImageView) v.findViewById(R.id.observe_delete);
			v.setTag(view);
		}else{
			view = (ViewHolder) v.getTag();
		}
		view.tv_name.setText(data.get(position).courseInfo.courseName);
		view.tv_time.setText("观摩时间：" + data.get(position).startTime + "至\n" + data.get(position).endTime);
		// watchStatus "1" means in progress and shows the tip icon; any other value, null
		// included, is shown as expired.
		if("1".equals(data.get(position).watchStatus)){
			view.tv_tip.setText("进行中");
			view.iv_tip.setVisibility(View.VISIBLE);
		}else{
			view.tv_tip.setText("已过期");
			view.iv_tip.setVisibility(View.GONE);
		}
		imageLoader.displayImage(CommonTool.formSmallImagePath(data.get(position).courseInfo.courseImage), view.iv_pic, options);
		// Resets a recycled row's scroll offset and rebinds its position before swiping is enabled
		// or disabled for the new course.
		view.hsv.scrollTo(0, 0);
		view.hsv.setPosition(position);
		view.hsv.setOnScrollEventListener(this);
		if(canDelete){
			isDeleteAble = "1".equals(data.get(position).watchStatus);
		}
		view.hsv.setScroll(isDeleteAble);
		// A new listener is created on each bind so it captures this row's final position rather
		// than the one from an earlier bind of the recycled view.
		view.iv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(listener != null){
					listener.onWhichItemClick(position);
				}
			}
		});
		return v;
	}

	
	@Override
	public MyHorizontalScrollView getScrollView() {
		return currentScroll;
	}

	@Override
	public void setScrollView(MyHorizontalScrollView view) {
		currentScroll = view;
	}

	@Override
	public void setIsScroll(boolean isLock) {
		isScroll = isLock;
	}

	
	@Override
	public boolean isScroll() {
		return isScroll;
	}

	
	@Override
	public void doScroll(int type) {
		if(currentScroll != null)
			currentScroll.scrollView(type);
	}


	@Override
	public void onClick(MyHorizontalScrollView view, int position) {
		// Row taps are dropped while a scroll is under way, and the first argument passed on is
		// always 0.
		if(courseListener != null && !isScroll)
			courseListener.onCourseClick(0, position);
	}


	@Override
	public void setScrolled(boolean isLock) {
		isScrolled = isLock;
	}


	@Override
	public boolean getScrolled() {
		return isScrolled;
	}
	
	
	private class ViewHolder{
		MyHorizontalScrollView hsv = null;
		RelativeLayout rl_container = null;
		TextView tv_name = null;
		TextView tv_time = null;
		TextView tv_tip = null;
		ImageView iv_pic = null;
		ImageView iv_tip = null;
		ImageView iv_delete = null;
	}
}
