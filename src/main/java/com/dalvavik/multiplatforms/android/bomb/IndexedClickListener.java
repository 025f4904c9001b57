/*
 * One click listener class serves many views. The action code given at construction picks the
 * behavior, and target is cast to the type that code expects. Code 0 and any unknown code dismiss
 * a WebViewDialog. Other codes confirm a deletion, start recording, close a popup, return selected
 * apps, report an install result, run a deferred action, or cancel and dismiss dialogs. A code
 * paired with the wrong target type throws ClassCastException on click.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.joke.script.bean.ScriptState;
import com.dalvavik.entry.MetaSelectAppAbility;

import java.util.ArrayList;

public final class IndexedClickListener implements View.OnClickListener {
    public IndexedClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Chooses the branch in onClick and must agree with the runtime type of target.
     */
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((WebViewDialog) this.target).dismiss();
                return;
            case 1:
                TipPopup tipPopup = (TipPopup) this.target;
                tipPopup.getClass();
                // The confirm dialog needs a current activity. Without one the click does nothing.
                if (ActivityTracker.getInstance().getCurrentActivity() != null) {
                    // InstallCallback code 4 wraps the popup so the confirm button can act on it.
                    ScriptAppUtils.showTipDialog(ActivityTracker.getInstance().getCurrentActivity(), "All Node Value will be lost after delete, Confirm Delete?", "Comfirm", new InstallCallback(4, tipPopup)).show();
                    return;
                }
                return;
            case 2:
                ProjectPanel scriptPanelHolder = (ProjectPanel) this.target;
                // Recording starts only while fewer than 20 projects exist. At 20 or more, a toast
                // is shown on the top activity, if there is one, and recording does not start.
                if (ScriptAppUtils.getAllScriptProjects(scriptPanelHolder.getContext()).size() < 20) {
                    RunnerListener panelListener = scriptPanelHolder.listener;
                    if (panelListener != null) {
                        ScriptRunner scriptRunner = panelListener.owner;
                        // Starting a recording hides the project panel and shows the home view on
                        // the same runner.
                        scriptRunner.setRecording(true);
                        scriptRunner.projectPanel.setVisibility(View.GONE);
                        scriptRunner.homeView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                Activity activity = ActivityTracker.getInstance().getTopActivity();
                if (activity != null) {
                    Toast.makeText(activity, "Records Maximum for Recorder！", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 3:
                ProjectPanel panelHolder = (ProjectPanel) ((ScriptDecoder) this.target).target;
                PopupWindow popupWindow = panelHolder.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    // Cleared after dismissing, so a later click finds null and does nothing.
                    panelHolder.popupWindow = null;
                }
                return;
            case 4:
                MetaSelectAppAbility metaSelectAppAbility = (MetaSelectAppAbility) this.target;
                ArrayList pendingApps = metaSelectAppAbility.pendingApps;
                try {
                    // With no pending apps the activity finishes without setting a result.
                    if (pendingApps.isEmpty()) {
                        metaSelectAppAbility.finish();
                        return;
                    }
                    // Splits each Pair into two parallel lists at the same index: ApplicationInfo
                    // from first and Uri from second.
                    ArrayList appInfos = new ArrayList(pendingApps.size());
                    ArrayList uris = new ArrayList(pendingApps.size());
                    for (Object item : pendingApps) {
                        Pair pair = (Pair) item;
                        appInfos.add((ApplicationInfo) pair.first);
                        uris.add((Uri) pair.second);
                    }
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("https://www.appstore.example"));
                    intent.putExtra("dalvavik.com_list_applicationInfo", appInfos);
                    intent.putExtra("dalvavik.com_list_uri", uris);
                    // The result is OK with both lists as extras. If any exception occurs in this
                    // block, for example from a cast, the click returns without finishing the
                    // activity.
                    metaSelectAppAbility.setResult(Activity.RESULT_OK, intent);
                    metaSelectAppAbility.finish();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 5:
                InstallCallback installCallback = ((InstallDialogView) this.target).callback;
                if (installCallback != null) {
                    // Reports -1 to the install callback, if one is set.
                    installCallback.onResult(-1);
                    return;
                }
                return;
            case 6:
                DeferredAction deferredAction = ((ScriptActionEditDialog) this.target).listener;
                if (deferredAction != null) {
                    deferredAction.run();
                    return;
                }
                return;
            case 7:
                JumpNodeDialog jumpNodeDialog = (JumpNodeDialog) this.target;
                // Dismisses first and then cancels the callback. The EditDialog case below does
                // these in the reverse order.
                jumpNodeDialog.dismiss();
                SelectionListener errorCallback = jumpNodeDialog.callback;
                if (errorCallback != null) {
                    errorCallback.cancel();
                    return;
                }
                return;
            case 8:
                EditDialog editDialog = (EditDialog) this.target;
                ScriptEventSink scriptEventSink = editDialog.callback;
                if (scriptEventSink != null) {
                    scriptEventSink.cancel();
                }
                editDialog.dismiss();
                return;
            case 9:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                confirmDialog.dismiss();
                DeferredAction confirmAction = confirmDialog.action;
                if (confirmAction != null) {
                    // Sends ScriptState.NONE through the runner's handler, then clears the
                    // runner's actions and refreshes its views. The action's payload must be a
                    // ProjectDialogCallback.
                    Message message = Message.obtain();
                    message.obj = ScriptState.NONE;
                    ProjectDialogCallback projectDialogCallback = (ProjectDialogCallback) confirmAction.payload;
                    projectDialogCallback.owner.handler.sendMessage(message);
                    ScriptRunner runner = projectDialogCallback.owner;
                    runner.actions.clear();
                    runner.updateViews();
                    return;
                }
                return;
            default:
                ((WebViewDialog) this.target).dismiss();
                return;
        }
    }
}
