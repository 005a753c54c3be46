package unnamed;

/**
 * UI state holding a StateDispatcher; passes 0 to UiState.
 */
public final class DispatcherHolder extends UiState {
    /** The shared pool for blocking work that the app's own dispatchers draw on. */
    public static final kotlinx.coroutines.CoroutineDispatcher shared = kotlinx.coroutines.Dispatchers.getIO();
    public final StateDispatcher dispatcher;

    public DispatcherHolder(StateDispatcher stateDispatcher) {
        super(0);
        this.dispatcher = stateDispatcher;
    }
}
