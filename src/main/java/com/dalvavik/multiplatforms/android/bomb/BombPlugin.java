package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.joke.basetoollib.LoadDrawableUtils;

/**
 * The start of the plug-in. The host calls start on the main thread from its resumed Activity,
 * naming the features to show; the floating menu is added over that Activity's decor view.
 */
public final class BombPlugin {
    private BombPlugin() {
    }

    public static FloatMenuView start(Activity host, boolean speed, boolean autoClick, boolean recorder) {
        Application app = host.getApplication();
        ScriptAppUtils.application = app;
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.register(app);
        // The host is already resumed, so its callback has passed: seed the tracker with it.
        tracker.onActivityResumed(host);
        LoadDrawableUtils.getInstance().initContext(host);
        // The flags are read only by the FloatMenuView constructor.
        FloatMenuView.speedEnabled = speed;
        FloatMenuView.autoClickEnabled = autoClick;
        FloatMenuView.recorderEnabled = recorder;
        FloatMenuView.touchBlocked = false;
        FloatMenuView old = FloatMenuView.instance;
        if (old != null && old.getParent() != null) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        FloatMenuView menu = new FloatMenuView(host);
        ((ViewGroup) host.getWindow().getDecorView()).addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        FloatMenuView.instance = menu;
        return menu;
    }
}
