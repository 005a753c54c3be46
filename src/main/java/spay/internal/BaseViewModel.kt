package spay.internal

import androidx.lifecycle.ViewModel

/**
 * The SPay SDK screens' view model base: the analytics it tracks to, the payment session and the
 * router (navigator) it was built with, and the screen's events.
 */
abstract class BaseViewModel(
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val session: PaymentSession,
    @JvmField val navigator: Router,
) : ViewModel() {
    /** Handles one event of the screen; screens without events leave it. */
    open fun handleEvent(event: UiEvent) {}
}
