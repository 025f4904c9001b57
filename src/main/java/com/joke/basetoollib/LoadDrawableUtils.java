package com.joke.basetoollib;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dalvavik.multiplatforms.android.bomb.ScriptAppUtils;

import java.io.InputStream;

/** Loads the plug-in's PNG images from its assets by file name. */
public final class LoadDrawableUtils {
    private static final LoadDrawableUtils INSTANCE = new LoadDrawableUtils();

    private Context context;

    public static LoadDrawableUtils getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The image, or null when it is missing or unreadable. */
    public Drawable loadDrawable(String fileName) {
        Context ctx = context != null ? context : ScriptAppUtils.application;
        if (ctx == null) {
            return null;
        }
        try (InputStream in = ctx.getAssets().open(fileName)) {
            return Drawable.createFromStream(in, fileName);
        } catch (Exception e) {
            return null;
        }
    }
}
