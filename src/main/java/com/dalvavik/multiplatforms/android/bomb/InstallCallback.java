package com.dalvavik.multiplatforms.android.bomb;

import com.joke.connectdevice.bean.AutoClickPlanBean;

import java.util.List;

/**
 * Confirm callbacks of the auto-clicker's tip dialogs. Kind 1 (target: FloatMenuView) closes the
 * plan editor and brings the list up to date. Kind 4 (target: TipPopup) deletes the popup's
 * pointer and numbers the rest 1..n again.
 */
public final class InstallCallback implements PlanCallback {
    public final int kind;
    public final Object target;

    public InstallCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        AutoClicker clicker = ClickerStateHolder.state;
        switch (this.kind) {
            case 1: {
                DeferredAction planHolder = ((FloatMenuView) this.target).planHolder;
                if (planHolder != null && planHolder.payload != null) {
                    ((AutoClickFloatingWindow) planHolder.payload).release();
                }
                clicker.clearPointers();
                clicker.plan = null;
                // Reloads only when plans are stored: loadPlans opens a new plan on an empty store.
                if (planHolder != null) {
                    if (!ZipUtils.loadAutoClickBeans(ActivityTracker.getInstance().getCurrentActivity()).isEmpty()) {
                        planHolder.loadPlans();
                    } else if (planHolder.holder != null) {
                        ((ScriptHolder) planHolder.holder).refresh();
                    }
                }
                return;
            }
            case 4: {
                TipPopup popup = (TipPopup) this.target;
                popup.dismiss();
                AutoClickPlanBean plan = clicker.plan;
                if (plan == null) {
                    return;
                }
                List<FloatPointer> pointers = plan.getPointerViewList();
                pointers.remove(popup.floatPointer);
                popup.floatPointer.release();
                for (int index = 0; index < pointers.size(); index++) {
                    pointers.get(index).setName(String.valueOf(index + 1));
                    pointers.get(index).setFocus(index == pointers.size() - 1);
                }
                clicker.unsaved = true;
                return;
            }
            default:
        }
    }
}
