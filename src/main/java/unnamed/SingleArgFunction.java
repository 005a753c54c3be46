/*
 * Marker type that joins FunctionType with Kotlin's Function1 and declares no members of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface SingleArgFunction extends FunctionType, Function1 {}
