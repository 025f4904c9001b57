package com.dalvavik.multiplatforms.android.bomb;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small dark dialog with a title, a text and one button (type 0) or Cancel and a confirm button
 * (type 1). Confirm dismisses it and passes 1 to listener; Cancel only dismisses it.
 */
public final class AutoClickDialog extends Dialog implements View.OnClickListener {
    public TextView titleText;
    public TextView contentText;
    public TextView cancelButton;
    public TextView confirmButton;
    public PlanCallback listener;

    public AutoClickDialog(Context context) {
        super(context);
    }

    public static AutoClickDialog create(Context context, int type, boolean cancelable) {
        AutoClickDialog dialog = new AutoClickDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackground(FloatMenuView.createRoundedBackground(context));
        int pad = ZipUtils.dpToPxInt(16, context);
        dialog.titleText = text(context, 16.0f, Color.WHITE);
        dialog.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        dialog.titleText.setPadding(pad, pad, pad, 0);
        dialog.contentText = text(context, 14.0f, Color.WHITE);
        dialog.contentText.setPadding(pad, pad, pad, pad);
        layout.addView(dialog.titleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(dialog.contentText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#323232"));
        layout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZipUtils.dpToPxInt(1, context)));
        LinearLayout buttons = new LinearLayout(context);
        dialog.cancelButton = text(context, 14.0f, Color.WHITE);
        dialog.cancelButton.setText("Cancel");
        dialog.confirmButton = text(context, 14.0f, Color.parseColor("#FFE591"));
        dialog.confirmButton.setText("OK");
        if (type != 1) {
            dialog.cancelButton.setVisibility(View.GONE);
        }
        buttons.addView(dialog.cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        buttons.addView(dialog.confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZipUtils.dpToPxInt(49, context)));
        dialog.cancelButton.setOnClickListener(dialog);
        dialog.confirmButton.setOnClickListener(dialog);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(ZipUtils.dpToPxInt(304, context), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static TextView text(Context context, float size, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Sets the confirm button's label.
     */
    public void setMessage(String message) {
        this.confirmButton.setText(message);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view == this.confirmButton && this.listener != null) {
            this.listener.onResult(1);
        }
    }
}
