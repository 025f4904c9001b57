package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;

import com.joke.script.bean.MatchType;
import com.joke.script.bean.ScriptProjectAliasBean;
import com.joke.script.bean.ScriptRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0: the delete icon of an action row removes that action from the list. Kind 1: a row of
 * one of MatchDialog's drop-downs (adapter.owner is an IndexedEntry: 0 mode, 1 success, 2 fail,
 * 3 timeout) takes that choice; a jump first asks for its target in a JumpNodeDialog.
 */
public final class RecordActionListener implements View.OnClickListener {
    public final int kind;
    public final ScriptItemAdapter adapter;
    public final ScriptRecordBean record;
    public final int position;

    public RecordActionListener(ScriptItemAdapter adapter, ScriptRecordBean record, int position) {
        this.kind = 0;
        this.adapter = adapter;
        this.record = record;
        this.position = position;
    }

    public RecordActionListener(ScriptItemAdapter adapter, int position) {
        this.kind = 1;
        this.adapter = adapter;
        this.record = null;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 0) {
            this.adapter.items.remove(this.record);
            this.adapter.notifyDataSetChanged();
            return;
        }
        IndexedEntry entry = (IndexedEntry) this.adapter.owner;
        MatchDialog dialog = entry.entry;
        MatchType type = (MatchType) this.adapter.items.get(this.position);
        switch (entry.index) {
            case 0:
                dialog.matchType = type;
                dialog.modeText.setText(type.getValue());
                dialog.modeTextLayout.performClick();
                return;
            case 1:
                if (type == MatchType.JumpNode || type == MatchType.JumpProject) {
                    dialog.successTextLayout.performClick();
                    break;
                }
                dialog.successType = type;
                dialog.successText.setText(type.getValue());
                dialog.successJump = null;
                dialog.successTextLayout.performClick();
                return;
            case 2:
                if (type == MatchType.JumpNode || type == MatchType.JumpProject) {
                    dialog.failTextLayout.performClick();
                    break;
                }
                dialog.failType = type;
                dialog.failText.setText(type.getValue());
                dialog.failJump = null;
                dialog.failTextLayout.performClick();
                return;
            default:
                if (type == MatchType.JumpNode || type == MatchType.JumpProject) {
                    dialog.timeoutTextLayout.performClick();
                    break;
                }
                dialog.timeoutType = type;
                dialog.timeoutText.setText(type.getValue());
                dialog.timeoutJump = null;
                dialog.timeoutTextLayout.performClick();
                return;
        }
        // JumpTargetListener reads the index as a node index or as a position in the stored
        // project list, so the rows follow those two lists in order.
        List<String> items = new ArrayList<>();
        String title;
        if (type == MatchType.JumpNode) {
            title = "Jump to Node";
            for (int i = 0; i < dialog.actionList.size(); i++) {
                items.add(String.format("%d %s", i + 1, ((ScriptRecordBean) dialog.actionList.get(i)).scriptRecordType.getValue()));
            }
        } else {
            title = "Jump to Project";
            for (ScriptProjectAliasBean alias : ScriptAppUtils.getAllScriptProjects(dialog.getContext())) {
                items.add(alias.name);
            }
        }
        dialog.hide();
        JumpNodeDialog jumpDialog = new JumpNodeDialog(dialog.getContext(), title, items);
        jumpDialog.callback = new JumpTargetListener(dialog, type, entry.index - 1);
        jumpDialog.show();
    }
}
