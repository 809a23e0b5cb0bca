/*
 * Runs a course video page: it loads the course's chapter, lesson and section tree, flattens it
 * into one row list shared by two chapter adapters, plays the chosen video, and manages per-user
 * downloads. Network calls through UrlUtil reply to the handler with a message code: 1 gives
 * stream lines, 2 gives a switched line URL, 3 gives the chapter tree, 5 gives a free-watch flag
 * and 6 gives teacher ids. A tap runs toPlayVideo, which either plays a finished local file or
 * asks for stream lines, and the handler starts the default line. Playback stopping advances
 * playIndex through the rows for autoplay. Whether every video may be watched is first decided in
 * onCreate from the user's role and can later be widened by replies 5 and 6.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.introduce.DownLoadInterface;
import com.ralnoto.wisdomtreeformember.course.introduce.LessonDownLoadUtile;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.dao.DBVideoCourse;
import com.ralnoto.wisdomtreeformember.download.DownLoadManger;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.my.vo.VideoItem;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.adapter.CourseChapterAdapter;
import com.ralnoto.wisdomtreeformember.vlcplayer.adapter.CourseChapterAdapter1;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.BooleanEntity;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.ChangeUrl;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.Chapter;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.ChapterLessonInfo;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.ChapterVideo;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.Lesson;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.LineBean;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.SectionInfo;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.StreamBean;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.TeacherIdsEntity;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.VideoDto;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.GsonUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.UrlUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.VlcVideoPlayView;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;

/** 播放器页面 */
public class PlayerActivity1 extends BaseActivity implements VlcVideoPlayView.OnVideoEventListener, View.OnClickListener, DownLoadInterface {
	private VlcVideoPlayView player;
	private View chapter_layout;
	private ListView lv_chapter;
	private MyListView lvCourseChapt;
	/**
	 * Raw chapters from the last chapter reply; download tags of the form
	 * "chapter;lesson[;section]" index back into this list.
	 */
	private ArrayList<Chapter> chapterList;
	/**
	 * Flattened rows: type 1 for a chapter header, 2 for a lesson, 3 for a section; both adapters
	 * hold this same list, so every refill must be followed by notifyDataSetChanged.
	 */
	private ArrayList<ChapterVideo> cList;
	/**
	 * Label of the freely watchable part, shown in toasts; a value of 绪章 also means chapter
	 * positions are counted from 0 instead of 1 in download names and weights.
	 */
	private String onlyWatch = "第一章";
	/**
	 * Last stream-line reply; the changeLine callbacks read its lines and uuid at call time, so
	 * the selected position must exist in this list.
	 */
	private LineBean line;
	/**
	 * videoPlayDtoTem holds the video whose lines were requested; it becomes videoPlayDto only
	 * when reply 1 carries lines, so a failed request leaves the current video in place.
	 */
	private VideoDto videoPlayDto, videoPlayDtoTem;
	private UserShared sp;
	private DBVideoCourse dbVideo;
	private Course courseInfo;
	private CourseChapterAdapter csAdapter;
	private CourseChapterAdapter1 csAdapter1;
	private DownLoadManger downManger;
	private NetUtil netUtil;
	private FileUtil fileUtil;
	private LessonDownLoadUtile lessonDownLoadUtile;
	private MyAlertDialog videoDownDialog;
	/**
	 * Only read when the chapter reply is parsed: a value of 2 switches the preview label to 第一节,
	 * and the value is passed on to csAdapter.
	 */
	public int COURSE_TYPE = 1;
	private View chapterView;
	private ChapterVideo playVideo;//播放的视频
	private VideoDto cDto;
	/**
	 * Scratch rows reused while parsing the chapter reply; they are set to null once parsing ends.
	 */
	private ChapterVideo c1, c2, c3;
	
