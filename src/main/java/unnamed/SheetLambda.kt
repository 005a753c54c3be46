package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * The modal bottom sheet's dismiss steps (DeferredAction's case 9, as Material 3's sheet dialog runs them): kind 0
 * moves the sheet to its partially expanded state, kind 1 hides it, kind 25 animates the predictive-back progress
 * back to 0.
 */
class SheetLambda(private val target: Any?, @Suppress("UNUSED_PARAMETER") completion: Any?, private val kind: Int) :
    SuspendBlock() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(scope: CoroutineScope) {
        when (kind) {
            0 -> (target as SheetState).partialExpand()
            1 -> (target as SheetState).hide()
            else -> (target as Animatable<Float, AnimationVector1D>).animateTo(0f)
        }
    }
}
