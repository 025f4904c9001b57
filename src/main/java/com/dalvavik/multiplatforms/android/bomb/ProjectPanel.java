package com.dalvavik.multiplatforms.android.bomb;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The recorder's list of saved projects, with its Create button, help icon and empty hint.
 */
public final class ProjectPanel extends LinearLayout {
    public LinearLayout root;
    public ImageView helpIcon;
    public TextView createButton;
    public TextView emptyView;
    public ScriptItemAdapter adapter;
    public ProjectDialog projectDialog;
    public RunnerListener listener;
    public PopupWindow popupWindow;

    public ProjectPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setListener(RunnerListener listener) {
        this.listener = listener;
    }

    /**
     * Reloads the saved projects into the list and shows the empty hint when there are none.
     */
    public void refreshList() {
        if (this.adapter == null) {
            return;
        }
        this.adapter.items = ScriptAppUtils.getAllScriptProjects(getContext());
        this.adapter.notifyDataSetChanged();
        if (this.emptyView != null) {
            this.emptyView.setVisibility(this.adapter.items.isEmpty() ? VISIBLE : GONE);
        }
    }
}
