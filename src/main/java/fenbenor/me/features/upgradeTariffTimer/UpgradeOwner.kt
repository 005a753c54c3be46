/*
 * Stores the user, generation and process that own an upgrade window, matches that record against
 * the session's current key, and derives a per-user paywall key.
 */
package fenbenor.me.features.upgradeTariffTimer

import java.security.MessageDigest
import kotlinx.serialization.Serializable
import unnamed.CurrentProcess
import unnamed.UserKey
import fenbenor.me.services.AccountSession

@Serializable
data class UpgradeOwner(
    val userId: String,
    val generation: Long,
    val process: String,
) {
    // The generation only has to match when the owner was recorded by this same process.
    fun matches(current: UserKey?): Boolean =
        current?.let {
            // A null key falls through to false, and a different user id never matches.
            it.userId == userId && (
                process != CurrentProcess.name ||
                    it.generation == generation
                )
        } ?: false

    /**
     * Hex SHA-256 of a fixed prefix and userId only, so generation and process never change the
     * key.
     */
    fun paywallKey(): String = MessageDigest
        .getInstance("SHA-256")
        .digest("subscription_upgrade_paywall_v1:$userId".toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }

    companion object {
        fun isOwnedByCurrentUser(owner: UpgradeOwner): Boolean =
            owner.matches(AccountSession.currentOwner())
    }
}
