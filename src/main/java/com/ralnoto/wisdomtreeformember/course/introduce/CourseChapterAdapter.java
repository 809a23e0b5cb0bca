/*
 * Shows a course's table of contents in a ListView, one row per chapter, with that chapter's
 * lessons built into a nested LinearLayout and lessons that have children expanded into section
 * rows. getView binds the chapter title, addLesson builds the lesson rows, and addSection builds
 * the section rows under a lesson. Three adapter fields are read on every bind and decide how each
 * row looks: clickTag picks the green row, while courseType and canAllwatch decide which rows get
 * download controls. A single click listener serves every name, download and progress view, and
 * the rows that get download controls carry their videoDto as the view tag.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.download.RoundProgressBarNew;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.Chapter;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.Lesson;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.SectionInfo;

import java.util.ArrayList;

/**
 * 目录
 * 
 */
public class CourseChapterAdapter extends BaseAdapter {
	
	/**
	 * 1--免费 2--试读
	 */
	public int courseType = 1;
	
	private Context ctx;
	private ArrayList<Chapter> chapterList;
	private boolean canAllwatch; // true-可以试看  false不可试看
	
	/**
	 * Holds a label of the form "chapter.lesson" or "chapter.lesson.section", for example "2.1" or
	 * "2.1.3". It is compared with each row's label, and the row that matches is coloured green. A
	 * null value matches no row, so every row keeps its normal colour.
	 */
	public String clickTag;
	/**
	 * A single listener is shared by the lesson and section names and by the download and progress
	 * icons. To tell clicks apart it must check which view was clicked and read that view's
	 * videoDto tag.
	 */
	private View.OnClickListener onClickListener;
	
	/**
	 * Resolved once in the constructor, so binding a row does no resource lookups.
	 */
	private int greenColor, grayColor, blackColor;
	
	/**
	 * Keeps a reference to the given list rather than a copy, so changes to it appear after
	 * notifyDataSetChanged. The list must not be null, because getCount reads its size.
	 */
	public CourseChapterAdapter(Context ctx, ArrayList<Chapter> chapterList, boolean canAllwatch, View.OnClickListener onClickListener) {
		this.ctx = ctx;
		this.chapterList = chapterList;
		this.canAllwatch = canAllwatch;
		this.onClickListener = onClickListener;
		
		this.greenColor = ctx.getResources().getColor(R.color.green);
		this.grayColor = ctx.getResources().getColor(R.color.gray_color);
		this.blackColor = ctx.getResources().getColor(R.color.little_black);
	}

	@Override
	public int getCount() {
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
	 * A recycled row reuses its ChapterHolder from the tag. Its lesson container is cleared and
	 * rebuilt in addLesson, so old children never pile up.
	 */
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		ChapterHolder chapterHolder;
		if (v == null) {
			chapterHolder = new ChapterHolder();
			v = View.inflate(ctx, R.layout.chapter_lesson_section_layout, null);
			chapterHolder.tv_chapter_name = (TextView) v.findViewById(R.id.tv_chapter_name);
			chapterHolder.ll_lesson = (LinearLayout) v.findViewById(R.id.ll_lesson);
			v.setTag(chapterHolder);
		} else {
			chapterHolder = (ChapterHolder) v.getTag();
		}
		Chapter chapter = chapterList.get(position);
		// Rank 0 gets a fixed prefix. Any other rank is passed to ChapteUtil as rank - 1, so rank
		// 1 maps to index 0.
		if (chapter.rank == 0) {
			chapterHolder.tv_chapter_name.setText("绪章 "+chapter.name);
		} else {
			chapterHolder.tv_chapter_name.setText(ChapteUtil.getTextNumber(ctx, ChapteUtil.chapter, chapter.rank - 1)+" "+chapter.name);
		}
		// A chapter with a null or empty lessonList hides the container and adds no lesson rows.
		if (chapter.lessonList != null && chapter.lessonList.size() > 0) {
			chapterHolder.ll_lesson.setVisibility(View.VISIBLE);
			addLesson(chapter, chapter.rank, chapterHolder.ll_lesson, position);
		} else {
			chapterHolder.ll_lesson.setVisibility(View.GONE);
		}
		return v;
	}

	static class ChapterHolder {
		private TextView tv_chapter_name;
		private LinearLayout ll_lesson;
	}
	
