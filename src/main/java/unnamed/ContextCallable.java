/*
 * Defers a static call into yads.gf0 until invoke, holding the context and helper that the call
 * will receive.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextCallable implements Function0 {
   public final int mode;
   public final Context context;
   public final yads.gf0 helper;

   public ContextCallable(Context context, yads.gf0 helper, int mode) {
      this.mode = mode;
      this.context = context;
      this.helper = helper;
   }

   public ContextCallable(yads.gf0 helper, Context context) {
      // This constructor fixes mode 4, which passes the helper first and the context second,
      // unlike mode 3.
      this.mode = 4;
      this.helper = helper;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      yads.gf0 helper = this.helper;
      Context context = this.context;
      // Modes 0 to 3 call d, c, b and a with the context first. Any mode outside 0 to 4 calls e.
      switch(mode) {
      case 0:
         return yads.gf0.d(context, helper);
      case 1:
         return yads.gf0.c(context, helper);
      case 2:
         return yads.gf0.b(context, helper);
      case 3:
         return yads.gf0.a(context, helper);
      case 4:
         return yads.gf0.a(helper, context);
      default:
         return yads.gf0.e(context, helper);
      }
   }
}
