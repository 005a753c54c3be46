/*
 * Shared singleton that asks the given view whether it is currently drawing its layout bounds.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class LayoutBoundsChecker {
    public static final LayoutBoundsChecker INSTANCE = new LayoutBoundsChecker();

    public final boolean isLayoutBoundsShown(@NotNull View view) {
        return view.isShowingLayoutBounds();
    }

}