	/**
	 * Every lesson row is inflated again on each bind. The label is rankCapter + "." + (i+1), so
	 * rank 3 at i = 1 gives "3.2", and a rank-0 chapter gives "0.1".
	 */
	private void addLesson(final Chapter chapter, final int rankCapter, LinearLayout ll_lesson, final int position) {
		ll_lesson.removeAllViews();
		for (int i = 0; i < chapter.lessonList.size(); i++) {
			Lesson lessonInfo = chapter.lessonList.get(i);
			View lessonView = View.inflate(ctx, R.layout.lesson_section_layout, null);
			final TextView tv_lesson_name = (TextView) lessonView.findViewById(R.id.tv_lesson_name);
			final View video_line = lessonView.findViewById(R.id.video_line);
			if (TextUtils.equals(clickTag, rankCapter+"."+(i+1))) {
				tv_lesson_name.setTextColor(greenColor);
			} else {
				tv_lesson_name.setTextColor(blackColor);
			}
			tv_lesson_name.setText(rankCapter+"."+(i+1)+" "+lessonInfo.name);
			// Lessons without children are leaves, and only the last leaf shows video_line. A
			// lesson with children always hides video_line here and leaves it to its sections.
			if (!lessonInfo.haveChildren) {
				//没有小节
				if (i == chapter.lessonList.size() - 1) {
					//最后一条
					video_line.setVisibility(View.VISIBLE);
				} else {
					video_line.setVisibility(View.INVISIBLE);
				}
				//课时监听
				tv_lesson_name.setOnClickListener(onClickListener);
				//下载
				if ((canAllwatch || (!canAllwatch && position == 0))
						&& (courseType == 1 || canAllwatch || (!canAllwatch && courseType == 2 && i == 0))) {
					//报名后、试看、可缓存
					final TextView v_lesson_download = (TextView) lessonView.findViewById(R.id.v_lesson_download);
					// Reached when canAllwatch is true, or when this is the first chapter
					// (position 0). With canAllwatch false and courseType 1, every leaf lesson in
					// the first chapter gets here. With courseType 2 only its first lesson (i ==
					// 0) does.
					final View v_lesson_downloaded = lessonView.findViewById(R.id.v_lesson_downloaded);
					final RoundProgressBarNew v_lesson_downloading = (RoundProgressBarNew) lessonView.findViewById(R.id.v_lesson_downloading);
					//下载
					if (lessonInfo.videoDto != null) {
						// A null videoDto, or a downState outside 1 to 4, leaves the three icons
						// as the inflated layout sets them.
						if (lessonInfo.videoDto.downState == 1) {
							//未下载
							v_lesson_download.setVisibility(View.VISIBLE);
							v_lesson_downloaded.setVisibility(View.GONE);
							v_lesson_downloading.setVisibility(View.GONE);
						} else if (lessonInfo.videoDto.downState == 2 || lessonInfo.videoDto.downState == 3) {
							//暂停或下载中
							v_lesson_download.setVisibility(View.GONE);
							v_lesson_downloaded.setVisibility(View.GONE);
							v_lesson_downloading.setVisibility(View.VISIBLE);
							v_lesson_downloading.setDownState(lessonInfo.videoDto.downState);
							v_lesson_downloading.setMaxSize(lessonInfo.videoDto.videoLength);
							// For states 2 and 3 the progress is the current size on disk against
							// videoLength, so videoDto.file must be set for them.
							v_lesson_downloading.setProgress(lessonInfo.videoDto.file.length());
						} else if (lessonInfo.videoDto.downState == 4) {
							//下载完成
							v_lesson_download.setVisibility(View.GONE);
							v_lesson_downloaded.setVisibility(View.VISIBLE);
							v_lesson_downloading.setVisibility(View.GONE);
						}
					}
					//监听  
					v_lesson_download.setOnClickListener(onClickListener);
					// The tag may be null when the lesson has no videoDto, so the click listener
					// must allow for that.
					v_lesson_download.setTag(lessonInfo.videoDto);
					v_lesson_downloading.setOnClickListener(onClickListener);
					v_lesson_downloading.setTag(lessonInfo.videoDto);
					if (lessonInfo.videoDto != null) {
						// Writes this row's label and the lesson name into the videoDto, so
						// whoever gets it from a view tag can tell which row it belongs to.
						lessonInfo.videoDto.clickTag = rankCapter+"."+(i+1);
						lessonInfo.videoDto.videoName = lessonInfo.name;
					}
					// Leaf lessons outside the download rule have freshly inflated views, so their
					// name view has the listener but a null tag.
					tv_lesson_name.setTag(lessonInfo.videoDto);
				}
			} else {
				//小节
				video_line.setVisibility(View.INVISIBLE);
				LinearLayout ll_setion = (LinearLayout) lessonView.findViewById(R.id.ll_setion);
				// The section prefix is this lesson's label, for example "2.1", so sections are
				// numbered "2.1.1", "2.1.2" and so on. Because the lesson has children, its
				// sectionList must not be null.
				addSection(lessonInfo, rankCapter+"."+(i+1), ll_setion, position);
			}
			ll_lesson.addView(lessonView);
		}
	}
	
