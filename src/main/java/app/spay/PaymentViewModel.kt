package app.spay

import kotlin.coroutines.Continuation
import spay.internal.AnalyticsTracker
import spay.internal.PaymentSession
import spay.internal.Router
import spay.sdk.api.PaymentResult

/**
 * The SPay payment screen's view model as SdkFlowCoroutine (body 27 and the sign-in body) uses it:
 * the payment's result once known, its store, the finish callback, and the sign-in result
 * handling; it closes the screen through the base's navigator. Its body is not in the tree, so
 * nothing extends it.
 */
abstract class PaymentViewModel(
    analytics: AnalyticsTracker,
    session: PaymentSession,
    navigator: Router,
) : BaseViewModel(analytics, session, navigator) {
    abstract val paymentResult: PaymentResult?
    abstract val store: Any?
    abstract val onFinish: (() -> Unit)?

    abstract fun handleAuthResult(result: AuthResult)

    /** The user's cards and profile as the profile screen shows them. */
    abstract val stateCardsData: kotlinx.coroutines.flow.StateFlow<CardsData<CardsListData>>
    abstract val stateUserProfileData: kotlinx.coroutines.flow.StateFlow<UserProfileData<UserProfileDataResult>>

    /** What the profile screen asks for (see [SipayIntent]). */
    abstract fun handleIntent(intent: SipayIntent)

    /** The view model's payment step (FlowContinuation resumes it); its body is not in the tree. */
    open suspend fun process(): Any? = throw NotImplementedError("the payment view model's process is lost")

    /** Waits for the payment's result (with the caller's continuation). */
    abstract fun awaitPaymentResult(continuation: Continuation<*>): Any?

    companion object {
        /** The compiled form of [awaitPaymentResult], with the view model first. */
        @JvmStatic
        fun awaitPaymentResult(viewModel: PaymentViewModel, continuation: Continuation<*>): Any? =
            viewModel.awaitPaymentResult(continuation)
    }
}
