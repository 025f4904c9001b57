package com.dalvavik.multiplatforms.android.bomb;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.joke.script.bean.ScriptState;

/**
 * The runner's handler: a message carrying a ScriptState stores it and refreshes the views; the
 * playback steps (what = ScriptRunner.STEP, SWIPE, MATCH) are run by the runner.
 */
public final class ScriptHandler extends Handler {
    public final ScriptRunner runner;
    public final int kind;

    public ScriptHandler(ScriptRunner runner, Looper looper, int kind) {
        super(looper);
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof ScriptState) {
            this.runner.scriptState = (ScriptState) msg.obj;
            this.runner.updateViews();
        } else if (this.runner.paused) {
            // While paused, a playback step waits and is tried again.
            sendMessageDelayed(Message.obtain(msg), 200);
        } else {
            this.runner.playStep(msg.what, msg.arg1, msg.arg2);
        }
    }
}
