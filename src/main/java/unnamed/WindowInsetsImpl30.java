/*
 * Window insets implementation that forwards queries to the platform WindowInsets, translating
 * type masks into platform types and platform insets into compat insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsImpl30 extends WindowInsetsImplBase {
    /**
     * Shared holder for insets that are already consumed, built from a null first argument and
     * consumed insets.
     */
    public static final WindowInsetsHolder CONSUMED_INSETS = WindowInsetsHolder.wrap(null, InsetsSource.consumed());

    public WindowInsetsImpl30(WindowInsetsHolder windowInsetsHolder, WindowInsets windowInsets) {
        super(windowInsetsHolder, windowInsets);
    }

    /**
     * Applying these insets to a view does nothing at this level.
     */
    @Override
    public final void applyToView(View view) {
    }

    @Override
    public androidx.core.graphics.Insets getInsets(int additionalRight) {
        // The int argument is converted by WindowInsetsTypes into platform type flags before the
        // platform is queried.
        return androidx.core.graphics.Insets.toCompatInsets(this.platformInsets.getInsets(WindowInsetsTypes.toPlatformTypes(additionalRight)));
    }

    @Override
    public androidx.core.graphics.Insets getInsetsIgnoringVisibility(int additionalRight) {
        return androidx.core.graphics.Insets.toCompatInsets(this.platformInsets.getInsetsIgnoringVisibility(WindowInsetsTypes.toPlatformTypes(additionalRight)));
    }

    @Override
    public boolean isVisible(int index) {
        return this.platformInsets.isVisible(WindowInsetsTypes.toPlatformTypes(index));
    }

    public WindowInsetsImpl30(WindowInsetsHolder windowInsetsHolder, WindowInsetsImpl30 windowInsetsImpl30) {
        super(windowInsetsHolder, windowInsetsImpl30);
    }
}
