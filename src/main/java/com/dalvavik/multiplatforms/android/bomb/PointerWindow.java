package com.dalvavik.multiplatforms.android.bomb;

/**
 * A window of the auto-clicker shown over the host activity: a pointer or the plan bar.
 */
public interface PointerWindow {
    boolean isShowing();

    void cancel();

    void release();
}
