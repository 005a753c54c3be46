package unnamed

/**
 * What runs when the paywall that a blocked auto-advance opened closes: unless the view model moved on
 * since (its generation changed), the advance is tried once more, as an activated retry (one that is
 * dropped if it is still blocked).
 */
class PaywallContinuation(
    @JvmField val viewModel: PlaybackViewModel2,
    @JvmField val request: Request,
    @JvmField val generation: Long,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.generation != generation) return
        viewModel.pendingRetry = TransitionRetry(request, true)
        viewModel.tryAdvancePending()
    }
}
