package com.dalvavik.multiplatforms.android.bomb;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The tip shown when leaving with unsaved actions: Exit drops them, Save saves them.
 * ScriptActionRunner fills the views.
 */
public final class ConfirmDialog extends Dialog {
    public TextView cancelView;
    public TextView saveView;
    public DeferredAction action;

    public ConfirmDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ProjectDialog.layoutWindow(this);
    }
}
