/*
 * Contract for running a command string with a Function1 callback as a suspending call that takes
 * a continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface CallbackRunner {
   Object runWithCallback(String command, Function1 callback, Continuation3 continuation);
}
