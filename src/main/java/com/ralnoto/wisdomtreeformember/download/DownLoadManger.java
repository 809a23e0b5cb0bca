/*
 * Keeps download bookkeeping in the private "download_info" preferences file, and hides or
 * restores the first bytes of a downloaded video. Preference keys are made by appending one of the
 * suffix constants to a caller-given key, so one key owns a set of entries. DownloadThread writes
 * the remote size under fileName + LEN in the same file, and getCacheVideoLength and
 * getLocalLength read it back from there. dencode writes the pwd bytes over the head of a file,
 * and getLocalVideo copies the real bytes saved in the ".pwd" side file back over them.
 */
package com.ralnoto.wisdomtreeformember.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 下载检测
 */
public class DownLoadManger {
    private SharedPreferences sp;
    /**
     * The byte length of this string sets how many leading video bytes are hidden and saved.
     * DownloadThread and getLocalVideo size their buffers from it, so changing it makes existing
     * side files restore the wrong number of bytes.
     */
    public static final String pwd = "wisdomtreeForMember";//默认密码

    /**
     * Suffixes appended to an item's key to form its preference keys; for example, key "123" plus
     * LEN gives "123_length". These fields are public and not final, so any class can reassign
     * them.
     */
    public static String CPN = "_chapterName";//章节名称
    public static String CN = "_courseName";//课程名称
    public static String LI = "_lessonId";
    public static String LN = "_lessonName";
    public static String LVI = "_lessonVideoId";
    public static String VS = "_videoSize";
    public static String VI = "_videoId";
    public static String DIR = "_url";

    public static String RI = "_recruitId";
    public static String CI = "_courseId";
    public static String PO = "_position";
    public static String PID = "_pcourseId";
    public static String CID = "_chapterId";
    public static String VU = "_videoUrl";
    public static String LEN = "_length";//视频长度

    public DownLoadManger(Context ctx) {
        sp = ctx.getSharedPreferences("download_info", Context.MODE_PRIVATE);
    }

    /**
     * 获取缓存视频的完整大小
     *
     * @param key 唯一标识
     * @return
     */
    public long getCacheVideoLength(String key) {
        // Returns -1 when no length has been stored for this key.
        return sp.getLong(key + DownLoadManger.LEN, -1);
    }

    public void setCacheVideoLength(String key, long value) {
        // commit() writes synchronously and blocks the calling thread until the preferences file
        // is saved.
        sp.edit().putLong(key + LEN, value).commit();
    }

    public void setVideoInfo(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public String getVideoInfo(String key) {
        // An unknown key returns an empty string, not null.
        return sp.getString(key, "");
    }

    /**
     * 解码
     *
     * @param fileName
     * @param dir
     * @return
     */
    public boolean getLocalVideo(String fileName, String dir) {
        // Copies the real leading bytes saved in the ".pwd" side file back over the start of the
        // video, so it can play. Returns false if the side file is missing or too short, or if
        // either file cannot be opened or written.
        boolean isChange = false;
        try {
            RandomAccessFile ras1 = new RandomAccessFile(dir + "/" + fileName + ".pwd", "r");
            byte[] readPwd = new byte[pwd.getBytes().length];
            try {
                ras1.readFully(readPwd);
            } finally {
                ras1.close();
            }
            RandomAccessFile ras = new RandomAccessFile(dir + "/" + fileName, "rw");
            ras.seek(0);
            ras.write(readPwd);
            ras.close();
            isChange = true;
        } catch (Exception e) {
            isChange = false;
            e.printStackTrace();
        }
        return isChange;
    }
    /**
     * Writes the pwd bytes over the start of the file at the full path dir, which hides its real
     * leading bytes. It does not save the bytes it replaces, so those must already be in the
     * ".pwd" side file for getLocalVideo to restore them. Returns false if the file cannot be
     * opened or written.
     */
    public boolean dencode(String dir) {
        boolean isChange = false;
        try {
            RandomAccessFile ras = new RandomAccessFile(dir, "rw");
            ras.seek(0);
            ras.write(pwd.getBytes());
            ras.close();
            isChange = true;
        } catch (Exception e) {
            isChange = false;
            e.printStackTrace();
        }
        return isChange;
    }
    /**
     * 返回-1表示文件不存在
     *
     * @param videoUrl
     * @param dir
     * @return
     */
    public int getLocalLength(String videoUrl, String dir) {
        // Returns a download percentage. It stays -1 when the file is missing, and also when no
        // size is stored, because that case skips the division.
        int length = -1;
        File file = new File(dir);
        if (file.exists()) {
            //计算文件的长度
            long fileLength = file.length();
            //本地文件长度与缓存的服务器文件长度相比，得出下载百分比
            if (fileLength <= 0) {
                length = 0;
            } else {
                // The lookup key is the decimal string of videoUrl.hashCode() plus LEN. For
                // example, 5,000,000 bytes on disk against a stored size of 20,000,000 gives 25.
                long temp = sp.getLong(videoUrl.hashCode() + LEN, 0);
                if (temp != 0)
                    length = (int) (fileLength * 100 / temp);
            }
        }
        return length;
    }

}
