/*
 * Marker type joining ThunkBase with a no-argument Kotlin function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ThunkSupplier extends ThunkBase, Function0 {}
