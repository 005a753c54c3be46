/*
 * Lets callers add and remove Consumer listeners for multi-window mode changes.
 */
package unnamed;

public interface MultiWindowModeSource {
    void addOnMultiWindowModeChangedListener(androidx.core.util.Consumer listener);

    void removeOnMultiWindowModeChangedListener(androidx.core.util.Consumer listener);
}
