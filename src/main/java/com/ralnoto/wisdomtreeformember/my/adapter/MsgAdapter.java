/*
 * Binds message rows inside a horizontally scrollable container that can reveal a delete button,
 * and serves as the scroll-event listener that every row's MyHorizontalScrollView reports to. Each
 * row shows a coloured category label chosen by msgType, a shortened timestamp, a title and an
 * unread dot. The adapter holds state shared by all rows: the scroll view currently being tracked
 * and whether a scroll is under way. onClick passes a row tap to the same listener that the delete
 * buttons use, but only when no scroll is in progress.
 */
package com.ralnoto.wisdomtreeformember.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.my.vo.Msg;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;

import java.util.List;

/**
 * 消息适配器
 */
public class MsgAdapter extends MyBaseAdapter<Msg> implements InterfaceUtil.OnScrollEventListener{
	private Context c = null;
	private List<Msg> data = null;
	private View.OnClickListener onClickListener = null;
	private MyHorizontalScrollView currentScroll = null;
	/**
	 * Copied to each row's scroll view on bind, and decides whether rows can be swiped at all.
	 */
	private boolean scrollAble = false;
	private boolean isScroll = false;
	private boolean isScrolled = false;
	private final int screenWidth;
	private int greenTxt = 0;
	private int grayTxt = 0;
	
	public MsgAdapter(Context c, List<Msg> data, View.OnClickListener onClickListener, boolean scrollAble){
		super(c, data);
		this.c = c;
		this.data = data;
		this.onClickListener = onClickListener;
		this.scrollAble = scrollAble;
		screenWidth = FileUtil.init().getScreenWidth(c);
		greenTxt = c.getResources().getColor(R.color.green00A699);
		grayTxt = c.getResources().getColor(R.color.gray_txt);
	}
	
	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View v, ViewGroup container) {
		ViewHolder view = null;
		if(v == null){
			v = LayoutInflater.from(c).inflate(R.layout.adapter_msg_item, null);
			view = new ViewHolder();
			view.tv_msg = (TextView) v.findViewById(R.id.msg_msgs);
			view.tv_time = (TextView)v.findViewById(R.id.msg_time);
			view.tv_title = (TextView) v.findViewById(R.id.msg_titles);
			view.iv_tip = (ImageView) v.findViewById(R.id.msg_tip);
			view.iv_delete = (ImageView) v.findViewById(R.id.iv_delete);
			view.hsv = (MyHorizontalScrollView) v.findViewById(R.id.hsv);
			// The listener is registered only when a row is inflated, since the same adapter
			// serves every row and the registration survives recycling.
			view.hsv.setOnScrollEventListener(this);
			v.setTag(view);
		}else{
			view = (ViewHolder) v.getTag();
		}
		view.hsv.setScroll(scrollAble);
		// Scrolls a recycled row back to 0, because it may have been swiped open for an earlier
		// message, and gives it its new position.
		view.hsv.scrollTo(0, 0);
		view.hsv.setPosition(position);
		view.iv_delete.setOnClickListener(onClickListener);
		// The position is stored as the tag, so the shared click listener can tell which row's
		// delete button was tapped.
		view.iv_delete.setTag(position);
		
		//设置类型，显示不同颜色
		switch (data.get(position).msgType) {
		case 0:
			view.tv_msg.setText(Html.fromHtml("<font color=\"#00D1C1\">选课</font> · " + data.get(position).content));
			break;
		case 1:
			view.tv_msg.setText(Html.fromHtml("<font color=\"#FC642D\">活动</font> · " + data.get(position).content));
			break;
		case 2:
			view.tv_msg.setText(Html.fromHtml("<font color=\"#439FE0\">直播</font> · " + data.get(position).content));
			break;
		case 3:
			view.tv_msg.setText(Html.fromHtml("<font color=\"#7D60C5\">观摩</font> · " + data.get(position).content));
			break;
		case 4:
			view.tv_msg.setText(Html.fromHtml("<font color=\"#FFB400\">用户</font> · " + data.get(position).content));
			break;
		}
		// Keeps characters 5 to 15, so a "yyyy-MM-dd HH:mm:ss" string shows as "MM-dd HH:mm"; a
		// string shorter than 16 characters throws.
		view.tv_time.setText(data.get(position).createTime.substring(5, 16));
		view.tv_title.setText(data.get(position).title);
		// Status 1 hides the unread dot and shows the time in gray; any other status shows the dot
		// and a green time.
		if(data.get(position).status == 1){//已读
			view.iv_tip.setVisibility(View.GONE);
			view.tv_time.setTextColor(grayTxt);
		}else{
			view.iv_tip.setVisibility(View.VISIBLE);
			view.tv_time.setTextColor(greenTxt);
		}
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
		// Only the scroll view last stored by setScrollView is moved; if none has been stored,
		// nothing happens.
		if(currentScroll != null)
			currentScroll.scrollView(type);
	}


	@Override
	public void onClick(MyHorizontalScrollView view, int position) {
		// Taps that arrive while a scroll is under way are ignored, so a swipe does not also open
		// the message; the listener receives the row's scroll view as the clicked view.
		if(onClickListener != null && !isScroll)
			onClickListener.onClick(view);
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
		MyHorizontalScrollView hsv;
		TextView tv_title = null;
		TextView tv_time = null;
		TextView tv_msg = null;
		ImageView iv_tip = null;
		ImageView iv_delete;
	}
}
