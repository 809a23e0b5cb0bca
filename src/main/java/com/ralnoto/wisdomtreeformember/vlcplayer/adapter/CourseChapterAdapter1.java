/*
 * Fills the course outline list from a flat sequence of ChapterVideo rows tagged as chapter
 * headings (type 1), lessons (type 2) or sections (type 3), inflating
 * course_chapter_lesson_layout1. Whether a lesson or section row is clickable, shows a trial label
 * or shows download progress depends on the login flag, its chapterNum and canAllwatch. Clickable
 * rows hand the shared listener the ChapterVideo as the view tag and the position under
 * R.id.tag_click_chapter. The row whose name matches clickTag turns green, unclicked lessons are
 * black and unclicked sections are grey.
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
public class CourseChapterAdapter1 extends BaseAdapter {

	private Context ctx;
	private ArrayList<ChapterVideo> chapterList; // 课时列表
	private boolean canAllwatch; // 是否可以观看全部
	private View.OnClickListener onClickListener;
	/**
	 * Matched against ChapterVideo.name, so rows that share a name highlight together.
	 */
	public String clickTag; // 记录点击tag
	private int greenColor; // 绿色
	private int grayColor; // 灰色
	/**
	 * Used only for unhighlighted lesson names; section names fall back to grey.
	 */
	private int blackColor; // 黑色
	public int courseType = 1; // 课程类型
	private final DownloadX downloadX;
	private boolean isLogin = false;

	/**
	 * Calls notifyDataSetChanged right away, because this flag decides which rows become
	 * downloadable.
	 */
	public void setCanAllwatch(boolean canAllwatch) {
		this.canAllwatch = canAllwatch;
		this.notifyDataSetChanged();
	}

	/**
	 * 设置点击tag
	 */
	public void setClickTag(String clickTag) {
		// Null or empty input keeps the previous highlight. No refresh happens here, so the caller
		// must notify the list.
		if (!TextUtils.isEmpty(clickTag)) this.clickTag = clickTag;
	}

	public CourseChapterAdapter1(Context ctx, ArrayList<ChapterVideo> chapterList, boolean canAllwatch, View.OnClickListener onClickListener, boolean isLogin) {
		this.ctx = ctx;
		this.chapterList = chapterList;
		this.canAllwatch = canAllwatch;
		this.onClickListener = onClickListener;
		greenColor = ctx.getResources().getColor(R.color.green);
		grayColor = ctx.getResources().getColor(R.color.grey);
		// The three colors are looked up once so that getView does no resource lookups.
		blackColor = ctx.getResources().getColor(R.color.black3);
		downloadX = DownloadX.init();	//初始化下载类
		this.isLogin = isLogin;
	}
 
	@Override
	public int getCount() {
		// The list passed to the constructor must not be null.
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
		// A fresh row is inflated and its views cached in a ChapterHolder tag; a recycled row
		// reuses that holder.
		if (convertView == null) {
			ch = new ChapterHolder();
			convertView = View.inflate(ctx, R.layout.course_chapter_lesson_layout1, null);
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

		// Every container is hidden before the type switch so a reused row shows only its own
		// type. An unknown type stays blank.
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
			// The last clicked lesson is green and every other lesson is black.
			if (TextUtils.equals(clickTag, chapter.name)) {
				ch.tv_lesson_name.setTextColor(greenColor);
			} else {
				ch.tv_lesson_name.setTextColor(blackColor);
			}
			// 如果有小节
			if (chapter.haveChildren) {
				// A lesson with sections is only a heading, with no divider, download state, trial
				// label or click handling.
				ch.line_lesson.setVisibility(View.GONE);
				ch.down_lesson_status.setVisibility(View.GONE);
				ch.tvTrySeeLesson.setVisibility(View.GONE);
				ch.ll_lesson.setOnClickListener(null);
			} else {
				ch.line_lesson.setVisibility(View.VISIBLE);
				// 未登录
				if (!isLogin) {
					// When logged out, the row with chapterNum 1 is the free trial and becomes
					// clickable with both tags. Every other chapterNum is inert and shows no trial
					// label.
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
					// When logged in and canAllwatch is false, chapterNum 2 or higher gets no
					// download state or download click and a null view tag. It still keeps its
					// position tag and the row listener added below, so the handler must expect a
					// null ChapterVideo.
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
							// Progress is the downloaded file's current byte length and the
							// maximum is videoLength; for example, 400 bytes of a 1600-length
							// video passes 400 of 1600.
							ch.down_lesson_status.setProgress(chapter.videoDto.file.length());
						} else {
							ch.down_lesson_status.setVisibility(View.GONE);
						}
						// The download button and the row share one listener and both carry the
						// ChapterVideo, so the handler tells them apart by the clicked view.
						ch.lesson_down_btn.setOnClickListener(onClickListener);
						ch.lesson_down_btn.setTag(chapter);
						ch.ll_lesson.setTag(chapter);
						ch.ll_lesson.setTag(R.id.tag_click_chapter, position);
					}
					// This is reached in both logged-in cases, so even locked lessons report their
					// position when tapped.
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

			// The name and its green or grey color are applied to every section row after the
			// click rules.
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
