/*
 * Builds a view model whose flow is derived from the state source's StateFlow. The flow is mapped,
 * filtered, wrapped in a scope-bound flow and then shared in this view model's scope.
 */
package spay.internal;

import kotlinx.coroutines.flow.StateFlow;
import unnamed.FlowSharing;
import unnamed.TimedSharingStartKt;
import unnamed.ViewModelScopes;

public final class FlowHolder extends BaseViewModel {
    public final StateFlow flow;

    public FlowHolder(SessionRoot environment, PaymentConfig config, PaymentSessionHandler paymentSessionHandler, SpayListener listener, StateSource stateFlowProvider) {
        super(environment, config, listener);
        config.getClass();
        listener.getClass();
        stateFlowProvider.getClass();
        // The provider must be a StateSourceImpl. Any other StateSource fails this cast at
        // construction.
        StateFlow state = ((StateSourceImpl) stateFlowProvider).state;
        MapFlow mapFlow = new MapFlow(state, 5);
        FilterFlow filterFlow = new FilterFlow(mapFlow, 2);
        this.flow = FlowSharing.share(new ScopedFlow(filterFlow, this, 2), ViewModelScopes.scopeOf(this), TimedSharingStartKt.TimedSharingStart(Long.MAX_VALUE), null);
    }

}
