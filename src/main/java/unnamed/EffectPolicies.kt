// Names of the effect group that stand for library or tree types: the flow buffer's overflow
// (SuspendLambdaImpl's transformed flow), the infinite animation policy that FadeOutSuspendLambda's frame loop looks
// up in its context, the state flows that the stores hold (MutableStatusFlow, MutableValueFlow: compareAndUpdate is
// the flow's compareAndSet), grpc's load-balancing policy selection, its backoff policy and the failure to find a
// policy (MultiTaskRunnable's auto-configured balancer and subchannel), media3's load error policy (MultiTypeHolder2),
// the design kit's icon model that ImageModel and ButtonContentLambda hold (its badge painter), the local source that
// the players open by its path (DeferredActionTask makes it for a source with no URL), and the sources that the Java
// sign-in reducers put in their Out (SuspendEffect, ContinuationEffect); StartupPolicy is OnboardingRepository's StoreKey.
package unnamed

import io.grpc.internal.BackoffPolicy
import io.grpc.internal.ExponentialBackoffPolicy
import kotlinx.coroutines.flow.MutableStateFlow

typealias OverflowPolicy = kotlinx.coroutines.channels.BufferOverflow

typealias FramePolicy = androidx.compose.ui.platform.InfiniteAnimationPolicy

typealias MutableStatusFlow = MutableStateFlow<Any?>

typealias MutableValueFlow = MutableStateFlow<Any?>

/** Sets [update] only while the flow still holds [expect]; true when it did. */
fun MutableValueFlow.compareAndUpdate(expect: Any?, update: Any?): Boolean = compareAndSet(expect, update)

typealias PolicySelection = io.grpc.internal.ServiceConfigUtil.PolicySelection

/** A load-balancing policy that the registry does not hold (grpc's own is private to its balancer factory). */
class PolicyException(message: String) : Exception(message)

object BackoffPolicies {
    /** A new reconnect backoff: grpc's exponential one (1 s, then up to 2 min, with jitter). */
    fun create(): BackoffPolicy = ExponentialBackoffPolicy.Provider().get()
}

typealias LoadErrorPolicy = androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

/** An icon of the design kit: what it draws, and the badge drawn over it (none for a plain image). */
abstract class IconSource {
    abstract val badgePainter: IconPainter?
}

/** A source read from local storage by its path or key (a source with no URL): the players open it, the list loader loads it. */
class LocalSource(val path: String?)

/**
 * A source that a sign-in reducer puts in its Out (SocialAccountReducer, EntryPointReducer): it runs the suspend block
 * it wraps (a lambda of the reducer) and hands on what the block returns, which the runtime gives the business logic
 * as the screen's next action.
 */
open class SuspendEffect(private val block: Function1<*, *>) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? = (block as suspend () -> Any?).invoke()
}

/** The same source around the screen's shared effects (the reducer's ResumableAction), queued after the branch's own. */
class ContinuationEffect(block: Function1<*, *>) : SuspendEffect(block)

/** OnboardingFlowCoordinator's startup policy is OnboardingRepository's (its StoreKey), under the coordinator's member names. */
typealias StartupPolicy = StoreKey

/** The registration time from which a new user must answer the first poll (null: no poll is required). */
val StartupPolicy.cutoff: Long? get() = pollRequirement

fun StartupPolicy.isExempt(registeredAtMillis: Long?): Boolean = skipsOnboarding(registeredAtMillis)

fun StartupPolicy.kindFor(record: fenbenor.me.services.OnboardingRecord): StartupKind = startupTypeFor(record)
