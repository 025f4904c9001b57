package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.content.Context;

import com.joke.connectdevice.bean.AutoClickPlanBean;

/**
 * The edit icon of a plan row (kind 0): opens the plan's settings dialog; its Save stores the
 * plan and reloads the list, its delete deletes the plan.
 */
public final class PlanEditCallback implements ScriptHolder.PlanListener, PlanCallback {
    public final DeferredAction callback;
    public final Context context;
    public final int kind;

    public PlanEditCallback(DeferredAction callback, Context context, int kind) {
        this.callback = callback;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onPlan(AutoClickPlanBean plan) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null || plan == null) {
            return;
        }
        AutoClickPlanDialog dialog = new AutoClickPlanDialog(activity, plan);
        dialog.chooser = new PlanDeleteCallback(this.callback, this.context, 0);
        dialog.callback = this;
        dialog.show();
    }

    @Override
    public void onResult(Object plan) {
        if (ClickerStateHolder.state.savePlan(this.context, (AutoClickPlanBean) plan, false)) {
            this.callback.loadPlans();
        }
    }
}