	/**
	 * Works like the leaf-lesson branch of addLesson, with two differences. Download controls
	 * depend only on canAllwatch and position, not on courseType. A row that is not highlighted is
	 * drawn gray instead of black.
	 */
	private void addSection(Lesson lessonInfo, final String rankSection, LinearLayout ll_setion, final int position) {
		ll_setion.removeAllViews();
		for (int i = 0; i < lessonInfo.sectionList.size(); i++) {
			SectionInfo sectionInfo = lessonInfo.sectionList.get(i);
			View sectionView = View.inflate(ctx, R.layout.section_layout, null);
			final TextView tv_setion_name = (TextView) sectionView.findViewById(R.id.tv_setion_name);
			final View video_line = sectionView.findViewById(R.id.video_line);
			
			// Only the last section in the lesson shows video_line.
			if (i == lessonInfo.sectionList.size() - 1) {
				video_line.setVisibility(View.VISIBLE);
			} else {
				video_line.setVisibility(View.INVISIBLE);
			}
			//课时监听
			tv_setion_name.setOnClickListener(onClickListener);
			//下载
			if (canAllwatch || (!canAllwatch && position == 0)) {
				//报名后、试看
				final TextView v_setion_download = (TextView) sectionView.findViewById(R.id.v_setion_download);
				// Reached when canAllwatch is true, or for any section inside the first chapter.
				final View v_setion_downloaded = sectionView.findViewById(R.id.v_setion_downloaded);
				final RoundProgressBarNew v_setion_downloading = (RoundProgressBarNew) sectionView.findViewById(R.id.v_setion_downloading);
				//下载
				if (sectionInfo.videoDto != null) {
					if (sectionInfo.videoDto.downState == 1) {
						//未下载
						v_setion_download.setVisibility(View.VISIBLE);
						v_setion_downloaded.setVisibility(View.GONE);
						v_setion_downloading.setVisibility(View.GONE);
					} else if (sectionInfo.videoDto.downState == 2 || sectionInfo.videoDto.downState == 3) {
						//暂停或下载中
						v_setion_download.setVisibility(View.GONE);
						v_setion_downloaded.setVisibility(View.GONE);
						v_setion_downloading.setVisibility(View.VISIBLE);
						v_setion_downloading.setDownState(sectionInfo.videoDto.downState);
						v_setion_downloading.setMaxSize(sectionInfo.videoDto.videoLength);
						// Progress is the file's current length against videoLength, so file must
						// be set when downState is 2 or 3.
						v_setion_downloading.setProgress(sectionInfo.videoDto.file.length());
					} else if (sectionInfo.videoDto.downState == 4) {
						//下载完成
						v_setion_download.setVisibility(View.GONE);
						v_setion_downloaded.setVisibility(View.VISIBLE);
						v_setion_downloading.setVisibility(View.GONE);
					}
				}
				//监听  
				v_setion_download.setOnClickListener(onClickListener);
				v_setion_download.setTag(sectionInfo.videoDto);
				v_setion_downloading.setOnClickListener(onClickListener);
				v_setion_downloading.setTag(sectionInfo.videoDto);
				if (sectionInfo.videoDto != null) {
					// The stored label has three parts, for example "2.1.3", and is the same
					// string that clickTag is compared with below.
					sectionInfo.videoDto.clickTag = rankSection+"."+(i+1);
					sectionInfo.videoDto.videoName = sectionInfo.name;
				}
				tv_setion_name.setTag(sectionInfo.videoDto);
			}
			// The highlight is set after the download branch, so every section gets a colour
			// whether or not it has download controls.
			if (TextUtils.equals(clickTag, rankSection+"."+(i+1))) {
				tv_setion_name.setTextColor(greenColor);
			} else {
				tv_setion_name.setTextColor(grayColor);
			}
			tv_setion_name.setText(rankSection+"."+(i+1)+" "+sectionInfo.name);
			ll_setion.addView(sectionView);
		}
	}
}
