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
