package com.dalvavik.multiplatforms.android.bomb;

import android.content.Context;

/**
 * The plan dialog's delete: kind 0 deletes the plan of that id through the DeferredAction that
 * holds the plan list.
 */
public final class PlanDeleteCallback {
    public final Object target;
    public final Context context;
    public final int kind;

    public PlanDeleteCallback(Object target, Context context, int kind) {
        this.target = target;
        this.context = context;
        this.kind = kind;
    }

    public void onDelete(long id) {
        if (this.kind == 0) {
            DeferredAction.deletePlan((DeferredAction) this.target, this.context, id);
        }
    }
}
