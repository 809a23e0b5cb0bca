/*
 * Runs up to three concurrent video downloads keyed by a caller-supplied String tag, with no
 * course list of its own. It only tracks running Downloaders and tells the DownLoadInterface when
 * one starts, makes progress, stops or finishes, so callers keep their own per-lesson state.
 * getLoaderIndexsLesson reports which tags are running. Two static helpers work on downloaded
 * files: dencode writes pwd's bytes over the start of a file, and getLocalVideo writes bytes kept
 * in a .pwd file back over the same range.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.download.Downloader;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;

import java.io.RandomAccessFile;
import java.util.HashMap;

public class LessonDownLoadUtile implements Downloader.DownVideoListener {
	private Context context;
	public HashMap<String, Downloader> loaders;
	public static final String pwd = "wisdomtreeForMember";
	/**
	 * Static, so it is shared by all instances, and each constructor overwrites it.
	 */
	public static  String downPath;
	private int downNumber = 3;
	private DownLoadInterface downLoadInterface;
	private String userId;
	private String videoName = "";

	@SuppressLint("UseSparseArrays")
	public LessonDownLoadUtile(Context context, FileUtil uitls,
			DownLoadInterface downLoadInterface) {
		this.context = context;
		this.downLoadInterface = downLoadInterface;
		loaders = new HashMap<String, Downloader>();
		userId = ConfigUtil.init(context).getInt("config_login",
				"key_userId")
				+ "";

		// userId must already be set here because the download folder is built from it.
		downPath =uitls.getNewPathOfDownVideo(context,userId);

	}

	public void startDown(int fileName, String lessonName, String videoUrl, String downloadIndex) {

		if (loaders.size() < downNumber) {

			// The int file name becomes a string, and downloadIndex is used as the map key and
			// callback tag.
			startLoader(videoUrl, fileName+"", downloadIndex);
		} else {
			Toast.makeText(context, videoName + "有下载任务进行中，请耐心等待",
					Toast.LENGTH_SHORT).show();
		}

	}

	// 新增下载
	private void startLoader(String fileUrl, String fileName,String tag) {
	
		try {

			Downloader loader = new Downloader(context, fileUrl, downPath
					+ fileName + userId, fileName,tag );

			if (!loader.isCreate()) {
				Toast.makeText(context, videoName + "缓存文件创建失败",
						Toast.LENGTH_SHORT).show();
			} else {
				loader.setDownVideoListener(this);
				loader.startDownload();
				// The tag is also handed to the Downloader, which gives it back in callbacks that
				// use it to find this entry.
				loaders.put(tag, loader);
				notifyDataSetChanged(tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while creating or starting the loader is also reported to the user.
			Toast.makeText(context, videoName + "缓存文件创建失败",
					Toast.LENGTH_SHORT).show();
		}

	}

	// 停止下载
	public void stopLoader(int state, String tag) {
		if(loaders.get(tag) != null) {
			loaders.get(tag).stopDownload();
			loaders.remove(tag);

			notifyDataSetChanged(tag);
		}
	}

	public void notifyDataSetChanged(Object tag) {
		downLoadInterface.downloadNotifyDataSetChanged(tag);
	}
	
	/**
	 * 获取正在缓存的课时id
	 */
	public String getLoaderIndexsLesson() {
		// Keys "7" and "9" give "7,9," in HashMap order with a trailing comma; no running
		// downloads give an empty string.
		String tag = "";
		Object lss[] = loaders.keySet().toArray();
		for (int i = 0; lss != null && i < lss.length; i++) {
			tag = tag + lss[i].toString() + ",";
		}
		return tag;
	}

	@Override
	public void onCompeleted(Object tag) {
		// The tag passed back by the Downloader is the same string key used in loaders.
		stopLoader(4, tag.toString());// 更新下载列表

	}

	@Override
	public void onProSpeed(Object tag, int progress, String fnshFileSize) {
		notifyDataSetChanged(tag);
	}

	@Override
	public void onError(Object tag) {
		closeDown();
	}

	public void closeDown() {

		// Keys are copied first so entries can be removed while looping.
		Object lss[] = loaders.keySet().toArray();

		for (int i = 0; lss != null && i < lss.length; i++) {
			String index = lss[i].toString();
			// Empty keys are skipped; loaders.clear() below still drops them.
			if (!TextUtils.isEmpty(index)&&loaders.get(index) != null) {
				loaders.get(index).stopDownload();
				loaders.remove(index);
				notifyDataSetChanged(index);
			}
		}
		loaders.clear();

	}

	/**
	 * Static form of DownLoadUtile.getLocalVideo: pwd-length bytes from the .pwd file go over the
	 * start of the video. Returns false if the .pwd file is missing or too short.
	 */
	public static boolean getLocalVideo(String videoId, String path) {
		try {

			// The .pwd file is read and closed before the video is opened, so a failed read leaves
			// the video untouched.
			RandomAccessFile erPwd = new RandomAccessFile(path + "/" + videoId
					+ ".pwd", "r");

			byte[] pwdByte = new byte[pwd.getBytes().length];

			try {
				erPwd.readFully(pwdByte);
			} finally {
				erPwd.close();
			}

			RandomAccessFile e = new RandomAccessFile(path + "/" + videoId,
					"rw");
			e.seek(0L);

			e.write(pwdByte);

			e.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}
	
	
	public static boolean dencode(String path) {

		try {

			RandomAccessFile e = new RandomAccessFile(path,
					"rw");

			e.seek(0L);
			// getBytes uses the platform default charset; the first pwd-length bytes of the file
			// are overwritten, and "rw" mode creates a missing file.
			e.write(pwd.getBytes());

			e.close();

			return true;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	@Override
	public void notWifi(Object tag) {
		stopLoader(3, tag.toString());// 更新下载列表
		Toast.makeText(context, "非wifi停止下载", Toast.LENGTH_SHORT).show();

	}
}
