package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;
import android.widget.AdapterView;

import com.joke.connectdevice.bean.AutoClickPlanBean;

/**
 * A tap on a plan row selects that plan.
 */
public final class PlanItemClickListener implements AdapterView.OnItemClickListener {
    public final ScriptHolder holder;

    public PlanItemClickListener(ScriptHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.holder.selectListener != null) {
            this.holder.selectListener.onPlan((AutoClickPlanBean) this.holder.adapter.getItem(position));
        }
    }
}
