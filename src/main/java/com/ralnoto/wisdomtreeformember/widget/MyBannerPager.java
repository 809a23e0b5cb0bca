/*
 * Shows banner images in a ViewPager that wraps around endlessly, with a row of dots marking the
 * current banner, and advances one page every 4000 ms. The advance runs through a Handler message
 * with what 1 that re-posts itself, so each place that schedules it clears pending messages first
 * to keep a single countdown running. setViews must run before anything else: it builds the image
 * options, the adapter and the dots, then jumps to a middle page. Touch-down pauses the countdown
 * and touch-up restarts it, and attaching to or detaching from the window starts or stops it.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.Banners;
import com.ralnoto.wisdomtreeformember.util.FileUtil;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyBannerPager extends FrameLayout implements Handler.Callback, ViewPager.OnPageChangeListener {

	private ViewPager vp;
	public Handler handler;
	private int currentPage = 0;
	private LinearLayout point;
	private ArrayList<Banners.Banner> vpList;
	private MyPagerAdapter adapter;
	private ImageOptions xImageOption;
	/**
	 * Number of dots and real banners; auto-advance runs only when it is above 1.
	 */
	private int size;

	public MyBannerPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyBannerPager(Context context) {
		super(context);
		init();
	}

	private void init() {
		View.inflate(getContext(), R.layout.point_view_pager, this);
		vp = (ViewPager) findViewById(R.id.vp);
		point = (LinearLayout) findViewById(R.id.point);
		handler = new Handler(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if(size>1){
					// sendEmptyMessageDelayed leaves arg1 at 0, so every scheduled message
					// advances a page.
					if(msg.arg1>=0) {
						currentPage = vp.getCurrentItem();
						vp.setCurrentItem(currentPage + 1);
					}
					// Re-posting here keeps the advance going for as long as no one clears the
					// handler's messages.
					handler.sendEmptyMessageDelayed(1,4000);
				}

		}
		return false;
	}

	/**
	 * 设置指示位置
	 */
	private void setPoint(int size) {
		this.size = size;
		// Each dot is a 6 dp square with a 6 dp gap on its right.
		int PointSize = DensityUtil.dip2px(6);
		// With zero banners the old dots are left as they were.
		if (size != 0) {
			point.removeAllViews();
			for (int a = 0; a < size; a++) {
				View v = new View(getContext());
				v.setLayoutParams(new LinearLayout.LayoutParams(PointSize, PointSize));
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
				params.setMargins(0, 0, PointSize, 0);
				v.setBackgroundResource(R.drawable.shape_circle_default);
				point.addView(v);

			}
			// The first dot starts selected; onPageSelected repaints them when the page changes.
			point.getChildAt(0).setBackgroundResource(R.drawable.shape_circle_selected);
		}
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Maps the virtual page to a real banner: with 3 banners, page 16 gives dot 1.
		position %= vpList.size();
		for (int i = 0; i < size; i++) {
			if (i != position) {
				point.getChildAt(i).setBackgroundResource(R.drawable.shape_circle_default);
			} else {
				point.getChildAt(position).setBackgroundResource(R.drawable.shape_circle_selected);

			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public void setViews(ArrayList<Banners.Banner> vpList, OnVPItemClickListener listener, Context context) {
		this.vpList = vpList;
		this.size = vpList.size();
		vp.setOnPageChangeListener(this);

		// Images are sized to the screen width by 120 dp, and the adapter reads these options
		// through the outer instance, so they must be built before setAdapter.
		int screenWidth = FileUtil.init().getScreenWidth(context);
		this.xImageOption = new ImageOptions.Builder()
				.setSize(screenWidth, DensityUtil.dip2px(120))
				.setCrop(false)
				.setPlaceholderScaleType(ImageView.ScaleType.MATRIX)
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setUseMemCache(true)
				.setIgnoreGif(false)
				.setCircular(false)
				.build();

		adapter = new MyPagerAdapter(vpList, listener);
		vp.setAdapter(adapter);
		setPoint(size);

		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessageDelayed(1, 4000);
		// Starting at a multiple of the list size lands on banner 0 while leaving pages to the
		// left, so the user can also swipe backwards; with 3 banners this is page 15.
		vp.setCurrentItem(vpList.size() * 5);
	}

	/**
	 * 刷新数据
	 *
	 * @param vpList
	 */
	public void updateData(ArrayList<Banners.Banner> vpList) {
		this.vpList = vpList;
		// The adapter keeps its own list reference, so both must be swapped; adapter is null
		// unless setViews ran first.
		adapter.vpList = vpList;

		setPoint(vpList.size());
		handler.removeCallbacksAndMessages(null);
		// The 50 ms delay makes the first advance after new data come almost at once.
		handler.sendEmptyMessageDelayed(1, 50);
		// Together with POSITION_NONE this drops every page and rebuilds it from the new list.
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A finger on the banner stops auto-advance so it doesn't turn the page under the
				// user.
				handler.removeCallbacksAndMessages(null);
				break;
			case MotionEvent.ACTION_UP:
				handler.sendEmptyMessageDelayed(1, 4000);
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the 4000 ms countdown that detaching stopped, without stacking a second one.
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessageDelayed(1, 4000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the self-posting advance, so a closed screen's banner is not kept running.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Reports Integer.MAX_VALUE pages and maps each page to a banner by modulo, which gives the
	 * endless wrap.
	 */
	public class MyPagerAdapter extends PagerAdapter implements View.OnClickListener {

		private ArrayList<Banners.Banner> vpList;
		private OnVPItemClickListener listener;

		public MyPagerAdapter(ArrayList<Banners.Banner> vpList, OnVPItemClickListener listener) {
			super();
			this.vpList = vpList;
			this.listener = listener;
		}

		@Override
		public int getCount() {
			return vpList != null && vpList.size() > 0 ? Integer.MAX_VALUE : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			position %= vpList.size();

			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(120)));

			Banners.Banner bannerInfo = vpList.get(position);
			x.image().bind(iv, bannerInfo.img, MyBannerPager.this.xImageOption);

			// The tag carries the real banner index, which a click listener can read from the view
			// it receives.
			iv.setTag(position);
			iv.setOnClickListener(this);
			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			position %= vpList.size();

			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Marks every page as changed so notifyDataSetChanged rebuilds all of them.
			return POSITION_NONE;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onItemClick(v);
			}
		}
	}

	public interface OnVPItemClickListener {
		void onItemClick(View v);
	}
}
