/*
 * Exposes a MutableStateFlow starting at null and a StatusFlow derived from it.
 */
package unnamed;

public final class StateHolder2 implements StatusProvider {
    public final kotlinx.coroutines.flow.MutableStateFlow state = StatusFlowFactory.create(null);
    public final StatusFlow derivedState = CoroutineAsync.toStatusFlow(state);
}
