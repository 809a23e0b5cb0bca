/*
 * Lists a course's teachers in a ListView, showing each teacher's name, introduction and a
 * circle-cropped avatar loaded through Glide. getCount limits the list to the first two teachers
 * until isExpand is set, so callers toggle setIsExpand and then refresh to show or hide the rest.
 * setData replaces the list only when it has entries.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.DetialPage2CJson;
import com.ralnoto.wisdomtreeformember.util.GlideUtils;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CourseSpeakerTeamAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DetialPage2CJson.TeacherInfo> mList;
	/**
	 * Created once in the constructor and shared by every row's Glide request.
	 */
	private GlideUtils.CropCircleTransformation circleTransformation;
	private boolean isExpand = false;

	public CourseSpeakerTeamAdapter(Context context) {
		this.context = context;
		circleTransformation = new GlideUtils.CropCircleTransformation(context);
	}

	/**
	 * Only stores the flag; the row count changes after the adapter is next refreshed, because
	 * this setter does not notify.
	 */
	public void setIsExpand(boolean expand) {
		this.isExpand = expand;

	}

	public boolean getIsExpand() {

		return isExpand;

	}

	@Override
	public int getCount() {
		// For example, five teachers give a count of 2 while collapsed and 5 when expanded; one or
		// two teachers are shown in full either way.
		if (CollectionsUtil.isListEmpty(mList)) {
			return 0;
		} else {
			if (mList.size() <= 2) {
				return mList.size();
			} else {
				if (isExpand) {
					return mList.size();
				} else
					return 2;
			}

		}

	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetialPage2CJson.TeacherInfo speakerInfo = mList.get(position);

		MyHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.new_main_course_detial_speaker_list_item, parent,
					false);
			holder = new MyHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}

		// setData
		holder.introduction.setText(speakerInfo.descrption);
		holder.name.setText(speakerInfo.name);
		// head_default is shown while the avatar loads and again if loading fails.
		Glide.with(context).load(speakerInfo.avatar).asBitmap()
				.placeholder(R.drawable.head_default)//loadingRes
				.error(R.drawable.head_default)//failRes
				.transform(circleTransformation).into(holder.picture);

		return convertView;
	}

	public void setData(ArrayList<DetialPage2CJson.TeacherInfo> speakerInfoList) {
		// An empty or null list is ignored, so the previously set teachers stay shown.
		if (!CollectionsUtil.isListEmpty(speakerInfoList)) {
			this.mList = speakerInfoList;
			notifyDataSetChanged();
		}
	}

	class MyHolder {
		private TextView introduction;
		private TextView name;
		private ImageView picture;


		public MyHolder(View itemView) {
			picture = (ImageView) itemView.findViewById(R.id.speaker_pic);
			name = (TextView) itemView.findViewById(R.id.name);
			introduction = (TextView) itemView.findViewById(R.id.introduction);

		}
	}
}
