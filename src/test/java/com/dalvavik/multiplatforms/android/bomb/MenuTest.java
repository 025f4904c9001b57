package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalvavik.hawk.cheat.MainEntry;
import com.joke.connectdevice.bean.AutoClickPlanBean;
import com.joke.plugin.bmJiasu.xhook.basic.NativeHandler;
import com.joke.plugin.bmJiasu.xhook.call.XhookCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The floating menu and the Speed Hack, started as the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void assertShown(boolean shown, View... views) {
        for (View v : views) {
            assertEquals(shown ? View.VISIBLE : View.GONE, v.getVisibility());
        }
    }

    @Test
    public void startShowsTheCollapsedMenuForThreeTwoAndOneFeatures() {
        FloatMenuView three = BombPlugin.start(host, true, true, true);
        assertSame(three, FloatMenuView.instance);
        assertSame(host.getWindow().getDecorView(), three.getParent());
        assertShown(true, three.logoIcon);
        assertShown(false, three.tabRow, three.contentContainer, three.backIcon);
        assertNotNull(three.logoIcon.getDrawable());
        assertNull(three.topBar.getBackground());

        FloatMenuView two = BombPlugin.start(host, false, true, true);
        assertNull("the old menu is taken off", three.getParent());
        assertEquals(2, two.tabRow.getChildCount());
        assertNull(two.speedTab);
        assertShown(false, two.tabRow);

        FloatMenuView speed = BombPlugin.start(host, true, false, false);
        assertNull(speed.tabRow);
        assertShown(false, speed.speedView);
        assertShown(true, speed.logoIcon);
        FloatMenuView auto = BombPlugin.start(host, false, true, false);
        assertEquals("连点器", auto.titleView.getText().toString());
        assertShown(false, auto.titleView, auto.divider, auto.recordView);
        FloatMenuView recorder = BombPlugin.start(host, false, false, true);
        assertShown(false, recorder.titleView, recorder.divider, recorder.scriptView);
        assertShown(true, recorder.logoIcon);

        FloatMenuView none = BombPlugin.start(host, false, false, false);
        assertEquals(0, none.getChildCount());
        assertNull(none.getLogoView());
    }

    @Test
    public void logoAndBackExpandAndCollapseEachLayout() {
        FloatMenuView tabs = BombPlugin.start(host, true, true, true);
        tabs.getLogoView().performClick();
        assertTrue(tabs.expanded);
        assertShown(true, tabs.tabRow, tabs.contentContainer, tabs.backIcon, tabs.backLabel, tabs.speedView);
        assertShown(false, tabs.logoIcon);
        assertNotNull(tabs.topBar.getBackground());
        tabs.getLogoView().performClick();
        assertFalse(tabs.expanded);
        assertShown(false, tabs.tabRow, tabs.contentContainer);
        assertShown(true, tabs.logoIcon);

        FloatMenuView speed = BombPlugin.start(host, true, false, false);
        speed.getLogoView().performClick();
        assertShown(true, speed.speedView, speed.backIcon);
        assertNotNull(speed.getLogoView().getBackground());
        speed.getLogoView().performClick();
        assertShown(false, speed.speedView);
        assertNull(speed.getLogoView().getBackground());

        FloatMenuView recorder = BombPlugin.start(host, false, false, true);
        recorder.getLogoView().performClick();
        assertTrue(recorder.expanded);
        assertShown(true, recorder.titleView, recorder.divider, recorder.scriptView, recorder.backIcon);
        assertTrue(recorder.locked);
        recorder.backIcon.performClick();
        assertFalse(recorder.expanded);
        assertShown(false, recorder.titleView, recorder.scriptView);

        storePlan();
        FloatMenuView auto = BombPlugin.start(host, false, true, false);
        auto.getLogoView().performClick();
        assertTrue(auto.expanded);
        assertShown(true, auto.titleView, auto.divider, auto.recordView, auto.backIcon);
        assertNotNull(auto.root.getBackground());
        auto.backIcon.performClick();
        assertFalse(auto.expanded);
        assertShown(false, auto.titleView, auto.recordView);
        assertShown(true, auto.logoIcon);
        assertNull(auto.root.getBackground());
    }

    /** One saved plan, so opening the auto-clicker shows the list instead of a new plan's editor. */
    private void storePlan() {
        assertTrue(ClickerStateHolder.state.savePlan(host, new AutoClickPlanBean(), true));
    }

    @Test
    public void tabsSwitchPagesAndTheFirstAutoClickerOpenLoadsThePlans() {
        storePlan();
        FloatMenuView menu = BombPlugin.start(host, true, true, true);
        menu.getLogoView().performClick();
        menu.recorderTab.performClick();
        assertTrue(menu.scriptView instanceof ScriptRunner);
        assertSame(menu, ((DialogManager) ScriptAppUtils.syncLock.tabFloatMainListener).dialog);
        assertEquals(View.VISIBLE, menu.recorderIndicator.getVisibility());
        assertEquals(View.INVISIBLE, menu.speedIndicator.getVisibility());
        assertShown(true, menu.scriptView);
        assertShown(false, menu.speedView);
        assertNull(menu.recordView);

        menu.autoClickTab.performClick();
        assertEquals(View.VISIBLE, menu.autoClickIndicator.getVisibility());
        assertEquals(View.INVISIBLE, menu.recorderIndicator.getVisibility());
        assertShown(true, menu.recordView);
        assertShown(false, menu.scriptView, menu.speedView);
        assertTrue(menu.clickerPageOpened);
        assertEquals(1, ClickerStateHolder.state.plans.size());
        assertEquals(View.VISIBLE, menu.recordView.listLayout.getVisibility());
        assertTrue(menu.expanded);

        menu.speedTab.performClick();
        assertEquals(View.VISIBLE, menu.speedIndicator.getVisibility());
        assertShown(true, menu.speedView);
        assertShown(false, menu.recordView, menu.scriptView);
    }

    private static void waitForCheatEngine() throws Exception {
        SpeedChangeHandler.worker.submit(() -> { }).get();
    }

    @Test
    public void speedViewDrivesTheHookOnceExpandingHasInitialisedIt() throws Exception {
        ScriptAppUtils.initialized = false;
        XhookCall hook = XhookCall.INSTANCE;
        int sets = hook.setSpeedCount;
        int resets = hook.resetCount;
        int refreshes = NativeHandler.INSTANCE.refreshCount;
        FloatMenuView menu = BombPlugin.start(host, true, false, false);
        SpeedView speed = menu.speedView;

        speed.switchButton.performClick();
        assertEquals("dropped before the hook is up", sets, hook.setSpeedCount);
        speed.switchButton.performClick();

        menu.getLogoView().performClick();
        assertTrue(AutoClickHelper.initialized);
        assertTrue(ScriptAppUtils.initialized);
        assertSame(host, hook.context);
        assertTrue(hook.started);

        speed.plusButton.performClick();
        speed.plusButton.performClick();
        assertEquals("2.0x", speed.speedText.getText().toString());
        assertEquals(sets, hook.setSpeedCount);
        speed.switchButton.performClick();
        assertEquals("Stop", speed.switchButton.getText().toString());
        assertEquals(2.0, hook.speed, 0);
        assertEquals(refreshes + 1, NativeHandler.INSTANCE.refreshCount);
        waitForCheatEngine();
        assertEquals(103, MainEntry.lastCode);

        speed.minusButton.performClick();
        assertEquals(1.5, hook.speed, 0);
        assertEquals(refreshes + 1, NativeHandler.INSTANCE.refreshCount);
        waitForCheatEngine();
        assertEquals(101, MainEntry.lastCode);
        assertArrayEquals(new double[]{1.5, 0, 0}, (double[]) MainEntry.lastArg, 0);

        speed.switchButton.performClick();
        assertEquals(1.0, hook.speed, 0);
        assertEquals(resets + 1, hook.resetCount);
        assertEquals(refreshes + 2, NativeHandler.INSTANCE.refreshCount);
        assertTrue(NativeHandler.INSTANCE.lastRefreshArg);
        waitForCheatEngine();
        assertArrayEquals(new double[]{1.0, 0, 0}, (double[]) MainEntry.lastArg, 0);
        assertEquals("Start", speed.switchButton.getText().toString());
    }

    @Test
    public void multiplierStaysBetweenHalfAndTen() {
        SpeedView speed = BombPlugin.start(host, true, false, false).speedView;
        speed.minusButton.performClick();
        speed.minusButton.performClick();
        assertEquals(0.5, speed.speed, 0);
        for (int i = 0; i < 25; i++) {
            speed.plusButton.performClick();
        }
        assertEquals(10.0, speed.speed, 0);
    }

    @Test
    public void menuHidesAndShowsAndThePlanEditorCollapsesIt() {
        FloatMenuView menu = BombPlugin.start(host, true, true, true);
        DeferredAction.setMenuHidden(true);
        assertEquals(View.GONE, menu.getVisibility());
        DeferredAction.setMenuHidden(false);
        assertEquals(View.VISIBLE, menu.getVisibility());

        menu.getLogoView().performClick();
        menu.autoClickTab.performClick();
        AutoClickFloatingWindow editor = (AutoClickFloatingWindow) menu.planHolder.payload;
        assertTrue(editor.showing);
        assertFalse(menu.expanded);
        assertShown(false, menu.tabRow, menu.contentContainer);

        menu.getLogoView().performClick();
        menu.speedTab.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AutoClickDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, menu.speedIndicator.getVisibility());

        FloatMenuView auto = BombPlugin.start(host, false, true, false);
        auto.getLogoView().performClick();
        assertTrue(((AutoClickFloatingWindow) auto.planHolder.payload).showing);
        assertFalse(auto.expanded);
        assertShown(false, auto.recordView, auto.titleView);
    }
}
