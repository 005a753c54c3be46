/*
 * Immutable record of a user's premium state, included products, and optional subscription length
 * and first-subscription time.
 */
package unnamed

data class SubscriptionStatus(
    @JvmField val premium: Boolean,
    @JvmField val earlyAccessIncluded: Boolean,
    @JvmField val products: List<Any?>,
    @JvmField val subscriptionDurationInDays: Int?,
    @JvmField val firstSubscription: Long?
) {
    /**
     * Prints under the name Status rather than the class name.
     */
    override fun toString(): String {
        return "Status(premium=$premium, earlyAccessIncluded=$earlyAccessIncluded, products=$products" +
            ", subscriptionDurationInDays=$subscriptionDurationInDays, firstSubscription=$firstSubscription)"
    }
}
