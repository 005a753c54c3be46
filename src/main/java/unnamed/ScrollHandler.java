/*
 * Scroll contract where both drag directions are allowed unless overridden; implementers supply
 * scrollBy, isScrolling and drag.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ScrollHandler {
    default boolean canDragEnd() {
        return true;
    }

    default boolean canDragStart() {
        return true;
    }

    float scrollBy(float f);

    boolean isScrolling();

    Object drag(androidx.compose.foundation.MutatePriority priority, Function2 block, Continuation3 continuation);
}
