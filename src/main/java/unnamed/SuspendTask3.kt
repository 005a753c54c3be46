package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A job of three values that another version starts (CallbackAdapter's kind 4 starts body [kind] 27 for a ready
 * session's onboarding owner; nothing constructs that kind); its bodies are not in the tree.
 */
class SuspendTask3(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        throw NotImplementedError("lost: the three-value job $kind is not in the tree")
    }
}
