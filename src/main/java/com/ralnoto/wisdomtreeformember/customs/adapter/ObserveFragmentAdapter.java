/*
 * Fills list rows for observed courses, each showing the course name, the observation period, a
 * status label and a thumbnail. getView inflates a row only when no recycled view is passed in. It
 * caches child lookups in a ViewHolder stored as the view's tag, then fills the row from the data
 * list kept at construction. Thumbnails load through Universal Image Loader with one set of
 * display options built in the constructor.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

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
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ObserveFragmentAdapter extends MyBaseAdapter<ObserveCourseInfo> {

	private Context c = null;
	private List<ObserveCourseInfo> data = null;
	private ImageLoader imageLoader;
	private DisplayImageOptions options = null;
	private OnCourseClickListener courseListener = null;
	/**
	 * Screen-wide, match-parent-high params, set on each newly inflated row container.
	 */
	private LinearLayout.LayoutParams param;

	public ObserveFragmentAdapter(Context c, List<ObserveCourseInfo> data) {
		super(c, data);
		this.c = c;
		this.data = data;
		imageLoader = ImageUtil.init().initLoader(c);
		// Caches images in memory and on disk, shows defaul_icon while loading, for an empty URI
		// and on failure, and decodes with RGB_565 and IN_SAMPLE_INT scaling.
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true)
				.cacheOnDisk(true).showImageOnLoading(R.drawable.defaul_icon)
				.showImageForEmptyUri(R.drawable.defaul_icon)
				.showImageOnFail(R.drawable.defaul_icon)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		param = new LinearLayout.LayoutParams(CommonTool.getScreenWidth(c), LinearLayout.LayoutParams.MATCH_PARENT);
	}


	public void setCourseListener(OnCourseClickListener listener) {
		this.courseListener = listener;
	}

	@Override
	public View getView(final int position, View v, ViewGroup container) {
		ViewHolder view = null;
		// Inflates only when no view is recycled. A recycled row already has its holder in the tag
		// and keeps the container params set here.
		if (null == v) {
			v = LayoutInflater.from(c).inflate(
					R.layout.adapter_observe_item_for_fragment, null);

			view = new ViewHolder();
			view.rl_container = (RelativeLayout) v
					.findViewById(R.id.observe_container);
			view.rl_container.setLayoutParams(param);

			view.tv_name = (TextView) v.findViewById(R.id.observe_name);
			view.tv_time = (TextView) v.findViewById(R.id.observe_time);
			view.tv_tip = (TextView) v.findViewById(R.id.observe_tip);
			view.iv_pic = (ImageView) v.findViewById(R.id.observe_pic);
			view.iv_tip = (ImageView) v.findViewById(R.id.observe_pic_tip);
			v.setTag(view);
		} else {
			view = (ViewHolder) v.getTag();
		}

		view.tv_name.setText(data.get(position).courseInfo.courseName);
		// The period shows the start time, then "至", then a line break before the end time.
		view.tv_time.setText("观摩时间：" + data.get(position).startTime + "至\n"
				+ data.get(position).endTime);
		// Any value other than "1", including null, counts as expired and hides the tip icon;
		// comparing from the literal avoids a null dereference.
		if ("1".equals(data.get(position).watchStatus)) { // 0-已过期,1-进行中
			view.tv_tip.setText("进行中");
			view.iv_tip.setVisibility(View.VISIBLE);
		} else {
			view.tv_tip.setText("已过期");
			view.iv_tip.setVisibility(View.GONE);
		}
		// Loads the small-image form of the course image path from CommonTool.formSmallImagePath.
		imageLoader.displayImage(CommonTool.formSmallImagePath(data.get(position).courseInfo.courseImage), view.iv_pic, options);
		return v;
	}

	/**
	 * Holds the row's child views so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		RelativeLayout rl_container = null;
		TextView tv_name = null;
		TextView tv_time = null;
		TextView tv_tip = null;
		ImageView iv_pic = null;
		ImageView iv_tip = null;
	}
}
