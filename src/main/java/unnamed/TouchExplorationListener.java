/*
 * Reacts to touch exploration being turned on or off by updating the host's icon view. It acts
 * only while the host's text view exists and has input type 0.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final DropdownDelegate $host;

    public TouchExplorationListener(DropdownDelegate host) {
        this.$host = host;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        TextView textView = this.$host.textView;
        if (textView == null || textView.getInputType() != 0) {
            return;
        }
        // Passes 2 while exploration is on and 1 when it is off.
        this.$host.iconView.setImportantForAccessibility(enabled ? 2 : 1);
    }
}
