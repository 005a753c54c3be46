/*
 * Applies a transition to a view within its root group, and sets a visibility value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewTransitionHandler {
    void applyTransition(ViewGroup root, View view);

    void setVisibility(int visibility);
}
