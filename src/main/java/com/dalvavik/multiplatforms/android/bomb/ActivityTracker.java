package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Follows the host's activities: the current one is the last resumed that is still alive, the
 * top one the last created that is not destroyed yet.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final ArrayList<WeakReference<Activity>> created = new ArrayList<>();
    private WeakReference<Activity> current;
    private Application registered;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        if (registered != application) {
            if (registered != null) {
                registered.unregisterActivityLifecycleCallbacks(this);
            }
            registered = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public Activity getCurrentActivity() {
        Activity activity = current != null ? current.get() : null;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    public Activity getTopActivity() {
        for (int i = created.size() - 1; i >= 0; i--) {
            Activity activity = created.get(i).get();
            if (activity != null && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    private void forget(Activity activity) {
        for (int i = created.size() - 1; i >= 0; i--) {
            Activity a = created.get(i).get();
            if (a == null || a == activity) {
                created.remove(i);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        forget(activity);
        created.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (getTopActivity() != activity) {
            onActivityCreated(activity, null);
        }
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        forget(activity);
        if (current != null && current.get() == activity) {
            current = null;
        }
    }
}