	/** 是否自动播放下一个视频 */
	private boolean autoPlay;
	/**
	 * Position in cList of the playing row, taken from the tapped view; -666 marks that playback
	 * was left on purpose, so the next autoplay increment gives -665, fails the range check and
	 * stops the loop.
	 */
	private int playIndex;
	/**
	 * Every message carries a JSON string in obj; the early return drops replies that arrive after
	 * onDestroy has cleared player.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (player == null) {
				return;
			}
			if (msg.what == 1) {
				// Resetting arg1 keeps this message out of the shared arg1 == 3 block at the end
				// of the method.
				msg.arg1 = -1;
				StreamBean linesEnterty = GsonUtil.parseJsonToBean(msg.obj.toString(), StreamBean.class);
				if (linesEnterty != null && linesEnterty.rt != null && linesEnterty.rt.lines != null && linesEnterty.rt.lines.size() > 0) {
					if (player != null) {
						videoPlayDto = videoPlayDtoTem;
						// The callbacks serve the line menu: changeLine asks for the URL of the
						// chosen line (answered by code 2), and finishPage leaves playback and
						// shows the chapter list.
						player.setLineData(linesEnterty.rt.lines, new VlcVideoPlayView.ChangeVideoLine() {

							@Override
							public void changeLine(int position) {
								UrlUtil.init().changeVideoUrl(handler, videoPlayDto.videoId + "", line.lines.get(position).lineID, line.uuid, 2);
							}

							@Override
							public void finishPage() {
								// playIndex is set before stop so that the stop event, which
								// triggers autoplay, finds a negative index and plays nothing.
								playIndex = -666;
								player.stop();
								chapter_layout.setVisibility(View.VISIBLE);
								chapter_layout.setBackgroundColor(Color.WHITE);
							}
						});
						// Stored after the callbacks are registered; changeLine looks it up only
						// when the user switches lines.
						line = linesEnterty.rt;
						//解析视频获取成功后。开始播放视频
						for (int x = 0; x < line.lines.size(); x++) {
							if (line.lines.get(x).lineDefault) {
								player.startPlay(line.lines.get(x).lineUrl, playVideo.name, videoPlayDto.videoDuration, 0l, false, true, videoPlayDto.videoId);
							}
						}
						// Highlights the row whose name was stored as tagName in getPlayVideoLine.
						csAdapter.setClickTag(videoPlayDto.tagName);
						csAdapter.notifyDataSetChanged();
						csAdapter1.setClickTag(videoPlayDto.tagName);
						csAdapter1.notifyDataSetChanged();
					}
				}
			} else if (msg.what == 2) {
				ChangeUrl urlJson = GsonUtil.parseJsonToBean(msg.obj.toString(), ChangeUrl.class);
				// An empty rt means the chosen line has no playable URL yet, so only a toast is
				// shown.
				if (!TextUtils.isEmpty(urlJson.rt)) {
					player.startPlay(urlJson.rt, playVideo.name, videoPlayDto.videoDuration, 0l, false, true, videoPlayDto.videoId);
				} else {
					Toast.makeText(PlayerActivity1.this, "视频转码中，请稍后再试！", Toast.LENGTH_SHORT).show();
				}
			} else if (msg.what == 3) {
				msg.arg1 = -1;
				ChapterLessonInfo chapterLessonInfo = GsonUtil.parseJsonToBean(msg.obj.toString(), ChapterLessonInfo.class);
				//清除原有播放列表数据
				cList.clear();
				chapterList.clear();
				if (PlayerActivity1.this.chapterList != null) {
					if (chapterLessonInfo.rt != null && chapterLessonInfo.rt.chapterList != null && chapterLessonInfo.rt.chapterList.size() > 0) {
						chapterList.addAll(chapterLessonInfo.rt.chapterList);
						for (int i = 0; i < chapterLessonInfo.rt.chapterList.size(); i++) {
							Chapter chapter = chapterLessonInfo.rt.chapterList.get(i);
							// Only the first chapter sets the preview label: rank 0 gives 绪章, and
							// any other rank, including null, gives 第一章.
							if (i == 0) {
								//首章序号为0时表示绪章
								if (chapter.rank != null && chapter.rank == 0) {
									onlyWatch = "绪章";
								} else {
									onlyWatch = "第一章";
								}
							}
							c1 = new ChapterVideo();
							c1.type = 1;
							c1.id = chapter.id;
							// Chapter title prefix: a null rank leaves the name bare, rank 0
							// prefixes 绪章, and rank n asks fileUtil for the text number at n - 1,
							// so rank 3 calls getTextNumber(this, 0, 2).
							if (chapter.rank == null) {
								c1.name = chapter.name;
							} else if (chapter.rank == 0) {
								c1.name = "绪章 " + chapter.name;
							} else {
								c1.name = fileUtil.getTextNumber(PlayerActivity1.this, 0, (chapter.rank - 1)) + " " + chapter.name;
							}
							c1.rank = chapter.rank + "";
							cList.add(c1);
							if (chapter.lessonList != null && chapter.lessonList.size() > 0) {
								int l = chapter.lessonList.size();
								for (int j = 0; j < l; j++) {
									Lesson lesson = chapter.lessonList.get(j);

									c2 = new ChapterVideo();
									c2.type = 2;
									c2.id = lesson.id;
									// Lesson titles join chapter and lesson ranks, for example
									// chapter rank 2 and lesson rank 3 give "2.3 " plus the name.
									c2.name = chapter.rank + "." + lesson.rank + " " + lesson.name;
									c2.rank = lesson.rank;
									c2.videoId = lesson.videoId;
									c2.videoSec = lesson.videoSec;
									c2.haveChildren = lesson.haveChildren;
									c2.videoDto = lesson.videoDto;
									// A lesson without sections is itself playable; chapterNum is
									// the 1-based chapter position that autoplay checks against
									// the free preview.
									if (!c2.haveChildren) {
										c2.chapterNum = i + 1;
										// When the server sends no VideoDto, one is built from the
										// id and duration strings and also stored back into the
										// lesson, so later lookups through chapterList see the
										// same object.
										if (c2.videoDto == null && !TextUtils.isEmpty(c2.videoId) && !TextUtils.isEmpty(c2.videoSec)) {
											cDto = new VideoDto();
											cDto.videoId = Integer.parseInt(c2.videoId);
											cDto.videoName = c2.name;
											cDto.videoDuration = Integer.parseInt(c2.videoSec);
											c2.videoDto = cDto;
											lesson.videoDto = cDto;
										}
										// The download index is the 0-based "chapter;lesson"
										// position, for example "1;2"; passing true skips the
										// database write.
										setVideoDtoData(c2.videoDto, i + ";" + j, true, c2.name);
									}

									cList.add(c2);

									if (lesson.haveChildren) {
										if (lesson.sectionList != null && lesson.sectionList.size() > 0) {
											int len = lesson.sectionList.size();
											for (int k = 0; k < len; k++) {
												SectionInfo sectionInfo = lesson.sectionList.get(k);
												c3 = new ChapterVideo();
												c3.type = 3;
												c3.id = sectionInfo.id;
												// Section titles carry three ranks and no space
												// before the name, for example "2.3.1" followed
												// directly by the name.
												c3.name = chapter.rank + "." + lesson.rank + "." + sectionInfo.rank + sectionInfo.name;
												c3.rank = sectionInfo.rank;
												c3.videoId = sectionInfo.videoId;
												c3.videoSec = sectionInfo.videoSec;
												c3.videoDto = sectionInfo.videoDto;
												c3.chapterNum = i + 1;
												// Unlike lessons, there is no emptiness check here,
												// so videoId and videoSec must be numeric strings or
												// parseInt throws.
												if (c3.videoDto == null) {
													cDto = new VideoDto();
													cDto.videoId = Integer.parseInt(c3.videoId);
													cDto.videoName = c3.name;
													cDto.videoDuration = Integer.parseInt(c3.videoSec);
													c3.videoDto = cDto;
													sectionInfo.videoDto = cDto;
												}

												// Sections use a three-part index
												// "chapter;lesson;section", which
												// downloadNotifyDataSetChanged and the weight
												// calculation tell apart by length.
												setVideoDtoData(c3.videoDto, i + ";" + j + ";" + k, true, c3.name);

												cList.add(c3);
											}
										}
									}
								}
							}
						}
						if (COURSE_TYPE == 2) {
							onlyWatch = "第一节";
						}
						//适配器设置
						csAdapter.courseType = PlayerActivity1.this.COURSE_TYPE;
						csAdapter.notifyDataSetChanged();
						csAdapter1.notifyDataSetChanged();
						// The overlay chapter view is placed inside the player so the list can be
						// reached during playback.
						if (player != null && chapterView != null)
							player.addChapterView(chapterView);
					}
				}
				// Ends the pull-to-refresh spinner even when the reply had no chapters, then drops
				// the scratch rows.
				lvCourseChapt.onRefreshComplete();
				c1 = null;
				c2 = null;
				c3 = null;
				cDto = null;
			} else if (msg.what == 4) {
			} else if (msg.what == 5) {
				// Reply 5: a true rt opens the whole course and tells both adapters; false leaves
				// the current setting.
				BooleanEntity booleanEntity = gson.fromJson(msg.obj.toString(), BooleanEntity.class);
				if (booleanEntity.rt) {
					courseInfo.canAllWatch = 1;
					csAdapter1.setCanAllwatch(booleanEntity.rt);
					csAdapter.setCanAllwatch(booleanEntity.rt);
				}
			} else if (msg.what == 6) {
				// Reply 6: if the current user's id is among the course's teachers, the whole
				// course is opened; the loop stops at the first match.
				TeacherIdsEntity teacherIdsEntity = gson.fromJson(msg.obj.toString(), TeacherIdsEntity.class);
				if (teacherIdsEntity.rt != null && teacherIdsEntity.rt.size() > 0) {
					int len = teacherIdsEntity.rt.size();
					for (int i = 0; i < len; i++) {
						if (TextUtils.equals(teacherIdsEntity.rt.get(i), sp.getId())) {
							//该课程的老师可以观看全部视频
							courseInfo.canAllWatch = 1;
							csAdapter1.setCanAllwatch(true);
							csAdapter.setCanAllwatch(true);
							break;
						}
					}
				}
			}
			// Runs only for messages whose arg1 is still 3; codes 1 and 3 reset it above.
			if (msg.arg1==3) {
				lvCourseChapt.onRefreshComplete();
				csAdapter1.notifyDataSetChanged();
			}
		};
	};

	/**
	 * Order matters: courseInfo and its canAllWatch must be settled before the adapters are built,
	 * and the adapters and lists must exist before the chapter request, whose reply fills them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vlc_player_layout);
		sp = new UserShared(this);
		dbVideo = new DBVideoCourse(getApplicationContext());
		chapter_layout = findViewById(R.id.chapter_layout);
		findViewById(R.id.rl_backBlack).setOnClickListener(this);
		View pageTop = View.inflate(this,R.layout.layout_detail_secondpage_heard,null);
		pageTop.setPadding(DensityUtil.dip2px(10f), DensityUtil.dip2px(20f), 0, DensityUtil.dip2px(12f));
		lvCourseChapt = (MyListView) findViewById(R.id.lv_course_chapter);
		lvCourseChapt.addHeaderView(pageTop);
		//刷新监听事件
		lvCourseChapt.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {
			
			@Override
			public void onRefresh(MyListView myListView) {
				// A refresh reloads the tree (code 3) and, for VIP users who lack full access,
				// asks again whether the course is free (code 5).
				UrlUtil.init().getVideoChapter(handler, courseInfo.courseId, 3);
				if (MemberApplication.isVip&&courseInfo.canAllWatch == 0) {// 该课程还可以免费试看
					UrlUtil.init().is2CCourseByCourse(handler, courseInfo.courseId, 5);
				}
			}
		});
		player = (VlcVideoPlayView) findViewById(R.id.vlcPlayer);
		player.setOnVideoEventListener(this);
		// The course comes from the intent extra; the code below dereferences it without a check,
		// so the caller must supply it.
		courseInfo = (Course) getIntent().getSerializableExtra("courseInfo");
		boolean isInExportCourse = getIntent().getBooleanExtra("isInExportCourse",false);
		// Both id lists are per-user strings, and matching uses contains, so a course id counts as
		// present when it appears anywhere inside the stored text.
		String observeCourseIds = ConfigUtil.init(this).getString("config_temp", "key_ObserveCourseIds" + sp.getId());
		String expertCourseRootIds = ConfigUtil.init(this).getString("config_temp", "key_ExpertCourseRootIds" + sp.getId());
//		如果是所有课程免费
		if (courseInfo!=null&&courseInfo.canAllWatch == 1) {
			// 是管理员      该课程是该用户的观察课程				顾问课程		//如果是总公司或者校级专家的权限
			if (sp.getType() == 2 || sp.getType() == 1 || ((!TextUtils.isEmpty(observeCourseIds) && observeCourseIds.contains(courseInfo.rootCourseId))
					|| (!TextUtils.isEmpty(expertCourseRootIds) && expertCourseRootIds.contains(courseInfo.rootCourseId) && sp.getPermission() == 1))
					|| sp.getPermission() == 2 || sp.getPermission()==3
					|| sp.getPositions().contains("课程顾问") || sp.getPositions().contains("视频工程师") || sp.getPositions().contains("在线运营")
					//对于总公司外聘专家，两个参数需要都满足
					||(sp.getWhetherIsOutsideExport() && isInExportCourse) )
				{
				
				// Within the privileged branch, an observed course or root course keeps full
				// access; only a plain type 3 user with no permission, none of the listed
				// positions, and a non-empty observe list is downgraded.
				if (!TextUtils.isEmpty(observeCourseIds) && observeCourseIds.contains(courseInfo.courseId)) {
					// 是该用户的观察课程
				} else if(!TextUtils.isEmpty(observeCourseIds) && observeCourseIds.contains(courseInfo.rootCourseId)){
					// 是父课程的观察课程
				}else if(!TextUtils.isEmpty(observeCourseIds)&&!sp.getWhetherIsOutsideExport()&&sp.getType()==3&&sp.getPermission()==0&&!sp.getPositions().contains("课程顾问")&&!sp.getPositions().contains("视频工程师")&&!sp.getPositions().contains("在线运营")){
					//课程设置成不能全部观看
					courseInfo.canAllWatch = 0;
					if(MemberApplication.isVip)
					UrlUtil.init().is2CCourseByCourse(handler, courseInfo.courseId, 5);
				}
			} else if (!TextUtils.isEmpty(observeCourseIds) && !observeCourseIds.contains(courseInfo.courseId)) {
				//	如果不是该用户的观察课程
				//课程设置成不能全部观看
				courseInfo.canAllWatch = 0;
				//得到是否后台设定课程可以免费观看
				if(MemberApplication.isVip)
				UrlUtil.init().is2CCourseByCourse(handler, courseInfo.courseId, 5);
			}
		}
		// Starts with an empty line object so a line switch before any reply does not meet a null
		// field.
		line = new LineBean();
		chapterView = View.inflate(this, R.layout.chapter_layout, null);
		lv_chapter = (ListView) chapterView.findViewById(R.id.lv_chapter);
		chapterList = new ArrayList<Chapter>();
		cList = new ArrayList<ChapterVideo>();
		downManger = new DownLoadManger(this);
		netUtil = NetUtil.init();
		fileUtil = FileUtil.init();
		lessonDownLoadUtile = new LessonDownLoadUtile(this, fileUtil, this);
		// Both adapters receive the starting access flag and login state; replies 5 and 6 update
		// the flag later through setCanAllwatch.
		csAdapter = new CourseChapterAdapter(this, cList, courseInfo.canAllWatch == 1, this, new LoginUtil().isLogin(sp));
		
		csAdapter1 = new CourseChapterAdapter1(this, cList, courseInfo.canAllWatch == 1, this, new LoginUtil().isLogin(sp));
		lv_chapter.setAdapter(csAdapter);
		lvCourseChapt.setAdapter(csAdapter1);
		
		//获取视频目录
		UrlUtil.init().getVideoChapter(handler,courseInfo.courseId, 3);
		//查找该课程的老师
		if (courseInfo.canAllWatch == 0) {// 该课程还可以免费试看
			UrlUtil.init().findTeacherIdsByCourseId(handler, courseInfo.courseId, 6);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses playback when the page leaves the foreground and closes the page-statistics span
		// opened in onResume.
		if(player!=null)
		player.pause();
		StatService.onPageEnd(this, "课程章节页面");
	}

	
	/**
	 * 设置下载文件的数据
	 * 
	 * @param videoDto
	 */
	private void setVideoDtoData(VideoDto videoDto, String downloadIndex, boolean isLoadData, String videoName) {
		//视频文件不为空的时候
		if (videoDto != null) {
			// The file name is the hash code of videoId joined with the transcoded URL, or with
			// the original URL if none exists; for example videoId 12 and URL "u" give
			// "12u".hashCode(), which stays stable between runs.
			if (!TextUtils.isEmpty(videoDto.convertUrl)) {
				//有转码视频就拿转码视频判断
				videoDto.fileName = (videoDto.videoId + videoDto.convertUrl).hashCode();
			} else {
				videoDto.fileName = (videoDto.videoId + videoDto.videoUrl).hashCode();
			}
			// Expected full size as recorded by the download manager; a value of 0 or less means
			// completion can't be detected below.
			videoDto.videoLength = downManger.getCacheVideoLength(String.valueOf(videoDto.fileName));
			videoDto.downloadIndex = downloadIndex;
			// Each user gets a separate folder: downPath, then fileName followed by the user id,
			// then the file itself.
			videoDto.file = new File(LessonDownLoadUtile.downPath + videoDto.fileName + sp.getId() + "/" + videoDto.fileName);
			// Download states: 1 means no file, 2 means a file that the loader is still fetching,
			// 3 means a file that is present but not being loaded, and 4 means a file that has
			// reached its full size.
			if (!videoDto.file.exists()) {
				videoDto.downState = 1;
			}
			if (videoDto.file.exists()) {
				if (lessonDownLoadUtile == null)
					lessonDownLoadUtile = new LessonDownLoadUtile(PlayerActivity1.this, fileUtil, this);
				// Surrounding the index with commas makes it match only a whole entry, so "1;2" is
				// not found inside "11;2".
				if (!TextUtils.isEmpty(lessonDownLoadUtile.getLoaderIndexsLesson()) && ("," + lessonDownLoadUtile.getLoaderIndexsLesson()).contains("," + videoDto.downloadIndex + ",")) {
					videoDto.downState = 2;
				} else {
					videoDto.downState = 3;
				}
			}
			if (videoDto.videoLength > 0 && (videoDto.file.exists() ? videoDto.file.length() : 0) >= videoDto.videoLength) {// 判断是否下载完成
				videoDto.downState = 4;
				// Only downloadNotifyDataSetChanged passes false, so a finished download is
				// written to the video database once, and parsing a large tree adds no database
				// work.
				if (!isLoadData) {// 是否调用addVideo(集合若太大，会是一个耗时操作)
					VideoItem item = new VideoItem();
					item.setUserVideoId(sp.getId() + videoDto.videoId);
					item.setId(videoDto.videoId);
					item.setCourseName(courseInfo.courseName);
					item.setCourseId(courseInfo.courseId);
					item.setCollected(courseInfo.isCollected);
					item.setDuration(videoDto.videoDuration);
					item.setFileName(videoDto.fileName);
						// Turns the 0-based index into a 1-based display index and a sort weight:
						// "1;2" gives "2.3", while under 绪章 the chapter part stays 0-based, so
						// "0;1;0" gives "0.2.1" and a (绪章) marker.
						String[] temp = downloadIndex.split(";");
						int weightTemp;
						StringBuilder sb = new StringBuilder();
						int weight = 0;
						//如果需要计算权重就需要计算章节的index
						item.setHasChapter("");
						int len = temp.length;
						for (int i = 0; i < len; i++) {
							/*
							 * 课程章节从1开始，但是列表定位从0开始，所以要加1（绪章除外）
							 */
							if (i == 0 && "绪章".equals(onlyWatch)) {
								weightTemp = Integer.valueOf(temp[i]);
								item.setHasChapter("(绪章)");
							} else {
								weightTemp = Integer.valueOf(temp[i]) + 1;
							}
							if (i == 1) {
								weight = CommonTool.multiplicationTransalteShiftAndAddOrReduceThousandRate(weight);
							} else {
								weight = CommonTool.multiplicationTransalteShiftAndAddOrReduceTenRate(weight);
							}
							weight = weight + weightTemp;

							sb.append(weightTemp);
							sb.append(".");
						}
						// Drops the trailing dot added after the last part.
						sb.deleteCharAt(sb.length() - 1);
						item.setIndex(sb.toString());
						//如果是节乘以10
						if (temp.length < 3) {
							weight *= 10;
						}
						item.setWeight(weight);
					item.setSize((int) videoDto.size);
					item.setThumbnailPath(videoDto.videoImg);
					item.setUserId(sp.getId());
					item.setVideoName(videoName);
					item.setStorage(videoDto.convertUrl);
					dbVideo.addVideo(item);
				}
			}
		}
	}
	
