/*
 * Represents a missing optional value as one shared INSTANCE: isPresent is false, orNull gives
 * null, get throws IllegalStateException, and or falls back to a supplier.
 */
package unnamed;

public final class Absent extends OptionalBase {
    public static final Absent INSTANCE = new Absent();

    @Override
    public final boolean isPresent() {
        return false;
    }

    @Override
    public final Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public final Object or(com.google.common.base.Supplier supplier) {
        Object value = supplier.get();
        // A supplier that yields null fails here with NullPointerException, since or must return a
        // real value.
        com.google.common.base.Preconditions.checkNotNull(value, "use Optional.orNull() instead of a Supplier that returns null");
        return value;
    }

    @Override
    public final Object orNull() {
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        // Equality is identity, so only INSTANCE equals itself, and hashCode returns one fixed
        // constant to match.
        return object == this;
    }

    @Override
    public final int hashCode() {
        return 2040732332;
    }

    @Override
    public final String toString() {
        return "Optional.absent()";
    }
}
