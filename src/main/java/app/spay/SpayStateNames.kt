package app.spay

import android.util.Log
import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow
import spay.sdk.domain.model.response.ErrorEntity

// Names the SPay screens give to things that the tree has, or that are written here from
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

    /** The order screen's amount list swipes (its kind 5): no row moves or swipes away. */
    internal class SwipeHandler(private val fragment: SpayOrderFragment, private val kind: Int) :
        androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback(0, 0) {
        override fun onMove(
            recyclerView: androidx.recyclerview.widget.RecyclerView,
            viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
            target: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        ) = false

        override fun onSwiped(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, direction: Int) {}
    }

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

/** A screen's record of the events it has had (onEvent), asked whether a condition holds (evaluate). */
interface ScreenState {
    fun evaluate(query: StateQuery?): Boolean?
    fun onEvent(event: StateEvent?)
}

/**
 * What ScreenStateFlags is asked, in its order: the primary, secondary or tertiary event has come, the primary with
 * one of the others, or any of them.
 */
enum class ScreenCondition : StateQuery { PRIMARY, SECONDARY, TERTIARY, PRIMARY_AND_OTHER, ANY }

/** An event of a SPay screen that carries a payload (PayloadEvent); its callers read no member of it. */
abstract class UiEvent

/** What a PayloadEvent carries; its callers read no member of it. */
interface UiEventPayload

/** The base of the SPay SDK's one-value classes (IsEnabledByMerchant), which give their own equals, hashCode and toString. */
abstract class ValueObject

/** A screen whose progress view a load state shows or hides (UiStateCollector kind 7). */
interface ProgressHolder {
    val progressView: View
}

/** The divarication screen's order summary: its texts, and whether its content shows. */
data class OrderSummaryState(
    @JvmField val visible: Boolean,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val footer: String?,
)

/**
 * How a status text is judged for showing: its text with the surrounding white space taken off, so that a
 * blank status is hidden (a guess: the callers show the view only when the result is neither null nor empty).
 */
object TextSanitizer {
    @JvmStatic
    fun sanitize(text: String?): String? = text?.trim()
}

/** A feature's state as the cards view model sets it (BNPL switched on): whether it is enabled. */
data class FeatureState(@JvmField val enabled: Boolean)

/** A text the SDK's flows carry as one kind of value (ModeMappingFlow's modes 4 and 7 unwrap and pick it). */
data class TextWrapper(@JvmField val value: Any?)

// The states a failed payOnline shows (PayOnlineCoroutine's ShowStateAction), each with what its screen needs:
// the retry to run again (a suspend lambda), the error, or the message.

/** No connection: the screen offers the retry. */
data class NoInternetState(@JvmField val retry: Function1<*, *>)

/** The payment in bonuses failed with the error; the screen offers the retry. */
data class BonusPayErrorState(@JvmField val error: ErrorEntity?, @JvmField val retry: Function1<*, *>)

/** The payment in parts (BNPL) failed. */
class BnplPartsFailState private constructor() {
    companion object {
        @JvmField val instance = BnplPartsFailState()
    }
}

/** The API answered with the error. */
data class ApiErrorState(@JvmField val error: ErrorEntity?)

/** A system or internal error, with the message shown. */
data class InternalErrorState(@JvmField val message: String)

/**
 * The review screen's states as ModeMappingFlow's mode 0 maps them to its review modes: the one-time password
 * review, the review hint, the deny and the deny-block screens; IgnoredState is the one that shows none.
 */
sealed interface ReviewState

class OtpReviewState : ReviewState

class ReviewHintState : ReviewState

class DenyState : ReviewState

class DenyBlockState : ReviewState

object IgnoredState : ReviewState

// The screens an API error leads to (ModeMappingFlow's mode 13), each one instance (C): the binding is blocked
// (ButtonState), the session failed (codes 300, 301, 307: SessionState), the sign-in failed (302, 303, 305:
// LoginState).

class ButtonState private constructor() {
    companion object {
        @JvmField val C = ButtonState()
    }
}

class SessionState private constructor() {
    companion object {
        @JvmField val C = SessionState()
    }
}

class LoginState private constructor() {
    companion object {
        @JvmField val C = LoginState()
    }
}

// What ModeMappingFlow maps and the values it hands on, by its modes.

/** The type of ModeMappingFlow's second constructor argument, which picks mode 0; its callers read no member of it. */
interface Interpolator

/** A review screen's state as the flows carry it (mode 0 maps it to its review mode, mode 2 keeps it). */
data class StateWrapper(@JvmField val value: ReviewState)

/** The review modes that mode 0 gives for the review states. */
enum class ReviewMode { OTP_REVIEW_MODE, REVIEW_HINT_MODE, DENY_MODE, DENY_BLOCK_MODE }

/** A payload as the flows carry it (modes 1, 5, 8, 10 and 15 unwrap or pick it). */
data class PayloadWrapper(@JvmField val value: Any?)

/** A card's payload (modes 8 and 10 pick it); its callers read no member of it. */
interface CardPayload

/** A value as the flows carry it (mode 11 unwraps it). */
data class ValueWrapper(@JvmField val value: Any?)

/** An API error as the flows carry it (mode 13 maps it to its screen, mode 16 keeps it). */
data class ErrorWrapper(@JvmField val value: ErrorEntity?)

/** Whether the order has one card or several (modes 3 and 14 give it from the order's data, mode 12 asks it). */
enum class CardsCount { ONE_CARD, SEVERAL_CARDS }

/** The merchant's logo (mode 17). */
data class LogoItem(@JvmField val url: String?)

// More screens an API error leads to (mode 13): the one-time password's message (OtpMessage), code 306 (RuState2)
// and any other error (ImageLoader), each one instance (C).

class OtpMessage private constructor() {
    companion object {
        @JvmField val C = OtpMessage()
    }
}

class RuState2 private constructor() {
    companion object {
        @JvmField val C = RuState2()
    }
}

class ImageLoader private constructor() {
    companion object {
        @JvmField val C = ImageLoader()
    }
}
