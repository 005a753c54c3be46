package unnamed

import androidx.compose.animation.core.animateTo
import kotlinx.coroutines.CoroutineScope

/** VariantHolder's scroll step (kind 20): animates the offset left by the last delta back to 0. */
class ScrollBackBlock(
    private val holder: VariantHolder,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        (holder.secondary as AnimState).animateTo(0f)
    }
}
