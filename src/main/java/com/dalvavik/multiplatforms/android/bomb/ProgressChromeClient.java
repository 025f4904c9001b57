/*
 * Mirrors a WebView's loading progress onto the progress bar of a WebViewDialog: the bar is hidden
 * once progress reaches 99 and shown again with the new value when a lower progress arrives. Both
 * kind branches behave the same, and each casts the dialog to WebViewDialog, so the dialog passed
 * in must be one.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
    public final Dialog dialog;
    public final int kind;

    public ProgressChromeClient(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        switch (this.kind) {
            case 0:
                super.onProgressChanged(webView, newProgress);
                WebViewDialog webViewDialog = (WebViewDialog) this.dialog;
                // From 99 onward the load counts as finished and the bar is set to GONE.
                if (newProgress >= 99) {
                    webViewDialog.progressBar.setVisibility(View.GONE);
                    return;
                } else if (webViewDialog.progressBar.getVisibility() == View.GONE) {
                    webViewDialog.progressBar.setVisibility(View.VISIBLE);
                    webViewDialog.progressBar.setProgress(newProgress);
                    return;
                } else {
                    webViewDialog.progressBar.setProgress(newProgress);
                    return;
                }
            default:
                super.onProgressChanged(webView, newProgress);
                WebViewDialog webViewDialog2 = (WebViewDialog) this.dialog;
                if (newProgress >= 99) {
                    webViewDialog2.progressBar.setVisibility(View.GONE);
                    return;
                } else if (webViewDialog2.progressBar.getVisibility() == View.GONE) {
                    webViewDialog2.progressBar.setVisibility(View.VISIBLE);
                    webViewDialog2.progressBar.setProgress(newProgress);
                    return;
                } else {
                    webViewDialog2.progressBar.setProgress(newProgress);
                    return;
                }
        }
    }
}
