package unnamed

/** What the last refresh found: which lists loaded, and what the user owns or has pending. */
data class FeatureState(
    val isRefreshing: Boolean = false,
    val subscriptionsLoaded: Boolean = false,
    val inAppLoaded: Boolean = false,
    val hasSubscription: Boolean = false,
    val hasLifetime: Boolean = false,
    val hasPendingPurchase: Boolean = false,
)

/**
 * The periods that can be bought now: none until the catalog loaded or while the config names no
 * plan; none beside a lifetime purchase or a pending one; with a subscription only lifetime.
 */
fun enabledPeriods(catalog: GoogleCatalog, features: FeatureState, skusConfigured: Boolean): Set<BillingPeriod> {
    if (!skusConfigured || catalog.loading || catalog.loadFailed) return emptySet()
    if (features.hasLifetime || features.hasPendingPurchase) return emptySet()
    val loaded = catalog.plans.filterIsInstance<BillingPeriod>().toSet()
    return if (features.hasSubscription) loaded.intersect(setOf(BillingPeriod.LIFETIME)) else loaded
}
