/*
 * Routes a click on one floating-menu control to the FloatMenuView by the integer kind fixed at
 * construction. Each branch changes flags kept on the panel (expanded, locked, clickerPageOpened)
 * and then calls one of the panel's view-updating methods, passing the stored Context. Kinds 1 and
 * 3 first look at the floating window held in the panel's planHolder; if that window is showing, a
 * quit confirmation dialog is shown instead and the page switch does not happen. Kinds 4, 5, 6 and
 * every kind outside 0 to 7 run the same body: flip expanded and call setMenuExpanded.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.content.Context;
import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick. Values 0 to 7 have their own cases and any other value
     * takes the default case.
     */
    public final int kind;
    public final FloatMenuView panel;
    public final Context context;

    public ControlClickListener(FloatMenuView panel, Context context, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                FloatMenuView panel = this.panel;
                // The expanded flag is shared with kinds 4 to 7 and the default case, so a kind 0
                // click and a later kind 4 click flip the same value. Starting from false, kind 0
                // makes it true and kind 4 makes it false again.
                boolean topBarExpanded = !panel.expanded;
                panel.expanded = topBarExpanded;
                panel.applyTopBarVisibility(this.context, topBarExpanded);
                break;
            }
            case 1: {
                FloatMenuView panel = this.panel;
                DeferredAction planHolder = panel.planHolder;
                Context ctx = this.context;
                // With no planHolder, there is nothing to check and page 0 is selected directly.
                if (planHolder != null) {
                    AutoClickFloatingWindow floatingWindow = (AutoClickFloatingWindow) planHolder.payload;
                    // A planHolder whose payload is null counts as not showing.
                    if (floatingWindow != null ? floatingWindow.showing : false) {
                        // Returning here leaves the current page as it is. Whatever happens after
                        // the user confirms is up to the dialog's InstallCallback.
                        ScriptAppUtils.showTipDialog(ctx, "You are currently creating a clicker solution. Are you sure you want to exit? It is recommended that you save the solution before exiting to avoid losing it.", "Quit", new InstallCallback(1, panel)).show();
                        return;
                    }
                }

                panel.selectPage(0, ctx);
                break;
            }
            case 2: {
                FloatMenuView menuView = this.panel;
                menuView.selectPage(1, this.context);
                // This listener only ever sets clickerPageOpened to true. The first kind 2 click
                // passes true to showClickerPage and every later click passes false.
                if (!menuView.clickerPageOpened) {
                    menuView.clickerPageOpened = true;
                    menuView.showClickerPage(true);
                } else {
                    menuView.showClickerPage(false);
                }
                break;
            }
            case 3: {
                FloatMenuView panel = this.panel;
                DeferredAction planHolder = panel.planHolder;
                Context ctx = this.context;
                if (planHolder != null) {
                    AutoClickFloatingWindow floatingWindow = (AutoClickFloatingWindow) planHolder.payload;
                    if (floatingWindow != null ? floatingWindow.showing : false) {
                        // This is the same guard as kind 1, here placed before page 2 is selected.
                        ScriptAppUtils.showTipDialog(ctx, "You are currently creating a clicker solution. Are you sure you want to exit? It is recommended that you save the solution before exiting to avoid losing it.", "Quit", new InstallCallback(1, panel)).show();
                        return;
                    }
                }

                panel.selectPage(2, ctx);
                // The first click sets locked and snaps with true. Once locked is true, this
                // branch calls snapEdge(false) and leaves locked unchanged.
                if (!panel.locked) {
                    panel.locked = true;
                    View contentView = panel.scriptView;
                    // scriptView may be any View. Only a ScriptRunner is snapped, but locked is
                    // set either way.
                    if (contentView instanceof ScriptRunner) {
                        ((ScriptRunner) contentView).snapEdge(true);
                    }
                } else {
                    View contentView = panel.scriptView;
                    if (contentView instanceof ScriptRunner) {
                        ((ScriptRunner) contentView).snapEdge(false);
                    }
                }
                break;
            }
            case 4: {
                FloatMenuView menuView = this.panel;
                boolean expanded = !menuView.expanded;
                menuView.expanded = expanded;
                menuView.setMenuExpanded(this.context, expanded);
                break;
            }
            case 5: {
                FloatMenuView menuView = this.panel;
                boolean expanded = !menuView.expanded;
                menuView.expanded = expanded;
                menuView.setMenuExpanded(this.context, expanded);
                break;
            }
            case 6: {
                FloatMenuView menuView = this.panel;
                boolean expanded = !menuView.expanded;
                menuView.expanded = expanded;
                menuView.setMenuExpanded(this.context, expanded);
                break;
            }
            case 7: {
                FloatMenuView menuView = this.panel;
                // The lock and snap step runs only while the menu is collapsed, meaning on the
                // click that is about to expand it.
                if (!menuView.expanded) {
                    if (!menuView.locked) {
                        menuView.locked = true;
                        View scriptView = menuView.scriptView;
                        if (scriptView instanceof ScriptRunner) {
                            ((ScriptRunner) scriptView).snapEdge(true);
                        }
                    } else {
                        View scriptView = menuView.scriptView;
                        if (scriptView instanceof ScriptRunner) {
                            ((ScriptRunner) scriptView).snapEdge(false);
                        }
                    }
                }

                // The toggle comes after the lock step, so the check above sees the state from
                // before the click.
                boolean expanded = !menuView.expanded;
                menuView.expanded = expanded;
                menuView.setMenuExpanded(this.context, expanded);
                // Title and divider are hidden after the toggle, so they end
                // up gone while headerVisible is false.
                if (!menuView.headerVisible) {
                    View titleView = menuView.titleView;
                    if (titleView != null) {
                        titleView.setVisibility(View.GONE);
                    }

                    View divider = menuView.divider;
                    if (divider != null) {
                        divider.setVisibility(View.GONE);
                    }
                }
                break;
            }
            default: {
                FloatMenuView bombView = this.panel;
                boolean bombExpanded = !bombView.expanded;
                bombView.expanded = bombExpanded;
                bombView.setMenuExpanded(this.context, bombExpanded);
            }
        }

    }
}
