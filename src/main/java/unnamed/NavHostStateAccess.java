// The nav controller's host state (internal to navigation-runtime), which Kotlin source cannot name but Java can:
// LifecycleEventHandler kind 1 (the controller's host-lifecycle observer) sets it.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;

public final class NavHostStateAccess {
    private NavHostStateAccess() {}

    public static Lifecycle.State hostState(NavController controller) {
        return controller.getHostLifecycleState$navigation_runtime_release();
    }

    public static void setHostState(NavController controller, Lifecycle.State state) {
        controller.setHostLifecycleState$navigation_runtime_release(state);
    }
}
