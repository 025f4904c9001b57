package com.dalvavik.multiplatforms.android.bomb;

import android.content.Context;

import com.joke.connectdevice.bean.AutoClickPlanBean;

/**
 * The plan list's actions: kind 0 creates a plan, 1 deletes one, 2 opens one in the plan window.
 * Opening a plan first releases the window of the plan shown before.
 */
public final class AutoClickPlanHandler implements ScriptHolder.PlanListener {
    public final DeferredAction callback;
    public final Context context;
    public final int kind;

    public AutoClickPlanHandler(DeferredAction callback, Context context, int kind) {
        this.callback = callback;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onPlan(AutoClickPlanBean plan) {
        AutoClicker clicker = ClickerStateHolder.state;
        switch (this.kind) {
            case 0:
                releaseWindow();
                this.callback.createPlan(this.context);
                return;
            case 1:
                DeferredAction.deletePlan(this.callback, this.context, plan.getId());
                return;
            default:
                releaseWindow();
                if (clicker.plan == plan) {
                    clicker.stop();
                } else {
                    clicker.clearPointers();
                }
                for (AutoClickPlanBean other : clicker.plans.values()) {
                    other.setChecked(false);
                }
                if (clicker.menuAction != null) {
                    clicker.menuAction.collapseMenu();
                }
                this.callback.showPlanWindow(this.context, plan);
                if (this.callback.holder != null) {
                    ((ScriptHolder) this.callback.holder).refresh();
                }
        }
    }

    public void releaseWindow() {
        if (this.callback.payload instanceof AutoClickFloatingWindow) {
            ((AutoClickFloatingWindow) this.callback.payload).release();
        }
    }
}
