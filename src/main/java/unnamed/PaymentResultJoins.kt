package unnamed

import fenbenor.me.features.yookassa.entities.UpgradeTariffPayment

/*
 * The names the checkout's payment block (PaymentResultHandler, variant 1) gives what the checkout's
 * view model (YooKassaViewModel) and its payment use case already do.
 */

/** The preferences where the payment ids are kept: the payment use case's store. */
fun YooKassaViewModel.paymentPrefs(): SharedDataStore = yookassaCompletePaymentUseCase.preferenceStore

/** The upgrade payment stored for [ownerId], while one is pending. */
fun SharedDataStore.pendingUpgradePayment(ownerId: String): String? = getUpgradePayment(ownerId)

/** Where the subscription was bought (the last purchase place). */
fun SharedDataStore.subscriptionSource(): String? = getLastPurchasePlace()

/** The payment the checkout started last. */
var YooKassaViewModel.currentPaymentId: String?
    get() = paymentId
    set(value) {
        paymentId = value
    }

val YooKassaViewModel.logTag: String get() = "YouKassaViewModel"

/** A payment that is neither confirmed nor succeeded: its status is checked. */
fun YooKassaViewModel.handleUnconfirmedPayment() {
    yookassaCompletePaymentUseCase.startStatusCheck()
}

/** Where the payment's outcome goes: the payment use case. */
fun YooKassaViewModel.paymentEvents(): YookassaCompletePaymentUseCase = yookassaCompletePaymentUseCase

/** A payment waits for the user's confirmation ([event]'s intent). */
fun YookassaCompletePaymentUseCase.send(event: PaymentEvent) = onPaymentEvent(event)

/** The payment (of [ownerId]'s upgrade, or the plain one without) failed. */
fun YookassaCompletePaymentUseCase.sendFailure(ownerId: String?) = onPaymentFailed(ownerId)

/** The payment's outcome could not be read: its status is checked. */
fun YookassaCompletePaymentUseCase.sendUnavailable() {
    startStatusCheck()
}

/** A product's price, currency and subscription length: the checkout sells [Payment]s. */
val PaymentProduct.amount: Int get() = (this as Payment).amount

fun PaymentProduct.currency(): String = (this as Payment).currencyCode()

fun PaymentProduct.subscriptionDuration(): Int = (this as Payment).durationDays()

val PaymentProduct.currency: String get() = (this as Payment).currencyCode()

/** What kind of product it is (a subscription or a one-off purchase). */
val PaymentProduct.productType: PaymentType get() = (this as Payment).paymentType()

/** The kind's analytics value. */
val PaymentType.value: String get() = code

/** The line that the checkout shows under its title. */
val PaymentProduct.description: String get() = (this as Payment).profitInfo()

/** A backend error's reason code: its message up to [delimiter] (all of it without one). */
fun String.i0(delimiter: Char): String = substringBefore(delimiter)

/** Reports [error] with [message] under [where] (the log tag) as a warning. */
fun ErrorReporter.report(where: String, message: String, error: Throwable) {
    android.util.Log.w(where, message, error)
}

/** The metadata an upgrade payment is created with: its offer's analytics keys. */
fun UpgradeTariffPayment.paymentMetadata(): Map<String, Any?> = toAnalyticsMap()

/** No metadata. */
object EmptyMaps {
    @JvmField
    val EMPTY: Map<String, Any?> = emptyMap()
}
