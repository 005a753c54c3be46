package unnamed

import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner
import fenbenor.me.features.yookassa.entities.UpgradeTariffPayment
import fenbenor.me.services.AccountSession
import fenbenor.me.services.FirstPollAnswers

/** The stored attempt id is the idempotence key of an upgrade payment. */
val UpgradeTariffPayment.idempotenceKey: String
    get() = attemptId

val UpgradeTariffPayment.upgradeOwner: UpgradeOwner?
    get() = owner

fun UpgradeOwner.Companion.isActive(owner: UpgradeOwner?): Boolean = owner != null && isOwnedByCurrentUser(owner)

fun ErrorReporter.report(where: String, error: Throwable) {
    android.util.Log.w("ErrorReporter", where, error)
}

/** An onboarding profile as fetched: when it was created and its first poll answers. */
data class ProfileSnapshot(val profile: ProfileRef, val createdAt: Long?, val answers: FirstPollAnswers)

/** The names the payment flow gives the YooKassa response checks; it reads responses as untyped maps. */
@Suppress("UNCHECKED_CAST")
private fun Map<*, *>.asResponse(): Map<String, Any?> = this as Map<String, Any?>

fun PaymentRepository2.Companion.extractPaymentId(response: Map<*, *>): String = getIdFromResponse(response.asResponse())

fun PaymentRepository2.Companion.checkStatus(response: Map<*, *>) = validatePaymentStatus(response.asResponse())

fun PaymentRepository2.Companion.getCredentialsForEnvironment(environment: String): Pair<String, String>? = resolveReturnType(environment)

/** An unknown or absent environment gives no intent, as an unknown one does for createConfirmationIntent. */
fun PaymentRepository2.Companion.confirmationIntent(
    context: android.content.Context,
    environment: String?,
    response: Map<*, *>,
    result: ru.evtatia.sdk.kassa.payments.TokenizationResult,
): android.content.Intent? = environment?.let { createConfirmationIntent(context, it, response.asResponse(), result) }

/** A payment is done when YooKassa reports it succeeded. */
fun PaymentRepository2.Companion.isSucceeded(response: Map<*, *>): Boolean = response["status"] == "succeeded"

/** The signed-in user as last loaded, without waiting for the session (UserService is this object). */
fun AccountSession.cachedProfile(): com.parse.ParseUser? = com.parse.ParseUser.getCurrentUser()

/** The remote config key of the upgrade paywall's A/B variant (the key its analytics report it under). */
private const val UPGRADE_VARIANT_KEY = "ab_subscription_upgrade_v1"

/** The special upgrade offer of a discount plan, for the variant that remote config gives. */
suspend fun PaymentRepository2.getSpecialUpgradeOffer(discountPlan: Int, remoteConfig: RemoteConfigManager): Any =
    getSpecialUpgradeOffer(discountPlan, OfferRequest(remoteConfig.fetchValue(UPGRADE_VARIANT_KEY)?.toString()))

/** The upgrade timer's name for loading the offer of the window that ends after [trigger] days. */
suspend fun PaymentRepository2.loadWindow(trigger: Int, remoteConfig: RemoteConfigManager): WindowLoadResult =
    getSpecialUpgradeOffer(trigger, remoteConfig) as WindowLoadResult
