package unnamed;

/** Linear interpolation of the shimmer's travel (ShimmerDrawable). */
public final class Interpolation {
    private Interpolation() {
    }

    /** The point at fraction between start and end; its callers pass end again as last. */
    public static float offset(float start, float end, float fraction, float last) {
        return start + (end - start) * fraction;
    }
}
