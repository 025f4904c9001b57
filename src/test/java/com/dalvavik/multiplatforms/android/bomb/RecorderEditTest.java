package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.joke.basetoollib.GsonUtils;
import com.joke.script.bean.MatchType;
import com.joke.script.bean.ScriptActionBean;
import com.joke.script.bean.ScriptMatchBean;
import com.joke.script.bean.ScriptProjectAliasBean;
import com.joke.script.bean.ScriptProjectBean;
import com.joke.script.bean.ScriptRecordBean;
import com.joke.script.bean.ScriptRecordType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Editing and deleting saved projects, from the menu's Click-Recorder
 * tab: project list, item popup, project dialog, action and match editors, jump pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class RecorderEditTest {
    private Activity activity;
    private SharedPreferences prefs;
    private ScriptRunner runner;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = activity.getSharedPreferences("BAMENScript", 0);
        ScriptMatchBean match = new ScriptMatchBean();
        match.content = "Login";
        match.duration = 5;
        store(7, "Alpha", record(ScriptRecordType.CLICK, null), record(ScriptRecordType.SWIPE, null), textRecord(match));
        store(8, "Beta", record(ScriptRecordType.CLICK, null));
        prefs.edit().putString("script_all", GsonUtils.toJson(Arrays.asList(
                new ScriptProjectAliasBean(7, "Alpha"), new ScriptProjectAliasBean(8, "Beta")))).commit();
        FloatMenuView menu = BombPlugin.start(activity, true, true, true);
        menu.logoView.performClick();
        idle();
        menu.recorderTab.performClick();
        idle();
        runner = (ScriptRunner) menu.scriptView;
        runner.homeBack.performClick();
        idle();
    }

    private static ScriptRecordBean record(ScriptRecordType type, String name) {
        ScriptRecordBean r = new ScriptRecordBean();
        r.scriptRecordType = type;
        r.scriptActionBean = new ScriptActionBean();
        r.scriptActionBean.name = name;
        return r;
    }

    private static ScriptRecordBean textRecord(ScriptMatchBean match) {
        ScriptRecordBean r = new ScriptRecordBean();
        r.scriptRecordType = ScriptRecordType.TEXT;
        r.scriptMatchBean = match;
        return r;
    }

    private void store(long id, String name, ScriptRecordBean... records) {
        ScriptProjectBean p = new ScriptProjectBean();
        p.id = id;
        p.projectName = name;
        p.recordList = new ArrayList<>(Arrays.asList(records));
        prefs.edit().putString("script_" + id, GsonUtils.toJson(p)).commit();
    }

    private ScriptProjectBean stored(long id) {
        return GsonUtils.fromJson(prefs.getString("script_" + id, ""), ScriptProjectBean.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, laid out as the screen would. */
    private static View row(ListView list, int i) {
        idle();
        if (list.getChildCount() == 0) {
            View root = list.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    private static String rowText(ListView list, int i) {
        return ((TextView) row(list, i).findViewWithTag("text")).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static View tag(Dialog d, String tag) {
        return d.getWindow().getDecorView().findViewWithTag(tag);
    }

    private ListView projectList() {
        return (ListView) runner.projectPanel.findViewWithTag("project_list_view");
    }

    /** The row's edit icon, then the popup's entry. */
    private void popup(int row, String entry) {
        click(row(projectList(), row).findViewWithTag("edit"));
        click(runner.projectPanel.popupWindow.getContentView().findViewWithTag(entry));
    }

    private ProjectDialog openEditor() {
        popup(0, "popup_edit");
        return runner.projectPanel.projectDialog;
    }

    private static ListView actions(ProjectDialog d) {
        return (ListView) tag(d, "project_list");
    }

    @Test
    public void editorListsTheProjectsActionsAndHidesTheMenu() {
        ProjectDialog dialog = openEditor();
        assertTrue(dialog.isShowing());
        assertEquals("Alpha", dialog.titleView.getText().toString());
        assertEquals(View.GONE, FloatMenuView.instance.getVisibility());
        assertNull(runner.projectPanel.popupWindow);
        ListView list = actions(dialog);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("1 " + ScriptRecordType.CLICK.getValue(), rowText(list, 0));
        assertEquals("3 " + ScriptRecordType.TEXT.getValue() + "（Login）", rowText(list, 2));
    }

    @Test
    public void editClickActionSavesItsNameAndCancelKeepsIt() {
        ProjectDialog dialog = openEditor();
        click(row(actions(dialog), 0).findViewWithTag("edit"));
        ScriptActionEditDialog edit = (ScriptActionEditDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertEquals("Node 1 (" + ScriptRecordType.CLICK.getValue() + ") Property Setting", edit.title.getText().toString());
        ((EditText) tag(edit, "action_name")).setText("Tap OK");
        click(tag(edit, "action_save"));
        assertFalse(edit.isShowing());
        assertTrue(dialog.isShowing());
        assertEquals("Tap OK", stored(7).recordList.get(0).scriptActionBean.name);
        assertEquals("1 " + ScriptRecordType.CLICK.getValue() + "（Tap OK）", rowText(actions(dialog), 0));

        click(row(actions(dialog), 1).findViewWithTag("edit"));
        edit = (ScriptActionEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) tag(edit, "action_name")).setText("Drag");
        click(tag(edit, "action_cancel"));
        assertFalse(edit.isShowing());
        assertTrue(dialog.isShowing());
        assertNull(stored(7).recordList.get(1).scriptActionBean.name);
    }

    private MatchDialog openMatch(ProjectDialog dialog) {
        click(row(actions(dialog), 2).findViewWithTag("edit"));
        return (MatchDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the drop-down and picks the row for type. */
    private static void choose(View layout, ListView list, MatchType type) {
        click(layout);
        assertEquals(View.VISIBLE, list.getVisibility());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == type) {
                click(row(list, i).findViewWithTag("text"));
                return;
            }
        }
        throw new AssertionError(type);
    }

    private static List<String> nodes() {
        return Arrays.asList("1 " + ScriptRecordType.CLICK.getValue(), "2 " + ScriptRecordType.SWIPE.getValue(),
                "3 " + ScriptRecordType.TEXT.getValue());
    }

    private static JumpNodeDialog jumpPicker(List<String> expectedRows) {
        JumpNodeDialog picker = (JumpNodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(expectedRows, picker.adapter.items);
        return picker;
    }

    @Test
    public void editTextMatchWithDropDownsAndJumpPickers() {
        ProjectDialog dialog = openEditor();
        MatchDialog md = openMatch(dialog);
        assertEquals("Node 3 (" + ScriptRecordType.TEXT.getValue() + ") Property Setting", md.title.getText().toString());
        assertEquals("Login", md.valueInput.getText().toString());
        md.valueInput.setText("Welcome");
        md.timeLimitInput.setText("9");

        choose(md.modeTextLayout, md.modeList, MatchType.PERFECT);
        assertEquals(MatchType.PERFECT.getValue(), md.modeText.getText().toString());
        assertEquals(View.GONE, md.modeList.getVisibility());

        choose(md.successTextLayout, md.successList, MatchType.JumpNode);
        assertFalse(md.isShowing());
        String click = "1 " + ScriptRecordType.CLICK.getValue();
        JumpNodeDialog picker = jumpPicker(nodes());
        click(row((ListView) tag(picker, "jump_list"), 0).findViewWithTag("text"));
        assertFalse(picker.isShowing());
        assertTrue(md.isShowing());
        assertEquals(View.VISIBLE, md.successNextText.getVisibility());
        assertEquals(click, md.successNextText.getText().toString());

        choose(md.failTextLayout, md.failList, MatchType.JumpProject);
        picker = jumpPicker(Arrays.asList("Alpha", "Beta"));
        click(row((ListView) tag(picker, "jump_list"), 1).findViewWithTag("text"));
        assertEquals(MatchType.JumpProject.getValue(), md.failText.getText().toString());

        choose(md.timeoutTextLayout, md.timeoutList, MatchType.CONTINUE);
        click(md.saveButton);

        assertFalse(md.isShowing());
        assertTrue(dialog.isShowing());
        ScriptMatchBean saved = stored(7).recordList.get(2).scriptMatchBean;
        assertEquals("Welcome", saved.content);
        assertEquals(MatchType.PERFECT, saved.matchType);
        assertEquals(9, saved.duration);
        assertEquals(MatchType.JumpNode, saved.successType);
        assertEquals(0, saved.successJump.scriptActionIndex);
        assertEquals(MatchType.JumpProject, saved.failType);
        assertEquals(8, saved.failJump.scriptProjectId);
        assertEquals(MatchType.CONTINUE, saved.timeoutType);
        assertNull(saved.timeoutJump);
        assertEquals("3 " + ScriptRecordType.TEXT.getValue() + "（Welcome）", rowText(actions(dialog), 2));
    }

    @Test
    public void deleteAnActionThenSaveClosesAndPersists() {
        ProjectDialog dialog = openEditor();
        click(row(actions(dialog), 1).findViewWithTag("delete"));
        assertEquals(2, actions(dialog).getAdapter().getCount());
        assertEquals("2 " + ScriptRecordType.TEXT.getValue() + "（Login）", rowText(actions(dialog), 1));
        click(dialog.saveButton);
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, FloatMenuView.instance.getVisibility());
        List<ScriptRecordBean> saved = stored(7).recordList;
        assertEquals(2, saved.size());
        assertEquals(ScriptRecordType.TEXT, saved.get(1).scriptRecordType);
    }

    @Test
    public void renameProjectUpdatesTitleListAndStorage() {
        ProjectDialog dialog = openEditor();
        click(dialog.settingView);
        EditDialog edit = dialog.editDialog;
        assertTrue(edit.isShowing());
        assertEquals("Alpha", edit.nameInput.getText().toString());
        edit.nameInput.setText("  ");
        click(edit.saveButton);
        assertTrue("an empty name is refused", edit.isShowing());
        edit.nameInput.setText("Gamma");
        click(edit.saveButton);
        assertFalse(edit.isShowing());
        assertEquals("Gamma", dialog.titleView.getText().toString());
        assertEquals("Gamma", stored(7).projectName);
        assertEquals("Gamma", ScriptAppUtils.getAllScriptProjects(activity).get(0).name);
        click(dialog.backIcon);
        assertEquals("Gamma", rowText(projectList(), 0));
    }

    @Test
    public void backAndCancelCloseTheEditorAndBringTheMenuBack() {
        for (String button : new String[]{"project_back", "project_cancel"}) {
            ProjectDialog dialog = openEditor();
            click(tag(dialog, button));
            assertFalse(button, dialog.isShowing());
            assertEquals(button, View.VISIBLE, FloatMenuView.instance.getVisibility());
        }
    }

    @Test
    public void deleteProjectRemovesItsKeyAndAliasAndRefreshesTheList() {
        popup(0, "popup_delete");
        assertFalse(prefs.contains("script_7"));
        List<ScriptProjectAliasBean> all = ScriptAppUtils.getAllScriptProjects(activity);
        assertEquals(1, all.size());
        assertEquals(8, all.get(0).id);
        assertNull(runner.projectPanel.popupWindow);
        assertEquals(1, projectList().getAdapter().getCount());
        assertEquals("Beta", rowText(projectList(), 0));
    }

    @Test
    public void savingAMatchAgainKeepsItsFailAndTimeoutJumps() {
        ProjectDialog dialog = openEditor();
        MatchDialog md = openMatch(dialog);
        choose(md.failTextLayout, md.failList, MatchType.JumpProject);
        click(row((ListView) tag(jumpPicker(Arrays.asList("Alpha", "Beta")), "jump_list"), 1).findViewWithTag("text"));
        choose(md.timeoutTextLayout, md.timeoutList, MatchType.JumpNode);
        click(row((ListView) tag(jumpPicker(nodes()), "jump_list"), 1).findViewWithTag("text"));
        click(md.saveButton);

        click(openMatch(dialog).saveButton);
        ScriptMatchBean saved = stored(7).recordList.get(2).scriptMatchBean;
        assertEquals(8, saved.failJump.scriptProjectId);
        assertEquals(1, saved.timeoutJump.scriptActionIndex);
    }

    @Test
    public void jumpPickerCancelKeepsThePreviousOutcome() {
        MatchDialog md = openMatch(openEditor());
        choose(md.successTextLayout, md.successList, MatchType.JumpProject);
        JumpNodeDialog picker = jumpPicker(Arrays.asList("Alpha", "Beta"));
        click(picker.cancelButton);
        assertFalse(picker.isShowing());
        assertTrue(md.isShowing());
        assertEquals(MatchType.CLICK, md.successType);
        assertEquals(MatchType.CLICK.getValue(), md.successText.getText().toString());
    }

    @Test
    public void nonJumpChoiceDropsAnEarlierJumpOnSave() {
        MatchDialog md = openMatch(openEditor());
        choose(md.failTextLayout, md.failList, MatchType.JumpNode);
        click(row((ListView) tag(jumpPicker(nodes()), "jump_list"), 1).findViewWithTag("text"));
        assertEquals(1, md.failJump.scriptActionIndex);
        choose(md.failTextLayout, md.failList, MatchType.BREAK);
        assertNull(md.failJump);
        click(md.saveButton);
        ScriptMatchBean saved = stored(7).recordList.get(2).scriptMatchBean;
        assertEquals(MatchType.BREAK, saved.failType);
        assertNull(saved.failJump);
    }

    @Test
    public void dropDownArrowAndListFollowTheToggle() {
        MatchDialog md = openMatch(openEditor());
        int down = shadowOf(md.successImage.getBackground()).getCreatedFromResId();
        click(md.successTextLayout);
        assertEquals(View.VISIBLE, md.successList.getVisibility());
        int up = shadowOf(md.successImage.getBackground()).getCreatedFromResId();
        assertTrue(up != down);
        click(md.successTextLayout);
        assertEquals(View.GONE, md.successList.getVisibility());
        assertEquals(down, shadowOf(md.successImage.getBackground()).getCreatedFromResId());
    }
}
