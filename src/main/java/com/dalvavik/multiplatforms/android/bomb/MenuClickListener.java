package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.view.View;

import com.joke.connectdevice.bean.AutoClickPlanBean;

import java.util.List;

/**
 * The plan bar's buttons: kind 0 starts or stops the plan, 1 hides or shows the pointers, 2 opens
 * the plan settings, 3 closes the plan window (asking first when there are unsaved changes), 4
 * adds a pointer.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final AutoClickFloatingWindow window;
    public final Activity activity;
    public final int kind;

    public MenuClickListener(AutoClickFloatingWindow window, Activity activity) {
        this.window = window;
        this.activity = activity;
        this.kind = 0;
    }

    public MenuClickListener(AutoClickFloatingWindow window, int kind) {
        this.window = window;
        this.activity = window.activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AutoClickFloatingWindow window = this.window;
        AutoClicker clicker = ClickerStateHolder.state;
        AutoClickPlanBean plan = window.planBean;
        if (plan == null) {
            return;
        }
        List<FloatPointer> pointers = plan.getPointerViewList();
        switch (this.kind) {
            case 0:
                if (clicker.isRunning()) {
                    clicker.stop();
                } else {
                    clicker.start();
                }
                return;
            case 1: {
                boolean hide = !window.floatView.pointerHidden;
                for (FloatPointer pointer : pointers) {
                    if (hide) {
                        pointer.cancel();
                    } else {
                        pointer.show();
                    }
                }
                window.floatView.setClickPointerHide(hide);
                window.floatView.setPointerHideView(hide);
                return;
            }
            case 2: {
                AutoClickPlanDialog dialog = new AutoClickPlanDialog(window.activity, plan);
                dialog.chooser = window.recordCallback;
                dialog.show();
                return;
            }
            case 3: {
                InstallCallback close = new InstallCallback(1, clicker.menuAction.payload);
                if (clicker.unsaved) {
                    ScriptAppUtils.showTipDialog(window.activity, "You are currently creating a clicker solution. Are you sure you want to exit? It is recommended that you save the solution before exiting to avoid losing it.", "Quit", close).show();
                } else {
                    close.onResult(1);
                }
                return;
            }
            default:
                window.showNodeSelectDialog();
        }
    }
}
