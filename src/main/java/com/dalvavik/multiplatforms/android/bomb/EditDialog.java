package com.dalvavik.multiplatforms.android.bomb;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joke.script.bean.ScriptProjectBean;

/**
 * Asks for a project's name, for a new project or a rename. Save hands the named project to the
 * callback; Cancel tells the callback and closes.
 */
public final class EditDialog extends Dialog {
    public ScriptEventSink callback;
    public ScriptProjectBean project;
    public boolean isNew;
    public EditText nameInput;
    public TextView cancelButton;
    public TextView saveButton;

    public EditDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = ResourceLoader.loadView("script_dialog_edit");
        if (view != null) {
            ((LinearLayout) view.findViewWithTag("root")).setBackground(ResourceLoader.loadXmlDrawable("script_action_shape"));
            this.nameInput = (EditText) view.findViewWithTag("edit_input");
            this.nameInput.setBackground(ResourceLoader.loadXmlDrawable("script_action_edit_shape"));
            this.cancelButton = (TextView) view.findViewWithTag("edit_cancel");
            this.cancelButton.setBackground(ResourceLoader.loadXmlDrawable("script_project_cancel_shape"));
            this.saveButton = (TextView) view.findViewWithTag("edit_save");
            this.saveButton.setBackground(ResourceLoader.loadXmlDrawable("script_project_create_shape"));
            setContentView(view);
            this.cancelButton.setOnClickListener(new IndexedClickListener(8, this));
            this.saveButton.setOnClickListener(new DialogActionTask(this, 6));
        }
    }

    /**
     * Keeps the project to name and shows its current name in the input.
     */
    public void saveProject(ScriptProjectBean project, boolean isNew) {
        this.project = project;
        this.isNew = isNew;
        if (this.nameInput != null) {
            this.nameInput.setText(project.projectName);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ProjectDialog.layoutWindow(this);
    }
}
