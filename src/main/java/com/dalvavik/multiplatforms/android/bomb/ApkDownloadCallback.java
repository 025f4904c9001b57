package com.dalvavik.multiplatforms.android.bomb;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Receives FileDownloader's reports on its thread and applies them to the InstallDialogView on the
 * main thread: the bar follows the progress; a finished file closes the dialog and is handed to
 * the package installer; a failure hides the bar and allows another download.
 */
public final class ApkDownloadCallback implements Runnable {
    public final InstallDialogView installDialog;
    public final String folder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile int progress;
    public volatile File file;
    public volatile Exception error;

    public ApkDownloadCallback(InstallDialogView installDialog, String folder) {
        this.installDialog = installDialog;
        this.folder = folder;
    }

    public void onProgress(int percent) {
        this.progress = percent;
        this.handler.post(this);
    }

    public void onFinish(File downloaded) {
        this.file = downloaded;
        this.handler.post(this);
    }

    public void onError(Exception e) {
        this.error = e;
        this.handler.post(this);
    }

    @Override
    public void run() {
        InstallDialogView dialog = this.installDialog;
        if (this.error != null) {
            dialog.downloading = false;
            dialog.progressView.setVisibility(View.GONE);
            Toast.makeText(dialog.getContext(), "Download failed", Toast.LENGTH_SHORT).show();
            this.error = null;
        } else if (this.file != null) {
            File apk = this.file;
            this.file = null;
            dialog.downloading = false;
            dialog.progressView.setProgress(100);
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                dialog.getContext().startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(dialog.getContext(), "Saved to " + apk.getAbsolutePath(), Toast.LENGTH_LONG).show();
            }
        } else {
            dialog.progressView.setProgress(this.progress);
        }
    }
}
