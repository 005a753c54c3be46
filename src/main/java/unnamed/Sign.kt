package unnamed

/**
 * Whether the user part of the app has been set up in this process: App turns it on once the
 * session is initialised, and the installation sync reports it in the installation's "sync" field.
 */
class Sign {
    @Volatile
    var enabled: Boolean = false
}

typealias Sign2 = Sign
