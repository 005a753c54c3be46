/*
 * ThreadFactory that passes its prefix, daemon flag and the runnable to one of three Util classes,
 * chosen by mode.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

import maticoo.okhttp3.internal.Util;

public final class NamedThreadFactory implements ThreadFactory {
   public final String prefix;
   public final boolean daemon;
   public final int mode;

   public NamedThreadFactory(String prefix, boolean daemon, int mode) {
      this.mode = mode;
      this.prefix = prefix;
      this.daemon = daemon;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      // Modes 0 and 1 call Util classes in other packages; any other mode calls
      // okhttp3.internal.Util.
      switch(this.mode) {
      case 0:
         return Util.a(this.prefix, this.daemon, runnable);
      case 1:
         return com.applovin.shadow.okhttp3.internal.Util.b(this.prefix, this.daemon, runnable);
      default:
         return okhttp3.internal.Util.b(this.prefix, this.daemon, runnable);
      }
   }
}
