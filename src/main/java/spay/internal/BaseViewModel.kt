package spay.internal

import androidx.lifecycle.ViewModel

/**
 * The SPay SDK screens' view model base: the analytics it tracks to, the payment session and the
 * router (navigator) it was built with, and the screen's events. The SDK's other view models
 * (PaymentViewModel, FlowHolder) are built on the SDK's environment, its config and the merchant's
 * listener instead; analytics, session and navigator are then not set.
 */
abstract class BaseViewModel : ViewModel {
    lateinit var analytics: AnalyticsTracker
    lateinit var session: PaymentSession
    lateinit var navigator: Router

    /** The SDK's environment (session root) and config the other view models are built with. */
    @JvmField var environment: Any? = null
    @JvmField var config: Any? = null

    /** The merchant's listener the other view models report to. */
    @JvmField var listener: SpayListener? = null

    constructor(analytics: AnalyticsTracker, session: PaymentSession, navigator: Router) : super() {
        this.analytics = analytics
        this.session = session
        this.navigator = navigator
    }

    constructor(environment: Any?, config: Any?, listener: SpayListener?) : super() {
        this.environment = environment
        this.config = config
        this.listener = listener
    }

    /** Handles one event of the screen; screens without events leave it. */
    open fun handleEvent(event: UiEvent) {}
}
