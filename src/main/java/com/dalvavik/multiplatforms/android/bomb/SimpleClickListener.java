package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joke.script.bean.ScriptRecordType;
import com.joke.script.bean.ScriptState;

/**
 * (1) the hidden colour button, which does nothing; (2) the project list's help; (dialog) the
 * action dialog's Resume, which records more, or the help dialog's OK.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;
    public final FloatingDialog dialog;

    public SimpleClickListener(int kind) {
        this.kind = kind;
        this.dialog = null;
    }

    public SimpleClickListener(FloatingDialog dialog) {
        this.kind = 0;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FloatingDialog dialog = this.dialog;
                if (dialog.resumeButton != null) {
                    dialog.resumeButton.setVisibility(View.GONE);
                }
                dialog.dismiss();
                if (dialog.host instanceof ProjectDialogCallback) {
                    ScriptRunner runner = ((ProjectDialogCallback) dialog.host).owner;
                    Message message = Message.obtain();
                    message.obj = ScriptState.RUNNING;
                    runner.handler.sendMessage(message);
                    runner.playActions(ScriptRecordType.CLICK);
                }
                return;
            }
            case 2:
                showHelp();
                return;
            default:
        }
    }

    private static void showHelp() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        FloatingDialog help = new FloatingDialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen, 0);
        help.host = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#1E1E1E"));
        help.titleView = text(activity, "Tips");
        help.messageView = text(activity, "Record: tap Record, use the app, then tap Stop to review and save the actions. "
                + "Text / Number: tap a text on screen; when played, the project waits for it. "
                + "Play a saved project with its play button.");
        help.divider = help.createDivider(activity, 0);
        help.buttonView = text(activity, "OK");
        help.buttonView.setOnClickListener(new SimpleClickListener(help));
        layout.addView(help.titleView);
        layout.addView(help.messageView);
        layout.addView(help.divider);
        layout.addView(help.buttonView);
        help.setContentView(layout);
        help.show();
    }

    private static TextView text(Activity activity, String value) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        int pad = ZipUtils.dpToPxInt(12, activity);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
