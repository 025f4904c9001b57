// Stand-in for the native side of the host game's speed hook (can't be had here). It keeps
// how often it was asked to refresh and with what.
package com.joke.plugin.bmJiasu.xhook.basic;

public final class NativeHandler {
    public static final NativeHandler INSTANCE = new NativeHandler();

    public int refreshCount;
    public boolean lastRefreshArg;

    public void refresh(boolean arg) {
        refreshCount++;
        lastRefreshArg = arg;
    }
}
