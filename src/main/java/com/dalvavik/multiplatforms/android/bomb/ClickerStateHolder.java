package com.dalvavik.multiplatforms.android.bomb;

/**
 * Holds the one auto-clicker of the process.
 */
public final class ClickerStateHolder {
    public static final AutoClicker state = new AutoClicker();
}
