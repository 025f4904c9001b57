package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plan bar: Start/Stop, Add, Hide/Show (the pointers), Save, Setting, Help and Close, with the
 * Save / Save As panel under it, hidden until Save is tapped.
 */
public final class FloatingView extends LinearLayout {
    public static FloatingView instance;
    public final TextView ivStartOrStop;
    public final TextView addPointerLayout;
    public final TextView hidePointerLayout;
    public final TextView saveLayout;
    public final TextView settingLayout;
    public final TextView helpLayout;
    public final TextView ivCloseContainer;
    public final LinearLayout savePanel;
    public final TextView tvSave;
    public final TextView tvSaveAs;
    public boolean pointerHidden;

    public FloatingView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        setBackground(FloatMenuView.createRoundedBackground(activity));
        LinearLayout bar = new LinearLayout(activity);
        addView(bar);
        ivStartOrStop = button(activity, bar, "Start");
        addPointerLayout = button(activity, bar, "Add");
        hidePointerLayout = button(activity, bar, "Hide");
        saveLayout = button(activity, bar, "Save");
        settingLayout = button(activity, bar, "Setting");
        helpLayout = button(activity, bar, "Help");
        ivCloseContainer = button(activity, bar, "Close");
        savePanel = new LinearLayout(activity);
        savePanel.setGravity(Gravity.END);
        savePanel.setVisibility(GONE);
        addView(savePanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvSave = button(activity, savePanel, "Save");
        tvSaveAs = button(activity, savePanel, "Save As");
        setRunning(false);
    }

    public static TextView button(Activity activity, LinearLayout parent, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        view.setGravity(Gravity.CENTER);
        int pad = ZipUtils.dpToPxInt(8, activity);
        view.setPadding(pad, pad, pad, pad);
        parent.addView(view);
        return view;
    }

    public View getIvStartOrStop() {
        return ivStartOrStop;
    }

    public View getAddPointerLayout() {
        return addPointerLayout;
    }

    public View getHidePointerLayout() {
        return hidePointerLayout;
    }

    public View getSaveLayout() {
        return saveLayout;
    }

    public View getSettingLayout() {
        return settingLayout;
    }

    public View getHelpLayout() {
        return helpLayout;
    }

    public View getIvCloseContainer() {
        return ivCloseContainer;
    }

    public View getTvSave() {
        return tvSave;
    }

    public View getTvSaveAs() {
        return tvSaveAs;
    }

    /** Whether the pointers are hidden. */
    public void setClickPointerHide(boolean hidden) {
        this.pointerHidden = hidden;
    }

    /** The hide button offers Show while the pointers are hidden. */
    public void setPointerHideView(boolean hidden) {
        hidePointerLayout.setText(hidden ? "Show" : "Hide");
    }

    /** The start button offers Stop (red) while the plan runs. */
    public void setRunning(boolean running) {
        ivStartOrStop.setText(running ? "Stop" : "Start");
        ivStartOrStop.setTextColor(Color.parseColor(running ? "#FF6B6B" : "#7CFC9A"));
    }
}
