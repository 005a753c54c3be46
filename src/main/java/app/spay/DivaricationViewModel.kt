package app.spay

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import spay.sdk.api.PaymentResult

/** The SPay payment session as the divarication screen takes it from the graph. */
typealias PaymentSession = spay.internal.PaymentSession

/** A view model that takes the clicks of its screen's options (OptionClickListener). */
interface ViewCallbacks {
    fun dispatch(event: Any)
}

/** The divarication screen's options: log in as the saved user (no), change the user (yes), or close. */
object ClickingNo

object ClickingYes

object ClickingDismiss

/**
 * The screen where the user chooses between the saved SPay user and another one: the choice is
 * kept for the sign-in step (changeUser), close ends the payment cancelled and the screen hands
 * the result on as its event; nothing is paid.
 */
class DivaricationViewModel : ViewModel(), ViewCallbacks {
    /** Set once the user chose: true for another user, false for the saved one. */
    val changeUser = MutableStateFlow<Boolean?>(null)

    val events = MutableSharedFlow<PaymentResult>(extraBufferCapacity = 1)

    override fun dispatch(event: Any) {
        when (event) {
            ClickingNo -> changeUser.value = false
            ClickingYes -> changeUser.value = true
            ClickingDismiss -> events.tryEmit(PaymentResult.Cancel)
        }
    }
}

/** Ends the SDK's screens once the divarication screen hands on a result: the host closes. */
class DivaricationEventsJob(
    @JvmField val fragment: DivaricationFragment,
    flow: Flow<*>,
    completion: kotlin.coroutines.Continuation<*>?,
    @JvmField val owner: DivaricationFragment,
) : NoMatchingCardsCollector(flow) {
    override fun show(value: Any?) {
        fragment.activity?.finish()
    }
}
