/*
 * Shows a course's chapter tree beside a VLC-based player, plays the chosen or requested video,
 * and lets the user download lesson videos. onCreate requests the chapter tree and, when the
 * course is not fully open, the course's teacher ids; the replies reach the handler. Its what==3
 * branch flattens chapters, lessons and sections into cList for the adapter and then plays the row
 * whose videoId matches the intent. A video plays from a finished local file, or else after a
 * request for streaming lines (what==1), and a line switch asks for a new URL (what==2);
 * videoPlayDto and line carry the current video between these replies. Downloads run through
 * LessonDownLoadUtile, whose progress callback recomputes each VideoDto's download state and
 * records finished videos in DBVideoCourse. When the player stops, autoPlayVideo moves on to the
 * next playable row.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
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
import com.ralnoto.wisdomtreeformember.course.introduce.DownLoadInterface;
import com.ralnoto.wisdomtreeformember.course.introduce.LessonDownLoadUtile;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.dao.DBVideoCourse;
import com.ralnoto.wisdomtreeformember.download.DownLoadManger;
import com.ralnoto.wisdomtreeformember.my.vo.VideoItem;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.adapter.CourseChapterAdapter;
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

import java.io.File;
import java.util.ArrayList;

/**
 * The activity is its own click listener, player event listener and download callback, so list
 * rows, the player and the downloader all call back into it.
 */
public class CourseChapterActivity extends BaseActivity implements VlcVideoPlayView.OnVideoEventListener, View.OnClickListener ,DownLoadInterface{

