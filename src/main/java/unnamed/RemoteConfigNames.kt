package unnamed

import org.json.JSONObject

/** Told the product ids each time the remote config loads (RemoteConfig.productIdListeners). */
typealias ConfigListener = (JSONObject) -> Unit

/** RemoteConfig's product id listeners under the name the dispatchers use. */
val RemoteConfig.listeners get() = productIdListeners

/** Whether the remote config has loaded. */
val RemoteConfig.loaded get() = isLoaded
