/*
 * Callback whose behaviour is chosen by type. Type 0 reacts to a ShowcaseState on a
 * WhiteShowcaseFragment. Type 1 starts a ScheduledTimer and returns a CallbackHandle wrapping it.
 * Any other type passes target and argument to a static call. Unit is returned except in the last
 * two cases.
 */
package unnamed

import android.os.CountDownTimer

import com.ironsource.C8

import fenbenor.me.R
import fenbenor.me.core.NetworkError

class ErrorHandlerLambda(
    private val target: Any,
    private val type: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val fragment = target as WhiteShowcaseFragment
                val state = p1 as ShowcaseState
                when (state) {
                    InitialState -> {
                        // noop
                    }

                    is LoadingState -> {
                        // noop
                    }

                    is EmptyState -> {

                    }

                    is ErrorState -> {
                        val errorText = state.error
                        // An error that already has a consumer is ignored, so each error is shown
                        // at most once.
                        if (state.consumedBy != null) return Unit
                        if (fragment.selectedTabId == R.id.navigation_all_books) {
                            val navController = fragment.navController
                            val currentDestination = navController?.graphHolder?.currentDestination()
                            // A null nav controller or a missing current destination counts as not
                            // being on the error screen, so the error is still shown.
                            val isOnErrorDestination = navController != null
                                && currentDestination != null
                                && currentDestination.info.id == R.id.navigation_error
                            if (!isOnErrorDestination) {
                                // NetworkError gets the network error screen and every other error
                                // gets the generic one. Returning here keeps the message branch
                                // below from also firing.
                                if (errorText is NetworkError) fragment.showNetworkError()
                                else fragment.showOtherError()
                                return Unit
                            }
                        }

                        // The reading tab shows only a short message, and only when the state asks
                        // to notify, instead of switching screens.
                        if (fragment.selectedTabId == R.id.navigation_i_reading
                            && state.shouldNotify
                        ) {
                            val message = when (errorText) {
                                is NetworkError -> R.string.error_network_error
                                else -> R.string.error_something_went_wrong
                            }
                            fragment.mainActivity?.showMessage(fragment.getString(message))
                        }
                    }
                }
                Unit
            }

            1 -> {
                val timer: CountDownTimer = target as ScheduledTimer
                (p1 as Response2)
                // The argument is cast only to check its type, and a non-Response2 value throws
                // ClassCastException before the timer starts.
                timer.start()
                CallbackHandle(timer, 16)
            }

            else -> {
                com.ironsource.sdk.controller.v.d(target as com.ironsource.sdk.controller.v, p1 as C8)
            }
        }
    }
}
