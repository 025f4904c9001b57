/*
 * A single click listener whose behaviour depends on kind; owner, position and payload are read
 * differently for each kind. Kind 0 opens a panel's project dialog loaded with the chosen
 * project's records, then closes the panel's popup. Kind 1 hides the dialog held by a
 * DialogManager and opens an editor for the tapped record: an action editor for CLICK or SWIPE, a
 * match editor for TEXT or NUMBER. Each editor gets a DeferredAction bound to the manager, whose
 * kind number depends on the dialog type and the editor. Every other kind forwards the row to a
 * JumpListAdapter's listener.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.joke.script.bean.ScriptProjectAliasBean;
import com.joke.script.bean.ScriptProjectBean;
import com.joke.script.bean.ScriptRecordBean;

import java.util.List;

public final class RecordClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; the first constructor always sets it to 1.
     */
    public final int kind;

    public final int position;
    public final Object owner;
    public final Object payload;

    /**
     * Shortcut for a record row. It equals the general constructor with kind 1, the adapter as
     * owner and the record as payload.
     */
    public RecordClickListener(ScriptItemAdapter adapter, ScriptRecordBean bean, int index) {
        kind = 1;
        this.owner = adapter;
        this.payload = bean;
        this.position = index;
    }

    public RecordClickListener(Object owner, int position, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Kind 0: owner is a ScriptDecoder whose target is a ProjectPanel, and payload is
                // a ScriptProjectAliasBean.
                ProjectPanel panel = (ProjectPanel) ((ScriptDecoder) owner).target;
                if (panel.projectDialog != null) {
                    // The floating menu is hidden only when the shared syncLock has a
                    // tabFloatMainListener.
                    if (ScriptAppUtils.syncLock.tabFloatMainListener != null) {
                        FloatMenuView.instance.setVisibility(View.GONE);
                    }

                    ProjectDialog dialog = panel.projectDialog;
                    ScriptProjectAliasBean bean = (ScriptProjectAliasBean) payload;
                    // Looks up the full project by the alias id. If the lookup returns null,
                    // project and position are still stored, but title and items keep their
                    // earlier values and the dialog is still shown.
                    ScriptProjectBean project = ScriptAppUtils.getScriptProject(dialog.getContext(), bean.id);
                    dialog.project = project;
                    dialog.projectPosition = position;
                    if (project != null) {
                        dialog.titleView.setText(project.projectName);
                        ScriptItemAdapter adapter = dialog.adapter;
                        // The adapter is pointed at the project's own record list, then told to
                        // redraw.
                        adapter.items = dialog.project.recordList;
                        adapter.notifyDataSetChanged();
                    }
                    panel.projectDialog.show();
                }

                // The popup is dismissed and cleared whether or not a project dialog exists.
                PopupWindow popupWindow = panel.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    panel.popupWindow = null;
                }
                break;
            case 1:
                // The adapter's own owner is the DialogManager; if it is null the click does
                // nothing.
                DialogManager dialogManager = (DialogManager) ((ScriptItemAdapter)this.owner).owner;
                if (dialogManager != null) {
                    ScriptRecordBean record = (ScriptRecordBean) payload;
                    int i = this.position;

                    // type 5 holds a FloatingDialog, any other type a ProjectDialog
                    if (dialogManager.type == 5) {
                        FloatingDialog dialog = (FloatingDialog) dialogManager.dialog;
                        // hide() keeps the dialog instance, so the same dialog can later be shown
                        // again.
                        dialog.hide();
                        // If no activity is current, the dialog stays hidden and no editor opens.
                        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
                        switch (record.scriptRecordType) {
                            case CLICK:
                            case SWIPE:
                                if (activity != null) {
                                    ScriptActionEditDialog scriptActionEditDialog = new ScriptActionEditDialog(activity, record.scriptRecordType, record.scriptActionBean, i);
                                    // The DeferredAction kind is 6 here, against 8 in the
                                    // ProjectDialog branch; otherwise the two branches match.
                                    scriptActionEditDialog.listener = new DeferredAction(dialogManager, scriptActionEditDialog, 6);
                                    scriptActionEditDialog.show();
                                }
                                break;
                            case TEXT:
                            case NUMBER: {
                                // The copy is taken before the activity check, so it is made even
                                // when no editor opens.
                                List items = (List) ZipUtils.deepCopy(((ScriptItemAdapter)dialog.adapter).items);
                                if (activity != null) {
                                    MatchDialog propertyDialog = new MatchDialog(activity, items, record.scriptRecordType, record.scriptMatchBean, i);
                                    propertyDialog.propertyListener = new DeferredAction(dialogManager, propertyDialog, 7);
                                    propertyDialog.show();
                                }
                                break;
                            }
                            // Other record types get nothing beyond the hidden dialog.
                            default:
                                break;
                        }
                    } else {
                        ProjectDialog dialog = (ProjectDialog) dialogManager.dialog;
                        dialog.hide();
                        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
                        switch (record.scriptRecordType) {
                            case CLICK:
                            case SWIPE:
                                if (activity != null) {
                                    ScriptActionEditDialog scriptActionEditDialog = new ScriptActionEditDialog(activity, record.scriptRecordType, record.scriptActionBean, i);
                                    scriptActionEditDialog.listener = new DeferredAction(dialogManager, scriptActionEditDialog, 8);
                                    scriptActionEditDialog.show();
                                }
                                break;
                            case NUMBER:
                            case TEXT: {
                                // The copy is taken even when no activity is current. Unlike the
                                // type 5 branch, the adapter is already typed here, so no cast is
                                // needed.
                                List items = (List) ZipUtils.deepCopy(dialog.adapter.items);
                                if (activity != null) {
                                    MatchDialog propertyDialog = new MatchDialog(activity, items, record.scriptRecordType, record.scriptMatchBean, i);
                                    // Only this branch sets selectedProject; dialog.project
                                    // must be non-null here.
                                    propertyDialog.selectedProject = new ScriptProjectAliasBean(dialog.project.id, dialog.project.projectName);
                                    propertyDialog.propertyListener = new DeferredAction(dialogManager, propertyDialog, 9);
                                    propertyDialog.show();
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                // Any other kind: owner is a JumpListAdapter and payload the row text; with no
                // listener the click does nothing.
                ScriptDecoder decoder = ((JumpListAdapter)owner).listener;
                if (decoder != null) {
                    decoder.onItemSelected(position, (String)payload);
                }
                break;
        }
    }
}
