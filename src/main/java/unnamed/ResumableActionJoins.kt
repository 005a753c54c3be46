package unnamed

import kotlin.coroutines.Continuation

/*
 * ResumableAction's body 5, the step PaymentCompletionHandler hands StateMachine's retrier (as
 * YookassaCompletePaymentUseCase retries the premium refresh): its awaitable is the handler's premium
 * status, awaited by a refresh and read as whether the user is premium now.
 */

val PaymentCompletionHandler.result: PremiumRefresh get() = PremiumRefresh(dispatcher)

class PremiumRefresh(private val manager: PremiumStatusManager) {
    /** The premium status refreshed from the server, as a step of a state machine. */
    fun await(continuation: Continuation<*>): Any? = suspendStep(continuation) { manager.refreshPremiumStatus() }

    /** Whether the user is premium after the refresh. */
    fun get(): Boolean = manager.isPremium()
}
