package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Releases a window when the activity it was shown over is destroyed, so no window leaks.
 */
public final class LifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public final PointerWindow window;

    public LifecycleListener(Activity activity, PointerWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == this.activity) {
            this.window.release();
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }
}
