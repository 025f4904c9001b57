package com.dalvavik.multiplatforms.android.bomb;

import android.os.Message;

import com.joke.script.bean.ScriptProjectBean;
import com.joke.script.bean.ScriptState;

/**
 * The runner's side of saving a recording: the action dialog's host and the runner's name dialog
 * callback. A confirmed new project is stored, the recorded actions are cleared and the project
 * list is reloaded; a cancelled name goes back to the action dialog.
 */
public final class ProjectDialogCallback implements ScriptEventSink {
    public final ScriptRunner owner;

    public ProjectDialogCallback(ScriptRunner owner) {
        this.owner = owner;
    }

    @Override
    public void cancel() {
        FloatingDialog dialog = this.owner.actionDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onConfirm(ScriptProjectBean project, boolean isNew) {
        ScriptRunner runner = this.owner;
        if (isNew) {
            // The project is written before the actions are cleared, since its record list may be
            // the runner's own list.
            ScriptAppUtils.addScriptProject(runner.getContext(), project);
            runner.actions.clear();
        } else {
            ScriptAppUtils.saveScriptProject(runner.getContext(), project);
        }
        Message message = Message.obtain();
        message.obj = ScriptState.NONE;
        runner.handler.sendMessage(message);
        runner.updateViews();
        if (runner.projectPanel != null) {
            runner.projectPanel.refreshList();
        }
    }
}
