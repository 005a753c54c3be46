package app.spay

/** The SDK screens' binding failures. */
object BindingErrors {
    /** The binding was read while no view exists. */
    val notAttached: Throwable
        get() = MissingBindingError
}
