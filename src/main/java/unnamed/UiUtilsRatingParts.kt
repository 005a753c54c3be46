package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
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
            // LogoutAndStoryLoader.hideAfterDelay's steps (that merged copy stays listed): the chosen star is set at
            // once; a second later star 4 calls onRate and skips the thanks, any other shows the thanks and reports it.
            (selected as MutableState<Int>).value = star
            delay(1000)
            if (star == 4) {
                onRate.invoke()
            } else {
                (step as MutableState<RateDialogAction>).value = RateDialogAction.ThankYou
                (onSelect as (Int) -> Any?).invoke(star)
            }
        }
    }
}
