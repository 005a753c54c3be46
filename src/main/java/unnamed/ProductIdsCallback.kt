package unnamed

import org.json.JSONObject

/**
 * Billing product ids from the remote config. Kind 17 hands the ids to the listener; kind 18,
 * called without ids, removes the listener from the remote config's product id listeners.
 */
class ProductIdsCallback(val listener: (JSONObject) -> Unit, val kind: Int) : (JSONObject) -> Unit {
    override fun invoke(productIds: JSONObject) {
        listener(productIds)
    }

    operator fun invoke() {
        if (kind == 18) {
            RemoteConfig.productIdListeners.remove(listener)
        }
    }
}
