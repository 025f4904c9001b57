package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;

/**
 * Tap on the plan bar outside its buttons: the buttons have their own listeners, so it does
 * nothing.
 */
public final class ClickPointerTouchListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
