package spay.internal

/** The SDK's own failures. */
object SdkErrors {
    /** The SDK's config was read before it was loaded. */
    @JvmField
    val CONFIG_MISSING: IllegalStateException = IllegalStateException("The SPay SDK's config is not loaded")
}
