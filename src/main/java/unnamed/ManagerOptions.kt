package unnamed

/** The remote config's name where the purchase use case, the router and the dev settings take it. */
typealias ManagerOptions = RemoteConfigManager
