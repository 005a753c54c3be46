// Library members that Kotlin source cannot name but compiled callers can: a Material 3 sheet's settle to
// the nearest anchor after a fling, and the dialog navigator's end of a dialog's transition.
package unnamed;

import androidx.compose.material3.SheetState;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogNavigator;
import kotlin.coroutines.Continuation;

public final class LibraryInternalCalls {
    private LibraryInternalCalls() {}

    /** Settles the sheet at the anchor its fling velocity leads to; a suspending call (the marker or Unit). */
    public static Object settle(SheetState sheet, float velocity, Continuation<? super kotlin.Unit> continuation) {
        return sheet.settle$material3_release(velocity, continuation);
    }

    /** Marks a dialog entry's transition complete, so that the navigator can drop it from the back stack. */
    public static void transitionComplete(DialogNavigator navigator, NavBackStackEntry entry) {
        navigator.onTransitionComplete$navigation_compose_release(entry);
    }
}
