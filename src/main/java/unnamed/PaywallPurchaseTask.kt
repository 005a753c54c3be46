package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The mid-episode paywall's ad button when online (ClickDispatcher code 9): shows the ad for the
 * dialog's place, as the dialog's own button does (showPaywallIfNeeded).
 */
class PaywallPurchaseTask(
    val dialog: MiddleOfEpisodePaywallDialog,
    val place: PollAnswerState,
    completion: Any?,
    val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        dialog.showPaywallIfNeeded(place, null)
    }
}
