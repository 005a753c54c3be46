package app.spay

import kotlinx.coroutines.flow.StateFlow

/*
 * What the SDK's countdown screen's view model (CountdownViewModel) names: spay.internal's classes
 * under app.spay's names, and the pieces written from its calls.
 */

typealias AnalyticsTracker = spay.internal.AnalyticsTracker

typealias Router = spay.internal.Router

typealias FeatureRegistry = spay.internal.FeatureRegistry

typealias PaymentSessionImpl = spay.internal.PaymentSessionImpl

typealias MappedFlow = unnamed.MappedFlow

/** A SPay screen's view model that takes its screen's events through handleAction. */
abstract class ActionHandlingViewModel(analytics: AnalyticsTracker, session: PaymentSession, router: Router) :
    BaseViewModel(analytics, session, router) {
    abstract fun handleAction(action: ScreenEvent)
}

/** The payment's state as the SDK's repository keeps it: b holds the current PaymentState. */
class PaymentStateStore(@JvmField val b: StateFlow<Any?>)

/**
 * The SDK's payment repository as its view models read it (its payment state). The repository's
 * class is not in the tree, so nothing implements it.
 */
interface PaymentRepositoryImpl {
    val paymentState: PaymentStateStore
}

/** The payment's stage while the countdown screen waits for it. */
class CountdownStage

/** The countdown screen's events: refresh its state, or cancel its timer. */
class CountdownEvent private constructor(@JvmField val name: String) : ScreenEvent() {
    companion object {
        @JvmField val REFRESH = CountdownEvent("REFRESH")
        @JvmField val CANCEL = CountdownEvent("CANCEL")
    }
}
