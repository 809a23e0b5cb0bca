/*
 * Drives a tabbed screen in which each tab index maps to an icon view, a label and a fragment
 * class with a tag. Subclasses register tabs with addItem and then call changeItem, which
 * highlights the new tab, shows its fragment or adds it into contentId, and resets and hides the
 * previous tab. The selected index is saved with the instance state and selected again on restore.
 * onCreate also registers the activity as the app-wide network listener and sets up the shared
 * colors and the tab map.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.NewCourseSelectFragment;
import com.ralnoto.wisdomtreeformember.my.MyFragment;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailFragment;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;

import java.util.HashMap;

public class BaseFragmentGroupActivity extends FragmentActivity implements
		InterfaceUtil.OnNetStateListener {
	protected FragmentManager manager;
	protected int colorGreen;
	protected int colorBlack;
	protected int colorWihte;
	protected int contentId;
	protected HashMap<Integer, Item> items;
	/**
	 * -1 means no tab is selected yet, so the first changeItem call always goes ahead and, unless
	 * a tab is registered at -1, finds no old tab to hide.
	 */
	protected int index = -1;

	protected Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseData();
	}

	@SuppressLint("UseSparseArrays")
	private void initBaseData() {
		manager = this.getSupportFragmentManager();
		colorGreen = Color.parseColor("#00d1c1");
		colorBlack = Color.parseColor("#565A5C");
		colorWihte = Color.parseColor("#FFFFFFFF");
		items = new HashMap<Integer, BaseFragmentGroupActivity.Item>();
		// The application keeps a single static listener, so each activity created replaces the
		// one registered before it; onNetStateChange here is empty, so subclasses that care about
		// the network must override it.
		MemberApplication.setNetStateLisenter(this);
	}

	/**
	 * Holds everything changeItem needs for one tab; classTag is also the tag used to find that
	 * tab's fragment in the FragmentManager.
	 */
	public class Item {
		protected View img;
		protected int imgSel;
		protected int imgNor;
		protected TextView text;
		protected int textSel;
		protected int textNor;
		public Class<? extends Fragment> itemClass;
		public String classTag;
		/**
		 * Set when an index is registered a second time, so that the next selection adds a new
		 * fragment instead of showing the one already found by tag.
		 */
		protected boolean isNeedNewAdd = false;

		protected Item() {
		}
	}

	protected void showToast(String msg) {
		BaseUtil.init().showToastLong(this, msg);
	}

	protected void cancelToast(int gravity) {
		BaseUtil.init().cancelToast(this, gravity);
	}

	/**
	 * Uses findViewById, so it must run after the layout is set. A repeated index replaces the old
	 * entry and flags it for a fresh fragment. Label colors are always colorGreen when selected
	 * and colorBlack otherwise.
	 */
	protected void addItem(int index, int img, int imgSel, int imgNor,
			int text, Class<? extends Fragment> itemClass, String tag) {
		Item item = new Item();
		item.img = findViewById(img);
		item.imgSel = imgSel;
		item.imgNor = imgNor;
		item.text = (TextView) findViewById(text);
		item.textSel = colorGreen;
		item.textNor = colorBlack;
		item.itemClass = itemClass;
		item.classTag = tag;
		if (items.get(index) != null) {
			item.isNeedNewAdd = true;
		}
		items.put(index, item);
	}

	/**
	 * Example: with tab 0 current, changeItem(1) highlights tab 1, shows or adds its fragment,
	 * resets tab 0 and hides its fragment, then stores 1. If any step throws, for instance
	 * newInstance on a class without an accessible no-arg constructor, the switch stops partway
	 * and index keeps its old value.
	 */
	protected void changeItem(int index) {
		try {
			if (this.index != index) {
				Item nowItem = items.get(index);
				if (nowItem != null) {// 首先设置为选中状态
					// item
					nowItem.img.setBackgroundResource(nowItem.imgSel);
					nowItem.text.setTextColor(nowItem.textSel);
					// fragment
					Fragment fragment = manager.findFragmentByTag(nowItem.classTag);
					// The status bar is refreshed only on this show path; a fragment that is newly
					// added here does not go through changeStatusBar.
					if (fragment != null && fragment.isAdded() && !nowItem.isNeedNewAdd) {// 如果已经存在，显示出来
						manager.beginTransaction().show(fragment).commitAllowingStateLoss();
						// 状态栏颜色
						changeStatusBar(fragment);
					} else {// 如果不存在，新建
							// fragment
						manager.beginTransaction().add(contentId, nowItem.itemClass.newInstance(), nowItem.classTag).commitAllowingStateLoss();
						// Clearing the flag makes the next selection of this tab show the fragment
						// just added instead of adding another one.
						nowItem.isNeedNewAdd = false;
					}
				}

				// 隐藏之前
				Item oldItem = items.get(this.index);
				if (oldItem != null) {
					oldItem.img.setBackgroundResource(oldItem.imgNor);
					oldItem.text.setTextColor(oldItem.textNor);
					Fragment fragment = manager.findFragmentByTag(oldItem.classTag);
					if (fragment != null) {
						manager.beginTransaction().hide(fragment).commitAllowingStateLoss();
					}
				}
				this.index = index;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on the fragment's concrete type; any other type leaves the status bar alone.
	 */
	public void changeStatusBar(Fragment fragment) {
		if (fragment instanceof NewCourseSelectFragment) {
			((NewCourseSelectFragment) fragment).perfromStatusBar();
		} else if (fragment instanceof MyFragment) {
			// MyFragment: status bar is left unchanged
		} else if (fragment instanceof StudyDetailFragment) {
			((StudyDetailFragment) fragment).perfromStatusBar();
		}
	}

	@Override
	public void onNetStateChange(int flag) {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index", index);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Shows again the tab saved above. If the key is missing, the result is 0, not -1.
		changeItem(savedInstanceState.getInt("index")); // restore settings
	}
	/**
	 * 显示图片弹窗
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            显示的文字
	 * @param resId
	 *            图片资源id
	 */
	public void showImageToast(Context context, String msg, int resId, int orientation) {
		// Creates a new Toast on each call, so it does not touch the shared toast in BaseUtil;
		// orientation is passed straight to LinearLayout.setOrientation.
		Toast imgToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		imgToast.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(orientation);// 水平还是竖直
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(10, 16, 10, 16);
		// setBackground exists only from API 16, so older devices fall back to
		// setBackgroundDrawable with the same drawable.
		if (Build.VERSION.SDK_INT >= 16) {
			layout.setBackground(getResources().getDrawable(
					R.drawable.shape_toast));
		} else {
			layout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.shape_toast));
		}
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(resId);
		layout.addView(imageView);// 添加图标
		TextView tv = new TextView(context);
		tv.setText(msg);// 显示内容
		tv.setTextColor(getResources().getColor(R.color.white));// 显示内容字体颜色
		layout.addView(tv);// 添加消息文本
		imgToast.setView(layout);// 显示自定义布局
		imgToast.show();
	}
}
