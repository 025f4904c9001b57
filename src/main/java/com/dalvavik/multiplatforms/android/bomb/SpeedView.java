package com.dalvavik.multiplatforms.android.bomb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The Speed Hack panel, built in code: "-" and "+" change the multiplier shown between them in
 * steps of 0.5 from 0.5x to 10x, and the switch starts and stops the hack. Events go to the
 * SpeedChangeHandler as (type, value): 2 start with the speed, 4 a change while running, 3 stop
 * (back to 1.0). A change while stopped is only shown and applies at the next start.
 */
public class SpeedView extends LinearLayout implements View.OnClickListener {
    public double speed = 1.0;
    public boolean running = false;
    public SpeedChangeHandler listener;
    public final TextView minusButton;
    public final TextView speedText;
    public final TextView plusButton;
    public final TextView switchButton;

    public SpeedView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = ScriptAppUtils.dipToPixels(10, context);
        setPadding(pad, pad, pad, pad);
        setBackground(FloatMenuView.createRoundedBackground(context));
        this.minusButton = createButton(context, "-", "#455A64");
        this.speedText = new TextView(context);
        this.speedText.setTextColor(Color.WHITE);
        this.speedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        this.speedText.setGravity(Gravity.CENTER);
        this.speedText.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dipToPixels(64, context), ViewGroup.LayoutParams.WRAP_CONTENT));
        this.plusButton = createButton(context, "+", "#455A64");
        this.switchButton = createButton(context, "Start", "#2E7D32");
        ((LinearLayout.LayoutParams) this.switchButton.getLayoutParams()).leftMargin = pad;
        addView(this.minusButton);
        addView(this.speedText);
        addView(this.plusButton);
        addView(this.switchButton);
        updateViews();
    }

    private TextView createButton(Context context, String text, String color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        button.setGravity(Gravity.CENTER);
        int pad = ScriptAppUtils.dipToPixels(6, context);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(color));
        bg.setCornerRadius(ScriptAppUtils.dipToPixels(4, context));
        button.setBackground(bg);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(this);
        return button;
    }

    public void setSpeedChangeListener(SpeedChangeHandler listener) {
        this.listener = listener;
    }

    public void setBgDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    @Override
    public void onClick(View v) {
        if (v == this.switchButton) {
            this.running = !this.running;
            report(this.running ? 2 : 3, this.running ? this.speed : 1.0);
        } else {
            double next = this.speed + (v == this.plusButton ? 0.5 : -0.5);
            if (next < 0.5 || next > 10.0) {
                return;
            }
            this.speed = next;
            if (this.running) {
                report(4, next);
            }
        }
        updateViews();
    }

    private void report(int type, double value) {
        this.listener.onSpeedChange(type, value);
    }

    private void updateViews() {
        this.speedText.setText(this.speed + "x");
        this.switchButton.setText(this.running ? "Stop" : "Start");
        ((GradientDrawable) this.switchButton.getBackground()).setColor(Color.parseColor(this.running ? "#C62828" : "#2E7D32"));
    }
}
