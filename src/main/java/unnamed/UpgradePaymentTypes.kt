package unnamed

import kotlinx.serialization.Serializable

/** The upgrade paywall's A/B variant, under the key the backend gives it. */
@Serializable
data class PaywallVariant(val value: String) {
    companion object {
        /** An absent or empty key gives no variant. */
        @JvmStatic
        fun fromKey(key: String?): PaywallVariant? = key?.takeIf { it.isNotEmpty() }?.let(::PaywallVariant)

        @JvmStatic
        fun fromCode(code: String?): PaywallVariant? = fromKey(code)
    }
}

typealias UpgradeVariant = PaywallVariant

/** How the user came to the upgrade: a new offer, or one whose path was not recorded. */
enum class UpgradePath(val value: String) {
    NEW("new"),
    UNKNOWN("unknown"),
    ;

    val key: String
        get() = value
}
