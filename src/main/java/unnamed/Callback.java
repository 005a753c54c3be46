package unnamed;

/**
 * A no-argument callback (a retry action, for example); by default it does nothing, which is all NoOpCallback is.
 */
public interface Callback {
    default void invoke() {
    }
}
