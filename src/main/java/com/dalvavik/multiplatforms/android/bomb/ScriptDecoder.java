package com.dalvavik.multiplatforms.android.bomb;

import com.joke.connectdevice.bean.AutoClickPlanBean;
import com.joke.script.bean.ScriptProjectBean;

/**
 * Callback bound to a target, told apart by kind: 1 the auto-clicker's plan list (edit), 2 the
 * project panel, 3 a JumpNodeDialog, 5 the project dialog (rename).
 */
public final class ScriptDecoder implements ScriptEventSink {
    public final int kind;
    public final Object target;

    public ScriptDecoder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A row of a JumpNodeDialog was chosen: the dialog closes and its callback gets the row.
     */
    public void onItemSelected(int index, String value) {
        JumpNodeDialog dialog = (JumpNodeDialog) this.target;
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.select(index, value);
        }
    }

    public void onPlan(AutoClickPlanBean plan) {
        if (this.kind == 1) {
            ScriptHolder.PlanListener listener = ((ScriptHolder) this.target).editListener;
            if (listener != null) {
                listener.onPlan(plan);
            }
        }
    }

    @Override
    public void cancel() {
    }

    /**
     * Kind 5: the project dialog's project takes the new name, which is saved and listed.
     */
    @Override
    public void onConfirm(ScriptProjectBean project, boolean isNew) {
        if (this.kind == 5) {
            ProjectDialog dialog = (ProjectDialog) this.target;
            dialog.project = project;
            dialog.titleView.setText(project.projectName);
            ScriptAppUtils.saveScriptProject(dialog.getContext(), project);
            if (dialog.projectListener != null) {
                dialog.projectListener.onChanged();
            }
        }
    }
}
