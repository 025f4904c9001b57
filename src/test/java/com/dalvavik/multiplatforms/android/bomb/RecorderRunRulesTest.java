package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.joke.basetoollib.GsonUtils;
import com.joke.script.bean.MatchType;
import com.joke.script.bean.ScriptActionBean;
import com.joke.script.bean.ScriptJumpBean;
import com.joke.script.bean.ScriptMatchBean;
import com.joke.script.bean.ScriptProjectAliasBean;
import com.joke.script.bean.ScriptProjectBean;
import com.joke.script.bean.ScriptRecordBean;
import com.joke.script.bean.ScriptRecordType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules under the Click-Recorder's jobs: labels, the project limit, playback controls, match outcomes and jumps. */
@RunWith(RobolectricTestRunner.class)
public class RecorderRunRulesTest extends RecorderRunBase {
    static ScriptRecordBean click(int x, int y, long delay) {
        ScriptActionBean bean = new ScriptActionBean();
        bean.x = x;
        bean.y = y;
        bean.endX = x;
        bean.endY = y;
        bean.delay = delay;
        return new ScriptRecordBean(ScriptRecordType.CLICK, bean);
    }

    static ScriptRecordBean text(String content, MatchType mode, int seconds, MatchType success, MatchType fail, MatchType timeout, ScriptJumpBean jump) {
        ScriptMatchBean bean = new ScriptMatchBean();
        bean.content = content;
        bean.matchType = mode;
        bean.duration = seconds;
        bean.successType = success;
        bean.failType = fail;
        bean.timeoutType = timeout;
        bean.successJump = jump;
        bean.failJump = jump;
        bean.timeoutJump = jump;
        return new ScriptRecordBean(ScriptRecordType.TEXT, bean);
    }

    ScriptProjectAliasBean save(String name, ScriptRecordBean... records) {
        ScriptProjectBean project = new ScriptProjectBean(host, name, new ArrayList<>(Arrays.asList(records)));
        ScriptAppUtils.addScriptProject(host, project);
        return new ScriptProjectAliasBean(project.id, name);
    }

    /** Plays a project through its row's play icon and returns the window touches of the next seconds. */
    List<String> play(ScriptProjectAliasBean alias, long ms) {
        runner.homeBack.performClick();
        ListView list = (ListView) runner.projectPanel.findViewWithTag("project_list_view");
        List<String> names = rows(list);
        host.windowTouches.clear();
        list.getChildAt(names.indexOf(alias.name)).findViewWithTag("play").performClick();
        later(ms);
        return host.windowTouches;
    }

    @Test
    public void numberNodeKeepsDigitsAndRowsShowNames() {
        openRecorder();
        host.login.setText("Code 42");
        runner.homeNumber.performClick();
        touch(160, 376, 160, 376);
        touch(250, 420, 250, 420);
        runner.actions.get(1).scriptActionBean.name = "OK";
        runner.homeRecord.performClick();
        ListView list = (ListView) runner.actionDialog.findViewById(android.R.id.content).findViewWithTag("action_list");
        assertEquals(Arrays.asList("1 Number（42）", "2 Click（OK）"), rows(list));
    }

    @Test
    public void createIsRefusedAtTwentyProjects() {
        openRecorder();
        List<ScriptProjectAliasBean> all = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            all.add(new ScriptProjectAliasBean(i, "P" + i));
        }
        prefs().edit().putString("script_all", GsonUtils.toJson(all)).commit();
        runner.homeBack.performClick();
        runner.projectPanel.createButton.performClick();
        assertEquals("Records Maximum for Recorder！", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.projectPanel.isShown());
        assertEquals("Record", runner.homeRecordText.getText().toString());
    }

    @Test
    public void pauseMarkersAndStop() {
        openRecorder();
        ScriptProjectAliasBean p = save("Taps", click(250, 420, 500), click(260, 430, 500));
        assertTrue(play(p, 100).isEmpty());
        runner.playOperateIcon.performClick();
        later(2000);
        assertTrue(host.windowTouches.isEmpty());
        runner.playOperateIcon.performClick();
        later(500);
        assertEquals(Arrays.asList("DOWN 250,420", "UP 250,420"), host.windowTouches);
        runner.playDisplayIcon.performClick();
        assertEquals(View.GONE, runner.operationView.getVisibility());
        runner.playCloseLayout.performClick();
        later(2000);
        assertEquals(2, host.windowTouches.size());
        assertFalse(runner.playLayout.isShown());
        assertTrue(runner.homeRecord.isShown());
    }

    @Test
    public void foundTextIsClickedAndPlaybackGoesOn() {
        openRecorder();
        ScriptProjectAliasBean p = save("Found", text("Log", MatchType.CONTAIN, 0, MatchType.CLICK, MatchType.BREAK, MatchType.BREAK, null), click(250, 420, 0));
        int[] at = new int[2];
        host.login.getLocationInWindow(at);
        String centre = (at[0] + 50) + "," + (at[1] + 20);
        assertEquals(Arrays.asList("DOWN " + centre, "UP " + centre, "DOWN 250,420", "UP 250,420"), play(p, 100));
    }

    @Test
    public void perfectMissWithoutLimitFailsAndBreaks() {
        openRecorder();
        ScriptProjectAliasBean p = save("Miss", text("Log", MatchType.PERFECT, 0, MatchType.CLICK, MatchType.BREAK, MatchType.CONTINUE, null), click(250, 420, 0));
        assertTrue(play(p, 1000).isEmpty());
        assertFalse(runner.playLayout.isShown());
    }

    @Test
    public void missWithLimitTimesOutAfterItsSeconds() {
        openRecorder();
        ScriptProjectAliasBean p = save("Wait", text("Logout", MatchType.CONTAIN, 2, MatchType.BREAK, MatchType.BREAK, MatchType.CONTINUE, null), click(250, 420, 0));
        assertTrue(play(p, 1500).isEmpty());
        later(600);
        assertEquals(Arrays.asList("DOWN 250,420", "UP 250,420"), host.windowTouches);
    }

    @Test
    public void jumpsGoToTheChosenNodeOrProject() {
        openRecorder();
        ScriptJumpBean node = new ScriptJumpBean();
        node.scriptActionIndex = 2;
        ScriptProjectAliasBean p = save("Node", text("Logout", MatchType.CONTAIN, 0, MatchType.CLICK, MatchType.JumpNode, MatchType.BREAK, node),
                click(10, 400, 0), click(250, 420, 0));
        assertEquals(Arrays.asList("DOWN 250,420", "UP 250,420"), play(p, 100));

        ScriptProjectAliasBean other = save("Other", click(260, 430, 0));
        ScriptJumpBean project = new ScriptJumpBean();
        project.scriptProjectId = other.id;
        ScriptProjectAliasBean q = save("Jump", text("Login", MatchType.PERFECT, 0, MatchType.JumpProject, MatchType.BREAK, MatchType.BREAK, project), click(10, 400, 0));
        later(100);
        assertEquals(Arrays.asList("DOWN 260,430", "UP 260,430"), play(q, 100));
    }
}
