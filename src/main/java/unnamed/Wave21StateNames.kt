// Wave 21's state, value and animation names (issue 5) that stand for public library classes: each joined to the
// library's class for the Kotlin callers that name it so (their members and callers decide which).
package unnamed

import androidx.compose.animation.core.AnimationSpec as LibraryAnimationSpec
import androidx.compose.runtime.State

/** A read-only snapshot state read through `.value` (a remembered state, the picker's shown flag, a derived value). */
typealias ValueState = State<Any?>

/** grpc's channel connectivity (IDLE, CONNECTING, READY, TRANSIENT_FAILURE, SHUTDOWN) as the subchannel code names it. */
typealias ChannelState = io.grpc.ConnectivityState

/** The animated-visibility states an enter/exit transition runs between (PreEnter, Visible, PostExit). */
typealias VisibilityState = androidx.compose.animation.EnterExitState

/** The holder of saveable states by key, whose state the back-stack entry's view model removes when cleared. */
typealias SaveableStateHolder = androidx.compose.runtime.saveable.SaveableStateHolder

/** The float spec an animatable's `animateTo` takes (the progress and discount animations). */
typealias MotionSpec = LibraryAnimationSpec<Float>

/** The job a latest-value collector (ChildCancellingCollector) cancels and joins before it launches the next. */
typealias TaskState = kotlinx.coroutines.Job

/** Paging's failed load state, which a hint load (HintLoadCoroutine) leaves in place rather than mark incomplete. */
typealias FailedState = androidx.paging.LoadState.Error

/** The row policy's main-axis spec (PairedPolicies' first): a horizontal arrangement. */
typealias PrimarySpec = androidx.compose.foundation.layout.Arrangement.Horizontal

/** The row policy's cross-axis spec (PairedPolicies' second): a vertical alignment. */
typealias SecondarySpec = androidx.compose.ui.Alignment.Vertical

/** The row's default main-axis spec, for which the shared default policy is used: start. */
object PrimarySpecs {
    @JvmField
    val DEFAULT: PrimarySpec = androidx.compose.foundation.layout.Arrangement.Start
}

/** The row's default cross-axis spec, for which the shared default policy is used: top. */
object SecondarySpecs {
    @JvmField
    val DEFAULT: SecondarySpec = androidx.compose.ui.Alignment.Top
}

/**
 * A press (foundation's PressInteraction.Press): the interaction counters (StatusCounterCollector) count it as one
 * opened, and the ripple node (PagingCollector) starts an effect for it.
 */
typealias ItemState = androidx.compose.foundation.interaction.PressInteraction.Press
