/*
 * Runnable that picks one of two static calls on the given p0 by mode: mode 0 calls b, every other
 * mode calls c.
 */
package unnamed;

import com.my.tracker.obfuscated.p0;

public final class ModeRunnable implements Runnable {
   public final int mode;
   public final p0 tracker;

   public ModeRunnable(p0 tracker, int mode) {
      this.mode = mode;
      this.tracker = tracker;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         p0.b(this.tracker);
         break;
      default:
         p0.c(this.tracker);
      }

   }
}
