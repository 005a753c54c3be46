/*
 * Contract for a float interpolation that reports its start value and whether it has finished, and
 * maps an input to an interpolated output.
 */
package unnamed;

public interface FloatInterpolator {
    float getStartValue();

    boolean isFinished();

    float getInterpolation(float input);
}
