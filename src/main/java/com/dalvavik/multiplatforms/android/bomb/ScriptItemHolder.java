package com.dalvavik.multiplatforms.android.bomb;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of one saved-project row, looked up once.
 */
public final class ScriptItemHolder {
    public LinearLayout container;
    public TextView nameText;
    public ImageView iconImage;
    public ImageView actionImage;
}
