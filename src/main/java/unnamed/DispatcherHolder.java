/*
 * UiState subtype, built with super argument 0, that carries one StateDispatcher.
 */
package unnamed;

public final class DispatcherHolder extends UiState {
    public final StateDispatcher dispatcher;

    public DispatcherHolder(StateDispatcher stateDispatcher) {
        super(0);
        this.dispatcher = stateDispatcher;
    }
}
