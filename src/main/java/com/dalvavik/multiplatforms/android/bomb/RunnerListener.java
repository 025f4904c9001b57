package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.joke.script.bean.ScriptRecordBean;

/**
 * Binds the project panel and the record overlay to their runner. The overlay hands each finished
 * gesture to addRecord and asks textAt for the text under a capture tap.
 */
public final class RunnerListener {
    public final ScriptRunner owner;
    public final Activity activity;

    public RunnerListener(ScriptRunner owner) {
        this(owner, null);
    }

    public RunnerListener(ScriptRunner owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * Appends a record; its delay is the time since the previous action (or the recording start).
     */
    public void addRecord(ScriptRecordBean record, long startTime, long endTime) {
        ScriptRunner runner = this.owner;
        if (record.scriptActionBean != null) {
            record.scriptActionBean.delay = Math.max(0L, startTime - runner.lastActionTime);
        }
        runner.lastActionTime = endTime;
        runner.actions.add(record);
        runner.updateViews();
    }

    /**
     * The text of the topmost visible TextView of the app's content that holds the screen point,
     * or null.
     */
    public String textAt(int screenX, int screenY) {
        Activity activity = this.activity != null ? this.activity : ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null) {
            return null;
        }
        TextView found = findTextView(activity.findViewById(android.R.id.content), screenX, screenY, null);
        return found == null ? null : found.getText().toString();
    }

    private static TextView findTextView(View view, int x, int y, TextView found) {
        if (view == null || !view.isShown()) {
            return found;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (view instanceof TextView && x >= location[0] && y >= location[1] && x < location[0] + view.getWidth() && y < location[1] + view.getHeight()) {
            found = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found = findTextView(group.getChildAt(i), x, y, found);
            }
        }
        return found;
    }
}
