/*
 * Builds the course outline list from a flat list of ChapterVideo rows, where type 1 is a chapter
 * heading, 2 a lesson and 3 a section. Each row's clickability, trial label and download progress
 * depend on the login flag, the row's chapterNum and canAllwatch. Clickable rows carry the
 * ChapterVideo as their view tag and the list position under R.id.tag_click_chapter, and all of
 * them share the one click listener passed in. The row whose name equals clickTag is drawn green.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.ChapterVideo;
import com.ralnoto.wisdomtreeformember.vlcplayer.download.DownloadX;
import com.ralnoto.wisdomtreeformember.vlcplayer.widget.RoundProgressBarNew;

import java.util.ArrayList;

/**
 * 课程详情界面课程列表适配器.
 * 
 */
public class CourseChapterAdapter extends BaseAdapter {

	private Context ctx;
	private ArrayList<ChapterVideo> chapterList; // 课时列表
	private boolean canAllwatch; // 是否可以观看全部
	private View.OnClickListener onClickListener;
	/**
	 * Holds the name of the clicked row, not an id, so two rows with the same name would both be
	 * green.
	 */
	public String clickTag; // 记录点击tag
	private int greenColor; // 绿色
	private int grayColor; // 灰色
	public int courseType = 1; // 课程类型
	private final DownloadX downloadX;
	private boolean isLogin = false;

	/**
	 * Refreshes at once, because canAllwatch changes which rows are downloadable.
	 */
	public void setCanAllwatch(boolean canAllwatch) {
		this.canAllwatch = canAllwatch;
		this.notifyDataSetChanged();
	}

	/**
	 * 设置点击tag
	 */
	public void setClickTag(String clickTag) {
		// A null or empty tag is ignored so the current highlight stays. This does not refresh the
		// list, so the caller must notify it.
		if (!TextUtils.isEmpty(clickTag)) this.clickTag = clickTag;
	}

	public CourseChapterAdapter(Context ctx, ArrayList<ChapterVideo> chapterList, boolean canAllwatch, View.OnClickListener onClickListener, boolean isLogin) {
		this.ctx = ctx;
		this.chapterList = chapterList;
		this.canAllwatch = canAllwatch; 
		this.onClickListener = onClickListener;
		// The colors are resolved once here instead of on every getView call.
		greenColor = ctx.getResources().getColor(R.color.green);
		grayColor = ctx.getResources().getColor(R.color.grey);
		downloadX = DownloadX.init();	//初始化下载类
		this.isLogin = isLogin;
	}
 
	@Override
	public int getCount() {
		// chapterList must be non-null; unlike a null check, this would throw.
		return chapterList.size();
	}

