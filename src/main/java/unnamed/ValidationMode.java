/*
 * Three validation modes with checks for the two extremes; SMART is neither lax nor strict.
 */
package unnamed;

public enum ValidationMode {
    STRICT,
    SMART,
    LAX;

    public final boolean isLax() {
        return this == LAX;
    }

    public final boolean isStrict() {
        return this == STRICT;
    }

    ValidationMode() {}
}
