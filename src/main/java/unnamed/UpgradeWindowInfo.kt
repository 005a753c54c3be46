package unnamed

/**
 * The upgrade window as UpgradeTariffTimer reads it at one moment: [index] is the window's id (its
 * start, the offer window id that analytics reports), [isActive] says the window is open now,
 * [endsAt] is its deadline (the plate counts down to it) and [nextUpdateAt] when its state changes next.
 */
data class UpgradeWindowInfo(
    val index: Long,
    val isActive: Boolean,
    val endsAt: Long,
    val nextUpdateAt: Long,
)
