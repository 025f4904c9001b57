package com.dalvavik.multiplatforms.android.bomb;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joke.script.bean.ScriptProjectBean;

/**
 * Editor of one saved project: its actions, rename, save and close. FloatMenuView fills the
 * views; RecordClickListener loads the project into it.
 */
public final class ProjectDialog extends Dialog {
    public LinearLayout root;
    public ImageView backIcon;
    public TextView titleView;
    public TextView settingView;
    public TextView cancelButton;
    public TextView saveButton;
    public ScriptItemAdapter adapter;
    public EditDialog editDialog;
    public DialogManager projectListener;
    public ScriptProjectBean project;
    // position of the project in the list it was opened from
    public int projectPosition;

    public ProjectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onStart() {
        super.onStart();
        layoutWindow(this);
    }

    /**
     * The recorder's dialogs close only through their own buttons. The window is transparent and
     * undimmed: 240dp at the end edge on a landscape screen, 304dp centred otherwise.
     */
    public static void layoutWindow(Dialog dialog) {
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.0F);
            WindowManager.LayoutParams attributes = window.getAttributes();
            Point size = new Point();
            ((WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
            if (size.x > size.y) {
                attributes.gravity = Gravity.END;
                attributes.width = ScriptAppUtils.dpToPixels(dialog.getContext(), 240.0F);
                attributes.x = ScriptAppUtils.dpToPixels(dialog.getContext(), 16.0F);
            } else {
                attributes.gravity = Gravity.CENTER;
                attributes.width = ScriptAppUtils.dpToPixels(dialog.getContext(), 304.0F);
            }
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }
}
