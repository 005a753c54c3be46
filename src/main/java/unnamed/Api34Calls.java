/*
 * Passes FlingVelocityHelper's queries straight to the platform: fling velocity limits scaled for
 * one input device, axis and source, and a tracker's velocity on one axis; these platform
 * overloads exist only from API 34.
 */
package unnamed;

import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/** API 34 calls of FlingVelocityHelper: per device/axis/source fling thresholds and per-axis velocity. */
public final class Api34Calls {
    private Api34Calls() {
    }

    public static int minimumFlingVelocity(ViewConfiguration configuration, int deviceId, int axis, int source) {
        return configuration.getScaledMinimumFlingVelocity(deviceId, axis, source);
    }

    public static int maximumFlingVelocity(ViewConfiguration configuration, int deviceId, int axis, int source) {
        return configuration.getScaledMaximumFlingVelocity(deviceId, axis, source);
    }

    /**
     * Gives the velocity from the tracker's last computeCurrentVelocity call, so that call must
     * come first.
     */
    public static float axisVelocity(VelocityTracker tracker, int axis) {
        return tracker.getAxisVelocity(axis);
    }
}
