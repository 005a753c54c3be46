package unnamed

import kotlinx.coroutines.CoroutineScope

/** The icon button's job on its state and target (SwitchDispatchFunction's case 7, body [kind] 0); its body is not in the tree. */
class StateSuspendBlock(
    @JvmField val state: Any?,
    @JvmField val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        throw NotImplementedError("lost: the icon button's job $kind is not in the tree")
    }
}
