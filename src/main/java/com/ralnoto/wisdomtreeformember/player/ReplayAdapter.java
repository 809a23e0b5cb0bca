package com.ralnoto.wisdomtreeformember.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseCollectListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Rows for replay courses: course name, live time, watch count, title and cover image.
 */
public class ReplayAdapter extends MyBaseAdapter<LiveCourseInfo1.LiveCourse> {
	private Context context = null;
	private List<LiveCourseInfo1.LiveCourse> data;
	private TimeUtils timeTool = null;
	private OnWhichItemClickListener itemListener = null;
	private OnCourseClickListener courseListener = null;
	private OnCourseCollectListener collectListener = null;
	private ImageOptions xImageOption;

	public ReplayAdapter(Context context, List<LiveCourseInfo1.LiveCourse> data) {
		super(context, data);
		this.context = context;
		this.data = data;
		timeTool = TimeUtils.getInstance();
		// Cover images are sized 125x70 dp, with defaul_icon_s as the placeholder.
		xImageOption = ViewUtil.init().getXImageOption(DensityUtil.dip2px(125), DensityUtil.dip2px(70), R.drawable.defaul_icon_s);

	}


	public static class ViewHolder {
		TextView tv_time = null;
		TextView watch_num = null;
		TextView tv_title = null;
		TextView tv_courseName = null;
		ImageView iv_pic = null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Recycled rows reuse the ViewHolder stored in the view's tag, so findViewById runs only
		// when a row is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_replay_item, null);
			holder = new ViewHolder();
			holder.tv_courseName = (TextView) convertView.findViewById(R.id.live_name);
			holder.watch_num = (TextView) convertView.findViewById(R.id.watch_num);
			holder.tv_time = (TextView) convertView.findViewById(R.id.live_time);
			holder.tv_title = (TextView) convertView.findViewById(R.id.live_title);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.live_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LiveCourseInfo1.LiveCourse course = data.get(position);

		holder.tv_courseName.setText(course.courseName);
		if (timeTool.isToday(course.liveTime)) {
			// Expects liveTime shaped like "yyyy-MM-dd HH:mm:ss". Characters 11 to 15 give
			// "HH:mm", and a non-empty string shorter than 16 characters throws.
			holder.tv_time.setText("今天 "+ (TextUtils.isEmpty(course.liveTime) ? "" : course.liveTime.substring(11, 16)));
		} else {
			holder.tv_time.setText(timeTool.getMonthAndDay(course.liveTime) +" "+(TextUtils.isEmpty(course.liveTime) ? "" : course.liveTime.substring(11, 16)));
		}
		// A count of zero or less shows only " 已看". A count of 42 shows "42 已看".
		String age = course.loginNumber <= 0 ? "" : course.loginNumber+"";
		age = age +" 已看";
		holder.watch_num.setText(age);
		// With no speaker the title is only liveName. Otherwise it reads "speaker | liveName".
		holder.tv_title.setText(TextUtils.isEmpty(course.speakerName) ? course.liveName : course.speakerName +" | "+ course.liveName);

		x.image().bind(holder.iv_pic, course.logoPic, xImageOption);
		return convertView;
	}

}
