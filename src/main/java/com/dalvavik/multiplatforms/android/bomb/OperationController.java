package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts the operation view over an activity's decor view, filling it.
 */
public final class OperationController {
    public final OperationView view;

    public OperationController(OperationView view) {
        this.view = view;
    }

    public void attach(Activity activity) {
        if (this.view.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
