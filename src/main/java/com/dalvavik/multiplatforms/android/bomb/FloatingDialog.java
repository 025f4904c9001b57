/*
 * A dialog that lays itself out as a transparent, undimmed panel each time it starts. In landscape
 * it docks to the end edge at 240dp wide; in portrait it is centred at 304dp wide. The mode passed
 * to the constructor decides where the screen size comes from: mode 0 measures the display of
 * host, which must then be an Activity, while any other mode reads screenSize, which must already
 * hold a Point. The view, adapter and host fields are public and are never assigned by this class,
 * and createDivider returns its view without storing it.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FloatingDialog extends Dialog {

    // 0: size the window from the host activity's display, otherwise from displaySize
    public final int mode;

    public TextView titleView;
    public TextView messageView;
    public View divider;
    public TextView buttonView; public View root; public TextView cancelButton; public TextView saveButton; public TextView resumeButton;
    public Object adapter;
    public Object host;

    public Object screenSize;

    public FloatingDialog(Context context, int themeResId, int mode) {
        super(context, themeResId);
        this.mode = mode;
    }

    /**
     * A background of color 0 and a dim amount of zero let the activity behind show through.
     * Orientation comes from comparing the default display's width and height: 1920x1080 takes the
     * landscape branch, while a square display counts as portrait.
     */
    public void applyWindowLayout(Activity activity) {
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.0F);
            WindowManager.LayoutParams attributes = window.getAttributes();
            Point size = new Point();
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
            if (size.x > size.y) {
                attributes.gravity = Gravity.END;
                attributes.width = ZipUtils.dpToPxInt(240, activity);
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Shifts the docked panel 16dp in from the end edge that gravity selects.
                attributes.x = ZipUtils.dpToPxInt(16, activity);
            } else {
                attributes.gravity = Gravity.CENTER;
                attributes.width = ZipUtils.dpToPxInt(304, activity);
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            // The edited attributes only take effect once they are handed back to the window.
            window.setAttributes(attributes);
        }
    }

    public View createDivider(Activity activity, int topMargin) {
        View view = new View(activity);
        // Full width and 1dp high. The dp conversion uses host rather than
        // the activity argument, so host must already be an Activity.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ZipUtils.dpToPxInt(1, (Activity) this.host));
        params.topMargin = topMargin;
        view.setLayoutParams(params);
        // Draws the divider as a dark grey line.
        view.setBackgroundColor(Color.parseColor("#323232"));
        return view;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                super.onStart();
                // In this mode host is cast to Activity and screenSize is not read.
                this.applyWindowLayout((Activity) this.host);
                break;
            default:
                super.onStart();
                Window window = this.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setDimAmount(0.0F);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // screenSize must be a non-null Point here; otherwise the cast or the field
                    // access throws inside onStart.
                    Point displaySize = (Point)this.screenSize;
                    if (displaySize.x > displaySize.y) {
                        attributes.gravity = Gravity.END;
                        attributes.width = ScriptAppUtils.dpToPixels(this.getContext(), 240.0F);
                        // Unlike mode 0, the landscape height is fixed at 260dp rather than
                        // wrapping its content, and conversions go through ScriptAppUtils with the
                        // dialog's own context.
                        attributes.height = ScriptAppUtils.dpToPixels(this.getContext(), 260.0F);
                        attributes.x = ScriptAppUtils.dpToPixels(this.getContext(), 16.0F);
                    } else {
                        attributes.gravity = Gravity.CENTER;
                        attributes.width = ScriptAppUtils.dpToPixels(this.getContext(), 304.0F);
                        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    }

                    window.setAttributes(attributes);
                }
                break;
        }
    }
}
