package unnamed;

/**
 * Holds one ObservableValue set at construction.
 */
public final class RxValueHolder extends HolderBase {

    public final ObservableValue value;

    public RxValueHolder(ObservableValue value) {
        this.value = value;
    }
}
