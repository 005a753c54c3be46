/*
 * Ease-out curve f(t) = (t − 1)^5 + 1, mapping 0 to 0 and 1 to 1. Motion starts fast and slows
 * toward the end.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public final int kind;

    public EaseOutQuintInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float f) {
        switch (this.kind) {
            default:
                // For example, t = 0.5 gives (−0.5)^5 + 1 = −0.03125 + 1 = 0.96875.
                float shifted = f - 1.0F;
                return (shifted * shifted * shifted * shifted * shifted) + 1.0F;
        }
    }
}
