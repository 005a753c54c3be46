// Stands in for library internals that SuspendBlock2's merged bodies call (kotlinx's channel consumer loop, Compose's snackbar entry and platform accessibility manager, Compose's pager offset animation, the Recomposer watch's body, the platform clipboard): only the members called; nothing is received, animated or resumed.
package unnamed

import kotlin.coroutines.Continuation

/** kotlinx's consumer loop over a channel: the count left, its scope, action and channel. */
interface ConsumerLoop {
    val remaining: Any?
    val scope: Any?
    val action: Any?
    val channel: Any?
}

interface ChannelQueue {
    fun receive(continuation: Continuation<*>): Any?

    fun finish(cause: Throwable?)

    fun abort(cancel: Boolean, cause: Throwable)
}

/** Compose's queued snackbar: its duration, action label and the caller waiting for it. */
interface SnackbarEntry {
    val duration: Enum<*>
    val actionLabel: String?
    val continuation: SnackbarContinuation
}

interface SnackbarContinuation {
    fun state(): Any?

    fun resumeWith(result: Any?)
}

/** kotlinx's unfinished continuation state. */
interface Incomplete

typealias SnackbarOutcome = androidx.compose.material3.SnackbarResult

/** Compose's accessibility manager and its Android form. */
typealias AccessibilityTimeouts = androidx.compose.ui.platform.AccessibilityManager

interface PlatformAccessibilityTimeouts : AccessibilityTimeouts {
    val accessibilityManager: android.view.accessibility.AccessibilityManager
}

/** Android's recommended timeout for a message with the given content flags (API 29). */
object AccessibilityApi29 {
    @JvmStatic
    fun recommendedTimeout(manager: android.view.accessibility.AccessibilityManager, timeoutMillis: Int, flags: Int): Int =
        manager.getRecommendedTimeoutMillis(timeoutMillis, flags)
}

/** Body 6: a channel the forwarded values go to. */
interface SendTarget

/** Body 8: a pager's offset animation; nothing is animated. */
interface PagerOffsetHolder {
    val offset: Any?
}

typealias AnimationParams = androidx.compose.animation.core.AnimationSpec<Float>

interface OffsetAnimatable {
    companion object {
        @JvmStatic
        fun animateTo(animatable: OffsetAnimatable, target: Float, spec: AnimationParams, continuation: Continuation<*>, mask: Int): Any? = Unit
    }
}

/** The Recomposer watch's step; it does nothing. */
class Block2(val kind: Int, val arity: Int, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {}
}

/** Body 17: Compose's platform clipboard and the system clipboard it holds. */
interface PlatformClipboard {
    val clipboardSource: ClipboardSource
}

interface ClipboardSource {
    fun manager(): android.content.ClipboardManager
}
