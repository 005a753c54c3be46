@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Wave 20's runtime names (issue 5): library classes whose decompiled users read members the library keeps private,
// written here with just those members, on the library's public API.
package unnamed

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlin.coroutines.resume

/**
 * A shown snackbar, as material's SnackbarHostState keeps it (its SnackbarDataImpl is private): its action or its
 * dismissal resumes the showSnackbar call that waits on [continuation], once. ActionReference's kinds 23 and 24 are
 * its performAction.
 */
class PendingSnackbar(
    override val message: String,
    override val actionLabel: String?,
    override val duration: SnackbarDuration,
    @JvmField val continuation: CancellableContinuation<SnackbarResult>,
) : SnackbarData {
    override fun performAction() {
        if (continuation.isActive) continuation.resume(SnackbarResult.ActionPerformed)
    }

    override fun dismiss() {
        if (continuation.isActive) continuation.resume(SnackbarResult.Dismissed)
    }
}

/** The states of a continuation that still waits (the coroutines library's NotCompleted). */
typealias SegmentMarker = kotlinx.coroutines.NotCompleted

/** The continuation's state as the coroutines library keeps it: a NotCompleted one still waits for its result. */
fun CancellableContinuation<*>.state(): Any? = (this as CancellableContinuationImpl<*>).state

/**
 * The movable content that TaskRunner2's branch 16 (the copy of ComposerImpl's insertMovableContentGuarded step)
 * is built for.
 */
typealias CompositionToken = androidx.compose.runtime.MovableContentStateReference
