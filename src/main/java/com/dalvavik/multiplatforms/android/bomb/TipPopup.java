package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The popup over a tapped pointer: Set opens the node dialog, Delete asks to delete the pointer,
 * Cancel closes the popup. Its size is set in pixels, because showPopup centres it with
 * getWidth() and getHeight().
 */
public final class TipPopup extends PopupWindow implements View.OnClickListener {
    public final FloatPointer floatPointer;
    public final ActionButtonsLayout buttons;

    public TipPopup(Activity activity, FloatPointer floatPointer) {
        super(activity);
        this.floatPointer = floatPointer;
        this.buttons = new ActionButtonsLayout(activity);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackground(FloatMenuView.createRoundedBackground(activity));
        buttons.setButton = button(activity, row, "Set", "#FFFFFF");
        buttons.deleteButton = button(activity, row, "Delete", "#FF6B6B");
        buttons.cancelButton = button(activity, row, "Cancel", "#C4C4C4");
        buttons.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(buttons);
        setWidth(ZipUtils.dpToPxInt(168, activity));
        setHeight(ZipUtils.dpToPxInt(36, activity));
        setFocusable(true);
        buttons.getTvSet().setOnClickListener(new ScriptItemClickListener(this, activity, 0));
        buttons.getTvDelete().setOnClickListener(new IndexedClickListener(1, this));
        buttons.getTvCancel().setOnClickListener(this);
    }

    public static TextView button(Activity activity, LinearLayout row, String text, String color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        view.setGravity(Gravity.CENTER);
        row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        return view;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
