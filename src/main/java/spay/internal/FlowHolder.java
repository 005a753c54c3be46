package spay.internal;

import unnamed.CoroutineAsync;
import unnamed.PlaybackStateSource;
import unnamed.StatusFlow;
import unnamed.ViewModelScopes;

public final class FlowHolder extends BaseViewModel {
    public final StatusFlow flow;

    public FlowHolder(SdkEnvironment environment, SdkConfig config, PaymentSessionHandler paymentSessionHandler, SpayListener listener, StateSource stateFlowProvider) {
        super(environment, config, listener);
        config.getClass();
        listener.getClass();
        stateFlowProvider.getClass();
        StatusFlow state = ((StateSourceImpl) stateFlowProvider).state;
        MapFlow mapFlow = new MapFlow(state, 5);
        FilterFlow filterFlow = new FilterFlow(mapFlow, 2);
        this.flow = CoroutineAsync.toStateFlow(new ScopedFlow(filterFlow, this, 2), ViewModelScopes.scopeOf(this), new PlaybackStateSource(Long.MAX_VALUE), null);
    }

}
