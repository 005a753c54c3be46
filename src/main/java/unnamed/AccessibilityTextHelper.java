package unnamed;

import android.view.View;

/** The framework's state description of a view, added in API 30 (ViewCompat's Api30Impl). */
public final class AccessibilityTextHelper {
    private AccessibilityTextHelper() {
    }

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }

    public static void setStateDescription(View view, CharSequence description) {
        view.setStateDescription(description);
    }
}
