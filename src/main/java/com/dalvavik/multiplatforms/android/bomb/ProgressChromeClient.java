package com.dalvavik.multiplatforms.android.bomb;

import android.app.Dialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Both kind values run the same code. The chrome client always assumes its dialog is a
 * WebViewDialog, or the cast fails.
 */
public final class ProgressChromeClient extends WebChromeClient {
    public final Dialog dialog;
    public final int kind;

    public ProgressChromeClient(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        switch (this.kind) {
            case 0:
                super.onProgressChanged(webView, newProgress);
                WebViewDialog webViewDialog = (WebViewDialog) this.dialog;
                // From 99 onward the load counts as finished and the bar is set to GONE (8).
                if (newProgress >= 99) {
                    webViewDialog.progressBar.setVisibility(8);
                    return;
                } else if (webViewDialog.progressBar.getVisibility() == 8) {
                    webViewDialog.progressBar.setVisibility(0);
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
                    webViewDialog2.progressBar.setVisibility(8);
                    return;
                } else if (webViewDialog2.progressBar.getVisibility() == 8) {
                    webViewDialog2.progressBar.setVisibility(0);
                    webViewDialog2.progressBar.setProgress(newProgress);
                    return;
                } else {
                    webViewDialog2.progressBar.setProgress(newProgress);
                    return;
                }
        }
    }
}
