/*
 * Runs one of two follow-ups for a FloatingDialog, picked by the action code given at
 * construction. Both reach the ScriptRunner through the ProjectDialogCallback held in dialog.host,
 * and do nothing with the runner if that callback is null. Code 0 turns the actions recorded in
 * the dialog's adapter into a new saved project and opens it in the runner's edit dialog. Any
 * other code either asks for confirmation when the runner already holds actions, or starts
 * playback.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.joke.script.bean.ScriptProjectBean;
import com.joke.script.bean.ScriptRecordType;
import com.joke.script.bean.ScriptState;

import java.util.List;

/**
 * Handles FloatingDialog buttons. Both branches hide resumeButton and dismiss the dialog even when
 * the host callback is null.
 */
public final class ScriptActionRunner extends ActionTask {
   // 0: save the recorded actions, other: start recording or ask before leaving
   public final int action;
   /**
    * Dialog whose host, adapter and resumeButton are read on each execute.
    */
   public final FloatingDialog host;

   @Override
   public final void execute() {
      FloatingDialog dialog;
      ProjectDialogCallback callback;
      ScriptItemAdapter adapter;
      ScriptRunner runner;
      Activity activity;
      View view;
      switch (this.action) {
         case 0:
            dialog = this.host;
            callback = (ProjectDialogCallback)dialog.host;
            if (callback != null) {
               // dialog.adapter must be the ScriptItemAdapter that holds the recorded actions.
               adapter = (ScriptItemAdapter)dialog.adapter;
               List actions = adapter.items;
               int count = actions.size();
               // The callback's owner is the runner that receives the state messages and the saved
               // project.
               runner = callback.owner;
               // With nothing recorded, no project is made and a toast asks the user to record
               // first.
               if (count > 0) {
                  // Posting ScriptState.NONE to the runner's handler comes before the save and the
                  // editor opening.
                  Message message = Message.obtain();
                  message.obj = ScriptState.NONE;
                  runner.handler.sendMessage(message);
                  // The stored project count is read before the new one is saved, so the name is
                  // one past it: with 3 stored projects the name is "Default Record4".
                  List projects = ScriptAppUtils.getAllScriptProjects(runner.getContext());
                  count = projects.size();
                  ScriptProjectBean project = new ScriptProjectBean(runner.getContext(), "Default Record" + (count + 1), actions);
                  // The project is saved, then the edit dialog is shown and the runner refreshes
                  // its views.
                  runner.editDialog.saveProject(project, true);
                  runner.editDialog.show();
                  runner.updateViews();
               } else {
                  Toast.makeText(runner.getContext(), "No Action Recorded, Please do action and save.", Toast.LENGTH_SHORT).show();
               }
            }

            view = dialog.resumeButton;
            if (view != null) {
               view.setVisibility(View.GONE);
            }

            dialog.dismiss();
            break;
         default:
            dialog = this.host;
            callback = (ProjectDialogCallback)dialog.host;
            if (callback != null) {
               runner = callback.owner;
               // Existing actions in the runner lead to a prompt instead of playing straight away.
               if (runner.actions.size() > 0) {
                  activity = ActivityTracker.getInstance().getCurrentActivity();
                  // The prompt needs a live activity; without one nothing is shown and only the
                  // dismissal below happens.
                  if (activity != null) {
                     ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                     view = ResourceLoader.loadView("script_dialog_tip");
                     // If the tip layout fails to load, no content view or button listeners are
                     // set here, but the dialog still gets its action and is shown.
                     if (view != null) {
                        LinearLayout root = (LinearLayout)view.findViewWithTag("root");
                        root.setBackground(ResourceLoader.loadXmlDrawable("script_tip_shape"));
                        TextView titleView = (TextView)view.findViewWithTag("tip_title");
                        TextView descView = (TextView)view.findViewWithTag("tip_desc");
                        confirmDialog.cancelView = (TextView)view.findViewWithTag("tip_cancel");
                        // The cancel button's label is replaced with "Exit", while the save button
                        // keeps the layout's text.
                        confirmDialog.cancelView.setText("Exit");
                        confirmDialog.saveView = (TextView)view.findViewWithTag("tip_save");
                        confirmDialog.setContentView(view);
                        confirmDialog.cancelView.setOnClickListener(new IndexedClickListener(9, confirmDialog));
                        confirmDialog.saveView.setOnClickListener(new DialogActionTask(confirmDialog, 5));
                     }

                     // The DeferredAction keeps the callback, so the confirm dialog can act on the
                     // runner after this dialog is gone.
                     confirmDialog.action = new DeferredAction(callback, confirmDialog, 5);
                     confirmDialog.show();
                  }
               } else {
                  // With no actions held, RUNNING is posted before playback of CLICK-type actions
                  // starts.
                  Message message = Message.obtain();
                  message.obj = ScriptState.RUNNING;
                  runner.handler.sendMessage(message);
                  runner.playActions(ScriptRecordType.CLICK);
               }
            }

            view = dialog.resumeButton;
            if (view != null) {
               view.setVisibility(View.GONE);
            }

            dialog.dismiss();
      }
   }

   /**
    * The action code selects the branch: 0 saves, and any other value takes the default path.
    */
   public ScriptActionRunner(FloatingDialog host, int action) {
      this.action = action;
      this.host = host;
   }
}
