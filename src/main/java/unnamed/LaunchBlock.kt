package unnamed

import app.spay.SpayViewModel
import kotlinx.coroutines.CoroutineScope

/** The SPay view model's job for a string (DispatchLambda's case 22, body [kind] 29); its body is not in the tree. */
class LaunchBlock(
    @JvmField val viewModel: SpayViewModel,
    @JvmField val value: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        throw NotImplementedError("lost: the SPay view model's string body $kind is not in the tree")
    }
}
