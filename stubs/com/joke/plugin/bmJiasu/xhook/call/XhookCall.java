// Stand-in for the host game's native speed hook (a native library that can't be had here).
// It changes no clock: it keeps what it was told, so that a caller's effect can be read.
package com.joke.plugin.bmJiasu.xhook.call;

import android.content.Context;

public final class XhookCall {
    public static final XhookCall INSTANCE = new XhookCall();

    public Context context;
    public boolean started;
    public double speed = 1.0;
    public int setSpeedCount;
    public int resetCount;

    public void init(Context context) {
        this.context = context;
    }

    public void start() {
        started = true;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
        setSpeedCount++;
    }

    public void reset() {
        speed = 1.0;
        resetCount++;
    }
}
