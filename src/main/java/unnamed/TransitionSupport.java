// The fragments' transition support (androidx.transition's FragmentTransitionSupport) as DispatchRunnable2 names it:
// its epicenter runnable measures the epicenter view's bounds on screen, which the library does in its protected
// getBoundsOnScreen.
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.transition.FragmentTransitionSupport;

public class TransitionSupport extends FragmentTransitionSupport {
    /** Sets {@code rect} to {@code view}'s bounds on screen (left as it is while the view is detached). */
    public static void boundsOnScreen(View view, Rect rect) {
        new TransitionSupport().getBoundsOnScreen(view, rect);
    }
}
