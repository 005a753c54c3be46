package unnamed

/**
 * The user's subscription as the upgrade timer reads it: whether one is active, when it ends
 * ([expiresAt], ms) and its plan's length in days ([periodDays]: 7, 30, 365 or 36500).
 */
data class SubscriptionTariff(
    val active: Boolean,
    val expiresAt: Long?,
    val periodDays: Int?,
) {
    fun hasSubscription(): Boolean = active
}
