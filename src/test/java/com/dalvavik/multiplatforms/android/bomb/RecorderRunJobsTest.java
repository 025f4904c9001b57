package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.joke.script.bean.ScriptRecordType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Recording, saving, listing and playing projects, from the menu's Click-Recorder tab. */
@RunWith(RobolectricTestRunner.class)
public class RecorderRunJobsTest extends RecorderRunBase {
    @Test
    public void opensHome() {
        openRecorder();
        assertNotNull(runner);
        assertTrue(runner.homeRecord.isShown());
        assertEquals("Record", runner.homeRecordText.getText().toString());
        assertTrue(runner.homeText.isShown());
        assertTrue(runner.homeNumber.isShown());
        assertEquals(View.GONE, runner.homeColor.getVisibility());
    }

    @Test
    public void recordsClicksAndSwipesAndPassesThemOn() {
        openRecorder();
        runner.homeRecord.performClick();
        assertEquals("Stop", runner.homeRecordText.getText().toString());
        touch(250, 420, 250, 420);
        touch(250, 420, 200, 380, 150, 350);
        assertEquals(ScriptRecordType.CLICK, runner.actions.get(0).scriptRecordType);
        assertEquals(ScriptRecordType.SWIPE, runner.actions.get(1).scriptRecordType);
        assertEquals(250, runner.actions.get(1).scriptActionBean.x);
        assertEquals(150, runner.actions.get(1).scriptActionBean.endX);
        assertEquals(350, runner.actions.get(1).scriptActionBean.endY);
        int top = host.findViewById(android.R.id.content).getTop();
        assertEquals(Arrays.asList("DOWN 250," + (420 - top), "UP 250," + (420 - top), "DOWN 250," + (420 - top),
                "MOVE 200," + (380 - top), "UP 150," + (350 - top)), host.contentTouches);
    }

    @Test
    public void textNodeReadsTheTextUnderTheTap() {
        openRecorder();
        runner.homeText.performClick();
        int[] at = new int[2];
        host.login.getLocationInWindow(at);
        touch(at[0] + 10, at[1] + 10, at[0] + 10, at[1] + 10);
        assertEquals(1, runner.actions.size());
        assertEquals(ScriptRecordType.TEXT, runner.actions.get(0).scriptRecordType);
        assertEquals("Login", runner.actions.get(0).scriptMatchBean.content);
        assertTrue(host.contentTouches.isEmpty());
    }

    @Test
    public void stopListsTheRecordsAndResumeRecordsMore() {
        openRecorder();
        runner.homeRecord.performClick();
        touch(250, 420, 250, 420);
        touch(250, 420, 200, 380, 150, 350);
        runner.homeText.performClick();
        touch(160, 376, 160, 376);
        runner.homeRecord.performClick();
        assertTrue(runner.actionDialog.isShowing());
        assertEquals("Record", runner.homeRecordText.getText().toString());
        ListView list = (ListView) runner.actionDialog.findViewById(android.R.id.content).findViewWithTag("action_list");
        assertEquals(Arrays.asList("1 Click", "2 Swipe", "3 Text（Login）"), rows(list));
        assertTrue(runner.actionDialog.resumeButton.isShown());
        runner.actionDialog.resumeButton.performClick();
        idle();
        assertFalse(runner.actionDialog.isShowing());
        touch(250, 420, 250, 420);
        assertEquals(4, runner.actions.size());
    }

    @Test
    public void saveStoresAndListsTheProject() {
        openRecorder();
        runner.homeRecord.performClick();
        touch(250, 420, 250, 420);
        runner.homeRecord.performClick();
        runner.actionDialog.saveButton.performClick();
        assertTrue(runner.editDialog.isShowing());
        assertEquals("Default Record1", runner.editDialog.nameInput.getText().toString());
        runner.editDialog.saveButton.performClick();
        idle();
        String all = prefs().getString("script_all", "");
        assertTrue(all, all.contains("\"name\":\"Default Record1\""));
        long id = ScriptAppUtils.getAllScriptProjects(host).get(0).id;
        assertEquals(1, ScriptAppUtils.getScriptProject(host, id).recordList.size());
        assertTrue(runner.actions.isEmpty());
        runner.homeBack.performClick();
        assertEquals(Arrays.asList("Default Record1"), rows((ListView) runner.projectPanel.findViewWithTag("project_list_view")));
    }

    @Test
    public void saveWithNothingRecordedOnlyTellsSo() {
        openRecorder();
        runner.homeRecord.performClick();
        runner.homeRecord.performClick();
        runner.actionDialog.saveButton.performClick();
        assertEquals("No Action Recorded, Please do action and save.", ShadowToast.getTextOfLatestToast());
        assertFalse(runner.editDialog.isShowing());
        assertEquals("", prefs().getString("script_all", ""));
    }

    @Test
    public void exitDropsUnsavedActionsAndSaveKeepsThem() {
        openRecorder();
        runner.homeRecord.performClick();
        touch(250, 420, 250, 420);
        runner.homeRecord.performClick();
        runner.actionDialog.cancelButton.performClick();
        ConfirmDialog tip = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", tip.cancelView.getText().toString());
        tip.cancelView.performClick();
        idle();
        assertTrue(runner.actions.isEmpty());
        assertEquals("", prefs().getString("script_all", ""));

        runner.homeRecord.performClick();
        touch(250, 420, 250, 420);
        runner.homeRecord.performClick();
        runner.actionDialog.cancelButton.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).saveView.performClick();
        runner.editDialog.saveButton.performClick();
        idle();
        assertEquals(1, ScriptAppUtils.getAllScriptProjects(host).size());
    }

    @Test
    public void listShowsEmptyViewAndCreateStartsRecording() {
        openRecorder();
        runner.homeBack.performClick();
        assertTrue(runner.projectPanel.isShown());
        assertTrue(runner.projectPanel.emptyView.isShown());
        runner.projectPanel.createButton.performClick();
        idle();
        assertFalse(runner.projectPanel.isShown());
        assertEquals("Stop", runner.homeRecordText.getText().toString());
    }

    @Test
    public void playReplaysTheRecordsWithTheirDelays() {
        openRecorder();
        recordAndSave();
        runner.homeBack.performClick();
        ListView list = (ListView) runner.projectPanel.findViewWithTag("project_list_view");
        rows(list);
        host.windowTouches.clear();
        list.getChildAt(0).findViewWithTag("play").performClick();
        assertTrue(runner.playLayout.isShown());
        assertEquals("Default Record1", runner.projectNameView.getText().toString());
        later(250);
        assertTrue(host.windowTouches.isEmpty());
        later(60);
        assertEquals(Arrays.asList("DOWN 250,420", "UP 250,420"), host.windowTouches);
        later(1000);
        assertEquals("DOWN 250,420", host.windowTouches.get(2));
        assertEquals("UP 150,350", host.windowTouches.get(host.windowTouches.size() - 1));
        assertFalse(runner.playLayout.isShown());
    }
}
