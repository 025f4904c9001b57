package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.joke.connectdevice.bean.AutoClickPlanBean;
import com.joke.connectdevice.bean.AutoClickPointerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan window: the bar (FloatingView) over the activity while a plan is edited.
 * DeferredAction.showPlanWindow fills the fields and shows it. Choosing a node type in
 * showNodeSelectDialog adds a pointer of that type at the centre.
 */
public final class AutoClickFloatingWindow implements PointerWindow, DialogInterface.OnClickListener {
    public static final String[] NODE_TYPES = {"Single Click", "Double Click", "Hold", "Slide"};
    public Activity activity;
    public FloatingView floatView;
    public AutoClickPlanBean planBean;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public boolean showing;
    public LifecycleListener lifecycleCallback;
    public PlanDeleteCallback recordCallback;
    public final ArrayList<View> menuViews = new ArrayList<>();
    public AlertDialog nodeDialog;

    /** A bar button; they are disabled while the plan runs. */
    public void registerMenuView(View view) {
        this.menuViews.add(view);
    }

    public void showNodeSelectDialog() {
        if (this.activity == null) {
            return;
        }
        this.nodeDialog = new AlertDialog.Builder(this.activity).setTitle("Select Node Type")
                .setItems(NODE_TYPES, this).create();
        this.nodeDialog.show();
    }

    /**
     * Adds a pointer of the chosen type (0 single, 1 double, 2 hold, 3 slide) with the default
     * values; a hold presses at least 1000ms and a slide lasts at least 300ms.
     */
    @Override
    public void onClick(DialogInterface dialog, int type) {
        if (this.planBean == null) {
            return;
        }
        AutoClickPointerBean bean = new AutoClickPointerBean();
        bean.setType(type);
        bean.setClickCnt(1);
        bean.setClickIntervalStart(100);
        bean.setClickIntervalEnd(150);
        bean.setClickTime(type == 2 ? 1000 : type == 3 ? 300 : 10);
        bean.setDelayStart(100);
        bean.setDelayEnd(150);
        bean.setOffset(5);
        AutoClicker.addPointer(this.planBean, bean);
        List<FloatPointer> pointers = this.planBean.getPointerViewList();
        for (FloatPointer pointer : pointers) {
            pointer.setFocus(false);
        }
        FloatPointer pointer = pointers.get(pointers.size() - 1);
        pointer.setName(String.valueOf(pointers.size()));
        pointer.setFocus(true);
        pointer.show();
        ClickerStateHolder.state.unsaved = true;
    }

    @Override
    public boolean isShowing() {
        return this.showing;
    }

    @Override
    public void cancel() {
        if (!this.showing) {
            return;
        }
        this.showing = false;
        try {
            this.windowManager.removeViewImmediate(this.floatView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (this.lifecycleCallback != null && this.lifecycleCallback.activity != null) {
            this.lifecycleCallback.activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallback);
        }
    }

    /**
     * Removes the bar, stops the run and closes its dialog.
     */
    @Override
    public void release() {
        cancel();
        ClickerStateHolder.state.stop();
        if (this.nodeDialog != null && this.nodeDialog.isShowing()) {
            this.nodeDialog.dismiss();
        }
        if (this.floatView != null) {
            this.floatView.savePanel.setVisibility(View.GONE);
        }
        this.nodeDialog = null;
        this.activity = null;
        this.floatView = null;
        this.planBean = null;
        this.windowManager = null;
        this.lifecycleCallback = null;
        this.menuViews.clear();
    }
}
