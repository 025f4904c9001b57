package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.joke.connectdevice.bean.AutoClickPlanBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Auto-clicker tab's jobs, driven through the menu that BombPlugin.start adds over an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoClickTest {
    ActivityController<Activity> controller;
    Activity host;
    FloatMenuView menu;
    /** Touch events the host's content received: {action, rawX, rawY, uptime}. */
    final List<long[]> got = new ArrayList<>();

    @Before
    public void setUp() {
        AutoClicker clicker = ClickerStateHolder.state;
        clicker.stop();
        clicker.plan = null;
        clicker.plans.clear();
        clicker.unsaved = false;
        clicker.stateListeners = null;
        FloatingView.instance = null;
        OverlayRegistry.INSTANCE.views.clear();
        controller = Robolectric.buildActivity(Activity.class).setup();
        host = controller.get();
        FrameLayout content = new FrameLayout(host);
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                got.add(new long[]{e.getActionMasked(), (long) e.getRawX(), (long) e.getRawY(), e.getEventTime()});
                return true;
            }
        });
        host.setContentView(content);
        prefs().edit().clear().commit();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    SharedPreferences prefs() {
        return host.getSharedPreferences("HAWAIConnect", 0);
    }

    /** Stores plans as the app does: {"id", "name", "loops", pointer JSON objects}. */
    void store(String[]... plans) {
        JsonArray all = new JsonArray();
        SharedPreferences.Editor editor = prefs().edit();
        for (String[] p : plans) {
            String content = "{\"planName\":\"" + p[1] + "\",\"loopNum\":" + p[2] + ",\"loopInterval\":0,\"pointerList\":["
                    + String.join(",", Arrays.copyOfRange(p, 3, p.length)) + "]}";
            JsonObject bean = new JsonObject();
            bean.addProperty("id", Long.parseLong(p[0]));
            bean.addProperty("planContent", content);
            editor.putString("connect_" + p[0], bean.toString());
            all.add(bean);
        }
        editor.putString("connect_all", all.toString()).commit();
    }

    static String pointer(int type, int x, int y, int cnt, int time) {
        return "{\"type\":" + type + ",\"clickCnt\":" + cnt + ",\"clickIntervalStart\":50,\"clickIntervalEnd\":50,\"clickTime\":" + time
                + ",\"delayStart\":100,\"delayEnd\":100,\"offset\":0,\"pointerX\":" + x + ",\"pointerY\":" + y
                + ",\"slideEndPointerX\":" + (x + 40) + ",\"slideEndPointerY\":" + (y + 80) + "}";
    }

    /** Starts the plug-in and opens the Auto-clicker tab. */
    ScriptHolder openTab() {
        menu = BombPlugin.start(host, false, true, true);
        idle();
        menu.logoView.performClick();
        menu.autoClickTab.performClick();
        idle();
        return menu.recordView;
    }

    static View row(ScriptHolder holder, int index) {
        ListView list = holder.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(index);
    }

    static String rowName(ScriptHolder holder, int index) {
        return ((RowHolder) row(holder, index).getTag()).nameText.getText().toString();
    }

    static View createButton(ScriptHolder holder) {
        return ((ViewGroup) ((ViewGroup) holder.listLayout).getChildAt(1)).getChildAt(0);
    }

    AutoClickFloatingWindow window() {
        return (AutoClickFloatingWindow) menu.planHolder.payload;
    }

    List<FloatPointer> pointers() {
        return ClickerStateHolder.state.plan.getPointerViewList();
    }

    /** Opens the tab with one saved plan and selects it. */
    ScriptHolder selectStored(String... pointers) {
        String[] plan = new String[3 + pointers.length];
        plan[0] = "1700000000000";
        plan[1] = "Plan A";
        plan[2] = "1";
        System.arraycopy(pointers, 0, plan, 3, pointers.length);
        store(plan);
        ScriptHolder holder = openTab();
        holder.listView.performItemClick(row(holder, 0), 0, 0);
        idle();
        return holder;
    }

    void addNodes(int... types) {
        for (int type : types) {
            window().floatView.getAddPointerLayout().performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type);
            idle();
        }
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void openTabListsSavedPlansOrOpensTheEditor() {
        store(new String[]{"1700000000001", "Plan A", "1", pointer(0, 200, 300, 1, 10)},
                new String[]{"1700000000002", "Plan B", "0"});
        ScriptHolder holder = openTab();
        assertEquals(View.VISIBLE, holder.listLayout.getVisibility());
        assertEquals("Plan A", rowName(holder, 0));
        assertEquals("Plan B", rowName(holder, 1));
        assertNull(window());

        setUp();
        openTab();
        assertTrue(window().showing);
        assertNotNull(window().floatView.getParent());
    }

    @Test
    public void createPlanShowsTheBarAndTheChooserButNotAtTwentyPlans() {
        store(new String[]{"1700000000001", "Plan A", "1"});
        ScriptHolder holder = openTab();
        createButton(holder).performClick();
        idle();
        assertTrue(window().showing);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chooser.isShowing());
        assertEquals(4, chooser.getListView().getAdapter().getCount());

        setUp();
        String[][] twenty = new String[20][];
        for (int i = 0; i < 20; i++) {
            twenty[i] = new String[]{String.valueOf(1700000000000L + i), "P" + i, "1"};
        }
        store(twenty);
        holder = openTab();
        createButton(holder).performClick();
        assertEquals("20 Records Maximum for Auto Clicker Records", ShadowToast.getTextOfLatestToast());
        assertNull(window());
    }

    @Test
    public void addPointersOfEachTypeNumbersThemAndJoinsTheSlide() {
        openTab();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        addNodes(1, 2, 3);
        List<FloatPointer> pointers = pointers();
        assertEquals(4, pointers.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(i + 1), pointers.get(i).pointerView.getText().toString());
            assertTrue(pointers.get(i).isShowing());
            assertEquals(i, pointers.get(i).pointerBean.getType());
        }
        FloatPointer slide = pointers.get(3);
        assertEquals("S4", slide.pointerView.getText().toString());
        assertEquals("E4", slide.slideEndView.getText().toString());
        assertTrue(slide.pointerView.focused);
        assertFalse(pointers.get(2).pointerView.focused);
        assertEquals(host.getWindow().getDecorView(), slide.lineContainer.getParent());
        assertEquals(1000, pointers.get(2).pointerBean.getClickTime());
        assertEquals(300, slide.pointerBean.getClickTime());
    }

    @Test
    public void dragMovesTheWindowAndTheBean() {
        selectStored(pointer(3, 200, 300, 1, 300));
        FloatPointer slide = pointers().get(0);
        int x = slide.slideEndParams.x;
        touch(slide.slideEndView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(slide.slideEndView, MotionEvent.ACTION_MOVE, 60, 40);
        touch(slide.slideEndView, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(x + 50, slide.slideEndParams.x);
        assertEquals(240 + 50, slide.pointerBean.getSlideEndPointerX());
        assertEquals(380 + 30, slide.pointerBean.getSlideEndPointerY());
        assertEquals(290, slide.linePoint.endPoint.x);
        assertTrue(ClickerStateHolder.state.unsaved);
        assertNull(slide.tipPopup);
    }

    AutoClickNodeDialog openNodeDialog(FloatPointer pointer) {
        touch(pointer.pointerView, MotionEvent.ACTION_DOWN, 5, 5);
        touch(pointer.pointerView, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(pointer.tipPopup.isShowing());
        pointer.tipPopup.buttons.getTvSet().performClick();
        return (AutoClickNodeDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void editNodeSavesChecksMinimumsAndCancels() {
        selectStored(pointer(0, 200, 300, 1, 10), pointer(2, 220, 320, 1, 1000), pointer(3, 100, 100, 1, 300));
        AutoClickNodeDialog dialog = openNodeDialog(pointers().get(0));
        dialog.clickCountEdit.setText("3");
        dialog.saveView.performClick();
        assertEquals(3, pointers().get(0).pointerBean.getClickCnt());
        assertFalse(dialog.isShowing());

        dialog = openNodeDialog(pointers().get(1));
        dialog.clickTimeEdit.setText("500");
        dialog.saveView.performClick();
        assertEquals("The minimum duration supported by HOLD is 1000s", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", dialog.clickTimeEdit.getText().toString());
        assertTrue(dialog.isShowing());

        dialog = openNodeDialog(pointers().get(2));
        dialog.clickTimeEdit.setText("299");
        dialog.saveView.performClick();
        assertEquals("The sliding duration cannot be less than 300ms", ShadowToast.getTextOfLatestToast());
        assertEquals("300", dialog.clickTimeEdit.getText().toString());
        dialog.offsetEdit.setText("9");
        dialog.cancelView.performClick();
        assertEquals(0, pointers().get(2).pointerBean.getOffset());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deletePointerRenumbersTheRest() {
        selectStored(pointer(0, 200, 300, 1, 10), pointer(3, 150, 150, 1, 300), pointer(0, 250, 350, 1, 10));
        FloatPointer slide = pointers().get(1);
        touch(slide.pointerView, MotionEvent.ACTION_DOWN, 5, 5);
        touch(slide.pointerView, MotionEvent.ACTION_UP, 5, 5);
        slide.tipPopup.buttons.getTvDelete().performClick();
        AutoClickDialog tips = (AutoClickDialog) ShadowDialog.getLatestDialog();
        assertEquals("Comfirm", tips.confirmButton.getText().toString());
        tips.confirmButton.performClick();
        idle();
        assertEquals(2, pointers().size());
        assertEquals("2", pointers().get(1).pointerView.getText().toString());
        assertNull(slide.pointerView);
        assertTrue(OverlayRegistry.INSTANCE.views.isEmpty());
    }

    @Test
    public void planSettingsFromTheBarAndFromTheList() {
        ScriptHolder holder = selectStored(pointer(0, 200, 300, 1, 10));
        window().floatView.getSettingLayout().performClick();
        AutoClickPlanDialog dialog = (AutoClickPlanDialog) ShadowDialog.getLatestDialog();
        dialog.nameField.setText("Farm");
        dialog.loopCountField.setText("7");
        dialog.saveButton.performClick();
        assertEquals("Farm", ClickerStateHolder.state.plan.getPlanName());
        assertEquals(7, ClickerStateHolder.state.plan.getLoopNum());
        assertTrue(ClickerStateHolder.state.unsaved);

        ((RowHolder) row(holder, 0).getTag()).editIcon.performClick();
        dialog = (AutoClickPlanDialog) ShadowDialog.getLatestDialog();
        assertEquals("Farm", dialog.nameField.getText().toString());
        dialog.loopIntervalField.setText("250");
        dialog.saveButton.performClick();
        assertTrue(prefs().getString("connect_1700000000000", "").contains("\\\"loopInterval\\\":250"));

        ((RowHolder) row(holder, 0).getTag()).editIcon.performClick();
        ((AutoClickPlanDialog) ShadowDialog.getLatestDialog()).deleteButton.performClick();
        assertNull(prefs().getString("connect_1700000000000", null));
        assertEquals("[]", prefs().getString("connect_all", ""));
    }

    @Test
    public void saveAndSaveAsStoreThePlanAndListIt() {
        ScriptHolder holder = openTab();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        window().floatView.getSaveLayout().performClick();
        assertEquals(View.VISIBLE, window().floatView.savePanel.getVisibility());
        window().floatView.getTvSave().performClick();
        long id = ClickerStateHolder.state.plan.getId();
        assertTrue(prefs().getString("connect_" + id, "").contains("Record1"));
        assertTrue(prefs().getString("connect_all", "").contains("\"id\":" + id));
        assertFalse(ClickerStateHolder.state.unsaved);
        assertEquals("Record1", rowName(holder, 0));

        window().floatView.getSaveLayout().performClick();
        window().floatView.getTvSaveAs().performClick();
        assertEquals(2, holder.adapter.getCount());
        assertEquals("Record2", rowName(holder, 1));
        assertEquals(1, pointers().size());
    }

    @Test
    public void selectShowsThePlanAndDeleteRemovesIt() {
        store(new String[]{"1700000000001", "Plan A", "1", pointer(0, 200, 300, 1, 10), pointer(1, 210, 310, 1, 10)},
                new String[]{"1700000000002", "Plan B", "1"});
        ScriptHolder holder = openTab();
        holder.listView.performItemClick(row(holder, 0), 0, 0);
        idle();
        assertFalse(menu.expanded);
        assertTrue(window().showing);
        assertEquals("Plan A", window().planBean.getPlanName());
        assertTrue(pointers().get(0).isShowing() && pointers().get(1).isShowing());
        assertTrue(((AutoClickPlanBean) holder.adapter.getItem(0)).isChecked());

        ((RowHolder) row(holder, 1).getTag()).deleteIcon.performClick();
        assertEquals(1, holder.adapter.getCount());
        assertNull(prefs().getString("connect_1700000000002", null));
        assertFalse(prefs().getString("connect_all", "").contains("1700000000002"));
        assertTrue(window().showing);

        FloatPointer first = pointers().get(0);
        ((RowHolder) row(holder, 0).getTag()).deleteIcon.performClick();
        assertFalse(first.isShowing());
        // Nothing is left, so a new empty plan opens (as loadPlans does with empty storage).
        assertEquals(0, window().planBean.getId());
        assertEquals(View.VISIBLE, holder.emptyLayout.getVisibility());
    }

    /** Names the open plan through the bar's settings and saves it with the bar's Save. */
    void nameAndSave(String name) {
        window().floatView.getSettingLayout().performClick();
        AutoClickPlanDialog dialog = (AutoClickPlanDialog) ShadowDialog.getLatestDialog();
        dialog.nameField.setText(name);
        dialog.saveButton.performClick();
        window().floatView.getSaveLayout().performClick();
        window().floatView.getTvSave().performClick();
    }

    static int rowOf(ScriptHolder holder, String name) {
        for (int i = 0; i < holder.adapter.getCount(); i++) {
            if (name.equals(rowName(holder, i))) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void switchingBetweenSavedPlansKeepsTheirPoints() {
        ScriptHolder holder = openTab();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        addNodes(0);
        nameAndSave("Alpha");
        menu.logoView.performClick();
        createButton(holder).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        addNodes(1, 2);
        nameAndSave("Beta");
        long beta = ClickerStateHolder.state.plan.getId();
        for (String name : new String[]{"Beta", "Alpha", "Beta"}) {
            menu.logoView.performClick();
            int index = rowOf(holder, name);
            holder.listView.performItemClick(row(holder, index), index, 0);
            idle();
        }
        assertEquals(3, pointers().size());
        for (FloatPointer pointer : pointers()) {
            assertTrue(pointer.isShowing());
        }
        menu.logoView.performClick();
        ((RowHolder) row(holder, rowOf(holder, "Beta")).getTag()).editIcon.performClick();
        AutoClickPlanDialog dialog = (AutoClickPlanDialog) ShadowDialog.getLatestDialog();
        dialog.nameField.setText("Gamma");
        dialog.saveButton.performClick();
        String content = JsonParser.parseString(prefs().getString("connect_" + beta, "")).getAsJsonObject()
                .get("planContent").getAsString();
        assertTrue(content.contains("Gamma"));
        assertEquals(3, JsonParser.parseString(content).getAsJsonObject().getAsJsonArray("pointerList").size());
    }

    @Test
    public void closingTheEditorWithNothingSavedLetsTheOtherTabsOpen() {
        menu = BombPlugin.start(host, true, true, true);
        menu.logoView.performClick();
        menu.autoClickTab.performClick();
        idle();
        window().floatView.getIvCloseContainer().performClick();
        idle();
        assertFalse(window().showing);
        menu.logoView.performClick();
        menu.speedTab.performClick();
        assertEquals(View.VISIBLE, menu.speedIndicator.getVisibility());
    }

    @Test
    public void startClicksThePointersAndStopEndsIt() {
        selectStored(pointer(0, 200, 300, 2, 10), pointer(2, 150, 250, 1, 1000));
        got.clear();
        window().floatView.getIvStartOrStop().performClick();
        assertEquals("Stop", ((TextView) window().floatView.getIvStartOrStop()).getText().toString());
        assertFalse(window().floatView.getSaveLayout().isEnabled());
        idleFor(5000);
        assertEquals(6, got.size());
        long[] down = got.get(0);
        assertEquals(MotionEvent.ACTION_DOWN, down[0]);
        assertEquals(200, down[1]);
        assertEquals(300, down[2]);
        assertEquals(10, got.get(1)[3] - down[3]);
        assertEquals(50, got.get(2)[3] - got.get(1)[3]);
        assertEquals(150, got.get(4)[1]);
        assertEquals(1000, got.get(5)[3] - got.get(4)[3]);
        assertFalse(ClickerStateHolder.state.isRunning());
        assertEquals("Start", ((TextView) window().floatView.getIvStartOrStop()).getText().toString());

        ClickerStateHolder.state.plan.setLoopNum(0);
        window().floatView.getIvStartOrStop().performClick();
        idleFor(700);
        window().floatView.getIvStartOrStop().performClick();
        int count = got.size();
        assertEquals(MotionEvent.ACTION_CANCEL, got.get(count - 1)[0]);
        idleFor(5000);
        assertEquals(count, got.size());
    }

    @Test
    public void slideMovesFromStartToEnd() {
        selectStored(pointer(3, 100, 200, 1, 320));
        got.clear();
        window().floatView.getIvStartOrStop().performClick();
        idleFor(2000);
        assertEquals(MotionEvent.ACTION_DOWN, got.get(0)[0]);
        assertEquals(MotionEvent.ACTION_MOVE, got.get(1)[0]);
        long[] up = got.get(got.size() - 1);
        assertEquals(MotionEvent.ACTION_UP, up[0]);
        assertEquals(140, up[1]);
        assertEquals(280, up[2]);
        assertEquals(320, up[3] - got.get(0)[3]);
    }

    @Test
    public void hideHelpCloseAndLeavingTheTab() {
        selectStored(pointer(3, 200, 300, 1, 300));
        FloatingView bar = window().floatView;
        bar.getHidePointerLayout().performClick();
        idle();
        assertFalse(pointers().get(0).isShowing());
        assertTrue(OverlayRegistry.INSTANCE.views.isEmpty());
        assertEquals("Show", ((TextView) bar.getHidePointerLayout()).getText().toString());
        bar.getHidePointerLayout().performClick();
        assertTrue(pointers().get(0).isShowing());

        bar.getHelpLayout().performClick();
        assertEquals("Help", ((AutoClickDialog) ShadowDialog.getLatestDialog()).titleText.getText().toString());

        ClickerStateHolder.state.unsaved = true;
        bar.getIvCloseContainer().performClick();
        AutoClickDialog tips = (AutoClickDialog) ShadowDialog.getLatestDialog();
        assertEquals("Quit", tips.confirmButton.getText().toString());
        tips.confirmButton.performClick();
        assertNull(bar.getParent());
        assertNull(ClickerStateHolder.state.plan);

        menu.logoView.performClick();
        ScriptHolder holder = menu.recordView;
        holder.listView.performItemClick(row(holder, 0), 0, 0);
        idle();
        menu.logoView.performClick();
        menu.recorderTab.performClick();
        tips = (AutoClickDialog) ShadowDialog.getLatestDialog();
        assertTrue(tips.contentText.getText().toString().startsWith("You are currently creating a clicker solution"));
        tips.confirmButton.performClick();
        assertFalse(window().showing);
    }

    @Test
    public void destroyingTheHostReleasesTheWindows() {
        selectStored(pointer(3, 200, 300, 1, 300));
        FloatPointer slide = pointers().get(0);
        FloatingView bar = window().floatView;
        controller.pause().stop().destroy();
        assertNull(bar.getParent());
        assertNull(window().floatView);
        assertNull(slide.pointerView);
    }

    // Rules the jobs rest on.

    @Test
    public void loopsCountAndWaitTheirInterval() {
        selectStored(pointer(0, 200, 300, 1, 10));
        ClickerStateHolder.state.plan.setLoopNum(3);
        ClickerStateHolder.state.plan.setLoopInterval(400);
        got.clear();
        window().floatView.getIvStartOrStop().performClick();
        idleFor(10000);
        assertEquals(6, got.size());
        assertEquals(10 + 400 + 100, got.get(2)[3] - got.get(0)[3]);
        assertEquals(3, ClickerStateHolder.state.loopsDone);
    }

    @Test
    public void saveAsIsRefusedAtTwentyPlans() {
        String[][] twenty = new String[20][];
        for (int i = 0; i < 20; i++) {
            twenty[i] = new String[]{String.valueOf(1700000000000L + i), "P" + i, "1"};
        }
        store(twenty);
        ScriptHolder holder = openTab();
        holder.listView.performItemClick(row(holder, 0), 0, 0);
        addNodes(0);
        window().floatView.getTvSaveAs().performClick();
        assertEquals("20 Records Maximum for Auto Clicker Records", ShadowToast.getTextOfLatestToast());
        assertEquals(20, ZipUtils.loadAutoClickBeans(host).size());
    }

    @Test
    public void planSettingsKeepValuesThatAreNotNumbersAndNamesFillGaps() {
        store(new String[]{"1700000000001", "Record1", "4"}, new String[]{"1700000000003", "Record3", "1"});
        ScriptHolder holder = openTab();
        createButton(holder).performClick();
        window().floatView.getSettingLayout().performClick();
        AutoClickPlanDialog dialog = (AutoClickPlanDialog) ShadowDialog.getLatestDialog();
        assertEquals("Record2", dialog.nameField.getText().toString());
        dialog.nameField.setText("  ");
        dialog.loopCountField.setText("99999999999");
        dialog.loopIntervalField.setText("30");
        dialog.saveButton.performClick();
        AutoClickPlanBean plan = ClickerStateHolder.state.plan;
        assertEquals("Record2", plan.getPlanName());
        assertEquals(0, plan.getLoopNum());
        assertEquals(30, plan.getLoopInterval());
    }
}
