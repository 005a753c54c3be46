package unnamed;

/**
 * A value that is present or absent, the face of Guava's Optional (whose constructor is not
 * public, so the tree's Absent cannot extend it) with the members Absent implements.
 */
public abstract class OptionalBase {
    /** Whether a value is held. */
    public abstract boolean isPresent();

    /** The held value; fails when absent. */
    public abstract Object get();

    /** The held value, else the supplier's (which must not be null). */
    public abstract Object or(com.google.common.base.Supplier supplier);

    /** The held value, else null. */
    public abstract Object orNull();
}
