/*
 * Hands a view's API 28 accessibility properties straight to the framework's View methods of the
 * same names, with no added logic. No method checks the API level, so callers must reach this
 * class only on API 28 or later. The constructor is private because the class only holds static
 * methods.
 */
package unnamed;

import android.view.View;

/** The framework's accessibility properties of a view added in API 28 (ViewCompat's Api28Impl). */
public final class AccessibilityViewHelper {
    private AccessibilityViewHelper() {
    }

    /**
     * Returns the view's primitive answer boxed as a Boolean, so the result is never null.
     */
    public static Boolean isScreenReaderFocusable(View view) {
        return view.isScreenReaderFocusable();
    }

    public static void setScreenReaderFocusable(View view, boolean focusable) {
        view.setScreenReaderFocusable(focusable);
    }

    public static CharSequence getAccessibilityPaneTitle(View view) {
        return view.getAccessibilityPaneTitle();
    }

    public static void setAccessibilityPaneTitle(View view, CharSequence title) {
        view.setAccessibilityPaneTitle(title);
    }

    public static Boolean isAccessibilityHeading(View view) {
        return view.isAccessibilityHeading();
    }

    public static void setAccessibilityHeading(View view, boolean heading) {
        view.setAccessibilityHeading(heading);
    }
}
