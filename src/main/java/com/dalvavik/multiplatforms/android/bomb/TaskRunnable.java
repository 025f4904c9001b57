package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;
import android.view.ViewGroup;

/**
 * Kind 0 removes a pointer's slide line from the decor view and from OverlayRegistry. The
 * container is taken when the task is made, because release() clears the pointer's field before
 * the task may run.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final ViewGroup decorView;
    public final View lineContainer;

    public TaskRunnable(FloatPointer pointer, ViewGroup decorView, int kind) {
        this.kind = kind;
        this.decorView = decorView;
        this.lineContainer = pointer.lineContainer;
    }

    @Override
    public void run() {
        if (this.kind == 0 && this.lineContainer != null) {
            this.decorView.removeView(this.lineContainer);
            OverlayRegistry.INSTANCE.views.remove(this.lineContainer);
        }
    }
}
