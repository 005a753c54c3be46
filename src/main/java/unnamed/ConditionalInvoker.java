/*
 * Kotlin no-argument function that runs a wrapped action only when a stored flag matches the
 * direction picked by mode, then always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {
   public final boolean condition;
   public final Function0 action;
   public final int mode;

   public ConditionalInvoker(boolean condition, Function0 action, int mode) {
       this.mode = mode;
      this.condition = condition;
      this.action = action;
   }

   @Override
   public final Object invoke() {
       int mode = this.mode;
       Function0 action = this.action;
       boolean condition = this.condition;
       // Modes 0 and 2 run the action when condition is true; mode 1 and every other value run it
       // when false, so mode 7 with false invokes it.
       switch (mode) {
            case 0:
                if (condition) action.invoke();
                break;
            case 1:
                if (!condition) action.invoke();
                break;
            case 2:
                if (condition) action.invoke();
                break;
            default:
                if (!condition) action.invoke();
                break;
       }
      return Unit.INSTANCE;
   }
}
