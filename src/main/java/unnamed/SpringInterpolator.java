/*
 * Animates a damped spring from its current position toward target as the input advances.
 * getInterpolation integrates the motion over the input step in equal substeps. It can reflect the
 * position off 0 or 1, and it snaps to target once the spring counts as settled. lastInput,
 * position and velocity carry state between calls, so inputs are expected to increase.
 */
package unnamed;

public final class SpringInterpolator implements FloatInterpolator {
    public double damping;
    public float lastInput;
    public float position;
    public float settleThreshold;
    public double stiffness;
    public double target;
    public float velocity;
    /**
     * Bit 1 reflects the position off 0, and bit 2 reflects it off 1.
     */
    public int wallBounceFlags;
    public float mass;

    @Override
    public final float getStartValue() {
        return 0.0f;
    }

    @Override
    public final boolean isFinished() {
        double d = position - target;
        double d2 = stiffness;
        double d3 = velocity;
        // This converts kinetic plus spring energy into an equivalent displacement, sqrt((m v² + k
        // x²) / k). Settling means that value is at most settleThreshold.
        return Math.sqrt(((d3 * d3 * ((double) mass)) + (d2 * (d * d))) / d2) <= ((double) settleThreshold);
    }

    @Override
    public final float getInterpolation(float f) {
        double d = f - lastInput;
        // A zero or negative step skips integration, but lastInput is still updated below.
        if (!(d <= 0.0d)) {
            double d2 = stiffness;
            double d3 = damping;
            double stepEstimate = 9.0d / ((Math.sqrt(d2 / ((double) mass)) * d) * 4.0d);
            int i = 0;
            // Example: stiffness 100, mass 1 and a step of 0.1 give 9 / (10 × 0.1 × 4) = 2.25, so
            // 3 substeps.
            int steps = (int) (stepEstimate + 1.0d);
            double d4 = d / steps;
            while (i < steps) {
                double d5 = position;
                double d6 = velocity;
                // This is a midpoint step. The acceleration at the start gives a half-step
                // velocity and position, and the acceleration there sets the velocity change for
                // the whole substep.
                double d7 = ((((-d2) * (d5 - target)) - (d3 * d6)) / mass) * d4;
                double d8 = d6 + (d7 / 2.0d);
                double d9 = ((d8 * d4) / 2.0d) + d5;
                double d10 = ((((-d2) * (d9 - target)) - (d3 * d8)) / mass) * d4;
                velocity = velocity + (float) d10;
                position = position + (float) (((d10 / 2.0d) + d6) * d4);
                int i2 = wallBounceFlags;
                if (i2 > 0) {
                    float f2 = position;
                    float f3 = velocity;
                    // Example: a position of -0.1 with bit 1 set becomes 0.1 and the velocity
                    // flips sign. A position of 1.2 with bit 2 set becomes 0.8.
                    if (f2 < 0.0f && (i2 & 1) == 1) {
                        position = -f2;
                        velocity = -f3;
                    }
                    float f4 = position;
                    if (f4 > 1.0f && (i2 & 2) == 2) {
                        position = 2.0f - f4;
                        velocity = -velocity;
                    }
                }
                i++;
            }
        }
        lastInput = f;
        if (isFinished()) {
            // Snapping removes the small leftover oscillation once the settle check passes.
            position = (float) target;
        }
        return position;
    }
}
