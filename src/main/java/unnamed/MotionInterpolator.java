/*
 * Plans and samples a one-dimensional motion that covers a set distance. configure picks one to
 * three segments of linearly changing velocity from the start velocity, acceleration, velocity cap
 * and time limit, and stores their durations, boundary velocities and boundary distances.
 * getInterpolation maps an elapsed time to the distance travelled, shifted by offset, and records
 * it. getStartValue and isFinished read that record back through valueAt, which gives the velocity
 * at a time.
 */
package unnamed;

public final class MotionInterpolator implements FloatInterpolator {
    public float accelDistance;
    public float accelTime;
    public float cruiseDistance;
    public float cruiseTime;
    public float decelTime;
    /**
     * Velocity where the second segment ends and the third begins; 0 when the second segment
     * brakes to rest.
     */
    public float endVelocity;
    public float lastInput;
    public float lastValue;
    /**
     * Velocity at the end of the first segment, which is the actual peak and can be below the cap
     * passed to configure.
     */
    public float maxVelocity;
    /**
     * configure never changes this; it flips the sign of the returned position and velocity.
     */
    public boolean reversed;
    public float startVelocity;
    public float target;
    /**
     * Number of segments in use, 1 to 3; valueAt and getInterpolation stop after that many.
     */
    public int phase;
    public float offset = 0.0f;

    /**
     * Returns a velocity, not a position: valueAt at the last time given to getInterpolation,
     * negated when reversed.
     */
    @Override // unnamed.FloatInterpolator
    public final float getStartValue() {
        boolean z = this.reversed;
        float f = valueAt(this.lastInput);
        return z ? -f : f;
    }

    /**
     * The velocity test is signed rather than absolute, so any negative velocity passes it.
     */
    @Override // unnamed.FloatInterpolator
    public final boolean isFinished() {
        return getStartValue() < 1.0E-5f && Math.abs(this.target - this.lastValue) < 1.0E-5f;
    }

    /**
     * Each segment changes velocity linearly between its boundary values, and past the last
     * configured segment the result is 0.
     */
    public final float valueAt(float f) {
        float f2 = this.accelTime;
        if (f <= f2) {
            float f3 = this.startVelocity;
            return ((this.maxVelocity - f3) * f) / f2 + f3;
        }
        if (this.phase == 1) {
            return 0.0f;
        }
        float f4 = f - f2;
        float f5 = this.cruiseTime;
        if (f4 < f5) {
            float f6 = this.maxVelocity;
            return ((this.endVelocity - f6) * f4) / f5 + f6;
        }
        if (this.phase == 2) {
            return 0.0f;
        }
        float f7 = f4 - f5;
        float f8 = this.decelTime;
        return f7 < f8 ? this.endVelocity - ((this.endVelocity * f7) / f8) : 0.0f;
    }

