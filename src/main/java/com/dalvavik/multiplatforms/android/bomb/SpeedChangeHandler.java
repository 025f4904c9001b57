package com.dalvavik.multiplatforms.android.bomb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives the SpeedView's events. Kind 0 hands them to the xhook (ScriptAppUtils.handleXhookEvent:
 * 2 start, 3 stop, 4 change while running) and to the cheat engine: a start first runs
 * CheatStartTask, and every event sends its speed with SendDoubleTask. The cheat-engine tasks run
 * in order on one worker thread, off the UI thread.
 */
public final class SpeedChangeHandler {
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final int kind;

    public SpeedChangeHandler(int kind) {
        this.kind = kind;
    }

    public void onSpeedChange(int type, double value) {
        switch (this.kind) {
            case 0:
                ScriptAppUtils.handleXhookEvent(type, value);
                if (type == 2) {
                    worker.execute(new CheatStartTask());
                }
                worker.execute(new SendDoubleTask(value));
                return;
            default:
        }
    }
}
