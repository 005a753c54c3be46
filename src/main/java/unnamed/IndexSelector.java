/*
 * Single-method contract that maps an int to an index for a given Compose layout direction.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface IndexSelector {
    int selectIndex(int i, LayoutDirection selectionContext);
}
