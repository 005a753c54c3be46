package unnamed

/**
 * What the billing paywall sheet shows: the loaded catalog's plans, or a checking, loading, error
 * or ownership state (PurchaseStateContent's message for each).
 */
sealed class PurchaseState {
    object PurchasesChecking : PurchaseState()

    object CatalogLoading : PurchaseState()

    object PurchasesError : PurchaseState()

    object CatalogError : PurchaseState()

    object UnfinishedPurchase : PurchaseState()

    object OwnedLifetime : PurchaseState()

    object AlreadyPro : PurchaseState()

    object NoPlans : PurchaseState()

    data class CatalogLoaded(val plans: List<BillingPlan>) : PurchaseState()
}
