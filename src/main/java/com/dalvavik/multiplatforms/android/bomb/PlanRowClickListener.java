package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;

import com.joke.connectdevice.bean.AutoClickPlanBean;

/**
 * The icons of a plan row: kind 0 deletes the plan, kind 1 edits its settings.
 */
public final class PlanRowClickListener implements View.OnClickListener {
    public final PlanListAdapter adapter;
    public final int position;
    public final int kind;

    public PlanRowClickListener(PlanListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AutoClickPlanBean plan = (AutoClickPlanBean) this.adapter.getItem(this.position);
        if (this.kind == 0) {
            if (this.adapter.itemListener != null) {
                this.adapter.itemListener.onPlan(plan);
            }
        } else if (this.adapter.dialogs != null) {
            this.adapter.dialogs.onPlan(plan);
        }
    }
}
