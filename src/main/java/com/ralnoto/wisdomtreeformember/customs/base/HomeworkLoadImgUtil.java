/*
 * Downloads one image by URL off the calling thread and reports back through a Handler to a
 * listener, returning the caller's tag array unchanged. Work starts in the constructor. With an SD
 * card the bytes are saved to a file named by the URL's hashCode and the success message carries
 * no bitmap; without one the bytes are decoded in memory and the bitmap is sent. A non-200 reply
 * or any exception is reported as an error.
 */
package com.ralnoto.wisdomtreeformember.customs.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HomeworkLoadImgUtil {
    private HomeworkLoadImgListener loadListener;
    private Object[] tag;
    private boolean isTask = false;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the loader;
     * that thread must have a Looper, and listener callbacks run on it. 0x001 means done and 0x002
     * means failure.
     */
    private Handler h = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0x001) {
                if (msg.obj != null) {
                    // Reached only on the in-memory path; with an SD card obj stays null, and the
                    // listener gets null and reads the saved file itself.
                    Drawable d = new BitmapDrawable((Bitmap) msg.obj);
                    loadListener.loadComplete(d, tag);
                } else
                    loadListener.loadComplete(null, tag);
            } else if (msg.what == 0x002)
                loadListener.loadError();
        }
    };

    public HomeworkLoadImgUtil(HomeworkLoadImgListener loadListener, String urlPath, Object... tag) {
        this.tag = tag;
        this.loadListener = loadListener;
        // isTask chooses an AsyncTask or a plain thread; both run the same getNetImage.
        if (isTask)
            startLoadImgWithAsyncTask(urlPath);
        else
            startLoadImgWithThread(urlPath);
    }

    /**
     * 获取网络数据流
     *
     * @param urlPath
     */
    private void getNetImage(String urlPath) {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(urlPath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(10 * 1000);
            // Only status 200 counts as success; any other code sends 0x002.
            if (conn.getResponseCode() == 200) {
                // The message is taken before reading, so both storage paths end by sending it as
                // 0x001.
                Message msg = h.obtainMessage();
                is = conn.getInputStream();
                int readLen = 0;
                byte[] imgByte = new byte[2 * 1024];
                if (FileUtil.isSDCard()) {
                    // Named by the URL's hashCode under the homework image folder, the name
                    // BaseUtil's image getter looks up; an existing file is overwritten from the
                    // start.
                    File imgFile = new File(FileUtil.getPath4HomeworkImg() + urlPath.hashCode());
                    if (!imgFile.exists())
                        imgFile.createNewFile();
                    fos = new FileOutputStream(imgFile);
                    while ((readLen = is.read(imgByte)) != -1) {
                        fos.write(imgByte, 0, readLen);
                        fos.flush();
                    }
                    fos.close();
                } else {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    while ((readLen = is.read(imgByte)) != -1) {
                        bos.write(imgByte, 0, readLen);
                        bos.flush();
                    }
                    byte[] b = bos.toByteArray();
                    // decodeByteArray returns null for data it cannot decode, which reaches the
                    // listener as a null drawable.
                    msg.obj = BitmapFactory.decodeByteArray(b, 0, b.length);
                    bos.close();
                }
                is.close();
                msg.what = 0x001;
                h.sendMessage(msg);
            } else
                h.sendEmptyMessage(0x002);
        } catch (Exception e) {
            // Any exception, such as a malformed URL or an I/O error, is reported as 0x002.
            e.printStackTrace();
            h.sendEmptyMessage(0x002);
        } finally {
            // Whatever was opened is closed and the connection dropped on every path, failures
            // included.
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null)
                conn.disconnect();
        }
    }

    /**
     * Closes c when it is non-null, logging an IOException instead of throwing it.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在子线程中获取数据
     */
    private void startLoadImgWithThread(final String urlPath) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                getNetImage(urlPath);
            }
        });
        thread.start();
    }

    /**
     * 在子线程中获取数据
     */
    private void startLoadImgWithAsyncTask(final String urlPath) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                getNetImage(urlPath);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * Both callbacks run on the thread that owns the loader's Handler.
     */
    public interface HomeworkLoadImgListener {
        void loadComplete(Drawable d, Object... tag);

        void loadError();
    }


}
