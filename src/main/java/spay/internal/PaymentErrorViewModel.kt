/*
 * Backs the binding-error screen. It derives an error payment state and the screen content from
 * the repository's binding state, and turns back, pay-other-way and appear/disappear events into
 * analytics and navigation.
 */
package spay.internal

import unnamed.FlowSharing
import androidx.lifecycle.viewModelScope
import unnamed.SharedValueFlow
import unnamed.TimedSharingStart
import unnamed.WrappedFlow
import unnamed.Failures

/**
 * initialScreenState must be a PaymentSessionImpl and settings a StateRepositoryImpl; init casts
 * both.
 */
class PaymentErrorViewModel(
    initialState: AnalyticsTracker,
    initialScreenState: PaymentSession,
    val router: Router,
    settings: StateRepository,
) : BaseViewModel(initialState, initialScreenState, router) {

    val screenData: SharedValueFlow = FlowSharing.readOnly((initialScreenState as PaymentSessionImpl).errorScreenData)
    val paymentState: SharedValueFlow
    val errorState: SharedValueFlow

    init {
        val bindingState = (settings as StateRepositoryImpl).bindingState
        // Maps and filters the binding state into the error state read by PAY_OTHER_WAY.
        paymentState = FlowSharing.share(
            ErrorFlowFilter(MappedFlow(bindingState, 4), 1),
            viewModelScope,
            TimedSharingStart(Long.MAX_VALUE),
            null
        )
        // Starts from ErrorScreenContent.INITIAL until paymentState produces content.
        errorState = FlowSharing.share(
            ContentFlowMapper(WrappedFlow(paymentState, 2), 2),
            viewModelScope,
            TimedSharingStart(Long.MAX_VALUE),
            ErrorScreenContent.INITIAL
        )
        // The screen is only valid for a binding error state.
        val current = bindingState.source
        // When the current status is not an error, the failure is reported and construction still
        // continues.
        if ((current.value as BindingResult).status !is BindingErrorState) {
            Failures.shared.unexpectedState(current.value as BindingResult)
        }
    }

    /**
     * Events outside these four are ignored.
     */
    override fun handleEvent(event: UiEvent) {
        when (event) {
            ErrorScreenEvent.BACK -> {
                analytics.track(AnalyticsEvent(BindingErrorEvent.TOUCH_BACK, 20, 2))
                (router as RouterImpl).navigate(
                    CloseScreen
                )
            }

            ErrorScreenEvent.PAY_OTHER_WAY -> {
                analytics.track(AnalyticsEvent(BindingErrorEvent.TOUCH_PAY_OTHER_WAY, 20, 2))
                // Null when no error state has arrived, and then otherWayAvailable falls back to
                // false.
                val errorStateValue = paymentState.source.value as BindingErrorState?
                (router as RouterImpl).navigate(
                    PayOtherWay(
                        errorStateValue?.otherWayAvailable ?: false
                    )
                )
            }

            // Appear and disappear events only record analytics.
            ErrorScreenEvent.ERROR_SHOWN -> {
                analytics.track(AnalyticsEvent(BindingErrorEvent.LC_PAY_BINDING_ERROR_VIEW_APPEARED, 20, 12))
            }

            ErrorScreenEvent.ERROR_HIDDEN -> {
                analytics.track(AnalyticsEvent(BindingErrorEvent.LC_PAY_BINDING_ERROR_VIEW_DISAPPEARED, 20, 12))
            }
        }
    }
}
