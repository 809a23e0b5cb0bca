/*
 * A ListView that loads earlier pages from the top. A clickable loading row is added as a list
 * header, and an empty footer gains bottom padding while the user drags upward. When scrolling
 * comes to rest on the first row, or when the row is clicked, onFootClick is called, but only
 * after onLoadComplete has enabled more loading. load, onLoadComplete, onLoadFinal and onReLoad
 * switch that row between its loading, more, end and pull-to-refresh texts. An upward drag moves
 * state from DONE to PULL_To_REFRESH, and releasing it returns to DONE, calling the refresh
 * listener only after onReLoad.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;

/**
 * 反向上划加载更多的listview
 * 
 */
public class ReverseListView extends ListView implements AbsListView.OnScrollListener,
		View.OnClickListener {

	private static final int PULL_To_REFRESH = 1;
	private static final int DONE = 3;
	private static final int LOADING = 4;

	private static final int RATIO = 3; // 实际的padding的距离与界面上偏移距离的比例

	/**
	 * When true, onMeasure lets the list grow to the height of all its rows instead of using the
	 * given height spec.
	 */
	private boolean isOnMeasure = false;
	// 用于保证startY的值在一个完整的touch事件中只被记录一次
	private boolean isRecored;
	// 顶部视图
	private LinearLayout headView;
	// 头部提示动画
	private ProgressBar headPb;
	// 头部提示文字
	private TextView headTv;

	private LinearLayout footView;

	private int startY;
	/**
	 * Holds PULL_To_REFRESH, DONE or LOADING; init starts it at DONE.
	 */
	private int state;

	/**
	 * isOnLoad means a page request is running, isLoadMore means another page may be requested,
	 * and isRefresh means the next pull release should call the refresh listener.
	 */
	private boolean isOnLoad = false;
	private boolean isLoadMore = false;
	private boolean isRefresh = false;

	private InterfaceUtil.OnReverseListViewClickListener headCliclistener;
	private InterfaceUtil.OnReverseListRefreshListener refreshListener;

	public ReverseListView(Context context) {
		super(context);
		init(context);
	}

	public ReverseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}


	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// In the layout editor nothing is inflated, so the header and footer fields stay null.
		if (isInEditMode())
			return;
		// 滑动到上方/下方不再显示背景
		this.setCacheColorHint(context.getResources().getColor(
				R.color.transparent));

		// The header is inflated from the foot layout and serves as the loading row shown above
		// all items; the footer only serves as the spacer for the pull.
		headView = (LinearLayout) View.inflate(context,
				R.layout.view_listview_foot, null);
		footView = (LinearLayout) View.inflate(context,
				R.layout.view_reverselist_foot, null);

		addHeaderView(headView);
		addFooterView(footView);

		// Stays hidden until load, onLoadComplete, onLoadFinal or onReLoad shows it.
		headView.setVisibility(View.GONE);

		headPb = (ProgressBar) headView.findViewById(R.id.myListViewFootPb);
		headTv = (TextView) headView.findViewById(R.id.myListViewFootTv);

		headView.setOnClickListener(this);
		setOnScrollListener(this);

		state = DONE;
	}

	public void setOnReverseListViewClickListener(
			InterfaceUtil.OnReverseListViewClickListener footCliclistener) {
		headCliclistener = footCliclistener;
	}

	public void setonReverseListViewRefreshListener(
			InterfaceUtil.OnReverseListRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Coming to rest with the first row in view acts like a click on the header, so a load
			// starts only when onClick's conditions hold.
			if (view.getFirstVisiblePosition() == 0) {
				onClick(headView);
			}
			break;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// startY is recorded once per gesture, from DOWN or, if DOWN was missed, from the
			// first MOVE.
			if (!isRecored) {
				isRecored = true;
				startY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (state != LOADING) {
				// Releasing a pull resets the padding and, through changeHeaderViewByState, lets
				// onRefresh notify the listener.
				if (state == PULL_To_REFRESH) {
					state = DONE;
					changeHeaderViewByState(); // 修改顶部刷新布局的状态信息
				}
			}

			isRecored = false;

			break;

		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture drops the pull padding without triggering a refresh.
			if (state == PULL_To_REFRESH) {
				state = DONE;
				footView.setPadding(0, 0, 0, 0);
			}
			isRecored = false;
			break;

		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();

			if (!isRecored) {
				isRecored = true;
				startY = tempY;
			}

			if (isRecored && state != LOADING) {

				// Only an upward drag, with the finger above startY, starts a pull.
				if (state == DONE && startY - tempY > 0) {
					state = PULL_To_REFRESH;
				}

				// Padding is a third of the drag distance, so moving 90 px up gives 30 px of
				// bottom padding.
				if (state == PULL_To_REFRESH) {
					// 根据Y值的改变更新底部布局的padding
					footView.setPadding(0, 0, 0, (startY - tempY) / RATIO);
				}
			}

			break;
		}

		// The event always reaches ListView as well, so normal scrolling continues during a pull.
		return super.onTouchEvent(event);
	}

	private void changeHeaderViewByState() {

		switch (state) {
		case PULL_To_REFRESH:
			break;

		case LOADING:
			break;
		case DONE:
			onRefresh();
			footView.setPadding(0, 0, 0, 0);
			break;
		}

	}

	/**
	 * 设置是否按全部内容高度测量 默认不启用
	 * 
	 * @param isOnMeasure
	 *            true启用
	 */
	public void setEnableOnMeasure(boolean isOnMeasure) {
		this.isOnMeasure = isOnMeasure;
	}

	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	/****************************************************************************
	 * 加载更多部分
	 */

	/**
	 * 开始加载
	 */
	public void load() {
		// Marks a request as running, so onClick won't start another until onLoadComplete,
		// onLoadFinal or onReLoad clears the flag.
		isOnLoad = true;
		setFootVisibility(View.VISIBLE);
		headPb.setVisibility(View.VISIBLE);
		headTv.setText("正在加载...");
	}

	/**
	 * 加载完毕
	 */
	public void onLoadComplete() {
		isRefresh = false;
		isOnLoad = false;
		// Allows the next load, from a click or from scrolling back to the top.
		isLoadMore = true;
		headView.setVisibility(View.VISIBLE);
		headPb.setVisibility(View.GONE);
		headTv.setText("查看更多");
	}

	public void onLoadFinal() {
		isRefresh = false;
		isOnLoad = false;
		isLoadMore = false;
		headView.setVisibility(View.VISIBLE);
		headPb.setVisibility(View.GONE);
		headTv.setText("没有更多内容了");
	}

	/**
	 * 重新加载
	 */
	public void onReLoad() {
		isRefresh = true;
		isOnLoad = false;
		isLoadMore = false;
		headView.setVisibility(View.VISIBLE);
		headPb.setVisibility(View.GONE);
		headTv.setText("上划刷新");
	}

	/**
	 * 设置是否显示headView
	 * 
	 * @param visibility
	 */
	public void setFootVisibility(int visibility) {
		headView.setVisibility(visibility);
	}

	/**
	 * 移除加载更多布局
	 */
	public void moveFootView() {
		if (headView != null) {
			removeHeaderView(headView);
		}
	}

	/**
	 * 设置load文本框是否可以点击
	 * 
	 * @param isclick
	 */
	public void setFootClick(boolean isclick) {
		headView.setEnabled(isclick);
	}

	/**
	 * 设置foot背景色
	 * 
	 * @param color
	 */
	public void setFootBackground(int color) {
		headView.setBackgroundColor(color);
	}

	/**
	 * 设置load文字样式
	 * 
	 * @param color
	 */
	public void setFootTextColor(int color) {
		headTv.setTextColor(color);
	}

	@Override
	public void onClick(View v) {
		// Loads only when more pages are available and none is in flight. load runs before the
		// callback so the row shows the loading text at once.
		if (isLoadMore && !isOnLoad) {
			load();
			// 加载下一页
			if (headCliclistener != null)
				headCliclistener.onFootClick(this);
		}

	}

	private void onRefresh() {
		// Only onReLoad sets this, so pull releases do nothing in the other modes.
		if (isRefresh) {
			refreshListener.onRefresh(this);
		}
	}

	public boolean getIsOnLoad() {
		return isOnLoad;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With isOnMeasure, an AT_MOST spec with a very large bound makes ListView measure every
		// row and report their total height.
		super.onMeasure(
				widthMeasureSpec,
				isOnMeasure ? MeasureSpec.makeMeasureSpec(
						Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST)
						: heightMeasureSpec);
	}
}
