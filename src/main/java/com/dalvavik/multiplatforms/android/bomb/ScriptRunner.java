package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joke.script.bean.MatchType;
import com.joke.script.bean.ScriptActionBean;
import com.joke.script.bean.ScriptJumpBean;
import com.joke.script.bean.ScriptMatchBean;
import com.joke.script.bean.ScriptProjectAliasBean;
import com.joke.script.bean.ScriptProjectBean;
import com.joke.script.bean.ScriptRecordBean;
import com.joke.script.bean.ScriptRecordType;
import com.joke.script.bean.ScriptState;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Click-Recorder page: the home bar (Record, Text, Number, the project list) and the play bar.
 * It records through the RecordOverlay and plays a saved project back on its handler: clicks and
 * swipes become MotionEvents dispatched to the current activity after their delays, and text or
 * number nodes wait for their text on screen and then take their success, fail or timeout action.
 */
public final class ScriptRunner extends FrameLayout {
    public static final int STEP = 1;
    public static final int SWIPE = 2;
    public static final int MATCH = 3;
    // Time between the moves of a replayed swipe, and between two looks for a node's text.
    private static final int FRAME = 16;
    private static final int POLL = 500;

    public long startTime;
    public long lastActionTime;
    public ScriptState scriptState;
    public ArrayList<ScriptRecordBean> actions;
    public boolean firstStart;
    public boolean paused;
    // Start time of the wait of each text or number node, by node index.
    public HashMap<Integer, Long> actionTimes;
    public ScriptRecordBean currentAction;
    public ScriptHandler handler;
    public int smallSize;
    public int largeSize;
    public View homeView;
    public int[] screenOffset;
    public LinearLayout homeRoot, homeBack, homeRecord, homeText, homeColor, homeNumber, playLayout, playCloseLayout;
    public TextView homeRecordText, projectNameView;
    public ImageView homeRecordIcon, playOperateIcon, playDisplayIcon;
    public ProjectPanel projectPanel;
    public RecordOverlay recordOverlay;
    public OperationView operationView;
    public FloatingDialog actionDialog;
    public EditDialog editDialog;
    // The project being played, null when nothing plays.
    public ScriptProjectBean playingProject;
    private long gestureDown;

    public ScriptRunner(Context context) {
        super(context);
    }

    public void setBgDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    /**
     * Called as the menu opens; the first time, the page starts at the home bar.
     */
    public void snapEdge(boolean firstShow) {
        if (firstShow && this.firstStart) {
            this.firstStart = false;
            if (this.projectPanel != null) {
                this.projectPanel.setVisibility(GONE);
            }
            if (this.homeView != null) {
                this.homeView.setVisibility(VISIBLE);
            }
        }
        updateViews();
    }

    public boolean isRecording() {
        return this.recordOverlay != null && this.recordOverlay.getParent() != null;
    }

    /**
     * true starts a new recording: clears the actions and lays the overlay over the app, below
     * the menu. false takes the overlay away.
     */
    public void setRecording(boolean recording) {
        if (recording) {
            this.actions.clear();
            this.startTime = SystemClock.uptimeMillis();
            Message message = Message.obtain();
            message.obj = ScriptState.RUNNING;
            this.handler.sendMessage(message);
            playActions(ScriptRecordType.CLICK);
        } else if (isRecording()) {
            ((ViewGroup) this.recordOverlay.getParent()).removeView(this.recordOverlay);
        }
        updateViews();
    }

    /**
     * Sets what the next touches record (CLICK: gestures; TEXT or NUMBER: the text under the next
     * tap) and makes sure the overlay is on.
     */
    public void playActions(ScriptRecordType mode) {
        if (this.recordOverlay == null) {
            return;
        }
        this.recordOverlay.mode = mode;
        if (!isRecording()) {
            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity != null) {
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                int index = decor.indexOfChild(FloatMenuView.instance);
                decor.addView(this.recordOverlay, index < 0 ? decor.getChildCount() : index, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                this.lastActionTime = SystemClock.uptimeMillis();
            }
        }
        updateViews();
    }

    public void updateViews() {
        if (this.homeView == null || this.homeRecordText == null) {
            return;
        }
        boolean playing = this.playingProject != null;
        this.homeRoot.setVisibility(playing ? GONE : VISIBLE);
        this.playLayout.setVisibility(playing ? VISIBLE : GONE);
        boolean recording = isRecording();
        this.homeRecordText.setText(recording ? "Stop" : "Record");
        this.homeRecordIcon.setBackground(ResourceLoader.loadDrawable(recording ? "script_ic_record_stop" : "script_ic_record"));
        if (playing) {
            this.projectNameView.setText(this.playingProject.projectName);
            this.playOperateIcon.setBackground(ResourceLoader.loadDrawable(this.paused ? "script_ic_running_pause" : "script_ic_running_play"));
            boolean shown = this.operationView != null && this.operationView.getVisibility() == VISIBLE;
            this.playDisplayIcon.setBackground(ResourceLoader.loadDrawable(shown ? "script_ic_show" : "script_ic_hide"));
        }
    }

    /**
     * Plays a saved project from its first record.
     */
    public void playProject(ScriptProjectAliasBean alias) {
        ScriptProjectBean project = ScriptAppUtils.getScriptProject(getContext(), alias.id);
        if (project == null || project.recordList == null) {
            return;
        }
        stopPlaying();
        this.playingProject = project;
        this.paused = false;
        this.startTime = SystemClock.uptimeMillis();
        if (this.projectPanel != null) {
            this.projectPanel.setVisibility(GONE);
        }
        this.homeView.setVisibility(VISIBLE);
        Message message = Message.obtain();
        message.obj = ScriptState.RUNNING;
        this.handler.sendMessage(message);
        startNode(0);
        updateViews();
    }

