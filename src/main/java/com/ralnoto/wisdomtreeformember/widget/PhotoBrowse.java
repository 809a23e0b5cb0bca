/*
 * Opens a full-screen dialog holding a ViewPager whose pages are ImageViews made on demand and
 * loaded by xUtils from the given URLs; tapping any image closes the dialog.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.widget.image.HackyViewPager;

import org.xutils.x;

/**
 * 全屏看大图：左右翻看urls，从第position张开始，点图片关闭
 */
public class PhotoBrowse {

	public static void OpenBrowse(Context context, final String[] urls, int position) {
		// Null or empty input opens nothing.
		if (urls == null || urls.length == 0) {
			return;
		}
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		HackyViewPager pager = new HackyViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(container.getContext());
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// xUtils loads the image at this URL into the view.
				x.image().bind(imageView, urls[position]);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				container.addView(imageView);
				// The page's key is the view itself, which matches the identity check in
				// isViewFromObject.
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages that leave the pager's kept range are removed, then built again if
				// revisited.
				container.removeView((View) object);
			}
		});
		// Clamps the start page, e.g. position 7 with 3 URLs opens the third image and -1 opens
		// the first.
		pager.setCurrentItem(Math.max(0, Math.min(position, urls.length - 1)));
		dialog.setContentView(pager);
		dialog.show();
	}
}
