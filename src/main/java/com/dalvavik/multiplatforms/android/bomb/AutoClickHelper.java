package com.dalvavik.multiplatforms.android.bomb;

import com.joke.plugin.bmJiasu.xhook.basic.NativeHandler;

/**
 * Guards the native library "basic": initialized turns true once ScriptAppUtils.initNativeHook has
 * loaded it, and the native handler is refreshed only after that.
 */
public final class AutoClickHelper {
    public static final AutoClickHelper INSTANCE = new AutoClickHelper();
    public static boolean initialized;

    public AutoClickHelper() {
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void refreshNativeHandler() {
        synchronized (this) {
            if (initialized) {
                try {
                    NativeHandler.INSTANCE.refresh(true);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