    // Plans the accelerate, cruise and decelerate phases that cover the given distance.
    public final void configure(float velocity, float distance, float acceleration, float maxVelocity, float maxTime) {
        this.target = distance;
        // A zero start velocity would divide by zero in the one- and two-segment cases below, so
        // it is raised to 1e-4.
        if (velocity == 0.0f) {
            velocity = 1.0E-4f;
        }
        // Time and distance needed to brake from this velocity to rest at the given acceleration:
        // v/a and v²/(2a).
        float stopTime = velocity / acceleration;
        float stopDistance = (stopTime * velocity) / 2.0f;
        if (velocity < 0.0f) {
            // This works out to sqrt(a·d + v²/2), the peak speed at which ramping up from v and
            // then braking to 0 covers exactly d.
            float peak = (float) Math.sqrt((distance - ((((-velocity) / acceleration) * velocity) / 2.0f)) * acceleration);
            if (peak < maxVelocity) {
                // Two segments: ramp to the peak, then brake to 0 over peak/a, with that braking
                // stored in the cruise fields and endVelocity 0.
                this.phase = 2;
                this.startVelocity = velocity;
                this.maxVelocity = peak;
                this.endVelocity = 0.0f;
                float accel = (peak - velocity) / acceleration;
                this.accelTime = accel;
                this.cruiseTime = peak / acceleration;
                this.accelDistance = ((velocity + peak) * accel) / 2.0f;
                this.cruiseDistance = distance;
                this.target = distance;
                return;
            }
            // The peak would exceed the cap, so three segments are used: ramp to maxVelocity, hold
            // it, then brake over maxVelocity/a. The hold lasts for the distance the two ramps
            // leave, divided by maxVelocity.
            this.phase = 3;
            this.startVelocity = velocity;
            this.maxVelocity = maxVelocity;
            this.endVelocity = maxVelocity;
            float accel = (maxVelocity - velocity) / acceleration;
            this.accelTime = accel;
            float decel = maxVelocity / acceleration;
            this.decelTime = decel;
            float accelDist = ((velocity + maxVelocity) * accel) / 2.0f;
            float decelDist = (decel * maxVelocity) / 2.0f;
            this.cruiseTime = ((distance - accelDist) - decelDist) / maxVelocity;
            this.accelDistance = accelDist;
            this.cruiseDistance = distance - decelDist;
            this.target = distance;
            return;
        }
        // Braking at rate a would overshoot, so one segment slows linearly to 0 over 2d/v.
        // Example: v 2, d 1, a 1 gives stopDistance 2 and accelTime 1, and the position at time 1
        // is 2·1 − 2·1²/2 = 1.
        if (stopDistance >= distance) {
            this.phase = 1;
            this.startVelocity = velocity;
            this.maxVelocity = 0.0f;
            this.accelDistance = distance;
            this.accelTime = (2.0f * distance) / velocity;
            return;
        }
        float cruiseDist = distance - stopDistance;
        float cruise = cruiseDist / velocity;
        // If coasting at v and then braking fits within maxTime, two segments are used: constant v
        // (start and max velocity equal), then a stop over v/a. Example: v 2, a 2, d 5 needs a 1
        // s, 1-unit stop and a 2 s, 4-unit coast.
        if (cruise + stopTime < maxTime) {
            this.phase = 2;
            this.startVelocity = velocity;
            this.maxVelocity = velocity;
            this.endVelocity = 0.0f;
            this.accelDistance = cruiseDist;
            this.cruiseDistance = distance;
            this.accelTime = cruise;
            this.cruiseTime = stopTime;
            return;
        }
        float peak = (float) Math.sqrt(((velocity * velocity) / 2.0f) + (acceleration * distance));
        float accel = (peak - velocity) / acceleration;
        this.accelTime = accel;
        float decel = peak / acceleration;
        this.cruiseTime = decel;
        if (peak < maxVelocity) {
            this.phase = 2;
            this.startVelocity = velocity;
            this.maxVelocity = peak;
            this.endVelocity = 0.0f;
            this.accelTime = accel;
            this.cruiseTime = decel;
            this.accelDistance = ((velocity + peak) * accel) / 2.0f;
            this.cruiseDistance = distance;
            return;
        }
        // Example: v 1, a 1, d 10, cap 2, maxTime 1. The coast would take 10.5 s and the peak
        // ≈3.24 exceeds the cap, so the ramp is 1 s over 1.5 and the brake 2 s over 2. The cruise
        // lasts (10 − 1.5 − 2)/2 = 3.25 s, giving cruiseDistance 8.
        this.phase = 3;
        this.startVelocity = velocity;
        this.maxVelocity = maxVelocity;
        this.endVelocity = maxVelocity;
        float rampTime = (maxVelocity - velocity) / acceleration;
        this.accelTime = rampTime;
        float brakeTime = maxVelocity / acceleration;
        this.decelTime = brakeTime;
        float rampDist = ((velocity + maxVelocity) * rampTime) / 2.0f;
        float brakeDist = (brakeTime * maxVelocity) / 2.0f;
        this.cruiseTime = ((distance - rampDist) - brakeDist) / maxVelocity;
        this.accelDistance = rampDist;
        this.cruiseDistance = distance - brakeDist;
        this.target = distance;
    }

    /**
     * Integrates valueAt: each segment adds its start velocity times elapsed time plus the
     * velocity change times that time squared over twice the segment length. Past the last segment
     * the position holds at accelDistance, cruiseDistance or target.
     */
    @Override // unnamed.FloatInterpolator
    public final float getInterpolation(float f) {
        float f4;
        float f5;
        float f6;
        float f7 = this.accelTime;
        if (f <= f7) {
            float f8 = this.startVelocity;
            f6 = (f8 * f) + ((((this.maxVelocity - f8) * f) * f) / (f7 * 2.0f));
        } else if (this.phase == 1) {
            f6 = this.accelDistance;
        } else {
            float f9 = f - f7;
            float f10 = this.cruiseTime;
            if (f9 < f10) {
                float f11 = this.accelDistance + (this.maxVelocity * f9);
                float f12 = this.endVelocity;
                float f13 = this.maxVelocity;
                f5 = f11 + ((((f12 - f13) * f9) * f9) / (f10 * 2.0f));
            } else if (this.phase == 2) {
                f5 = this.cruiseDistance;
            } else {
                float f14 = f9 - f10;
                float f15 = this.decelTime;
                if (f14 <= f15) {
                    float f16 = this.cruiseDistance + (this.endVelocity * f14);
                    f4 = ((this.endVelocity * f14) * f14) / (f15 * 2.0f);
                    f5 = f16 - f4;
                } else {
                    f5 = this.target;
                }
            }
            f6 = f5;
        }
        // Stored so that getStartValue and isFinished describe the most recent sample.
        this.lastValue = f6;
        this.lastInput = f;
        if (this.reversed) {
            return this.offset - f6;
        }
        return this.offset + f6;
    }
}
