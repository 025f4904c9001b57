/*
 * Runnable whose run calls MainEntry.a with the arguments 103 and 0.0.
 */
package com.dalvavik.multiplatforms.android.bomb;

import com.dalvavik.hawk.cheat.MainEntry;

public final class CheatStartTask implements Runnable {
    @Override
    public void run() {
        MainEntry.a(103, 0.0);
    }
}
