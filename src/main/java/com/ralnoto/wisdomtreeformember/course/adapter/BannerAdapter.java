package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBasePageAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Banners;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;

import java.util.List;

public class BannerAdapter extends MyBasePageAdapter<Banners.Banner> {

	private Context c = null;
	private List<Banners.Banner> data = null;
	private OnWhichItemClickListener listener = null;
	private LinearLayout.LayoutParams params = null;
	private int length = 0;
	private int currentPosition = 0;
	private ViewUtil vUtil;

	public BannerAdapter(Context c, List<Banners.Banner> data) {
		super(c, data);
		this.c = c;
		this.data = data;
		// length must follow data, because positions are folded with it. update() keeps the two in
		// step.
		this.length = data.size();
		vUtil=ViewUtil.init();
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}

	@Override
	public int getCount() {
		// A non-empty list reports a very large count so the pager can be swiped almost endlessly.
		// instantiateItem folds every position back into the list's range, and an empty list gives
		// 0 pages.
		return (data == null || data.size() == 0) ? 0 : 2147483;
	}

	@Override
	public void update(List<Banners.Banner> data) {
		this.data = data;
		this.length = data.size();
		notifyDataSetChanged();
	}

	public void setListener(OnWhichItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		currentPosition = position;
		ViewHolder view = null;
		// Folds the pager position into the data range. With 3 banners, position 7 maps to index
		// 1.
		if(currentPosition < 0) currentPosition += length;
		currentPosition %= length;
		// map (from the base class) caches one View per banner index. Many pager positions
		// therefore share the same view.
		// With fewer than 3 banners the pager's neighbouring pages would fold onto the same
		// index, so each page then gets its own view instead of the cached one.
		View v = length < 3 ? null : map.get(currentPosition);
		if(v == null) {
			v = LayoutInflater.from(c).inflate(R.layout.adapter_banner_item, null);
			view = new ViewHolder();
			view.iv_banner = (ImageView) v.findViewById(R.id.banner);

			v.setTag(view);

			if(length >= 3) map.put(currentPosition, v);
		} else {
			view = (ViewHolder) v.getTag();
		}

		vUtil.showImageView(c, view.iv_banner, data.get(currentPosition).img,R.drawable.defaul_icon);
		Log.i("LLL--->","LLL--->"+currentPosition);
		view.iv_banner.setLayoutParams(params);
		view.iv_banner.setScaleType(ImageView.ScaleType.FIT_XY);
		// the pager instantiates neighbouring pages too, so keep this page's own index
		final int itemPosition = currentPosition;
		view.iv_banner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(listener != null) {
					listener.onWhichItemClick(itemPosition);
				}
			}
		});

		// The cached view may still be attached for another position. Removing it first avoids
		// adding a child that already has a parent.
		container.removeView(v);
		container.addView(v);
		return v;
	}

	private class ViewHolder {
		ImageView iv_banner = null;
	}
}
