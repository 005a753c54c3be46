package unnamed

import com.parse.ParseUser
import fenbenor.me.MainActivity
import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

/*
 * The names the checkout's payment block (PaymentResultHandler, variant 1) gives the router, the
 * upgrade timer and the user's test groups.
 */

/** The router keeps the open dialogs; a payment that succeeds closes them. */
typealias DialogCoordinator = Router

/** The checkout's router, looked up when first read. */
val YooKassaViewModel.dialogCoordinator: Lazy<Router> get() = lazy { router }

/** The repository the checkout creates its payments with. */
val YooKassaViewModel.paymentRepository: PaymentRepository2 get() = paymentInteractor

/** Once each open dialog is dismissed, the router holds none. */
fun Router.closeAll() = dialogs.clear()

/** A copy to walk while its items are dismissed. */
fun <T> Iterable<T>.B0(): List<T> = toList()

/** The activity's upgrade tariff timer. */
fun MainActivity.upgradeTimer(): UpgradeTariffTimer = upgradeTariffPlateViewModel

/** The offer the timer waits to show (cleared when an upgrade payment fails). */
var UpgradeTariffTimer.pendingOffer: SubscriptionTariff?
    get() = pendingPaywallEntry
    set(value) {
        pendingPaywallEntry = value
    }

/** The owner as the upgrade analytics name it ("upgrade_account"). */
fun UpgradeOwner.analyticsName(): String = paywallKey()

/** The user's A/B test groups. */
typealias UserAttributes = ParseUserExt

fun ParseUserExt.from(user: ParseUser): AbTests? = abTestGroups(user)

/** The account an upgrade owner names: the key its pending upgrade payment is stored under. */
val UpgradeOwner.id: String get() = userId

/** createPayment as a step of a state machine. */
fun PaymentRepository2.createPayment(
    product: PaymentProduct,
    paymentToken: String,
    analyticParams: Map<String, Any?>,
    beforeSubmit: PaymentStateWriter?,
    continuation: kotlin.coroutines.Continuation<*>,
): Any? = suspendStep(continuation) { createPayment(product, paymentToken, analyticParams, beforeSubmit) }

/* A failed upgrade's analytics (reason, upgrade account, exposure id, offer window id, variant). */

val fenbenor.me.features.yookassa.entities.UpgradeTariffPayment.currentTariffId: String get() = exposureId

val fenbenor.me.features.yookassa.entities.UpgradeTariffPayment.targetTariffId: String get() = offerWindowId

val fenbenor.me.features.yookassa.entities.UpgradeTariffPayment.tariff: PaywallVariant? get() = variant

val PaywallVariant.code: String get() = value
