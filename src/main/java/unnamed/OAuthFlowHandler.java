package unnamed;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public final class OAuthFlowHandler extends BaseViewModel {
    
    public static final ManagerScope scope;
    @NotNull
    private static final OAuthFlowCompanion Companion = new OAuthFlowCompanion();
    public final OAuthCallback callback;
    public Job cancelHandle;
    public final CallbackRegistry callbacks;
    public Job job;
    public final MutableStateFlow result;
    public final ScopedFlow resultFlow;
    public final AtomicBoolean started;
    public final AtomicReference state;
    
    static {
        // The shared scope is built once per class load from a fresh root job and the main
        // dispatcher.
        final RootJob rootJob = AppHelpers.emptyInstance();
        final CoroutineDispatcherBase dispatcher = AppDispatchers.defaultDispatcher;
        scope = UiHelpers.ensureScopeWithDispatcher(kotlin.coroutines.e.d(rootJob, MainDispatcherSource.instance.dispatcher));
    }
    
    public OAuthFlowHandler() {
        this.callbacks = new CallbackRegistry();
        this.started = new AtomicBoolean(false);
        this.state = new AtomicReference(OAuthState.PENDING);
        this.result = FlowFactory.mutable(OAuthIdleState.INSTANCE);
        this.resultFlow = FlowHelpers.readOnly(this.result);
        this.callback = new OAuthCallback(this);
    }
    
    /**
     * Only the first move from PENDING to ABANDONED continues past the loop. Any other state
     * returns without cancelling, logging or publishing.
     */
    public final void abandon(final OAuthFailure failure, final OAuthFailureReason reason) {
        final OAuthState pending = OAuthState.PENDING;
        final OAuthState abandoned = OAuthState.ABANDONED;
        while (true) {
            final AtomicReference state = this.state;
            if (state.compareAndSet(pending, abandoned)) {
                break;
            }
            // A compareAndSet that fails while the state still reads PENDING is retried rather
            // than treated as lost.
            if (state.get() == pending) {
                continue;
            }
            return;
        }
        final Cancellable cancelHandle = this.cancelHandle;
        if (cancelHandle != null) {
            cancelHandle.cancel(null);
        }
        AnalyticsTracker.launchEvent(new OAuthEvent(OAuthEventType.OAUTH_FAILED, reason));
        final OAuthFailedState failedState = new OAuthFailedState(failure);
        final MutableStateFlow flow = this.result;
        flow.getClass();
        flow.compareAndSet(null, failedState);
    }
    
    /**
     * Does nothing when no job has been set.
     */
    public final void cancelJob() {
        final Job job = this.job;
        if (job != null) {
            OAuthCleanup.release(job);
        }
    }
}
