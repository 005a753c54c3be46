package app.spay

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow

// Wave 21 (issue 5): names the SPay screens give to things that the tree has, or that are written here from
// their callers.

/** Where the SDK's screens find its object graph (the screens name SdkInjector so too). */
typealias SdkComponentHolder = SdkInjector

/**
 * The SPay SDK's log and its failed checks, as its screens reach them: `logger.log` writes a line,
 * `logger.error` is a failed argument check (the biometric prompt's builder checks), `instance.error` and
 * `Log2.error` are failed state checks (Kotlin's `error()`, the coroutines' resume-before-invoke).
 */
object LogHolder {
    @JvmField val logger = Logger

    @JvmField val instance = States

    object Logger {
        @JvmStatic
        fun log(message: String) {
            Log.d("SPay", message)
        }

        @JvmStatic
        fun error(message: String): Nothing = throw IllegalArgumentException(message)
    }

    object States {
        @JvmStatic
        fun error(message: String): Nothing = throw IllegalStateException(message)
    }

    object Log2 {
        @JvmStatic
        fun error(message: String): Nothing = throw IllegalStateException(message)
    }
}

/** The SDK's payment state as the card and countdown view models read it: the stage the payment is at. */
data class PaymentState(@JvmField val stage: Any?)

/** The owner of a timed callback (ResetCallbackAction): the time it was set at (-1 when none) and what a reset runs. */
interface TimedCallbackHolder {
    val timestampState: MutableStateFlow<Long>
    val onReset: () -> Unit
}

/** StateFlow's updateState under the SDK's shrunk name: with no expected state (null) the value is set. */
fun <T> MutableStateFlow<T>.updateState(expected: T?, newValue: T): Boolean =
    if (expected == null) { value = newValue; true } else compareAndSet(expected, newValue)

/** The SDK's state repository: the same interface as spay.internal's. */
typealias StateRepositoryImpl = spay.internal.StateRepositoryImpl

/** What a screen state's evaluate is asked (ScreenStateFlags casts it to its ScreenCondition). */
interface StateQuery

/** What a screen state's onEvent is given (ScreenStateFlags casts it to its ScreenEvent). */
interface StateEvent
