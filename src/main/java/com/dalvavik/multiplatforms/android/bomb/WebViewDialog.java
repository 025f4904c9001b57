package com.dalvavik.multiplatforms.android.bomb;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-screen dialog that shows one web page. ProgressChromeClient drives progressBar, and the
 * close text dismisses the dialog through IndexedClickListener action 0. Built in code.
 */
public final class WebViewDialog extends Dialog {
    public final ProgressBar progressBar;
    public final WebView webView;
    public final TextView closeView;

    public WebViewDialog(Context context, String url) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        this.closeView = new TextView(context);
        this.closeView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZipUtils.dpToPxInt(45, context)));
        this.closeView.setGravity(Gravity.CENTER);
        this.closeView.setText("Close");
        this.closeView.setTextColor(Color.WHITE);
        this.closeView.setBackgroundColor(0xFF333333);
        this.closeView.setOnClickListener(new IndexedClickListener(0, this));
        linearLayout.addView(this.closeView);
        // Hidden until the page reports its first progress below 99.
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZipUtils.dpToPxInt(4, context)));
        this.progressBar.setMax(100);
        this.progressBar.setVisibility(View.GONE);
        linearLayout.addView(this.progressBar);
        this.webView = new WebView(context);
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.setWebChromeClient(new ProgressChromeClient(this, 0));
        linearLayout.addView(this.webView);
        setContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.webView.loadUrl(url);
    }
}
