package unnamed

import android.content.Intent
import android.util.Log

/*
 * The state of a payment made outside Google Play (YooKassa), and its events.
 */

/** What the payment status dialog shows, by this order. */
enum class PaymentStatus { Checking, Succeeded, UpgradeSucceeded, Failed, Pending }

/** A payment that needs its confirmation screen; closeOnReturn closes the flow on the way back. */
data class PaymentEvent(val paymentId: String, val confirmation: Intent, val closeOnReturn: Boolean)

/** Whether a payment buys a subscription or a one-time product; code is what analytics gets. */
enum class PaymentType(val code: String) { SUBSCRIPTION("subscription"), IN_APP("in_app") }

/** Logs a warning with its message and exception. */
fun Logger3.logWarning(tag: String, message: String, error: Throwable) {
    Log.w(tag, message, error)
}
