package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;

/**
 * A click listener whose work is done in execute(), so the work can also be run without a click.
 */
public abstract class ActionTask implements View.OnClickListener {
    public abstract void execute();

    @Override
    public void onClick(View view) {
        execute();
    }
}
