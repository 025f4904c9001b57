package com.dalvavik.multiplatforms.android.bomb;

import com.joke.basetoollib.GsonUtils;
import com.joke.script.bean.MatchType;
import com.joke.script.bean.ScriptActionBean;
import com.joke.script.bean.ScriptMatchBean;
import com.joke.script.bean.ScriptRecordBean;

/**
 * Save buttons of the recorder's dialogs: 4 MatchDialog, 5 ConfirmDialog, 6 EditDialog,
 * 7 ScriptActionEditDialog.
 */
public final class DialogActionTask extends ActionTask {
    public final int action;
    public final Object target;

    public DialogActionTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (this.action) {
            case 4: {
                // The edited match replaces the record's match; a jump is kept only where its
                // outcome is a jump.
                MatchDialog dialog = (MatchDialog) this.target;
                ScriptMatchBean bean = new ScriptMatchBean();
                bean.content = dialog.valueInput.getText().toString();
                bean.matchType = dialog.matchType;
                try {
                    bean.duration = Integer.parseInt(dialog.timeLimitInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    bean.duration = dialog.matchBean.duration;
                }
                bean.successType = dialog.successType;
                bean.failType = dialog.failType;
                bean.timeoutType = dialog.timeoutType;
                bean.successJump = isJump(dialog.successType) ? dialog.successJump : null;
                bean.failJump = isJump(dialog.failType) ? dialog.failJump : null;
                bean.timeoutJump = isJump(dialog.timeoutType) ? dialog.timeoutJump : null;
                ScriptRecordBean record = (ScriptRecordBean) dialog.actionList.get(dialog.actionIndex);
                record.scriptMatchBean = bean;
                if (dialog.propertyListener != null) {
                    dialog.propertyListener.replaceRecord(dialog.actionIndex, record);
                }
                break;
            }
            case 5: {
                // The same as the action dialog's Save.
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                dialog.dismiss();
                ScriptRunner runner = ((ProjectDialogCallback) dialog.action.payload).owner;
                new ScriptActionRunner(runner.actionDialog, 0).execute();
                break;
            }
            case 6: {
                EditDialog dialog = (EditDialog) this.target;
                String name = dialog.nameInput.getText().toString().trim();
                if (name.length() == 0) {
                    return;
                }
                dialog.project.projectName = name;
                dialog.dismiss();
                if (dialog.callback != null) {
                    dialog.callback.onConfirm(dialog.project, dialog.isNew);
                }
                break;
            }
            default: {
                // A copy takes the new name, so Cancel leaves the listed action unchanged.
                ScriptActionEditDialog dialog = (ScriptActionEditDialog) this.target;
                ScriptActionBean bean = GsonUtils.fromJson(GsonUtils.toJson(dialog.actionBean), ScriptActionBean.class);
                bean.name = dialog.nameInput.getText().toString().trim();
                ScriptRecordBean record = new ScriptRecordBean();
                record.scriptRecordType = dialog.recordType;
                record.scriptActionBean = bean;
                if (dialog.listener != null) {
                    dialog.listener.replaceRecord(dialog.actionIndex, record);
                }
                break;
            }
        }
    }

    private static boolean isJump(MatchType type) {
        return type == MatchType.JumpNode || type == MatchType.JumpProject;
    }
}
