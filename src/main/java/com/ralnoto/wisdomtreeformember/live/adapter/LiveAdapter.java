/*
 * Renders LiveCourse entries as list rows and forwards taps on the row, the state label and the
 * delete image, each with the row position, to whichever listeners were set. Every row's
 * MyHorizontalScrollView calls back through InterfaceUtil.OnScrollEventListener, and the adapter
 * keeps the last registered scroll view and two scroll flags for those callbacks. The state
 * label's text and colours depend on the collect-page flag, isDown, and TimeUtils checks on the
 * start and planned end times.
 */
package com.ralnoto.wisdomtreeformember.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.OnClickWhichTypeListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseCollectListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class LiveAdapter extends MyBaseAdapter<LiveCourseInfo.LiveCourse> implements InterfaceUtil.OnScrollEventListener {
	
	private Context c = null;
	private List<LiveCourseInfo.LiveCourse> data = null;
	private TimeUtils timeTool = null;
    private MyHorizontalScrollView currentScroll = null;
	
	/**
	 * Set through setIsScroll by the scroll-view callbacks; while true, onClick drops taps instead
	 * of reporting them.
	 */
	private boolean isScroll = false;
    /**
     * Only stored for the scroll views through setScrolled and returned by getScrolled; the
     * adapter never reads it itself.
     */
    private boolean isScrolled = false;
    private int green = -1;
    private int gray = 0;
    private int black = -1;
    private ImageOptions xImageOption;
    private OnWhichItemClickListener itemListener = null;
    private OnCourseClickListener courseListener = null;
    private OnCourseCollectListener collectListener = null;
    private OnClickWhichTypeListener deleteLsitener = null;//删除
    /**
     * Enables the taken-down overlay and the 回看 label override in getView.
     */
    private boolean isCollectPage = false;
    private boolean scrollAble = false;
    /**
     * One shared params object, applied to every inflated row, sizes the row content to the full
     * screen width and wrap-content height.
     */
    private LinearLayout.LayoutParams params = null;

	public LiveAdapter(Context c, List<LiveCourseInfo.LiveCourse> data
            , boolean isCollectPage, boolean scrollAble) {
		super(c, data);
		this.c = c;
		this.data = data;
        this.isCollectPage = isCollectPage;
        this.scrollAble = scrollAble;
		this.timeTool = TimeUtils.getInstance();
        green = c.getResources().getColor(R.color.green);
        black = c.getResources().getColor(R.color.black56);
        gray = c.getResources().getColor(R.color.light_gray);
        // Thumbnail image options built from 125 by 70 dp converted to pixels, plus a default
        // drawable resource.
        xImageOption = ViewUtil.init().getXImageOption(DensityUtil.dip2px(125), DensityUtil.dip2px(70)
                , R.drawable.defaul_icon_s);
        params = new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public void setCourseListener(OnCourseClickListener listener){
		this.courseListener = listener;
	}
	
	public void setOrderListener(OnWhichItemClickListener listener){
		this.itemListener = listener;
	}

    public void setCollectListener(OnCourseCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setDeleteListener(OnClickWhichTypeListener listener){
        this.deleteLsitener = listener;
    }


    /**
     * Reuses a recycled row through its ViewHolder tag and inflates only when no view is passed
     * in, then rebinds every view because a recycled row still carries the previous item's state.
     */
    @Override
	public View getView(final int position, View v, ViewGroup container) {
		ViewHolder view = null;
		if (v == null) {
			v = LayoutInflater.from(c).inflate(R.layout.adapter_live_item, null);
			view = new ViewHolder();
			
			view.tv_courseName = (TextView) v.findViewById(R.id.live_name);
			view.tv_state = (TextView) v.findViewById(R.id.live_state);
			view.tv_time = (TextView) v.findViewById(R.id.live_time);
			view.tv_title = (TextView) v.findViewById(R.id.live_title);
			
			view.iv_pic = (ImageView) v.findViewById(R.id.live_pic);
			view.pb_ing = (ProgressBar) v.findViewById(R.id.live_ing);
            view.hsv = (MyHorizontalScrollView) v.findViewById(R.id.hsv);
            view.ll_content = (LinearLayout) v.findViewById(R.id.content);
            view.ll_content.setLayoutParams(params);
            view.ib_delete = (ImageView) v.findViewById(R.id.delete);
            view.rl_yixiajia = (RelativeLayout) v.findViewById(R.id.rl_yixiajia);
			v.setTag(view);
		} else {
			view = (ViewHolder) v.getTag();
		}

        // Recycled rows keep their old scroll offset and position, so each bind resets the offset
        // to 0 and stores the new position for the scroll view's callbacks.
        view.hsv.setScroll(scrollAble);
        view.hsv.setOnScrollEventListener(this);
        view.hsv.scrollTo(0, 0);
        view.hsv.setPosition(position);

		final LiveCourseInfo.LiveCourse liveCourse = data.get(position);
		
		view.tv_courseName.setText(liveCourse.courseName);
        view.pb_ing.setVisibility(View.GONE);
        // Any isDown other than "0" marks a collect-page entry as taken down, including null
        // because TextUtils.equals(null, "0") is false. That entry gets the overlay and a grey
        // label, and the time checks are skipped.
        if (isCollectPage && !TextUtils.equals(data.get(position).isDown, "0")){
            view.rl_yixiajia.setVisibility(View.VISIBLE);
            view.tv_state.setText("已下架");
            view.tv_state.setTextColor(gray);
            view.pb_ing.setVisibility(View.GONE);
            view.tv_time.setTextColor(black);
        }else {
            // When timeToThisTime accepts the start time with its advance join time, the label
            // reads 观看 in green with the progress bar; otherwise it reads 已预约 or 预约 depending on
            // isCollected.
            if (timeTool.timeToThisTime(liveCourse.liveTime , liveCourse.advanceJoinTime)){
                view.tv_state.setText("观看");
                view.tv_state.setTextColor(green);
                view.pb_ing.setVisibility(View.VISIBLE);
                view.tv_time.setTextColor(green);
            }else {
                view.pb_ing.setVisibility(View.GONE);
                view.tv_state.setTextColor(black);
                view.tv_time.setTextColor(black);
                if (liveCourse.isCollected){
                    view.tv_state.setText("已预约");
                }else {
                    view.tv_state.setText("预约");
                }
            }
            // Runs after the branch above, so on a collect page a true check on the planned end
            // time overwrites 观看 or the booking label with 回看.
            if (isCollectPage && timeTool.timeToThisTime(liveCourse.livePlanEndTime)) {
                view.tv_state.setText("回看");
                view.pb_ing.setVisibility(View.GONE);
                view.tv_state.setTextColor(green);
                view.tv_time.setTextColor(black);
            }
            // Hidden explicitly because a recycled row may still show the overlay from a
            // taken-down item.
            view.rl_yixiajia.setVisibility(View.GONE);
        }

        // substring(11, 16) keeps characters 11 to 15; for a liveTime shaped like yyyy-MM-dd
        // HH:mm:ss that is HH:mm. A string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        if (timeTool.isToday(liveCourse.liveTime)){
            view.tv_time.setText("今天 "+liveCourse.liveTime.substring(11, 16));
        }else {
            view.tv_time.setText(timeTool.getMonthAndDay(liveCourse.liveTime)
                    +" "+liveCourse.liveTime.substring(11, 16));
        }
		// With a speaker the title reads speakerName | liveName; an empty or null speakerName
		// leaves just liveName.
		view.tv_title.setText(TextUtils.isEmpty(liveCourse.speakerName) ? liveCourse.liveName : liveCourse.speakerName + " | " + liveCourse.liveName);
		x.image().bind(view.iv_pic, liveCourse.img, xImageOption);

        // Listeners are rebuilt on each bind so the captured final position always matches the
        // row's current item; the state label reports type 0.
        view.tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectListener != null){
                    collectListener.onCourseCollect(0, position);
                }
            }
        });
		// A row tap notifies both the course listener, with type 0, and the item listener, when
		// each is set.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (courseListener != null){
					courseListener.onCourseClick(0, position);
					}
				if (itemListener != null){
					itemListener.onWhichItemClick(position);
				}
			}
		});
        view.ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteLsitener != null) {
                    deleteLsitener.onClickWhichType(false, position);
                }
            }
        });

		return v;
	}
	
	
	public static class ViewHolder{
        RelativeLayout rl_yixiajia;
		ProgressBar pb_ing = null;
		TextView tv_time = null;
		TextView tv_state = null;
		TextView tv_title = null;
		TextView tv_courseName = null;//课程名称
		ImageView iv_pic = null;
        ImageView ib_delete = null;
        MyHorizontalScrollView hsv = null;
        LinearLayout ll_content = null;
	}
	

	@Override
	public MyHorizontalScrollView getScrollView() {
		return currentScroll;
	}

	@Override
	public void setScrollView(MyHorizontalScrollView view) {
		this.currentScroll = view;
	}

	@Override
	public void setIsScroll(boolean isLock) {
		this.isScroll = isLock;
	}

	@Override
	public boolean isScroll() {
		return isScroll;
	}

	@Override
	public void doScroll(int type) {
		// Does nothing until a scroll view has been registered through setScrollView.
		if (currentScroll != null) {
			currentScroll.scrollView(type);
		}
	}

	/**
	 * Unlike a plain row tap, this reaches only the item listener and not the course listener, and
	 * only while isScroll is false.
	 */
	@Override
	public void onClick(MyHorizontalScrollView view, int position) {
		if (itemListener != null && !isScroll) {
			itemListener.onWhichItemClick(position);
			}
	}

    @Override
    public void setScrolled(boolean isLock) {
        this.isScrolled = isLock;
    }

    @Override
    public boolean getScrolled() {
        return isScrolled;
    }
}
