package unnamed

/**
 * How the upgrade paywall was opened: on its own when the window is due, or again after a failed
 * payment. [value] is the form it takes in the paywall's arguments and the checkout's analytics.
 */
enum class EntrySource(@JvmField val value: String) {
    AUTO("auto"),
    PAYMENT_RETRY("payment_retry"),

    /** A tap on the timer plate (the code does not show this source's value). */
    PLATE("plate");

    /** The checkout's name for [value]. */
    val key: String get() = value
}

/** The upgrade checkout's name for the entry source. */
typealias UpgradeEntrySource = EntrySource
