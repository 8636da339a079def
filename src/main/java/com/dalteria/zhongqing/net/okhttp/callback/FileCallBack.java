/*
 * Download callback that streams the response body into a file and posts progress to the main
 * thread. parseNetworkResponse runs on the okhttp callback thread inside OkHttpUtils.execute, and
 * the returned File reaches onResponse from there.
 */
package com.dalteria.zhongqing.net.okhttp.callback;

import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the response body as destFileDir/destFileName (the dir is created when missing) and
 * returns that file. inProgress(fraction 0..1, total bytes) is reported on the main thread while
 * writing.
 */
public abstract class FileCallBack extends Callback<File> {
    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * Empty by default; subclasses override it to show progress, and it runs on the main thread.
     */
    public void inProgress(float progress, long total) {

    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        // contentLength() is -1 when the length is unknown, and then no progress is posted at all.
        final long total = body.contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        InputStream is = body.byteStream();
        // An existing file with the same name is truncated and overwritten.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buf = new byte[2048];
            long sum = 0;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Copied into a final local because sum keeps changing while the posted runnable
                // runs later.
                final long finalSum = sum;
                // Posts one runnable per chunk of up to 2048 bytes; for example, after 4096 of
                // 8192 bytes it reports 0.5 and 8192.
                if (total > 0) {
                    OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            inProgress(finalSum * 1.0f / total, total);
                        }
                    });
                }
            }
            fos.flush();
        } finally {
            // Both streams are closed even when reading or writing throws. The exception then
            // propagates to OkHttpUtils, which reports it through onError.
            is.close();
            fos.close();
        }
        return file;
    }
}
