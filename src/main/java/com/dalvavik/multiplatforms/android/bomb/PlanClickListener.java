package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.view.View;

import com.joke.connectdevice.bean.AutoClickPlanBean;

/**
 * The plan bar's saving: kind 1 shows or hides the Save / Save As panel, kind 2 saves the plan,
 * kind 0 saves a copy of it as a new plan under a new name. Then the list is reloaded.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final AutoClickFloatingWindow window;
    public final Activity activity;
    public final int kind;

    public PlanClickListener(AutoClickFloatingWindow window, Activity activity, int kind) {
        this.window = window;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AutoClickFloatingWindow window = this.window;
        if (window.floatView == null || window.planBean == null) {
            return;
        }
        View panel = window.floatView.savePanel;
        if (this.kind == 1) {
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }
        AutoClicker clicker = ClickerStateHolder.state;
        AutoClickPlanBean plan = window.planBean;
        if (this.kind == 0) {
            AutoClickPlanBean copy = new AutoClickPlanBean();
            copy.setPlanName(clicker.generatePlanName());
            copy.setLoopNum(plan.getLoopNum());
            copy.setLoopInterval(plan.getLoopInterval());
            copy.getPointerViewList().addAll(plan.getPointerViewList());
            plan = copy;
        }
        panel.setVisibility(View.GONE);
        if (clicker.savePlan(this.activity, plan, this.kind == 0)) {
            if (window.recordCallback != null) {
                ((DeferredAction) window.recordCallback.target).loadPlans();
            }
        }
    }
}
