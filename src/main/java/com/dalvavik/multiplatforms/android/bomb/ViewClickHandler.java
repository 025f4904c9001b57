package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;

/**
 * (runner, 0) the home bar's back: shows the project list. (projectDialog, 2) the project
 * editor's Save: stores the edited actions and closes the editor.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ViewClickHandler(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                ScriptRunner runner = (ScriptRunner) this.target;
                runner.homeView.setVisibility(View.GONE);
                runner.projectPanel.setVisibility(View.VISIBLE);
                runner.projectPanel.refreshList();
                return;
            }
            default: {
                ProjectDialog dialog = (ProjectDialog) this.target;
                if (dialog.project != null) {
                    dialog.project.recordList = dialog.adapter.items;
                    ScriptAppUtils.saveScriptProject(dialog.getContext(), dialog.project);
                }
                dialog.dismiss();
                if (dialog.projectListener != null) {
                    dialog.projectListener.onChanged();
                }
                DeferredAction.setMenuHidden(false);
            }
        }
    }
}
