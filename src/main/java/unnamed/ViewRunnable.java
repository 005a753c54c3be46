/*
 * Runnable that, when run, passes its stored target to one of three static methods of we, chosen
 * by the type given at construction.
 */
package unnamed;

import com.inmobi.media.we;

public final class ViewRunnable implements Runnable {
   public final int type;
   public final we target;

   public ViewRunnable(we target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         we.c(this.target);
         return;
      case 1:
         we.a(this.target);
         return;
      // Any type other than 0 or 1 runs b.
      default:
         we.b(this.target);
      }
   }
}
