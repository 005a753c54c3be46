package unnamed

import kotlinx.coroutines.CoroutineScope

/** The action handler's job for a pending action (SwitchDispatchFunction's case 28, body [kind] 17); its body is not in the tree. */
class ActionSuspendBlock(
    @JvmField val action: Any?,
    @JvmField val handler: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        throw NotImplementedError("lost: the action handler's job $kind is not in the tree")
    }
}