    public void stopPlaying() {
        this.handler.removeMessages(STEP);
        this.handler.removeMessages(SWIPE);
        this.handler.removeMessages(MATCH);
        if (this.playingProject != null) {
            this.playingProject = null;
            this.currentAction = null;
            this.paused = false;
            Message message = Message.obtain();
            message.obj = ScriptState.NONE;
            this.handler.sendMessage(message);
        }
        updateViews();
    }

    /**
     * Schedules the node at index after its delay; an index outside the project ends playback.
     */
    private void startNode(int index) {
        if (this.playingProject == null || index < 0 || index >= this.playingProject.recordList.size()) {
            stopPlaying();
            return;
        }
        this.currentAction = this.playingProject.recordList.get(index);
        ScriptActionBean bean = this.currentAction.scriptActionBean;
        long delay = bean != null ? bean.delay : 0;
        this.handler.sendMessageDelayed(this.handler.obtainMessage(STEP, index, 0), delay);
    }

    /**
     * One playback step from the handler. STEP runs node arg1, SWIPE sends move arg2 of the swipe
     * of node arg1, MATCH looks again for the text of node arg1.
     */
    public void playStep(int what, int index, int step) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (this.playingProject == null || index >= this.playingProject.recordList.size()) {
            return;
        }
        ScriptRecordBean record = this.playingProject.recordList.get(index);
        ScriptActionBean bean = record.scriptActionBean;
        if (what == MATCH) {
            match(activity, record.scriptMatchBean, index);
            return;
        }
        if (what == SWIPE) {
            int steps = (int) Math.max(1, bean.duration / FRAME);
            float f = (float) step / steps;
            float x = bean.x + (bean.endX - bean.x) * f;
            float y = bean.y + (bean.endY - bean.y) * f;
            if (step < steps) {
                touch(activity, MotionEvent.ACTION_MOVE, x, y);
                this.handler.sendMessageDelayed(this.handler.obtainMessage(SWIPE, index, step + 1), FRAME);
            } else {
                touch(activity, MotionEvent.ACTION_UP, x, y);
                startNode(index + 1);
            }
            return;
        }
        switch (record.scriptRecordType) {
            case CLICK:
                touch(activity, MotionEvent.ACTION_DOWN, bean.x, bean.y);
                touch(activity, MotionEvent.ACTION_UP, bean.x, bean.y);
                startNode(index + 1);
                break;
            case SWIPE:
                touch(activity, MotionEvent.ACTION_DOWN, bean.x, bean.y);
                this.handler.sendMessageDelayed(this.handler.obtainMessage(SWIPE, index, 1), FRAME);
                break;
            default:
                this.actionTimes.put(index, SystemClock.uptimeMillis());
                match(activity, record.scriptMatchBean, index);
        }
    }

    /**
     * Success when a visible text matches. Without a match, a node with no time limit fails at
     * once; one with a limit looks again until its seconds have passed, then times out.
     */
    private void match(Activity activity, ScriptMatchBean bean, int index) {
        View found = activity == null ? null : findText(activity.getWindow().getDecorView(), bean);
        if (found != null) {
            outcome(activity, bean.successType, bean.successJump, found, index);
        } else if (activity == null || bean.duration <= 0) {
            outcome(activity, bean.failType, bean.failJump, null, index);
        } else if (SystemClock.uptimeMillis() - this.actionTimes.get(index) >= bean.duration * 1000L) {
            outcome(activity, bean.timeoutType, bean.timeoutJump, null, index);
        } else {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(MATCH, index, 0), POLL);
        }
    }

    private void outcome(Activity activity, MatchType type, ScriptJumpBean jump, View found, int index) {
        switch (type) {
            case CLICK:
                if (found != null) {
                    int[] location = new int[2];
                    found.getLocationInWindow(location);
                    float x = location[0] + found.getWidth() / 2f;
                    float y = location[1] + found.getHeight() / 2f;
                    touch(activity, MotionEvent.ACTION_DOWN, x, y);
                    touch(activity, MotionEvent.ACTION_UP, x, y);
                }
                startNode(index + 1);
                break;
            case JumpNode:
                startNode(jump != null ? jump.scriptActionIndex : -1);
                break;
            case JumpProject: {
                ScriptProjectBean next = jump == null ? null : ScriptAppUtils.getScriptProject(getContext(), jump.scriptProjectId);
                if (next == null || next.recordList == null) {
                    stopPlaying();
                } else {
                    this.playingProject = next;
                    updateViews();
                    startNode(0);
                }
                break;
            }
            case BREAK:
                stopPlaying();
                break;
            default:
                startNode(index + 1);
        }
    }

    /**
     * The first visible TextView outside the menu whose text matches: CONTAIN or PERFECT, on the
     * digits alone for a NUMBER node.
     */
    private View findText(View view, ScriptMatchBean bean) {
        if (view == null || !view.isShown() || view instanceof FloatMenuView) {
            return null;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            String content = bean.content == null ? "" : bean.content;
            if (this.currentAction != null && this.currentAction.scriptRecordType == ScriptRecordType.NUMBER) {
                text = text.replaceAll("[^0-9]", "");
            }
            if (bean.matchType == MatchType.PERFECT ? text.equals(content) : text.contains(content)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), bean);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            this.gestureDown = now;
            if (this.operationView != null) {
                this.operationView.mark(x, y);
            }
        }
        if (activity == null) {
            return;
        }
        MotionEvent event = MotionEvent.obtain(this.gestureDown, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }
}
