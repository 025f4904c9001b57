package com.dalvavik.multiplatforms.android.bomb;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joke.speedfloatingball.bean.CloudBean;

/**
 * Dialog that offers the package of a CloudBean. The download text starts the download through
 * ScriptItemClickListener action 2; the cancel text hands -1 to callback through
 * IndexedClickListener action 5. Built in code.
 */
public final class InstallDialogView extends Dialog {
    /** Set by whoever shows the dialog; null leaves the cancel text without effect. */
    public InstallCallback callback;
    /** True from the start of a download until it ends or fails. */
    public boolean downloading;
    /** Horizontal bar, hidden until a download starts. */
    public final ProgressBar progressView;
    public final TextView cancelView;
    public final TextView downloadView;

    public InstallDialogView(Context context, CloudBean cloudBean) {
        super(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(0xFF333333);
        int padding = ZipUtils.dpToPxInt(16, context);
        linearLayout.setPadding(padding, padding, padding, padding);
        TextView textView = new TextView(context);
        textView.setText("Download and install the package?");
        textView.setTextColor(Color.WHITE);
        linearLayout.addView(textView);
        this.progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressView.setMax(100);
        this.progressView.setVisibility(View.GONE);
        linearLayout.addView(this.progressView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        this.cancelView = new TextView(context);
        this.cancelView.setText("Cancel");
        this.cancelView.setTextColor(0xFFCCCCCC);
        this.cancelView.setGravity(Gravity.CENTER);
        this.cancelView.setOnClickListener(new IndexedClickListener(5, this));
        buttons.addView(this.cancelView, new LinearLayout.LayoutParams(0, ZipUtils.dpToPxInt(40, context), 1.0f));
        this.downloadView = new TextView(context);
        this.downloadView.setText("Download");
        this.downloadView.setTextColor(0xFF4FC3F7);
        this.downloadView.setGravity(Gravity.CENTER);
        this.downloadView.setOnClickListener(new ScriptItemClickListener(this, cloudBean, 2));
        buttons.addView(this.downloadView, new LinearLayout.LayoutParams(0, ZipUtils.dpToPxInt(40, context), 1.0f));
        linearLayout.addView(buttons);
        setContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
