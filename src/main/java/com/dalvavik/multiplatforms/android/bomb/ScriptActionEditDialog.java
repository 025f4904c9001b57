package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joke.script.bean.ScriptActionBean;
import com.joke.script.bean.ScriptRecordType;

/**
 * Editor of one recorded click or swipe: its name. Save hands a changed copy to listener
 * (DeferredAction.replaceRecord); Cancel runs listener, which shows the list again.
 */
public final class ScriptActionEditDialog extends Dialog {
    public final ScriptRecordType recordType;
    public final ScriptActionBean actionBean;
    public final int actionIndex;
    public DeferredAction listener;
    public TextView title;
    public EditText nameInput;
    public TextView cancelButton;
    public TextView saveButton;

    public ScriptActionEditDialog(Activity context, ScriptRecordType recordType, ScriptActionBean actionBean, int actionIndex) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.recordType = recordType;
        this.actionBean = actionBean;
        this.actionIndex = actionIndex;
        View view = ResourceLoader.loadView("script_dialog_action_edit");
        if (view != null) {
            ((LinearLayout) view.findViewWithTag("root")).setBackground(ResourceLoader.loadXmlDrawable("script_action_shape"));
            this.title = (TextView) view.findViewWithTag("title");
            this.nameInput = (EditText) view.findViewWithTag("action_name");
            this.nameInput.setBackground(ResourceLoader.loadXmlDrawable("script_action_edit_shape"));
            this.cancelButton = (TextView) view.findViewWithTag("action_cancel");
            this.cancelButton.setBackground(ResourceLoader.loadXmlDrawable("script_project_cancel_shape"));
            this.saveButton = (TextView) view.findViewWithTag("action_save");
            this.saveButton.setBackground(ResourceLoader.loadXmlDrawable("script_project_create_shape"));
            setContentView(view);
            this.title.setText(String.format("Node %d (%s) Property Setting", actionIndex + 1, recordType.getValue()));
            this.nameInput.setText(actionBean.name);
            this.cancelButton.setOnClickListener(new IndexedClickListener(6, this));
            this.saveButton.setOnClickListener(new DialogActionTask(this, 7));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ProjectDialog.layoutWindow(this);
    }
}
