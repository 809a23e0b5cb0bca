/*
 * A ListView with a pull-down header built in code and an inflated footer for paging. Touch events
 * drive a small state machine (DONE, PULL_To_REFRESH, RELEASE_To_REFRESH, REFRESHING) that
 * stretches the header through its top padding and calls the refresh listener on release; the
 * caller ends it with onRefreshComplete. Paging follows isLoadMore and isOnLoad: onLoadComplete
 * allows the next page, a footer tap or coming to rest on the last row calls load and onFootClick,
 * and onLoadFinal stops paging. Scroll events are also passed on to several optional listeners.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ListViewCallBack;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;

import org.xutils.common.util.DensityUtil;

/**
 * 下拉刷新、点击/滑到底部加载更多的listview
 * 刷新头部在构造时加为第0个header，所以调用者的第一个数据行在position 1(再加一个header则为2)
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener,
		View.OnClickListener {

	/**
	 * DONE is the idle state; REFRESHING blocks new pulls and the load that fires when the list
	 * comes to rest at the bottom.
	 */
	private static final int PULL_To_REFRESH = 1;
	private static final int RELEASE_To_REFRESH = 2;
	private static final int DONE = 3;
	private static final int REFRESHING = 4;

	private static final int RATIO = 3; // 实际的padding的距离与界面上偏移距离的比例

	/**
	 * When true, onMeasure uses an almost unbounded AT_MOST height, so the list reports the height
	 * of every row.
	 */
	private boolean isOnMeasure = false;
	/**
	 * True while a pull is being tracked from startY; it is only set while the first visible
	 * position is 0.
	 */
	private boolean isRecored;
	// 下拉刷新头部
	private LinearLayout headView;
	private ProgressBar headPb;
	private TextView headTv;
	// 加载更多
	private LinearLayout footView;
	private ProgressBar footPb;
	private TextView footTv;
	private boolean isFootAdded = false;

	private int startY;
	private int state = DONE;
	/**
	 * Last first-visible position from onScroll; a pull can start only when it is 0, the header
	 * row.
	 */
	private int firstItemIndex;

	/**
	 * isOnLoad means a page request is running and isLoadMore means another page exists; onClick
	 * loads only when isLoadMore is true and isOnLoad is false, so requests are not duplicated.
	 */
	private boolean isOnLoad = false;
	private boolean isLoadMore = false;
	// 侧滑删除的行
	private boolean isScrollDelete = false;

	private InterfaceUtil.OnListViewFootClickListener footClickListener;
	private InterfaceUtil.OnListViewRefreshListener refreshListener;
	private InterfaceUtil.OnScrollStateLisenter scrollStateLisenter;
	private InterfaceUtil.OnScrollEventListener scrollEventListener;
	private ListViewCallBack scrollingCallBack;
	private boolean isScrollingCallBack;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// In the layout editor the header and footer are not built, and their fields stay null.
		if (isInEditMode())
			return;
		this.setCacheColorHint(context.getResources().getColor(R.color.transparent));

		headView = new LinearLayout(context);
		headView.setOrientation(LinearLayout.HORIZONTAL);
		headView.setGravity(Gravity.CENTER);
		headPb = new ProgressBar(context);
		headTv = new TextView(context);
		headView.addView(headPb, new LinearLayout.LayoutParams(DensityUtil.dip2px(20), DensityUtil.dip2px(20)));
		headView.addView(headTv);
		addHeaderView(headView);
		// The header starts collapsed: with its children hidden and no padding it has no visible
		// height.
		hideHead();

		footView = (LinearLayout) View.inflate(context, R.layout.view_listview_foot, null);
		footPb = (ProgressBar) footView.findViewById(R.id.myListViewFootPb);
		footTv = (TextView) footView.findViewById(R.id.myListViewFootTv);
		footView.setOnClickListener(this);
		// The footer is added once, with isFootAdded guarding repeats, but stays hidden until
		// load, onLoadComplete or onLoadFinal shows it.
		addFoot(true);
		footView.setVisibility(View.GONE);

		// The list listens to its own scrolling to keep firstItemIndex current and to load when it
		// stops at the bottom.
		setOnScrollListener(this);
	}

	private void hideHead() {
		headPb.setVisibility(View.GONE);
		headTv.setVisibility(View.GONE);
		headView.setPadding(0, 0, 0, 0);
	}

	public void setOnListViewRefreshListener(InterfaceUtil.OnListViewRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setOnListViewFootClickListener(InterfaceUtil.OnListViewFootClickListener footClickListener) {
		this.footClickListener = footClickListener;
	}

	public void setOnScrollStateLisenter(InterfaceUtil.OnScrollStateLisenter scrollStateLisenter) {
		this.scrollStateLisenter = scrollStateLisenter;
	}

	/**
	 * 滚动回调，isCallBack为false时不回调
	 */
	public void setScrollingCallBackListenr(ListViewCallBack callBack, boolean isCallBack) {
		this.scrollingCallBack = callBack;
		this.isScrollingCallBack = isCallBack;
	}

	/**
	 * 行内侧滑删除(MyHorizontalScrollView)的监听，列表滚动时关闭已打开的行
	 */
	public void setOnScrollEventListener(InterfaceUtil.OnScrollEventListener scrollEventListener) {
		this.scrollEventListener = scrollEventListener;
	}

	public void setIsScrollDelete(boolean isScrollDelete) {
		this.isScrollDelete = isScrollDelete;
	}

	/**
	 * 设置刷新头部背景
	 */
	public void setHeadBackground(int color) {
		headView.setBackgroundColor(color);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
		// Cached for onTouchEvent, which starts a pull only at the top.
		firstItemIndex = firstVisiableItem;
		if (scrollStateLisenter != null) {
			scrollStateLisenter.onScroll(view, firstVisiableItem, visibleItemCount, totalItemCount);
		}
		if (scrollingCallBack != null && isScrollingCallBack) {
			scrollingCallBack.scrollingCallBack(view, firstVisiableItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollStateLisenter != null) {
			scrollStateLisenter.onScrollState(scrollState);
		}
		if (isScrollDelete && scrollEventListener != null) {
			// 列表在滚动时，行内的抬起不算点击
			scrollEventListener.setScrolled(scrollState != OnScrollListener.SCROLL_STATE_IDLE);
		}
		// 停在最底部时加载下一页(刷新中不加载，否则下拉松手时短列表会在第1页回来前翻页)
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && state != REFRESHING
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			// Goes through the footer click path, so the isLoadMore and isOnLoad guards apply;
			// e.g. 20 rows plus header and footer give getCount 22, and resting with position 21
			// visible triggers it.
			onClick(footView);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isScrollDelete && scrollEventListener != null
					&& scrollEventListener.getScrollView() != null) {
				// 先关闭已打开的行
				scrollEventListener.doScroll(View.FOCUS_LEFT);
				scrollEventListener.setScrollView(null);
			}
			// Recording starts on DOWN only at the top; if the list is scrolled down, MOVE starts
			// it once the top is reached, so a scroll up can turn into a pull.
			if (firstItemIndex == 0 && !isRecored) {
				isRecored = true;
				startY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Released before the threshold, the header collapses with no refresh; released past
			// it, the refresh starts. DONE and REFRESHING are left as they are.
			if (state == PULL_To_REFRESH) {
				state = DONE;
				hideHead();
			} else if (state == RELEASE_To_REFRESH) {
				doRefresh();
			}
			isRecored = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();
			if (!isRecored && firstItemIndex == 0) {
				isRecored = true;
				startY = tempY;
			}
			// A pull works only when a refresh listener is set and no refresh is running.
			if (isRecored && state != REFRESHING && refreshListener != null) {
				// Example: startY 100 and the finger at 400 give offset 100, which is not above
				// 50dp = 100px, so the state stays PULL; at 403 the offset of 101 switches it to
				// RELEASE.
				int offset = (tempY - startY) / RATIO;
				if (offset > 0) {
					state = offset > DensityUtil.dip2px(50) ? RELEASE_To_REFRESH : PULL_To_REFRESH;
					headTv.setVisibility(View.VISIBLE);
					headTv.setText(state == RELEASE_To_REFRESH ? "松开刷新" : "下拉刷新");
					headView.setPadding(0, offset, 0, 0);
				} else if (state != DONE) {
					state = DONE;
					hideHead();
				}
			}
			break;
		}
		// The list still scrolls normally under the pull handling.
		return super.onTouchEvent(event);
	}

	/**
	 * 显示刷新中并回调刷新
	 */
	public void doRefresh() {
		// Also callable from code to start a refresh without a gesture; the padding drops to 0, so
		// only the progress row shows.
		state = REFRESHING;
		headView.setPadding(0, 0, 0, 0);
		headPb.setVisibility(View.VISIBLE);
		headTv.setVisibility(View.VISIBLE);
		headTv.setText("正在刷新...");
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	/**
	 * 刷新完毕
	 */
	public void onRefreshComplete() {
		// Back to DONE, which allows pulls and the load at the bottom again.
		state = DONE;
		hideHead();
	}

	public void setEnableOnMeasure(boolean isOnMeasure) {
		this.isOnMeasure = isOnMeasure;
	}

	/****************************************************************************
	 * 加载更多部分
	 */

	/**
	 * 加上(true)或去掉(false)加载更多布局
	 */
	public void addFoot(boolean isAdd) {
		// isFootAdded makes repeated calls harmless: the footer is never added twice or removed
		// when it is absent.
		if (isAdd && !isFootAdded) {
			addFooterView(footView);
			isFootAdded = true;
		} else if (!isAdd && isFootAdded) {
			removeFooterView(footView);
			isFootAdded = false;
		}
	}

	public void load() {
		// The request is marked as running before the listener is called, so another tap or stop
		// at the bottom is ignored until onLoadComplete or onLoadFinal.
		isOnLoad = true;
		footView.setVisibility(View.VISIBLE);
		footPb.setVisibility(View.VISIBLE);
		footTv.setText("正在加载...");
	}

	/**
	 * 本页加载完毕，还有下一页
	 */
	public void onLoadComplete() {
		isOnLoad = false;
		// The next footer tap or stop at the bottom loads another page.
		isLoadMore = true;
		footView.setVisibility(View.VISIBLE);
		footPb.setVisibility(View.GONE);
		footTv.setText("查看更多");
	}

	/**
	 * 没有更多内容
	 */
	public void onLoadFinal() {
		isOnLoad = false;
		// isLoadMore stays false, so taps and stops at the bottom do nothing until onLoadComplete
		// runs again.
		isLoadMore = false;
		footView.setVisibility(View.VISIBLE);
		footPb.setVisibility(View.GONE);
		footTv.setText("没有更多内容了");
	}

	public void setFootVisibility(int visibility) {
		footView.setVisibility(visibility);
	}

	/**
	 * 移除加载更多布局
	 */
	public void moveFootView() {
		addFoot(false);
	}

	@Override
	public void onClick(View v) {
		// Also called from onScrollStateChanged; the view argument is not used.
		if (isLoadMore && !isOnLoad) {
			load();
			// 加载下一页
			if (footClickListener != null)
				footClickListener.onFootClick(this);
		}
	}

	public boolean getIsOnLoad() {
		return isOnLoad;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The same almost unbounded AT_MOST height as the full-height lists, turned on by
		// setEnableOnMeasure.
		super.onMeasure(widthMeasureSpec,
				isOnMeasure ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST)
						: heightMeasureSpec);
	}
}
