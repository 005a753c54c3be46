package unnamed;

/**
 * Immutable holder giving access to one observable state.
 */
public final class StateHolder4 {
    public final ObservableState state;
    public StateHolder4(ObservableState state) {
        this.state = state;
    }
}
