package unnamed;

public interface MultiWindowModeSource {
    /**
     * Removal expects the same listener instance that was added.
     */
    void addOnMultiWindowModeChangedListener(MultiWindowModeConsumer listener);

    void removeOnMultiWindowModeChangedListener(MultiWindowModeConsumer listener);
}
