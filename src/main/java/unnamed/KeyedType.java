/*
 * Interface that exposes two Kotlin one-argument functions, one from getKey and one from getType.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface KeyedType {
    Function1 getKey();

    Function1 getType();
}
