/*
 * Turns an RxJava observer into download callbacks: onNext forwards each item to
 * onDownLoadSuccess, onError forwards to onDownLoadFail, and onComplete does nothing. saveFile
 * streams a response body to destDir/fileName and reports progress on the calling thread. Any
 * IOException it raises goes to its caller; inside an Rx chain that becomes onError.
 */
package com.lantalio.net.netr.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.observers.DefaultObserver;
import okhttp3.ResponseBody;

/**
 * 文件下载的观察者：saveFile 把响应体写到 destDir/fileName 并报告进度，
 * 结果以 onDownLoadSuccess / onDownLoadFail 交给调用方。
 */
public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    /** progress 为百分比，total 为总字节数 */
    public abstract void onProgress(int progress, long total);

    public File saveFile(ResponseBody responseBody, String destDir, String fileName) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // contentLength is -1 when the server gives no length; progress is then never reported.
        long total = responseBody.contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = responseBody.byteStream();
            fos = new FileOutputStream(file);
            int len;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                if (total > 0) {
                    // Example: 1024 of 4096 bytes gives 25. sum * 100 is computed in long, so
                    // large files do not overflow.
                    onProgress((int) (sum * 100 / total), total);
                }
            }
            fos.flush();
            return file;
        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }
}
