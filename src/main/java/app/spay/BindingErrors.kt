package app.spay

/** The SDK screens' binding failures. */
object BindingErrors {
    /** The binding was read while no view exists. */
    val notAttached: Throwable
        get() = MissingBindingError

    /** The binding was read before the screen made it (the same failure). */
    val notInitialized: Throwable
        get() = MissingBindingError

    /** The same failure, as spay.internal's no-matching-cards screen names it. */
    val NOT_INITIALIZED: Throwable
        get() = MissingBindingError

    /** The same failure, as the fraud-deny and retry-without-bnpl screens name it. */
    val missingBinding: Throwable
        get() = MissingBindingError

    /** The same failure, as the order screen names it. */
    val notBound: Throwable
        get() = MissingBindingError
}

/** The same failure, as the divarication screen throws it. */
object BindingNotInitializedException {
    @JvmField
    val INSTANCE: Throwable = MissingBindingError
}
