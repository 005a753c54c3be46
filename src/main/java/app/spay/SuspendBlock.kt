package app.spay

import kotlinx.coroutines.CoroutineScope

/** The SPay view model's job for an action (DispatchLambda's case 21, body [kind] 5); its body is not in the tree. */
class SuspendBlock(
    @JvmField val viewModel: SpayViewModel,
    @JvmField val event: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : unnamed.SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        throw NotImplementedError("the SPay view model's action body $kind is not in the tree")
    }
}
