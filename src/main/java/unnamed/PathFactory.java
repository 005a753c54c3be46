package unnamed;

import android.graphics.Path;

public abstract class PathFactory {

    /**
     * Implementations return a Path built from delta, target position and origin.
     */
    public abstract Path createPath(float delta, float targetPosition, float left, float top);
}
