package com.dalvavik.multiplatforms.android.bomb;

/**
 * Parameter type of FloatMenuView.setOnMenuOpenListener, which stores nothing; no method of it is
 * ever called.
 */
public interface MenuOpenListener {
}
