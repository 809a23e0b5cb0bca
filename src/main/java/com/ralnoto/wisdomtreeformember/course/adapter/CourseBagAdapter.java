/*
 * Feeds an expandable list with course bundles grouped by module: each CourseBagType is a group
 * headed by its moduleName, and its courseDtos supply the child rows. Child rows load the course
 * image through the ImageUtil loader with the options built in the constructor. They also show the
 * slogan, the title and a styled limit label. Counts and lookups treat a null list as empty, while
 * the two view builders index the lists directly.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.CourseBag;
import com.ralnoto.wisdomtreeformember.course.vo.CourseBagType;
import com.ralnoto.wisdomtreeformember.util.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CourseBagAdapter extends BaseExpandableListAdapter {
	private Context context = null;
	private List<CourseBagType> data = null;
	/**
	 * Shared display options for every child image: the default icon shows while loading, for an
	 * empty URL and on failure; images are downsampled by powers of two, cached in memory and on
	 * disk, and decoded as RGB_565.
	 */
	private DisplayImageOptions options = null;
	/**
	 * Scratch value reused by getGroupView for the group being bound; it carries nothing between
	 * calls.
	 */
	private String name = null; 
	/**
	 * One builder is cleared and refilled for each child that has a limit, instead of allocating a
	 * new one per row.
	 */
	private SpannableStringBuilder ssb = null;

	public CourseBagAdapter(Context context, List<CourseBagType> list) {
		this.context = context;
		this.data = list;
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.defaul_icon)
				.showImageForEmptyUri(R.drawable.defaul_icon)
				.showImageOnFail(R.drawable.defaul_icon)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ssb = new SpannableStringBuilder();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A null data list or null courseDtos yields null instead of throwing; an index outside
		// the list still throws.
		return data == null ? null : data.get(groupPosition).courseDtos == null ? null
				: data.get(groupPosition).courseDtos.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, consistent with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list or null courseDtos counts as zero children, so such a group expands to
		// nothing.
		return data == null ? 0 : data.get(groupPosition).courseDtos == null ? 0
				: data.get(groupPosition).courseDtos.size();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChild holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_bag_child_item, null);
			holder = new ViewHolderChild();
			holder.iv_pic = (ImageView) convertView
					.findViewById(R.id.course_bag_pic);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.course_bag_content);
			holder.tv_num = (TextView) convertView
					.findViewById(R.id.course_bag_num);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.course_bag_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
		}
		CourseBag cb = data.get(groupPosition).courseDtos.get(childPosition);
		ImageUtil.init().initLoader(context)
				.displayImage(cb.imgUrl, holder.iv_pic, options);
		holder.tv_content.setText(cb.slogan);
		// An empty or null limitCount blanks the label, so a recycled row does not keep the
		// previous course's label.
		if (TextUtils.isEmpty(cb.limitCount)) {
			holder.tv_num.setText("");
		} else {
			ssb.clear();
			ssb.append("限量");
			ssb.append(cb.limitCount);
			ssb.append("份");
			// Span offsets follow the 2-character prefix and 1-character suffix. For limitCount
			// "50" the text is 限量50份: characters 0–2 are black, 2–4 green and 4–5 black.
			ssb.setSpan(
					new TextAppearanceSpan(context, R.style.txt_black),
					0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new TextAppearanceSpan(context, R.style.txt_green), 
					2, 2+cb.limitCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new TextAppearanceSpan(context, R.style.txt_black),
					2+cb.limitCount.length(), 2+cb.limitCount.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_num.setText(ssb);
		}
		holder.tv_title.setText(cb.courseName);
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data == null ? null : data.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderGroup holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_bag_group_item, null);
			holder = new ViewHolderGroup();
			holder.tv_type = (TextView) convertView
					.findViewById(R.id.course_bag_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderGroup) convertView.getTag();
		}
		name = data.get(groupPosition).moduleName;
		// Titles longer than 12 characters are cut to their first 12 with no ellipsis; a
		// 15-character name shows characters 0–11 only.
		holder.tv_type.setText(name.length() > 12 ? name.substring(0, 12)
				: name);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// False because ids are positions, which shift when the list changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row is selectable, so child click callbacks can fire for any course.
		return true;
	}

	private class ViewHolderGroup {
		TextView tv_type = null;
	}

	private class ViewHolderChild {
		TextView tv_title = null;
		TextView tv_content = null;
		TextView tv_num = null;
		ImageView iv_pic = null;
	}
}
