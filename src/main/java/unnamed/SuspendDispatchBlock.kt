package unnamed

import kotlinx.coroutines.CoroutineScope

/** The reader list's job over its items (SwitchDispatchFunction's case 6, body [kind] 25); its body is not in the tree. */
class SuspendDispatchBlock(
    @JvmField val listState: Any?,
    @JvmField val items: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        throw NotImplementedError("lost: the reader list's job $kind is not in the tree")
    }
}
