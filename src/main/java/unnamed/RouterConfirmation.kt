package unnamed

import fenbenor.me.R

/**
 * The paywall's next step through the router (as StoryRouter.showConfirmation): the purchase place is kept for the
 * payment, then the two-answer dialog opens; offline, the network error is shown instead.
 */
fun Router.showConfirmation(purchasePlace: String, onConfirm: (() -> Unit)?, onDismiss: () -> Unit) {
    val current = activity ?: return
    current.sharedData.setLastPurchasePlace(purchasePlace)
    if (NetworkUtils.isConnected(current)) {
        showDialog(ConfirmationDialog(onConfirm, onDismiss))
    } else {
        current.showMessage(current.getString(R.string.error_network_error))
    }
}
