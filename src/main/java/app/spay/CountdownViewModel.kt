/*
 * Runs the countdown step of a payment: a timer started at construction when the stage is
 * CountdownStage, plus state flows derived from the payment state, the session receipt and a
 * confirmation flag. timerState and confirmState are combined into resendState. handleAction
 * reacts to refresh and cancel events.
 */
package app.spay

import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.FlowAdapter
import unnamed.dg6
import unnamed.ex6
import unnamed.icb
import androidx.lifecycle.viewModelScope
import unnamed.CountdownTicker as kqf
import unnamed.mmc
import unnamed.pf2
import kotlinx.coroutines.flow.SharingStarted
import unnamed.ue2
import unnamed.xt1

class CountdownViewModel(
    savedStateHandle: AnalyticsTracker,
    session: PaymentSession,
    repository: PaymentRepository,
    router: Router,
    lastCardHolder: FeatureRegistry,
) : ActionHandlingViewModel(savedStateHandle, session, router) {

    /**
     * Read once in init when the timer is built, so changing it afterwards does not alter a timer
     * already running.
     */
    var timeoutMillis: Long = 5000L

    val timerState = ex6.w0(
        dg6.a(
            MappedFlow(PaymentStateFlow((repository as PaymentRepositoryImpl).paymentState, 0), 0),
            xt1(2, 20, null)
        ),
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    /**
     * Combines the session receipt with the payment state and is started eagerly in
     * viewModelScope.
     */
    val amountState = ex6.w0(
        ue2(
            ex6.l((session as PaymentSessionImpl).receipt),
            (repository as PaymentRepositoryImpl).paymentState,
            pf2(3, 3, null),
            1
        ),
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    /**
     * Null until a confirmation value is set; combined with timerState into resendState.
     */
    val confirmState: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    val resendState = ex6.w0(
        ue2(FlowAdapter(timerState, 1), confirmState, pf2(3, 5, null), 1),
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    lateinit var timer: kqf

    init {
        val onTick = icb(this, 13)
        val onFinish = mmc(this, 26)
        val paymentState = (repository as PaymentRepositoryImpl).paymentState
        // Outside CountdownStage no timer is created and timer stays uninitialised.
        if ((paymentState.b.value as PaymentState).stage is CountdownStage) {
            timer = kqf(timeoutMillis, 1000L, onTick, onFinish)
            timer.start()
        }
    }

    override fun handleAction(action: ScreenEvent) {
        when (action) {
            CountdownEvent.REFRESH -> {
                timerState.value
            }

            CountdownEvent.CANCEL -> {
                // The timer only exists when the countdown stage was active at start
                try {
                    timer.cancel()
                } catch (e: UninitializedPropertyAccessException) {
                }
                timerState.value
            }

            else -> {}
        }
    }
}
