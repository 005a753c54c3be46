package unnamed;

import android.graphics.Path;

public abstract class PathFactory {

    /** An empty Compose path, as a layer's clip path starts. */
    public static androidx.compose.ui.graphics.Path create() {
        return androidx.compose.ui.graphics.AndroidPath_androidKt.Path();
    }

    /**
     * Implementations return a Path built from delta, target position and origin.
     */
    public abstract Path createPath(float delta, float targetPosition, float left, float top);
}
