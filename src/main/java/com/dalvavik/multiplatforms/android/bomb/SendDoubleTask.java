/*
 * A Runnable that calls MainEntry.a with code 101 and an array holding value followed by two
 * zeros.
 */
package com.dalvavik.multiplatforms.android.bomb;

import com.dalvavik.hawk.cheat.MainEntry;

public final class SendDoubleTask implements Runnable {
   public final double value;

   public SendDoubleTask(double value) {
      this.value = value;
   }

   @Override
   public final void run() {
      MainEntry.a(101, new double[]{this.value, 0.0, 0.0});
   }
}
