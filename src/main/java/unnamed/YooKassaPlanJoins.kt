package unnamed

import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner
import fenbenor.me.features.yookassa.entities.UpgradeTariffPayment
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

/**
 * The form the payment use case calls: waits from attempt intervalMs (0, the first) for at most
 * totalAttempts answers; retryOnError keeps an upgrade's old pending payment tracked. Processing
 * ends with the backend's record of the payment, or throws.
 */
suspend fun PaymentRepository2.waitForPaymentProcessing(paymentId: String, intervalMs: Int, totalAttempts: Int, retryOnError: Boolean): com.parse.ParseObject =
    waitForPaymentProcessing(paymentId, intervalMs, totalAttempts, retryOnError) as com.parse.ParseObject
