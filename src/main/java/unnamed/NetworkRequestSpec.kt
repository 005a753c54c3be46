package unnamed

/**
 * The network request that a work asks for beyond its network type ([request] is an
 * android.net.NetworkRequest, or null for none).
 */
class NetworkRequestSpec(val request: Any?)
