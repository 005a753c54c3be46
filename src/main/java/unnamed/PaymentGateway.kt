package unnamed

/**
 * YooKassaViewModel's source of the user's upgrade status (checkUpgradeEligibility, which nothing
 * calls): the server's settings answer in the form that carries the subscription's plan code, its
 * upgrade eligibility and offer. That request is not in the tree (the tree's "settings" parse,
 * StoryMediaHelper.fetchSubscriptionStatus, has none of these fields), so fetchSettings throws.
 */
class PaymentGateway(val kind: Int) {
    /** The subscription's plan code (its period in days: 7 and 30 can be upgraded), whether it may be upgraded, and the offer. */
    class Status(val code: Int?, val isEligible: Boolean, val offer: Any?)

    class Settings(val status: Status?)

    suspend fun fetchSettings(): Settings =
        throw NotImplementedError("the upgrade status request is not in the tree")
}