	/**
	 * Raw chapters as parsed; downloadNotifyDataSetChanged maps the first part of a download index
	 * to a position in this list.
	 */
	private ArrayList<Chapter> chapterList;
	/**
	 * Flattened display rows in order: type 1 chapter header, type 2 lesson, type 3 section. The
	 * adapter shares this list, so clearing and refilling it followed by notifyDataSetChanged
	 * redraws the rows.
	 */
	private ArrayList<ChapterVideo> cList;
	private View chapter_layout, chapterView;
	private CourseChapterAdapter csAdapter;
	private VlcVideoPlayView player;
	private ChapterVideo playVideo;
	/**
	 * Position in cList of the current video; autoPlayVideo increments it. finishPage sets -666,
	 * so a later stop event gives -665, which fails the range check and ends auto-play.
	 */
	private int playIndex;
	/**
	 * Label used in the "can only watch" toasts; when it is "绪章", download numbering keeps the
	 * chapter index zero-based instead of adding one.
	 */
	private String onlyWatch="第一章";
	/**
	 * Scratch objects reused while building cList and set back to null once the build ends.
	 */
	private ChapterVideo c1, c2, c3;
	private VideoDto cDto;
	private Course courseInfo;
	private DownLoadManger downManger;
	/**
	 * Streaming lines for the current video; the line-change callbacks read lineID and uuid from
	 * it by the index the player reports.
	 */
	private LineBean line;
	/**
	 * Video whose lines were last requested; the what==1 and what==2 branches read its id and
	 * duration.
	 */
	private VideoDto videoPlayDto;
	private UserShared sp;
	private ListView lv_chapter;
	private LessonDownLoadUtile lessonDownLoadUtile;
	private NetUtil netUtil;
	private FileUtil fileUtil;
	private MyAlertDialog videoDownDialog;
	/**
	 * When 2, the what==3 branch sets onlyWatch to "第一节" and hands the type to the adapter.
	 */
	public int COURSE_TYPE=1;
	private DBVideoCourse dbVideo;
	/**
	 * Loop flag for autoPlayVideo; each branch that plays, toasts or runs off the list clears it.
	 */
	private boolean autoPlay;
	/**
	 * Video id from the intent; the row with the same videoId becomes the first video played.
	 */
	private String videoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vlc_player_layout);
		sp = new UserShared(this);
		dbVideo = new DBVideoCourse(getApplicationContext());
		chapter_layout = findViewById(R.id.chapter_layout);
		// The chapter layout stays hidden; toPlayVideo hides it again if it is showing.
		chapter_layout.setVisibility(View.GONE);

		findViewById(R.id.rl_backBlack).setOnClickListener(this);

		player = (VlcVideoPlayView) findViewById(R.id.vlcPlayer);
		player.setOnVideoEventListener(this);
		player.setVisibility(View.VISIBLE);

		courseInfo = (Course) getIntent().getSerializableExtra("courseInfo");
		videoId=getIntent().getStringExtra("videoId");
		if (courseInfo!=null) {
			// Placeholder until a what==1 reply replaces it with the server's lines.
			line=new LineBean();
		}

		chapterView = View.inflate(this, R.layout.chapter_layout, null);
		lv_chapter = (ListView) chapterView.findViewById(R.id.lv_chapter);
		chapterList = new ArrayList<Chapter>();
		cList = new ArrayList<ChapterVideo>();
		downManger =new DownLoadManger(this);
		netUtil=NetUtil.init();
		fileUtil=FileUtil.init();
		lessonDownLoadUtile=new LessonDownLoadUtile(this,fileUtil,this);
		// The adapter gets full access when canAllWatch is 1, and a final flag that is true when a
		// stored UUID is present.
		csAdapter = new CourseChapterAdapter(this, cList, (courseInfo.canAllWatch==1?true:false), this,!(sp.getUUID().equals("")));
		lv_chapter.setAdapter(csAdapter);

		// The chapter tree request carries the handler and code 3, which the what==3 branch
		// parses.
		UrlUtil.init().getVideoChapter(handler, courseInfo.courseId, 3);
		if (courseInfo.canAllWatch==0) {//为零则通过老师id判断一次；
			// The reply, code 6, grants full access if the current user's id is among the course's
			// teacher ids.
			UrlUtil.init().findTeacherIdsByCourseId(handler, courseInfo.courseId, 6);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (player!=null) {
			// Playback pauses whenever the activity leaves the foreground; onDestroy releases the
			// player.
			player.pause();
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// onDestroy nulls player, so replies arriving after that are dropped here.
			if (player == null) {
				return;
			}
			if (msg.what == 1) {
				msg.arg1 = -1;
				// what==1: streaming lines for videoPlayDto. A reply with no lines changes
				// nothing.
				StreamBean linesEnterty = GsonUtil.parseJsonToBean(msg.obj.toString(), StreamBean.class);
				if (linesEnterty == null || linesEnterty.rt == null || linesEnterty.rt.lines == null || linesEnterty.rt.lines.size() <= 0) {

				} else {
					// Switching lines requests a new URL for the chosen lineID, answered with code
					// 2. finishPage stops the player and closes the screen.
					player.setLineData(linesEnterty.rt.lines,new VlcVideoPlayView.ChangeVideoLine() {
						@Override
						public void changeLine(int index) {
							UrlUtil.init().changeVideoUrl(handler, videoPlayDto.videoId + "", line.lines.get(index).lineID, line.uuid, 2);
						}

						@Override
						public void finishPage() {
							playIndex=-666;
							player.stop();
							finish();
						}
					});

					// Stored before playback starts, so changeLine indexes the same list the
					// player was given.
					line = linesEnterty.rt;
					for (int x = 0; x < line.lines.size(); x++) {
						// Playback starts from the line flagged lineDefault; if no line is
						// flagged, nothing plays.
						if (line.lines.get(x).lineDefault) {
							player.startPlay(line.lines.get(x).lineUrl, playVideo.name,videoPlayDto.videoDuration, 0, false,true,videoPlayDto.videoId);
						}
					}
				}
			} else if (msg.what == 2) {
				// what==2: the URL after a line switch; an empty rt means the video is still being
				// transcoded.
				ChangeUrl urlJson = GsonUtil.parseJsonToBean(msg.obj.toString(), ChangeUrl.class);
				if (!TextUtils.isEmpty(urlJson.rt)) {
					player.startPlay(urlJson.rt, playVideo.name, videoPlayDto.videoDuration, 0, false,true,videoPlayDto.videoId);
				} else {
					Toast.makeText(CourseChapterActivity.this, "视频转码中，请稍后再试！", Toast.LENGTH_SHORT).show();
				}
			} else if (msg.what == 3) {
				msg.arg1 = -1;
				ChapterLessonInfo chapterLessonInfo = GsonUtil.parseJsonToBean(msg.obj.toString(), ChapterLessonInfo.class);
				// Both lists are cleared first, so a repeated reply rebuilds the rows rather than
				// appending to them.
				cList.clear();
				chapterList.clear();
				if (chapterList == null || chapterLessonInfo.rt == null || chapterLessonInfo.rt.chapterList == null || chapterLessonInfo.rt.chapterList.size() <= 0) {

				} else {
					chapterList.addAll(chapterLessonInfo.rt.chapterList);
					for (int i = 0; i < chapterLessonInfo.rt.chapterList.size(); i++) {
						Chapter chapter = chapterLessonInfo.rt.chapterList.get(i);
						// Only the first chapter decides the label: rank 0 marks an introductory
						// chapter ("绪章").
						if (i == 0) {
							if (chapter.rank!=null&&chapter.rank==0) {
								onlyWatch="绪章";
							}else {
								onlyWatch="第一章";
							}
						}
						c1 = new ChapterVideo();
						c1.type = 1;
						c1.id = chapter.id;
						// Header text: a null rank uses the bare name; rank 0 is prefixed "绪章 ";
						// other ranks get fileUtil.getTextNumber for rank-1 as the prefix.
						if (chapter.rank==null) {
							c1.name = chapter.name;
						}else if (chapter.rank==0) {
							c1.name = "绪章 "+chapter.name;
						}else {
							c1.name = fileUtil.getTextNumber(CourseChapterActivity.this,0,chapter.rank-1)+" " + chapter.name;
						}
						c1.rank = chapter.rank + "";
						cList.add(c1);
						if (chapter.lessonList == null || chapter.lessonList.size() <= 0) {

						} else {
							int l = chapter.lessonList.size();
							for (int j = 0; j < l; j++) {
								Lesson lesson = chapter.lessonList.get(j);
								c2 = new ChapterVideo();
								c2.type = 2;
								c2.id = lesson.id;
								// Label "chapterRank.lessonRank name", e.g. chapter rank 2 and
								// lesson rank "3" give "2.3 Intro".
								c2.name = chapter.rank + "." + lesson.rank + " " + lesson.name;
								c2.rank = lesson.rank;
								c2.videoId = lesson.videoId;
								c2.videoSec = lesson.videoSec;
								c2.haveChildren = lesson.haveChildren;
								c2.videoDto = lesson.videoDto;
								// Only lessons without sections carry a playable video. chapterNum
								// is the 1-based chapter position, which autoPlayVideo checks for
								// restricted courses.
								if (!c2.haveChildren) {
									c2.chapterNum = i + 1;//将教程数字所在的集合里面的第几章赋值
									// A VideoDto is built from videoId and videoSec when none was
									// sent, and stored on the Lesson as well, so download
									// callbacks reach the same object through chapterList.
									if (c2.videoDto == null && !TextUtils.isEmpty(c2.videoId) && !TextUtils.isEmpty(c2.videoSec)) {
										cDto = new VideoDto();
										cDto.videoId = Integer.parseInt(c2.videoId);
										cDto.videoName = c2.name;
										cDto.videoDuration = Integer.parseInt(c2.videoSec);
										c2.videoDto = cDto;
										lesson.videoDto = cDto;
									}
									// Download index is zero-based "chapter;lesson", e.g. the
									// second lesson of the first chapter is "0;1". isLoadData true
									// skips the database write during the build.
									setVideoDtoData(c2.videoDto, i + ";" + j,true, c2.name);
								}
								cList.add(c2);
								// The matching row was just added, so its position is size-1.
								if (TextUtils.equals(videoId, c2.videoId)) {
									playVideo=c2;
									playIndex = cList.size() - 1;
								}

								if (lesson.haveChildren) {
									if (lesson.sectionList == null || lesson.sectionList.size() <= 0) {

									} else {
										int len = lesson.sectionList.size();
										for (int k = 0; k < len; k++) {
											SectionInfo sectionInfo = lesson.sectionList.get(k);
											c3 = new ChapterVideo();
											c3.type = 3;
											c3.id = sectionInfo.id;
											// Section label joins the ranks with dots and puts the
											// name right after the section rank, with no space.
											c3.name = chapter.rank + "." + lesson.rank + "." + sectionInfo.rank + sectionInfo.name;
											c3.rank = sectionInfo.rank;
											c3.videoId = sectionInfo.videoId;
											c3.videoSec = sectionInfo.videoSec;
											c3.videoDto = sectionInfo.videoDto;
											c3.chapterNum = i + 1;
											// A section without a VideoDto gets one built from its
											// id and seconds, also stored back on the SectionInfo.
											if (c3.videoDto == null) {
												cDto = new VideoDto();
												cDto.videoId = Integer.parseInt(c3.videoId);
												cDto.videoName = c3.name;
												cDto.videoDuration = Integer.parseInt(c3.videoSec);
												c3.videoDto = cDto;
												sectionInfo.videoDto = cDto;
											}
											// Section download index has three parts,
											// "chapter;lesson;section".
											setVideoDtoData(c3.videoDto, i + ";" + j + ";" + k, true, c3.name);
											cList.add(c3);
											if (TextUtils.equals(videoId,c3.videoId)) {
												playVideo=c3;
												playIndex = cList.size() - 1;
											}
										}
									}
								}
							}
						}
					}
					if (COURSE_TYPE==2) {
						onlyWatch="第一节";
					}
					csAdapter.courseType=COURSE_TYPE;
					csAdapter.notifyDataSetChanged();
					if (player != null && chapterView != null) {
						// The chapter list view is handed to the player to show, once rows exist.
						player.addChapterView(chapterView);
					}
				}
				c1=null;
				c2=null;
				c3=null;
				cDto=null;
				// Runs even when nothing matched; a null playVideo only shows the "can only watch"
				// toast.
				toPlayVideo(playVideo);
			}else if (msg.what==4) {

			}else if (msg.what==5) {
				// what==5: a true rt opens the whole course.
				BooleanEntity is2C=gson.fromJson(msg.obj.toString(), BooleanEntity.class);
				if (is2C.rt) {
					courseInfo.canAllWatch=1;
					csAdapter.setCanAllwatch(is2C.rt);
				}
			}else if (msg.what==6) {//获取一个课程下全部的老师的Id，然后判断是否有当前用户
				TeacherIdsEntity tIds=gson.fromJson(msg.obj.toString(), TeacherIdsEntity.class);
				if (tIds.rt!=null&&tIds.rt.size()>0) {
					int len=tIds.rt.size();
					for (int i = 0; i < len; i++) {
						if (TextUtils.equals(tIds.rt.get(i), sp.getId())) {
							courseInfo.canAllWatch=1;
							csAdapter.setCanAllwatch(true);
							break;
						}
					}
				}
			}
			if (msg.arg1 == 3) {

			}
		};
	};


	/******
	 * @param downloadIndex  下载对应的索引
	 * @param isLoadData  为true时不写入下载记录
	 */
	private void setVideoDtoData(VideoDto videoDto, String downloadIndex,boolean isLoadData,String videoName) {
		// fileName is the hashCode of videoId joined to convertUrl, or to videoUrl when convertUrl
		// is empty. It names both the per-user folder and the file inside it.
		if (videoDto != null) {//获取视频转码的唯一ID
			if (!TextUtils.isEmpty(videoDto.convertUrl)) {
				videoDto.fileName=(videoDto.videoId+videoDto.convertUrl).hashCode();
			}else {
				videoDto.fileName=(videoDto.videoId+videoDto.videoUrl).hashCode();
			}
			// Expected full size, taken from the download manager's cache under fileName.
			videoDto.videoLength = downManger.getCacheVideoLength(String.valueOf(videoDto.fileName));
			videoDto.downloadIndex = downloadIndex;
			// Path is downPath + fileName + userId + "/" + fileName, so each user has separate
			// copies.
			videoDto.file = new File(LessonDownLoadUtile.downPath + videoDto.fileName + sp.getId() + "/" + videoDto.fileName);
			// States: 1 not on disk; 2 on disk and listed in the downloader's active indexes; 3 on
			// disk otherwise; 4 file length has reached the cached size.
			if (!videoDto.file.exists()) {
				videoDto.downState = 1;
			}
			if (videoDto.file.exists()) {
				// The leading comma, with the index searched between commas, stops "0;1" from
				// matching inside "10;1".
				if (!TextUtils.isEmpty(lessonDownLoadUtile.getLoaderIndexsLesson()) && ("," + lessonDownLoadUtile.getLoaderIndexsLesson()).contains("," + videoDto.downloadIndex + ",")) {
					videoDto.downState = 2;
				} else {
					videoDto.downState = 3;
				}
			}
			// Completion needs a known size above 0; a missing file counts as length 0.
			if (videoDto.videoLength > 0 && (videoDto.file.exists() ? videoDto.file.length() : 0) >= videoDto.videoLength) {
				videoDto.downState = 4;
				// Only the download callback, which passes isLoadData false, writes the finished
				// video to the database.
				if (!isLoadData) {
					VideoItem item = new VideoItem();
					item.setUserVideoId(sp.getId()+videoDto.videoId);
					item.setId(videoDto.videoId);
					item.setCourseName(courseInfo.courseName);
					item.setCourseId(courseInfo.courseId);
					item.setCollected(courseInfo.isCollected);
					item.setDuration(videoDto.videoDuration);
					item.setFileName(videoDto.fileName);
					// Index parts get +1, except the first when onlyWatch is "绪章": "0;1" becomes
					// "1.2" normally, or "0.2" with hasChapter "(绪章)".
					String[] temp = downloadIndex.split(";");
					int len = temp.length;
					StringBuilder sb = new StringBuilder();
					item.setHasChapter("");
					int weight = 0;
					for (int i = 0; i < len; i++) {
						int weightTemp;
						if (i == 0) {
							if ("绪章".equals(onlyWatch)) {
								weightTemp = Integer.valueOf(temp[i]);
								item.setHasChapter("(绪章)");
							} else {
								weightTemp = Integer.valueOf(temp[i]) + 1;
							}
						} else {
							weightTemp = Integer.valueOf(temp[i]) + 1;
						}
						if (i == 1) {
							// The step after the first part uses the "Thousand" CommonTool helper;
							// every other step uses the "Ten" one.
							weight = CommonTool.multiplicationTransalteShiftAndAddOrReduceThousandRate(weight);
						} else {
							weight = CommonTool.multiplicationTransalteShiftAndAddOrReduceTenRate(weight);
						}
						weight += weightTemp;
						sb.append(weightTemp).append(".");
					}
					// Drops the trailing dot left by the loop.
					sb.deleteCharAt(sb.length() - 1);
					item.setIndex(sb.toString());
					if (temp.length < 3) {
						// Two-part indexes are multiplied by 10 once more.
						weight *= 10;
					}
					item.setWeight(weight);
					item.setSize((int)videoDto.size);
					item.setThumbnailPath(videoDto.videoImg);
					item.setUserId(sp.getId());
					item.setVideoName(videoName);
					item.setStorage(videoDto.convertUrl);
					dbVideo.addVideo(item);
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			player.toLandScape(false);
		} else {
			player.toPotriteScreen(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling player also makes the handler ignore late replies.
		player.destroy();
		player=null;
		lessonDownLoadUtile.closeDown();
		lessonDownLoadUtile=null;
		ViewUtil.init().releaseObject(lv_chapter,chapterList,cList,csAdapter,onlyWatch,chapterView,line,videoPlayDto,sp,dbVideo,
		
		courseInfo,downManger,netUtil,fileUtil,videoDownDialog,chapter_layout,autoPlay,playVideo,handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_lesson:
		case R.id.ll_section:
			// Rows carry their ChapterVideo as the tag; a null tag shows the "can only watch"
			// toast, otherwise tag_click_chapter gives the cList position.
			playVideo=(ChapterVideo)v.getTag();
			if (playVideo==null) {
				showToast("当前只能看" + onlyWatch + "哦！");
			}else {
				playIndex = (Integer)v.getTag(R.id.tag_click_chapter);
				toPlayVideo(playVideo);
			}
			break;
		case R.id.section_down_btn://小节下载 params : videoDto视频地址，downloadIndex下载唯一标识
		case R.id.lesson_down_btn://教程下载
			ChapterVideo cv=(ChapterVideo)v.getTag();
			if (cv.videoDto!=null) {
				// A click on a row in state 2 stops that download; otherwise free space is checked
				// against the size, and convertUrl is used in preference to videoUrl.
				if (cv.videoDto.downState==2) {
					lessonDownLoadUtile.stopLoader(3, ""+cv.videoDto.downloadIndex);
					csAdapter.notifyDataSetChanged();
				}else {
					if (cv.videoDto.size >= fileUtil.getAvailableInternalMemorySize()) {
						showToast("手机存储空间不足");
						return;
					}
					String downUrl;
					if (!TextUtils.isEmpty(cv.videoDto.convertUrl)) {
						downUrl=cv.videoDto.convertUrl;
					}else {
						downUrl=cv.videoDto.videoUrl;
					}
					downloadLesson(cv.videoDto.fileName,cv.videoDto.videoName, downUrl, cv.videoDto.downloadIndex);
				}
			}
			break;
		case R.id.rl_backBlack:
			finish();
			break;
		default:
			break;
		}
	}

	private void toPlayVideo(ChapterVideo cv) {
		if (cv == null) {
			showToast("当前只能看" + onlyWatch + "哦！");
		} else {
			// No VideoDto or a non-positive id is treated as still transcoding.
			if (cv.videoDto == null||cv.videoDto.videoId<=0) {
				showToast("视频解码中,请稍后再试！");
			}else {

				if (cv.videoDto == null) {
					VideoDto c=new VideoDto();
					c.videoId=Integer.parseInt(cv.videoId);
					c.videoName=cv.name;
					c.videoDuration=Integer.parseInt(cv.videoSec);
					cv.videoDto=c;
				}
				if (chapter_layout.getVisibility() == View.VISIBLE) {
					chapter_layout.setVisibility(View.GONE);
				}
				if (player.getVisibility()==View.GONE) {
					player.setVisibility(View.VISIBLE);
				}
				// Local playback needs state 4 and a positive getLocalVideo check; it passes null
				// lines and hides the line chooser. Otherwise lines are requested from the server.
				if (cv.videoDto.downState == 4) {//如果下载完成
					String dir=LessonDownLoadUtile.downPath+cv.videoDto.fileName + sp.getId();
					if (LessonDownLoadUtile.getLocalVideo(cv.videoDto.fileName+"", dir)) {
						String path = LessonDownLoadUtile.downPath + (cv.videoDto.fileName) + sp.getId() + "/" + (cv.videoDto.fileName);
						// playVideo is the same object as cv at every call site here, so the title
						// matches the row.
						player.startPlay(path, playVideo.name, cv.videoDto.videoDuration, 0, false,false,cv.videoDto.videoId);
						player.setLineLayoutVisiable(View.GONE);
						player.setLineData(null, new VlcVideoPlayView.ChangeVideoLine() {
							@Override
							public void changeLine(int index) {
								UrlUtil.init().changeVideoUrl(handler, videoPlayDto.videoId + "", line.lines.get(index).lineID, line.uuid, 2);
							}
							@Override
							public void finishPage() {
								playIndex=-666;
								player.stop();
								finish();
							}
						});
					}else {
						getPlayVideoLine(cv.videoDto);
						player.setLineLayoutVisiable(View.VISIBLE);
					}
				}else {
					getPlayVideoLine(cv.videoDto);
					player.setLineLayoutVisiable(View.VISIBLE);
				}
				// The adapter marks the playing row by its name.
				csAdapter.setClickTag(cv.name);
				csAdapter.notifyDataSetChanged();
			}
		}
	}

	/******
	 * 检查网络和存储卡后开始下载，非WiFi环境先弹框确认
	 */
	private void downloadLesson(int fileName,String lessonName,String videoUrl,String downloadIndex) {
		// getNetType is read as -1 for no network and 1 for WiFi; anything else asks for
		// confirmation first.
		if (netUtil.getNetType(this) ==-1) {//没有可用的网络
			cancelToast(-1);
			showToast("当前没有可用的网络！");
		} else {
			if (!fileUtil.isSDCard()) {//手机没有内存卡
				cancelToast(-1);
				showToast("存储卡状态异常，无法下载文件");
			}else {
				if (netUtil.getNetType(this) !=1) {//当前非wifi环境
					showDownDialog(fileName,lessonName,videoUrl,downloadIndex+"");
				} else {//wifi
					lessonDownLoadUtile.startDown(fileName,lessonName,videoUrl,downloadIndex+"");
				}
			}
		}
	}
	/******
	 * 检测到不是WiFi环境弹出对话框
	 */
	private void showDownDialog(final int fileName,final String lessonName,final String videoUrl,final String downloadIndex) {
		// 每次重建对话框，使确认按钮下载本次选中的视频
		videoDownDialog = new MyAlertDialog.Builder(this)
		.setTitle("温馨提示")
		.setMessage("当前不是WIFI网络环境，是否继续下载视频？")
		.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The captured arguments make the button download the video that opened this
				// dialog.
				lessonDownLoadUtile.startDown(fileName,lessonName,videoUrl,downloadIndex);
			}
		}).setNegativeButton("取消",null).create();
		videoDownDialog.show();
	}

	private void getPlayVideoLine(VideoDto video) {
		// ".mp4" is stripped from the name before the lines request.
		if (!TextUtils.isEmpty(video.videoName)&&(video.videoName.contains(".mp4"))) {
			video.videoName=video.videoName.replace(".mp4", "");
		}
		videoPlayDto=video;
		// The reply arrives with code 1, where playback starts.
		UrlUtil.init().initVideoUrl(handler,videoPlayDto.videoId+"",1);//获取视频播放的线路
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKey=false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// In landscape, back only returns to portrait and is not passed on; otherwise the
			// screen finishes and super still sees the key.
			if (player.isLandscape()) {
				player.toPotriteScreen(false);
				return isKey;
			}
			finish();
		}
		isKey= super.onKeyDown(keyCode, event);
		return isKey;
	}

	@Override
	public void downloadNotifyDataSetChanged(Object tag) {//1;1;1  用分号分割 前面代表第一章，后面有几个代表几级，中间用分号隔开
		// temp is 1 unless onlyWatch is "绪章", so the chapter number becomes 1-based; e.g. tag
		// "0;1;2" gives "1.2.3" plus the section name.
		int temp=0;
		String downtag=tag.toString();
		try {
			String[] index=downtag.split(";");;
			Chapter chapter=chapterList.get(Integer.parseInt(index[0]));
			Lesson lesson=chapter.lessonList.get(Integer.parseInt(index[1]));
			StringBuffer sb=new StringBuffer();
			if (!TextUtils.equals("绪章", onlyWatch)) {
				temp=1;
			}
			// A three-part tag counts only when the lesson has sections; otherwise the lesson's
			// own VideoDto is used.
			if (index.length==3&&lesson.haveChildren) {
				SectionInfo sectionInfo=lesson.sectionList.get(Integer.parseInt(index[2]));
				sb.append((Integer.parseInt(index[0])+temp)+".");
				sb.append((Integer.parseInt(index[1])+1)+".");
				sb.append((Integer.parseInt(index[2])+1)+sectionInfo.name);
				setVideoDtoData(sectionInfo.videoDto, downtag, false,sb.toString());
			}else {
				sb.append((Integer.parseInt(index[0])+temp)+".");
				sb.append((Integer.parseInt(index[1])+1)+lesson.name);
				setVideoDtoData(lesson.videoDto, downtag, false,sb.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		csAdapter.notifyDataSetChanged();
	}

	@Override
	public void onVideoEvent(int mediaPlayStatus, Object... obj) {
		boolean flag = false;
		switch (mediaPlayStatus) {
		case VlcVideoPlayView.tagPlayClick:
			String s = mediaPlayStatus+"=====  重新开始播放";
			break;
		case VlcVideoPlayView.tagStateInit:
			s = mediaPlayStatus+"===== 初始化" ;
			break;
		case VlcVideoPlayView.tagStatePlay:
			s = mediaPlayStatus+"===== 开始播放" ;
			break;
		case VlcVideoPlayView.tagStateStop:
			s = mediaPlayStatus + "===== 播放器停止状态";
			// Only the stop event moves playback on, via autoPlayVideo.
			autoPlay=true;
			autoPlayVideo();
			break;
		case VlcVideoPlayView.tagTimeChange:
			if (player != null) {
				
			}
			break;
		case VlcVideoPlayView.tagSurfaceCreated:
			s = mediaPlayStatus + "=====surface创建";
			break;
		case VlcVideoPlayView.tagSurfaceDestroyed:
			s = mediaPlayStatus +  "=====  surface销毁";
			break;
		}
	}

	private void autoPlayVideo() {//自动播放
		// Advances past rows with no playable video (headers, lessons with sections) until one
		// plays, a toast shows, or the index leaves the list. E.g. with 5 rows and playIndex 3:
		// row 4 is tried, and if it is skipped, 5 is out of range and the loop ends.
		while (autoPlay) {
			playIndex++;
			if (playIndex>-1&&playIndex<=cList.size()-1) {
				playVideo=cList.get(playIndex);
				if (playVideo.videoDto != null && playVideo.videoDto.videoId != 0) {
					// Restricted courses auto-play only rows from chapter 1, and only while the
					// label is "绪章" or "第一章"; "第一节" always gives the toast.
					if (courseInfo.canAllWatch == 0) {
						if (TextUtils.equals(onlyWatch, "绪章") || TextUtils.equals(onlyWatch, "第一章")) {
							if (playVideo.chapterNum == 1) {
								autoPlay=false;
								toPlayVideo(playVideo);
							}else {
								autoPlay=false;
								showToast("当前只能看" + onlyWatch + "哦！");
							}
						} else {
							autoPlay=false;
							showToast("当前只能看" + onlyWatch + "哦！");
						}
					}else {
						autoPlay=false;
						toPlayVideo(playVideo);
					}
				}
			}else {
				autoPlay=false;
			}
		}
	}

}
