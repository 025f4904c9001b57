/*
 * Caches a plan row's inner bar, name text and two icons in the row's tag, so the adapter rebinds
 * recycled rows without rebuilding them.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RowHolder {
    public LinearLayout rowLayout;
    public TextView nameText;
    public ImageView editIcon;
    public ImageView deleteIcon;
}
