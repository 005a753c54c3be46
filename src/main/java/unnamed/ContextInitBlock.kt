package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The SPay SDK's one-time set-up from [context] that ScopedTask kind 2 runs off the main thread
 * (variant [kind]). The SDK's object graph is not in the tree (its component stays null, see
 * npi.spay.kd), so nothing is built and app.spay.SdkHolder.instance stays null.
 */
class ContextInitBlock(
    @JvmField val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) = Unit
}