	//横竖屏切换
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape switches the player to its landscape layout; any other orientation returns it
		// to portrait.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			player.toLandScape(false);
		} else {
			player.toPotriteScreen(false);
		}
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Clearing player makes later handler messages return early.
		player.destroy();
		player = null;
		lessonDownLoadUtile.closeDown();
		lessonDownLoadUtile = null;
		//防止内存泄露
		ViewUtil.init().releaseObject(lv_chapter,chapterList,cList,csAdapter,csAdapter1,onlyWatch,chapterView,line,videoPlayDto,sp,dbVideo,courseInfo,downManger,netUtil,fileUtil,
				videoDownDialog,chapter_layout,lvCourseChapt,autoPlay,playVideo,handler);
		
	}

	@Override
	public void onClick(View v) {
		// Playable rows carry their ChapterVideo as the view tag; a null tag marks a locked row,
		// so only the preview toast appears.
		if (v.getId() == R.id.ll_lesson || v.getId() == R.id.ll_section) {
			playVideo = (ChapterVideo) v.getTag();
			if (playVideo == null) {
				showToast("当前只能看" + onlyWatch + "哦！");
			} else {
				// The row position saved here is where autoplay continues from.
				playIndex = (Integer) v.getTag(R.id.tag_click_chapter);
				toPlayVideo(playVideo);
			}
		} else if (v.getId() == R.id.section_down_btn || v.getId() == R.id.lesson_down_btn) {
			ChapterVideo cv = (ChapterVideo) v.getTag();
			if (cv.videoDto != null) {
				// A row that is downloading or waiting is stopped; any other state starts a
				// download after a storage check.
				if (cv.videoDto.downState == 2) {// 正在等待或者下载状态
					lessonDownLoadUtile.stopLoader(3, cv.videoDto.downloadIndex + "");
					csAdapter.notifyDataSetChanged();
					csAdapter1.notifyDataSetChanged();
				} else {
					if(cv.videoDto.size >= fileUtil.getAvailableInternalMemorySize()){
						showToast("手机存储空间不足");
						return;
					}
					String downUrl;
					// The transcoded URL is preferred, which matches the URL that setVideoDtoData
					// hashed into fileName.
					if (!TextUtils.isEmpty(cv.videoDto.convertUrl)) {
						downUrl = cv.videoDto.convertUrl;
					}else{
						downUrl = cv.videoDto.videoUrl;
					}
					downloadLesson(cv.videoDto.fileName, cv.videoDto.videoName, downUrl, cv.videoDto.downloadIndex);
				}
			}
		}else if (v.getId() == R.id.rl_backBlack) {
			//返回事件
			finish();
		}
	}

	private void toPlayVideo(ChapterVideo cv) {
		if (cv == null) {
			showToast("当前只能看" + onlyWatch + "哦！");
		} else {
			// Only rows with a positive videoId can play; all others show the decoding toast.
			if (cv.videoDto != null&&cv.videoDto.videoId>0) {
				if (cv.videoDto == null) {
					VideoDto dto = new VideoDto();
					dto.videoId = Integer.parseInt(cv.videoId);
					dto.videoName = cv.name;
					dto.videoDuration = Integer.parseInt(cv.videoSec);
					cv.videoDto = dto;
				}
				if (chapter_layout.getVisibility() == View.VISIBLE) {
					chapter_layout.setVisibility(View.GONE);
				}
				if (player.getVisibility() == View.GONE) {
					player.setVisibility(View.VISIBLE);
				}
				// A finished download is played from disk with the line menu hidden; if the file
				// check fails, the stream lines are requested as for any other video.
				if (cv.videoDto.downState == 4) {
					String dir = LessonDownLoadUtile.downPath + cv.videoDto.fileName +  sp.getId();
					if (LessonDownLoadUtile.getLocalVideo(cv.videoDto.fileName+"", dir)) {
						String path = LessonDownLoadUtile.downPath + cv.videoDto.fileName + sp.getId() + "/" + cv.videoDto.fileName;
						// playVideo and cv are the same row on both call paths, because onClick
						// and autoPlayVideo set playVideo before calling here.
						player.startPlay(path, playVideo.name, cv.videoDto.videoDuration, 0l, false, false, cv.videoDto.videoId);
						player.setLineLayoutVisiable(View.GONE);
						player.setLineData(null, new VlcVideoPlayView.ChangeVideoLine() {

							@Override
							public void changeLine(int position) {
								UrlUtil.init().changeVideoUrl(handler, videoPlayDto.videoId + "", line.lines.get(position).lineID, line.uuid, 2);
							}

							@Override
							public void finishPage() {
								playIndex = -666;
								player.stop();
								chapter_layout.setVisibility(View.VISIBLE);
								chapter_layout.setBackgroundColor(Color.WHITE);
							}
						});
					} else {
						getPlayVideoLine(cv.videoDto, cv.name);
						player.setLineLayoutVisiable(View.VISIBLE);
					}
				}else{
					getPlayVideoLine(cv.videoDto, cv.name);
					player.setLineLayoutVisiable(View.VISIBLE);
				}
				csAdapter.setClickTag(cv.name);
			}else{
				showToast("视频解码中,请稍后再试！");
			}
		}
	}

	/**
	 * 下载
	 * 
	 * @param fileName
	 * @param lessonName
	 * @param videoUrl
	 * @param downloadIndex
	 */
	private void downloadLesson(int fileName, String lessonName, String videoUrl, String downloadIndex) {
		// Per the checks here, network type -1 means no network and 1 means Wi-Fi; any other type
		// asks for confirmation before downloading.
		if (netUtil.getNetType(this) == -1) {// 没有网络
			cancelToast(-1);
			showToast("当前没有可用的网络！");
		} else if (!fileUtil.isSDCard()) {
			cancelToast(-1);
			showToast("存储卡状态异常，无法下载文件");
		} else if (netUtil.getNetType(this) != 1) {// 有网络，但是不是wifi环境，提示用户是否现在下载
			showDownDialog(fileName, lessonName, videoUrl, downloadIndex + "");
		} else {
			lessonDownLoadUtile.startDown(fileName, lessonName, videoUrl, downloadIndex + "");
		}
	}

	/**
	 * 显示非wifi环境下载提示
	 */
	private void showDownDialog(final int fileName, final String lessonName, final String videoUrl, final String downloadIndex) {
			// Only the positive button starts the download; the negative button just closes the
			// dialog.
			videoDownDialog = new MyAlertDialog.Builder(this).setTitle("温馨提示").setMessage("当前不是WIFI网络环境，是否继续下载视频？").setPositiveButton("下载", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					lessonDownLoadUtile.startDown(fileName, lessonName, videoUrl, downloadIndex);
				}
			}).setNegativeButton("取消", null).create();
		videoDownDialog.show();
	}

	/**
	 * 请求播放地址
	 * 
	 * @param video
	 * @param tagName
	 */
	private void getPlayVideoLine(VideoDto video, String tagName) {
		// Removes the ".mp4" text from the name, then keeps the video as pending until reply 1
		// confirms it has lines.
		if (!TextUtils.isEmpty(video.videoName) && video.videoName.contains(".mp4"))
			video.videoName = video.videoName.replace(".mp4", "");
		videoPlayDtoTem = video;
		videoPlayDtoTem.tagName = tagName;
		UrlUtil.init().initVideoUrl(handler, videoPlayDtoTem.videoId+"", 1);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// click back
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Back steps down one level at a time: landscape goes to portrait, then playback goes
			// back to the chapter list, and only then does the page finish.
			if (player.isLandscape()) {
				player.toPotriteScreen(false);
				return false;
			} else {
				if (chapter_layout.getVisibility() == View.GONE) {
					// As in finishPage, the -666 index keeps the stop event from starting the next
					// video.
					playIndex = -666;
					player.stop();
					chapter_layout.setVisibility(View.VISIBLE);
					chapter_layout.setBackgroundColor(Color.WHITE);
					return false;
				} else {
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void downloadNotifyDataSetChanged(Object tag) {
		// The tag is the "chapter;lesson[;section]" index from the loader; it rebuilds the row's
		// display name and refreshes its download state, and passes false so a finished file is
		// stored in the database.
		String downtag = tag.toString();
		try {
			String[] index = downtag.split(";");
			Chapter chapter = chapterList.get(Integer.parseInt(index[0]));
			Lesson lesson = chapter.lessonList.get(Integer.parseInt(index[1]));
			// The chapter number is the index plus 1, or the index itself under 绪章, so tag "2;0;1"
			// without 绪章 gives "3.1.2" followed by the section name.
			int offset = 1;
			StringBuffer sb = new StringBuffer();
			if (TextUtils.equals("绪章", onlyWatch)) {
				offset = 0;
			}
			if (index.length == 3 && lesson.haveChildren) {
				SectionInfo sectionInfo = lesson.sectionList.get(Integer.parseInt(index[2]));
				sb.append((Integer.parseInt(index[0]) + offset) + ".");
				sb.append((Integer.parseInt(index[1]) + 1) + ".");
				sb.append((Integer.parseInt(index[2]) + 1) + sectionInfo.name);
				setVideoDtoData(sectionInfo.videoDto, downtag, false, sb.toString());
			} else {
				sb.append((Integer.parseInt(index[0]) + offset) + ".");
				sb.append((Integer.parseInt(index[1]) + 1) + lesson.name);
				setVideoDtoData(lesson.videoDto, downtag, false, sb.toString());
			}
		} catch (Exception e) {
			// A bad index or a missing list is only logged, and the adapters below are still
			// refreshed.
			e.printStackTrace();
		}
		csAdapter.notifyDataSetChanged();
		csAdapter1.notifyDataSetChanged();
	}

	@Override
	public void onVideoEvent(int mediaPlayStatus, Object... obj) {
		boolean isHandled = false;
		switch (mediaPlayStatus) {
			case VlcVideoPlayView.tagTimeChange:
				try {
					if (player != null) {

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case VlcVideoPlayView.tagStateInit:{
				String title = mediaPlayStatus + "===== 初始化";
				break;}
			case VlcVideoPlayView.tagSurfaceCreated:{
				String title = mediaPlayStatus + "=====surface创建";
				break;}
			case VlcVideoPlayView.tagStatePlay:{
				String title = mediaPlayStatus + "===== 开始播放";
				break;}
			case VlcVideoPlayView.tagStateStop:{
				String title = mediaPlayStatus + "===== 播放器停止状态";
				// Only the stop state acts: it turns on autoPlay and looks for the next row to
				// play.
				autoPlay = true;
				autoPlayVideo();
				break;}
			case VlcVideoPlayView.tagSurfaceDestroyed:{
				String title = mediaPlayStatus+"=====  surface销毁";
				break;}
			case VlcVideoPlayView.tagPlayClick:{
				String title = mediaPlayStatus+"=====  重新开始播放";
				break;}
		}
	}

	/**
	 * 播放结束后自动播放下一个视频
	 */
	private void autoPlayVideo() {
		// Each pass moves one row forward and skips rows with no videoDto or a videoId of 0, such
		// as chapter headers. The first playable row ends the loop, so if row 5 is a header, row 6
		// plays. Leaving the list's range also ends it.
		while (autoPlay) {
			playIndex++;
			if (playIndex > -1 && playIndex <= (cList.size() - 1)) {
				playVideo = cList.get(playIndex);
				if (playVideo.videoDto != null && playVideo.videoDto.videoId != 0) {
					// Under preview limits, only rows in the first chapter play on their own, and
					// only when the label is 绪章 or 第一章; otherwise a toast appears and nothing
					// plays.
					if(courseInfo.canAllWatch == 0){
						if ((TextUtils.equals(onlyWatch, "绪章") || TextUtils.equals(onlyWatch, "第一章"))&&playVideo.chapterNum==1) {
							autoPlay = false;
							toPlayVideo(playVideo);
						}else {
							autoPlay = false;
							showToast("当前只能看" + onlyWatch + "哦！");
						}
					}else{
						autoPlay = false;
						toPlayVideo(playVideo);
					}
				}
			} else {
				autoPlay = false;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Opens the page-statistics span that onPause closes.
		StatService.onPageStart(this, "课程章节页面");
	}
}
