package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A star's click in the rating prompt: marks the star as chosen and, a second later, either skips
 * (four stars) or moves to the thank-you step and reports the rating.
 */
class StarClickHandler(
    private val scope: CoroutineScope,
    private val selected: MutableValueHolder,
    private val star: Int,
    private val onRate: Function0<*>,
    private val step: MutableValueHolder,
    private val onSelect: Function1<*, *>
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        scope.launch {
            LogoutAndStoryLoader().hideAfterDelay(
                selected as MutableState<Int>,
                star,
                { onRate.invoke() },
                step as MutableState<RateDialogAction>,
                { rating -> (onSelect as (Int) -> Any?).invoke(rating) }
            )
        }
    }
}
