package unnamed;

/**
 * Describes an interpolation curve with a start fraction and a reversal flag.
 */
public interface AnimationCurve {
    float getStartFraction();

    boolean isReversed();

    float getInterpolation(float v);
}
