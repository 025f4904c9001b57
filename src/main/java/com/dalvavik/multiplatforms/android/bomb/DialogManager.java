package com.dalvavik.multiplatforms.android.bomb;

import com.joke.connectdevice.bean.AutoClickPlanBean;

/**
 * Holder of one dialog or view, told apart by type: 1 the auto-clicker's plan list, 2 the floating
 * menu, 4 the project panel, 5 the action dialog, 6 the project dialog, 7 the shared slot whose
 * tabFloatMainListener holds the menu's listener.
 */
public final class DialogManager {
    public final int type;
    public Object dialog;
    public Object tabFloatMainListener;

    public DialogManager(Object dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    public DialogManager(int type) {
        this.type = type;
    }

    public void onChanged() {
        switch (this.type) {
            case 2:
                DeferredAction.setMenuHidden(false);
                break;
            case 4:
                ((ProjectPanel) this.dialog).refreshList();
                break;
            default:
                break;
        }
    }

    public void onPlan(AutoClickPlanBean plan) {
        if (this.type == 1) {
            ScriptHolder.PlanListener listener = ((ScriptHolder) this.dialog).deleteListener;
            if (listener != null) {
                listener.onPlan(plan);
            }
        }
    }
}
