package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;

/**
 * The plan bar's Help: a dialog on how to use the auto-clicker.
 */
public final class AutoClickIntroListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        AutoClickDialog dialog = AutoClickDialog.create(view.getContext(), 0, true);
        dialog.titleText.setText("Help");
        dialog.contentText.setText("Add: add a node (single click, double click, hold or slide) and drag it"
                + " to the place to click. Tap a node to set or delete it.\nStart / Stop: play the nodes in"
                + " order.\nHide: hide or show the nodes.\nSave: save the plan, or save it as a new plan.\n"
                + "Setting: name, loop count and loop interval.\nClose: leave the plan.");
        dialog.setMessage("OK");
        dialog.show();
    }
}
