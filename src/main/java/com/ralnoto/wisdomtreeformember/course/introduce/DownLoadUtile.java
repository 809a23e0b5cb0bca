/*
 * Starts and tracks up to three concurrent video downloads for entries of a shared course list,
 * keyed by each entry's downloadIndex. startDown reads the chapter (mtype 2) or lesson (mtype 3)
 * video fields and hands them to startLoader, which creates a Downloader and registers this object
 * as its listener. Downloader callbacks come back through onCompeleted, notWifi, onError and
 * onProSpeed. Each change sets downState on the list entry: 2 when started, 3 from closeDown or
 * notWifi, and 4 from onCompeleted. It then calls the DownLoadInterface so the list can redraw.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.download.Downloader;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

public class DownLoadUtile implements Downloader.DownVideoListener {
	private Context context;
	/**
	 * Keyed by downloadIndex; its size is the count of running downloads that startDown checks
	 * against downNumber.
	 */
	public HashMap<Integer, Downloader> loaders;
	public static final String pwd = "wisdomtreeForMember";
	public String downPath;
	/**
	 * With three downloads running, a fourth startDown is refused with a toast instead of queued.
	 */
	private int downNumber = 3;
	private ArrayList<MyCourseInfo> myCourseInfos;
	private DownLoadInterface downLoadInterface;
	private String userId;
	/**
	 * Holds the last name parsed in startDown and is only used in toasts, so a later failure toast
	 * can show an earlier course's name.
	 */
	private String videoName = "";

	@SuppressLint("UseSparseArrays")
	public DownLoadUtile(Context context, FileUtil uitls,ArrayList<MyCourseInfo> couinfos,
			DownLoadInterface downLoadInterface) {
		this.context = context;
		this.downLoadInterface = downLoadInterface;
		loaders = new HashMap<Integer, Downloader>();
		this.myCourseInfos=couinfos;
		downPath =uitls.getPath4DownVideo(context);
		// The stored int id becomes a string that is appended to every download file path.
		userId = ConfigUtil.init(context).getInt("config_login",
				"key_userId")
				+ "";
	}

	public void startDown(MyCourseInfo course) {
		CourseChapterInfo.LessonListApps lessonInfo = new CourseChapterInfo.LessonListApps();
		String fileName = "";

		if (course != null) {
			if (course.mtype == 2 && course.mvideo == 1) {
				// 章节
				lessonInfo.lessonVideoSize = course.b_lessonVideoSize;
				lessonInfo.videoUrl = course.b_videoUrl;
				// Keeps the text after the first space, e.g. "3.1 Intro" gives "Intro"; with no
				// space indexOf returns -1, so the whole name is kept.
				videoName = course.b_lessonName.substring(course.b_lessonName
						.indexOf(" ") + 1).trim();
				fileName = course.b_fileName + "";
			} else if (course.mtype == 3 && course.mvideo == 1) {
				// 课时
				lessonInfo.lessonVideoSize = course.c_lessonVideoSize;
				lessonInfo.videoUrl = course.c_videoUrl;
				videoName = course.c_name.substring(course.c_name.indexOf(" ") + 1)
						.trim();
				fileName = course.c_fileName + "";
			}
		} else {
			Toast.makeText(context, videoName + "视频信息异常", Toast.LENGTH_SHORT)
					.show();

		}

		// The limit is checked only here, so startLoader itself never refuses a download.
		if (loaders.size() < downNumber) {

			startLoader(course, lessonInfo.videoUrl, fileName);
		} else {
			Toast.makeText(context, "有下载任务进行中，请耐心等待", Toast.LENGTH_SHORT)
					.show();
		}

	}

	// 新增下载
	private void startLoader(MyCourseInfo course, String fileUrl,
			String fileName) {

		try {

			// File path is downPath plus file name plus user id, e.g. "12" and "45" give downPath
			// + "1245"; downloadIndex is the tag that later callbacks pass back.
			Downloader loader = new Downloader(context, fileUrl, downPath
					+ fileName + userId, fileName, course.downloadIndex);

			if (!loader.isCreate()) {
				Toast.makeText(context, videoName + "缓存文件创建失败",
						Toast.LENGTH_SHORT).show();
			} else {
				loader.setDownVideoListener(this);
				loader.startDownload();
				// The loader is registered only after it was created and started, so a failed
				// cache file leaves the slot count unchanged.
				loaders.put(course.downloadIndex, loader);
				course.downState = 2;
				// Both the passed object and the list entry at downloadIndex are updated, since
				// they need not be the same object; downloadIndex must be a valid list position.
				myCourseInfos.get(course.downloadIndex).downState = 2;
				notifyDataSetChanged(course.downloadIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 停止下载
	public void stopLoader(MyCourseInfo course, int downState) {
		// Does nothing if no loader is registered under this index, so stopping twice has no
		// effect.
		if (loaders.get(course.downloadIndex) != null) {
			loaders.get(course.downloadIndex).stopDownload();
			loaders.remove(course.downloadIndex);
			course.downState = downState;
			myCourseInfos.get(course.downloadIndex).downState = downState;
			notifyDataSetChanged(course.downloadIndex);
		}
	}

	public void notifyDataSetChanged(Object tag) {
		downLoadInterface.downloadNotifyDataSetChanged(tag);
	}

	@Override
	public void onCompeleted(Object tag) {
		// The tag is the downloadIndex given to the Downloader, parsed back into a list position.
		int index = Integer.parseInt(tag.toString());
		stopLoader(myCourseInfos.get(index), 4);// 更新下载列表

	}

	@Override
	public void onProSpeed(Object tag, int progress, String fnshFileSize) {
		notifyDataSetChanged(tag);
	}

	@Override
	public void onError(Object tag) {
		// A single failing download stops every running one.
		closeDown();
	}

	public void closeDown() {

		// Keys are copied to an array first so removing entries inside the loop does not throw
		// ConcurrentModificationException.
		Object lss[] = loaders.keySet().toArray();

		for (int i = 0; lss != null && i < lss.length; i++) {
			int index = Integer.parseInt(lss[i].toString());
			if (loaders.get(index) != null) {
				loaders.get(index).stopDownload();
				loaders.remove(index);
				myCourseInfos.get(index).downState = 3;
				notifyDataSetChanged(index);
			}
		}
		loaders.clear();

	}

	public boolean getLocalVideo(String videoId, String path) {
		try {

			// Both files are opened in "rw" mode, so a missing file is created instead of causing
			// an exception.
			RandomAccessFile e = new RandomAccessFile(path + "/" + videoId,
					"rw");
			e.seek(0L);

			RandomAccessFile erPwd = new RandomAccessFile(path + "/" + videoId
					+ ".pwd", "rw");

			// The buffer is as long as pwd's bytes; the single read may fill fewer of them.
			byte[] pwdByte = new byte[pwd.getBytes().length];

			erPwd.read(pwdByte);

			e.write(pwdByte);

			erPwd.close();
			e.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	@Override
	public void notWifi(Object tag) {
		int index = Integer.parseInt(tag.toString());
		stopLoader(myCourseInfos.get(index), 3);// 更新下载列表
		Toast.makeText(context, "非wifi停止下载", Toast.LENGTH_SHORT).show();

	}
}
