package unnamed

import androidx.lifecycle.LiveData

/*
 * The older payment sheet's state on the payment view model (MediaUtils' BindLocalContext and
 * EpisodeCountRow read it): the view model no longer holds it and nothing shows that sheet.
 */

/** The payment events the sheet launches the payment from. */
val PaymentViewModel.paymentEvents: LiveData<Any?>
    get() = throw NotImplementedError("lost: the older payment sheet's payment events")

/** Whether the pending payment intent is still to be launched. */
val PaymentViewModel.launchRequested: Any?
    get() = throw NotImplementedError("lost: the older payment sheet's launch request")
