package unnamed

/**
 * Whether the activity has opened its billing connections: the first product ids open them,
 * later ones only refresh the ids.
 */
class BillingConnection(variant: Int) {
    @JvmField
    var connected = false
}
