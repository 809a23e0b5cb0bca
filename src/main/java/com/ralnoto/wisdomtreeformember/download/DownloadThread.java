/*
 * Downloads one video in the background and resumes from whatever is already on disk. run first
 * gets the full size with a HEAD request and stores it, and stops at once if the local file is
 * already that long. Otherwise it requests the remaining byte range and appends it to the file. On
 * a fresh download the first stream bytes go to a ".pwd" side file and the pwd bytes are written
 * in their place. The Downloader and a ProgressThread read or write isRun, localLength and
 * readLength from other threads, which is why those fields are volatile. Outcomes reach the
 * Handler as Downloader message codes.
 */
package com.ralnoto.wisdomtreeformember.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.net.NetUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread implements Runnable {
    private String dirPath;//视频文件所在目录
    public Handler handler;
    private String videoUrl;//视频文件的地址
    private String fileName;
    /**
     * Full remote size in bytes, taken from Content-Length; it is 0 until the HEAD request
     * succeeds.
     */
    public volatile long readLength = 0;
    /**
     * Bytes now in the local file, counting the pwd bytes that stand in for the real head.
     */
    public volatile long localLength;
    public volatile boolean isRun;
    private Context ctx;
    private NetUtil netUtil;
    private SharedPreferences downShared;

    public DownloadThread(Context ctx, String videoUrl, String dirPath, String fileName, Handler hd) {
        this.ctx = ctx;
        this.videoUrl = videoUrl;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.handler = hd;
        netUtil = NetUtil.init();
        downShared = ctx.getSharedPreferences("download_info", Context.MODE_PRIVATE);
    }

    /**
     * 读取远程视频的长度并缓存
     */
    private boolean readRemoteVideoLength() {
        // Returns false when the header is absent or cannot be parsed, or when the request throws.
        // run then ends without sending any message. The size is stored under fileName + LEN,
        // which is where DownLoadManger.getCacheVideoLength(fileName) looks.
        boolean b = false;
        try {
            URL url = new URL(videoUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("HEAD");
            String strLength = conn.getHeaderField("Content-Length");
            if (!TextUtils.isEmpty(strLength)) {
                readLength = Long.parseLong(strLength);
                downShared.edit().putLong(fileName + DownLoadManger.LEN, readLength).commit();
                b = true;
            }
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        }
        return b;
    }

    @Override
    public void run() {
        HttpURLConnection conn;
        RandomAccessFile rafAccessFile =null;
        InputStream is=null;
        try {
            if (!readRemoteVideoLength()) {
                return;
            }

            rafAccessFile = new RandomAccessFile(dirPath + "/" + fileName, "rw");
            localLength = rafAccessFile.length();
            // A file at least as long as the remote size counts as complete; for example,
            // 10,000,000 bytes on disk against 10,000,000 reported sends compele.
            if (localLength >= readLength) {//完成
                handler.sendEmptyMessage(Downloader.compele);
                return;
            }

            URL url = new URL(videoUrl);
            conn = (HttpURLConnection) url.openConnection();//连接远程服务器
            // 请求头的属性
            conn.setRequestProperty("User-Agent", "NetFox");
            conn.setReadTimeout(30 * 1000);
            // Asks for the bytes from localLength to the end. For example, "bytes=4096-" resumes
            // after 4096 bytes, and "bytes=0-" asks for the whole file.
            conn.setRequestProperty("RANGE", "bytes=" + localLength + "-");

            is = conn.getInputStream();
            byte[] readPwd = new byte[DownLoadManger.pwd.getBytes().length];

            // A single read may return fewer bytes than asked, so the loop repeats until the
            // buffer is full. If the stream ends first, the unread part of readPwd stays zero.
            if (localLength == 0) {
                int off = 0;
                while (off < readPwd.length) {
                    int n = is.read(readPwd, off, readPwd.length - off);
                    if (n == -1) {
                        break;
                    }
                    off += n;
                }
                RandomAccessFile ras1 = new RandomAccessFile(dirPath + "/" + fileName + ".pwd", "rw");
                ras1.write(readPwd);
                ras1.close();
                // Because exactly pwd-length bytes were taken from the stream, writing the same
                // count here keeps file offsets aligned with stream offsets for the rest of the
                // copy.
                rafAccessFile.write(DownLoadManger.pwd.getBytes());
                localLength = rafAccessFile.length();
            } else {
                // On a resume, writing starts at the end of the file, matching the Range start.
                rafAccessFile.seek(rafAccessFile.length());
            }

            // startDownload sets isRun before this runs, as ProgressThread's loop needs; a stop
            // that came while the length was read or the connection opened ends the run here.
            if (!isRun) {
                return;
            }
            new ProgressThread(this).start();
            byte[] buffer = new byte[2048 * 1];
            int len = 0;
            // The loop ends at end of stream or when stopDownload clears isRun. A stop leaves a
            // partial file that a later run resumes.
            while ((-1 != (len = is.read(buffer))) && isRun) {
                rafAccessFile.write(buffer, 0, len);
                localLength += len;
            }
            isRun = false;
            // A stopped or short download sends no message; only a full length sends compele.
            if (localLength >= readLength) {
                handler.sendEmptyMessage(Downloader.compele);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only I/O failures are reported to the listener, as error.
            handler.sendEmptyMessage(Downloader.error);
        } finally {
            // Clearing isRun here also ends ProgressThread's loop after its next tick.
            isRun = false;
            try {
                if (null != rafAccessFile)
                    rafAccessFile.close();
                if (null != is) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