	@Override
	public Object getItem(int position) {
		return chapterList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 视图
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChapterHolder ch;
		// Inflates the layout and caches its child views only for a fresh row; recycled rows reuse
		// the holder from their tag.
		if (convertView == null) {
			ch = new ChapterHolder();
			convertView = View.inflate(ctx, R.layout.course_chapter_lesson_layout, null);
			ch.ll_chapter = (LinearLayout) convertView.findViewById(R.id.ll_chapter);
			ch.ll_lesson = (LinearLayout) convertView.findViewById(R.id.ll_lesson);
			ch.section_down_btn = (LinearLayout) convertView.findViewById(R.id.section_down_btn);
			ch.lesson_down_btn = (LinearLayout) convertView.findViewById(R.id.lesson_down_btn);
			ch.ll_section = (LinearLayout) convertView.findViewById(R.id.ll_section);
			ch.tv_chapter_name = (TextView) convertView.findViewById(R.id.tv_chapter_name);
			ch.tv_lesson_name = (TextView) convertView.findViewById(R.id.tv_lesson_name);
			ch.tv_section_name = (TextView) convertView.findViewById(R.id.tv_section_name);
			ch.down_lesson_status = (RoundProgressBarNew) convertView.findViewById(R.id.down_lesson_status);
			ch.down_section_status = (RoundProgressBarNew) convertView.findViewById(R.id.down_section_status);
			ch.line_lesson = convertView.findViewById(R.id.line_lesson);
			ch.line_section = convertView.findViewById(R.id.line_section);
			ch.tvTrySeeLesson = (TextView) convertView.findViewById(R.id.tv_try_see_lesson);
			ch.tvTrySeeSection = (TextView) convertView.findViewById(R.id.tv_try_see_section);
			convertView.setTag(ch);
		} else {
			ch = (ChapterHolder) convertView.getTag();
		}

		// All three containers are hidden first because a recycled view may have shown another row
		// type. A type other than 1, 2 or 3 leaves the row blank.
		ch.ll_chapter.setVisibility(View.GONE);
		ch.ll_lesson.setVisibility(View.GONE);
		ch.ll_section.setVisibility(View.GONE);

		final ChapterVideo chapter = chapterList.get(position);
		// 类型 1:章 2:课时 3:小节
		if (chapter.type == 1) { // 章
			ch.ll_chapter.setVisibility(View.VISIBLE);
			ch.tv_chapter_name.setText(chapter.name);
		} else if (chapter.type == 2) { // 课时
			ch.ll_lesson.setVisibility(View.VISIBLE);
			ch.tv_lesson_name.setText(chapter.name);
			// The lesson name is compared with clickTag to color the last clicked lesson green and
			// others grey.
			if (TextUtils.equals(clickTag, chapter.name)) {
				ch.tv_lesson_name.setTextColor(greenColor);
			} else {
				ch.tv_lesson_name.setTextColor(grayColor);
			}
			// 如果有小节
			if (chapter.haveChildren) {
				// A lesson that has sections acts only as a heading: it has no divider, download
				// state or trial label, and it cannot be clicked.
				ch.line_lesson.setVisibility(View.GONE);
				ch.down_lesson_status.setVisibility(View.GONE);
				ch.tvTrySeeLesson.setVisibility(View.GONE);
				ch.ll_lesson.setOnClickListener(null);
			} else {
				ch.line_lesson.setVisibility(View.VISIBLE);
				// 未登录
				if (!isLogin) {
					// When logged out, only a chapterNum of 1 is a trial: it shows the trial
					// label, gets both tags and becomes clickable. Any other number hides the
					// label and removes the listener.
					if (chapter.chapterNum == 1) {
						ch.lesson_down_btn.setVisibility(View.GONE);
						ch.tvTrySeeLesson.setVisibility(View.VISIBLE);
						ch.ll_lesson.setTag(chapter);
						ch.ll_lesson.setTag(R.id.tag_click_chapter, position);
						ch.ll_lesson.setOnClickListener(onClickListener);
					} else {
						ch.lesson_down_btn.setVisibility(View.GONE);
						ch.tvTrySeeLesson.setVisibility(View.GONE);
						ch.ll_lesson.setOnClickListener(null);
					}
				} else {
					// When logged in, chapterNum 3 with canAllwatch false hides the download
					// state, unhooks the download button and sets a null view tag but keeps the
					// position tag. The row still gets the listener below, so the handler receives
					// a null ChapterVideo. chapterNum 1, or canAllwatch true, takes the
					// downloadable path.
					if (chapter.chapterNum > 1 && !canAllwatch) {
						ch.down_lesson_status.setVisibility(View.GONE);
						ch.lesson_down_btn.setOnClickListener(null);
						ch.ll_lesson.setTag(null);
						ch.ll_lesson.setTag(R.id.tag_click_chapter, position);
					} else {
						if (chapter.videoDto != null) {
							ch.down_lesson_status.setVisibility(View.VISIBLE); // 显示下载
							ch.down_lesson_status.setDownState(chapter.videoDto.downState);
							ch.down_lesson_status.setMaxSize(chapter.videoDto.videoLength);
							// Passes the on-disk file length as progress against videoLength as
							// the maximum; a 250-byte file of a 1000-length video passes 250 of
							// 1000.
							ch.down_lesson_status.setProgress(chapter.videoDto.file.length());
						} else {
							ch.down_lesson_status.setVisibility(View.GONE);
						}
						// The download button carries the ChapterVideo itself, so the shared
						// listener can tell it apart from the row by the view it is given.
						ch.lesson_down_btn.setOnClickListener(onClickListener);
						ch.lesson_down_btn.setTag(chapter);
						ch.ll_lesson.setTag(chapter);
						ch.ll_lesson.setTag(R.id.tag_click_chapter, position);
					}
					// Both logged-in cases register the row, so locked rows still report their
					// position.
					ch.ll_lesson.setOnClickListener(onClickListener);
				}
			}
		} else if (chapter.type == 3) { // 小节
			ch.ll_section.setVisibility(View.VISIBLE);
			// 未登录
			if (!isLogin) {
				if (chapter.chapterNum == 1) {
					ch.section_down_btn.setVisibility(View.GONE);
					ch.tvTrySeeSection.setVisibility(View.VISIBLE);
					ch.ll_section.setTag(chapter);
					ch.ll_section.setTag(R.id.tag_click_chapter, position);
					ch.ll_section.setOnClickListener(onClickListener);
				} else {
					ch.section_down_btn.setVisibility(View.GONE);
					ch.tvTrySeeSection.setVisibility(View.GONE);
					ch.ll_section.setOnClickListener(null);
				}
			} else {
				if (chapter.chapterNum > 1 && !canAllwatch) {
					ch.down_section_status.setVisibility(View.GONE);
					ch.section_down_btn.setOnClickListener(null);
					ch.ll_section.setTag(null);
					ch.ll_section.setTag(R.id.tag_click_chapter, position);
				} else {
					if (chapter.videoDto != null) {
						ch.down_section_status.setVisibility(View.VISIBLE); // 显示下载
						ch.down_section_status.setDownState(chapter.videoDto.downState);
						ch.down_section_status.setMaxSize(chapter.videoDto.videoLength);
						ch.down_section_status.setProgress(chapter.videoDto.file.length());
					} else {
						ch.down_section_status.setVisibility(View.GONE);
					}
					ch.section_down_btn.setOnClickListener(onClickListener);
					ch.section_down_btn.setTag(chapter);
					ch.ll_section.setTag(chapter);
					ch.ll_section.setTag(R.id.tag_click_chapter, position);
				}
				ch.ll_section.setOnClickListener(onClickListener);
			}
			
			// The name and highlight are set for every section row, whichever click rules applied
			// above.
			ch.tv_section_name.setText(chapter.name);
			// 处理点击文字颜色
			if (TextUtils.equals(clickTag, chapter.name)) {
				ch.tv_section_name.setTextColor(greenColor);
			} else {
				ch.tv_section_name.setTextColor(grayColor);
			}
		}
		return convertView;
	}
 
	/**
	 * holder
	 *
	 */
	static class ChapterHolder{ // 列表视频
		private LinearLayout ll_chapter; // 章容器
		private LinearLayout ll_lesson; // 课时容器
		private LinearLayout section_down_btn; // 小节下载按钮
		private LinearLayout lesson_down_btn; // 课时下载按钮
		private LinearLayout ll_section; // 小节容器
		private TextView tv_chapter_name; // 章名称
		private TextView tv_lesson_name; // 课时名称
		private TextView tvTrySeeLesson; // 课时试看
		private TextView tvTrySeeSection; // 小节试看
		private TextView tv_section_name; // 小节名称
		private RoundProgressBarNew down_lesson_status; // 课时下载状态
		private RoundProgressBarNew down_section_status; // 小节下载状态
		/**
		 * These are the dividers; line_lesson is shown only for lessons without sections.
		 */
		public View line_lesson;
		public View line_section;
	}
}
