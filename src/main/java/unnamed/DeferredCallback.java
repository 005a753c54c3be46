/*
 * A Runnable that captures a target and an argument and, when run, passes both to one of two
 * static handlers. The handler is chosen by kind: kind 0 goes to Ae$a.c, and every other value
 * goes to ze.i.
 */
package unnamed;

import com.ironsource.Ae$a;

public final class DeferredCallback implements Runnable {
   public final com.ironsource.ne argument;
   public final com.ironsource.re target;
   public final int kind;

   public DeferredCallback(com.ironsource.re target, com.ironsource.ne argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      com.ironsource.re target = this.target;
      com.ironsource.ne argument = this.argument;
      switch (kind) {
         case 0:
            Ae$a.c(target, argument);
            break;
         default:
            com.ironsource.ze.i(target, argument);
            break;
      }
   }
}
