package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.joke.script.bean.ScriptProjectAliasBean;

/**
 * The edit icon of a saved-project row: a popup under it offers Edit and Delete. The popup is
 * kept in the panel so that the chosen action can close it.
 */
public final class ItemPopupClickListener implements View.OnClickListener {
    public final ScriptItemAdapter adapter;
    public final int position;
    public final ScriptProjectAliasBean project;
    public final ScriptItemHolder holder;

    public ItemPopupClickListener(ScriptItemAdapter adapter, int position, ScriptProjectAliasBean project, ScriptItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.project = project;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ScriptDecoder decoder = (ScriptDecoder) this.adapter.owner;
        View view = ResourceLoader.loadView("script_popup_project");
        if (decoder == null || view == null) {
            return;
        }
        ProjectPanel panel = (ProjectPanel) decoder.target;
        if (panel.popupWindow != null) {
            panel.popupWindow.dismiss();
        }
        view.findViewWithTag("popup_edit").setOnClickListener(new RecordClickListener(decoder, this.position, this.project, 0));
        view.findViewWithTag("popup_delete").setOnClickListener(new ScriptItemClickListener(decoder, this.project, 1));
        view.setOnClickListener(new IndexedClickListener(3, decoder));
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        panel.popupWindow = popupWindow;
        popupWindow.showAsDropDown(this.holder.iconImage);
    }
}
