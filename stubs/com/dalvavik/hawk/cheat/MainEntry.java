// Stand-in for the native cheat engine's entry point (a native library that can't be had here).
// It keeps the last code and argument it was sent.
package com.dalvavik.hawk.cheat;

public final class MainEntry {
    public static int lastCode;
    public static Object lastArg;

    private MainEntry() {
    }

    public static synchronized void a(int code, double[] args) {
        lastCode = code;
        lastArg = args;
    }

    public static synchronized void a(int code, double arg) {
        lastCode = code;
        lastArg = arg;
    }
}
