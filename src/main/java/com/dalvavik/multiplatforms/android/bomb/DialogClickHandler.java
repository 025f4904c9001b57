package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;

/**
 * Buttons of the project dialog: 0 back and 2 cancel close it and bring the menu back, 1 opens
 * the rename dialog.
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final int action;
    public final ProjectDialog dialog;

    public DialogClickHandler(ProjectDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 1:
                if (this.dialog.editDialog != null && this.dialog.project != null) {
                    this.dialog.editDialog.saveProject(this.dialog.project, false);
                    this.dialog.editDialog.show();
                }
                break;
            default:
                this.dialog.dismiss();
                // The menu was hidden when the dialog opened, while this listener was set.
                DialogManager menuListener = (DialogManager) ScriptAppUtils.syncLock.tabFloatMainListener;
                if (menuListener != null) {
                    menuListener.onChanged();
                }
                break;
        }
    }
}
