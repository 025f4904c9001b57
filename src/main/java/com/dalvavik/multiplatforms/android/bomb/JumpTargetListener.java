/*
 * Applies a choice from a selection list to one of three outcome rows of a MatchDialog, chosen by
 * mode: 0 for success, 1 for failure, any other value for timeout. On select it writes the chosen
 * MatchType into that row's label and type field, builds a fresh ScriptJumpBean and stores it as
 * that row's jump, then shows the dialog again. On cancel it only shows the dialog again.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;
import android.widget.TextView;

import com.joke.script.bean.MatchType;
import com.joke.script.bean.ScriptJumpBean;
import com.joke.script.bean.ScriptProjectAliasBean;

public final class JumpTargetListener implements SelectionListener {
    public final MatchDialog dialog;
    public final MatchType matchType;
    public final int mode;

    public JumpTargetListener(MatchDialog dialog, MatchType matchType, int type) {
        this.mode = type;
        this.dialog = dialog;
        this.matchType = matchType;
    }

    /**
     * index is an action position when the type is JumpNode and otherwise a position in the list
     * from ScriptAppUtils.getAllScriptProjects; value is used only as the success row's next-node
     * text.
     */
    @Override
    public void select(int index, String value) {
        switch (this.mode) {
            case 0: {
                this.dialog.successText.setText(this.matchType.getValue()); this.dialog.successType = this.matchType;
                ScriptJumpBean jumpBean;
                // Only the success row has a next-node label; it is made visible and given the
                // selected value.
                if (this.matchType == MatchType.JumpNode) {
                    this.dialog.successNextText.setVisibility(View.VISIBLE);
                    this.dialog.successNextText.setText(value);
                    jumpBean = new ScriptJumpBean();
                    jumpBean.scriptActionIndex = index;
                    this.dialog.successJump = jumpBean;
                } else {
                    jumpBean = new ScriptJumpBean();
                    // The project id is looked up by index in the full project list for the
                    // dialog's context, so index must be within that list's size.
                    jumpBean.scriptProjectId = ((ScriptProjectAliasBean) ScriptAppUtils.getAllScriptProjects(this.dialog.getContext()).get(index)).id;
                    this.dialog.successJump = jumpBean;
                }

                this.dialog.show();
                break;
            }
            case 1: {
                this.dialog.failText.setText(this.matchType.getValue()); this.dialog.failType = this.matchType;
                ScriptJumpBean jumpBean = new ScriptJumpBean();
                if (this.matchType == MatchType.JumpNode) {
                    jumpBean.scriptActionIndex = index;
                } else {
                    jumpBean.scriptProjectId = ((ScriptProjectAliasBean) ScriptAppUtils.getAllScriptProjects(this.dialog.getContext()).get(index)).id;
                }

                this.dialog.failJump = jumpBean;
                this.dialog.show();
                break;
            }
            default: {
                this.dialog.timeoutText.setText(this.matchType.getValue()); this.dialog.timeoutType = this.matchType;
                ScriptJumpBean jumpBean = new ScriptJumpBean();
                if (this.matchType == MatchType.JumpNode) {
                    jumpBean.scriptActionIndex = index;
                } else {
                    jumpBean.scriptProjectId = ((ScriptProjectAliasBean) ScriptAppUtils.getAllScriptProjects(this.dialog.getContext()).get(index)).id;
                }

                this.dialog.timeoutJump = jumpBean;
                this.dialog.show();
                break;
            }
        }

    }

    @Override
    public void cancel() {
        switch (this.mode) {
            case 0: {
                // Restores the next-node label for the success row when its stored jump points at
                // an action index of 0 or more.
                if (this.dialog.successJump != null && this.dialog.successJump.scriptActionIndex >= 0) {
                    this.dialog.successNextText.setVisibility(View.VISIBLE);
                }

                this.dialog.show();
                break;
            }
            case 1: {
                this.dialog.show();
                break;
            }
            default: {
                this.dialog.show();
                break;
            }
        }

    }
}
