/*
 * A frame layout exposing three text-view slots for delete, set and cancel actions. The
 * constructor only calls the superclass, so each getter returns null until other code assigns the
 * matching public field.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ActionButtonsLayout extends FrameLayout {
    public TextView deleteButton;
    public TextView setButton;
    public TextView cancelButton;

    public TextView getTvCancel() {
        return cancelButton;
    }

    public TextView getTvDelete() {
        return deleteButton;
    }

    public TextView getTvSet() {
        return setButton;
    }
    public ActionButtonsLayout(Context activity) {
        super(activity);
    }

}
