package com.dalvavik.multiplatforms.android.bomb;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Picker of a jump target (a node of the script or a saved project). A row goes to callback.select
 * through ScriptDecoder; Cancel goes to callback.cancel.
 */
public final class JumpNodeDialog extends Dialog {
    public SelectionListener callback;
    public JumpListAdapter adapter;
    public TextView titleView;
    public TextView cancelButton;

    public JumpNodeDialog(Context context, String title, List<String> items) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = ResourceLoader.loadView("script_dialog_jump_node");
        if (view != null) {
            ((LinearLayout) view.findViewWithTag("root")).setBackground(ResourceLoader.loadXmlDrawable("script_action_shape"));
            this.titleView = (TextView) view.findViewWithTag("jump_title");
            this.titleView.setText(title);
            ListView listView = (ListView) view.findViewWithTag("jump_list");
            this.adapter = new JumpListAdapter(items);
            this.adapter.listener = new ScriptDecoder(this, 3);
            listView.setAdapter(this.adapter);
            this.cancelButton = (TextView) view.findViewWithTag("jump_cancel");
            this.cancelButton.setBackground(ResourceLoader.loadXmlDrawable("script_project_cancel_shape"));
            setContentView(view);
            this.cancelButton.setOnClickListener(new IndexedClickListener(7, this));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ProjectDialog.layoutWindow(this);
    }
}
