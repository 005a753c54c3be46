package unnamed

import androidx.lifecycle.Lifecycle
import fenbenor.me.MainActivity

/*
 * What AdManager calls under names that the tree gives other classes or lacks.
 */

/** The session object that gives the current Parse user once a session is ready. */
typealias UserService = fenbenor.me.services.AccountSession

/** Observes the premium flag with a plain block: called with the current flag, then on each change. */
fun PremiumStatusManager.startObserving(block: (Boolean) -> Unit) {
    startObserving(object : PremiumStatusListener {
        override fun onPremiumStatus(isPremium: Boolean) = block(isPremium)
    })
}

/** Shows [message] in a snackbar over the activity's content, as MainActivity does for its errors. */
fun MainActivity.showSnackbar(message: String) {
    AuthFlowUi.showSnackbar(message, window.decorView.findViewById(android.R.id.content) ?: window.decorView, null)
}

/** Whether the activity has started, so that a delayed ad is shown over a visible screen. */
fun MainActivity.runAfterStart(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

fun AppLog.debug(tag: String, message: String) {
    DebugLog.log(tag, message)
}

/** Logger2 (the companion of Failures) logs a warning as well. */
fun Failures.Companion.warn(message: String) {
    android.util.Log.w("fenbenor", message)
}
