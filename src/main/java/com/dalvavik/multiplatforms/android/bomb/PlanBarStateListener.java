package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.view.View;

/**
 * Shows the run state on the plan bar: Stop while running, and every other bar button disabled.
 */
public final class PlanBarStateListener implements StateListener {
    public final AutoClickFloatingWindow window;
    public final Activity activity;

    public PlanBarStateListener(AutoClickFloatingWindow window, Activity activity) {
        this.window = window;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean running) {
        FloatingView floatView = this.window.floatView;
        if (floatView == null) {
            return;
        }
        floatView.setRunning(running);
        for (View view : this.window.menuViews) {
            if (view != floatView.getIvStartOrStop()) {
                view.setEnabled(!running);
                view.setAlpha(running ? 0.4f : 1.0f);
            }
        }
    }
}
