/*
 * Holds one shared composition local whose default comes from a DefaultValueFactory created with
 * 0.
 */
package unnamed;

public abstract class DefaultLocalHolder implements LocalDefaults {
    public static final LocalProvider DEFAULT_LOCAL = androidx.compose.runtime.e.e(new DefaultValueFactory(0));
}
