package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/** Loads the plug-in's layouts, shapes and icons by resource name; null when missing. */
public final class ResourceLoader {
    private static final String PACKAGE = "com.dalvavik.multiplatforms.android.bomb";

    private ResourceLoader() {
    }

    // The current activity inflates with its theme; without one, the application.
    private static Context context() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        return activity != null ? activity : ScriptAppUtils.application;
    }

    private static int id(Context context, String name, String type) {
        return context == null ? 0 : context.getResources().getIdentifier(name, type, PACKAGE);
    }

    public static View loadView(String name) {
        Context context = context();
        int id = id(context, name, "layout");
        try {
            return id == 0 ? null : LayoutInflater.from(context).inflate(id, null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Drawable loadXmlDrawable(String name) {
        return loadDrawable(name);
    }

    public static Drawable loadDrawable(String name) {
        Context context = context();
        int id = id(context, name, "drawable");
        try {
            return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
