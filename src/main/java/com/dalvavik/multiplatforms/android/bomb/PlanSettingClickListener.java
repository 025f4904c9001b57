package com.dalvavik.multiplatforms.android.bomb;

import android.text.TextUtils;
import android.view.View;

import com.joke.connectdevice.bean.AutoClickPlanBean;

/**
 * The buttons of AutoClickPlanDialog: 0 deletes the plan (a saved one only), 1 cancels, 2 writes
 * the name, loop count and loop interval into the plan. A field that is empty or not a number
 * keeps the plan's value; an empty name takes the name the dialog opened with.
 */
public final class PlanSettingClickListener implements View.OnClickListener {
    public final AutoClickPlanDialog dialog;
    public final int action;

    public PlanSettingClickListener(AutoClickPlanDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        AutoClickPlanDialog dialog = this.dialog;
        AutoClickPlanBean plan = dialog.plan;
        switch (this.action) {
            case 0:
                if (dialog.chooser != null && plan.getId() != 0) {
                    dialog.chooser.onDelete(plan.getId());
                }
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default: {
                String name = dialog.nameField.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    name = dialog.planName;
                }
                int loopNum = ParseUtils.parseOrDefault(plan.getLoopNum(), dialog.loopCountField.getText().toString());
                int loopInterval = ParseUtils.parseOrDefault(plan.getLoopInterval(), dialog.loopIntervalField.getText().toString());
                dialog.dirty = !TextUtils.equals(name, dialog.planName)
                        || !TextUtils.equals(String.valueOf(loopNum), dialog.initialLoopCount)
                        || !TextUtils.equals(String.valueOf(loopInterval), dialog.initialLoopInterval);
                plan.setPlanName(name);
                plan.setLoopNum(loopNum);
                plan.setLoopInterval(loopInterval);
                if (dialog.dirty && plan == ClickerStateHolder.state.plan) {
                    ClickerStateHolder.state.unsaved = true;
                }
                if (dialog.callback != null) {
                    dialog.callback.onResult(plan);
                }
                if (dialog.listener != null) {
                    dialog.listener.onSaved(dialog.dirty);
                }
                dialog.dismiss();
            }
        }
    }
}
