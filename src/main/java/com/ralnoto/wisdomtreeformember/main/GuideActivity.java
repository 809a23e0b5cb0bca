/*
 * Runs a three-page image guide with a row of dots marking the current page. initData builds the
 * list of asset paths, and both the pager adapter and the dot logic index it, so its size sets
 * both the page count and the dot count. Tapping the last page opens the login screen when no user
 * id is stored, or the main screen otherwise. It then stores false for the show-guide setting.
 */
package com.ralnoto.wisdomtreeformember.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.login.LoginActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GuideActivity extends BaseActivity implements OnPageChangeListener {
	
	@ViewInject(R.id.vp_guide)
	private ViewPager vpGuide;
	@ViewInject(R.id.indecate_point)
	private LinearLayout indecate_point;
	private ArrayList<String> vpList;
	private MyPagerAdapter vpAdapter;
	private ConfigUtil config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);
        x.view().inject(this);
		initData();
	}

	/**
	 * 初始化Vp和point
	 */
	private void initData() {
		vpList = new ArrayList<>();
		vpList.add("assets://iconfile/icon1.png");
		vpList.add("assets://iconfile/icon2.png");
		vpList.add("assets://iconfile/icon3.png");
		vpAdapter = new MyPagerAdapter(vpList);
		vpGuide.setOnPageChangeListener(this);
		vpGuide.setAdapter(vpAdapter);
		setPoint(vpList.size());
		config = ConfigUtil.init(this);
	}

	/**
	 * 设置点
	 */
	private void setPoint(int pointNum) {
		// The same 6dp value sets the dot's width, its height and its right-hand gap.
		int leftMargin = DensityUtil.dip2px(6);
		// With no pages there would be no children and getChildAt(0) below would return null, so
		// the method returns early.
		if(pointNum == 0)return;
		indecate_point.removeAllViews();
		for(int i=0;i<pointNum;i++){
			View point = new View(GuideActivity.this);
			point.setLayoutParams(new LayoutParams(leftMargin, leftMargin));
			LayoutParams layoutParams = (LayoutParams) point.getLayoutParams();
			layoutParams.setMargins(0, 0, leftMargin, 0);
			point.setBackgroundResource(R.drawable.shape_circle_default);
			indecate_point.addView(point);
		}
		// Page 0 shows first, so its dot starts selected.
		indecate_point.getChildAt(0).setBackgroundResource(R.drawable.shape_circle_selected);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) { }

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) { }

	@Override
	public void onPageSelected(int position) {
		// Repaints every dot, marking the one at position as selected and the rest as default; for
		// position 1 of 3 that gives default, selected, default. The dot row must have as many
		// children as vpList has entries.
		for (int i = 0; i < vpList.size(); i++) {
			if(i != position){
				indecate_point.getChildAt(i).setBackgroundResource(R.drawable.shape_circle_default);
			}else{
				indecate_point.getChildAt(position).setBackgroundResource(R.drawable.shape_circle_selected);
			}
		}
	}
	
	/**
	 * Viewpaager的适配器
	 *
	 */
	public class MyPagerAdapter extends PagerAdapter implements  OnClickListener{

		private ArrayList<String> vpList;

		public MyPagerAdapter(ArrayList<String> vpList) {
			this.vpList = vpList;
		}

		@Override
		public int getCount() {
			return vpList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is a full-size ImageView tagged with its position, which onClick reads
			// back to learn which page was tapped.
			ImageView imageView = new ImageView(GuideActivity.this);
			imageView.setScaleType(ScaleType.FIT_XY);
			imageView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			x.image().bind(imageView,vpList.get(position).toString());
			imageView.setTag(position);
			imageView.setOnClickListener(this);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager drop and rebuild every page whenever the
			// adapter reports a data change.
			return POSITION_NONE;
		}

		@Override
		public void onClick(View v) {
			// Only the last page reacts: with three pages p must be 2, and taps on pages 0 and 1
			// do nothing.
			int p = (int) v.getTag();
			if(p == vpList.size()-1){
				// Treats an empty or null stored String id as logged out. AdActivity instead
				// checks a numeric id from FileUtil against 0.
				String userId = new UserShared(GuideActivity.this).getId();
				Intent intent = null;
				if(TextUtils.isEmpty(userId)){
					intent = new Intent(GuideActivity.this,LoginActivity.class);
				}else{
					intent = new Intent(GuideActivity.this,MainFragmentGroupActivity.class);
				}
				startActivity(intent);
				// finish removes this screen, so Back from the next screen does not return to the
				// guide.
				config.putIsShowGuide(false);
                finish();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(GuideActivity.this,"新版功能引导页面");
	}
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(GuideActivity.this,"新版功能引导页面");
	}
}
