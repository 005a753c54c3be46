/*
 * Checks that a pointer's raw x and y in a motion event are finite numbers.
 */
package unnamed;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public final class MotionEventValidator {

    public static final MotionEventValidator instance = new MotionEventValidator();

    public final boolean isFinitePointer(@NotNull MotionEvent motionEvent, int i) {
        // Clearing the sign bit and requiring the bits to be below the all-ones float exponent
        // pattern rejects both infinity and NaN.
        return (Integer.MAX_VALUE & Float.floatToRawIntBits(motionEvent.getRawX(i))) < 2139095040 && (Integer.MAX_VALUE & Float.floatToRawIntBits(motionEvent.getRawY(i))) < 2139095040;
    }
}
