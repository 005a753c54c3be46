/*
 * Maps screen state and action pairs to analytics events. Only a SendAnalyticsForScreen action in
 * the Init state sends the email code entry event; every other pair is ignored.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger
import ru.evtatia.sdk.two_fa.analytics.RegistrationEnterEmailCode
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

internal class EmailConfirmAnalyticsLogger(
    private val analyticsLogger: AnalyticsLogger
) : EmailConfirm.AnalyticsLogger {

    /**
     * Called with each state and action pair; states other than Init are dropped here.
     */
    override fun invoke(state: EmailConfirm.State, action: EmailConfirm.Action) {
        when (state) {
            is EmailConfirm.State.Init -> handleInitState(action)
            else -> {}
        }
    }

    private fun handleInitState(action: EmailConfirm.Action) {
        when (action) {
            is EmailConfirm.Action.SendAnalyticsForScreen -> {
                analyticsLogger.onNewEvent(RegistrationEnterEmailCode)
            }
            else -> {}
        }
    }
}
