/*
 * Once a second, while the download runs, sends the DownloadThread's Handler a pro_speed message
 * with the percentage done and the bytes gained since the last sample. localLength holds that
 * previous sample.
 */
package com.ralnoto.wisdomtreeformember.download;

import android.os.Message;

public class ProgressThread extends Thread {
    private long localLength;
    private DownloadThread thread;

    public ProgressThread(DownloadThread et) {
        this.thread = et;
        localLength = thread.localLength;
    }

    @Override
    public void run() {
        while (thread.isRun) {
            try {
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            int pro = 0;
            if (thread.readLength != 0)
                pro = (int) (((float) thread.localLength / (float) thread.readLength) * 100);
            //下载速度
            int webSpeed = (int) ((thread.localLength - localLength) / 1000);
            String str = webSpeed + "k/s";
            this.localLength = thread.localLength;
            Message message = thread.handler.obtainMessage();
            message.what = Downloader.pro_speed;
            message.obj = str;
            message.arg1 = pro;
            thread.handler.sendMessage(message);
        }
    }
}
