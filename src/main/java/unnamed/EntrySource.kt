package unnamed

/** How the upgrade paywall was opened: on its own when the window is due, or again after a failed payment. */
enum class EntrySource { AUTO, PAYMENT_RETRY }
