package com.dalvavik.multiplatforms.android.bomb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL on a background thread into the callback's folder, under the last segment of
 * the URL's path, and reports progress (0..100), the finished file or the failure to the callback.
 */
public final class FileDownloader implements Runnable {
    public final String url;
    public final ApkDownloadCallback callback;

    public FileDownloader(String url, ApkDownloadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public static void download(String url, ApkDownloadCallback callback) {
        new Thread(new FileDownloader(url, callback)).start();
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + this.url);
            }
            String name = new File(connection.getURL().getPath()).getName();
            if (name.isEmpty()) {
                name = "download.apk";
            }
            File folder = new File(this.callback.folder);
            folder.mkdirs();
            File file = new File(folder, name);
            long length = connection.getContentLengthLong();
            long done = 0;
            int reported = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Without a content length no percentage can be told.
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != reported) {
                        reported = percent;
                        this.callback.onProgress(percent);
                    }
                }
            }
            this.callback.onFinish(file);
        } catch (Exception e) {
            this.callback.onError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
