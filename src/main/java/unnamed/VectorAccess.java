// An animation vector's components, which animation-core publishes to compiled callers only: its size, each
// component read and written, and the reset to zero.
package unnamed;

import androidx.compose.animation.core.AnimationVector;

public final class VectorAccess {
    private VectorAccess() {}

    public static int size(AnimationVector vector) {
        return vector.getSize$animation_core_release();
    }

    public static float get(AnimationVector vector, int index) {
        return vector.get$animation_core_release(index);
    }

    public static void set(AnimationVector vector, int index, float value) {
        vector.set$animation_core_release(index, value);
    }

    public static void reset(AnimationVector vector) {
        vector.reset$animation_core_release();
    }
}
