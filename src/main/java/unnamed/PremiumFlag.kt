package unnamed

/**
 * A user's group in an A/B test, as the user's data stores it ("base" or "test", as the dev screen's
 * other tests do); the early-access offers read it for the "newEarlyAccess" test.
 */
enum class PremiumFlag {
    base,
    test;

    companion object {
        /** The group named [value]; null for no value or one that is no group. */
        fun of(value: Any?): PremiumFlag? = entries.firstOrNull { it.name == value }
    }
}
