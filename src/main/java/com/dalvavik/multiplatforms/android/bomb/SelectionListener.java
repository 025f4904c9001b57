package com.dalvavik.multiplatforms.android.bomb;

/**
 * Receives the row chosen in a JumpNodeDialog, or the cancel of that dialog.
 */
public interface SelectionListener {
    void select(int index, String value);

    void cancel();
}
