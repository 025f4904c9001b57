package com.dalvavik.multiplatforms.android.bomb;

/**
 * Told when AutoClickPlanDialog saves; dirty is true when a value was changed.
 */
public interface ClickActionListener {
    void onSaved(boolean dirty);
}
