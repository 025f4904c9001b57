package com.dalvavik.multiplatforms.android.bomb;

import android.content.Context;
import android.view.View;

/**
 * Logo click of the single-feature menus. Kind 0 toggles the speed-only menu, kind 1 the
 * auto-clicker-only menu; expanding the latter opens the plan page as the Auto-clicker tab does.
 */
public final class MenuToggleListener implements View.OnClickListener {
    public final int kind;
    public final FloatMenuView panel;
    public final Context context;

    public MenuToggleListener(FloatMenuView panel, Context context, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        FloatMenuView menuView = this.panel;
        boolean expanded = !menuView.expanded;
        menuView.expanded = expanded;
        switch (this.kind) {
            case 0:
                menuView.applySpeedVisibility(this.context, expanded);
                break;
            default:
                menuView.setMenuExpanded(this.context, expanded);
                if (expanded) {
                    if (!menuView.clickerPageOpened) {
                        menuView.clickerPageOpened = true;
                        menuView.showClickerPage(true);
                    } else {
                        menuView.showClickerPage(false);
                    }
                }
        }
    }
}
