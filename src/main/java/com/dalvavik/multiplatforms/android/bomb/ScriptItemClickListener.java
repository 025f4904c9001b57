/*
 * Dispatches clicks to one of four jobs chosen by the action code, casting target and data to the
 * types that job expects. Code 0 opens a pointer-settings dialog and code 1 deletes a saved
 * project from preferences. Code 2 starts an APK download for an install dialog, and any other
 * code plays a project through the adapter's owner chain. The caller must pair each code with the
 * matching target and data types, or the casts throw.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.joke.basetoollib.GsonUtils;
import com.joke.connectdevice.bean.AutoClickPointerBean;
import com.joke.script.bean.ScriptProjectAliasBean;
import com.joke.speedfloatingball.bean.CloudBean;

import java.util.Iterator;
import java.util.List;

public final class ScriptItemClickListener implements View.OnClickListener {
   // 0: open pointer dialog, 1: delete project, 2: download package, other: play project
   public final int action;
   public final Object target;
   public final Object data;

   public ScriptItemClickListener(Object target, Object data, int action) {
      this.action = action;
      this.target = target;
      this.data = data;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         // Closes the tip popup first, then opens the node dialog for its pointer.
         case 0: {
            TipPopup popup = (TipPopup)target;
            popup.dismiss();
            AutoClickPointerBean pointerBean = null;
            FloatPointer pointer = popup.floatPointer;
            if (pointer != null) {
               // A pointer with no bean gets an empty one, so later edits go to the bean the
               // pointer keeps.
               if (pointer.pointerBean == null) {
                  pointer.pointerBean = new AutoClickPointerBean();
               }

               pointerBean = pointer.pointerBean;
            }

            Activity activity = (Activity)data;
            // A finishing or destroyed activity cannot host a dialog, so nothing is shown.
            if (activity.isFinishing() || activity.isDestroyed()) {
               break;
            }
            AutoClickNodeDialog dialog = new AutoClickNodeDialog(activity, pointerBean);
            dialog.show();
            break;
         }
         case 1: {
            ScriptDecoder decoder = (ScriptDecoder)target;
            ProjectPanel panel = (ProjectPanel)decoder.target;
            Context context = panel.getContext();
            // The project id is the key both for its own "script_" entry and for finding it in the
            // stored list.
            long id = ((ScriptProjectAliasBean)data).id;
            SharedPreferences preferences = ScriptAppUtils.getScriptPreferences(context);
            if (preferences != null) {
               SharedPreferences.Editor editor = preferences.edit();
               editor.remove("script_" + id);
               // drop the project from the stored project list as well
               List projects = ScriptAppUtils.getAllScriptProjects(context);
               Iterator iterator = projects.iterator();
               while (iterator.hasNext()) {
                  if (((ScriptProjectAliasBean)iterator.next()).id == id) {
                     iterator.remove();
                  }
               }

               editor.putString("script_all", GsonUtils.toJson(projects));
               try {
                  // commit writes synchronously; a failure is only printed, and the panel is still
                  // refreshed and its popup closed.
                  editor.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            panel.refreshList();
            PopupWindow popupWindow = panel.popupWindow;
            if (popupWindow != null) {
               popupWindow.dismiss();
               panel.popupWindow = null;
            }
            break;
         }
         case 2: {
            CloudBean cloudBean = (CloudBean)data;
            InstallDialogView installDialog = (InstallDialogView)target;
            try {
               // The downloading flag makes repeat taps do nothing while a download is in
               // progress.
               if (!installDialog.downloading) {
                  String url = "https://downloads.example/files/app.apk";
                  // The cloud config's confirm link replaces the built-in URL when it is
                  // non-empty.
                  if (!TextUtils.isEmpty(cloudBean.getDialogConfirmClickLink())) {
                     url = cloudBean.getDialogConfirmClickLink();
                  }

                  View progressView = installDialog.progressView;
                  if (progressView != null) {
                     progressView.setVisibility(View.VISIBLE);
                  }

                  // The flag is set before the download starts, and the catch clears it again if
                  // starting fails.
                  installDialog.downloading = true;
                  // Any exception while starting the download lands in the catch below, which
                  // hides the bar and allows another tap.
                  FileDownloader.download(url, new ApkDownloadCallback(installDialog, installDialog.getContext().getExternalCacheDir().getAbsolutePath()));
               }
            } catch (Exception e) {
               installDialog.downloading = false;
               if (installDialog.progressView != null) {
                  installDialog.progressView.setVisibility(View.GONE);
               }
            }
            break;
         }
         default: {
            // Reaches the runner through adapter owner, then the decoder's panel, then the panel's
            // listener; a null owner or listener skips playback.
            ScriptDecoder owner = (ScriptDecoder)((ScriptItemAdapter)target).owner;
            if (owner != null) {
               RunnerListener listener = ((ProjectPanel)owner.target).listener;
               if (listener != null) {
                  listener.owner.playProject((ScriptProjectAliasBean)data);
               }
            }
         }
      }
   }
}
