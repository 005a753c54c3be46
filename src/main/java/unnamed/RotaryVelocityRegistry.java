package unnamed;

import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** The rotary trackers kept beside each platform VelocityTracker (weak keys: a recycled tracker's entry goes with it). */
public final class RotaryVelocityRegistry {
    public static final Map<VelocityTracker, RotaryVelocityTracker> trackers =
            Collections.synchronizedMap(new WeakHashMap<>());

    private RotaryVelocityRegistry() {
    }
}
