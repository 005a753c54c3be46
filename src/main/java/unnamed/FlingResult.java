/*
 * Immutable pair of float coefficients, one for distance and one for velocity, with value
 * equality, hashing and a readable string built from both.
 */
package unnamed;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    /**
     * Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f, which
     * matches the Float.hashCode values combined below.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingResult)) {
            return false;
        }
        FlingResult flingResult = (FlingResult) obj;
        if (Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) != 0) {
            return false;
        }
        int i = Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient);
        if (i != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return (Float.hashCode(this.distanceCoefficient) * 31) + Float.hashCode(this.velocityCoefficient);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient);
        sb.append(", velocityCoefficient=");
        // The builder already holds everything before the velocity value;
        // ToStringHelpers.appendAndClose gets that value and the ')' closer, and its result is
        // returned.
        String s = ToStringHelpers.appendAndClose(sb, this.velocityCoefficient, ')');
        s.getClass();
        return s;
    }
}
