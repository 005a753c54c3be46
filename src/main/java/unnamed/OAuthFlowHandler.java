/*
 * Tracks one OAuth attempt through an atomic state that starts as PENDING and publishes its
 * outcome through a state flow. abandon moves the state from PENDING to ABANDONED exactly once.
 * The caller that wins that change cancels the pending handle, reports an analytics event and
 * publishes a Failure result. A shared static scope on the main dispatcher is created once for the
 * whole class.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public final class OAuthFlowHandler extends BaseViewModel {
    
    /**
     * Built once in the static initializer from a fresh job combined with the main dispatcher.
     */
    public static final ManagerScope scope;
    @NotNull
    private static final OAuthFlowCompanion Companion = new OAuthFlowCompanion();
    public final OAuthCallback callback;
    public Job cancelHandle;
    public final CallbackRegistry callbacks;
    public Job job;
    public final MutableStateFlow result;
    public final StateFlow resultFlow;
    public final AtomicBoolean started;
    public final AtomicReference state;
    
    static {
        final Job rootJob = Jobs.newJob();
        final CoroutineDispatcher dispatcher = AppDispatchers.background;
        scope = Scopes.scopeOf(rootJob.plus(Dispatchers.getMain()));
    }
    
    public OAuthFlowHandler() {
        this.callbacks = new CallbackRegistry();
        this.started = new AtomicBoolean(false);
        this.state = new AtomicReference(OAuthState.PENDING);
        // Observers first see RESTORED until a failure replaces it.
        this.result = StateFlowKt.MutableStateFlow(VkProviderResult.RESTORED.INSTANCE);
        this.resultFlow = FlowKt.asStateFlow(this.result);
        this.callback = new OAuthCallback(this);
    }
    
    /**
     * Only the caller that moves the state out of PENDING goes on past the loop, so repeated or
     * concurrent calls produce one event and one Failure.
     */
    public final void abandon(final OAuthFailure failure, final AuthFailureReason reason) {
        final OAuthState pending = OAuthState.PENDING;
        final OAuthState abandoned = OAuthState.ABANDONED;
        while (true) {
            final AtomicReference state = this.state;
            if (state.compareAndSet(pending, abandoned)) {
                break;
            }
            // A failed compareAndSet while the value still reads PENDING is retried; any other
            // state means the attempt has already ended, so the method returns.
            if (state.get() == pending) {
                continue;
            }
            return;
        }
        final Job cancelHandle = this.cancelHandle;
        // A null handle just skips cancellation; the failure is still reported.
        if (cancelHandle != null) {
            cancelHandle.cancel(null);
        }
        AnalyticsTracker.launchEvent(new OAuthEvent(EventName.OAUTH_FAILED, reason));
        final VkProviderResult.Failure failedState = new VkProviderResult.Failure(failure);
        final MutableStateFlow flow = this.result;
        flow.getClass();
        // Replaces the current result, so collectors of resultFlow receive the Failure.
        flow.setValue(failedState);
    }
    
    public final void cancelJob() {
        // Does nothing when no job has been assigned.
        final Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
    }
}
