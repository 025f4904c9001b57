/*
 * Holder with one mutable TextView field, unset until assigned.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.widget.TextView;

public final class TextHolder {

    public TextView text;
}
