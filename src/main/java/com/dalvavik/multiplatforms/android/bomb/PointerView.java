package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A 22dp numbered circle. The focused pointer (the newest) is yellow, the others blue.
 */
public final class PointerView extends TextView {
    public final GradientDrawable circle = new GradientDrawable();
    public boolean focused = true;

    public PointerView(Activity activity) {
        super(activity);
        int size = ZipUtils.dpToPxInt(22, activity);
        setWidth(size);
        setHeight(size);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        setIncludeFontPadding(false);
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(ZipUtils.dpToPxInt(1, activity), Color.WHITE);
        setBackground(circle);
        setFocus(true);
    }

    public void setFocus(boolean focus) {
        this.focused = focus;
        circle.setColor(focus ? Color.parseColor("#E6FFE591") : Color.parseColor("#E62F6FD6"));
        setTextColor(focus ? Color.BLACK : Color.WHITE);
        invalidate();
    }
}
