package com.dalvavik.multiplatforms.android.bomb;

/**
 * Told when the auto-clicker starts (true) and when it stops or finishes its loops (false).
 */
public interface StateListener {
    void onStateChanged(boolean running);
}
