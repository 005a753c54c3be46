/*
 * Base view model for status screens. It keeps a status state holder and exposes the repository's
 * state flow read-only. It maps two status events to either an analytics event or a close-screen
 * navigation command.
 */
package app.spay

import com.appsflyer.internal.e
import spay.internal.AnalyticsEvent
import unnamed.MutableStates
import unnamed.StateAdapters

abstract class BaseStatusViewModel(
    coordinator: ScreenCoordinator,
    stateRepository: StateRepository,
    settings: ScreenSettings
) : BaseViewModel(coordinator, stateRepository, settings) {

    val stateHolder = MutableStates.create(StatusState(null))

    /**
     * The repository must be a StateRepositoryImpl; any other implementation makes this cast throw
     * while the view model is being built.
     */
    val sharedState = StateAdapters.asReadOnly((stateRepository as StateRepositoryImpl).stateFlow)

    open fun onEvent(event: StatusEvent) {
        when (event) {
            StatusEvents.viewDisappeared -> sendStatusEvent(AnalyticsEventType.LC_STATUS_VIEW_DISAPPEARED, null)
            StatusEvents.closeRequested -> (navigator as NavigatorImpl).dispatch(CloseStatusScreen.INSTANCE)
        }
    }

    fun sendStatusEvent(eventType: AnalyticsEventType, errorType: String?) {
        // A null errorType builds no log parameter, so the tracked event carries null.
        val logParam = errorType?.let { e.o("Error", it) }
        analytics.track(AnalyticsEvent(eventType, 11, 12, logParam))
    }
}
