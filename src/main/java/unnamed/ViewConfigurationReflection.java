package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

/**
 * The hidden ViewConfiguration.getScaledScrollFactor, looked up by reflection once (API 25 has it but
 * not public); null where it is absent. FlingVelocityHelper reads it to load the lookup.
 */
public final class ViewConfigurationReflection {
    public static final Method method;

    static {
        Method found = null;
        if (Build.VERSION.SDK_INT == 25) {
            try {
                found = ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor");
            } catch (Exception e) {
                android.util.Log.i("ViewConfigCompat", "Could not find method getScaledScrollFactor() on ViewConfiguration");
            }
        }
        method = found;
    }

    private ViewConfigurationReflection() {
    }
}
