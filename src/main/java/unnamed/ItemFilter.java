/*
 * Both default checks return false, so an implementation excludes nothing unless it overrides
 * them.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputChange;

public interface ItemFilter {
    default boolean isExcluded(PointerInputChange filter2) {
        return false;
    }

    default boolean isExcludedItem(Criteria criteria) {
        return false;
    }
}
